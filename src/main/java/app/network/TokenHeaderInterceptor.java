/*
 * Adds fixed JSON, language and TV client headers to each request. It adds the session accessToken
 * unless the No-Token header is true, records the URL in AppState, then hands the request to
 * ServerClock.execute.
 */
package app.network;

import app.config.AppState;
import app.config.ServerClock;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器: 请求的头部信息添加Token信息
 */
public class TokenHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 添加header
        Request request = chain
                .request()
                .newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept-Language", "zh")
                .addHeader("Client-Type", "TV")
                .build();
        // Only the value true skips the token; otherwise a missing session token is still sent as
        // an empty header.
        boolean noToken = StringUtils.equalsNullSafe(request.header("No-Token"), "true");
        if (!noToken) {
            request = request.newBuilder()
                    .addHeader("accessToken", StringUtils.isEmpty(MyApplication.getSessionToken()) ? "" : MyApplication.getSessionToken())
                    .build();
        } else {
            request = request.newBuilder()
                    .removeHeader("No-Token")
                    .build();
        }
        // Set before sending, so it holds this URL even when the call fails.
        AppState.lastRequestUrl = request.url().toString();
        // 向下传递拦截器
        return ServerClock.getInstance().execute(chain, request);
    }
}
