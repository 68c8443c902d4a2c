package app.network;

import app.config.AppState;
import app.config.ServerClock;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;

import ic.b0_2;
import ic.t_2;
import ic.z_2;

/**
 * 拦截器: 请求的头部信息添加Token信息
 */
public class TokenHeaderInterceptor implements t_2 {

    @Override
    public b0_2 a(a_2 chain) {
        // 添加header
        z_2 request = chain
                .e()
                .g()
                .a("Content-Type", "application/json")
                .a("Accept-Language", "zh")
                .a("Client-Type", "TV")
                .b();
        // A missing No-Token value is not "true", so every request gets accessToken unless it
        // explicitly carries No-Token: true.
        boolean noToken = StringUtils.equalsNullSafe(request.c("No-Token"), "true");
        if (!noToken) {
            // A null or empty session token is sent as an empty accessToken header rather than
            // being left out.
            request = request.g()
                    .a("accessToken", StringUtils.isEmpty(MyApplication.getSessionToken()) ? "" : MyApplication.getSessionToken())
                    .b();
        } else {
            request = request.g()
                    .h("No-Token")
                    .b();
        }
        // Set before the request runs, so lastRequestUrl holds this URL even if the call then
        // fails.
        AppState.lastRequestUrl = request.j().toString();
        // 向下传递拦截器
        return ServerClock.getInstance().execute(chain, request);
    }
}
