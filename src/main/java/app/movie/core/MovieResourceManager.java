/*
 * Resolves playable addresses for movie cache items and turns settings into player choices.
 * resolveMovieResource validates the item, then either reports it ready or, for client-side
 * actions, calls fetchParseAddress. fetchParseAddress reuses a fresh address from
 * AppState.parseCache, or else encrypts the parse URL and asks MovieApi for the address on an IO
 * thread, updating the cache and calling the listener on the main thread. applyPlayerSettings and
 * applyIptvDecodeSettings derive PlayerConfig values from user settings and cached player items
 * and report whether anything changed. The rest are small helpers for labels, VIP URLs, local
 * saving and config flags.
 */
package app.movie.core;

import app.util.AesCipherUtils;
import app.util.DateUtils;
import app.util.PlayUrlUtils;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.ResourceAction;
import com.lorbetro.tv.yiqikantv.bean.enums.TVPlayerDecodeType;
import com.lorbetro.tv.yiqikantv.mode.MovieDetail;
import com.lorbetro.tv.yiqikantv.mode.db.Movie;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.jaltetor.tv.movie.model.MovieCacheCallBackItem;
import com.jaltetor.tv.movie.model.MoviePlayerItem;
import com.jaltetor.tv.movie.model.ResourceAddressParse;
import com.jaltetor.tv.movie.model.enums.HomeMovieCategoryType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;

import app.config.AppState;
import app.config.PlayerConfig;
import app.config.PlayerSettings;

import app.api.MovieApi;

import app.network.ApiService;
import app.network.ApiFactory;

import callback.MovieCacheListener;

import app.config.ServerClock;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

public class MovieResourceManager {



    private static MovieResourceManager instance;

    private CompositeDisposable disposables = new CompositeDisposable();
    private CompositeDisposable secondaryDisposables = new CompositeDisposable();


    public static synchronized MovieResourceManager getInstance() {
        if (instance == null) {
            instance = new MovieResourceManager();
        }
        return instance;
    }

    private MovieResourceManager() {
    }

    private MovieApi apiClient;

    /**
     * The client is built on the first call from the app config's apiUrl2 and then reused, so a
     * later change to that URL is not seen by this manager.
     */
    private MovieApi getApiClient() {
        if (apiClient == null) {
            apiClient = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
        }
        return apiClient;
    }

    private String decodeParseUrl(String parseUrl) {
        try {
            int index = parseUrl.indexOf("url=");
            String requestUrl = parseUrl;
            if (index >= 0) {
                requestUrl = parseUrl.substring(index + 4);
            }
            long time = ServerClock.getInstance().getCurrentTimeMillis();
            String currentYearAndMonth = DateUtils.formatYearMonth(time);
            return AesCipherUtils.encryptHexBase64(requestUrl, "PARSE_KEY_" + currentYearAndMonth);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseUrl;
    }

    /**
     * Answers from AppState.parseCache when the entry for this parse address is still fresh, and
     * otherwise requests the address remotely. The listener is called from the cache branch or
     * from onError or onComplete, never from onNext.
     */
    private void fetchParseAddress(MovieCacheCallBackItem item, MovieCacheListener listener) {

        //先判断缓存中有没有
        ResourceAddressParse cacheParse = AppState.parseCache.get(item.getMovieCacheDetail().getParseAddress());
        // An entry is fresh while the current server time is below parseStartTime plus the movie's
        // expirationTime and its address is non-empty. For example, a start of 1,000,000 and an
        // expiration of 600,000 keep it valid until just before 1,600,000.
        if (cacheParse != null
                && ServerClock.getInstance().getCurrentTimeMillis() < cacheParse.getParseStartTime() + item.getMovie().getExpirationTime()
                && !StringUtils.isEmpty(cacheParse.getAddress())) {
            logDebug("使用缓存地址");
            item.getMovieCacheDetail().setParseAndResultAddress(cacheParse.getAddress());
            notifyResolveCallback(listener, item);
            return;
        }

        //系统解析
        Observable.just(StringUtils.nullToEmpty(item.getMovieCacheDetail().getParseAddress()))
                .subscribeOn(Schedulers.io())
                .flatMap(k -> {
                    return requestResourceUrl(item, k);

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {

                    private Disposable subscription;

                    @Override
                    public void onSubscribe(Disposable d) {
                       subscription = d;
                       trackSubscription(d);
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        // On success the address goes into both the item and the cache. The cache
                        // entry is created on first use and stamped with the current server time,
                        // so the freshness check above counts from now.
                        if (StringUtils.hasSuccessData(result)) {
                            String playAddress = StringUtils.nullToEmpty(result.getData());
                            item.getMovieCacheDetail().setParseAndResultAddress(playAddress);

                            ResourceAddressParse resourceAddressParse = AppState.parseCache.get(item.getMovieCacheDetail().getParseAddress());
                            if (resourceAddressParse == null) {
                                resourceAddressParse = new ResourceAddressParse();
                                AppState.parseCache.put(item.getMovieCacheDetail().getParseAddress(), resourceAddressParse);
                            }
                            resourceAddressParse.setAddress(playAddress);
                            resourceAddressParse.setParseStartTime(ServerClock.getInstance().getCurrentTimeMillis());
                        } else {
                            // A failed result only records its message; for example, code 500 with
                            // message "busy" gives "(500)busy". The error callback is left to
                            // onComplete.
                            item.setErrorMessage("(" + result.getResultCode() + ")" + result.getResultMsg());
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Removing the finished subscription keeps the composite holding only
                        // running requests.
                        disposables.delete(subscription);
                        item.setErrorMessage(e.getMessage());
                        if (listener != null) {
                            listener.onCacheItemError(item, "parse address remote onError ! url = " + item.getMovieCacheDetail().getParseAddress() + " message = " + e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Success is judged by whether the item now has a non-empty result
                        // address, not by the result code seen in onNext.
                        disposables.delete(subscription);
                        if (listener != null) {
                            if (!StringUtils.isEmpty(item.getMovieCacheDetail().getParseAndResultAddress())) {
                                notifyResolveCallback(listener, item);
                            } else {
                                listener.onCacheItemError(item, "parse address remote error! url = " + item.getMovieCacheDetail().getParseAddress());
                            }

                        }
                    }
                });

    }

    /**
     * The cache key stays the plain parse address; only the request carries the encrypted form,
     * together with the detail's resources type.
     */
    private ObservableSource<BaseResult<String>> requestResourceUrl(MovieCacheCallBackItem item, String parseAddress) {
        String apiAddress = decodeParseUrl(parseAddress);
        return this.getApiClient().parseUrl(apiAddress, item.getMovieCacheDetail().getResourcesType());
    }


    /**
     * Joins non-empty parts with single spaces; for example, ("2020", null, "Drama") gives "2020
     * Drama". A null array or a single empty part gives "未知", but several parts that are all empty
     * give an empty string.
     */
    public String joinNonBlank(String... datas) {
        if (datas == null) {
            return "未知";
        }
        try {
            if (datas.length == 1 && StringUtils.isEmpty(datas[0])) {
                return "未知";
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (String data : datas) {
                if (!StringUtils.isEmpty(data)) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(" ");
                    }
                stringBuilder.append(data);
                }

            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知";

    }

    /**
     * Appends the play URL signature only when the item and its detail exist and the detail's VIP
     * type passes StringUtils.isOne; otherwise the address is returned as given.
     */
    public String appendVipSuffix(String parseAddress, MovieCacheCallBackItem item) {
        boolean startsWithHttp = item != null
                && item.getMovieCacheDetail() != null
                && StringUtils.isOne(item.getMovieCacheDetail().getResourcesIsVipType());
        if (startsWithHttp) {
            parseAddress += PlayUrlUtils.buildPlayUrlSignature();
        }
        return parseAddress;
    }

    /**
     * Invalid input is reported as ready rather than as an error, so the listener may receive a
     * null item, or one that has no movie or detail.
     */
    public void resolveMovieResource(MovieCacheCallBackItem cacheItem, MovieCacheListener listener) {
        if (cacheItem == null
                || cacheItem.getMovie() == null
                || cacheItem.getMovieCacheDetail() == null) {
            notifyResolveCallback(listener, cacheItem);
            return;
        }

        //处理解析地址
        PlayUrlUtils.resolveParseAddress(cacheItem.getMovie(), cacheItem.getMovieCacheDetail());

        // This check runs after PlayUrlUtils.resolveParseAddress has been called on the movie and
        // detail. Only the client-get action needs remote resolution, and it fails at once on an
        // empty parse address; every other action is reported ready as is.
        if (StringUtils.equalsStringNullSafe(cacheItem.getMovieCacheDetail().getAction(), ResourceAction.ClientGet.getValue())) {
            if (StringUtils.isEmpty(cacheItem.getMovieCacheDetail().getParseAddress())) {
                if (listener != null) {
                    listener.onCacheItemError(cacheItem, "parse address error!");
                }
                return;
            }
            this.fetchParseAddress(cacheItem, listener);
        } else {
            notifyResolveCallback(listener, cacheItem);
        }
    }

    /**
     * Keeps one stored row per user and movie. It inserts a new Movie built from the detail when
     * the lookup is empty, and otherwise refreshes the first match. The database calls run on the
     * caller's thread.
     */
    public void saveMovieToLocal(String userId, MovieDetail movieDetail) {
        if (movieDetail == null) {
            return;
        }

        List<Movie> movieList = TVLookDatabase.getInstance().getMovieDAO().loadMoviesByUserIdAndMovieId(userId, movieDetail.getMovieId());

        if (StringUtils.isListEmpty(movieList)) {
            Movie movie = new Movie(movieDetail);
            movie.setUserId(userId);
            TVLookDatabase.getInstance().getMovieDAO().insertMovie(movie);
            logDebug("saveMovieToLocal new ",movie);
        } else {
            Movie movie = movieList.get(0);
            movie.updateFromResult(movieDetail);
            movie.setUserId(userId);
            TVLookDatabase.getInstance().getMovieDAO().updateMovie(movie);
            logDebug("saveMovieToLocal update ",movie);
        }
    }

    /**
     * Picks the player engine and decode mode for the content under this cache key, defaulting to
     * EXO and soft decoding, and writes them to PlayerConfig. An empty key returns false without
     * touching PlayerConfig.
     */
    public boolean applyPlayerSettings(String playerItemCacheKey)
    {
        boolean isChanged = false;



        if (StringUtils.isEmpty(playerItemCacheKey))
        {
            return false;
        }
            PlayerManagerType newPlayerManagerType = PlayerManagerType.EXO;
            PlayerDecodeType newPlayerDecodeType = PlayerDecodeType.Soft;

            MoviePlayerItem moviePlayerItem = AppState.playerItemCache.get(StringUtils.nullToEmpty(playerItemCacheKey));

            // AUTO takes the engine from the cached player item when one exists and otherwise
            // keeps the EXO default; any explicit setting is used directly. The decode choice
            // below follows the same rule.
            if (PlayerSettings.managerType == PlayerManagerType.AUTO)
            {
                if (moviePlayerItem != null)
                {
                    newPlayerManagerType = PlayerManagerType.valueOfValue(moviePlayerItem.getPlayerType());

                }
            }
            else
            {
                newPlayerManagerType = PlayerSettings.managerType;
            }


            if (PlayerSettings.decodeType == PlayerDecodeType.Auto)
            {
                if (moviePlayerItem != null)
                {
                    newPlayerDecodeType = PlayerDecodeType.valueOfValue(moviePlayerItem.getDecodeType());

                }
            }
            else
            {
                newPlayerDecodeType = PlayerSettings.decodeType;
            }

        // Each PlayerConfig field is written only when it differs, and the result is true if
        // either one changed. For example, AUTO with no cached item while PlayerConfig holds IJK
        // switches to EXO and returns true.
        if (newPlayerManagerType != PlayerConfig.playerManagerType)
        {

            isChanged = true;
            PlayerConfig.playerManagerType = newPlayerManagerType;

        }

        if (newPlayerDecodeType != PlayerConfig.playerDecodeType)
        {
            isChanged = true;
            PlayerConfig.playerDecodeType = newPlayerDecodeType;

        }
        return isChanged;


    }

    /**
     * 应用IPTV解码设置，返回是否更改
     */
    public boolean applyIptvDecodeSettings() {
        boolean isChanged = false;
        PlayerManagerType newIptvPlayerManagerType = PlayerManagerType.EXO;
        PlayerDecodeType newIptvPlayerDecodeType = PlayerDecodeType.Soft;
        // IPTV uses one shared cache key for every channel, and a single TV decode setting chooses
        // the engine and decode mode together.
        MoviePlayerItem playerItem = AppState.playerItemCache.get("IPTV_ALL");
        // In auto mode both values come from the cached item, and they stay EXO and soft when that
        // item is missing.
        if (PlayerSettings.tvDecodeType == TVPlayerDecodeType.auto) {
            if (playerItem != null) {
                newIptvPlayerManagerType = PlayerManagerType.valueOfValue(playerItem.getPlayerType());
                newIptvPlayerDecodeType = PlayerDecodeType.valueOfValue(playerItem.getDecodeType());
            }
        } else {

            switch (PlayerSettings.tvDecodeType) {
                case exoHard:
                    newIptvPlayerManagerType = PlayerManagerType.EXO;
                    newIptvPlayerDecodeType = PlayerDecodeType.Hard;
                    break;
                case ijkSoft:
                    newIptvPlayerManagerType = PlayerManagerType.IJK;
                    newIptvPlayerDecodeType = PlayerDecodeType.Soft;
                    break;
                case ijkHard:
                    newIptvPlayerManagerType = PlayerManagerType.IJK;
                    newIptvPlayerDecodeType = PlayerDecodeType.Hard;
                    break;
                case aliSoft:
                    newIptvPlayerManagerType = PlayerManagerType.ALI;
                    newIptvPlayerDecodeType = PlayerDecodeType.Soft;
                    break;
                case aliHard:
                    newIptvPlayerManagerType = PlayerManagerType.ALI;
                    newIptvPlayerDecodeType = PlayerDecodeType.Hard;
                    break;
                // Any other setting keeps the EXO and soft defaults.
                default:
                    break;
            }
        }
        if (newIptvPlayerManagerType != PlayerConfig.iptvManagerType) {
            isChanged = true;
            PlayerConfig.iptvManagerType = newIptvPlayerManagerType;
        }
        if (newIptvPlayerDecodeType != PlayerConfig.iptvDecodeType) {
            isChanged = true;
            PlayerConfig.iptvDecodeType = newIptvPlayerDecodeType;
        }
        return isChanged;
    }

    /**
     * Each observer deletes its own disposable on completion or error, so this composite holds
     * only requests still running.
     */
    private void trackSubscription(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /**
     * A null listener is skipped, and the item is passed through even when it is null.
     */
    private void notifyResolveCallback(MovieCacheListener listener, MovieCacheCallBackItem item) {
        if (listener != null) {
            listener.onCacheItemReady(item);
        }
    }
    public void logDebug(Object... data)
    {
        PrettyLogger.prettyLog(getClass().getSimpleName(), data);
    }
    public boolean isVipAdEnabled() {
        return StringUtils.isTrueFlag(MyApplication.getAppConfig().androidTVIsEnableVipAd);
    }

    /**
     * True for every category except one that HomeMovieCategoryType resolves to Film by value or
     * description.
     */
    public boolean isNonFilmCategory(String category)
    {
        boolean isNonFilm = true;
        switch (HomeMovieCategoryType.valueOfValueOrDescription(category))
        {
            case Film:
                isNonFilm = false;
                break;
            default:
                break;
        }
        return isNonFilm;
    }
}
