/*
 * Tracks which VIP resources each movie has already drawn from the daily play quota, so that
 * replaying them is free. vipPlayRecords maps a movie ID to keys from buildVipKey.
 * loadEverydayPlayList seeds the map from the server's list and copies the remaining and limit
 * counts onto the public user. canPlayResource consults the map, and recordVipPlay adds a key and
 * lowers the remaining count. The records live only in memory and are emptied by clearVipRecords.
 */
package app.movie.core;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.MovieDetail;
import com.lorbetro.tv.yiqikantv.mode.db.Movie;
import com.lorbetro.tv.yiqikantv.mode.result.EverydayPlayListResult;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.enums.HomeMovieCategoryType;

import app.config.AppState;
import app.config.PlayerConfig;

import app.config.UserManager;

import java.util.HashMap;
import java.util.HashSet;
import io.reactivex.disposables.CompositeDisposable;

/**
 * VIP 播放配额管理器
 *
 * 负责检查用户是否还有观看配额、记录已观看的 VIP 资源等。
 */
public class VipPlayQuota {

    private static VipPlayQuota instance;

    private CompositeDisposable disposables = new CompositeDisposable();
    private CompositeDisposable secondaryDisposables = new CompositeDisposable();

    /**
     * Maps a movie ID to its set of played resource keys; IDs are stored with null turned into an
     * empty string.
     */
    private HashMap<String, HashSet<String>> vipPlayRecords = new HashMap<>();

    public static synchronized VipPlayQuota getInstance() {
        if (instance == null) {
            instance = new VipPlayQuota();
        }
        return instance;
    }

    private VipPlayQuota() {
    }

    /**
     * Non-film resources are keyed by type and name; for example, type "2" and name "E03" give
     * "2,E03". Every resource of a film shares the key ",", so one recorded play covers the whole
     * film.
     */
    private String buildVipKey(String category, String resType, String name) {
        String key;
        if (!StringUtils.equalsStringNullSafe(HomeMovieCategoryType.Film.getValue(), category)) {
            key = StringUtils.nullToEmpty(resType) + "," + StringUtils.nullToEmpty(name);
        } else {
            key = ",";
        }
        return key;
    }

    private boolean isVipResourcePlayed(String category, String movieId, String resType, String name) {
        HashSet<String> played = vipPlayRecords.get(movieId);
        return played != null && played.contains(buildVipKey(category, resType, name));
    }

    /**
     * Quota is unlimited when the VIP ad flag is off; otherwise at least one play must remain.
     */
    public boolean hasRemainingQuota() {
        return !MovieResourceManager.getInstance().isVipAdEnabled() || UserManager.getInstance().getPublicUser().getEverydayPlaySurplus() > 0;
    }

    /**
     * 检查用户是否可以播放指定资源（VIP 配额检查）
     */
    public boolean canPlayResource(Movie movieItem, MovieSelectionItem playResource) {
        // The checks run in order. Missing input denies; a disabled limit, a non-VIP resource or a
        // disabled VIP ad flag allows; an anonymous user is denied; only then are replay and
        // remaining quota checked.
        if (movieItem == null || playResource == null) {
            return false;
        }

        if (!PlayerConfig.vipLimitEnabled) {
            return true;
        }

        if (!playResource.isVipResourcesType()) {
            return true;
        }

        if (!MovieResourceManager.getInstance().isVipAdEnabled()) {
            return true;
        }

        if (!UserManager.getInstance().isLoggedIn()) {
            return false;
        }

        return canPlayVipResource(movieItem.getCategory(),
                movieItem.getMovieId(),
                playResource.getResourcesType(),
                playResource.getName());
    }

    /**
     * A resource that is already recorded plays even when the quota is zero.
     */
    public boolean canPlayVipResource(String category, String movieId, String resType, String name) {
        if (isVipResourcePlayed(category, movieId, resType, name)) {
            return true;
        }
        return hasRemainingQuota();
    }

    /**
     * 同步每日观看配额到用户数据
     */
    private void syncEverydayQuota(MovieDetail movieDetail) {
        if (movieDetail == null) {
            return;
        }
        UserManager.getInstance().getPublicUser().setEverydayPlaySurplus(movieDetail.getEverydayPlaySurplus());
        UserManager.getInstance().getPublicUser().setEverydayPlayLimit(movieDetail.getEverydayPlayLimit());
        logDebug("同步剩余观看数", movieDetail.getEverydayPlaySurplus(), movieDetail.getEverydayPlayLimit());
    }

    /**
     * 加载每日观看列表
     */
    public void loadEverydayPlayList(MovieDetail movieDetail) {
        // An empty or missing list returns before the quota sync, leaving the user's counts as
        // they were. Every entry is keyed with the detail's own category.
        if (movieDetail == null || StringUtils.isListEmpty(movieDetail.getEverydayPlayList())) {
            return;
        }

        for (EverydayPlayListResult pl : movieDetail.getEverydayPlayList()) {
            HashSet<String> played = vipPlayRecords.get(StringUtils.nullToEmpty(pl.getTargetId()));
            if (played == null) {
                played = new HashSet();
                vipPlayRecords.put(StringUtils.nullToEmpty(pl.getTargetId()), played);
            }
            played.add(buildVipKey(movieDetail.getCategory(), pl.getResourceType(), pl.getName()));
        }
        syncEverydayQuota(movieDetail);
    }

    /**
     * 记录一次 VIP 播放
     */
    public void recordVipPlay(Movie movieItem, MovieSelectionItem playResource) {
        // Uses the same gates as canPlayResource, but returns without recording wherever that
        // method would allow or deny without spending quota.
        if (movieItem == null || playResource == null) {
            return;
        }

        if (!playResource.isVipResourcesType()) {
            return;
        }

        if (!PlayerConfig.vipLimitEnabled) {
            return;
        }

        if (!MovieResourceManager.getInstance().isVipAdEnabled()) {
            return;
        }

        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        // Replays neither add a key nor spend quota.
        if (isVipResourcePlayed(movieItem.getCategory(),
                movieItem.getMovieId(),
                playResource.getResourcesType(),
                playResource.getName())) {
            return;
        }

        HashSet<String> played = vipPlayRecords.get(StringUtils.nullToEmpty(movieItem.getMovieId()));
        if (played == null) {
            played = new HashSet();
            vipPlayRecords.put(StringUtils.nullToEmpty(movieItem.getMovieId()), played);
        }
        played.add(buildVipKey(movieItem.getCategory(), playResource.getResourcesType(), playResource.getName()));

        // The count is floored at zero: 3 becomes 2, and 0 stays 0. AppState.needsRefresh is set
        // after every counted play.
        int surplus = Math.max(0, UserManager.getInstance().getPublicUser().getEverydayPlaySurplus() - 1);
        UserManager.getInstance().getPublicUser().setEverydayPlaySurplus(surplus);
        AppState.needsRefresh = true;
        logDebug("开始-1", surplus);
    }

    /**
     * 清除 VIP 播放记录
     */
    public void clearVipRecords() {
        // Also clears both disposable composites, disposing anything they still hold.
        vipPlayRecords.clear();
        clearPendingSubscriptions();
        clearSubscriptions();
    }

    public void logDebug(Object... data) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), data);
    }

    public void clearPendingSubscriptions() {
        secondaryDisposables.clear();
    }

    public void clearSubscriptions() {
        disposables.clear();
    }
}
