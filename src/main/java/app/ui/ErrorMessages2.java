package app.ui;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.network.ApiException;
import retrofit2.HttpException;

/**
 * Turns a failed request's throwable into the text shown to the user.
 */
public class ErrorMessages2 {

    public static String toMessage(Throwable e) {
        if (e instanceof ApiException) {
            // Built from the server's result, so its message is the server's own text.
            return e.getMessage();
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }
}
