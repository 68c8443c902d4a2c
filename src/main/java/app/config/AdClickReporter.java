package app.config;

import app.api.ApiService;
import app.data.MovieApi;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.jaltetor.tv.movie.model.enums.MovieAdClickType;

import lb.g_2;
import ob.b_2;

/**
 * Process-wide singleton that reports ad clicks to the server; nothing comes back to the caller.
 */
public class AdClickReporter {
    private static AdClickReporter instance = null;
    private ob.a_2 errorHandler = new ob.a_2();
    private ob.a_2 pending = new ob.a_2();
    private MovieApi apiService = null;


    private AdClickReporter() {
    }


    public static synchronized AdClickReporter getInstance
            () {
        if (instance == null) {
            instance = new AdClickReporter();
        }
        return instance;
    }

    private MovieApi getApiService() {
        if (apiService == null) {
            // Built once from apiUrl2 on first use, so a later change to apiUrl2 does not reach
            // this client.
            apiService = new MovieApi(new ApiService(MyApplication.getAppConfig().apiUrl2));
        }
        return apiService;
    }

    private void sendAdClickLog(String link, MovieAdClickType clickType, int num, String content) {
        log("saveAdClickLogRemote", link, clickType, num, content);
        // The response and completion are ignored; a failure is only printed.
        this.getApiService().saveAdClickLog(link, clickType.getValue(), num, content)
                .K(ec.a_2.b())
                .D(nb.a_2.a())
                .c(new g_2<BaseResult>() {
                    @Override
                    public void l(BaseResult result) {

                    }

                    @Override
                    public void b(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void d(b_2 d) {
                        handleError(d);
                    }

                    @Override
                    public void f() {

                    }
                });
    }

    public void saveAdClick(final String editUrl, MovieAdClickType clickType) {
        log("saveAdClickLogRemote kaishi", editUrl, clickType);
        // An empty link or a null type sends nothing. Every report counts one click with empty
        // content.
        if (!StringUtils.isEmpty(editUrl) && clickType != null) {
            String normal = "";
            sendAdClickLog(editUrl, clickType, 1, normal);
        }
    }

    private void handleError(b_2 d) {
        errorHandler.a(d);
    }

    public void log(Object... objects) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), objects);
    }
}
