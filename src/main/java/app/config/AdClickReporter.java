/*
 * Reports ad clicks to a remote endpoint without waiting for the result. Callers reach the lazily
 * created singleton and call saveAdClick, which drops blank links or null click types and passes
 * the rest to sendAdClickLog. That method builds the API wrapper on first use from the application
 * config's apiUrl2, sends the request on the IO scheduler and observes on the main thread. Each
 * request's Disposable stays in a CompositeDisposable from subscription until the request
 * completes or fails, and the response body is ignored.
 */
package app.config;

import app.api.MovieApi;
import app.network.ApiFactory;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.jaltetor.tv.movie.model.enums.MovieAdClickType;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AdClickReporter {
    private static AdClickReporter instance = null;
    private CompositeDisposable errorHandler = new CompositeDisposable();
    private CompositeDisposable pending = new CompositeDisposable();
    private MovieApi apiService = null;


    private AdClickReporter() {
    }


    /**
     * Synchronized so two threads calling at the same time for the first time cannot each create
     * an instance.
     */
    public static synchronized AdClickReporter getInstance
            () {
        if (instance == null) {
            instance = new AdClickReporter();
        }
        return instance;
    }

    /**
     * The URL is read from the application config at the first send, not at construction; once
     * built, the wrapper is kept even if that URL changes later.
     */
    private MovieApi getApiService() {
        if (apiService == null) {
            apiService = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
        }
        return apiService;
    }

    private void sendAdClickLog(String link, MovieAdClickType clickType, int num, String content) {
        log("saveAdClickLogRemote", link, clickType, num, content);
        this.getApiService().sendFeedback(link, clickType.getValue(), num, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    // Captured in onSubscribe so that onComplete and onError can remove this
                    // request's entry from the composite.
                    private Disposable disposable;

                    @Override
                    public void onNext(BaseResult result) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // delete removes the entry without disposing it, because the stream has
                        // already terminated here.
                        errorHandler.delete(disposable);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        handleError(d);
                    }

                    @Override
                    public void onComplete() {
                        errorHandler.delete(disposable);
                    }
                });
    }

    public void saveAdClick(final String editUrl, MovieAdClickType clickType) {
        log("saveAdClickLogRemote kaishi", editUrl, clickType);
        // The attempt is logged locally even when it is rejected here; accepted clicks are always
        // sent with a count of 1 and empty content.
        if (!StringUtils.isEmpty(editUrl) && clickType != null) {
            String normal = "";
            sendAdClickLog(editUrl, clickType, 1, normal);
        }
    }

    private void handleError(Disposable d) {
        errorHandler.add(d);
    }

    public void log(Object... objects) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), objects);
    }
}
