package common;

import app.movie.core.MovieResourceManager;
import app.movie.core.VipPlayQuota;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.MovieDetailResultResources;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieBaseAdClickType;
import com.jaltetor.tv.movie.model.enums.MoviePlayAdType;
import com.jaltetor.tv.movie.model.result.MovieDetailResultResourcesMoviePlayingAd;
import com.jaltetor.tv.movie.model.result.MovieDetailResultResourcesMoviePlayingAdChild;
import com.jaltetor.tv.movie.model.result.MovieDetailResultResourcesMoviePlayingAdChildInfo;
import com.jaltetor.tv.movie.model.result.MoviePlayingAdChildItem;
import com.jaltetor.tv.movie.model.result.MoviePlayingAdItem;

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

/**
 * 播放中功能广告
 */
public class PlayingAdController {

    private CompositeDisposable disposables = new CompositeDisposable(); // 用于管理订阅资源
    private CompositeDisposable pendingDisposables = new CompositeDisposable(); // 用于管理待处理的资源

    private String resourcesType;
    private PlayingAdListener listener;

    // 当前电影播放广告
    private MoviePlayingAdItem currentAd;

    // 广告播放计数器
    private int playCount;

    // 最后检查广告时间（用于控制广告播放频率）
    private long lastCheckTime;

    // 广告播放位置（秒）
    private int resumeSeconds;

    /**
     * Filled by loadPlayingAds under result.getTypeName(). prepare and playAd read it by resources
     * type, so an ad plays only when those names match. Loading the same type again replaces its
     * entry.
     */
    private HashMap<String, MoviePlayingAdItem> adsByType = new HashMap<>(); // 广告缓存映射表：资源类型 -> 广告数据

    // 广告片段切换控制变量
    private int startAdIndex = -1;
    private MoviePlayingAdChildItem currentChildItem = null;

    // 倒计时订阅对象（用于控制RxJava定时任务）
    private Disposable countdownDisposable = null;

    // 剩余倒计时秒数
    private int remainingSeconds = -1;

    /**
     * Index last passed to onChildChanged. playAd resets it to -1 so that the first child of each
     * run is always announced.
     */
    private int lastAdIndex = -1;

    // 广告是否正在播放
    private boolean playing = false;

    private MovieSelectionItem movie;

    /**
     * 广告切换资源统一入口
     */
    private void updateCurrentAd() {
        if (currentAd == null || StringUtils.isListEmpty(currentAd.getAdChildItems())) {
            return;
        }
        log("switchImageResource startPlayAdIndex ", startAdIndex);
        if (!StringUtils.isValidIndex(startAdIndex, currentAd.getAdChildItems())) {
            return;
        }
        // Moves forward at most one child per tick. That is enough because every child lasts a
        // whole number of seconds, at least one, and the timer ticks once a second.
        if (StringUtils.isValidIndex(startAdIndex + 1, currentAd.getAdChildItems())) {
            MoviePlayingAdChildItem nextItem = currentAd.getAdChildItems().get(startAdIndex + 1);
            // This holds milliseconds despite its name, because totalDuration and elapsedTime are
            // in ms and remainingSeconds is in seconds. Take children of 3, 5 and 2 s, with
            // elapsed times 0, 3000 and 8000 and a total of 10000. With 2 s left, 10000 - 2000 =
            // 8000, which reaches the third child.
            int totalSeconds = currentAd.getTotalDuration() - remainingSeconds * 1000;
            if (totalSeconds >= nextItem.getElapsedTime()) {
                startAdIndex++;
                currentChildItem = nextItem;
            }
        }
        // This runs every tick, and the check keeps onChildChanged from repeating for a child that
        // is already shown.
        if (lastAdIndex == startAdIndex) {
            log("switchImageResource lastStartPlayAdIndex == startPlayAdIndex ", startAdIndex);
            return;
        }
        MoviePlayingAdChildItem item = currentChildItem = currentAd.getAdChildItems().get(startAdIndex);
        if (listener != null) {
            listener.onChildChanged(item);
        }
        lastAdIndex = startAdIndex;


    }

    /**
     * 取消倒计时订阅
     */
    private void cancelCountdown() {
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
        if (currentAd == null || StringUtils.isListEmpty(currentAd.getAdChildItems())) {
            return 0;
        }

        // Milliseconds already played. With the same 3, 5 and 2 s children and 6 s left, 10000 -
        // 6000 = 4000. The first child whose elapsed time is above 4000 is index 2, so index 1 is
        // returned.
        int seconds = currentAd.getTotalDuration() - remainingSeconds * 1000;
        for (int i = 0; i < currentAd.getAdChildItems().size(); i++) {
            MoviePlayingAdChildItem childItem = currentAd.getAdChildItems().get(i);
            log("xxxxxx", i, childItem.getElapsedTime(), seconds);
            if (seconds < childItem.getElapsedTime()) {
                int startAdIndex = i - 1;
                log("xxxxxx end break ", startAdIndex);
                return startAdIndex;
            }
        }
        return currentAd.getAdChildItems().size() - 1;
    }

    /**
     * 完成广告播放流程
     * 隐藏广告界面并停止倒计时
     */
    private void finishAd() {
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
        stopCountdown();
    }

    /**
     * 结束播放流程
     * 隐藏广告，通知播放结束
     */
    private void endPlayback(MovieSelectionItem movie) {
        // Cleared so the next playAd starts from the first child rather than from an old pause
        // point.
        resumeSeconds = -1;
        playing = false;
        if (listener != null) {
            listener.onAdEnd(movie);
        }
        finishAd();
    }

    /**
     * 开始倒计时
     * 每秒回调一次，更新倒计时和切换图片
     */
    private void startCountdown(MovieSelectionItem movie) {
        // Any earlier timer is cancelled first, so only one countdown decrements remainingSeconds
        // at a time.
        cancelCountdown();
        Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so cancelCountdown can stop this timer. It is also added to
                        // disposables so that clearDisposables stops it.
                        countdownDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The count drops before the end check. A 10 s ad reports 10 at start,
                        // then 9 down to 1, and ends on the tenth tick.
                        remainingSeconds--;
                        if (remainingSeconds <= 0) {
                            remainingSeconds = -1;
                            endPlayback(movie);
                        } else {
                            if (listener != null) {
                                listener.onCountdown(remainingSeconds);
                            }
                        }
                        // Runs after the decrement so the shown child follows the new remaining
                        // time.
                        updateCurrentAd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A timer error also ends the ad, so the ad is hidden and onAdEnd still
                        // fires.
                        endPlayback(movie);
                    }

                    @Override
                    public void onComplete() {
                        // 倒计时自然结束，不做处理
                    }
                });
    }

    /**
     * 开始播放广告
     */
    public void playAd(MovieSelectionItem movie) {
        stopCountdown();
        // movie must not be null, because its resources type selects the cached ad.
        MoviePlayingAdItem ad = adsByType.get(movie.getResourcesType());
        // A repeatCount of -1 means no limit. Otherwise playCount, which only prepare resets, caps
        // the runs per film.
        if (ad == null || ad.getTotalDuration() <= 0 || StringUtils.isListEmpty(ad.getAdChildItems()) || (ad.getRepeatCount() != -1 && playCount >= ad.getRepeatCount())) {
            log("无需广告");
            endPlayback(movie);
            return;
        }
        // VIP校验
        if (MovieResourceManager.getInstance().isVipAdEnabled() && VipPlayQuota.getInstance().hasRemainingQuota() &&
                movie.isVipResourcesType()) {
            log("无需广告");
            endPlayback(movie);
            return;
        }
        currentAd = ad;
        playing = true;
        lastAdIndex = -1;
        // Every run that passes the VIP check counts here, including runs started by restart.
        playCount++;
        // resumeSeconds is -1 after prepare, reset and endPlayback. It holds the count saved by
        // pause, and a value of 0 or more resumes mid-ad.
        if (resumeSeconds >= 0) { // 从恢复点继续播放
            remainingSeconds = resumeSeconds;
            int totalSeconds = currentAd.getTotalDurationSecond();
            startAdIndex = findStartAdIndex(remainingSeconds);
        } else { // 从头开始播放
            remainingSeconds = currentAd.getTotalDurationSecond();
            startAdIndex = 0;
        }
        // 通知UI
        if (listener != null) {
            listener.onAdStart();
            listener.onVisibilityChanged(true);
            listener.onCountdown(remainingSeconds);
        }
        // 显示当前应播放的广告片段
        currentChildItem = null;
        updateCurrentAd();
        startCountdown(movie);
    }

    /**
     * 重置广告控制器到初始状态
     * 停止倒计时并清除播放位置数据
     */
    public void reset() {
        resumeSeconds = -1;
        remainingSeconds = -1;
        playing = false;
        stopCountdown();
    }


    /**
     * 恢复广告播放
     * 从上次停止的位置继续播放广告
     */
    public void resumeAd() {
        // Sends the current state to the listener again without touching the timer. Does nothing
        // once the ad has ended.
        if (listener != null && playing) {
            listener.onVisibilityChanged(true);
            listener.onChildChanged(currentChildItem);
            listener.onCountdown(remainingSeconds);
        }
    }


    /**
     * 检查是否应该显示播放中广告
     * 根据时间间隔控制广告播放频率
     *
     * @param tempMovieId 电影ID
     * @param tempTime    当前播放时间
     */
    public void tryShowAd(String tempMovieId, long tempTime) {
        log("checkIsCanShowPlayingAd", tempMovieId, tempTime);
        // Does nothing until prepare has set a movie and found an ad for its type.
        if (movie == null || currentAd == null || StringUtils.isEmpty(tempMovieId) || tempTime <= 0) {
            return;
        }
        // showAdInterval is in ms (gapPlaySecond * 1000), so tempTime must be in ms too.
        // lastCheckTime starts at -1, so with a 300 s gap the first ad shows once tempTime reaches
        // 299999.
        if (tempTime - lastCheckTime < currentAd.getShowAdInterval()) {
            return;
        }
        // The next interval is measured from this check, not from the end of the ad.
        lastCheckTime = tempTime;
        log("ggggggggg checkIsCanShowPlayingAd 到这里就可以开始播放广告了", tempMovieId, tempTime);
        playAd(movie);
    }

    /**
     * 切换影片时重置广告状态，并取出该资源类型的广告数据
     */
    public void prepare(String resourcesType, MovieSelectionItem movie) {
        this.resourcesType = resourcesType;
        this.movie = movie;
        // Per-film state starts over here: the interval, the resume point and the repeat count.
        lastCheckTime = -1;
        resumeSeconds = -1;
        playCount = 0;
        // The ad is read once here. loadPlayingAds for this type must therefore run before
        // prepare, or tryShowAd stays idle.
        currentAd = adsByType.get(resourcesType);
    }

    public void release() {
        listener = null;
        clearPendingDisposables();
        clearDisposables();
    }

    /**
     * 暂停广告，记录剩余倒计时以便从此处继续
     */
    public void pause() {
        // This is -1 if the last countdown already finished, so the next playAd then starts from
        // the beginning.
        resumeSeconds = remainingSeconds;
        stopCountdown();
    }

    public void restart() {
        // Only acts while an ad is playing. playAd then resumes from resumeSeconds if pause saved
        // it.
        if (movie != null && isPlaying()) {
            playAd(movie);
        }
    }

    /**
     * 解析播放中广告配置，按资源类型缓存
     */
    public void loadPlayingAds(MovieDetailResultResources result) {
        if (!PlayerConfig.adEnabled) {
            return;
        }
        if (result == null) {
            return;
        }
        if (result.getMoviePlayingAd() == null) {
            return;
        }
        MovieDetailResultResourcesMoviePlayingAd ad = result.getMoviePlayingAd();
        if (ad.getPlayUrlInfo() == null) {
            return;
        }
        if (StringUtils.isListEmpty(ad.getPlayUrlInfo().getPlayAdUrlList())) {
            return;
        }
        MoviePlayingAdItem ad2 = new MoviePlayingAdItem();
        int totalDuration = ad.getKeepTime() * 1000;
        int childWidth = (int) (totalDuration / (float) ad.getPlayUrlInfo().getPlayAdUrlList().size());
        int childDuration = Math.max(childWidth, 1000);
        ad2.setShowAdInterval(ad.getGapPlaySecond() * 1000);
        // A roundRobin of 1 means unlimited runs (-1). Any other value allows one run per prepare.
        ad2.setRepeatCount(ad.getRoundRobin() == 1 ? -1 : 1);
        List<MoviePlayingAdChildItem> list = new ArrayList<>();
        MovieDetailResultResourcesMoviePlayingAdChildInfo playUrlInfo = ad.getPlayUrlInfo();
        int duration = 0;
        for (int i = 0; i < playUrlInfo.getPlayAdUrlList().size(); i++) {
            MovieDetailResultResourcesMoviePlayingAdChild child = playUrlInfo.getPlayAdUrlList().get(i);
            // Children without a positive keep time are dropped. As a result, elapsed times
            // strictly increase and each child spans at least 1000 ms.
            if (child.getKeepTime() <= 0) {
                continue;
            }
            MoviePlayingAdChildItem childItem = new MoviePlayingAdChildItem();
            childItem.setKeepTime(child.getKeepTime() * 1000);
            // Other display types leave the click target unset.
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
            // Start offset in ms, equal to the sum of the keep times before this child.
            childItem.setElapsedTime(duration);
            list.add(childItem);
            duration += childItem.getKeepTime();
            log("时序时间", ad.getTip(), totalDuration, childWidth, childDuration, childItem.getKeepTime());
        }
        // The total comes from the kept children, not from ad.getKeepTime(). If every child was
        // dropped, the total is 0 and playAd refuses the ad.
        ad2.setTotalDuration(duration);
        // The division is exact, since every keep time is a whole number of seconds.
        ad2.setTotalDurationSecond(duration / 1000);
        ad2.setAdChildItems(list);
        adsByType.put(result.getTypeName(), ad2);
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
     * 仅取消倒计时定时任务，用于播放暂停等情况
     */
    private void stopCountdown() {
        cancelCountdown();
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

    public void log(Object... message) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), message);
    }

    public MoviePlayingAdChildItem getCurrentChildItem() {
        return currentChildItem;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setListener(PlayingAdListener listener) {
        this.listener = listener;
    }

    /**
     * 播放中广告事件监听器接口
     * 定义了播放广告过程中的各种回调方法
     */
    public interface PlayingAdListener {
        /**
         * 广告子项发生变化时的回调
         * 用于切换广告图片或内容
         *
         * @param childItem 新的广告子项
         */
        void onChildChanged(MoviePlayingAdChildItem childItem);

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
         * 广告开始播放的回调
         */
        void onAdStart();

        /**
         * 广告播放结束的回调
         */
        void onAdEnd(MovieSelectionItem movie);

    }
}
