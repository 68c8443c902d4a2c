package app.config;

import callback.TrackingListener;

import com.jaltetor.tv.movie.model.MoviePlayerItem;
import com.jaltetor.tv.movie.model.ResourceAddressParse;
import com.lorbetro.tv.yiqikantv.mode.PinYinCacheItem;
import com.lorbetro.tv.yiqikantv.mode.PlayerParameter;
import com.lorbetro.tv.yiqikantv.mode.db.RemoteFileCache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide caches and flags. They live as long as the process; clear() drops the ones that
 * belong to the logged-in user.
 */
public class AppState {

    /**
     * URL of the last request that went through the token interceptor.
     */
    public static String lastRequestUrl = "";

    /**
     * Download progress listeners, keyed by the listener's hash code.
     */
    public static ConcurrentHashMap<Integer, TrackingListener> listeners = new ConcurrentHashMap<>();

    /**
     * Directory key of each download, keyed by the download id.
     */
    public static Map<String, String> userKeys = new ConcurrentHashMap<>();

    public static Map<String, PinYinCacheItem> pinyinCache = new ConcurrentHashMap<>();

    /**
     * Last click time (elapsedRealtime) of each view, keyed by the view's hash code.
     */
    public static Map<Integer, Long> clickTimes = new ConcurrentHashMap<>();

    /**
     * Recommend categories whose content has been fetched in this process.
     */
    public static Set<String> loadedCategoryIds = Collections.synchronizedSet(new HashSet<>());

    /**
     * Cache keys the movie home has already fetched in this process.
     */
    public static Set<String> cachedKeys = Collections.synchronizedSet(new HashSet<>());

    /**
     * Tasks of the movie category page that have finished in this process.
     */
    public static Set<String> completedTasks = Collections.synchronizedSet(new HashSet<>());

    public static Map<String, RemoteFileCache> remoteFileCacheByAddress = new ConcurrentHashMap<>();

    public static Map<String, RemoteFileCache> remoteFileCacheBySha256 = new ConcurrentHashMap<>();

    /**
     * Resolved play addresses, keyed by the parse address.
     */
    public static Map<String, ResourceAddressParse> parseCache = new ConcurrentHashMap<>();

    /**
     * Player settings from the app config, keyed by their type.
     */
    public static Map<String, MoviePlayerItem> playerItemCache = new ConcurrentHashMap<>();

    /**
     * Request headers of the player, keyed by their type.
     */
    public static Map<String, PlayerParameter> playerParameters = new ConcurrentHashMap<>();

    public static boolean needsRefresh = false;

    public static boolean popupShown = false;

    public static boolean updateChecked = false;

    public static boolean downloadInfoLoaded = false;

    public static String downloadInfo = "";

    public static boolean playHistorySynced = false;

    /**
     * Called on logout: drops what belongs to the user that was logged in.
     */
    public static void clear() {
        userKeys.clear();
        parseCache.clear();
        remoteFileCacheByAddress.clear();
        remoteFileCacheBySha256.clear();
        playHistorySynced = false;
        needsRefresh = false;
    }
}
