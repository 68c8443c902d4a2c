/*
 * Drives a sports-match playback page: it loads the match detail, turns its play sources into a
 * three-level type, group and item selection, and plays the chosen item after a pre-roll ad, with
 * a second ad controller that can interrupt playback. Selection runs from selectType to
 * selectGroup to selectItem to playItem, then through switchToItem and the pre-roll listener to
 * playFromItem, whose resolved address comes back through playCallback to the view. These steps
 * share currentAddress, so resolver results for an address that is no longer current are dropped.
 * Progress is cached per source and episode name, written to the local database on an io thread,
 * and uploaded when the source changes or the page is torn down. init must run before onAttach,
 * because onAttach uses the ad controllers that init creates.
 */
package sport.player;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
import com.lorbetro.tv.yiqikantv.bean.enums.InrerstitialAdType;
import com.lorbetro.tv.yiqikantv.bean.enums.ResourceAction;
import com.lorbetro.tv.yiqikantv.mode.LsatPlayItem;
import com.lorbetro.tv.yiqikantv.mode.PlayerSettingItem;
import com.lorbetro.tv.yiqikantv.mode.StickerCustom;
import com.lorbetro.tv.yiqikantv.mode.StickerCustomChild;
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
import com.jaltetor.tv.movie.model.SportDetail;
import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.movie.model.SportSelectionTypeItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;
import com.jaltetor.tv.movie.model.enums.MovieOperationMoreType;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.enums.SportPlayType;
import com.jaltetor.tv.movie.model.enums.SportSourceType;
import com.jaltetor.tv.movie.model.enums.WorldCupMatchStatusType;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.jaltetor.tv.movie.model.result.MoviePlayingAdChildItem;
import com.jaltetor.tv.movie.model.result.MovieStartPlayAdChildItem;
import com.jaltetor.tv.movie.model.result.SportDetailResult;
import com.jaltetor.tv.movie.model.result.SportDetailResultPlaySourceListItem;
import com.jaltetor.tv.movie.model.result.SportDetailResultScheduleSource;
import com.jaltetor.tv.movie.model.result.SportDetailResultUrlInfoListItem;
import com.jaltetor.tv.television.all.R;

import app.config.PlayerConfig;

import app.api.MovieApi;

import app.config.SettingsStore;

import io.reactivex.Observable;
import io.reactivex.Observer;

import common.IntroductionAdController;
import common.PlayingAdController2;
import common.StartPlayAdController;

import io.reactivex.disposables.Disposable;

import callback.MovieCacheListener;
import callback.MovieIntroAdListener;

import app.movie.core.MovieResourceManager;
import app.movie.core.PlayerHeaderProvider;
import app.movie.core.PlaybackSyncManager;
import app.movie.core.VipPlayQuota;

import app.config.ServerClock;
import app.config.UserManager;

import app.ui.DefaultListConfig;

import app.network.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * All page state lives on this one instance; network results that change selection state or call
 * the view are observed on the Android main thread, while database work runs on io threads.
 */
public class SportPlayPresenter implements SportPresenter {

    /**
     * Controller for ads shown during playback; created in init, and its listener pauses the
     * player when one starts.
     */
    private PlayingAdController2 playingAdHelper;
    /**
     * Controller for the introduction ad; its ads are loaded after the match detail completes, and
     * clicks are routed through onIntroAdClick.
     */
    private IntroductionAdController introAdController;

    /**
     * Set to true once a successful detail result is parsed; picks the Sports rather than the
     * Movie collection type in add and remove requests.
     */
    private boolean sportsMode;
    /**
     * Copied from init onto each SportDetail built from a result.
     */
    private boolean enforcedSportType;
    /**
     * True when the schedule source has no play sources or is a Live source; it hides the speed
     * menu, marks items as line addresses and makes checkWorldCupPlayable depend on the match
     * status.
     */
    private boolean allLineAddress;
    /**
     * The first stored progress row for this movie, or a blank one; buildSelectionTypes writes the
     * matching type, group and child indexes into it.
     */
    private MoviePlaybackProgress currentProgress;

    /**
     * Parsed once by loadPlayerSetting; stays null when nothing is stored or parsing fails, and
     * applyAspectRatioSetting then does nothing.
     */
    private PlayerSettingItem playerSetting;
    /**
     * Rebuilt on every onAttach and set to null in onUnsubscribe; playFromItem hands it to the
     * resource resolver.
     */
    private MovieCacheListener playCallback;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Latest network type; read when attaching and updated by networkListener.
     */
    private NetworkUtils.NetworkType networkType;
    /**
     * While true, both resolver callbacks return at once; onUnsubscribe and openGuessMovie set it,
     * onAttach clears it.
     */
    private boolean destroyed = false;
    private List<StickerCustom> stickerCustomList = new ArrayList<>();


    private SportView view;
    private final MovieApi repository;
    private SettingsStore settingStore;

    private StartPlayAdController startAdController;

    private SportDetail sportDetail;

    /**
     * The container that addDisposable fills; onDestroy clears it, and each progress-save observer
     * removes its own disposable when it ends.
     */
    private CompositeDisposable selectIndexes = new CompositeDisposable();
    /**
     * Address of the item last sent to play; both resolver callbacks compare the address of their
     * result with it and ignore any mismatch.
     */
    private String currentAddress;
    /**
     * The request that playFromItem built most recently; onBeforeDestroy falls back to it when no
     * progress was saved.
     */
    private MovieCacheCallBackItem currentCacheItem;
    /**
     * The item that reloadCurrentItem plays again and whose ad-played flag the pre-roll listener
     * sets.
     */
    private SportSelectionItem currentItem;
    /**
     * Set to true when playFromItem starts resolving and back to false when either resolver
     * callback handles the current address.
     */
    private boolean isPlayingAd;
    private AspectRatioType aspectRatio = AspectRatioType.Original;
    /**
     * This field and the next form the progress key; updateCurrentSource sets both, and
     * onProgressChanged saves nothing while either is empty.
     */
    private String resourceTypeName;
    private String resourceChildName;
    /**
     * Position of the last save, or -1 before the first save for the current item; it throttles
     * saves in onProgressChanged.
     */
    private long lastSavedPosition = -1L;
    /**
     * Progress rows keyed as "type,childName", filled from the database at load time and from
     * saveProgress afterwards.
     */
    private HashMap<String, MoviePlaybackProgress> progressCache = new HashMap<>();
    /**
     * Key used by the previous save; a save under a different key uploads history, and
     * onBeforeDestroy uploads when it is set.
     */
    private String lastKey;

    /**
     * The view receives this presenter at once, but no controller exists until init is called.
     */
    public SportPlayPresenter(SportView view, MovieApi repository, SettingsStore settingStore) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
        this.settingStore = settingStore;
    }

    @Override
    public boolean isPlayingAd() {
        return isPlayingAd;
    }

    /**
     * A null or unchanged engine is ignored; otherwise the global player config is changed, the
     * view switches engine and the current item is played again so the new engine takes over.
     */
    private void setPlayerManager(PlayerManagerType type) {
        if (type == null || PlayerConfig.playerManagerType == type) {
            return;
        }
        PlayerConfig.playerManagerType = type;
        view.applyPlayerType(type);
        reloadCurrentItem();
    }

    /**
     * Same pattern as setPlayerManager, for the decode type: null or unchanged values are ignored,
     * and a change replays the current item.
     */
    private void setDecodeType(PlayerDecodeType type) {
        if (type == null || PlayerConfig.playerDecodeType == type) {
            return;
        }
        PlayerConfig.playerDecodeType = type;
        view.applyDecodeType(type);
        reloadCurrentItem();
    }

    /**
     * Reached from the pre-roll listener once its ad ends; marks resolving, shows loading and
     * starts resolving the item's address with playCallback, whose result arrives in
     * onCacheItemReady.
     */
    private void playFromItem(SportSelectionItem item) {
        isPlayingAd = true;
        view.showLoading();
        MovieCacheCallBackItem resutl = new MovieCacheCallBackItem();
        StickerCustomChild scc = new StickerCustomChild(item);
        scc.setResourcesType(item.getResourcesType());
        MovieCacheDetail cacheDetail = new MovieCacheDetail(sportDetail.getMovieId(), scc);
        // Both parsed-address fields are seeded with the raw address; onCacheItemReady later reads
        // one of them, depending on the action.
        cacheDetail.setParseAddress(cacheDetail.getAddress());
        cacheDetail.setParseAndResultAddress(cacheDetail.getAddress());

        resutl.setMovieCacheDetail(cacheDetail);
        currentCacheItem = resutl;

        // Resolution is started before the record is saved and the progress key changes; the
        // record save runs on an io thread.
        MovieResourceManager.getInstance().resolveMovieResource(resutl, playCallback);
        recordPlayback(resutl);
        // Resets lastSavedPosition to -1, so the first progress tick for the new item is always
        // saved.
        updateCurrentSource(item);
    }

    /**
     * With bool false, or when no playing-time ad is showing, the playing-time ad is reset and the
     * pre-roll ad runs from currentItem to item; that ad's finish calls playFromItem. With bool
     * true while a playing-time ad is showing, that ad continues for item. Both callers pass
     * currentItem as item, so the two arguments name the same object.
     */
    private void switchToItem(SportSelectionItem item, boolean bool) {
        if (!bool || !playingAdHelper.isPlayingAd()) {
            playingAdHelper.resetAd();
            startAdController.startAd(currentItem, item);
        } else {
            playingAdHelper.startAd(item);
        }
    }

    /**
     * A new listener is made on each attach; it reads presenter fields when a result arrives, not
     * when it is created.
     */
    private void createPlayCallback() {
        playCallback = new MovieCacheListener() {

            @Override
            public void onCacheItemReady(MovieCacheCallBackItem movieCacheCallBackItem) {
                if (destroyed) {
                    logDebug("页面 已经销毁");
                    // The page is closed
                    return;
                }
                // Ignore results for an address that is no longer the current one
                if (!StringUtils.equalsStringNullSafe(currentAddress, movieCacheCallBackItem.getMovieCacheDetail().getAddress())) {
                    logDebug("不是同一个,不需要处理 -- ");
                    return;
                }

                MovieCacheDetail detail = movieCacheCallBackItem.getMovieCacheDetail();
                // A ClientGet action plays the parse-and-result address; any other action plays
                // the parse address.
                String address = StringUtils.equalsStringNullSafe(detail.getAction(), ResourceAction.ClientGet.getValue()) ?
                        detail.getParseAndResultAddress() : detail.getParseAddress();
                address = MovieResourceManager.getInstance().appendVipSuffix(address, movieCacheCallBackItem);

                logDebug("playaddress", address);

                // Local items go to the in-app player; every other play type is loaded as a web
                // page.
                if (StringUtils.equalsStringNullSafe(movieCacheCallBackItem.getMovieCacheDetail().getPlayType(), PlayType.Local.getValue())) {
                    // Built in the same "type,name" order as the key in saveProgress, so a resumed
                    // episode finds its saved row.
                    String key = movieCacheCallBackItem.getMovieCacheDetail().getResourcesType() + "," + movieCacheCallBackItem.getMovieCacheDetail().getName();
                    MoviePlaybackProgress progress = progressCache.get(key);
                    // Playback starts at the cached position, or at 0 when no row exists for this
                    // key.
                    long savedLocation = progress != null ? progress.getCurrentPosition() : 0;
                    view.playVideo(address, savedLocation, PlayerHeaderProvider.getInstance().getHeaders(movieCacheCallBackItem.getMovieCacheDetail().getResourcesType()), buildTitle(sportDetail.getName(), movieCacheCallBackItem.getMovieCacheDetail().getResourcesTypeName(), movieCacheCallBackItem.getMovieCacheDetail().getName()), allLineAddress);
                    // Gives the playing-time ad the selected type and the selected item so it can
                    // decide when to show.
                    playingAdHelper.bindResource(selectedTypeItem.getType(), selectedItem);
                } else {
                    view.loadWebPage(address);
                }
                // Cleared on both the player and web-page branches.
                isPlayingAd = false;
            }


            @Override
            public void onCacheItemError(MovieCacheCallBackItem movieCacheCallBackItem, String message) {
                logDebug("error", message);
                if (destroyed || !StringUtils.equalsStringNullSafe(currentAddress, movieCacheCallBackItem.getMovieCacheDetail().getAddress())) {
                    // If it is not the same source, error processing is not required
                    return;
                }
                // The player is reset and loading hidden before the error is shown, so no
                // half-started stream stays on screen.
                view.resetPlayer();
                view.hideLoading();
                // Local items show an address error; other play types show the generic play error.
                if (StringUtils.equalsStringNullSafe(movieCacheCallBackItem.getMovieCacheDetail().getPlayType(), PlayType.Local.getValue())) {
                    view.showErrorType(MoviePlayerPlayErrorType.getAddressError);
                } else {
                    view.showPlayError();
                }
                isPlayingAd = false;
            }
        };
    }

    /**
     * Ignores a null ad and otherwise hands the ad to the view; closing needs no action.
     */
    private MovieIntroAdListener introAdListener = new MovieIntroAdListener() {

        @Override
        public void onIntroAdShown(MovieDetailIntroductionAdResult it) {
            if (it == null) {
                return;
            }
            view.showIntroAd(it);
        }

        @Override
        public void onIntroAdClosed() {
        }
    };

    /**
     * Forwards the pre-roll countdown, visibility and ad content to the view.
     */
    private StartPlayAdController.StartPlayAdListener preAdListener = new StartPlayAdController.StartPlayAdListener() {

        @Override
        public void onCountdown(int rest) {
            view.showAdCountdown(rest);
        }

        @Override
        public void onAdVisibilityChanged(boolean isShowing) {
            view.setAdVisible(isShowing);
        }

        @Override
        public void onAdChild(MovieStartPlayAdChildItem it) {
            view.showAd(it);
        }

        // Marks the item that started the ad as having had its ad, then starts resolving the next
        // item; for playItem and reloadCurrentItem both are the same item.
        @Override
        public void onAdFinished(SportSelectionItem nextItem) {
            if (currentItem != null) {
                currentItem.setPlayAdSuccess(true);
            }
            playFromItem(nextItem);
        }
    };

    /**
     * Keeps networkType current; a disconnect is only logged.
     */
    private NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            logDebug("NetworkUtils onConnected", networkType);
            SportPlayPresenter.this.networkType = networkType;
        }

        @Override
        public void onDisconnected() {
            logDebug("NetworkUtils onDisconnected");
        }
    };

    /**
     * A non-empty collection id means the match is collected; with no detail loaded yet it reports
     * false.
     */
    @Override
    public boolean hasCollection() {
        if (sportDetail == null) {
            return false;
        }
        return !StringUtils.isEmpty(sportDetail.getCollectionId());
    }


    /**
     * Built on an io thread in loadProgressAndType; onNext replaces it with an empty list when the
     * match is not over and its sources are not line addresses.
     */
    private List<SportSelectionTypeItem> selectionTypes = new ArrayList<>();
    /**
     * Index of the first source type that is not VIP, or -1 when none is.
     */
    private int firstPlayableIndex = -1;

    /**
     * Pauses the player when a playing-time ad starts and tells the view when it finishes; the
     * view resumes from there.
     */
    private PlayingAdController2.PlayingAdListener playingAdListener = new PlayingAdController2.PlayingAdListener() {
        @Override
        public void onAdVisibilityChanged(boolean isVisible) {
            view.setAdVisible(isVisible);
        }

        @Override
        public void onCountdown(int second) {
            view.showAdCountdown(second);
        }

        @Override
        public void onAdStarted() {
            view.pausePlayer();
        }

        @Override
        public void onAdFinished(SportSelectionItem selItem) {
            view.showAdFinished();
        }

        @Override
        public void onAdChild(MoviePlayingAdChildItem it) {
            view.showAd(it);
        }
    };


    /**
     * Creates the three ad controllers and wires their listeners before loading the detail, since
     * the load results and onAttach use them.
     */
    @Override
    public void init(String movieId, boolean enforcedSportType) {
        this.enforcedSportType = enforcedSportType;

        startAdController = new StartPlayAdController();
        startAdController.setListener(preAdListener);

        playingAdHelper = new PlayingAdController2();
        playingAdHelper.setListener(playingAdListener);


        introAdController = new IntroductionAdController();
        introAdController.setListener(introAdListener);

        loadSportDetail(movieId);
    }

    /**
     * Runs on first attach and again from onResumeActivity; it builds a fresh resolver callback
     * and resumes a playing-time ad that was showing.
     */
    @Override
    public void onAttach() {
        destroyed = false;

        createPlayCallback();
        refreshAdVisibility();

        networkType = NetworkUtils.getNetworkType();
        NetworkUtils.registerNetworkListener(networkListener);

        playingAdHelper.replayIfPlaying();
    }

    /**
     * Requires loadPlayerSetting to have found a setting; the stored aspect-ratio value is mapped
     * to its enum and applied.
     */
    public void applyAspectRatioSetting() {
        if (playerSetting == null) {
            return;
        }
        aspectRatio = AspectRatioType.valueOfValue(playerSetting.getAspectRatioType());
        view.applyAspectRatio(aspectRatio);
    }

    @Override
    public void onDetach() {
    }

    /**
     * Also called from onActivityStop; it sets destroyed so any callback the resolver still holds
     * returns early, pauses the playing-time ad and stops network updates.
     */
    @Override
    public void onUnsubscribe() {
        logDebug("unSubscribe");
        this.playCallback = null;
        destroyed = true;
        disposables.clear();
        playingAdHelper.pause();
        NetworkUtils.unregisterNetworkListener(networkListener);
    }

    /**
     * Cancels both the pre-roll and the playing-time ad.
     */
    @Override
    public void releaseAds() {
        startAdController.cancel();
        playingAdHelper.cancel();
    }

    @Override
    public void refresh() {
        reloadCurrentItem();
    }

    /**
     * With an item playing, the title comes from it. With none, the item at selectionIndex, or 0
     * when nothing is selected, is played first, and the title is built only if that made an item
     * play.
     */
    @Override
    public void updateTitleHint() {
        String titleHint;
        if (sportDetail == null || playingItem == null) {
            titleHint = "";
        } else {
            titleHint = buildTitle(sportDetail.getName(), playingItem.getResourcesTypeName(), playingItem.getName());
        }

        if (playingItem == null) {
            selectItem(Math.max(selectionIndex, 0), true, false);
            // Checked again because selectItem can leave nothing playing: an external-browser
            // item, an empty list or a match that cannot play yet.
            if (playingItem != null) {
                view.updateTitle(buildTitle(sportDetail.getName(), playingItem.getResourcesTypeName(), playingItem.getName()));
            }
        } else {
            view.updateTitle(titleHint);
        }
    }


    /**
     * The group list of the selected type; selectGroup replaces it.
     */
    private List<SportSelectionGroupItem> groupList = new ArrayList<>();
    private SportSelectionGroupItem selectedGroupItem;
    private List<SportSelectionItem> selectionItems = new ArrayList<>();
    private SportSelectionTypeItem selectedTypeItem;
    /**
     * This index and the next two are -1 until the first type, group or item is selected.
     */
    private int selectedTypeIndex = -1;
    private int groupIndex = -1;
    private int selectionIndex = -1;
    /**
     * The item highlighted in the list; it can differ from playingItem when only focus moves.
     */
    private SportSelectionItem selectedItem;

    /**
     * The item last sent to play, and its position in the list shown at that time.
     */
    private SportSelectionItem playingItem;
    private int playingSelectionIndex = -1;

    /**
     * False when nothing is playing; otherwise it reports whether the playing item is a line
     * address.
     */
    @Override
    public boolean isLineAddress() {
        if (playingItem == null) {
            return false;
        }
        return playingItem.isLineAddress();
    }

    /**
     * The playing-time ad is checked on every tick before any throttling. Positions within 5000 ms
     * of the end are saved as 0, so a finished episode restarts. A new save happens only after the
     * position moves more than 5000 ms: with lastSavedPosition 20000, 23000 is skipped and 26000
     * is saved.
     */
    @Override
    public void onProgressChanged(long progress, long bufferProgress, long current, long duration, long watchedDuration, long playPosition, long playUpdateTime) {
        playingAdHelper.checkCanShowAd(resourceTypeName, watchedDuration);

        // Record the progress of the current source and episode
        logDebug("setProgressAndTime", resourceTypeName, resourceChildName, lastSavedPosition, current, duration, watchedDuration, playPosition, playUpdateTime);
        current = duration - current <= 5000 ? 0 : current;
        if (lastSavedPosition >= 0 && Math.abs(lastSavedPosition - current) <= 5000) {
            return;
        }
        lastSavedPosition = current;
        if (StringUtils.isEmpty(resourceTypeName) || StringUtils.isEmpty(resourceChildName)) {
            return;
        }
        logDebug("setProgressAndTime 开始保存", resourceTypeName, resourceChildName, lastSavedPosition, current, duration, watchedDuration, playPosition, playUpdateTime);
        // Observable.just moves the database write onto an io thread; the observer takes its
        // disposable out of the container again when it ends.
        Observable.just(current)
                .subscribeOn(Schedulers.io())
                .map(it -> saveProgress(progress, duration, playUpdateTime, playPosition, watchedDuration, it))
                .subscribe(new Observer<String>() {
                    private Disposable disposable;

                    @Override
                    public void onNext(String it) {

                    }

                    @Override
                    public void onError(Throwable it) {
                        it.printStackTrace();
                        selectIndexes.delete(disposable);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        this.disposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        selectIndexes.delete(disposable);
                    }
                });
    }

    /**
     * which indexes the speed list built by buildOperationMenus; any index outside it is ignored.
     */
    @Override
    public void onSpeedClick(int which) {
        if (!StringUtils.isValidIndex(which, speedItems)) {
            return;
        }
        MovieOperationSpeedItem speedItem = speedItems.get(which);
        view.applySpeedType(speedItem.getType());
    }

    /**
     * A pre-roll ad takes precedence over a playing-time ad; with no current child item, or a
     * click type other than movie or web, nothing happens.
     */
    @Override
    public void onAdClick() {
        if (startAdController.isPlayingAd()) {
            if (startAdController.getCurrentAdChildItem() == null) {
                return;
            }
            switch (startAdController.getCurrentAdChildItem().getAdClickType()) {
                case movie:
                    view.openMovieDetail(startAdController.getCurrentAdChildItem().getAdClickMovieId());
                    break;
                case web:
                    view.openWebPage(startAdController.getCurrentAdChildItem().getAdClickWebUrl());
                    break;
            }
        } else if (playingAdHelper.isPlayingAd()) {
            if (playingAdHelper.getCurrentAdChildItem() == null) {
                return;
            }
            switch (playingAdHelper.getCurrentAdChildItem().getAdClickType()) {
                case movie:
                    view.openMovieDetail(playingAdHelper.getCurrentAdChildItem().getAdClickMovieId());
                    break;
                case web:
                    view.openWebPage(playingAdHelper.getCurrentAdChildItem().getAdClickWebUrl());
                    break;
            }
        }
    }

    /**
     * Does nothing before the detail loads or before any item has played. currentAddress is set
     * again so callbacks for this item are accepted, and switchToItem with true lets a showing
     * playing-time ad continue.
     */
    @Override
    public void reloadCurrentItem() {
        if (sportDetail == null) {
            return;
        }
        if (currentItem == null) {
            return;
        }
        currentAddress = currentItem.getAddress();
        view.resetPlayer();
        switchToItem(currentItem, true);
    }

    /**
     * Moves to the next item, or to the first item of the next group: in a 10-item group at index
     * 9, index 10 is out of range, so group groupIndex+1 is selected and its item 0 plays. After
     * the last group a toast is shown instead.
     */
    @Override
    public void playNext() {
        int currentPosition = selectionIndex + 1;
        if (StringUtils.isValidIndex(currentPosition, selectionItems)) {
            selectItem(currentPosition, true, true);
        } else {
            // Need to switch to the next group
            int currentGroupIndex = groupIndex + 1;
            if (StringUtils.isValidIndex(currentGroupIndex, groupList)) {
                selectGroup(currentGroupIndex, true, null);
                selectItem(0, true, true);
            } else {
                view.showToastById(R.string.it_is_the_last_episode);
            }
        }
    }

    /**
     * Login comes first; with no collection id the match is added, otherwise removed.
     */
    @Override
    public void onCollectClick() {
        if (sportDetail == null) {
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            view.openLogin();
            return;
        }
        if (StringUtils.isEmpty(sportDetail.getCollectionId())) {
            addCollection();
        } else {
            removeCollection();
        }
    }

    /**
     * Movie-head ads open a movie detail and web ads open a web view; other ad types do nothing.
     */
    @Override
    public void onIntroAdClick() {
        MovieDetailIntroductionAdResult item = introAdController.getCurrentAd();
        if (item == null) {
            return;
        }
        switch (InrerstitialAdType.valueOfValue(item.getType())) {
            case MovieHead:
                view.openMovieDetail(item.getMovieId());
                break;
            case WebUrl:
                view.openWebView(item.getLinkAddress());
                break;
        }
    }

    /**
     * Clears the old playing highlight unless nothing is playing or the same item is picked again.
     * The row at playingSelectionIndex is cleared only when it still belongs to the playing item's
     * group, because the list on screen may show another group where that index is a different
     * item.
     */
    private void deselectPrevious(SportSelectionItem selItem) {
        if (playingItem == null) {
            return;
        }
        if (StringUtils.equalsStringNullSafe(playingItem.getIdString(), selItem.getIdString())) {
            return;
        }
        playingItem.setSelect(false);

        if (StringUtils.isValidIndex(playingSelectionIndex, selectionItems)) {
            SportSelectionItem item = selectionItems.get(playingSelectionIndex);
            if (StringUtils.equalsStringNullSafe(item.getGroupIdString(), playingItem.getGroupIdString())) {
                // 需要redraw
                item.setSelect(false);
                view.refreshSelectionItem(playingSelectionIndex);
            }
        }
    }

    /**
     * External-browser items only open their address and never become playingItem. Ad flags are
     * reset so a fresh pre-roll runs, and currentAddress is set before the player is reset so
     * later callbacks match this item.
     */
    private void playItem(SportSelectionItem selItem, int position, boolean focus) {
        if (sportDetail == null || selItem == null) {
            return;
        }
        if (StringUtils.equalsStringNullSafe(selItem.getPlayType(), PlayType.ExternalBrowsers.getValue())) {
            // Open the browser
            view.openWebPage(selItem.getAddress());
            return;
        }
        deselectPrevious(selItem);

        // 这个Item就会保存下来
        playingItem = selItem;
        playingSelectionIndex = position;

        if (focus) {
            view.updateTitle(buildTitle(sportDetail.getName(), selItem.getResourcesTypeName(), selItem.getName()));
        }

        selItem.setPlayAdSuccess(false);
        selItem.setAdCountDownSeconds(-1);
        currentItem = selItem;


        currentAddress = selItem.getAddress();
        view.resetPlayer();
        // When the source type carries its own player settings, the view reapplies the global
        // engine and decode types.
        if (MovieResourceManager.getInstance().applyPlayerSettings(selItem.getResourcesType())) {
            view.applyPlayerType(PlayerConfig.playerManagerType);
            view.applyDecodeType(PlayerConfig.playerDecodeType);
        }
        switchToItem(selItem, false);
    }

    /**
     * A failed result throws ApiException, which reaches the observer's onError; a null data list
     * becomes an empty list.
     */
    private static <T> List<T> toListResult(BaseResult<List<T>> base) throws ApiException {
        if (!StringUtils.isSuccess(base)) {
            throw new ApiException(base);
        }
        List data = (List)base.getData();
        if (data == null) {
            data = new ArrayList();
        }
        return data;
    }

    // 在本地加载播放记录
    private void loadProgressAndType(String movieId, BaseResult detailBase) {
        // Runs on an io thread from doOnNext, before onNext on the main thread. The first stored
        // row becomes currentProgress, and every row is cached under its "type,child" key; with
        // duplicate keys the later row wins.
        List<MoviePlaybackProgress> progressList = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().loadAllMoviePlaybackProgress(MyApplication.getAppUser().getUserId(), movieId);
        if (!StringUtils.isListEmpty(progressList)) {
            for (MoviePlaybackProgress item: progressList) {
                if (currentProgress == null) {
                    currentProgress = item;
                }
                String childKey = item.getResourceTypeName() + "," + item.getResourceChildName();
                progressCache.put(childKey, item);
            }
        }

        // Records whether any progress existed before a blank row is put in its place.
        boolean alreadSave = currentProgress != null;

        currentProgress = currentProgress == null ? new MoviePlaybackProgress() : currentProgress;


        // Find out first playable resource in list
        firstPlayableIndex = -1;
        List<StickerCustom> sticker = new ArrayList<StickerCustom>();
        // Only a successful detail result sets sports mode and builds the selection types.
        if (StringUtils.hasSuccessData(detailBase)) {
            SportDetailResult result = (SportDetailResult) detailBase.getData();
            sportsMode = true;
            selectionTypes = buildSelectionTypes(result, currentProgress);
        }
        stickerCustomList = sticker;
        // Without saved progress, start from the first non-VIP source
        if (!alreadSave && firstPlayableIndex > 0 && MovieResourceManager.getInstance().isVipAdEnabled()) {
            // A VIP user with quota left keeps the default type; a VIP user without quota, or a
            // non-VIP user, starts at the first non-VIP type. With types VIP, VIP, free,
            // firstPlayableIndex is 2.
            if (UserManager.getInstance().isVip()) {
                if (!VipPlayQuota.getInstance().hasRemainingQuota()) {
                    currentProgress.setResourceTypeIndex(firstPlayableIndex);
                }
            } else {
                currentProgress.setResourceTypeIndex(firstPlayableIndex);
            }

        }
        // Player settings are read here, on the io thread, before onComplete applies the aspect
        // ratio.
        loadPlayerSetting();
    }

    /**
     * Called from onComplete of the detail load; it appends the operation menus, the five speeds
     * with 1x marked, and the more-menu entries.
     */
    private void buildOperationMenus() {
        menuItems.add(new MovieOperationMenuItem(MovieOperationMemuType.Playlist));
        // Line addresses get no speed menu.
        if (!allLineAddress) {
            menuItems.add(new MovieOperationMenuItem(MovieOperationMemuType.Speed));
        }
        menuItems.add(new MovieOperationMenuItem(MovieOperationMemuType.More));

        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_05));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_075));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_1, true));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_15));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_2));


        // hasCollect is true when the collection id is empty, that is, not yet collected; the
        // selected flag below comes from hasCollection, which is the opposite once the detail is
        // set.
        boolean hasCollect = sportDetail != null && StringUtils.isEmpty(sportDetail.getCollectionId());
        MovieOperationMoreItem item = new MovieOperationMoreItem(MovieOperationMoreType.Collection, hasCollect);
        item.setShowTitle(true);
        item.setTitle(view.getTitleAt(R.string.collection));
        item.setSelect(hasCollection());
        moreItems.add(item);

        // The first entry of each group carries the group title; the entries after it show only
        // their content. Each entry is selected when it equals the current value.
        item = new MovieOperationMoreItem(MovieOperationMoreType.RatioType);
        item.setTitle(view.getTitleAt(R.string.ratio_type_title));
        item.setShowTitle(true);
        item.setRatioType(AspectRatioType.Original);
        item.setSelect(aspectRatio == item.getRatioType());
        item.setContent(view.getTitleAt(R.string.ratio_type_original));
        moreItems.add(item);

        item = new MovieOperationMoreItem(MovieOperationMoreType.RatioType);
        item.setRatioType(AspectRatioType.AdaptScreen);
        item.setSelect(aspectRatio == item.getRatioType());
        item.setContent(view.getTitleAt(R.string.ratio_type_adapt_screen));
        moreItems.add(item);

        item = new MovieOperationMoreItem(MovieOperationMoreType.PlayerEngine);
        item.setTitle(view.getTitleAt(R.string.player_engine_type_title));
        item.setShowTitle(true);
        item.setPlayerManagerType(PlayerManagerType.EXO);
        item.setSelect(PlayerConfig.playerManagerType == item.getPlayerManagerType());
        item.setContent(view.getTitleAt(R.string.player_engine_exo));
        moreItems.add(item);

        item = new MovieOperationMoreItem(MovieOperationMoreType.PlayerEngine);
        item.setPlayerManagerType(PlayerManagerType.IJK);
        item.setSelect(PlayerConfig.playerManagerType == item.getPlayerManagerType());
        item.setContent(view.getTitleAt(R.string.player_engine_ijk));
        moreItems.add(item);

        item = new MovieOperationMoreItem(MovieOperationMoreType.PlayerEngine);
        item.setPlayerManagerType(PlayerManagerType.ALI);
        item.setSelect(PlayerConfig.playerManagerType == item.getPlayerManagerType());
        item.setContent(view.getTitleAt(R.string.player_engine_ali));
        moreItems.add(item);

        item = new MovieOperationMoreItem(MovieOperationMoreType.Decode);
        item.setTitle(view.getTitleAt(R.string.player_decode_type_title));
        item.setShowTitle(true);
        item.setPlayerDecodeType(PlayerDecodeType.Soft);
        item.setSelect(PlayerConfig.playerDecodeType == item.getPlayerDecodeType());
        item.setContent(view.getTitleAt(R.string.player_decode_soft));
        moreItems.add(item);

        item = new MovieOperationMoreItem(MovieOperationMoreType.Decode);
        item.setPlayerDecodeType(PlayerDecodeType.Hard);
        item.setSelect(PlayerConfig.playerDecodeType == item.getPlayerDecodeType());
        item.setContent(view.getTitleAt(R.string.player_decode_hard));
        moreItems.add(item);


        // Sets the view to 1x, matching the speed entry marked as default above.
        view.applySpeedType(MovieOperationSpeedType.s_1);
    }

    /**
     * Runs on an io thread. An existing record for this user and movie only gets a new update
     * time; otherwise a new record is inserted. The last-played item is then stored as JSON; the
     * empty string return only lets this serve as a map step.
     */
    private String savePlaybackRecord(MovieCacheCallBackItem data) {
        PlaybackRecord record = TVLookDatabase.getInstance().getPlaybackRecordDAO().loadPlaybackRecordByMovieId(data.getMovie().getMovieId(), MyApplication.getAppUser().getUserId());
        if (record == null) {
            record = new PlaybackRecord();

            record.setName(data.getMovie().getName());
            record.setPlayTime(System.currentTimeMillis());
            record.setUserId(MyApplication.getAppUser().getUserId());
            record.setMovieId(data.getMovie().getMovieId());
            record.setIcon(data.getMovie().getPic());
            record.setPlaybackType(PlaybackType.Movie.getValue());

            TVLookDatabase.getInstance().getPlaybackRecordDAO().insertPlaybackRecord(record);
        } else {
            record.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
            TVLookDatabase.getInstance().getPlaybackRecordDAO().updateItem(record);
        }
        LsatPlayItem lsatPlayItem = new LsatPlayItem();
        lsatPlayItem.setMovieId(data.getMovie().getMovieId());
        lsatPlayItem.setName(data.getMovie().getName());
        lsatPlayItem.setChildName(data.getMovieCacheDetail().getName());

        settingStore.saveLastPlayItem(MyApplication.getAppUser().getUserId(), new Gson().toJson(lsatPlayItem));
        return "";
    }

    /**
     * The argument is not read; a new setting holding only the current aspect ratio replaces the
     * stored setting for this user.
     */
    private String savePlayerSettingValue(String settingValue) {
        PlayerSettingItem settingItem = new PlayerSettingItem();
        settingItem.setAspectRatioType(aspectRatio.getValue());
        settingStore.savePlayerSetting(MyApplication.getAppUser().getUserId(), new Gson().toJson(settingItem));
        return "";
    }

    /**
     * Saves the playback record off the main thread; errors are only printed.
     */
    private void recordPlayback(MovieCacheCallBackItem item) {
        Observable.just(item)
                .subscribeOn(Schedulers.io())
                .map(this::savePlaybackRecord)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String it) {
                    }

                    @Override
                    public void onError(Throwable it) {
                        it.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Observable.just("") only carries the write onto an io thread.
     */
    private void persistAspectRatio() {
        // Save to local
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(this::savePlayerSettingValue)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String it) {
                    }

                    @Override
                    public void onError(Throwable it) {
                        it.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    // Save playing progress
    private String saveProgress(long progress, long bufferProgress, long current, long duration, long watchedDuration, Long playPosition) {
        // The key is read from the fields when this runs on the io thread. A cached row is updated
        // in place; otherwise the database is searched, and a found row is only cached this time,
        // so the next save takes the update branch.
        String key = resourceTypeName + "," + resourceChildName;

        MoviePlaybackProgress savedProgress = progressCache.get(key);
        if (savedProgress != null) {
            savedProgress.setResourceTypeName(resourceTypeName);
            savedProgress.setResourceChildName(resourceChildName);
            savedProgress.setProgress((int) progress);
            savedProgress.setCurrentPosition(playPosition);
            savedProgress.setDuration(bufferProgress);

            savedProgress.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());


            savedProgress.setPlayStartTime(current);
            savedProgress.setPlayEndTime(ServerClock.getInstance().getCurrentTimeMillis());
            savedProgress.setMovieStartPosition(duration);
            savedProgress.setMovieEndPosition(playPosition);
            savedProgress.setWatchedDuration(watchedDuration);

            TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().updateItem(savedProgress);
        } else {
            savedProgress = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().loadMoviePlaybackProgress(MyApplication.getAppUser().getUserId(), sportDetail.getMovieId(), resourceTypeName, resourceChildName);
            if (savedProgress == null) {
                savedProgress = new MoviePlaybackProgress();
                savedProgress.setUserId(MyApplication.getAppUser().getUserId());
                savedProgress.setMovieId(sportDetail.getMovieId());
                savedProgress.setResourceTypeName(resourceTypeName);
                savedProgress.setResourceChildName(resourceChildName);
                savedProgress.setProgress((int) progress);
                savedProgress.setCurrentPosition(playPosition);
                savedProgress.setDuration(bufferProgress);

                savedProgress.setPlayStartTime(current);
                savedProgress.setPlayEndTime(ServerClock.getInstance().getCurrentTimeMillis());
                savedProgress.setMovieStartPosition(duration);
                savedProgress.setMovieEndPosition(playPosition);
                savedProgress.setWatchedDuration(watchedDuration);

                TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().insertItem(savedProgress);

                // The inserted row is read back by its id string and that copy is cached, so the
                // next save updates it instead of inserting again.
                MoviePlaybackProgress newest = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO().loadByIdString(savedProgress.getIdString());
                if (newest != null) {
                    progressCache.put(key, newest);
                }

            } else {
                progressCache.put(key, savedProgress);
            }
        }
        logDebug("保存上一次播放记录", resourceTypeName, resourceChildName, playPosition);
        // Switch to another source
        if (!StringUtils.isEmpty(lastKey) && !StringUtils.equalsStringNullSafe(key, lastKey)) {
            MoviePlaybackProgress last = progressCache.get(lastKey);
            PlaybackSyncManager.getInstance().uploadHistory(sportDetail);
            logDebug("*** 保存历史记录到远程 ****", last);
        }
        lastKey = key;
        return "";
    }

    /**
     * With a null item both key parts are cleared, so onProgressChanged stops saving.
     */
    private void updateCurrentSource(SportSelectionItem item) {
        if (item == null) {
            resourceTypeName = resourceChildName = null;
            return;
        }
        resourceTypeName = item.getResourcesType();
        resourceChildName = item.getName();
        lastSavedPosition = -1;
    }

    /**
     * Also sets allLineAddress and, through firstPlayableIndex and currentProgress, the starting
     * position; these are read later on the main thread.
     */
    private List<SportSelectionTypeItem> buildSelectionTypes(SportDetailResult result, MoviePlaybackProgress currentProgress) {
        List<SportSelectionTypeItem> typeList = new ArrayList<>();
        SportDetailResultScheduleSource source = result.getScheduleSource();

        // With no schedule source or no play sources the match is treated as all line addresses
        // and no types are built.
        if (source == null || StringUtils.isListEmpty(source.getPlaySourceList())) {
            allLineAddress = true;
            return typeList;
        }
        boolean isLiveMode = SportSourceType.valueOfValue(source.getSourceType()) == SportSourceType.Live;
        // Outside sources make every item open in an external browser; any other play type plays
        // locally.
        PlayType type = SportPlayType.valueOfValue(source.getPlayType()) == SportPlayType.Outside ? PlayType.ExternalBrowsers : PlayType.Local;

        allLineAddress = isLiveMode;

        List<SportDetailResultPlaySourceListItem> items = source.getPlaySourceList();
        for (int i = 0; i < items.size(); i++) {
            SportDetailResultPlaySourceListItem typeItem = items.get(i);
            SportSelectionTypeItem selTypeItem = new SportSelectionTypeItem(typeItem);

            // The type index is recorded when the type name equals the stored type name.
            if (currentProgress != null && StringUtils.equalsStringNullSafe(selTypeItem.getType(), currentProgress.getResourceTypeName())) {
                currentProgress.setResourceTypeIndex(i);
            }

            if (!selTypeItem.isVipResourcesType() && firstPlayableIndex == -1) {
                firstPlayableIndex = i;
            }

            // A type without URLs keeps no group list.
            if (!StringUtils.isListEmpty(typeItem.getUrlInfoList())) {

                List<SportSelectionGroupItem> groups = new ArrayList<>();
                {
                    // The first group is named from 1 to the smaller of 10 and the URL count: 23
                    // URLs give "01-10", 7 URLs give "01-07".
                    SportSelectionGroupItem firstGroupItem = new SportSelectionGroupItem(selTypeItem);
                    firstGroupItem.setTypeIdString(selTypeItem.getIdString());
                    firstGroupItem.setName(StringUtils.formatWithZeroPadding(1, 2)
                            + "-" + StringUtils.formatWithZeroPadding(Math.min(10, typeItem.getUrlInfoList().size()), 2));
                    firstGroupItem.setSelectionList(new ArrayList<>());
                    groups.add(firstGroupItem);
                }

                int childIndex = 0;
                SportSelectionGroupItem group = groups.get(0);
                for (int ii = 0; ii < typeItem.getUrlInfoList().size(); ii++) {
                    SportDetailResultUrlInfoListItem detailItem = (SportDetailResultUrlInfoListItem) typeItem.getUrlInfoList().get(ii);
                    // After 10 items a new group starts at ii: with 23 URLs, ii=10 gives "11-20"
                    // and ii=20 gives "21-23", since the end is min(30, 23).
                    if (childIndex >= 10) {
                        // Groups hold at most 10 entries each
                        group = new SportSelectionGroupItem(selTypeItem);
                        int count = Math.min(ii + 10, typeItem.getUrlInfoList().size());
                        group.setTypeIdString(selTypeItem.getIdString());
                        group.setName(StringUtils.formatWithZeroPadding(ii + 1, 2) + "-" + StringUtils.formatWithZeroPadding(count, 2));
                        group.setSelectionList(new ArrayList<>());
                        groups.add(group);
                        childIndex = 0;
                    }
                    SportSelectionItem selItem = new SportSelectionItem(detailItem, selTypeItem);
                    selItem.setTypeIdString(group.getTypeIdString());
                    selItem.setGroupIdString(group.getIdString());
                    selItem.setPlayType(type.getValue());
                    selItem.setLineAddress(isLiveMode);
                    // Live items with an empty name get the default line name.
                    if (isLiveMode && StringUtils.isEmpty(selItem.getName())) {
                        selItem.setName(MyApplication.getAppContext().getString(R.string.world_cup_line_default_name));
                    }
                    group.getSelectionList().add(selItem);
                    childIndex++;

                    // Set up playing progress
                    if (currentProgress != null && StringUtils.equalsStringNullSafe(selItem.getName(), currentProgress.getResourceChildName())) {
                        currentProgress.setResourceGroupIndex(groups.size() - 1);
                        currentProgress.setResourceChildIndex(childIndex - 1);
                    }
                }
                selTypeItem.setGroupList(groups);
            }
            typeList.add(selTypeItem);
        }
        return typeList;
    }

    /**
     * An out-of-range or already selected type is ignored, so picking the same type again does not
     * rebuild its groups. The old type is cleared and redrawn, then the groups are shown and the
     * group from progress, or group 0, is selected.
     */
    @Override
    public void selectType(int typeIndex, boolean focus, MoviePlaybackProgress progress) {
        if (typeIndex < 0 || typeIndex >= selectionTypes.size()) {
            return;
        }
        if (selectedTypeIndex == typeIndex) {
            return;
        }

        SportSelectionTypeItem selectedTypeItem = selectionTypes.get(typeIndex);
        if (selectedTypeIndex >= 0 && selectedTypeIndex < selectionTypes.size()) {
            SportSelectionTypeItem curType = selectionTypes.get(selectedTypeIndex);
            curType.setSelect(false);
            curType.setFocus(false);
            view.refreshTypeItem(selectedTypeIndex);
        }
        selectedTypeIndex = typeIndex;
        this.selectedTypeItem = selectedTypeItem;
        selectedTypeItem.setSelect(true);
        selectedTypeItem.setFocus(focus);
        view.refreshTypeItem(typeIndex);

        List<SportSelectionGroupItem> groups = selectedTypeItem.getGroupList();
        view.showSelectionGroups(groups);

        if (progress != null && progress.getResourceGroupIndex() >= 0) {
            view.setSelectedGroup(progress.getResourceGroupIndex());
        }
        int groupIndex = progress != null && progress.getResourceGroupIndex() >= 0 ? progress.getResourceGroupIndex() : 0;
        selectGroup(groupIndex, false, progress);
    }


    /**
     * Needs a selected type. The type check lets a group with the same index but from the previous
     * type's list be reselected after a type switch.
     */
    @Override
    public void selectGroup(int index, boolean focus, MoviePlaybackProgress progress) {
        if (selectedTypeIndex < 0 || selectedTypeIndex >= selectionTypes.size()) {
            return;
        }
        SportSelectionTypeItem typeItem = selectionTypes.get(selectedTypeIndex);
        if (!StringUtils.isListEmpty(groupList) && groupIndex >= 0 && groupIndex < groupList.size()) {
            List<SportSelectionGroupItem> curGroups = groupList;
            SportSelectionGroupItem curGroupItem = curGroups.get(groupIndex);

            if (groupIndex == index && StringUtils.equalsStringNullSafe(typeItem.getType(), curGroupItem.getResourcesType())) {
                return;
            }
            curGroupItem.setSelect(false);
            curGroupItem.setFocus(false);
            view.refreshGroupItem(groupIndex);
        }
        // groupIndex is stored before the range checks, so an out-of-range index leaves it set
        // while selectedGroupItem stays null.
        this.groupIndex = index;
        selectedGroupItem = null;
        groupList = typeItem.getGroupList();
        if (StringUtils.isListEmpty(groupList)) {
            return;
        }

        if (index < 0 || index >= groupList.size()) {
            return;
        }
        SportSelectionGroupItem selectionGroupItem = groupList.get(index);
        this.selectedGroupItem = selectionGroupItem;
        selectionGroupItem.setSelect(true);
        selectionGroupItem.setFocus(focus);
        view.refreshGroupItem(index);
        // The group was just marked selected, so the view scrolls to it only when it is not
        // focused.
        if (selectionGroupItem.isSelect() && !focus) {
            view.setSelectedGroup(index);
        }

        this.selectionItems = selectionGroupItem.getSelectionList();
        view.showSelectionItems(this.selectionItems);
        if (progress != null && progress.getResourceChildIndex() >= 0) {
            view.setSelectedSelection(progress.getResourceChildIndex());
        }

        int foundIndex = progress != null && progress.getResourceChildIndex() >= 0 ? progress.getResourceChildIndex() : -1;

        // Only a stored child index plays an item automatically; otherwise the list is just shown.
        if (foundIndex >= 0) {
            // There is a record of the progress, play it directly
            selectItem(foundIndex, true, false);
        }
    }

    /**
     * Blocks play only for a match that is not over, uses line addresses and is not ongoing, and
     * shows a toast in that case.
     */
    private boolean checkWorldCupPlayable() {
        if (sportDetail != null && !sportDetail.isOverStatus() && (allLineAddress && !WorldCupMatchStatusType.isOngoing(sportDetail.getStatusString()))) {
            view.showToastById(R.string.world_cup_cannot_play_now);
            return false;
        }
        return true;
    }

    /**
     * playItem false only moves focus: the old row keeps its selected flag and the new row is not
     * marked selected.
     */
    @Override
    public void selectItem(int index, boolean playItem, boolean focus) {
        if (!checkWorldCupPlayable()) {
            return;
        }

        if (StringUtils.isListEmpty(selectionItems) || index < 0 || index >= selectionItems.size()) {
            return;
        }
        SportSelectionItem selItem = selectionItems.get(index);

        if (selectionIndex >= 0 && selectionIndex < selectionItems.size()) {
            SportSelectionItem curItem = selectionItems.get(selectionIndex);

            // Taken when a different row is picked or selectedItem no longer matches the row at
            // selectionIndex.
            if (selectionIndex != index || selectedItem == null || !StringUtils.equalsStringNullSafe(selectedItem.getIdString(), curItem.getIdString())) {
                if (playItem) {
                    curItem.setSelect(false);
                }
                curItem.setFocus(false);
                view.refreshSelectionItem(selectionIndex);
            } else {
                // Same item selected again
                if (!playItem) {
                    return;
                }
                if (playingItem != null && StringUtils.equalsStringNullSafe(playingItem.getIdString(), curItem.getIdString()) && !view.isPlayerReady()) {
                    return;
                }
            }

        }

        this.selectionIndex = index;
        this.selectedItem = selItem;

        if (playItem) {
            selItem.setSelect(true);
        }
        selItem.setFocus(focus);
        view.refreshSelectionItem(index);

        if (selItem.isSelect() && !focus) {
            view.setSelectedSelection(index);
        }

        if (playItem) {
            playItem(selItem, index, focus);
        }
    }

    /**
     * These three setters change the focus flag of the current type, group or item and redraw that
     * row; without a current row they do nothing.
     */
    @Override
    public void setTypeFocus(boolean focus) {
        if (selectedTypeIndex >= 0 && selectedTypeIndex < selectionTypes.size()) {
            selectionTypes.get(selectedTypeIndex).setFocus(focus);
            view.refreshTypeItem(selectedTypeIndex);
        }
    }

    @Override
    public void setGroupFocus(boolean focus) {
        if (groupIndex >= 0 && groupIndex < groupList.size()) {
            groupList.get(groupIndex).setFocus(focus);
            view.refreshGroupItem(groupIndex);
        }
    }

    @Override
    public void setSelectionFocus(boolean focus) {
        if (selectionIndex >= 0 && selectionIndex < selectionItems.size()) {
            selectionItems.get(selectionIndex).setFocus(focus);
            view.refreshSelectionItem(selectionIndex);
        }
    }

    /**
     * Dispatches a more-menu entry by its type; an index outside the list is ignored.
     */
    @Override
    public void onMoreItemClick(int which) {
        if (!StringUtils.isValidIndex(which, moreItems)) {
            return;
        }

        MovieOperationMoreItem moreItem = moreItems.get(which);
        switch (moreItem.getType()) {
            case Collection:
                onCollectClick();
                break;
            case RatioType:
                setAspectRatio(moreItem.getRatioType());
                break;
            case Decode:
                setDecodeType(moreItem.getPlayerDecodeType());
                break;
            case PlayerEngine:
                setPlayerManager(moreItem.getPlayerManagerType());
                break;
        }
    }

    /**
     * The group is selected without progress, so nothing plays until the item is selected with
     * play.
     */
    @Override
    public void selectGroupAndItem(int groupIndex, int itemIndex) {
        selectGroup(groupIndex, false, null);
        selectItem(itemIndex, true, false);
    }

    /**
     * Until an item plays, the page shows the match data.
     */
    @Override
    public void onShow() {
        if (this.playingItem == null) {
            view.showMatchData(sportDetail);
        }
    }

    private void logDebug(Object... args) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), args);
    }

    /**
     * Every subscription here goes into selectIndexes, which onDestroy clears.
     */
    private void addDisposable(Disposable disposable) {
        selectIndexes.add(disposable);
    }

    private String buildTitle(String name, String resourceTypeName, String childName) {
        return name + " " + resourceTypeName + " " + childName;
    }

    /**
     * collectPending blocks repeat requests until onComplete or onError resets it. On success the
     * returned id becomes the collection id; a failed result shows its error and still ends in
     * onComplete.
     */
    private void addCollection() {
        if (sportDetail == null) {
            return;
        }
        if (collectPending) {
            return;
        }
        collectPending = true;

        AddCollectionRequest request = new AddCollectionRequest();
        request.setTargetId(sportDetail.getMovieId());
        request.setIsSchedule(1);
        request.setType(sportsMode ? CollectionType.Sports.getValue() : CollectionType.Movie.getValue());

        repository.addCollection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onNext(BaseResult<String> base) {
                        if (StringUtils.hasSuccessData(base)) {
                            if (sportDetail != null) {
                                sportDetail.setCollectionId(base.getData());
                            }

                            view.setCollected(true);
                            view.showToastById(R.string.add_collection_succ);
                        } else {
                            view.showResultError(base);
                        }
                    }

                    @Override
                    public void onError(Throwable it) {
                        it.printStackTrace();
                        view.dismissProgress();
                        collectPending = false;
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);

                        view.showProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                        collectPending = false;
                    }
                });
    }

    /**
     * Sends a one-element id list; success sets the collection id to "", so hasCollection becomes
     * false.
     */
    private void removeCollection() {
        if (sportDetail == null) {
            return;
        }
        if (uncollectPending) {
            return;
        }
        uncollectPending = true;

        RemoveCollectionRequest request = new RemoveCollectionRequest();

        request.setType(sportsMode ? CollectionType.Sports.getValue() : CollectionType.Movie.getValue());

        List<String> ids = new ArrayList<>();
        ids.add(sportDetail.getMovieId());
        request.setTargetId(ids);

        repository.removeCollection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onNext(BaseResult<String> base) {
                        if (StringUtils.hasSuccessData(base)) {
                            if (sportDetail != null) {
                                sportDetail.setCollectionId("");
                            }
                            view.setCollected(false);
                            view.showToastById(R.string.cancel_collection_succ);
                        } else {
                            view.showResultError(base);
                        }
                    }

                    @Override
                    public void onError(Throwable it) {
                        it.printStackTrace();
                        view.dismissProgress();
                        uncollectPending = false;
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);

                        view.showProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                        uncollectPending = false;
                    }
                });
    }

    /**
     * A null type is ignored; otherwise it is applied at once and saved on an io thread.
     */
    private void setAspectRatio(AspectRatioType type) {
        if (type == null) {
            return;
        }
        aspectRatio = type;
        view.applyAspectRatio(type);
        persistAspectRatio();
    }

    /**
     * doOnNext sits before observeOn, so loadProgressAndType does its database work on the io
     * thread and its fields are set before onNext runs on the main thread.
     */
    private void loadSportDetail(String movieId) {
        repository.getSportDetail(movieId)
                .subscribeOn(Schedulers.io())
                .doOnNext(moviePlayResultBaseResult -> loadProgressAndType(movieId, moviePlayResultBaseResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<SportDetailResult>>() {
                    @Override
                    public void onNext(BaseResult<SportDetailResult> it) {
                        if (StringUtils.hasSuccessData(it)) {
                            SportDetailResult result = it.getData();
                            sportDetail = new SportDetail(result);
                            sportDetail.setEnforcedSportType(enforcedSportType);
                            sportDetail.setAllLineAddress(allLineAddress);

                            // A finished match shows its type list when it has types, and also its
                            // item list unless they are line addresses. An unfinished match shows
                            // types only for line addresses; otherwise its types are dropped.
                            boolean showList = false;
                            boolean showTypeList = false;
                            if (sportDetail.isOverStatus()) {
                                if (!StringUtils.isListEmpty(selectionTypes)) {
                                    showTypeList = true;
                                    if (!allLineAddress) {
                                        showList = true;
                                    }
                                }
                            } else {
                                if (!StringUtils.isListEmpty(selectionTypes)) {
                                    if (!allLineAddress) {
                                        stickerCustomList = new ArrayList<>();
                                        selectionTypes = new ArrayList<>();
                                    } else {
                                        showTypeList = true;
                                    }
                                }
                            }
                            sportDetail.setShowSelectionList(showList);
                            sportDetail.setShowSelectionTypeList(showTypeList);

                            view.showMatchDetail(sportDetail);
                            view.setCollected(!StringUtils.isEmpty(sportDetail.getCollectionId()));

                            // currentProgress is cleared first, so applyTypeList starts at type 0
                            // with no stored group or item.
                            currentProgress = null;

                            applyTypeList(selectionTypes, currentProgress);
                        } else {
                            // A failed result or an error closes the page.
                            view.showResultError(it);
                            view.finishPage();
                        }
                    }

                    @Override
                    public void onError(Throwable it) {
                        view.showError(it);
                        view.finishPage();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // Returns when no detail was set, as after a failed result; otherwise the
                    // menus, guess list and intro ads are loaded.
                    @Override
                    public void onComplete() {
                        if (sportDetail == null) {
                            return;
                        }
                        applyAspectRatioSetting();
                        buildOperationMenus();
                        loadGuessList("","");
                        introAdController.loadIntroAds();
                        view.showMatchData(sportDetail);
                    }
                });
    }


    /**
     * Shows the types and selects the stored type, or type 0 when no index is stored.
     */
    private void applyTypeList(List<SportSelectionTypeItem> dataList, MoviePlaybackProgress playbackProgress) {
        view.showSelectionTypes(dataList);
        if (playbackProgress != null && playbackProgress.getResourceTypeIndex() >= 0) {
            view.setSelectedType(playbackProgress.getResourceTypeIndex());
        }
        int selectIndex = playbackProgress != null && playbackProgress.getResourceTypeIndex() >= 0 ? playbackProgress.getResourceTypeIndex() : 0;
        selectType(selectIndex, false, playbackProgress);
    }


    /**
     * Reads the setting only once; a parse error is printed and playerSetting stays null.
     */
    private void loadPlayerSetting() {
        if (playerSetting != null) {
            return;
        }
        try {
            String json = settingStore.getPlayerSetting(MyApplication.getAppUser().getUserId());

            if (!StringUtils.isEmpty(json)) {
                Type type = new TypeToken<PlayerSettingItem>() {
                }.getType();
                playerSetting = new Gson().fromJson(json, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<MovieOperationMenuItem> menuItems = new ArrayList<>();
    private List<MovieOperationSpeedItem> speedItems = new ArrayList<>();
    private List<MovieOperationMoreItem> moreItems = new ArrayList<>();

    /**
     * These getters return an empty list for a null list.
     */
    @Override
    public List<SportSelectionGroupItem> getGroupList() {
        return StringUtils.nullToEmptyList(groupList);
    }

    @Override
    public List<MovieOperationMenuItem> getMenuItems() {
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


    /**
     * Clears the selected and focus flags on an unfocused guess entry; the view then gets that
     * position with the default bundle.
     */
    @Override
    public void onGuessUnfocus(int position) {
        if (!StringUtils.isValidIndex(position, guessList)) {
            return;
        }
        GuessWhatYouLike item = guessList.get(position);
        item.setSelect(false);
        item.setFocus(false);
        view.openPage(position, DefaultListConfig.getDefaultBundle());
    }

    /**
     * Sets both flags on the focused entry, with the same call to the view.
     */
    @Override
    public void onGuessFocus(int position) {
        if (!StringUtils.isValidIndex(position, guessList)) {
            return;
        }
        GuessWhatYouLike item = guessList.get(position);
        item.setSelect(true);
        item.setFocus(true);
        view.openPage(position, DefaultListConfig.getDefaultBundle());
    }

    /**
     * destroyed is set before leaving, so resolver results still arriving for this page are
     * ignored.
     */
    @Override
    public void openGuessMovie(int position) {
        if (!StringUtils.isValidIndex(position, guessList)) {
            return;
        }
        destroyed = true;
        GuessWhatYouLike item = guessList.get(position);
        view.openMovieDetail(item.getMovieId());
    }

    /**
     * Called from onActivityDestroy. If any progress was saved the history is uploaded; otherwise
     * history is uploaded only when an item was resolved with both its movie and detail set.
     */
    @Override
    public void onBeforeDestroy() {
        if (!StringUtils.isEmpty(lastKey)) {
            MoviePlaybackProgress last = progressCache.get(lastKey);
            PlaybackSyncManager.getInstance().uploadHistory(sportDetail);
            logDebug("*** 保存历史记录到远程 onBeforeDestroy ****", last);
        } else if (currentCacheItem != null){
            if (currentCacheItem.getMovie() != null && currentCacheItem.getMovieCacheDetail()!= null) {
                MoviePlaybackProgress progress = new MoviePlaybackProgress();

                progress.setMovieId(currentCacheItem.getMovie().getMovieId());
                progress.setResourceTypeName(currentCacheItem.getMovieCacheDetail().getResourcesType());
                progress.setResourceChildName(currentCacheItem.getMovieCacheDetail().getName());
                progress.setWatchedDuration(1L);

                PlaybackSyncManager.getInstance().uploadHistory(sportDetail);

            }
        }
    }

    /**
     * Only refreshes the login name display from the login state.
     */
    @Override
    public void refreshAdVisibility() {
        view.refreshLoginName(UserManager.getInstance().isLoggedIn());
    }

    @Override
    public SportSelectionItem getPlayingItem() {
        return playingItem;
    }

    private List<GuessWhatYouLike> guessList = new ArrayList<>();

    /**
     * Needs sportDetail set, as onComplete checks before calling it. The list is unpacked on an io
     * thread; a failure is printed and the old list stays.
     */
    private void loadGuessList(String category, String id) {
        repository.getGuessWhatYouLike(category, id, StringUtils.nullToEmpty(sportDetail.getMovieId()))
                .subscribeOn(Schedulers.io())
                .map(SportPlayPresenter::toListResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GuessWhatYouLike>>() {
                    @Override
                    public void onNext(List<GuessWhatYouLike> items) {
                        guessList = items;
                        view.showGuessList(guessList);
                    }

                    @Override
                    public void onError(Throwable it) {
                        it.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Keep add and remove requests from running twice at once.
     */
    private boolean collectPending;
    private boolean uncollectPending;

    /**
     * Called from releaseResources; disposes all subscriptions and releases the three ad
     * controllers.
     */
    @Override
    public void onDestroy() {
        selectIndexes.clear();
        startAdController.release();
        playingAdHelper.release();
        introAdController.release();
    }

    @Override
    public List<SportSelectionGroupItem> getSportGroups() {
        return getGroupList();
    }

    @Override
    public SportSelectionItem getSportSelection() {
        return getPlayingItem();
    }

    /**
     * The lifecycle methods below delegate: resuming attaches again, stopping unsubscribes, and
     * destroy steps upload history and release resources.
     */
    @Override
    public void onResumeActivity() {
        onAttach();
    }

    /**
     * The player was not paused when the page came back, so the current item is played again.
     */
    @Override
    public void resumePlayback() {
        reloadCurrentItem();
    }

    @Override
    public void onActivityStop() {
        onUnsubscribe();
    }

    @Override
    public void onActivityDestroy() {
        onBeforeDestroy();
    }

    @Override
    public void releaseResources() {
        onDestroy();
    }

    /**
     * Back from login: the login state and the current item are refreshed.
     */
    @Override
    public void onReturnFromResult() {
        refreshAdVisibility();
        refresh();
    }

    /**
     * The error, completion, index, volume, size and progress callbacks below forward unchanged to
     * the methods named in their bodies.
     */
    @Override
    public void onPlayErrorClick() {
        reloadCurrentItem();
    }

    @Override
    public void onPlayComplete() {
        playNext();
    }

    @Override
    public void onIndexSelected(int index) {
        onMoreItemClick(index);
    }

    @Override
    public void onVolumeChanged(int index) {
        onSpeedClick(index);
    }

    @Override
    public void onSizeChanged(int groupIndex, int itemIndex) {
        selectGroupAndItem(groupIndex, itemIndex);
    }

    @Override
    public void onProgressUpdate(long progress, long bufferProgress, long current, long duration, long watchedDuration, long playPosition, long playUpdateTime) {
        onProgressChanged(progress, bufferProgress, current, duration, watchedDuration, playPosition, playUpdateTime);
    }

    /**
     * The video frame was clicked: the playing source goes full screen under the match name.
     */
    @Override
    public void onVideoClick() {
        // Nothing happens before the detail loads or while nothing plays.
        if (sportDetail == null || playingItem == null) {
            return;
        }
        view.startPlay(sportDetail.getName());
    }

    /**
     * The match details are already shown on the page; the button has nothing more to open.
     */
    @Override
    public void onDetailClick() {
    }

    /**
     * Only forwards to setTypeFocus.
     */
    @Override
    public void setSelectionTypeFocus(boolean focus) {
        setTypeFocus(focus);
    }

    /**
     * Forwards to openGuessMovie, which leaves this page.
     */
    @Override
    public void onGuessItemClick(int position) {
        openGuessMovie(position);
    }

    /**
     * Forwards to onGuessFocus.
     */
    @Override
    public void onGuessItemSelected(int position) {
        onGuessFocus(position);
    }

    /**
     * The guess row that is about to lose the selection.
     */
    @Override
    public void onGuessItemPreSelect(int position) {
        // Forwards to onGuessUnfocus.
        onGuessUnfocus(position);
    }
}
