/*
 * Passes each request unchanged, with the chain, to ServerClock.execute, which supplies the
 * response instead of a direct chain.proceed.
 */
package app.network;

import app.config.ServerClock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器,直接传递（可在此添加其他拦截逻辑，如需修改请求信息，请实现TokenHeaderInterceptor逻辑）
 */
public class ForwardInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 向下传递拦截器
        Request request = chain.request();
        return ServerClock.getInstance().execute(chain, request);
    }
}
