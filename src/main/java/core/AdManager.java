package core;

import app.api.MovieApi;
import app.network.ApiFactory;
import app.util.StringUtils;

import callback.SplashAdListener;

import com.jaltetor.tv.movie.model.result.SplashAdItemResult;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.SplashAdItemType;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the splash (start-up) ad of the TV platform. The listener hears onSplashAdLoaded with the
 * ad when there is one to show, and onSplashAdFinished when there is none or the request fails,
 * always on the main thread.
 */
public class AdManager {

    private static AdManager instance;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private SplashAdListener listener;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private AdManager() {
    }

    public void setListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Drops a request still running, so a new one starts clean.
     */
    public void reset() {
        disposables.clear();
    }

    /**
     * Drops a request still running and forgets the listener.
     */
    public void destroy() {
        disposables.clear();
        listener = null;
    }

    public void requestSplashAd() {
        new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2))
                .getSplashAd(SplashAdItemType.Tv.getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<SplashAdItemResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResult<SplashAdItemResult> result) {
                        if (StringUtils.hasSuccessData(result) && !StringUtils.isEmpty(result.getData().getPic())) {
                            if (listener != null) {
                                listener.onSplashAdLoaded(result.getData());
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void finish() {
        if (listener != null) {
            listener.onSplashAdFinished();
        }
    }
}
