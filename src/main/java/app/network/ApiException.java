package app.network;

import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;

import java.io.IOException;

/**
 * 服务器请求异常
 */
public class ApiException extends IOException {

    /**
     * As an IOException, it reaches whatever code handles I/O failures.
     */
    public ApiException(String message) {
        super(message);
    }

    /**
     * Built from a failed response: the message is the one StringUtils.getResultMessage gives.
     */
    public ApiException(BaseResult result) {
        super(StringUtils.getResultMessage(result));
    }
}
