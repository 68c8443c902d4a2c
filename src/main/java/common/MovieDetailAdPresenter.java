package common;

import util.StringUtils;

import callback.IntroAdListener;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;

import api.MovieApi;

import network.ApiService;

import ob.a_2;

import java.util.List;

/**
 * 加载电影详情广告并通知回调
 */
public class MovieDetailAdPresenter {

    private a_2 introSubscriber;
    private a_2 adsSubscriber;
    private List<MovieDetailIntroductionAdResult> adList;//详情广告列表
    private MovieApi apiService;
    private IntroAdListener callback;

    private MovieDetailIntroductionAdResult currentAd;

    public MovieDetailAdPresenter() {
        introSubscriber = new a_2();
        adsSubscriber = new a_2();

    }

    private MovieApi getApiService() {
        if (apiService == null) {
            ApiService service = new ApiService(MyApplication.getAppConfig().apiUrl2);
            apiService = new MovieApi(service);
        }
        return apiService;
    }

    private void notifyAdLoaded() {
        if (StringUtils.isListEmpty(adList))
            return;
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
        getApiService().getIntroductionAds().K(ec.a_2.b()).D(nb.a_2.a()).c(new lb.g_2<BaseResult<List<MovieDetailIntroductionAdResult>>>() {
            @Override
            public void d(ob.b_2 d) {
                MovieDetailAdPresenter.this.addDisposable(d);
            }

            @Override
            public void l(BaseResult<List<MovieDetailIntroductionAdResult>> result) {
                if (StringUtils.hasSuccessData(result)) {
                    adList = result.getData();
                }
            }

            @Override
            public void b(Throwable e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onIntroAdFinished();
            }

            @Override
            public void f() {
                if (!StringUtils.isListEmpty(adList)) {
                    notifyAdLoaded();
                } else if (callback != null) {
                    callback.onIntroAdFinished();
                }
            }
        });
    }


    private void addDisposable(ob.b_2 disposable) {
        introSubscriber.a(disposable);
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
        adsSubscriber.e();
    }

    public void cancelIntroRequest() {
        introSubscriber.e();
    }

}
