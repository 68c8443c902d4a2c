/*
 * Runs a movie detail and playback screen. showToast creates the start, mid-roll and intro ad
 * controllers and calls loadMovieDetail. On an IO thread, that request reads this user's saved
 * per-episode progress from the local database, turns the detail's resources into resource type,
 * group and episode selection items, and works out where to resume. Back on the main thread, the
 * chain saveProgress, restoreProgress and selectItem marks the type, group and episode.
 * playEpisode then runs a start ad, whose end calls startPlayingEpisode to resolve a play address;
 * the result comes back through the callback that onResume builds. reportPlaybackStats saves
 * throttled progress under a "type,child" key and syncs the previous key's record when the episode
 * changes.
 */
package app.movie.view;

import app.util.PrettyLogger;
import app.util.StringUtils;

import app.movie.core.MovieResourceManager;
import app.movie.core.PlaybackSyncManager;
import app.movie.core.PlayerHeaderProvider;
import app.movie.core.VipPlayQuota;

import app.config.ServerClock;
import app.config.UserManager;

import callback.IntroAdListener;
import callback.MovieCacheListener;

import common.MovieDetailAdPresenter;
import common.PlayingAdController;
import common.StartAdController;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
import com.lorbetro.tv.yiqikantv.bean.enums.InrerstitialAdType;
import com.lorbetro.tv.yiqikantv.bean.enums.ResourceAction;
import com.lorbetro.tv.yiqikantv.mode.LsatPlayItem;
import com.lorbetro.tv.yiqikantv.mode.MovieDetail;
import com.lorbetro.tv.yiqikantv.mode.MovieDetailResource;
import com.lorbetro.tv.yiqikantv.mode.MovieDetailResultResources;
import com.lorbetro.tv.yiqikantv.mode.PlayerSettingItem;
import com.lorbetro.tv.yiqikantv.mode.StickerCustom;
import com.lorbetro.tv.yiqikantv.mode.StickerCustomChild;
import com.lorbetro.tv.yiqikantv.mode.db.Movie;
import com.lorbetro.tv.yiqikantv.mode.db.MovieCacheDetail;
import com.lorbetro.tv.yiqikantv.mode.db.MoviePlaybackProgress;
import com.lorbetro.tv.yiqikantv.mode.db.PlaybackRecord;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.enums.PlayType;
import com.lorbetro.tv.yiqikantv.mode.enums.PlaybackType;
import com.lorbetro.tv.yiqikantv.mode.request.AddCollectionRequest;
import com.lorbetro.tv.yiqikantv.mode.request.RemoveCollectionRequest;
import com.lorbetro.tv.yiqikantv.mode.result.GuessWhatYouLike;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;
import com.jaltetor.tv.movie.model.MovieCacheCallBackItem;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.MovieSelectionTypeItem;
import com.jaltetor.tv.movie.model.enums.HomeMovieCategoryType;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;
import com.jaltetor.tv.movie.model.enums.MovieOperationMoreType;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.jaltetor.tv.movie.model.result.MoviePlayingAdChildItem;
import com.jaltetor.tv.movie.model.result.MovieStartPlayAdChildItem;
import com.jaltetor.tv.television.all.R;

import app.config.PlayerConfig;

import app.api.MovieApi;

import app.config.SettingsStore;

import io.reactivex.Observable;
import io.reactivex.Observer;

import app.ui.DefaultListConfig;
import app.network.ApiException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements MoviePlayerView but receives a MovieDetailView in its constructor and registers
 * itself on it; every UI effect below goes through that view object, often through methods whose
 * names differ from what the call is used for.
 */
public class MoviePlayPresenter implements MoviePlayerView {

    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Every Rx chain started here is added to this composite through addErrorSubscription.
     * onDestroy clears it, which disposes any request still running. reportPlaybackStats removes
     * its own entries when each save ends so they do not pile up.
     */
    private CompositeDisposable errorSubscriptions = new CompositeDisposable();
    private MovieDetailView view;
    private final MovieApi movieApi;
    // 播放设置存储
    private SettingsStore settingsStore;
    //当前网络状态
    private NetworkUtils.NetworkType currentNetworkType = null;
    /**
     * Set true by onStop and showEpisodeAt and set false by onResume; while true, the play
     * callback drops both address results and errors.
     */
    private boolean isPageDestroyed = false;
    private List<StickerCustom> stickerList = new ArrayList<>();
    //播放设置信息
    private PlayerSettingItem playerSetting = null;
    /**
     * Set only by showToast; when true, restoreProgressAndDetail treats the movie as sports
     * without looking at its category.
     */
    private boolean isSportsPage;
    private List<MovieSelectionTypeItem> resourceTypeItems = new ArrayList<>();
    //首个非会员资源的索引
    private int firstFreeResourceIndex = -1;
    //当前播放选项的地址
    private String playAddress = null;
    //缓存中需要发的播放对象
    private MovieCacheCallBackItem pendingPlayItem = null;
    /**
     * The item last passed to playEpisode. playNextEpisode replays it, and the start-ad listener
     * marks it as having shown its ad.
     */
    private MovieSelectionItem currentSelection = null;
    /**
     * Derived in restoreProgressAndDetail; it chooses the collection type for add and remove
     * requests and is passed to PlaybackSyncManager with every progress sync.
     */
    private boolean isSports;
    //正在加载
    private boolean isLoadingPlayAddress = false;
    /**
     * The three ad controllers are created in showToast, not in the constructor, so showToast must
     * run before any method that touches them, including buildResourceTypeItems, onStop, onResume
     * and onDestroy.
     */
    private StartAdController startAdManager;
    private PlayingAdController middleAdManager;
    private MovieDetailAdPresenter introAdManager;
    /**
     * Current aspect ratio; it starts at Original, can be replaced from stored settings by
     * applyStoredAspectRatio, and is changed and persisted by changeAspectRatio.
     */
    private AspectRatioType aspectRatio = AspectRatioType.Original;
    private Movie movie;
    /**
     * Together with resourceChildName, this forms the "type,child" key used by progressCache and
     * lastSaveKey; both are set by updatePlayingResource and nulled when it receives null.
     */
    private String resourceTypeName = null;

    private String resourceChildName = null;

    /**
     * Last progress value written for the current episode; -1 means nothing has been saved since
     * updatePlayingResource switched episodes, so the next report always saves.
     */
    private long lastSavedPosition = -1;
    // ====================progress begin=====================
    private HashMap<String, MoviePlaybackProgress> progressCache = new HashMap<>();
    /**
     * progressCache maps "type,child" to the stored record for each episode; playbackProgress is
     * the first record loaded, or an empty one, and buildResourceTypeItems writes the resume type,
     * group and child indexes into it.
     */
    private MoviePlaybackProgress playbackProgress;
    // ====================progress end=======================
    private String lastSaveKey = null;

    // ====================Movie resource begin===============================
    private int resourceTypeSelectedIndex = -1;

    /**
     * The resource type selected by saveProgress; the play callback reads its type when preparing
     * mid-roll ads, so a type must be selected before a local address arrives.
     */
    private MovieSelectionTypeItem selectedResourceType = null;

    /**
     * Index into groupItems for the selected group; restoreProgress stores it even when it is out
     * of range, and then selectedGroup stays null.
     */
    private int groupSelectedIndex = -1;

    /**
     * Groups of the currently selected resource type; restoreProgress replaces this list with the
     * type's own group list, so it aliases the items inside resourceTypeItems.
     */
    private List<MovieSelectionGroupItem> groupItems = new ArrayList<>();

    private MovieSelectionGroupItem selectedGroup = null;

    /**
     * Episodes of the selected group; restoreProgress replaces this list with that group's
     * selection list, so indexes such as episodeSelectedIndex are relative to one group of at most
     * 10 items.
     */
    private List<MovieSelectionItem> episodeItems = new ArrayList<>();

    private int episodeSelectedIndex = -1;

    /**
     * Episode at episodeSelectedIndex; it moves on both focus-only and select calls to selectItem.
     */
    private MovieSelectionItem focusedEpisode = null;

    /**
     * Episode last chosen for playback by selectItem with isSelect true; playingEpisodeIndex is
     * its index inside the group list that was shown when it was picked.
     */
    private MovieSelectionItem playingEpisode = null;

    private int playingEpisodeIndex = -1;

    private List<MovieOperationMenuItem> menuItems = new ArrayList<>();

    private List<MovieOperationSpeedItem> speedItems = new ArrayList<>();

    private List<MovieOperationMoreItem> moreItems = new ArrayList<>();
    // 正在收藏
    private boolean isCollecting = false;
    // 正在取消收藏
    private boolean isUncollecting = false;
    // ---- 猜你喜欢 ----
    private List<GuessWhatYouLike> guessList = new ArrayList<>();
    //网络监听
    private NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            log("NetworkUtils onConnected", networkType);
            if (currentNetworkType != null) {
                if (currentNetworkType != NetworkUtils.NetworkType.NETWORK_WIFI && networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {

                }
            }
            // Stores the new type so the next callback can compare against it; onResume seeds the
            // value with the type at registration.
            currentNetworkType = networkType;
        }

        @Override
        public void onDisconnected() {
            log("NetworkUtils onDisconnected");
        }
    };
    private boolean isFirstLoad = false;
    // 开始片断广告监听
    private StartAdController.StartAdListener startAdListener = new StartAdController.StartAdListener() {
        @Override
        public void onAdEnd(MovieSelectionItem item) {
            if (currentSelection != null) {
                currentSelection.setPlayAdSuccess(true);
            }
            // This is the only place where playEpisode's flow reaches startPlayingEpisode, so
            // content playback always waits for the start-ad controller to report the end.
            startPlayingEpisode(item);
        }

        @Override
        public void onChildChanged(MovieStartPlayAdChildItem child) {
            view.showAd(child);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            view.setFavorite(visible);
        }

        @Override
        public void onCountdown(int countDown) {
            view.setEpisodeIndex(countDown);
        }
    };
    // 中途广告监听
    private PlayingAdController.PlayingAdListener middleAdListener = new PlayingAdController.PlayingAdListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            view.setFavorite(visible);
        }

        @Override
        public void onCountdown(int countdown) {
            view.setEpisodeIndex(countdown);
        }

        @Override
        public void onAdStart() {
            view.showEmptyState();
        }

        @Override
        public void onAdEnd(MovieSelectionItem item) {
            view.clearAds();
        }

        @Override
        public void onChildChanged(MoviePlayingAdChildItem child) {
            view.showAd(child);
        }
    };
    // 简介广告监听
    private IntroAdListener introAdListener = new IntroAdListener() {
        @Override
        public void onIntroAdLoaded(MovieDetailIntroductionAdResult result) {
            // A null result leaves whatever intro ad the view already shows in place.
            if (result == null) {
                return;
            }
            view.showIntroAd(result);
        }

        @Override
        public void onIntroAdFinished() {
        }
    };
    // 影片播放回调
    private MovieCacheListener cacheCallback;

    /**
     * The settings store is assigned after view.setPresenter(this), so a view that calls back into
     * the presenter from setPresenter would see settingsStore still null.
     */
    public MoviePlayPresenter(MovieDetailView view, MovieApi movieApi, SettingsStore settingsStore) {
        this.view = view;
        this.movieApi = movieApi;
        this.view.setPresenter(this);
        this.settingsStore = settingsStore;
    }

    /**
     * 加入收藏
     */
    private void addToCollection() {
        // Does nothing until loadMovieDetail has produced a movie.
        if (movie == null) {
            return;
        }

        if (isCollecting) {
            return;
        }
        isCollecting = true;

        AddCollectionRequest req = new AddCollectionRequest();
        req.setTargetId(movie.getMovieId());
        // Example: with isSports true, the request carries the Sports collection type value;
        // otherwise it carries the Movie value.
        req.setType((isSports ? CollectionType.Sports : CollectionType.Movie).getValue());

        movieApi.addCollection(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered before showProgress so that onDestroy can dispose the request
                        // even while the progress dialog is up.
                        addErrorSubscription(d);
                        view.showProgress();
                    }

                    @Override
                    public void onNext(BaseResult<String> response) {
                        // On success, the returned data becomes the collection id. isPlaying and
                        // hideLoading read that id, so the next toggle sends a remove request.
                        if (StringUtils.hasSuccessData(response)) {
                            // 收藏成功
                            if (movie != null) {
                                movie.setCollectionId(response.getData());
                            }

                            view.setAdVisible(true);
                            view.showToastById(R.string.add_collection_succ);
                        } else {
                            view.showResultError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only printed; collection state and the view flag stay as
                        // they were, and the guard is released so the user can retry.
                        e.printStackTrace();
                        view.dismissProgress();
                        isCollecting = false;
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                        isCollecting = false;
                    }

                });
    }

    /**
     * Clears the select flag of the episode that was playing before target, unless target has the
     * same id. It also clears the row at playingEpisodeIndex in the list now shown, but only when
     * that row belongs to the same group as the old episode, and refreshes the row through
     * setBufferedPercent.
     */
    private void deselectPreviousEpisode(MovieSelectionItem target) {
        if (playingEpisode == null) {
            return;
        }

        if (StringUtils.equalsStringNullSafe(playingEpisode.getIdString(), target.getIdString())) {
            return;
        }

        playingEpisode.setSelect(false);

        if (!StringUtils.isValidIndex(playingEpisodeIndex, episodeItems)) {
            return;
        }

        MovieSelectionItem seMovieSelectionItem = episodeItems.get(playingEpisodeIndex);

        // Example: an episode played at index 3 of group "01-10", and the user now shows group
        // "11-20". The row at index 3 has a different group id, so it is left alone and only the
        // old item's own flag was cleared.
        if (StringUtils.equalsStringNullSafe(seMovieSelectionItem.getGroupIdString(), playingEpisode.getGroupIdString())) {

            seMovieSelectionItem.setSelect(false);

            view.setBufferedPercent(playingEpisodeIndex);
        }
    }

    // ---- 猜你喜欢 ----

    private void loadGuessList(String movieId, String source) {
        // unwrapGuessList runs on the IO thread; a non-success result becomes an ApiException,
        // which onError only prints, so guessList keeps its earlier contents.
        movieApi.getGuessWhatYouLike(movieId, source, "")
                .subscribeOn(Schedulers.io())
                .map(response -> unwrapGuessList(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GuessWhatYouLike>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addErrorSubscription(d);
                    }

                    @Override
                    public void onNext(List<GuessWhatYouLike> data) {
                        // Replaces the list the index-based guess handlers use, so indexes the
                        // view reports refer to this list from now on.
                        guessList = data;
                        view.showGuessList(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // ---- Movie detail ----

    private void loadMovieDetail(String movieId) {
        // restoreProgressAndDetail runs in doOnNext before observeOn, so the database work and
        // item building happen on the IO thread, and onNext on the main thread already sees movie,
        // resourceTypeItems and playbackProgress filled in.
        movieApi.getMovieDetail(movieId)
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> restoreProgressAndDetail(movieId, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<MovieDetail>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addErrorSubscription(d);
                    }

                    @Override
                    public void onNext(BaseResult<MovieDetail> response) {
                        // movie is assigned only when the response has success data, the same
                        // check made here, so the non-null use below follows from it.
                        if (StringUtils.hasSuccessData(response)) {
                            view.showMovieInfo(movie);

                            // The same view call that add and remove use after success; true means
                            // the movie already has a collection id.
                            view.setAdVisible(!StringUtils.isEmpty(movie.getCollectionId()));

                            showResourceTypes(resourceTypeItems, playbackProgress);
                        } else {
                            view.showResultError(response);
                            view.refreshPage();
                        }
                    }

                    // Also receives any exception thrown by restoreProgressAndDetail inside
                    // doOnNext, such as a database failure.
                    @Override
                    public void onError(Throwable e) {

                        view.showError(e);
                        view.refreshPage();
                    }

                    // Runs after onNext even when the response was an error, so menus, the guess
                    // list and intro ads load in that case too. buildOperationMenus appends, so
                    // each call to loadMovieDetail adds another full set of menu items.
                    @Override
                    public void onComplete() {
                        applyStoredAspectRatio();
                        buildOperationMenus();
                        // 加载猜你喜欢
                        loadGuessList(movieId, "");

                        // 加载引导广告
                        introAdManager.loadAds();
                    }
                });
    }

    /**
     * Shows the type list and selects the saved type, or type 0 when there is no saved index.
     * Example: a resume index of 2 scrolls the view to 2 through showRetryCount and then calls
     * saveProgress(2, false, progress).
     */
    private void showResourceTypes(List<MovieSelectionTypeItem> resourceTypeItems, MoviePlaybackProgress playbackProgress) {
        view.showSelectionTypes(resourceTypeItems);

        if (playbackProgress != null && playbackProgress.getResourceTypeIndex() >= 0) {
            view.showRetryCount(playbackProgress.getResourceTypeIndex());
        }

        saveProgress(playbackProgress != null && playbackProgress.getResourceTypeIndex() >= 0 ? playbackProgress.getResourceTypeIndex() : 0, false, playbackProgress);
    }

    /**
     * Appends the menu, speed and "more" entries. The selection flag of each entry is computed
     * once here from current state: the aspect ratio, the static PlayerConfig engine and decoder,
     * and the collection state. Only the first entry of each "more" group sets showTitle, so the
     * view can print one heading per group.
     */
    private void buildOperationMenus() {
        // Menu List
        menuItems.add(new MovieOperationMenuItem(MovieOperationMemuType.Playlist)); // playlist
        menuItems.add(new MovieOperationMenuItem(MovieOperationMemuType.Speed));     // speed
        menuItems.add(new MovieOperationMenuItem(MovieOperationMemuType.More));      // more

        // Speed List
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_05));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_075));
        // The 1x entry is the only speed built as selected, matching the s_1 speed applied to the
        // view at the end of this method.
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_1, true));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_15));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_2));

        //More List
        MovieOperationMoreItem collection = new MovieOperationMoreItem(MovieOperationMoreType.Collection, movie != null && StringUtils.isEmpty(movie.getCollectionId()));
        collection.setShowTitle(true);
        collection.setTitle(view.getTitleAt(R.string.collection));
        collection.setSelect(isPlaying());
        moreItems.add(collection);
        // 图像比例
        MovieOperationMoreItem ratio = new MovieOperationMoreItem(MovieOperationMoreType.RatioType);
        ratio.setTitle(view.getTitleAt(R.string.ratio_type_title));
        ratio.setShowTitle(true);
        ratio.setRatioType(AspectRatioType.Original);
        ratio.setSelect(aspectRatio == ratio.getRatioType());
        ratio.setContent(view.getTitleAt(R.string.ratio_type_original));
        moreItems.add(ratio);

        MovieOperationMoreItem ratio1 = new MovieOperationMoreItem(MovieOperationMoreType.RatioType);
        ratio1.setRatioType(AspectRatioType.AdaptScreen);
        ratio1.setSelect(aspectRatio == ratio1.getRatioType());
        ratio1.setContent(view.getTitleAt(R.string.ratio_type_adapt_screen));
        moreItems.add(ratio1);

        // 播放引擎
        MovieOperationMoreItem playerEngine = new MovieOperationMoreItem(MovieOperationMoreType.PlayerEngine);
        playerEngine.setTitle(view.getTitleAt(R.string.player_engine_type_title));
        playerEngine.setShowTitle(true);
        playerEngine.setPlayerManagerType(PlayerManagerType.EXO);
        // Engine and decoder entries compare against the static PlayerConfig values, which
        // playEpisode, changePlayerEngine and changeDecodeType can change later without rebuilding
        // these flags.
        playerEngine.setSelect(PlayerConfig.playerManagerType == playerEngine.getPlayerManagerType());
        playerEngine.setContent(view.getTitleAt(R.string.player_engine_exo));
        moreItems.add(playerEngine);

        MovieOperationMoreItem playerEngine1 = new MovieOperationMoreItem(MovieOperationMoreType.PlayerEngine);
        playerEngine1.setPlayerManagerType(PlayerManagerType.IJK);
        playerEngine1.setSelect(PlayerConfig.playerManagerType == playerEngine1.getPlayerManagerType());
        playerEngine1.setContent(view.getTitleAt(R.string.player_engine_ijk));
        moreItems.add(playerEngine1);

        MovieOperationMoreItem playerEngine2 = new MovieOperationMoreItem(MovieOperationMoreType.PlayerEngine);
        playerEngine2.setPlayerManagerType(PlayerManagerType.ALI);
        playerEngine2.setSelect(PlayerConfig.playerManagerType == playerEngine2.getPlayerManagerType());
        playerEngine2.setContent(view.getTitleAt(R.string.player_engine_ali));
        moreItems.add(playerEngine2);
        // 播放解码方式
        MovieOperationMoreItem decodeType = new MovieOperationMoreItem(MovieOperationMoreType.Decode);
        decodeType.setTitle(view.getTitleAt(R.string.player_decode_type_title));
        decodeType.setShowTitle(true);
        decodeType.setPlayerDecodeType(PlayerDecodeType.Soft);
        decodeType.setSelect(PlayerConfig.playerDecodeType == decodeType.getPlayerDecodeType());
        decodeType.setContent(view.getTitleAt(R.string.player_decode_soft));
        moreItems.add(decodeType);

        MovieOperationMoreItem decodeType1 = new MovieOperationMoreItem(MovieOperationMoreType.Decode);
        decodeType1.setPlayerDecodeType(PlayerDecodeType.Hard);
        decodeType1.setSelect(PlayerConfig.playerDecodeType == decodeType1.getPlayerDecodeType());
        decodeType1.setContent(view.getTitleAt(R.string.player_decode_hard));
        moreItems.add(decodeType1);

        // 默认使用 1 倍速
        view.applySpeedType(MovieOperationSpeedType.s_1);
    }

    /** Unwrap the guess list result; an empty list when the data is null */
    private static List<GuessWhatYouLike> unwrapGuessList(BaseResult result) throws ApiException {
        if (!StringUtils.isSuccess(result)) {
            throw new ApiException(result);
        }
        List data = (List) result.getData();
        return data != null ? data : new ArrayList<>();
    }

    /** Load progress from DB, populate progressCache, build the detail data and determine the resume position */
    private void restoreProgressAndDetail(String movieId, BaseResult response) {
        List<MoviePlaybackProgress> playbackProgresses = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().loadAllMoviePlaybackProgress(MyApplication.getAppUser().getUserId(), movieId);
        if (!StringUtils.isListEmpty(playbackProgresses)) {
            for (MoviePlaybackProgress p : playbackProgresses) {
                // The first record in the order the DAO returns becomes the resume record;
                // playbackProgress is not reset first, so a record left from an earlier call is
                // kept.
                if (playbackProgress == null) {
                    playbackProgress = p;
                }

                // The key joins type and child names with a comma. For example, type "A" and child
                // "05" give "A,05"; two records with the same pair leave only the later one in the
                // map.
                String key = p.getResourceTypeName() + "," + p.getResourceChildName();

                progressCache.put(key, p);
            }
        }

        boolean isExistsCache = true;

        // With no stored record, an empty progress is used and isExistsCache is false, which lets
        // processVipFreeResourceIndex move the starting type.
        if (playbackProgress == null) {
            playbackProgress = new MoviePlaybackProgress();

            isExistsCache = false;
        }
        // ---- Process detail response ----
        firstFreeResourceIndex = -1;
        List<StickerCustom> localStickerList = new ArrayList<>();

        if (StringUtils.hasSuccessData(response)) {
            MovieDetail detail = (MovieDetail) response.getData();
            movie = new Movie(detail);
            if (isSportsPage) {
                isSports = true;
            } else {
                HomeMovieCategoryType movieCategoryType = HomeMovieCategoryType.valueOfValueOrDescription(detail.getCategory());
                isSports = HomeMovieCategoryType.isSportType(movieCategoryType);
            }

            // 保存信息到缓存表
            MovieResourceManager.getInstance().saveMovieToLocal(MyApplication.getAppUser().getUserId(), detail);

            // Besides building the items, this writes the resume indexes into playbackProgress and
            // queues start and mid-roll ads for each resource.
            resourceTypeItems = buildResourceTypeItems(detail, playbackProgress);

            VipPlayQuota.getInstance().loadEverydayPlayList(detail);
        }

        stickerList = localStickerList;

        processVipFreeResourceIndex(isExistsCache);

        loadPlayerSettings();
    }

    /**
     * 没有播放记录时，把资源类型定位到首个非会员资源（会员且仍有剩余额度时除外）。
     */
    private void processVipFreeResourceIndex(boolean isExistsCache) {
        // Returns when the user has a saved record, when the first free type is index 0 (already
        // the default) or -1 (none), or when VIP ads are disabled. Example: with types [VIP, VIP,
        // free], firstFreeResourceIndex is 2; a non-VIP user with no history starts on type 2.
        if (isExistsCache || (firstFreeResourceIndex <= 0) || !MovieResourceManager.getInstance().isVipAdEnabled()) {// 有播放记录，不需要定位
            return;
        }

        // A VIP user is moved to the free type only after the daily quota is used up; with quota
        // left, the index stays as it was.
        if (UserManager.getInstance().isVip()) {
            if (!VipPlayQuota.getInstance().hasRemainingQuota()) {
                playbackProgress.setResourceTypeIndex(firstFreeResourceIndex);
            }
        } else {
            playbackProgress.setResourceTypeIndex(firstFreeResourceIndex);
        }
    }

    /**
     * Reads this user's stored JSON and parses it with Gson; an empty string leaves playerSetting
     * unchanged, and a parse failure is only printed, so applyStoredAspectRatio then has nothing
     * to apply.
     */
    private void loadPlayerSettings() {
        try {
            String jsonSetting = settingsStore.loadPlayerSetting(MyApplication.getAppUser().getUserId());

            if (!StringUtils.isEmpty(jsonSetting)) {
                Type type = new TypeToken<PlayerSettingItem>() {
                }.getType();

                playerSetting = new Gson().fromJson(jsonSetting, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one history record per movie and user: a new record gets the local time as its play
     * time, while an existing one only gets a ServerClock update time. Then it stores the movie
     * and episode name as the last-played item. The empty return lets this run inside an Rx map.
     */
    private String savePlaybackRecord(MovieCacheCallBackItem item) {
        PlaybackRecord playbackRecord = TVLookDatabase.getInstance().getPlaybackRecordDAO().loadPlaybackRecordByMovieId(item.getMovie().getMovieId(), MyApplication.getAppUser().getUserId());

        if (playbackRecord == null) {
            playbackRecord = new PlaybackRecord();

            playbackRecord.setName(item.getMovie().getName());
            playbackRecord.setPlayTime(System.currentTimeMillis());
            playbackRecord.setUserId(MyApplication.getAppUser().getUserId());
            playbackRecord.setMovieId(item.getMovie().getMovieId());
            playbackRecord.setIcon(item.getMovie().getPic());
            playbackRecord.setPlaybackType(PlaybackType.Movie.getValue());

            TVLookDatabase.getInstance().getPlaybackRecordDAO().insertPlaybackRecord(playbackRecord);
        } else {
            playbackRecord.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());

            TVLookDatabase.getInstance().getPlaybackRecordDAO().updateItem(playbackRecord);
        }
        //保存最后一次播放的内容
        LsatPlayItem playItem = new LsatPlayItem();
        playItem.setMovieId(item.getMovie().getMovieId());
        playItem.setName(item.getMovie().getName());
        playItem.setChildName(item.getMovieCacheDetail().getName());

        settingsStore.saveLastPlayItem(MyApplication.getAppUser().getUserId(), new Gson().toJson(playItem));

        return "";
    }

    /**
     * Writes a new settings object that holds only the aspect ratio, so any other field in the
     * stored JSON is replaced; the argument exists only to fit the map call.
     */
    private String saveAspectRatioSetting(String ignored) {
        PlayerSettingItem playerSettingItem = new PlayerSettingItem();
        playerSettingItem.setAspectRatioType(aspectRatio.getValue());
        settingsStore.savePlayerSetting(MyApplication.getAppUser().getUserId(), new Gson().toJson(playerSettingItem));
        return "";
    }

    /**
     * reportPlaybackStats passes its values by position, so the names here do not match its own.
     * Here duration is its watchedDuration, watchedDuration is its playStart, playEnd is its
     * duration, playStart is its currentPosition, progress is its playbackLength, and
     * currentPosition is its adjusted progress.
     */
    private String savePlaybackProgress(long duration, long watchedDuration, long playEnd,
                                        long playStart, long progress, Long currentPosition) {
        String c0 = resourceTypeName + "," + resourceChildName;

        MoviePlaybackProgress p = progressCache.get(c0);

        // A cached record is updated in place and written back; (int) truncates the stored
        // progress value.
        if (p != null) {
            p.setResourceTypeName(resourceTypeName);
            p.setResourceChildName(resourceChildName);
            p.setProgress((int) duration);
            p.setCurrentPosition(currentPosition);
            p.setDuration(watchedDuration);
            p.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
            p.setPlayStartTime(playEnd);
            p.setPlayEndTime(ServerClock.getInstance().getCurrentTimeMillis());
            p.setMovieStartPosition(playStart);
            p.setMovieEndPosition(currentPosition);
            p.setWatchedDuration(progress);

            TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().updateItem(p);
        } else {
            // Not cached yet, so the database is checked before inserting, which keeps one row per
            // user, movie, type and child. movie must already be loaded here.
            MoviePlaybackProgress entity = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().loadMoviePlaybackProgress(MyApplication.getAppUser().getUserId(), movie.getMovieId(), resourceTypeName, resourceChildName);

            if (entity == null) {
                entity = new MoviePlaybackProgress();

                entity.setUserId(MyApplication.getAppUser().getUserId());
                entity.setMovieId(movie.getMovieId());
                entity.setResourceTypeName(resourceTypeName);
                entity.setResourceChildName(resourceChildName);
                entity.setProgress((int) duration);
                entity.setCurrentPosition(currentPosition);
                entity.setDuration(watchedDuration);
                entity.setPlayStartTime(playEnd);
                entity.setPlayEndTime(ServerClock.getInstance().getCurrentTimeMillis());
                entity.setMovieStartPosition(playStart);
                entity.setMovieEndPosition(currentPosition);
                entity.setWatchedDuration(progress);

                TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().insertItem(entity);

                // Reloads the row just inserted by its id string and caches that copy, so later
                // updates work on the stored entity; if the reload finds nothing, the next save
                // inserts again.
                entity = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().loadByIdString(entity.getIdString());

                if (entity != null) {
                    progressCache.put(c0, entity);
                }
            } else {
                progressCache.put(c0, entity);
            }
        }
        log("\u4fdd\u5b58\u4e0a\u4e00\u6b21\u64ad\u653e\u8bb0\u5f55", resourceTypeName, resourceChildName, currentPosition);

        // Runs only when the key changes, that is, when a different episode starts saving.
        // Example: saves under "A,01" and then "A,02" count a VIP play and sync the "A,01" record.
        // The very first save of a page has an empty lastSaveKey and syncs nothing.
        if (!StringUtils.isEmpty(lastSaveKey) && !StringUtils.equalsStringNullSafe(c0, lastSaveKey)) {
            VipPlayQuota.getInstance().recordVipPlay(movie, focusedEpisode);
            MoviePlaybackProgress cacheProgress = progressCache.get(lastSaveKey);
            PlaybackSyncManager.getInstance().syncProgress(isSports, cacheProgress);
            log("*** \u4fdd\u5b58\u5386\u53f2\u8bb0\u5f55\u5230\u8fdc\u7a0b ****", cacheProgress);
        }

        lastSaveKey = c0;

        return "";
    }

    /**
     * Turns each resource into a type item whose episodes are split into groups of 10, named by
     * 1-based ranges. Example with 23 episodes: i=0 gives "01-10"; at i=10, count = min(20, 23)
     * gives "11-20"; at i=20, min(30, 23) gives "21-23".
     */
    private List<MovieSelectionTypeItem> buildResourceTypeItems(MovieDetail detail, MoviePlaybackProgress playbackProgress) {
        List<MovieSelectionTypeItem> items = new ArrayList<>();
        List<MovieDetailResultResources> resources = detail.getResources();

        if (StringUtils.isListEmpty(resources)) {
            return items;
        }

        for (int offset = 0; offset < resources.size(); offset++) {

            MovieDetailResultResources resource = resources.get(offset);

            MovieSelectionTypeItem item = new MovieSelectionTypeItem(resource);
            // Records the index of the type whose name matches the saved type; if several types
            // share the name, the last one wins.
            if (playbackProgress != null && StringUtils.equalsStringNullSafe(item.getType(), playbackProgress.getResourceTypeName())) {
                playbackProgress.setResourceTypeIndex(offset);
            }

            // Only the first non-VIP type is kept, because the field is set only while it is still
            // -1.
            if (!item.isVipResourcesType() && firstFreeResourceIndex == -1) {
                firstFreeResourceIndex = offset;
            }

            if (!StringUtils.isListEmpty(resource.getDataList())) {
                List<MovieSelectionGroupItem> groupItems = new ArrayList<>();

                MovieSelectionGroupItem group = new MovieSelectionGroupItem(item);

                group.setTypeIdString(item.getIdString());
                group.setName(StringUtils.formatWithZeroPadding(1, 2) + "-" + StringUtils.formatWithZeroPadding(Math.min(10, resource.getDataList().size()), 2));
                group.setSelectionList(new ArrayList<>());

                groupItems.add(group);

                int index = 0;

                for (int i = 0; i < resource.getDataList().size(); i++) {

                    MovieDetailResource movieDetailResource = (MovieDetailResource) resource.getDataList().get(i);

                    // index counts items in the current group; on reaching 10 it starts a new
                    // group and resets to 0.
                    if (index >= 10) {
                        group = new MovieSelectionGroupItem(item);

                        int count = Math.min(10 + i, resource.getDataList().size());

                        group.setTypeIdString(item.getIdString());
                        group.setName(StringUtils.formatWithZeroPadding(i + 1, 2) + "-" + StringUtils.formatWithZeroPadding(count, 2));
                        group.setSelectionList(new ArrayList<>());

                        groupItems.add(group);

                        index = 0;
                    }

                    MovieSelectionItem movieSelectionItem = new MovieSelectionItem(movieDetailResource, item);

                    movieSelectionItem.setTypeIdString(group.getTypeIdString());
                    movieSelectionItem.setGroupIdString(group.getIdString());

                    group.getSelectionList().add(movieSelectionItem);

                    index++;
                    // Stores resume indexes relative to the group. Example: if the saved child is
                    // the 13th episode of the matching type, it lands in group 1 with index 2.
                    if (playbackProgress != null
                            && StringUtils.equalsStringNullSafe(item.getType(), playbackProgress.getResourceTypeName())
                            && StringUtils.equalsStringNullSafe(movieSelectionItem.getName(), playbackProgress.getResourceChildName())) {
                        playbackProgress.setResourceGroupIndex(groupItems.size() - 1);
                        playbackProgress.setResourceChildIndex(index - 1);
                    }
                }

                item.setGroupList(groupItems);
            }
            items.add(item);
            // 开始广告
            startAdManager.loadStartAds(resource);

            // 播放中广告
            middleAdManager.loadPlayingAds(resource);
        }

        return items;
    }

    /**
     * Mirrors addToCollection but sends the movie id as a one-element list. On success it empties
     * the collection id so the next toggle adds again.
     */
    private void removeFromCollection() {
        if (movie == null) {
            return;
        }

        if (isUncollecting) {
            return;
        }

        isUncollecting = true;
        RemoveCollectionRequest req = new RemoveCollectionRequest();
        req.setType((isSports ? CollectionType.Sports : CollectionType.Movie).getValue());

        List<String> targetIds = new ArrayList<>();
        targetIds.add(movie.getMovieId());
        req.setTargetId(targetIds);

        movieApi.removeCollection(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addErrorSubscription(d);
                        view.showProgress();
                    }

                    @Override
                    public void onNext(BaseResult<String> response) {
                        if (StringUtils.hasSuccessData(response)) {

                            if (movie != null) {
                                movie.setCollectionId("");
                            }

                            view.setAdVisible(false);

                            view.showToastById(R.string.cancel_collection_succ);
                        } else {
                            view.showResultError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.dismissProgress();
                        isUncollecting = false;
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                        isUncollecting = false;
                    }

                });
    }

    /**
     * No observeOn, so the database writes and the subscriber both stay on the IO thread; failures
     * are only printed.
     */
    private void savePlaybackRecordAsync(MovieCacheCallBackItem item) {
        Observable.just(item)
                .subscribeOn(Schedulers.io())
                .map(i -> savePlaybackRecord(i))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addErrorSubscription(d);
                    }

                    @Override
                    public void onNext(String string) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Persists the current aspectRatio off the main thread; the value is read when
     * saveAspectRatioSetting runs, not when this is called.
     */
    private void saveAspectRatioAsync() {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(i -> saveAspectRatioSetting(i))
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addErrorSubscription(d);
                    }

                    @Override
                    public void onNext(String string) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null type is ignored; otherwise the view is updated at once and the setting saved in the
     * background.
     */
    private void changeAspectRatio(AspectRatioType t) {
        if (t == null) {
            return;
        }
        this.aspectRatio = t;

        view.applyAspectRatio(t);

        saveAspectRatioAsync();
    }

    /**
     * 更新正在播放的选项信息
     */
    private void updatePlayingResource(MovieSelectionItem item) {
        if (item == null) {
            resourceTypeName = null;
            resourceChildName = null;
            return;
        }
        resourceTypeName = item.getResourcesType();
        resourceChildName = item.getName();
        lastSavedPosition = -1;
    }

    /**
     * Changes only when the decoder differs, then replays the current selection through
     * playNextEpisode so the new setting takes effect; choosing the active decoder again does
     * nothing.
     */
    private void changeDecodeType(PlayerDecodeType t) {
        if (t == null) {
            return;
        }

        if (PlayerConfig.playerDecodeType != t) {
            PlayerConfig.playerDecodeType = t;
            // update label
            view.applyDecodeType(t);

            playNextEpisode();
        }
    }

    /**
     * Same rule as the decoder change: the static PlayerConfig is updated, the view label changes
     * and the current selection is replayed, only when the engine differs.
     */
    private void changePlayerEngine(PlayerManagerType t) {
        if (t == null) {
            return;
        }

        if (PlayerConfig.playerManagerType != t) {
            PlayerConfig.playerManagerType = t;

            view.applyPlayerType(t);

            playNextEpisode();
        }
    }

    /**
     * 加载影片播放地址
     */
    private void startPlayingEpisode(MovieSelectionItem selectionItem) {
        // Stays true until the play callback handles a result or error for this address;
        // hasNextEpisode reports this flag.
        isLoadingPlayAddress = true;

        view.resetView();

        MovieCacheCallBackItem cacheCallbackItem = new MovieCacheCallBackItem();
        cacheCallbackItem.setMovie(this.movie);
        StickerCustomChild stickerCustomChild = new StickerCustomChild(selectionItem);

        cacheCallbackItem.setMovieCacheDetail(new MovieCacheDetail(movie.getMovieId(), stickerCustomChild));

        // Kept so resetPlayer can sync a minimal record when the page closes before any progress
        // was saved.
        pendingPlayItem = cacheCallbackItem;

        // Uses whatever cacheCallback is at this moment; after onStop it is null until onResume
        // rebuilds it.
        MovieResourceManager.getInstance().resolveMovieResource(cacheCallbackItem, cacheCallback);

        savePlaybackRecordAsync(cacheCallbackItem);

        // Names switch after the request is issued, so progress reports from here on are saved
        // under the new episode's key.
        updatePlayingResource(selectionItem);
    }

    /**
     * When replaying and a mid-roll is already running, the mid-roll controller takes the item;
     * otherwise the mid-roll is reset and the start-ad controller plays first, and its onAdEnd
     * starts playback.
     */
    private void loadPlayAd(MovieSelectionItem item, boolean isFromNextPlayment) {
        if (isFromNextPlayment && middleAdManager.isPlaying()) {
            middleAdManager.playAd(item);
        } else {
            middleAdManager.reset();

            startAdManager.playAd(currentSelection, item);
        }
    }

    @Override
    public void showEpisodeAt(int episodeIndex) {
        if (!StringUtils.isValidIndex(episodeIndex, guessList)) {
            return;
        }

        isPageDestroyed = true;

        GuessWhatYouLike item = guessList.get(episodeIndex);
        view.showSource(item.getMovieId());
    }

    @Override
    public void resetPlayer() {
        if (!StringUtils.isEmpty(lastSaveKey)) {
            VipPlayQuota.getInstance().recordVipPlay(movie, focusedEpisode);
            MoviePlaybackProgress progress = progressCache.get(lastSaveKey);
            PlaybackSyncManager.getInstance().syncProgress(isSports, progress);
            log("*** \u4fdd\u5b58\u5386\u53f2\u8bb0\u5f55\u5230\u8fdc\u7a0b onBeforeDestroy ****", progress);
        } else if (pendingPlayItem != null && pendingPlayItem.getMovie() != null && pendingPlayItem.getMovieCacheDetail() != null) {
            VipPlayQuota.getInstance().recordVipPlay(movie, focusedEpisode);

            MoviePlaybackProgress progress = new MoviePlaybackProgress();
            progress.setMovieId(pendingPlayItem.getMovie().getMovieId());
            progress.setResourceTypeName(pendingPlayItem.getMovieCacheDetail().getResourcesType());
            progress.setResourceChildName(pendingPlayItem.getMovieCacheDetail().getName());
            progress.setWatchedDuration(1L);
            PlaybackSyncManager.getInstance().syncProgress(isSports, progress);
        }
    }

    @Override
    public void setSpeedIndex(int position) {
        if (!StringUtils.isValidIndex(position, guessList)) {
            return;
        }

        GuessWhatYouLike item = guessList.get(position);
        item.setSelect(false);
        item.setFocus(false);
        view.openPage(position, DefaultListConfig.getDefaultBundle());
    }

    @Override
    public void reportPlaybackStats(long watchedDuration, long playEnd, long progress, long playStart, long playbackLength, long currentPosition, long duration) {
        middleAdManager.tryShowAd(resourceTypeName, playbackLength);

        log("setProgressAndTime", resourceTypeName, resourceChildName, lastSavedPosition, progress, playStart, playbackLength, currentPosition, duration);

        // Zeroes progress unless it is more than 5000 ms below playStart. Example: playStart 3000
        // and progress 0 give a difference of 3000, which becomes 0. playStart 10000 and progress
        // 60000 give -50000, which also becomes 0.
        if (playStart - progress <= 5000) {
            progress = 0;
        }

        // Skips saves within 5000 of the last saved value. Example: last 60000, new 63000 is
        // skipped; 66000 is saved and becomes the new reference.
        if (lastSavedPosition >= 0) {
            if (Math.abs(lastSavedPosition - progress) <= 5000) {
                // don't save 5s
                return;
            }
        }

        lastSavedPosition = progress;

        // 保存播放记录
        if (!StringUtils.isEmpty(resourceTypeName) && !StringUtils.isEmpty(resourceChildName)) {

            log("setProgressAndTime \u5f00\u59cb\u4fdd\u5b58", resourceTypeName, resourceChildName, lastSavedPosition, progress, playStart, playbackLength, currentPosition, duration);

            // p0 is the adjusted progress and becomes the stored current position; see
            // savePlaybackProgress for how the other values map.
            Observable.just(progress)
                    .subscribeOn(Schedulers.io())
                    .map(p0 -> savePlaybackProgress(watchedDuration, playStart, duration, currentPosition, playbackLength, p0))
                    .subscribe(new Observer<String>() {
                        private Disposable disposable;

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                            addErrorSubscription(d);
                        }

                        @Override
                        public void onNext(String string) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // delete removes the finished save from the composite without
                            // disposing anything else, so frequent reports do not grow the set.
                            errorSubscriptions.delete(disposable);
                        }

                        @Override
                        public void onComplete() {
                            errorSubscriptions.delete(disposable);
                        }
                    });
        }
    }

    @Override
    public void setAspectIndex(int listIndex) {
        if (!StringUtils.isValidIndex(listIndex, guessList)) {
            return;
        }
        GuessWhatYouLike item = guessList.get(listIndex);
        item.setSelect(true);
        item.setFocus(true);
        view.openPage(listIndex, DefaultListConfig.getDefaultBundle());
    }

    @Override
    public void showLoading() {
        startAdManager.resumeAd();
        middleAdManager.resumeAd();
    }

    /** Change selected resource type, update group list */
    @Override
    public void saveProgress(int typeIndex, boolean hasFocus, MoviePlaybackProgress progress) {
        if (typeIndex < 0 || typeIndex >= resourceTypeItems.size()) {
            return;
        }
        if (resourceTypeSelectedIndex == typeIndex) {
            return;
        }

        MovieSelectionTypeItem item = resourceTypeItems.get(typeIndex);
        MovieSelectionTypeItem old;
        if (resourceTypeSelectedIndex >= 0 && resourceTypeSelectedIndex < resourceTypeItems.size()) {
            old = resourceTypeItems.get(resourceTypeSelectedIndex);

            old.setSelect(false);
            old.setFocus(false);
            view.showEpisodeCount(resourceTypeSelectedIndex);
        }

        resourceTypeSelectedIndex = typeIndex;

        selectedResourceType = item;

        item.setSelect(true);
        item.setFocus(hasFocus);
        view.showEpisodeCount(typeIndex);
        view.showSelectionGroups(item.getGroupList());

        if (progress != null && progress.getResourceGroupIndex() >= 0) {
            view.setCurrentPosition(progress.getResourceGroupIndex());
        }

        restoreProgress(progress != null && progress.getResourceGroupIndex() >= 0 ? progress.getResourceGroupIndex() : 0, false, progress);
    }

    @Override
    public void hideLoading() {
        if (movie == null) {
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            view.notifyDataChanged();
        } else if (StringUtils.isEmpty(movie.getCollectionId())) {
            addToCollection();
        } else {
            removeFromCollection();
        }
    }

    @Override
    public void showPlayError() {
        MovieDetailIntroductionAdResult ad = introAdManager.getCurrentAd();

        if (ad == null) {
            return;
        }

        InrerstitialAdType adType = InrerstitialAdType.valueOfValue(ad.getType());

        switch (adType) {
            case WebUrl:
                view.showTitle(ad.getLinkAddress());
                break;
            case MovieHead:

                view.showSource(ad.getMovieId());

                break;
            default:
                break;
        }
    }

    @Override
    public void restoreProgress(int groupIndex, boolean hasFocus, MoviePlaybackProgress progress) {
        if (resourceTypeSelectedIndex < 0 || resourceTypeSelectedIndex >= resourceTypeItems.size()) {
            // 不正确的请求
            return;
        }
        MovieSelectionTypeItem typeItem = resourceTypeItems.get(resourceTypeSelectedIndex);
        if (!StringUtils.isListEmpty(groupItems) && groupSelectedIndex >= 0 && groupSelectedIndex < groupItems.size()) {
            MovieSelectionGroupItem groupItem = groupItems.get(groupSelectedIndex);

            // Checking the type as well as the index makes a type switch that keeps the same group
            // number still rebuild the episode list.
            if (groupSelectedIndex == groupIndex && StringUtils.equalsStringNullSafe(typeItem.getType(), groupItem.getResourcesType())) {
                return;
            }

            groupItem.setSelect(false);

            groupItem.setFocus(false);

            view.showProgressAt(groupSelectedIndex);
        }

        groupSelectedIndex = groupIndex;
        selectedGroup = null;
        // groupItems is replaced only after the old group's flags were cleared, because the old
        // index refers to the previous type's list.
        groupItems = typeItem.getGroupList();

        if (StringUtils.isListEmpty(groupItems)) {
            return;
        }
        if (groupIndex < 0 || groupIndex >= groupItems.size()) {
            return;
        }
        MovieSelectionGroupItem groupItem = groupItems.get(groupIndex);
        selectedGroup = groupItem;
        groupItem.setSelect(true);
        groupItem.setFocus(hasFocus);

        view.showProgressAt(groupIndex);

        // Scrolls the view to the group only when the change did not come from focus, so focus
        // moves do not jump the list.
        if (groupItem.isSelect() && !hasFocus) {

            view.setCurrentPosition(groupIndex);
        }

        episodeItems = groupItem.getSelectionList();
        view.showEpisodes(episodeItems);

        if (progress != null && progress.getResourceChildIndex() >= 0) {
            view.setVolumeLevel(progress.getResourceChildIndex());
        }

        if (progress != null && progress.getResourceChildIndex() >= 0) {
            selectItem(progress.getResourceChildIndex(), true, false);
        }
    }

    /**
     * Pairs with onResume. This marks the page destroyed, drops the callback, pauses the
     * mid-roll and removes the network listener. onResume reverses each step.
     */
    @Override
    public void onStop() {
        log("unSubscribe");
        cacheCallback = null;
        isPageDestroyed = true;
        // Only subscriptions is cleared here; requests started through addErrorSubscription keep
        // running across a stop until onDestroy.
        subscriptions.clear();

        startAdManager.updateAdCountdown(currentSelection);
        middleAdManager.pause();

        // remove network listener
        NetworkUtils.unregisterListener(networkListener);
    }

    @Override
    public void setPlayerType(int listIndex) {
        if (!StringUtils.isValidIndex(listIndex, moreItems)) {
            return;
        }
        MovieOperationMoreItem item = moreItems.get(listIndex);

        switch (item.getType()) {
            case Collection: {
                //加入收藏
                hideLoading();
            }
            break;
            case RatioType: {
                changeAspectRatio(item.getRatioType());
            }
            break;
            case PlayerEngine: {
                // 播放引擎
                changePlayerEngine(item.getPlayerManagerType());
            }
            break;
            case Decode: {
                // 解码方式
                changeDecodeType(item.getPlayerDecodeType());
            }
            break;
        }
    }

    @Override
    public void showControls() {
        String title;

        if (movie == null || playingEpisode == null) {
            title = "";
        } else {
            title = buildTitle(movie.getName(), playingEpisode.getResourcesTypeName(), playingEpisode.getName());
        }

        view.showDescription(title);
    }

    /**
     * Resets the item's ad state, makes it the current selection and starts the ad flow; playback
     * itself begins when the start ad ends. If the resource type brings its own player settings,
     * the engine and decoder labels are refreshed.
     */
    public void playEpisode(MovieSelectionItem item) {
        if (movie == null || item == null) {
            return;
        }

        item.setPlayAdSuccess(false);
        item.setAdCountDownSeconds(-1);
        currentSelection = item;

        playAddress = item.getAddress();
        view.showPlayer();

        if (MovieResourceManager.getInstance().applyPlayerSettings(item.getResourcesType())) {
            view.applyPlayerType(PlayerConfig.playerManagerType);
            view.applyDecodeType(PlayerConfig.playerDecodeType);
        }

        loadPlayAd(item, false);
    }

    @Override
    public void setDecodeType(int index) {
        if (!StringUtils.isValidIndex(index, speedItems)) {
            return;
        }
        MovieOperationSpeedItem item = speedItems.get(index);
        view.applySpeedType(item.getType());
    }

    @Override
    public void updateSelection(int listIndex, int childIndex) {
        restoreProgress(listIndex, false, null);

        selectItem(childIndex, true, false);
    }

    @Override
    public void setFullScreenFocus(boolean hasFocus) {
        if (episodeSelectedIndex >= 0 && episodeSelectedIndex < episodeItems.size()) {

            episodeItems.get(episodeSelectedIndex).setFocus(hasFocus);

            view.setBufferedPercent(episodeSelectedIndex);
        }
    }

    /**
     * Restores the aspect ratio read by loadPlayerSettings; without a stored setting, the current
     * value stays.
     */
    public void applyStoredAspectRatio() {
        if (playerSetting == null) {
            return;
        }

        aspectRatio = AspectRatioType.valueOfValue(playerSetting.getAspectRatioType());

        view.applyAspectRatio(aspectRatio);
    }

    @Override
    public void selectItem(int childIndex, boolean isSelect, boolean hasFocus) {

        if (StringUtils.isListEmpty(episodeItems) || childIndex < 0 || childIndex >= episodeItems.size()) {
            return;
        }

        MovieSelectionItem movieSelectionItem = episodeItems.get(childIndex);

        if (isSelect) {
            if (!VipPlayQuota.getInstance().canPlayResource(movie, movieSelectionItem)) {
                view.refreshRecommendations();

                return;
            }
        }

        // 取消上一个选择
        if (episodeSelectedIndex >= 0 && episodeSelectedIndex < episodeItems.size()) {
            MovieSelectionItem old = episodeItems.get(episodeSelectedIndex);

            // The previous row is cleared unless the same index is being re-chosen and it is the
            // focused episode.
            if (!(episodeSelectedIndex == childIndex && focusedEpisode != null && StringUtils.equalsStringNullSafe(focusedEpisode.getIdString(), old.getIdString()))) {
                if (isSelect) {
                    old.setSelect(false);
                }

                old.setFocus(false);

                view.setBufferedPercent(episodeSelectedIndex);
            } else {
                if (isSelect) {
                    // Re-selecting the episode already playing returns early outside full screen;
                    // in full screen it falls through and plays again.
                    if (playingEpisode != null && StringUtils.equalsStringNullSafe(playingEpisode.getIdString(), old.getIdString()) && !view.isFullScreen()) {
                        // 非全屏不需要再次播放
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        episodeSelectedIndex = childIndex;
        focusedEpisode = movieSelectionItem;

        if (isSelect) {
            movieSelectionItem.setSelect(true);
        }
        movieSelectionItem.setFocus(hasFocus);

        view.setBufferedPercent(childIndex);

        // Scrolls the list to the selected row unless the call came from focus.
        if (movieSelectionItem.isSelect() && !hasFocus) {
            view.setVolumeLevel(childIndex);
        }

        if (isSelect) {
            // Must run before playingEpisode is reassigned, because it reads the old playing
            // episode and its index.
            deselectPreviousEpisode(movieSelectionItem);
            playingEpisode = movieSelectionItem;
            playingEpisodeIndex = childIndex;
            if (hasFocus) {
                view.showDescription(buildTitle(movie.getName(), movieSelectionItem.getResourcesTypeName(), movieSelectionItem.getName()));
            }

            playEpisode(movieSelectionItem);
        }
    }

    @Override
    public void setMenuVisible(boolean hasFocus) {
        if (groupSelectedIndex >= 0 && groupSelectedIndex < groupItems.size()) {
            groupItems.get(groupSelectedIndex).setFocus(hasFocus);

            view.showProgressAt(groupSelectedIndex);
        }
    }

    @Override
    public void setLocked(boolean hasFocus) {
        if (resourceTypeSelectedIndex >= 0 && resourceTypeSelectedIndex < resourceTypeItems.size()) {
            resourceTypeItems.get(resourceTypeSelectedIndex).setFocus(hasFocus);

            view.showEpisodeCount(resourceTypeSelectedIndex);
        }
    }

    @Override
    public void showToast(String movieId, boolean isSports) {
        this.isSportsPage = isSports;
        startAdManager = new StartAdController();

        startAdManager.setListener(startAdListener);

        middleAdManager = new PlayingAdController();

        middleAdManager.setListener(middleAdListener);

        introAdManager = new MovieDetailAdPresenter();

        introAdManager.setCallback(introAdListener);

        loadMovieDetail(movieId);
    }

    @Override
    public void onPlaybackStart() {

        if (startAdManager.isPlaying()) {
            if (startAdManager.getCurrentChildItem() == null) {
                return;
            }

            switch (startAdManager.getCurrentChildItem().getAdClickType()) {
                case movie:
                    view.showSource(startAdManager.getCurrentChildItem().getAdClickMovieId());
                    break;
                case web:
                    view.showEpisodeTitle(startAdManager.getCurrentChildItem().getAdClickWebUrl());
                    break;
                default:
                    break;
            }
        } else if (middleAdManager.isPlaying()) {
            if (middleAdManager.getCurrentChildItem() == null) {
                return;
            }

            switch (middleAdManager.getCurrentChildItem().getAdClickType()) {
                case movie:
                    view.showSource(middleAdManager.getCurrentChildItem().getAdClickMovieId());
                    break;
                case web:
                    view.showEpisodeTitle(middleAdManager.getCurrentChildItem().getAdClickWebUrl());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        errorSubscriptions.clear();
        startAdManager.release();
        middleAdManager.release();
        introAdManager.reset();
    }

    @Override
    public void playNextEpisode() {
        if (movie != null) {
            if (currentSelection != null) {
                playAddress = currentSelection.getAddress();
                view.showPlayer();

                loadPlayAd(currentSelection, true);
            }
        }
    }

    @Override
    public void playPreviousEpisode() {
        int resourceTypeChildSelectedIndex = episodeSelectedIndex + 1;

        if (StringUtils.isValidIndex(resourceTypeChildSelectedIndex, episodeItems)) {
            selectItem(resourceTypeChildSelectedIndex, true, true);
        } else {
            int menuSelectedIndex = groupSelectedIndex + 1;
            if (StringUtils.isValidIndex(menuSelectedIndex, groupItems)) {
                restoreProgress(menuSelectedIndex, true, null);
                selectItem(0, true, true);
            } else {
                view.showToastById(R.string.it_is_the_last_episode);
            }
        }
    }

    /**
     * Recreates the play callback, which onStop discards, and re-reads the network type before
     * listening for changes.
     */
    @Override
    public void onResume() {
        isPageDestroyed = false;
        createPlayCallback();
        // Only sets the view's loading flag from the login state.
        onPlaybackFinished();

        currentNetworkType = NetworkUtils.getNetworkType();

        NetworkUtils.registerListener(networkListener);

        // Restarts the mid-roll that onStop paused.
        middleAdManager.restart();
    }

    private void addErrorSubscription(Disposable d) {
        errorSubscriptions.add(d);
    }

    private void log(Object... msg) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), msg);
    }

    /**
     * String concatenation turns any null part into the text "null".
     */
    private String buildTitle(String movieName, String resourceType, String episodeTitle) {
        return movieName + " " + resourceType + " " + episodeTitle;
    }

    /**
     * Results handed to resolvePlay keep arriving after onStop sets cacheCallback to null.
     * isPageDestroyed is what stops them. The address check drops results from an earlier
     * selection.
     */
    private void createPlayCallback() {
        cacheCallback = new MovieCacheListener() {
            @Override
            public void onCacheItemReady(MovieCacheCallBackItem t) {
                if (isPageDestroyed) {
                    log("\u9875\u9762 \u5df2\u7ecf\u9500\u6bc1");
                    return;
                }

                // A result whose address differs from the selection's current address belongs to
                // an earlier selection and is dropped.
                if (!StringUtils.equalsStringNullSafe(playAddress, t.getMovieCacheDetail().getAddress())) {
                    log("\u4e0d\u662f\u540c\u4e00\u4e2a,\u4e0d\u9700\u8981\u5904\u7406 -- ");
                    return;
                }

                MovieCacheDetail cache = t.getMovieCacheDetail();

                // ClientGet resources play the parsed result address; all others play the parse
                // address. The resource manager then appends the VIP suffix.
                String address = StringUtils.equalsStringNullSafe(cache.getAction(), ResourceAction.ClientGet.getValue()) ? cache.getParseAndResultAddress() : cache.getParseAddress();

                String playaddress = MovieResourceManager.getInstance().appendVipSuffix(address, t);

                log("playaddress", playaddress);

                // Local play resumes from the cached position for this "type,name" key, or from 0
                // without one. It sends the address, headers and title to the view and prepares
                // mid-roll ads for the selected type and focused episode.
                if (StringUtils.equalsStringNullSafe(t.getMovieCacheDetail().getPlayType(), PlayType.Local.getValue())) {
                    // 本地播放
                    String cacheKey = t.getMovieCacheDetail().getResourcesType() + "," + t.getMovieCacheDetail().getName();
                    MoviePlaybackProgress playbackProgress = progressCache.get(cacheKey);

                    long progress = playbackProgress != null ? playbackProgress.getCurrentPosition() : 0;

                    // report url
                    view.reportPlayUrl(playaddress, progress, PlayerHeaderProvider.getInstance().getHeaders(t.getMovieCacheDetail().getResourcesType()), buildTitle(movie.getName(), t.getMovieCacheDetail().getResourcesTypeName(), t.getMovieCacheDetail().getName()));

                    middleAdManager.prepare(selectedResourceType.getType(), focusedEpisode);
                } else {
                    // 非本地播放 displayUrl
                    view.showMessage(playaddress);
                }

                // Cleared only after a matching result is handled; dropped results leave the flag
                // set.
                isLoadingPlayAddress = false;
            }

            @Override
            public void onCacheItemError(MovieCacheCallBackItem movieCacheItem, String error) {
                log("error", error);

                // Same checks as the success path, so errors for stale addresses or a destroyed
                // page are ignored.
                if (isPageDestroyed || !StringUtils.equalsStringNullSafe(playAddress, movieCacheItem.getMovieCacheDetail().getAddress())) {
                    return;
                }

                view.showPlayer();
                view.hideControls();

                // Local play shows an address error type; other play types hide the detail
                // instead.
                if (StringUtils.equalsStringNullSafe(movieCacheItem.getMovieCacheDetail().getPlayType(), PlayType.Local.getValue())) {
                    view.showPlayErrorType(MoviePlayerPlayErrorType.getAddressError);
                } else {
                    view.hideDetail();
                }

                isLoadingPlayAddress = false;
            }
        };
    }

    @Override
    public MovieSelectionItem getCurrentSelection() {
        return playingEpisode;
    }

    @Override
    public void hideOperationMenu() {
        view.showNextMovie(movie);
    }

    @Override
    public boolean isPlaying() {
        return movie != null && !StringUtils.isEmpty(movie.getCollectionId());
    }

    @Override
    public List<MovieOperationMenuItem> getMenuItems() {
        // These getters return the presenter's own lists when non-null, so changes the view makes
        // to the items are seen here.
        return StringUtils.nullToEmptyList(menuItems);
    }

    @Override
    public List<MovieOperationSpeedItem> getSpeedItems() {
        return StringUtils.nullToEmptyList(speedItems);
    }

    @Override
    public List<MovieOperationMoreItem> getMoreItems() {
        return StringUtils.nullToEmptyList(moreItems);
    }

    @Override
    public void onPlaybackFinished() {
        view.setLoadingVisible(UserManager.getInstance().isLoggedIn());
    }

    @Override
    public void onPlaybackPause() {
        playNextEpisode();
    }

    @Override
    public List<MovieSelectionGroupItem> getGroupItems() {
        return StringUtils.nullToEmptyList(groupItems);
    }

    @Override
    public boolean hasNextEpisode() {
        return isLoadingPlayAddress;
    }

    @Override
    public void resumePlayback() {
        playNextEpisode();
    }
}
