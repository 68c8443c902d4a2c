package app.network;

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
}
