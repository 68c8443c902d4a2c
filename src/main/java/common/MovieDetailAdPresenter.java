/*
 * Fetches the detail-page introduction ads on the io scheduler and delivers the results on the
 * main thread to an IntroAdListener. The response list is kept in adList. On completion the first
 * entry becomes currentAd and is passed to onIntroAdLoaded, while an error or an empty list ends
 * with onIntroAdFinished instead. The subscription is held in adsSubscriber so cancelAdsRequest or
 * reset can dispose it. reset also drops the cached MovieApi, so the next load rebuilds it from
 * the current app config.
 */
package common;

import app.util.StringUtils;

import callback.IntroAdListener;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;

import app.api.MovieApi;

import app.network.ApiService;
import app.network.ApiFactory;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

/**
 * 加载电影详情广告并通知回调
 */
public class MovieDetailAdPresenter {

    private CompositeDisposable introSubscriber;
    private CompositeDisposable adsSubscriber;
    private List<MovieDetailIntroductionAdResult> adList;//详情广告列表
    private MovieApi apiService;
    private IntroAdListener callback;

    private MovieDetailIntroductionAdResult currentAd;

    public MovieDetailAdPresenter() {
        introSubscriber = new CompositeDisposable();
        adsSubscriber = new CompositeDisposable();

    }

    /**
     * Lazily creates the MovieApi from the apiUrl2 value of the app config and caches it until
     * reset clears it.
     */
    private MovieApi getApiService() {
        if (apiService == null) {
            ApiService service = ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2);
            apiService = new MovieApi(service);
        }
        return apiService;
    }

    private void notifyAdLoaded() {
        if (StringUtils.isListEmpty(adList))
            return;
        // Only the first ad is announced; entries after it remain in adList, and callers read the
        // chosen one later through getCurrentAd.
        currentAd = adList.get(0);
        if (callback != null) {
            callback.onIntroAdLoaded(currentAd);
        }
    }

    public void reset() {
        apiService = null;
        cancelAdsRequest();
        cancelIntroRequest();
    }

    /**
     * 加载广告
     */
    public void loadAds() {
        getApiService().getDetailIntroAds().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResult<List<MovieDetailIntroductionAdResult>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                MovieDetailAdPresenter.this.addDisposable(d);
            }

            @Override
            public void onNext(BaseResult<List<MovieDetailIntroductionAdResult>> result) {
                // Only a result with success data replaces adList; the decision whether to notify
                // waits for onComplete.
                if (StringUtils.hasSuccessData(result)) {
                    adList = result.getData();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onIntroAdFinished();
            }

            @Override
            public void onComplete() {
                if (!StringUtils.isListEmpty(adList)) {
                    notifyAdLoaded();
                } else if (callback != null) {
                    callback.onIntroAdFinished();
                }
            }
        });
    }


    private void addDisposable(Disposable disposable) {
        adsSubscriber.add(disposable);
    }

    /**
     * 获取当前广告
     *
     * @return 当前广告
     */
    public MovieDetailIntroductionAdResult getCurrentAd() {
        return currentAd;
    }

    /**
     * 设置广告回调
     *
     * @param callback 广告回调
     */
    public void setCallback(IntroAdListener callback) {
        this.callback = callback;
    }

    public void cancelAdsRequest() {
        // clear disposes the pending request so none of its callbacks run, but it keeps the
        // container usable for later loads.
        adsSubscriber.clear();
    }

    public void cancelIntroRequest() {
        introSubscriber.clear();
    }

}
