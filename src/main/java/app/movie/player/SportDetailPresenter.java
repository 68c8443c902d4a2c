/*
 * Drives a sports-match detail and player page. playUrl creates the start, in-play and
 * introduction ad controllers and fetches the match detail. When the fetch completes, it builds
 * the operation menus, loads recommendations and intro ads, and then either shows the score or
 * plays the match's direct URL. Playback goes from playItem to the start ad, then to
 * MovieResourceManager resolution, whose callback reaches the view's playVideo only while the page
 * is not destroyed and the address still matches playingAddress. Several interface methods do
 * other jobs here: playNext toggles the match's collection, setVolume dispatches More-menu entries
 * and switchEpisode sets the speed. Requests run on the io scheduler and deliver on the Android
 * main thread; playUrl must run before onResume, reloadPlayer, exitPlayer or stopPlayback, which
 * use the ad controllers it creates.
 */
package app.movie.player;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
import com.lorbetro.tv.yiqikantv.bean.enums.InrerstitialAdType;
import com.lorbetro.tv.yiqikantv.bean.enums.ResourceAction;
import com.lorbetro.tv.yiqikantv.mode.PlayerSettingItem;
import com.lorbetro.tv.yiqikantv.mode.StickerCustom;
import com.lorbetro.tv.yiqikantv.mode.db.MovieCacheDetail;
import com.lorbetro.tv.yiqikantv.mode.db.MoviePlaybackProgress;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.enums.PlayType;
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
import com.jaltetor.tv.movie.model.SportDetail;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;
import com.jaltetor.tv.movie.model.enums.MovieOperationMoreType;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.enums.WorldCupMatchStatusType;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.jaltetor.tv.movie.model.result.MoviePlayingAdChildItem;
import com.jaltetor.tv.movie.model.result.MovieStartPlayAdChildItem;
import com.jaltetor.tv.movie.model.result.SportDetailResult;
import com.jaltetor.tv.television.all.R;

import app.config.PlayerConfig;

import app.api.MovieApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.SettingsStore;

import app.ui.DefaultListConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import common.MovieDetailAdPresenter;
import common.PlayingAdController;
import common.StartAdController;

import app.network.ApiException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import callback.IntroAdListener;
import callback.MovieCacheListener;

import app.movie.core.MovieResourceManager;
import app.movie.core.PlaybackSyncManager;
import app.movie.core.PlayerHeaderProvider;

import app.config.UserManager;
import io.reactivex.Observer;
import io.reactivex.Observable;

@Deprecated
public class SportDetailPresenter implements MoviePlayerPresenter {
    /**
     * Cleared in onStop, on its own, apart from the request subscriptions below.
     */
    private CompositeDisposable playDisposables = new CompositeDisposable();
    /**
     * Holds every request and background-save subscription added through trackSubscription.
     * stopPlayback clears it, which disposes them but leaves the container usable for later
     * requests.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until onResume reads the current type. After that, networkListener overwrites it on
     * every connect.
     */
    private NetworkUtils.NetworkType networkType = null;
    /**
     * Set by onStop and cleared by onResume; while it is true, cache listener callbacks are logged
     * and dropped instead of reaching the view.
     */
    private boolean destroyed = false;
    /**
     * Created with their listeners in playUrl and null before it, so every method that touches
     * these three ad controllers needs playUrl to have run first.
     */
    private StartAdController movieStartAd;
    private PlayingAdController movieInsertAd;
    private MovieDetailAdPresenter movieIntroAd;
    private List<StickerCustom> stickers = new ArrayList<>();
    /**
     * Filled on the io thread by restorePlayerSetting during the detail request; stays null when
     * nothing is stored or the stored JSON fails to parse.
     */
    private PlayerSettingItem playerSetting = null;
    private List<MovieSelectionTypeItem> typeList = new ArrayList<>();
    private int lastTypeIndex = -1;
    /**
     * Address of the most recently requested selection. Cache callbacks compare their detail's
     * address with it, so results for an older request are ignored.
     */
    private String playingAddress = null;
    private MovieCacheCallBackItem cacheCallBackItem = null;
    /**
     * Selection last handed to playItem; toggleFavorite replays it, and the start ad receives it
     * alongside the new item.
     */
    private MovieSelectionItem currentSelection = null;
    /**
     * True while the resolution request started by playLocalCache is outstanding; either cache
     * callback clears it, and isPreparing and isPlayerReady report it.
     */
    private boolean playing = false;
    /**
     * In-memory aspect ratio. It starts as Original, is replaced from stored settings by
     * restoreAspectRatio and by the More menu, and is persisted per user by savePlayerSetting.
     */
    private AspectRatioType aspectRatioType = AspectRatioType.Original;
    private String resourcesType = null;
    private String resourceName = null;
    /**
     * Reset to -1 whenever updateCurrentSelection records a non-null selection.
     */
    private long position = -1;
    /**
     * Null until a successful detail response; most actions below return early while it is null.
     */
    private SportDetail sportDetail;
    private MovieCacheListener cacheListener;

    private MoviePlaybackProgress playbackProgress;

    /**
     * Field initializers, including those written below this constructor, run before its body, so
     * all lists and maps exist when setPresenter hands this instance to the view.
     */
    public SportDetailPresenter(MoviePlayerView view, MovieApi api, SettingsStore store) {
        this.view = view;
        this.api = api;
        view.setPresenter(this);
        this.settingStore = store;
    }

    /**
     * Resume positions keyed by resourcesType and name joined with a comma; onCacheItemReady reads
     * it for local play and falls back to 0 when no entry exists.
     */
    private HashMap<String, MoviePlaybackProgress> playbackProgressMap = new HashMap<>();

    private MoviePlayerView view;
    private final MovieApi api;
    private String statusText = null;

    /**
     * Every subscription that should stop with the page goes through here, so stopPlayback can
     * dispose it.
     */
    private void trackSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    private void logDebug(Object... msgs) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), msgs);
    }

    /**
     * Selection state for the type, group and item lists, where -1 means nothing is selected.
     * saveProgress and loadProgress keep typeIndex and groupIndex in step with currentType and
     * currentGroup.
     */
    private int typeIndex = -1;
    private MovieSelectionTypeItem currentType = null;
    private int groupIndex = -1;
    private List<MovieSelectionGroupItem> groupList = new ArrayList<>();
    private MovieSelectionGroupItem currentGroup = null;
    private List<MovieSelectionItem> selectionList = new ArrayList<>();
    private int selectionIndex = -1;
    private MovieSelectionItem previousSelection = null;
    private MovieSelectionItem playingSelection = null;
    private int playingSelectionIndex = -1;

    private SettingsStore settingStore;
    /**
     * Operation menu contents, filled by buildMoreMenus when a detail load completes and returned
     * to the view through the getters below; the view picks entries by index into these lists.
     */
    private List<MovieOperationMenuItem> menuItems = new ArrayList<>();
    private List<MovieOperationSpeedItem> speedItems = new ArrayList<>();
    private List<MovieOperationMoreItem> moreItems = new ArrayList<>();

    /**
     * restorePlayerSetting runs in doOnNext before observeOn, so stored settings are read on the
     * io thread and are in place before onComplete applies them on the main thread.
     */
    private void loadSportDetail(String remoteId) {
        api.getSportDetail(remoteId)
                .subscribeOn(Schedulers.io())
                .doOnNext(this::restorePlayerSetting)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<SportDetailResult>>() {
                    @Override
                    public void onNext(BaseResult<SportDetailResult> result) {
                        // A successful result is wrapped in SportDetail; the player controls are
                        // shown only when the match already has a collection id.
                        if (StringUtils.hasSuccessData(result)) {
                            sportDetail = new SportDetail(result.getData());
                            view.showSportDetail(sportDetail);
                            view.showPlayerControls(!StringUtils.isEmpty(sportDetail.getCollectionId()));
                            // Shows the type list and selects a type; with an empty typeList,
                            // saveProgress rejects every index and returns at once.
                            applyPlaybackProgress(typeList, playbackProgress);
                        } else {
                            // After a failed result, onComplete still runs. On a first load,
                            // sportDetail is null there, so it restores the ratio, builds the
                            // menus and loads intro ads, while loadGuessList and playDirectUrl
                            // return early.
                            view.showResultError(result);
                            view.showPlayerReady();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable);
                        view.showPlayerReady();
                    }

                    @Override
                    public void onComplete() {
                        // The ratio is restored before buildMoreMenus because the two ratio
                        // entries mark themselves selected by comparing with aspectRatioType.
                        restoreAspectRatio();
                        buildMoreMenus();
                        loadGuessList("", "");
                        movieIntroAd.loadAds();
                        // isLive is true when the match is not ongoing. A match that is not
                        // ongoing shows its score; an ongoing one starts its direct URL.
                        if (isLive()) {
                            view.showSportScore(sportDetail);
                        } else {
                            playDirectUrl();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        trackSubscription(disposable);
                    }
                });
    }

    /**
     * Wraps the match's play URL in a new selection, used as both address and parse address, and
     * sends it through playItem. With no detail or an empty URL, nothing plays.
     */
    private void playDirectUrl() {
        if (sportDetail == null || StringUtils.isEmpty(sportDetail.getPlayUrl())) {
            return;
        }
        MovieSelectionItem selection = new MovieSelectionItem();
        selection.setAddress(sportDetail.getPlayUrl());
        selection.setParseAddress(sportDetail.getPlayUrl());
        playItem(selection);
    }

    /**
     * A saved type index of zero or more goes to setTotalDuration and saveProgress. A null
     * progress or a negative index selects type 0 without the setTotalDuration call.
     */
    private void applyPlaybackProgress(List<MovieSelectionTypeItem> typeList, MoviePlaybackProgress progress) {
        view.showSelectionTypes(typeList);
        if (progress != null && progress.getResourceTypeIndex() >= 0) {
            view.setTotalDuration(progress.getResourceTypeIndex());
        }
        saveProgress(progress != null && progress.getResourceTypeIndex() >= 0 ? progress.getResourceTypeIndex() : 0, false, progress);
    }

    /**
     * Each call appends to the three lists without clearing them, so a second call would list
     * every entry twice. Only the first entry of each More group gets a shown title, which puts
     * the rows under one heading.
     */
    private void buildMoreMenus() {
        menuItems.add(new MovieOperationMenuItem(MovieOperationMemuType.More));

        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_05));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_075));
        // Normal speed is the entry created as selected, and the last line of this method sets the
        // same speed on the view so the two agree.
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_1, true));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_15));
        speedItems.add(new MovieOperationSpeedItem(MovieOperationSpeedType.s_2));

        // The flag passed with the Collection entry is true when a detail exists but has no
        // collection id. Its selected state comes from isPlaying, which is true once a collection
        // id is set.
        boolean isUncollected = sportDetail != null && StringUtils.isEmpty(sportDetail.getCollectionId());
        MovieOperationMoreItem sportDetail = new MovieOperationMoreItem(MovieOperationMoreType.Collection, isUncollected);
        sportDetail.setShowTitle(true);
        // formatDuration is given string resource ids here, and its result is used as the entry's
        // title or content text.
        sportDetail.setTitle(view.formatDuration(R.string.collection));
        sportDetail.setSelect(isPlaying());
        moreItems.add(sportDetail);

        MovieOperationMoreItem movieOperationMoreItem = new MovieOperationMoreItem(MovieOperationMoreType.RatioType);
        movieOperationMoreItem.setTitle(view.formatDuration(R.string.ratio_type_title));
        movieOperationMoreItem.setShowTitle(true);
        movieOperationMoreItem.setRatioType(AspectRatioType.Original);
        // Each option is marked selected when it equals the current value at build time:
        // aspectRatioType for ratio entries, and the static PlayerConfig values for engine and
        // decode entries.
        movieOperationMoreItem.setSelect(aspectRatioType == movieOperationMoreItem.getRatioType());
        movieOperationMoreItem.setContent(view.formatDuration(R.string.ratio_type_original));
        moreItems.add(movieOperationMoreItem);

        MovieOperationMoreItem movieOperationMoreItem2 = new MovieOperationMoreItem(MovieOperationMoreType.RatioType);
        movieOperationMoreItem2.setRatioType(AspectRatioType.AdaptScreen);
        movieOperationMoreItem2.setSelect(aspectRatioType == movieOperationMoreItem2.getRatioType());
        movieOperationMoreItem2.setContent(view.formatDuration(R.string.ratio_type_adapt_screen));
        moreItems.add(movieOperationMoreItem2);

        MovieOperationMoreItem movieOperationMoreItem3 = new MovieOperationMoreItem(MovieOperationMoreType.PlayerEngine);
        movieOperationMoreItem3.setTitle(view.formatDuration(R.string.player_engine_type_title));
        movieOperationMoreItem3.setShowTitle(true);
        movieOperationMoreItem3.setPlayerManagerType(PlayerManagerType.EXO);
        movieOperationMoreItem3.setSelect(PlayerConfig.playerManagerType == movieOperationMoreItem3.getPlayerManagerType());
        movieOperationMoreItem3.setContent(view.formatDuration(R.string.player_engine_exo));
        moreItems.add(movieOperationMoreItem3);

        MovieOperationMoreItem movieOperationMoreItem4 = new MovieOperationMoreItem(MovieOperationMoreType.PlayerEngine);
        movieOperationMoreItem4.setPlayerManagerType(PlayerManagerType.IJK);
        movieOperationMoreItem4.setSelect(PlayerConfig.playerManagerType == movieOperationMoreItem4.getPlayerManagerType());
        movieOperationMoreItem4.setContent(view.formatDuration(R.string.player_engine_ijk));
        moreItems.add(movieOperationMoreItem4);

        MovieOperationMoreItem movieOperationMoreItem5 = new MovieOperationMoreItem(MovieOperationMoreType.PlayerEngine);
        movieOperationMoreItem5.setPlayerManagerType(PlayerManagerType.ALI);
        movieOperationMoreItem5.setSelect(PlayerConfig.playerManagerType == movieOperationMoreItem5.getPlayerManagerType());
        movieOperationMoreItem5.setContent(view.formatDuration(R.string.player_engine_ali));
        moreItems.add(movieOperationMoreItem5);

        MovieOperationMoreItem movieOperationMoreItem6 = new MovieOperationMoreItem(MovieOperationMoreType.Decode);
        movieOperationMoreItem6.setTitle(view.formatDuration(R.string.player_decode_type_title));
        movieOperationMoreItem6.setShowTitle(true);
        movieOperationMoreItem6.setPlayerDecodeType(PlayerDecodeType.Soft);
        movieOperationMoreItem6.setSelect(PlayerConfig.playerDecodeType == movieOperationMoreItem6.getPlayerDecodeType());
        movieOperationMoreItem6.setContent(view.formatDuration(R.string.player_decode_soft));
        moreItems.add(movieOperationMoreItem6);

        MovieOperationMoreItem movieOperationMoreItem7 = new MovieOperationMoreItem(MovieOperationMoreType.Decode);
        movieOperationMoreItem7.setPlayerDecodeType(PlayerDecodeType.Hard);
        movieOperationMoreItem7.setSelect(PlayerConfig.playerDecodeType == movieOperationMoreItem7.getPlayerDecodeType());
        movieOperationMoreItem7.setContent(view.formatDuration(R.string.player_decode_hard));
        moreItems.add(movieOperationMoreItem7);

        view.setPlaybackSpeed(MovieOperationSpeedType.s_1);
    }

    /**
     * A non-success result becomes an ApiException, so the map step routes it to onError. A
     * success with null data becomes an empty list, so onNext never receives null.
     */
    private static List<GuessWhatYouLike> extractListData(BaseResult<List<GuessWhatYouLike>> result) throws ApiException {
        if (!StringUtils.isSuccess(result)) {
            throw new ApiException(result);
        }
        List<GuessWhatYouLike> list = result.getData();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Replaced on each successful recommendation load; selectItem, selectGroup and switchLine
     * index into it and ignore out-of-range positions.
     */
    private List<GuessWhatYouLike> guessList = new ArrayList<>();

    private void loadGuessList(String categoryId, String count) {
        if (sportDetail == null) {
            return;
        }
        // A null remote id is sent as an empty string. Failures are only printed and leave the
        // previous list in place.
        api.getGuessWhatYouLike(categoryId, count, StringUtils.nullToEmpty(sportDetail.getRemoteId()))
                .subscribeOn(Schedulers.io())
                .map(SportDetailPresenter::extractListData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GuessWhatYouLike>>() {
                    @Override
                    public void onNext(List<GuessWhatYouLike> list) {
                        guessList = list;
                        view.showRecommendations(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        trackSubscription(disposable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void selectItem(int index) {
        // Out-of-range indexes do nothing; otherwise the chosen recommendation's movie id goes to
        // showSourceName.
        if (!StringUtils.isValidIndex(index, guessList)) {
            return;
        }
        destroyed = true;
        GuessWhatYouLike item = guessList.get(index);
        view.showSourceName(item.getMovieId());
    }

    @Override
    public void selectGroup(int index) {
        // Clears the item's select and focus flags, then navigates to its position with the
        // default list bundle; switchLine below does the same but sets both flags.
        if (!StringUtils.isValidIndex(index, guessList)) {
            return;
        }
        GuessWhatYouLike item = guessList.get(index);
        item.setSelect(false);
        item.setFocus(false);
        view.navigate(index, DefaultListConfig.getDefaultBundle());
    }

    @Override
    public void switchLine(int index) {
        if (!StringUtils.isValidIndex(index, guessList)) {
            return;
        }
        GuessWhatYouLike item = guessList.get(index);
        item.setSelect(true);
        item.setFocus(true);
        view.navigate(index, DefaultListConfig.getDefaultBundle());
    }

    @Override
    public void reloadPlayer() {
        // Resumes both ad controllers, which exist only after playUrl.
        movieStartAd.resumeAd();
        movieInsertAd.resumeAd();
    }

    /**
     * Guard flags that let only one add request and one remove request run at a time; each is set
     * before subscribing and cleared in onError or onComplete.
     */
    private boolean collectPending = false;
    private boolean uncollectPending = false;

    private void addCollection() {
        if (sportDetail == null) {
            return;
        }
        if (collectPending) {
            return;
        }
        collectPending = true;
        AddCollectionRequest addCollectionRequest = new AddCollectionRequest();
        // The request asks for a sports collection of this match's remote id, with schedule flag
        // 1.
        addCollectionRequest.setTargetId(sportDetail.getRemoteId());
        addCollectionRequest.setIsSchedule(1);
        addCollectionRequest.setType(CollectionType.Sports.getValue());
        api.addCollection(addCollectionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        // The returned data becomes the collection id, which makes isPlaying true
                        // and makes the next playNext call remove the collection.
                        if (StringUtils.hasSuccessData(baseResult)) {
                            if (sportDetail != null) {
                                sportDetail.setCollectionId(baseResult.getData());
                            }
                            view.showPlayerControls(true);
                            view.showToastById(R.string.add_collection_succ);
                        } else {
                            view.showResultError(baseResult);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        view.dismissProgress();
                        collectPending = false;
                    }

                    // Progress appears when the request starts and is dismissed in both onError
                    // and onComplete.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        trackSubscription(disposable);
                        view.showProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                        collectPending = false;
                    }
                });
    }

    private void removeCollection() {
        if (sportDetail == null) {
            return;
        }
        if (uncollectPending) {
            return;
        }
        uncollectPending = true;
        RemoveCollectionRequest removeCollectionRequest = new RemoveCollectionRequest();
        removeCollectionRequest.setType(CollectionType.Sports.getValue());
        List<String> targetIds = new ArrayList<>();
        // Removal takes a list of target ids; here the list holds only this match.
        targetIds.add(sportDetail.getRemoteId());
        removeCollectionRequest.setTargetId(targetIds);
        api.removeCollection(removeCollectionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if (StringUtils.hasSuccessData(baseResult)) {
                            if (sportDetail != null) {
                                // An empty collection id turns isPlaying back to false and makes
                                // the next playNext add the match again.
                                sportDetail.setCollectionId("");
                            }
                            view.showPlayerControls(false);
                            view.showToastById(R.string.cancel_collection_succ);
                        } else {
                            view.showResultError(baseResult);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        view.dismissProgress();
                        uncollectPending = false;
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        trackSubscription(disposable);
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
     * Selects a type. Out-of-range or already-selected indexes are ignored; otherwise the old type
     * is deselected and redrawn, the new one is selected, and its groups are shown. A group is
     * then chosen from the progress, or 0 without it. Example: with typeIndex 1 and index 2, row 1
     * is unselected, row 2 is selected, and loadProgress gets the saved group index.
     */
    @Override
    public void saveProgress(int index, boolean focus, MoviePlaybackProgress movePlaybackProgress) {
        if (index < 0 || index >= typeList.size()) {
            return;
        }
        // Returning on the same index keeps the current group and item selection intact.
        if (typeIndex == index) {
            return;
        }
        MovieSelectionTypeItem selected = typeList.get(index);

        if (typeIndex >= 0 && typeIndex < typeList.size()) {
            MovieSelectionTypeItem previous = typeList.get(typeIndex);
            previous.setSelect(false);
            previous.setFocus(false);
            // setVolumeLevel receives the index of the type row whose state changed, here the
            // deselected one, so the view can redraw it.
            view.setVolumeLevel(typeIndex);
        }

        typeIndex = index;
        currentType = selected;
        selected.setSelect(true);
        selected.setFocus(focus);
        view.setVolumeLevel(index);
        view.showSelectionGroups(selected.getGroupList());
        if (movePlaybackProgress != null && movePlaybackProgress.getResourceGroupIndex() >= 0) {
            view.selectGroupPosition(movePlaybackProgress.getResourceGroupIndex());
        }
        // loadProgress reads typeIndex, so the assignments above must come before this call.
        loadProgress(movePlaybackProgress != null && movePlaybackProgress.getResourceGroupIndex() >= 0 ? movePlaybackProgress.getResourceGroupIndex() : 0, false, movePlaybackProgress);
    }

    /**
     * Hands the detail to PlaybackSyncManager on the io thread; the String result exists only to
     * fit map, and errors are printed.
     */
    private void cacheSportDetail(SportDetail detail) {
        if (detail == null) {
            return;
        }
        Observable.just(detail)
                .subscribeOn(Schedulers.io())
                .map(SportDetailPresenter::saveSportDetailCache)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        trackSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The title is the sport name alone; the other two arguments do not change it.
     */
    private String buildTitle(String sportName, String movieName, String movieEpisodeName) {
        return sportName;
    }

    private static String saveSportDetailCache(SportDetail detail) {
        PlaybackSyncManager
                .getInstance()
                .saveDetail(detail);
        return "";
    }

    /**
     * If an insert ad is playing and preservePosition is set, the ad continues with the new item.
     * Otherwise the insert ad is reset and the start ad runs, whose onAdEnd later calls
     * playLocalCache.
     */
    private void playSelection(MovieSelectionItem selectionItem, boolean preservePosition) {
        if (preservePosition && movieInsertAd.isPlaying()) {
            movieInsertAd.playAd(selectionItem);
        } else {
            movieInsertAd.reset();
            movieStartAd.playAd(currentSelection, selectionItem);
        }
    }

    /**
     * Writes the setting off the main thread through the map step; the emitted empty string
     * carries no data.
     */
    private void savePlayerSettingAsync() {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(this::savePlayerSetting)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        trackSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Null is ignored; otherwise both the view and the stored setting get the new ratio.
     */
    private void changeAspectRatio(AspectRatioType ratioType) {
        if (ratioType == null) {
            return;
        }
        aspectRatioType = ratioType;
        view.setAspectRatio(ratioType);
        savePlayerSettingAsync();
    }

    /**
     * Records the selection's resource type and name. Null clears both but leaves position
     * unchanged.
     */
    private void updateCurrentSelection(MovieSelectionItem selection) {
        if (selection == null) {
            resourcesType = null;
            resourceName = null;
            return;
        }
        resourcesType = selection.getResourcesType();
        resourceName = selection.getName();
        position = -1;
    }

    /**
     * Only a real change writes the static PlayerConfig value, updates the view and replays the
     * current selection through toggleFavorite; choosing the active type does nothing.
     */
    private void changeDecodeType(PlayerDecodeType decodeType) {
        if (decodeType == null) {
            return;
        }
        if (PlayerConfig.playerDecodeType != decodeType) {
            PlayerConfig.playerDecodeType = decodeType;
            view.setDecodeType(decodeType);
            toggleFavorite();
        }
    }

    /**
     * Same pattern as changeDecodeType, for the player engine. PlayerConfig is static, so the
     * change is visible to any code that reads it.
     */
    private void changePlayerEngine(PlayerManagerType playerManagerType) {
        if (playerManagerType == null) {
            return;
        }
        if (PlayerConfig.playerManagerType != playerManagerType) {
            PlayerConfig.playerManagerType = playerManagerType;
            view.setPlayerManager(playerManagerType);
            toggleFavorite();
        }
    }

    /**
     * Reads the JSON stored under the current user's id and parses it with the TypeToken. The
     * result argument is not used, and any exception is printed and leaves playerSetting
     * unchanged.
     */
    private void restorePlayerSetting(BaseResult<SportDetailResult> baseResult) {
        try {
            String rawValue = settingStore.getString(MyApplication.getAppUser().getUserId());
            if (!StringUtils.isEmpty(rawValue)) {
                playerSetting = new Gson().fromJson(rawValue, new PlayerSettingTypeToken(this).getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores only the aspect ratio, as its enum value, under the user's id; restorePlayerSetting
     * reads the same key.
     */
    private String savePlayerSetting(String dummy) {
        PlayerSettingItem settingItem = new PlayerSettingItem();
        settingItem.setAspectRatioType(aspectRatioType.getValue());
        settingStore.putString(MyApplication.getAppUser().getUserId(), new Gson().toJson(settingItem));
        return "";
    }

    /**
     * Marks resolution as pending, then builds a cache request with the Local play type. The
     * item's address is used as address, parse address and parse-and-result address, so a ready
     * result takes the playVideo branch in the cache listener.
     */
    private void playLocalCache(MovieSelectionItem item) {
        playing = true;
        view.resetPlayerView();
        MovieCacheCallBackItem movieCacheCallBackItem = new MovieCacheCallBackItem();
        MovieCacheDetail movieCacheDetail = new MovieCacheDetail();
        movieCacheDetail.setAddress(item.getAddress());
        movieCacheDetail.setParseAndResultAddress(item.getAddress());
        movieCacheDetail.setParseAddress(item.getAddress());
        movieCacheDetail.setPlayType(PlayType.Local.getValue());
        movieCacheCallBackItem.setMovieCacheDetail(movieCacheDetail);
        cacheCallBackItem = movieCacheCallBackItem;
        // The listener passed is the one current at this moment. onResume may later replace the
        // field, but this request keeps the instance given here.
        MovieResourceManager.getInstance().resolveMovieResource(movieCacheCallBackItem, cacheListener);
        cacheSportDetail(sportDetail);
        updateCurrentSelection(item);
    }

    /**
     * Dispatches a More-menu entry by its type. Collection toggles the collection through
     * playNext; the others change decode type, ratio or engine. Invalid indexes are ignored.
     */
    @Override
    public void setVolume(int index) {
        if (!StringUtils.isValidIndex(index, moreItems)) {
            return;
        }
        MovieOperationMoreItem moreItem = moreItems.get(index);
        switch (moreItem.getType()) {
            case Collection:
                playNext();
                return;
            case Decode:
                changeDecodeType(moreItem.getPlayerDecodeType());
                return;
            case RatioType:
                changeAspectRatio(moreItem.getRatioType());
                return;
            case PlayerEngine:
                changePlayerEngine(moreItem.getPlayerManagerType());
                return;
            default:
        }
    }

    /**
     * Applies the speed entry at the index; one buildMoreMenus call adds five entries, so indexes
     * 0 to 4 are valid after a single load.
     */
    @Override
    public void switchEpisode(int index) {
        if (!StringUtils.isValidIndex(index, speedItems)) {
            return;
        }
        MovieOperationSpeedItem speedItem = speedItems.get(index);
        view.setPlaybackSpeed(speedItem.getType());
    }

    /**
     * The first argument goes to loadProgress as a group index within the current type, and
     * groupIndex goes to applyPlaybackOptions.
     */
    @Override
    public void updateTimeline(int typeIndex, int groupIndex) {
        loadProgress(typeIndex, false, null);
        applyPlaybackOptions(groupIndex, true, false);
    }

    /**
     * Sets focus on the current item and redraws that row; does nothing while no item index is
     * valid.
     */
    @Override
    public void setLocked(boolean focus) {
        if (selectionIndex < 0 || selectionIndex >= selectionList.size()) {
            return;
        }
        selectionList.get(selectionIndex).setFocus(focus);
        view.setPlaybackProgress(selectionIndex);
    }

    /**
     * Maps the stored int back to an AspectRatioType and applies it. Without stored settings, the
     * default Original stays.
     */
    public void restoreAspectRatio() {
        if (playerSetting == null) {
            return;
        }
        aspectRatioType = AspectRatioType.valueOfValue(playerSetting.getAspectRatioType());
        view.setAspectRatio(aspectRatioType);
    }

    /**
     * Group counterpart of setLocked: sets focus on the current group and redraws it through
     * setSelectedGroup.
     */
    @Override
    public void setMuted(boolean focus) {
        if (groupIndex < 0 || groupIndex >= groupList.size()) {
            return;
        }
        groupList.get(groupIndex).setFocus(focus);
        view.setSelectedGroup(groupIndex);
    }

    /**
     * Type counterpart of setLocked; setVolumeLevel is the row redraw call used for types.
     */
    @Override
    public void setAutoPlay(boolean focus) {
        if (typeIndex < 0 || typeIndex >= typeList.size()) {
            return;
        }
        typeList.get(typeIndex).setFocus(focus);
        view.setVolumeLevel(typeIndex);
    }

    /**
     * Registered in onResume and removed in onStop; onConnected stores the type it reports.
     */
    private NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            logDebug("NetworkUtils onConnected", networkType);
            if (SportDetailPresenter.this.networkType != null && (SportDetailPresenter.this.networkType == NetworkUtils.NetworkType.NETWORK_WIFI || networkType == NetworkUtils.NetworkType.NETWORK_WIFI)) {
            }
            SportDetailPresenter.this.networkType = networkType;
        }

        @Override
        public void onDisconnected() {
            logDebug("NetworkUtils onDisconnected");
        }
    };

    /**
     * Ad controllers must exist before the detail request, because its onComplete calls
     * movieIntroAd.loadAds and playback goes through the start ad.
     */
    @Override
    public void playUrl(String sportId) {
        movieStartAd = new StartAdController();
        movieStartAd.setListener(startAdListener);
        movieInsertAd = new PlayingAdController();
        movieInsertAd.setListener(insertAdListener);
        movieIntroAd = new MovieDetailAdPresenter();
        movieIntroAd.setCallback(introAdListener);
        loadSportDetail(sportId);
    }

    /**
     * True when a detail exists and its status string is not ongoing; false when there is no
     * detail.
     */
    @Override
    public boolean isLive() {
        if (sportDetail == null) {
            return false;
        }
        return !WorldCupMatchStatusType.isOngoing(sportDetail.getStatusString());
    }

    /**
     * Routes a click on the ad now showing, checking the start ad first and then the insert ad. A
     * movie ad opens its movie id through showSourceName, and a web ad passes its URL to
     * showSubtitle. With no current child, or for other click types, nothing happens.
     */
    @Override
    public void exitPlayer() {
        if (movieStartAd.isPlaying()) {
            if (movieStartAd.getCurrentChildItem() == null) {
                return;
            }
            switch (movieStartAd.getCurrentChildItem().getAdClickType()) {
                case movie:
                    view.showSourceName(movieStartAd.getCurrentChildItem().getAdClickMovieId());
                    break;
                case web:
                    view.showSubtitle(movieStartAd.getCurrentChildItem().getAdClickWebUrl());
                    break;
            }
        } else if (movieInsertAd.isPlaying()) {
            if (movieInsertAd.getCurrentChildItem() == null) {
                return;
            }
            switch (movieInsertAd.getCurrentChildItem().getAdClickType()) {
                case movie:
                    view.showSourceName(movieInsertAd.getCurrentChildItem().getAdClickMovieId());
                    break;
                case web:
                    view.showSubtitle(movieInsertAd.getCurrentChildItem().getAdClickWebUrl());
                    break;
            }
        }
    }

    /**
     * Disposes tracked requests and releases both ad controllers; onDestroy uses the same steps.
     */
    @Override
    public void stopPlayback() {
        disposables.clear();
        movieStartAd.release();
        movieInsertAd.release();
    }

    /**
     * Replays the current selection through toggleFavorite, letting an insert ad in progress
     * continue.
     */
    @Override
    public void stopPlayback2() {
        toggleFavorite();
    }

    @Override
    public void startPlayback() {
        view.showSportScore(sportDetail);
    }

    /**
     * Sets the view's lock state from the login state.
     */
    @Override
    public void pausePlayback() {
        view.setLockState(UserManager.getInstance().isLoggedIn());
    }

    private boolean adShown = false;

    /**
     * When the start ad ends, the current selection's ad is marked as played and resolution starts
     * for the item the ad ran for.
     */
    private StartAdController.StartAdListener startAdListener = new StartAdController.StartAdListener() {
        @Override
        public void onAdEnd(MovieSelectionItem selectionItem) {
            if (currentSelection != null) {
                currentSelection.setPlayAdSuccess(true);
            }
            playLocalCache(selectionItem);
        }

        @Override
        public void onChildChanged(MovieStartPlayAdChildItem childItem) {
            view.showAd(childItem);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            view.setSoundVisible(visible);
        }

        // Countdown numbers from both ad controllers go to setSelectedIndex.
        @Override
        public void onCountdown(int number) {
            view.setSelectedIndex(number);
        }
    };
    private PlayingAdController.PlayingAdListener insertAdListener = new PlayingAdController.PlayingAdListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            view.setSoundVisible(visible);
        }

        @Override
        public void onCountdown(int number) {
            view.setSelectedIndex(number);
        }

        // Controls are hidden while an in-play ad runs and shown again when it ends.
        @Override
        public void onAdStart() {
            view.hideControls();
        }

        @Override
        public void onAdEnd(MovieSelectionItem selectionItem) {
            view.showControls();
        }

        @Override
        public void onChildChanged(MoviePlayingAdChildItem childItem) {
            view.showAd(childItem);
        }
    };
    /**
     * Null results are ignored; onIntroAdFinished takes no action here.
     */
    private IntroAdListener introAdListener = new IntroAdListener() {
        @Override
        public void onIntroAdLoaded(MovieDetailIntroductionAdResult result) {
            if (result == null) {
                return;
            }
            view.showIntroductionAd(result);
        }

        @Override
        public void onIntroAdFinished() {
        }
    };

    /**
     * Moves to the next item, or to the first item of the next group when the current group is
     * used up. Example: with 5 items and selectionIndex 4, index 5 is invalid, so with groupIndex
     * 0 and 2 groups, loadProgress(1) runs and item 0 is applied. In the last group, a toast says
     * it is the last episode.
     */
    @Override
    public void refreshMovieInfo() {
        int nextIndex = selectionIndex + 1;
        if (StringUtils.isValidIndex(nextIndex, selectionList)) {
            applyPlaybackOptions(nextIndex, true, true);
        } else {
            nextIndex = groupIndex + 1;
            if (StringUtils.isValidIndex(nextIndex, groupList)) {
                loadProgress(nextIndex, true, null);
                applyPlaybackOptions(0, true, true);
            } else {
                view.showToastById(R.string.it_is_the_last_episode);
            }
        }
    }

    /**
     * These getters return the menu lists through nullToEmptyList; the lists are empty until a
     * detail load completes.
     */
    @Override
    public List<MovieOperationMenuItem> getOperationMenuItems() {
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
    public List<MovieSelectionGroupItem> getSelectionGroups() {
        return StringUtils.nullToEmptyList(groupList);
    }

    /**
     * Creates a new cache listener and reads the current network type before registering, so the
     * first onConnected has a baseline. onStop undoes the registration.
     */
    @Override
    public void onResume() {
        // Clearing destroyed lets cache results reach the view again after a previous onStop.
        destroyed = false;
        initCacheListener();
        pausePlayback();
        networkType = NetworkUtils.getNetworkType();
        NetworkUtils.registerListener(networkListener);
        movieInsertAd.restart();
    }

    /**
     * Results are ignored after onStop has marked the page destroyed, and also when their address
     * no longer matches playingAddress.
     */
    private void initCacheListener() {
        cacheListener = new MovieCacheListener() {
            @Override
            public void onCacheItemReady(MovieCacheCallBackItem movieCacheCallBackItem) {
                if (destroyed) {
                    logDebug("页面 已经销毁");
                } else if (!StringUtils.equalsStringNullSafe(playingAddress, movieCacheCallBackItem.getMovieCacheDetail().getAddress())) {
                    logDebug("不是同一个,不需要处理 -- ");
                } else {
                    MovieCacheDetail movieCacheDetail = movieCacheCallBackItem.getMovieCacheDetail();
                    // The ClientGet action plays the parse-and-result address, and any other
                    // action plays the parse address; appendVipSuffix then adjusts the chosen
                    // address.
                    String playAddress = StringUtils.equalsStringNullSafe(movieCacheDetail.getAction(), ResourceAction.ClientGet.getValue()) ? movieCacheDetail.getParseAndResultAddress() : movieCacheDetail.getParseAddress();
                    playAddress = MovieResourceManager.getInstance().appendVipSuffix(playAddress, movieCacheCallBackItem);
                    logDebug("playaddress", playAddress);
                    if (StringUtils.equalsStringNullSafe(movieCacheCallBackItem.getMovieCacheDetail().getPlayType(), PlayType.Local.getValue())) {
                        // The key joins resources type and name with a comma, for example type A
                        // and name Final give A,Final. Without a stored entry, playback starts at
                        // 0.
                        String key = movieCacheCallBackItem.getMovieCacheDetail().getResourcesType() + "," + movieCacheCallBackItem.getMovieCacheDetail().getName();
                        MoviePlaybackProgress playbackProgress = playbackProgressMap.get(key);
                        long position = 0;
                        if (playbackProgress != null) {
                            position = playbackProgress.getCurrentPosition();
                        }
                        // Headers come from PlayerHeaderProvider for the resource type. The title
                        // uses the sport name, so sportDetail must be non-null here.
                        view.playVideo(playAddress, position, PlayerHeaderProvider.getInstance().getHeaders(movieCacheCallBackItem.getMovieCacheDetail().getResourcesType()), buildTitle(sportDetail.getName(), movieCacheCallBackItem.getMovieCacheDetail().getResourcesTypeName(), movieCacheCallBackItem.getMovieCacheDetail().getName()));
                        if (currentType != null) {
                            // Insert ads are prepared only when a type is selected.
                            movieInsertAd.prepare(currentType.getType(), previousSelection);
                        }
                    } else {
                        // Play types other than Local hand the address to showTip instead of
                        // playing it.
                        view.showTip(playAddress);
                    }
                    // Clearing playing ends the preparing state after either branch.
                    playing = false;
                }
            }

            @Override
            public void onCacheItemError(MovieCacheCallBackItem movieCacheCallBackItem, String error) {
                logDebug("error", error);
                // Same guards as onCacheItemReady: a destroyed page or a different address drops
                // the error.
                if (destroyed || !StringUtils.equalsStringNullSafe(playingAddress, movieCacheCallBackItem.getMovieCacheDetail().getAddress())) {
                    return;
                }
                view.showSpeedPanel();
                view.showMoreMenu();
                // The Local play type reports an address error; other types report a play error.
                if (StringUtils.equalsStringNullSafe(movieCacheCallBackItem.getMovieCacheDetail().getPlayType(), PlayType.Local.getValue())) {
                    view.showPlayError(MoviePlayerPlayErrorType.getAddressError);
                } else {
                    view.showPlayError(MoviePlayerPlayErrorType.playError);
                }
                playing = false;
            }
        };
    }

    /**
     * Setting destroyed is what silences a listener already handed to MovieResourceManager,
     * because nulling the field does not reach that reference. The network listener is removed
     * here to pair with its registration in onResume.
     */
    @Override
    public void onStop() {
        logDebug("unSubscribe");
        cacheListener = null;
        destroyed = true;
        playDisposables.clear();
        NetworkUtils.unregisterListener(networkListener);
    }

    /**
     * Toggles the collection state. It needs a detail and calls resetPlayer on the view when the
     * user is not logged in. Otherwise it adds the collection when there is no collection id and
     * removes it when there is one.
     */
    @Override
    public void playNext() {
        if (sportDetail == null) {
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            view.resetPlayer();
            return;
        }
        if (StringUtils.isEmpty(sportDetail.getCollectionId())) {
            addCollection();
        } else {
            removeCollection();
        }
    }

    /**
     * Routes a click on the current introduction ad: MovieHead opens its movie id, and WebUrl
     * passes its link to showTitle. With no current ad, nothing happens.
     */
    @Override
    public void playPrevious() {
        MovieDetailIntroductionAdResult currentAd = movieIntroAd.getCurrentAd();
        if (currentAd == null) {
            return;
        }
        switch (InrerstitialAdType.valueOfValue(currentAd.getType())) {
            case MovieHead:
                view.showSourceName(currentAd.getMovieId());
                break;
            case WebUrl:
                view.showTitle(currentAd.getLinkAddress());
                break;
        }
    }

    @Override
    public void reportPlaybackStats(long position, long duration, long resolutionWidth, long resolutionHeight, long bitrate, long bufferEvents, long currentPosition) {
    }

    /**
     * Allows full screen only for an ongoing match. Otherwise it toasts the status string, empty
     * when null, and returns false.
     */
    @Override
    public boolean isFullScreen() {
        if (sportDetail == null) {
            return false;
        }
        if (!WorldCupMatchStatusType.isOngoing(sportDetail.getStatusString())) {
            view.showToast(StringUtils.nullToEmpty(sportDetail.getStatusString()));
            return false;
        }
        return true;
    }

    /**
     * Reports whether the match has a collection id; the Collection menu entry uses this as its
     * selected state.
     */
    @Override
    public boolean isPlaying() {
        return sportDetail != null && !StringUtils.isEmpty(sportDetail.getCollectionId());
    }

    @Override
    public void retryPlay() {
    }

    @Override
    public void release() {
    }

    @Override
    public MovieSelectionItem getCurrentSelection() {
        return playingSelection;
    }

    @Override
    public boolean isPreparing() {
        return playing;
    }

    /**
     * Selects a group within the current type and needs a valid typeIndex. Choosing the same group
     * again for the same resource type returns at once. Otherwise the old group is deselected,
     * groupIndex and groupList switch to the type's groups, and an in-range group is selected,
     * scrolled to when not focused, and its items are shown. Example: with typeIndex 0, groupIndex
     * -1, index 2 and three groups, group 2 is selected.
     */
    @Override
    public void loadProgress(int index, boolean focus, MoviePlaybackProgress movePlaybackProgress) {
        if (typeIndex < 0 || typeIndex >= typeList.size()) {
            return;
        }
        MovieSelectionTypeItem selectionType = typeList.get(typeIndex);
        if (!StringUtils.isListEmpty(groupList) && groupIndex >= 0 && groupIndex < groupList.size()) {
            MovieSelectionGroupItem currentGroup = groupList.get(groupIndex);
            if (groupIndex == index && StringUtils.equalsStringNullSafe(selectionType.getType(), currentGroup.getResourcesType())) {
                return;
            }
            currentGroup.setSelect(false);
            currentGroup.setFocus(false);
            view.setSelectedGroup(groupIndex);
        }

        groupIndex = index;
        // groupIndex is already set to index even when a check below returns; in that case
        // currentGroup stays null, for an empty list or an out-of-range index.
        currentGroup = null;
        groupList = selectionType.getGroupList();
        if (StringUtils.isListEmpty(groupList)) {
            return;
        }
        if (index < 0 || index >= groupList.size()) {
            return;
        }
        MovieSelectionGroupItem newGroup = groupList.get(index);
        currentGroup = newGroup;
        newGroup.setSelect(true);
        newGroup.setFocus(focus);
        view.setSelectedGroup(index);
        // isSelect is true right after setSelect, so this scrolls to the group whenever it is not
        // being focused.
        if (newGroup.isSelect() && !focus) {
            view.selectGroupPosition(index);
        }
        selectionList = newGroup.getSelectionList();
        view.showSelectionItems(selectionList);
        // A saved item index moves the item position through setBrightnessLevel and is then
        // applied through applyPlaybackOptions.
        if (movePlaybackProgress != null && movePlaybackProgress.getResourceChildIndex() >= 0) {
            view.setBrightnessLevel(movePlaybackProgress.getResourceChildIndex());
        }
        if (movePlaybackProgress != null && movePlaybackProgress.getResourceChildIndex() >= 0) {
            applyPlaybackOptions(movePlaybackProgress.getResourceChildIndex(), true, false);
        }
    }

    @Override
    public void applyPlaybackOptions(int index, boolean focus, boolean playing) {
        if (!StringUtils.isListEmpty(selectionList) && index >= 0) {
            selectionList.size();
        }
    }

    /**
     * Replays the current selection with its address as the one to match, letting an insert ad in
     * progress continue; the decode and engine changes call it. It needs both a detail and a
     * current selection.
     */
    @Override
    public void toggleFavorite() {
        if (sportDetail == null || currentSelection == null) {
            return;
        }
        playingAddress = currentSelection.getAddress();
        view.showSpeedPanel();
        playSelection(currentSelection, true);
    }

    /**
     * Starts a selection: resets its ad state, records it as current and sets playingAddress, so
     * only its cache results are accepted. When MovieResourceManager reports settings for the
     * resource type, the view gets the PlayerConfig engine and decode type before the start ad
     * runs.
     */
    public void playItem(MovieSelectionItem selection) {
        if (sportDetail == null || selection == null) {
            return;
        }
        selection.setPlayAdSuccess(false);
        selection.setAdCountDownSeconds(-1);
        currentSelection = selection;
        playingAddress = selection.getAddress();
        view.showSpeedPanel();
        if (MovieResourceManager.getInstance().applyPlayerSettings(selection.getResourcesType())) {
            view.setPlayerManager(PlayerConfig.playerManagerType);
            view.setDecodeType(PlayerConfig.playerDecodeType);
        }
        playSelection(selection, false);
    }

    /**
     * Ready once no play address is being resolved.
     */
    @Override
    public boolean isPlayerReady() {
        return !playing;
    }

    /**
     * Stops the page's requests and both ad controllers, as stopPlayback does.
     */
    @Override
    public void onDestroy() {
        stopPlayback();
    }
}
