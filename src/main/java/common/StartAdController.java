/*
 * Plays a timed opening ad made of image segments before a movie, driving a per-second countdown
 * and telling a StartAdListener when to show, switch, count and end. loadStartAds turns each
 * resource type's ad config into a MovieStartPlayAdItem whose segments carry cumulative start
 * offsets in milliseconds, and caches it by type name. playAd picks the cached ad for the movie's
 * resource type and either ends at once or sets the remaining seconds, taken from a saved
 * countdown or the full length. It then chooses the matching segment and starts a one-second
 * interval. Each tick lowers remainingSeconds and advances the segment when elapsed time reaches
 * the next offset. updateAdCountdown saves the remaining seconds on a movie item, so a later
 * playAd resumes from there.
 */
package common;

import app.movie.core.MovieResourceManager;
import app.movie.core.VipPlayQuota;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.MovieDetailResultResources;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieBaseAdClickType;
import com.jaltetor.tv.movie.model.enums.MoviePlayAdType;
import com.jaltetor.tv.movie.model.result.MovieDetailResultResourcesMovieStartAd;
import com.jaltetor.tv.movie.model.result.MovieDetailResultResourcesMovieStartAdChild;
import com.jaltetor.tv.movie.model.result.MovieDetailResultResourcesMovieStartAdChildInfo;
import com.jaltetor.tv.movie.model.result.MovieStartPlayAdChildItem;
import com.jaltetor.tv.movie.model.result.MovieStartPlayAdItem;

import app.config.PlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class StartAdController {

    /**
     * Owns every countdown subscription; release clears it, which also stops a running interval.
     */
    private CompositeDisposable disposables = new CompositeDisposable(); // 用于管理订阅资源
    private CompositeDisposable pendingDisposables = new CompositeDisposable(); // 用于管理待处理的资源

    private StartAdListener listener;

    // 当前电影开场广告
    private MovieStartPlayAdItem startAd;

    /**
     * Filled by loadStartAds keyed by the result's type name and read by playAd with the movie's
     * resources type; a later load for the same type replaces the entry.
     */
    private HashMap<String, MovieStartPlayAdItem> adsByType = new HashMap<>(); // 广告缓存映射表：资源类型 -> 广告数据

    // 广告片段切换控制变量
    private int startAdIndex = -1;
    /**
     * Segment currently shown; resumeAd re-sends it and getCurrentChildItem exposes it.
     */
    private MovieStartPlayAdChildItem currentChildItem = null;

    // 倒计时订阅对象（用于控制RxJava定时任务）
    private Disposable countdownDisposable = null;

    // 剩余倒计时秒数
    private int remainingSeconds = -1;

    /**
     * Index last sent to onChildChanged; playAd resets it to -1 so the first switchAdImage call
     * with a valid index reports a segment.
     */
    private int lastAdIndex = -1;

    // 广告是否正在播放
    private boolean playing = false;

    /**
     * 取消倒计时订阅
     */
    private void cancelCountdown() {
        // Disposing stops the interval, so no further ticks reach onNext.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * 根据剩余播放秒数计算应该从哪个广告片段开始播放
     *
     * @param remainingSeconds 剩余播放秒数
     * @return 广告片段索引
     */
    private int findStartAdIndex(int remainingSeconds) {
        // Without segments, index 0 is used; switchAdImage then finds no items and does nothing.
        if (startAd == null || StringUtils.isListEmpty(startAd.getAdChildItems())) {
            return 0;
        }

        // Elapsed milliseconds of the ad: total length in ms minus remaining seconds in ms. With
        // an 8000 ms ad and 4 s left, this is 4000.
        int seconds = startAd.getTotalDuration() - remainingSeconds * 1000;
        for (int i = 0; i < startAd.getAdChildItems().size(); i++) {
            MovieStartPlayAdChildItem childItem = startAd.getAdChildItems().get(i);
            log("xxxxxx", i, childItem.getElapsedTime(), seconds);
            // The first segment whose start offset lies beyond the elapsed time marks the
            // boundary, so the one before it is playing. With offsets 0 and 3000 and 2000 ms
            // elapsed, index 1 stops the loop and 0 is returned.
            if (seconds < childItem.getElapsedTime()) {
                int startAdIndex = i - 1;
                log("xxxxxx end break ", startAdIndex);
                return startAdIndex;
            }
        }
        // Elapsed time at or past the last offset selects the last segment; for example, 4000 ms
        // elapsed with offsets 0 and 3000 gives 1.
        return startAd.getAdChildItems().size() - 1;
    }

    /**
     * 完成广告播放流程
     * 隐藏广告界面并停止倒计时
     */
    private void finishAd() {
        // Hides the ad and stops ticking; reached from endPlayback, so onAdEnd is always sent
        // before the hide.
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
        stopCountdown();
        playing = false;
    }

    /**
     * 结束播放流程
     * 隐藏广告，通知播放结束
     */
    private void endPlayback(MovieSelectionItem movie) {
        // Cleared before the callback so isPlaying already reports false inside onAdEnd.
        playing = false;
        if (listener != null) {
            // The movie passed to playAd is handed back so the listener knows which title the
            // ended ad belonged to.
            listener.onAdEnd(movie);
        }
        finishAd();
    }

    /**
     * 开始倒计时
     * 每秒回调一次，更新倒计时和切换图片
     */
    private void startCountdown(MovieSelectionItem movie) {
        // Any earlier timer is disposed first, so two intervals never decrement remainingSeconds
        // together.
        cancelCountdown();
        // Emits every second, starting one second after subscription, with callbacks on the main
        // thread.
        Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        remainingSeconds--;
                        // Counting down from 8, the eighth tick reaches 0, resets the value to -1
                        // and ends playback; -1 later tells playAd that no countdown was saved.
                        if (remainingSeconds <= 0) {
                            remainingSeconds = -1;
                            endPlayback(movie);
                        } else {
                            if (listener != null) {
                                listener.onCountdown(remainingSeconds);
                            }
                        }
                        // Checked on every tick, so segment changes land on whole-second
                        // boundaries.
                        switchAdImage(); // 切换图片
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A timer error ends the ad the same way as a finished countdown.
                        endPlayback(movie);
                    }

                    @Override
                    public void onComplete() {
                        // 倒计时自然结束，不做处理
                    }
                });
    }

    /**
     * 图片切换入口
     * 根据倒计时和广告总时长，精确定位当前应该显示哪一张图片
     */
    private void switchAdImage() {
        if (startAd == null || StringUtils.isListEmpty(startAd.getAdChildItems())) {
            return;
        }
        log("switchImageResource startPlayAdIndex ", startAdIndex);
        // An index outside the segment list leaves the display and the index unchanged.
        if (!StringUtils.isValidIndex(startAdIndex, startAd.getAdChildItems())) {
            return;
        }
        // Moves at most one segment per call. With offsets 0 and 3000 in an 8000 ms ad, index 0
        // advances to 1 once the remaining seconds drop to 5, which is 3000 ms elapsed.
        if (StringUtils.isValidIndex(startAdIndex + 1, startAd.getAdChildItems())) {
            MovieStartPlayAdChildItem nextItem = startAd.getAdChildItems().get(startAdIndex + 1);
            int totalSeconds = startAd.getTotalDuration() - remainingSeconds * 1000;
            if (totalSeconds >= nextItem.getElapsedTime()) {
                startAdIndex++;
                currentChildItem = nextItem;
            }
        }
        // Nothing is sent when the index did not move, so onChildChanged fires only on a real
        // change or on the first call after playAd.
        if (lastAdIndex == startAdIndex) {
            log("switchImageResource lastStartPlayAdIndex == startPlayAdIndex ", startAdIndex);
            return;
        }
        MovieStartPlayAdChildItem item = currentChildItem = startAd.getAdChildItems().get(startAdIndex);
        if (listener != null) {
            listener.onChildChanged(item);
        }
        lastAdIndex = startAdIndex;
    }

    /**
     * 停止倒计时，并把剩余秒数记到影片项上，供下次继续播放
     */
    public void updateAdCountdown(MovieSelectionItem lastItem) {
        if (lastItem != null) {
            stopCountdown();
            // Saves the seconds left, or -1 if the countdown ended or never started; playAd
            // resumes only from values of 0 or more.
            lastItem.setAdCountDownSeconds(remainingSeconds);
        }
    }

    /**
     * 恢复广告播放
     * 从上次停止的位置继续播放广告
     */
    public void resumeAd() {
        // Only replays the stored state to the listener; the timer is started only by playAd.
        if (listener != null && playing) {
            listener.onVisibilityChanged(true);
            listener.onChildChanged(currentChildItem);
            listener.onCountdown(remainingSeconds);
        }
    }

    public void release() {
        // After release no listener callbacks are sent, while cached ads in adsByType are kept.
        listener = null;
        clearPendingDisposables();
        clearDisposables();
    }

    /**
     * 解析开场广告配置，按资源类型缓存
     */
    public void loadStartAds(MovieDetailResultResources result) {
        // Nothing is cached when ads are disabled, so playAd later finds no entry and ends at
        // once.
        if (!PlayerConfig.adEnabled) {
            return;
        }
        if (result == null) {
            return;
        }
        if (result.getMovieStartAd() == null) {
            return;
        }
        MovieDetailResultResourcesMovieStartAd ad = result.getMovieStartAd();
        if (ad.getPlayUrlInfo() == null) {
            return;
        }
        if (StringUtils.isListEmpty(ad.getPlayUrlInfo().getPlayAdUrlList())) {
            return;
        }
        MovieStartPlayAdItem ad2 = new MovieStartPlayAdItem();
        // Converted to ms but used only for logging, like childWidth and childDuration; the real
        // length is summed from the segments.
        int totalDuration = ad.getKeepTime() * 1000;
        int childWidth = (int) (totalDuration / (float) ad.getPlayUrlInfo().getPlayAdUrlList().size());
        int childDuration = Math.max(childWidth, 1000);
        List<MovieStartPlayAdChildItem> list = new ArrayList<>();
        MovieDetailResultResourcesMovieStartAdChildInfo playUrlInfo = ad.getPlayUrlInfo();
        int duration = 0;
        for (int i = 0; i < playUrlInfo.getPlayAdUrlList().size(); i++) {
            MovieDetailResultResourcesMovieStartAdChild child = playUrlInfo.getPlayAdUrlList().get(i);
            // Segments with no display time are skipped and take no offset; if all are skipped the
            // list is empty, which playAd treats as no ad.
            if (child.getKeepTime() <= 0) {
                continue;
            }
            MovieStartPlayAdChildItem childItem = new MovieStartPlayAdChildItem();
            childItem.setKeepTime(child.getKeepTime() * 1000);
            // Display types other than web URL and movie head set no click target.
            switch (MoviePlayAdType.valueOfValue(child.getDisplayType())) {
                case WebUrl:
                    childItem.setOpenUrl(child.getTarget());
                    childItem.setAdClickWebUrl(child.getTarget());
                    childItem.setAdClickType(MovieBaseAdClickType.web);
                    break;
                case MovieHead:
                    childItem.setMovieId(child.getTarget());
                    childItem.setAdClickMovieId(child.getTarget());
                    childItem.setAdClickType(MovieBaseAdClickType.movie);
                    break;
            }
            childItem.setPlayUrl(child.getUrl());
            childItem.setTitle(ad.getTip());
            // Each segment starts where the previous kept ones end: keep times of 3 s and 5 s give
            // offsets 0 and 3000 and a total of 8000 ms.
            childItem.setElapsedTime(duration);
            list.add(childItem);
            duration += childItem.getKeepTime();
            log("时序时间", ad.getTip(), totalDuration, childWidth, childDuration, childItem.getKeepTime());
        }
        ad2.setTotalDuration(duration);
        // Whole seconds, truncated (8500 ms gives 8); this is the starting countdown value.
        ad2.setTotalDurationSecond(duration / 1000);
        ad2.setAdChildItems(list);
        adsByType.put(result.getTypeName(), ad2);
    }

    public void playAd(MovieSelectionItem lastItem, MovieSelectionItem movie) {
        stopCountdown();
        remainingSeconds = -1;
        MovieStartPlayAdItem ad = adsByType.get(movie.getResourcesType());
        // A missing or empty ad, or a movie already marked as having played its ad, ends playback
        // immediately with onAdEnd.
        if (ad == null || ad.getTotalDuration() <= 0 || StringUtils.isListEmpty(ad.getAdChildItems()) || movie.isPlayAdSuccess()) {
            log("无需广告");
            endPlayback(movie);
            return;
        }
        // VIP校验
        if (MovieResourceManager.getInstance().isVipAdEnabled() && VipPlayQuota.getInstance().hasRemainingQuota() &&
                movie.isVipResourcesType()) {
            log("无需广告");
            // VIP resources skip the ad while VIP ad skipping is enabled and the VIP quota has
            // uses left.
            endPlayback(movie);
            return;
        }
        startAd = ad;
        playing = true;
        lastAdIndex = -1;
        // A saved countdown of 0 or more resumes mid-ad: with 4 s saved on an 8000 ms ad, the
        // start index is 1. Otherwise the full whole-second length is used from segment 0.
        if (lastItem != null && lastItem.getAdCountDownSeconds() >= 0) {
            remainingSeconds = lastItem.getAdCountDownSeconds();
            startAdIndex = findStartAdIndex(remainingSeconds);
        } else {
            remainingSeconds = startAd.getTotalDurationSecond();
            startAdIndex = 0;
        }
        // 通知UI
        if (listener != null) {
            listener.onVisibilityChanged(true);
            listener.onCountdown(remainingSeconds);
        }
        // 显示当前应播放的广告图片
        currentChildItem = null;
        switchAdImage();
        // The first tick comes one second later, so the countdown value shown above stays for a
        // full second.
        startCountdown(movie);
    }

    /**
     * 添加订阅到主订阅容器
     *
     * @param disposable 要添加的订阅对象
     */
    private void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /**
     * 停止广告倒计时
     * 仅取消倒计时定时任务
     */
    public void stopCountdown() {
        cancelCountdown();
    }

    public void log(Object... message) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), message);
    }

    public MovieStartPlayAdChildItem getCurrentChildItem() {
        return currentChildItem;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setListener(StartAdListener listener) {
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

    /**
     * 开场广告事件监听器接口
     * 定义了播放广告过程中的各种回调方法
     */
    public interface StartAdListener {
        /**
         * 广告子项发生变化时的回调
         * 用于切换广告图片或内容
         *
         * @param childItem 新的广告子项
         */
        void onChildChanged(MovieStartPlayAdChildItem childItem);

        /**
         * 广告可见性变化的回调
         *
         * @param visible true-显示广告，false-隐藏广告
         */
        void onVisibilityChanged(boolean visible);

        /**
         * 广告倒计时更新的回调
         *
         * @param seconds 剩余秒数
         */
        void onCountdown(int seconds);

        /**
         * 广告播放结束的回调
         */
        void onAdEnd(MovieSelectionItem movie);

    }
}
