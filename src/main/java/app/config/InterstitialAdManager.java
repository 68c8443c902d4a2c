/*
 * Fetches interstitial ads from the movie API and shows them one after another as dialogs on the
 * attached activity. attach must run first: it creates the API client and stores the activity.
 * Without it, loadAds only reports that no ad is available. loadAds fetches the list on an io
 * thread and, back on the main thread, shows the first ad; closing each dialog shows the next
 * until the list runs out. Clicks open a web view, movie detail or sport detail screen by ad type,
 * and are reported through AdClickReporter. reset drops the activity, client, index and
 * subscriptions.
 */
package app.config;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.api.MovieApi;
import app.dialog2.InterstitialAdDialog;
import app.network.ApiFactory;
import app.util.StringUtils;

import callback.AdLoadListener;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.InrerstitialAdType;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.enums.MovieAdClickType;
import com.jaltetor.tv.movie.model.result.InterstitialAdItemResult;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * 全局插屏广告管理类
 */
public class InterstitialAdManager {
    private static InterstitialAdManager me = null;
    // 管理所有广告相关的订阅
    private CompositeDisposable adDisposables = new CompositeDisposable();

    private CompositeDisposable requestDisposables = new CompositeDisposable();

    private MovieApi apiService = null;

    /**
     * Holds the last successfully fetched list; a failed fetch or reset leaves it in place.
     */
    private List<InterstitialAdItemResult> ads;
    /**
     * Index of the ad being shown: -1 before the first, then advanced by showNextAd.
     */
    private int adIndex;
    private boolean loading = false;
    private AdLoadListener adListener;
    private FragmentActivity activity;

    public static synchronized InterstitialAdManager getInstance() {
        if (me == null) {
            me = new InterstitialAdManager();
        }
        return me;
    }

    private InterstitialAdManager() {
        adIndex = -1;
    }

    private void showNextAd() {
        // Pre-increment moves from -1 to 0 for the first ad. Past the end nothing is shown but the
        // index keeps growing. loadAds does not reset it, so a second load without reset continues
        // from here.
        if (!StringUtils.isValidIndex(++adIndex, ads)) {
            return;
        }
        showAd(ads.get(adIndex));
    }

    private void openMovieDetail(String movieId) {
        if (activity == null || StringUtils.isEmpty(movieId)) {
            return;
        }
        MovieDetailActivity.start(activity, movieId);
    }

    private void openSportDetail(String scheduleId) {
        if (activity == null || StringUtils.isEmpty(scheduleId)) {
            return;
        }
        Sport2DetailActivity.start(activity, scheduleId);
    }

    private void openWebUrl(String linkAddress) {
        if (activity == null || StringUtils.isEmpty(linkAddress)) {
            return;
        }
        try {
            MovieWebViewActivity.start(activity, StringUtils.nullToEmpty(linkAddress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAdClick(InterstitialAdItemResult item) {
        if (item == null) {
            return;
        }
        InrerstitialAdType type = InrerstitialAdType.valueOfValue(item.getType());
        switch (type) {
            case WebUrl:
                openWebUrl(item.getLinkAddress());
                break;
            case MovieHead:
                openMovieDetail(item.getMovieId());
                break;
            case ScheduleId:
                openSportDetail(item.getScheduleId());
                break;
        }
        // The click is reported for every ad type, even when no screen opens because the activity
        // or target id is missing.
        AdClickReporter.getInstance().saveAdClick(item.getAdId(), MovieAdClickType.MarAdvertisingImg);
    }

    private void showAd(InterstitialAdItemResult item) {
        // With no activity the chain stops, since the next ad is shown only when a dialog closes.
        if (activity == null) {
            return;
        }
        InterstitialAdDialog.InterstitialAdDialogBuilder config = new InterstitialAdDialog.InterstitialAdDialogBuilder()
                .setAdItem(item)
                .setListener(new InterstitialAdDialog.InterstitialAdListener() {
                    @Override
                    public void onAdClosed(DialogFragment dialog) {
                        showNextAd();
                    }

                    @Override
                    public void onAdClicked(DialogFragment dialog, InterstitialAdItemResult item) {
                        // 处理广告点击
                        handleAdClick(item);
                    }
                });
        config.show(activity);
    }

    public void attach(FragmentActivity activity) {
        if (apiService == null) {
            // The API client is created once and kept until reset; the activity is replaced on
            // every call.
            apiService = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
        }
        this.activity = activity;
    }

    /**
     * Clears the index and activity so the next attach and loadAds start from the first ad. The
     * fetched ads list is not cleared.
     */
    public void reset() {
        adIndex = -1;
        apiService = null;
        activity = null;
        clearRequests();
        clearAdDisposables();
        loading = false;
    }

    public void loadAds() {
        // Not attached, or reset since: report no ads instead of fetching.
        if (apiService == null) {
            if (adListener != null) {
                adListener.onNoAdAvailable();
            }
            return;
        }
        // Only one fetch runs at a time. Both terminal callbacks clear the flag.
        if (loading) return;
        loading = true;
        apiService.getInterstitialAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<List<InterstitialAdItemResult>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResult<List<InterstitialAdItemResult>> result) {
                        // Only a successful result replaces ads, so an empty or failed response
                        // keeps any earlier list.
                        if (StringUtils.hasSuccessData(result)) {
                            InterstitialAdManager.this.ads = result.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (adListener != null) {
                            adListener.onNoAdAvailable();
                        }
                        loading = false;
                    }

                    @Override
                    public void onComplete() {
                        // Showing waits for onComplete, so ads is final before the first dialog
                        // opens.
                        if (!StringUtils.isListEmpty(ads)) {
                            showNextAd();
                        } else {
                            if (adListener != null) {
                                adListener.onNoAdAvailable();
                            }
                        }
                        loading = false;
                    }
                });
    }

    private void addDisposable(Disposable disposable) {
        adDisposables.add(disposable);
    }

    public void clearRequests() {
        requestDisposables.clear();
    }

    public void clearAdDisposables() {
        adDisposables.clear();
    }
}
