/*
 * Fetches the movie-introduction ad list from the second API base URL and reports the outcome to a
 * MovieIntroAdListener. loadIntroAds runs the request on an IO thread and delivers its callbacks
 * on the Android main thread. A successful response is stored, and on completion its first entry
 * becomes the current ad and is passed to onIntroAdShown. An empty result or an error goes to
 * onIntroAdClosed instead. The API wrapper is created lazily and dropped by release, which also
 * cancels the request subscription.
 */
package common;

import app.util.StringUtils;

import callback.MovieIntroAdListener;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;

import java.util.List;

import app.api.MovieApi;

import app.network.ApiService;
import app.network.ApiFactory;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 影片介绍广告
 */
public class IntroductionAdController {

    /**
     * Holds the request subscription, so release or clearDisposables can cancel an in-flight load
     * and stop its callbacks.
     */
    private CompositeDisposable disposables = new CompositeDisposable(); // 用于管理订阅资源
    private CompositeDisposable pendingDisposables = new CompositeDisposable(); // 用于管理待处理的资源

    private MovieIntroAdListener listener;
    private MovieApi apiService;
    /**
     * Kept across loads: a later response that is not successful leaves the previous list in
     * place, and onComplete then shows that list's first entry again.
     */
    private List<MovieDetailIntroductionAdResult> introAds;
    private MovieDetailIntroductionAdResult currentIntroAd;

    /**
     * Built on first use from the app config's apiUrl2, so a release followed by another load
     * creates a new wrapper.
     */
    private MovieApi getApiService() {
        if (apiService == null) {
            apiService = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
        }
        return apiService;
    }

    private void showFirstAd() {
        if (StringUtils.isListEmpty(introAds)) {
            return;
        }
        // Only the first element is ever shown, and getCurrentAd keeps returning it until
        // showFirstAd runs again.
        currentIntroAd = introAds.get(0);
        if (listener != null) {
            listener.onIntroAdShown(currentIntroAd);
        }
    }

    public void release() {
        apiService = null;
        clearPendingDisposables();
        clearDisposables();
    }

    public void loadIntroAds() {
        getApiService().getDetailIntroAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<List<MovieDetailIntroductionAdResult>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResult<List<MovieDetailIntroductionAdResult>> result) {
                        if (StringUtils.hasSuccessData(result)) {
                            introAds = result.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error closes the ad rather than retrying the request.
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onIntroAdClosed();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!StringUtils.isListEmpty(introAds)) {
                            showFirstAd();
                        } else if (listener != null) {
                            listener.onIntroAdClosed();
                        }
                    }
                });
    }

    /**
     * 添加订阅到主订阅容器
     *
     * @param disposable 要添加的订阅对象
     */
    private void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    public MovieDetailIntroductionAdResult getCurrentAd() {
        return currentIntroAd;
    }

    public void setListener(MovieIntroAdListener listener) {
        this.listener = listener;
    }

    /**
     * 清空待处理订阅
     * 取消所有等待处理的异步任务
     */
    public void clearPendingDisposables() {
        pendingDisposables.clear();
    }

    /**
     * 清空所有订阅
     */
    public void clearDisposables() {
        disposables.clear();
    }
}
