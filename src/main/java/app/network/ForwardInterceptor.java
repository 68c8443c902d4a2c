package app.network;

import app.config.ServerClock;

import ic.b0_2;
import ic.t_2;
import ic.z_2;

/**
 * 拦截器,直接传递（可在此添加其他拦截逻辑，如需修改请求信息，请实现TokenHeaderInterceptor逻辑）
 */
public class ForwardInterceptor implements t_2 {
    @Override
    public b0_2 a(a_2 chain) {
        // 向下传递拦截器
        z_2 request = chain.e();
        // The request passes through unchanged but still goes through ServerClock, as in
        // TokenHeaderInterceptor.
        return ServerClock.getInstance().execute(chain, request);
    }
}
