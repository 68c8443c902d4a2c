package tv.main.presenter;

import android.os.SystemClock;
import android.text.Html;

import androidx.recyclerview.widget.DiffUtil;

import app.api.MovieApi;

import app.config.CategoryRepository;
import app.config.CategorySync;
import app.config.ChannelRepository;
import app.config.CollectionRepository;
import app.config.LocalSessionManager;
import app.config.UserManager;
import app.movie.core.MovieResourceManager;
import app.movie.core.PlaybackSyncManager;
import app.util.PrettyLogger;
import app.util.StringUtils;

import category.TVCategoryDiffCallback;

import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
import com.lorbetro.tv.yiqikantv.bean.enums.TVPlayerDecodeType;
import com.lorbetro.tv.yiqikantv.mode.SettingItem;
import com.lorbetro.tv.yiqikantv.mode.SettingOptionItem;
import com.lorbetro.tv.yiqikantv.mode.db.TVCategory;
import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.enums.MainViewFocusType;
import com.lorbetro.tv.yiqikantv.mode.enums.SettingItemType;
import com.lorbetro.tv.yiqikantv.mode.enums.TVCategoryShowType;
import com.lorbetro.tv.yiqikantv.mode.request.AddCollectionRequest;
import com.lorbetro.tv.yiqikantv.mode.request.RemoveCollectionRequest;
import com.lorbetro.tv.yiqikantv.mode.request.UserLogoutRequest;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;
import com.jaltetor.tv.television.all.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.config.PlayerConfig;
import app.config.PlayerSettings;

import app.config.SettingsStore;

import app.toast.ToastUtils;

/**
 * Implements TVMainPresenter; the view calls the on* and onKeyDown* methods, and this class
 * answers through the SettingsView callbacks, using many of them only to refresh a row at a given
 * index.
 */
public class MainPresenter implements TVMainPresenter {

    private final MovieApi api;
    private SettingsView view;

    /**
     * Persists the aspect ratio, the decode type, the last played channel string and the last play
     * model; all reads and writes go through background subscriptions.
     */
    private SettingsStore settingsStore;

    private boolean networkLoading = false;
    /**
     * Diff between the previous and the new category list, computed in buildCategoryList and used
     * by refreshCategories only when a list is already shown.
     */
    private DiffUtil.DiffResult mDiffResult;
    private boolean settingLoading = false;
    private Gson mGson = new Gson();

    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Holds every subscription made in this class, including the three timers, so unsubscribe can
     * cancel all background work at once.
     */
    private CompositeDisposable hideDisposables = new CompositeDisposable();
    private int lastPlayMediaPos = 0;

    /**
     * Replaced as a whole on each category refresh, so every index into it (focusCategoryIndex,
     * playingCategoryIndex) is bounds-checked before use.
     */
    private List<TVCategory> categories = new ArrayList<>();

    /**
     * Category whose channels the channel list shows; it can differ from playingCategory while the
     * user browses.
     */
    private TVCategory currentCategory = null;
    private TVChannel currentChannel = null;
    /**
     * Set to false when the category changes, so focusChannel highlights channel 0 instead of a
     * focusChannelIndex that belonged to the old list.
     */
    private boolean hasFocusChannel = true;
    private int focusCategoryIndex = -1;

    /**
     * Playback position; clearPlayingChannel reads these before they are overwritten, so they must
     * still describe the old channel when it runs.
     */
    private TVCategory playingCategory = null;
    private int playingCategoryIndex = -1;
    private TVChannel playingChannel = null;
    private int playingChannelIndex = -1;
    /**
     * Together with playingUrl, lets applySource skip work when the same source is applied again.
     */
    private int playingSourceIndex = -1;
    private String playingUrl = null;
    private int focusChannelIndex = -1;

    /**
     * Starts at Home, meaning no list or panel has focus; each key handler first checks this
     * value.
     */
    private MainViewFocusType focusType = MainViewFocusType.Home;

    /**
     * Times of the last previous/next key presses, used by the 200 ms repeat filter.
     */
    private long lastPrevKeyTime = -1;
    private long lastNextKeyTime = -1;

    // Receives status text and the result of the remote category sync
    private CategorySync.SyncCallback playerListener = new CategorySync.SyncCallback() {
        @Override
        public void onError(String status) {
            // Sync status text goes to the subtitle only until a list with a Category-type entry
            // has been loaded.
            if (!hasCategoryShow)
                view.setSubtitle(status);
        }

        @Override
        public void onSuccess(boolean done) {
            // A finished sync reloads from the local repository with isLocal true, which keeps the
            // channel already playing instead of restoring the saved one.
            if (done) {
                refreshCategories(true);
            }
        }
    };
    /**
     * Recomputed on every non-local load as "some category has Category show type", and set to
     * true when a local load completes; it gates the status subtitle and how buildCategoryList
     * restores the playing channel.
     */
    private boolean hasCategoryShow = false;
    /**
     * Info banner timer and the time the banner was last shown; the timer hides the banner once
     * 4000 ms have passed since infoShowTime.
     */
    private Disposable infoHideTimer = null;
    private long infoShowTime = -1;
    /**
     * The settings state mirrors the channel state: current/focus fields follow the highlight,
     * playing fields mark the option in effect.
     */
    private List<SettingItem> settingItems = new ArrayList<>();
    private SettingItem currentSettingItem = null;
    private SettingItem playingSettingItem = null;
    private SettingOptionItem currentSettingOption = null;
    private SettingOptionItem playingSettingOption = null;
    /**
     * False right after another setting item is chosen, so focusSettingOption starts at option 0
     * rather than at focusOptionIndex.
     */
    private boolean focusSettingOption = true;
    private int focusSettingIndex = -1;
    private int playingSettingIndex = -1;
    private int focusOptionIndex = -1;
    private int playingOptionIndex = -1;
    /**
     * Enum values read from settingsStore in buildSettingItems and changed by option clicks;
     * initSettingOptions uses them to mark the option in effect.
     */
    private int aspectRatioValue;
    private int decodeTypeValue;
    /**
     * Interval subscriptions; a non-null, undisposed value means that timer is running, which the
     * start methods check.
     */
    private Disposable errorCountdownTimer = null;
    private Disposable hideAllViewTimer = null;
    /**
     * Time of the last user interaction, pushed forward by resetHideAllViewTimer and checked
     * against 10000 ms by the hide-all timer.
     */
    private long hideAllViewTime = -1;

    public MainPresenter(SettingsView view, MovieApi movieApi, SettingsStore settingsStore) {
        this.view = view;
        this.api = movieApi;
        // The view gets its presenter reference here, before settingsStore is assigned, so any
        // view call back into the presenter must wait for start.
        this.view.setPresenter(this);

        this.settingsStore = settingsStore;
    }

    /**
     * Runs in doOnNext on the io thread before the main-thread observer; only a result with
     * success data stores the returned id on the channel and adds it to CollectionRepository, and
     * toggleCollection reads that id to decide between add and remove.
     */
    private static void saveCollectionId(final TVChannel channel, BaseResult<String> result) {
        if (StringUtils.hasSuccessData(result)) {
            channel.setCollectionId(StringUtils.nullToEmpty(result.getData()));
            CollectionRepository.getInstance().addCollection(channel);
        }
    }

    /**
     * Writes the channel, including its changed source index, through ChannelRepository; called
     * from a background subscription in updateChannelSource.
     */
    private static void saveChannelToDb(TVChannel channel) {
        ChannelRepository.getInstance().updateChannel(channel);
    }

    /**
     * On a successful remove, drops the channel from CollectionRepository and clears its id, so
     * the next toggle adds it again.
     */
    private static void clearCollectionId(TVChannel channel, BaseResult<String> result) {
        if (StringUtils.isSuccess(result)) {
            CollectionRepository.getInstance().removeCollections(channel);
            channel.setCollectionId("");
        }
    }

    /**
     * Function wrappers for the map steps in applyAspectRatio and applyDecodeType; they return
     * whatever the store returns, and the subscribers ignore it.
     */
    private Boolean checkAspectRatio(Integer value) {
        return settingsStore.saveAspectRatio(value);
    }

    private Boolean checkDecodeType(Integer value) {
        return settingsStore.saveDecodeType(value);
    }

    /**
     * Saves the "categoryId,stationNumber,sourceIndex" string and adds a play record for the
     * channel; the save result is returned, but saveLastPlayed's observer does nothing with it.
     */
    private Boolean recordChannelPlay(TVChannel match, String item) {
        Boolean played = false;

        played = settingsStore.saveLastPlayedChannel(item);
        PlaybackSyncManager.getInstance().addPlayRecord(match);

        return played;
    }

    /**
     * Stores TV as the last play model; loadLastPlayed runs it on the io thread during start.
     */
    private void saveLastPlayModel(String type) {
        settingsStore.saveLastPlayModel(LastPlayModelType.TV);
    }

    private void addDisposable(Disposable disposable) {
        hideDisposables.add(disposable);
    }

    /**
     * With selectRoot true (Menu key) item 0 is always chosen; otherwise the panel reopens at
     * focusSettingIndex if that item is still selected, or at item 0 if the index is out of range.
     */
    private void showSettingPanel(boolean selectRoot) {
        focusType = MainViewFocusType.Setting;
        view.setAutoPlay(true);
        if (selectRoot) {
            selectSettingItem(0, false);
        } else {
            if (focusSettingIndex < 0 || focusSettingIndex >= settingItems.size()) {
                selectSettingItem(0, true);
            } else {
                // Restores only the focus flag, because the item stayed selected when focus moved
                // to the options.
                if (settingItems.get(focusSettingIndex).isSelect()) {
                    settingItems.get(focusSettingIndex).setFocus(true);
                    view.setSettingIndex(focusSettingIndex);
                    view.setSelection(focusSettingIndex);
                }
            }
        }
    }

    private void focusSettingOption() {
        if (currentSettingItem == null) {
            return;
        }

        List<SettingOptionItem> optionList = currentSettingItem.getOptionList();
        if (StringUtils.isListEmpty(optionList)) {
            return;
        }

        // After the user has moved inside the options, focus returns to focusOptionIndex; right
        // after a new item was chosen it starts at option 0 through onSelectedSettingOption.
        if (focusSettingOption) {
            if (focusOptionIndex >= 0 && focusOptionIndex < optionList.size()) {
                if (optionList.get(focusOptionIndex).isSelect()) {
                    optionList.get(focusOptionIndex).setFocus(true);
                    view.setTimeout(focusOptionIndex);
                    view.setCategoryIndex(focusOptionIndex);
                }
            }
        } else {
            onSelectedSettingOption(0);
        }
    }

    private void focusCategory() {
        // With no valid remembered category, category 0 is both focused and selected; an empty
        // list leaves everything unchanged.
        if (focusCategoryIndex < 0 || focusCategoryIndex >= categories.size()) {
            if (!StringUtils.isListEmpty(categories)) {
                categories.get(0).setFocus(true);
                categories.get(0).setSelect(true);
                view.setAspectIndex(0);
            }
        } else {
            // A remembered category only gets its focus back if it is still selected, so a
            // deselected row is not highlighted again.
            if (categories.get(focusCategoryIndex).isSelect()) {
                categories.get(focusCategoryIndex).setFocus(true);
                view.setDecodeIndex(focusCategoryIndex);
                view.setAspectIndex(focusCategoryIndex);
            }
        }
    }

    private void focusChannel() {
        if (currentCategory == null) {
            return;
        }

        if (StringUtils.isListEmpty(currentCategory.getTvChannels())) {
            return;
        }

        List<TVChannel> channels = currentCategory.getTvChannels();

        // Matches onSelectedTVChannel: after the user has moved in this list, focus returns to the
        // remembered row; after a category change it goes to row 0, which the empty-list check
        // above guarantees exists.
        if (hasFocusChannel) {
            if (focusChannelIndex >= 0 && focusChannelIndex < channels.size()) {
                if (channels.get(focusChannelIndex).isSelect()) {
                    channels.get(focusChannelIndex).setFocus(true);
                    view.setChannelIndex(focusChannelIndex);
                    view.setSpeed(focusChannelIndex);
                }
            }
        } else {
            channels.get(0).setFocus(true);
            channels.get(0).setSelect(true);
            view.setSpeed(0);
        }
    }

    private void selectCategory(int index, boolean force) {
        // Any category move counts as interaction, delaying the auto-hide even when the call
        // returns early below.
        resetHideAllViewTimer();

        if (index < 0 || index >= categories.size()) {
            return;
        }

        TVCategory category = categories.get(index);
        // Compared by id string, so after a refresh replaces the list objects, the same category
        // is still treated as unchanged unless force is set.
        if (!force && currentCategory != null && StringUtils.equalsNullSafe(category.getIdString(), currentCategory.getIdString())) {
            return;
        }

        view.setDecodeIndex(index);

        hasFocusChannel = false;
        // Must run before currentCategory is reassigned, because clearChannelFocus works on
        // currentCategory's channel list at focusChannelIndex; the row is not redrawn since
        // showCategoryChannels replaces the list next.
        clearChannelFocus(true, false);
        if (focusCategoryIndex >= 0 && focusCategoryIndex < categories.size()) {
            if (categories.get(focusCategoryIndex).isSelect() || categories.get(focusCategoryIndex).isFocus()) {
                categories.get(focusCategoryIndex).setSelect(false);
                categories.get(focusCategoryIndex).setFocus(false);
                view.setAspectIndex(focusCategoryIndex);
            }
        }
        currentCategory = category;
        focusCategoryIndex = index;

        // Reset to the default layout flags first; the show-type checks at the end override them
        // for Collection and WebControl categories.
        view.setShowBar(false);
        view.setLocked(true);
        view.setSubtitleEnabled(false);
        view.setFullScreen(false);

        showCategoryChannels(category);

        categories.get(index).setSelect(true);

        // The focus flag is set only when the category list owns focus; selections made from Home
        // (e.g. by next/previous channel) only mark the row selected.
        if (focusType == MainViewFocusType.TVCategory) {
            categories.get(index).setFocus(true);
        }

        view.setAspectIndex(index);

        // For a Collection category the flags depend on emptiness: with no channels showBar is
        // true and locked/subtitle false, with channels the reverse.
        if (category.getShowType() == TVCategoryShowType.Collection) {
            boolean showList = StringUtils.isListEmpty(category.getTvChannels());
            view.setShowBar(showList);
            view.setLocked(!showList);
            view.setSubtitleEnabled(!showList);
        } else if (category.getShowType() == TVCategoryShowType.WebControl) {
            view.setShowBar(false);
            view.setLocked(false);
            view.setSubtitleEnabled(false);
            view.setFullScreen(true);
        }
    }

    /**
     * Rebuilds the option list of a setting item each time it is chosen, and records which option
     * is in effect so clearPlayingOption can unmark it later; types without a case keep whatever
     * option list the item already has.
     */
    private void initSettingOptions(SettingItem settingItem, int position) {
        if (settingItem.getType() != null) {
            switch (settingItem.getType()) {
                case ChannelLine:
                    // Without a playing channel or with no sources, the item's previous option
                    // list is kept as it was.
                    if (playingChannel == null)
                        break;
                    if (StringUtils.isListEmpty(playingChannel.getSourceList()))
                        break;
                    List<SettingOptionItem> categoryList = new ArrayList<>();
                    // A negative playingSourceIndex marks option 0; e.g. three sources and
                    // playingSourceIndex -1 give three options with option 0 playing and focused.
                    int playingItemIndex = Math.max(playingSourceIndex, 0);
                    for (int i = 0; i < playingChannel.getSourceList().size(); i++) {
                        SettingOptionItem item = new SettingOptionItem();
                        item.setType(settingItem.getType());
                        item.setAddressIndex(i);
                        item.setPlaying(i == playingItemIndex);
                        categoryList.add(item);
                    }

                    focusOptionIndex = playingItemIndex;
                    playingOptionIndex = playingItemIndex;
                    playingSettingItem = settingItem;
                    playingSettingIndex = position;

                    settingItem.setOptionList(categoryList);
                    break;
                case LoginStatus:
                    break;
                case PlayDecoding:
                    List<SettingOptionItem> decodeList = new ArrayList<>();
                    // Marks the option whose decode type equals the stored one; selectedIndex is
                    // its position in values(), and stays 0 if no value matches.
                    TVPlayerDecodeType currentType = TVPlayerDecodeType.valueOfValue(decodeTypeValue);
                    TVPlayerDecodeType[] types = TVPlayerDecodeType.values();
                    int index = 0;
                    int selectedIndex = 0;
                    for (TVPlayerDecodeType type : types) {
                        SettingOptionItem item = new SettingOptionItem();
                        item.setType(settingItem.getType());
                        item.setDecodeType(type);
                        item.setPlaying(currentType == type);
                        if (currentType == type)
                            selectedIndex = index;
                        decodeList.add(item);
                        index = index + 1;
                    }
                    focusOptionIndex = selectedIndex;
                    playingOptionIndex = selectedIndex;
                    playingSettingItem = settingItem;
                    playingSettingIndex = position;
                    settingItem.setOptionList(decodeList);
                    break;
                case AspectRatio:
                    List<SettingOptionItem> ratioList = new ArrayList<>();
                    // Same pattern as decoding: one option per AspectRatioType value, with the
                    // stored ratio marked and its position used as the focus index.
                    AspectRatioType currentRatioType = AspectRatioType.valueOfValue(aspectRatioValue);
                    AspectRatioType[] ratioTypes = AspectRatioType.values();
                    int ratioIndex = 0;
                    int currentTypeIndex = 0;
                    for (AspectRatioType type : ratioTypes) {
                        SettingOptionItem item = new SettingOptionItem();
                        item.setType(settingItem.getType());
                        item.setRatioType(type);
                        item.setPlaying(currentRatioType == type);
                        if (currentRatioType == type)
                            currentTypeIndex = ratioIndex;
                        ratioList.add(item);
                        ratioIndex = ratioIndex + 1;
                    }
                    focusOptionIndex = currentTypeIndex;
                    playingOptionIndex = currentTypeIndex;
                    playingSettingItem = settingItem;
                    playingSettingIndex = position;
                    settingItem.setOptionList(ratioList);
                    break;
            }
        }

        view.setOptions(settingItem.getOptionList());
        view.setTimeout(0);
        // The enabled flag follows whether the item has any options, so items with no options
        // disable it.
        view.setAdEnabled(!StringUtils.isListEmpty(settingItem.getOptionList()));
    }

    /**
     * Applies a clicked option; a second click on the option already in effect (same _id) does
     * nothing.
     */
    private void selectSettingOption(int index) {
        if (currentSettingItem == null)
            return;

        if (StringUtils.isListEmpty(currentSettingItem.getOptionList()))
            return;

        List<SettingOptionItem> optionList = currentSettingItem.getOptionList();

        if (index < 0 || index >= optionList.size())
            return;

        SettingOptionItem option = optionList.get(index);
        if (currentSettingOption != null && StringUtils.equalsNullSafe(option.get_id(), currentSettingOption.get_id()))
            return;

        // Unmarks the old playing option before playingOptionIndex is overwritten below, since
        // clearPlayingOption locates it by that index.
        clearPlayingOption();

        playingSettingItem = currentSettingItem;
        playingSettingIndex = focusSettingIndex;

        playingSettingOption = option;
        playingOptionIndex = index;
        currentSettingOption = option;

        optionList.get(index).setPlaying(true);
        optionList.get(index).setSelect(true);

        // The focus flag is set only while the option list owns focus, as with categories and
        // channels.
        if (focusType == MainViewFocusType.SettingOption) {
            optionList.get(index).setFocus(true);
        }

        view.setCategoryIndex(index);

        if (option.getType() == null)
            return;

        switch (option.getType()) {
            case ChannelLine:
                if (currentChannel != null) {
                    // Switches the running channel to the chosen source without showing the info
                    // banner, then stores the index so later applySource calls with index -1 pick
                    // the same source again.
                    applySource(currentChannel, option.getAddressIndex(), false);
                    updateChannelSource(currentChannel, option.getAddressIndex());
                }
                break;
            case LoginStatus:
                break;
            case PlayDecoding:
                if (option.getDecodeType() == null)
                    break;

                int value = option.getDecodeType().getValue();
                // Choosing the decode type already in use changes nothing and saves nothing.
                if (value == decodeTypeValue)
                    break;

                decodeTypeValue = value;
                TVPlayerDecodeType decodeType = TVPlayerDecodeType.valueOfValue(decodeTypeValue);
                // Updates the shared PlayerSettings value first, then refreshes the player
                // settings on the view, then persists the value in the background.
                PlayerSettings.tvDecodeType = decodeType;
                setPlayerDecodeType(decodeType);
                this.applyDecodeType();
                break;
            case AspectRatio:
                if (option.getRatioType() == null)
                    break;

                // Applied to the view immediately; persisting happens afterwards on the io thread.
                aspectRatioValue = option.getRatioType().getValue();
                view.setAspectRatio(option.getRatioType());
                this.applyAspectRatio();
                break;
        }
    }

    private void updateChannelSource(TVChannel channel, int index) {
        if (channel == null)
            return;

        // The in-memory index changes at once; only the database write is deferred to the io
        // thread, and a failing write is just printed.
        channel.setSourceIndex(index);

        Observable.just(channel)
                .subscribeOn(Schedulers.io())
                .doOnNext(MainPresenter::saveChannelToDb)
                .subscribe(new Observer<TVChannel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(TVChannel channel) {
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

    // Picks the source to play and updates the title; nothing happens when it is unchanged
    private void applySource(TVChannel channel, int index, boolean showInfo) {
        // A null channel or one with no sources yields source 0 and an empty url.
        int sourceIndex = 0;
        String url;
        if (channel != null && !StringUtils.isListEmpty(channel.getSourceList())) {
            // An out-of-range index, such as the -1 passed by playChannel, falls back to the
            // channel's stored source index, or 0 if that is also out of range; e.g. three
            // sources, index -1 and stored index 2 select the third source.
            if (index < 0 || index >= channel.getSourceList().size()) {
                if (channel.getSourceIndex() >= 0 && channel.getSourceIndex() < channel.getSourceList().size()) {
                    index = channel.getSourceIndex();
                } else {
                    index = 0;
                }
            }
            url = channel.getSourceList().get(index);
            sourceIndex = index;
        } else {
            url = "";
        }

        // When both the index and the url match what is already playing, nothing is refreshed and
        // the info banner is not shown.
        if (StringUtils.isLongEqual(playingSourceIndex, sourceIndex) && StringUtils.equalsNullSafe(playingUrl, url)) {
            return;
        }

        playingSourceIndex = sourceIndex;
        playingUrl = url;

        // The player type and decode type on the view are replaced only when MovieResourceManager
        // reports that its IPTV decode settings apply.
        if (MovieResourceManager.getInstance().applyIptvDecodeSettings()) {
            view.setPlayerType(PlayerConfig.iptvManagerType);
            view.setDecodeType(PlayerConfig.iptvDecodeType);
        }

        // The url text goes through Html.fromHtml so any markup in it is turned into plain text
        // before it is set as the title.
        view.setTitle(Html.fromHtml(StringUtils.nullToEmpty(playingUrl)).toString());

        // Shows the channel banner and starts or extends the 4-second hide timer.
        if (showInfo) {
            view.showChannel(channel);
            startHideInfoTimer();
        }
    }

    private void playChannel(int position) {
        if (currentCategory == null) {
            return;
        }

        if (StringUtils.isListEmpty(currentCategory.getTvChannels())) {
            return;
        }

        List<TVChannel> channels = currentCategory.getTvChannels();
        if (position < 0 || position >= channels.size()) {
            return;
        }

        TVChannel channel = channels.get(position);
        // Starting the channel that is already current (same _id) does nothing.
        if (currentChannel != null && StringUtils.isLongEqual(channel.get_id(), currentChannel.get_id())) {
            return;
        }

        // Unmarks the previous channel while the playing* fields still point at it; reversing
        // these steps would leave the old row marked as playing.
        clearPlayingChannel();

        playingCategory = currentCategory;
        playingCategoryIndex = focusCategoryIndex;
        playingChannel = channel;
        playingChannelIndex = position;
        currentChannel = channel;

        channels.get(position).setPlaying(true);
        channels.get(position).setSelect(true);

        view.setSpeed(position);
        // From the channel list, the back handling closes the lists and returns to Home; otherwise
        // only the highlights are cleared.
        if (focusType == MainViewFocusType.TVChannel) {
            this.onKeyDownBack();
        } else {
            exitChannelFocus();
        }

        // Index -1 makes applySource use the channel's stored source index, so a channel resumes
        // on the source last chosen for it.
        applySource(channel, -1, true);
        saveLastPlayed(channel);
        // Stops any error countdown and unmutes, since both belonged to the previous channel.
        stopPlayingChannel();
    }

    private void stopPlayingChannel() {
        // Cancels the auto-skip countdown and undoes the mute set by onPlayError.
        cancelErrorCountdown();
        view.setMuted(false);
    }

    private void focusPlayingChannel() {
        // With no valid playing channel, Enter opens the category list instead of the channel
        // list.
        if (playingCategory == null) {
            focusType = MainViewFocusType.TVCategory;
            view.setLiveMode(true);
            focusCategory();
            return;
        }

        if (StringUtils.isListEmpty(playingCategory.getTvChannels())) {
            focusType = MainViewFocusType.TVCategory;
            view.setLiveMode(true);
            focusCategory();
            return;
        }

        List<TVChannel> channels = playingCategory.getTvChannels();
        if (playingChannelIndex < 0 || playingChannelIndex >= channels.size()) {
            focusType = MainViewFocusType.TVCategory;
            view.setLiveMode(true);
            focusCategory();
            return;
        }

        // If the playing index points at a channel that is no longer marked playing, the call
        // returns with focusType still Home.
        if (!channels.get(playingChannelIndex).isPlaying()) {
            return;
        }

        focusType = MainViewFocusType.TVChannel;
        view.setLiveMode(true);

        if (playingCategoryIndex >= 0 && playingCategoryIndex < categories.size()) {
            // When the user has browsed to another category, the playing one is selected again so
            // that its channels are the ones shown.
            if (currentCategory != null && !StringUtils.equalsNullSafe(currentCategory.getIdString(), playingCategory.getIdString())) {
                selectCategory(playingCategoryIndex, false);
            } else {
                if (!categories.get(playingCategoryIndex).isSelect()) {
                    categories.get(playingCategoryIndex).setSelect(true);
                    view.setAspectIndex(playingCategoryIndex);
                }
            }

            view.setDecodeIndex(playingCategoryIndex);
        }

        channels.get(playingChannelIndex).setFocus(true);
        channels.get(playingChannelIndex).setSelect(true);
        // The row is redrawn only when the shown list is the playing category's list, which is the
        // case after the selectCategory call above.
        if (currentCategory != null && StringUtils.equalsNullSafe(currentCategory.getIdString(), playingCategory.getIdString())) {
            view.setChannelIndex(playingChannelIndex);
            view.setSpeed(playingChannelIndex);
        }
    }

    /**
     * Chooses a setting item and runs its action; with force true a repeat of the current item
     * (same _id) returns early, and with force false the item actions below run.
     */
    private void selectSettingItem(int index, boolean force) {
        resetHideAllViewTimer();
        if (index < 0 || index >= settingItems.size()) {
            return;
        }

        SettingItem settingItem = settingItems.get(index);
        if (force && currentSettingItem != null && StringUtils.equalsNullSafe(currentSettingItem.get_id(), settingItem.get_id())) {
            return;
        }

        view.setSettingIndex(index);

        // Choosing a new item means the next move into options starts at option 0 (see
        // focusSettingOption).
        focusSettingOption = false;
        // Runs before currentSettingItem changes, because clearSettingOptionFocus works on the
        // current item's option list.
        clearSettingOptionFocus(true, false);

        if (focusSettingIndex >= 0 && focusSettingIndex < settingItems.size()) {
            if (settingItems.get(focusSettingIndex).isSelect() || settingItems.get(focusSettingIndex).isFocus()) {
                settingItems.get(focusSettingIndex).setSelect(false);
                settingItems.get(focusSettingIndex).setFocus(false);
                view.setSelection(focusSettingIndex);
            }
        }

        currentSettingItem = settingItem;
        focusSettingIndex = index;

        // Rebuilds the option list, which also resets focusOptionIndex and the playing option
        // fields for that item.
        initSettingOptions(settingItem, focusSettingIndex);

        settingItems.get(focusSettingIndex).setSelect(true);
        settingItems.get(focusSettingIndex).setFocus(true);
        view.setSelection(focusSettingIndex);

        if (settingItem.getType() == null)
            return;

        switch (settingItem.getType()) {
            case ChannelLine:
                break;
            case LoginStatus:
                if (!force) {
                    // When logged in, only hideControls is called; when logged out the settings
                    // panel is closed back to Home before showLoading.
                    if (settingItem.isLogin()) {
                        view.hideControls();
                    } else {

                        if (focusType == MainViewFocusType.Setting || focusType == MainViewFocusType.SettingOption) {
                            focusType = MainViewFocusType.Home;
                            exitSettings();
                        }
                        view.showLoading();
                    }
                }
                break;
            case PlayDecoding:
                break;
            case CheckForUpgrade:
                if (!force) {
                    view.resetPlayer();
                }
                break;
            case MovieModel:
                if (!force) {
                    view.showSettings();
                }
                break;
            case AspectRatio:
                break;
        }
    }

    /**
     * Settings rows lose only focus, options lose selection and focus with their rows redrawn, and
     * auto-play goes back to false, the reverse of showSettingPanel.
     */
    private void exitSettings() {
        clearSettingFocus();
        clearSettingOptionFocus(true, true);
        view.setAutoPlay(false);
    }

    private void playPreviousChannel() {
        // All of these must be set, i.e. a channel must have been started or restored, before
        // channel stepping can work.
        if (playingCategory == null)
            return;

        if (playingCategoryIndex < 0)
            return;

        if (playingChannel == null)
            return;

        if (playingChannelIndex < 0)
            return;

        if (StringUtils.isListEmpty(playingCategory.getTvChannels()))
            return;

        int playingPosition = playingChannelIndex;
        // Runs at most once: a valid previous index in the same category is played after that
        // category is shown again; otherwise the loop breaks to the category search below.
        do {
            playingPosition = playingPosition - 1;
            if (playingPosition < 0 || playingCategory.getTvChannels().size() <= playingPosition) {
                break;
            }

            selectCategory(playingCategoryIndex, false);
            playChannel(playingPosition);
            return;
        } while (true);

        // Stepping back from the first channel of the first category returns without a toast; e.g.
        // playing index 0 in category 0 gives categoryIndex -1.
        int categoryIndex = playingCategoryIndex - 1;
        if (categoryIndex < 0 || categories.size() <= categoryIndex)
            return;

        // walk back to the nearest category that has channels
        while (categoryIndex >= 0 && StringUtils.isListEmpty(categories.get(categoryIndex).getTvChannels())) {
            categoryIndex = categoryIndex - 1;
        }

        if (categoryIndex < 0) {
            // Reached only when every earlier category has no channels.
            view.showToastById(R.string.now_is_first_channel);
            return;
        }

        // Plays the last channel of the nearest earlier category with channels; e.g. from category
        // 3 with categories 2 and 1 empty and category 0 holding 5 channels, channel index 4 of
        // category 0 is played.
        selectCategory(categoryIndex, false);
        playChannel(categories.get(categoryIndex).getTvChannels().size() - 1);
    }

    private void playNextChannel() {
        if (playingCategory == null)
            return;

        if (playingCategoryIndex < 0)
            return;

        if (playingChannel == null)
            return;

        if (playingChannelIndex < 0)
            return;

        if (StringUtils.isListEmpty(playingCategory.getTvChannels()))
            return;

        // E.g. playing index 3 of 5 plays index 4; at index 4 the search moves on to the following
        // categories.
        if (playingCategory.getTvChannels().size() > playingChannelIndex + 1) {
            selectCategory(playingCategoryIndex, false);
            playChannel(playingChannelIndex + 1);
            return;
        }

        int categoryIndex = playingCategoryIndex + 1;
        // Stepping past the last category returns without a toast.
        if (categories.size() <= categoryIndex)
            return;

        // first following category that has channels
        int nextIndex = -1;
        for (; categoryIndex < categories.size(); categoryIndex++) {
            if (!StringUtils.isListEmpty(categories.get(categoryIndex).getTvChannels())) {
                nextIndex = categoryIndex;
                break;
            }
        }

        if (nextIndex < 0) {
            view.showToastById(R.string.now_is_last_channel);
            return;
        }

        // Plays the first channel of the first following category with channels; the toast above
        // is shown only when all following categories are empty.
        selectCategory(nextIndex, false);
        playChannel(0);
    }

    @Override
    public void start(String host) {
        // The host value is only logged.
        logDebug("localAddress ", host);

        // Registered first so that sync status and results reach playerListener.
        CategorySync.getInstance().setSyncCallback(playerListener);

        // Category loading is chained behind this: loadSettingItems calls refreshCategories(false)
        // when it completes or fails.
        loadSettingItems();

        loadLastPlayed();
    }

    @Override
    public void loadRemoteCategories() {
        // The result arrives asynchronously through playerListener, not as a return value.
        CategorySync.getInstance().syncRemoteCategories();
    }

    private void removeCollection(final TVChannel channel, int position) {
        // A channel with no collection id is not collected, so there is nothing to remove.
        if (StringUtils.isEmpty(channel.getCollectionId())) {
            return;
        }

        view.showProgress();

        RemoveCollectionRequest request = new RemoveCollectionRequest();
        request.setType(CollectionType.IpTv.getValue());
        List<String> targets = new ArrayList<>();
        // The request targets the channel's station number as a one-element string list, and uses
        // the IpTv collection type.
        targets.add(String.valueOf(channel.getStationNumber()));
        request.setTargetId(targets);
        api.removeCollection(request)
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> clearCollectionId(channel, result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showProgress();
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        if (StringUtils.isSuccess(stringBaseResult)) {
                            // When the user is not viewing a Collection category, the channel is
                            // removed by _id from the first Collection category found, and only
                            // the row at position in the shown list is redrawn.
                            if (currentCategory == null ||
                                    currentCategory.getShowType() != TVCategoryShowType.Collection) {
                                for (TVCategory item : categories) {
                                    if (item.getShowType() != TVCategoryShowType.Collection)
                                        continue;
                                    if (StringUtils.isListEmpty(item.getTvChannels()))
                                        continue;

                                    for (int i = 0; i < item.getTvChannels().size(); i++) {
                                        if (StringUtils.isLongEqual(item.getTvChannels().get(i).get_id(), channel.get_id())) {
                                            item.getTvChannels().remove(i);
                                            break;
                                        }
                                    }
                                    break;
                                }

                                view.setSpeed(position);
                            } else {
                                // Viewing a Collection category: the row leaves the shown list; an
                                // emptied list sends focus back to the category list (only if the
                                // channel list had focus), otherwise the highlight moves to the
                                // same position, or one up if the removed row was last.
                                List<TVChannel> list = currentCategory.getTvChannels();
                                channel.setSelect(false);
                                channel.setFocus(false);
                                list.remove(position);
                                view.setFontSize(position);
                                if (StringUtils.isListEmpty(list)) {
                                    if (focusType == MainViewFocusType.TVChannel) {
                                        focusType = MainViewFocusType.TVCategory;
                                        clearChannelFocus(true, false);
                                        focusCategory();
                                        view.setShowBar(true);
                                        view.setLocked(false);
                                        view.setSubtitleEnabled(false);
                                    }
                                } else {
                                    if (list.size() > position) {
                                        onSelectedTVChannel(position);
                                    } else {
                                        // E.g. removing position 2 from three channels leaves two,
                                        // so position 1 is highlighted.
                                        onSelectedTVChannel(position - 1);
                                    }
                                }
                            }
                        } else {
                            view.showResultError(stringBaseResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only dismiss the progress indicator; the channel keeps its
                        // collection id because clearCollectionId did not run on success.
                        view.dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public boolean onKeyDownBack() {
        logDebug("onKeyDownBack", focusType);
        if (focusType == MainViewFocusType.Home) {
            view.showEmpty();
            return false;
        }

        if (focusType == MainViewFocusType.TVCategory || focusType == MainViewFocusType.TVChannel) {
            focusType = MainViewFocusType.Home;
            exitChannelFocus();
        }

        if (focusType == MainViewFocusType.Setting || focusType == MainViewFocusType.SettingOption) {
            focusType = MainViewFocusType.Home;
            exitSettings();
        }
        return true;
    }

    /**
     * Does nothing until a channel has been made current; otherwise it sets the title again from
     * playingUrl.
     */
    public void refreshSourceTitle() {
        if (currentChannel == null)
            return;
        view.setTitle(Html.fromHtml(StringUtils.nullToEmpty(playingUrl)).toString());
    }

    @Override
    public void onKeyDownRight() {
        logDebug("onKeyDownRight", focusType);
        // From categories into channels only when the current category has channels; the category
        // row keeps its selection and loses only focus.
        if (focusType == MainViewFocusType.TVCategory) {
            if (currentCategory == null) {
                return;
            }
            if (StringUtils.isListEmpty(currentCategory.getTvChannels())) {
                return;
            }
            focusType = MainViewFocusType.TVChannel;
            clearCategoryFocus();
            focusChannel();
        } else if (focusType == MainViewFocusType.SettingOption) {
            focusType = MainViewFocusType.Setting;
            clearSettingOptionFocus(false, false);
            showSettingPanel(false);
        }
    }

    @Override
    public void onKeyDownLeft() {
        logDebug("onKeyDownLeft", focusType);
        // From the channel list back to the categories; the channel row keeps its selection so it
        // can be focused again.
        if (focusType == MainViewFocusType.TVChannel) {
            focusType = MainViewFocusType.TVCategory;
            clearChannelFocus(false, false);
            focusCategory();
        } else if (focusType == MainViewFocusType.Setting) {
            if (currentSettingItem == null)
                return;
            if (StringUtils.isListEmpty(currentSettingItem.getOptionList())) {
                return;
            }
            focusType = MainViewFocusType.SettingOption;
            clearSettingFocus();
            focusSettingOption();
        }

    }

    @Override
    public void onKeyDownMenu() {
        logDebug("onKeyDownMenu", focusType);
        // The settings panel opens only from Home, after hiding the info banner.
        if (focusType != MainViewFocusType.Home)
            return;

        hideInfo();
        view.setAutoPlay(true);

        showSettingPanel(true);
    }

    @Override
    public void onKeyDownEnter() {
        logDebug("onKeyDownEnter", focusType);
        // Enter only acts in Home: it hides the banner and opens the channel list at the playing
        // channel.
        if (focusType != MainViewFocusType.Home)
            return;

        hideInfo();
        focusPlayingChannel();
    }

    /**
     * Cancels the banner timer and makes the same showErrorPage call the timer makes at 4 seconds.
     */
    private void hideInfo() {
        cancelHideInfoTimer();
        view.showErrorPage();
    }

    private void toggleCollection(int position) {
        // Collections need a logged-in user; otherwise a toast is shown and nothing changes.
        if (!UserManager.getInstance().isLoggedIn()) {
            view.showToastById(R.string.need_login_collection);
            return;
        }

        if (currentCategory == null) {
            return;
        }

        if (StringUtils.isListEmpty(currentCategory.getTvChannels())) {
            return;
        }

        List<TVChannel> channels = currentCategory.getTvChannels();
        if (position < 0 || position >= channels.size()) {
            return;
        }

        TVChannel channel = channels.get(position);

        // An empty collection id means the channel is not collected yet, so it is added; otherwise
        // it is removed.
        if (StringUtils.isEmpty(channel.getCollectionId())) {
            addCollection(channel, position);
            return;
        }

        removeCollection(channel, position);
    }

    private void addCollection(final TVChannel channel, int position) {
        view.showProgress();
        AddCollectionRequest request = new AddCollectionRequest();
        // The station number is sent as the target id, the same key removeCollection uses.
        request.setTargetId(StringUtils.integerToString(channel.getStationNumber()));
        request.setType(CollectionType.IpTv.getValue());
        api.addCollection(request)
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> saveCollectionId(channel, result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showProgress();
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        // On success the first Collection-type category's channel list gets the
                        // channel, then the row at position is redrawn; a failed result is shown
                        // by the view.
                        if (StringUtils.hasSuccessData(stringBaseResult)) {
                            for (TVCategory item : categories) {
                                if (item.getShowType() == TVCategoryShowType.Collection) {
                                    List<TVChannel> list = item.getTvChannels();
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.add(channel);
                                    break;
                                }
                            }

                            view.setSpeed(position);
                        } else {
                            view.showResultError(stringBaseResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                    }
                });
    }

    /**
     * Drops category focus and both selection and focus of the highlighted channel, redrawing that
     * row, and turns live mode off, the reverse of focusPlayingChannel.
     */
    private void exitChannelFocus() {
        clearCategoryFocus();
        clearChannelFocus(true, true);
        view.setLiveMode(false);
    }

    /**
     * Removes only the focus flag, so the category stays marked as selected.
     */
    private void clearCategoryFocus() {
        if (focusCategoryIndex >= 0 && focusCategoryIndex < categories.size()) {
            if (categories.get(focusCategoryIndex).isFocus()) {
                categories.get(focusCategoryIndex).setFocus(false);
                view.setAspectIndex(focusCategoryIndex);
            }
        }
    }

    /**
     * clearSelect true drops selection and focus, redrawing only when ignoreFocusView is true;
     * clearSelect false drops only focus and always redraws. It acts on currentCategory's list, so
     * callers must run it before changing currentCategory.
     */
    private void clearChannelFocus(boolean clearSelect, boolean ignoreFocusView) {
        if (currentCategory == null) {
            return;
        }

        if (StringUtils.isListEmpty(currentCategory.getTvChannels())) {
            return;
        }

        List<TVChannel> channels = currentCategory.getTvChannels();
        if (focusChannelIndex >= 0 && focusChannelIndex < channels.size()) {
            if (clearSelect) {
                if (channels.get(focusChannelIndex).isSelect() || channels.get(focusChannelIndex).isFocus()) {
                    channels.get(focusChannelIndex).setSelect(false);
                    channels.get(focusChannelIndex).setFocus(false);
                    if (ignoreFocusView) {
                        view.setSpeed(focusChannelIndex);
                    }
                }
            } else {
                if (channels.get(focusChannelIndex).isFocus()) {
                    channels.get(focusChannelIndex).setFocus(false);
                    view.setSpeed(focusChannelIndex);
                }
            }
        }
    }

    /**
     * Removes only focus from the highlighted setting item, keeping its selection so
     * showSettingPanel can restore it.
     */
    private void clearSettingFocus() {
        if (focusSettingIndex >= 0 && focusSettingIndex < settingItems.size()) {

            if (settingItems.get(focusSettingIndex).isFocus()) {
                settingItems.get(focusSettingIndex).setFocus(false);
                view.setSelection(focusSettingIndex);
            }
        }
    }

    /**
     * Same flag rules as clearChannelFocus, applied to the current setting item's options at
     * focusOptionIndex.
     */
    private void clearSettingOptionFocus(boolean clearSelect, boolean ignoreFocusView) {
        if (currentSettingItem == null)
            return;

        if (StringUtils.isListEmpty(currentSettingItem.getOptionList()))
            return;

        List<SettingOptionItem> optionList = currentSettingItem.getOptionList();

        if (focusOptionIndex >= 0 && focusOptionIndex < optionList.size()) {
            if (clearSelect) {
                if (optionList.get(focusOptionIndex).isSelect() || optionList.get(focusOptionIndex).isFocus()) {
                    optionList.get(focusOptionIndex).setSelect(false);
                    optionList.get(focusOptionIndex).setFocus(false);
                    if (ignoreFocusView) {
                        view.setCategoryIndex(focusOptionIndex);
                    }
                }
            } else {

                if (optionList.get(focusOptionIndex).isFocus()) {
                    optionList.get(focusOptionIndex).setFocus(false);
                    view.setCategoryIndex(focusOptionIndex);
                }
            }
        }
    }

    /**
     * Reads the stored aspect ratio and decode type into fields and sets the shared PlayerSettings
     * decode type, then builds six items in a fixed order: ChannelLine, AspectRatio, PlayDecoding,
     * CheckForUpgrade, LoginStatus (carrying the current login state) and MovieModel. Item 0,
     * ChannelLine, is the one the Menu key selects.
     */
    private List<SettingItem> buildSettingItems(String host) {
        aspectRatioValue = settingsStore.getAspectRatio();
        decodeTypeValue = settingsStore.getDecodeType();


        {
            PlayerSettings.tvDecodeType = TVPlayerDecodeType.valueOfValue(decodeTypeValue);
        }

        List<SettingItem> itemList = new ArrayList<>();
        {
            itemList.add(new SettingItem(SettingItemType.ChannelLine));
        }
        {
            itemList.add(new SettingItem(SettingItemType.AspectRatio));
        }
        {
            itemList.add(new SettingItem(SettingItemType.PlayDecoding));
        }
        {
            itemList.add(new SettingItem(SettingItemType.CheckForUpgrade));
        }
        {
            SettingItem item = new SettingItem(SettingItemType.LoginStatus);
            item.setLogin(UserManager.getInstance().isLoggedIn());
            itemList.add(item);
        }
        {
            itemList.add(new SettingItem(SettingItemType.MovieModel));
        }

        return itemList;
    }

    private void loadSettingItems() {
        // Builds the items on the io thread and publishes them on the main thread; both completion
        // and failure continue with refreshCategories(false), so categories load even if settings
        // fail.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(this::buildSettingItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SettingItem>>() {
                    @Override
                    public void onNext(List<SettingItem> list) {
                        settingItems = list;
                        view.showSettingItems(settingItems);
                        // Applies the stored ratio to the view at startup, since buildSettingItems
                        // has just read it into aspectRatioValue.
                        view.setAspectRatio(AspectRatioType.valueOfValue(aspectRatioValue));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        refreshCategories(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        refreshCategories(false);
                    }
                });
    }

    /**
     * Reads categories, including collections, from the repository, decides which channel to play,
     * and computes the diff against the list still shown.
     */
    private List<TVCategory> buildCategoryList(boolean isLocal, String host) {
        List<TVCategory> index = CategoryRepository.getInstance().getCategoriesWithCollection();

        // Runs once; the break skips recomputing hasCategoryShow for local reloads.
        do {
            if (isLocal)
                break;

            this.hasCategoryShow = false;

            for (TVCategory item : index) {
                if (item.getShowType() == TVCategoryShowType.Category) {
                    this.hasCategoryShow = true;
                    break;
                }
            }
        } while (false);

        // On a local reload after a Category-type list was shown, the playing channel is found
        // again in the new list by its category id, station number and source index, so playback
        // position survives the reload.
        if (isLocal && hasCategoryShow) {
            if (playingChannel != null && playingSourceIndex >= 0) {
                selectDefaultChannel(index, playingChannel.getCategoryId(), playingChannel.getStationNumber(), playingSourceIndex);
            }
        } else {
            // Otherwise the saved "categoryId,stationNumber,sourceIndex" string is parsed; e.g.
            // "5,102,1" gives category id 5, station 102, source 1. Fewer than three parts leave
            // -1 values, which send selectDefaultChannel to its fallback.
            String item = settingsStore.getLastPlayedChannel();

            int categoryId = -1, channelId = -1, sourceIndex = -1;
            if (!StringUtils.isEmpty(item)) {
                String[] ids = item.split(",");
                if (ids.length >= 3) {
                    categoryId = StringUtils.parseIntOrDefault(ids[0]);
                    channelId = StringUtils.parseIntOrDefault(ids[1]);
                    sourceIndex = StringUtils.parseIntOrDefault(ids[2]);
                }
            }
            selectDefaultChannel(index, categoryId, channelId, sourceIndex);
        }

        // Computed against the old categories before refreshCategories replaces them, with move
        // detection on.
        mDiffResult = DiffUtil.calculateDiff(new TVCategoryDiffCallback(categories, index), true);

        return index;
    }

    /**
     * Loads categories and shows them; a non-local load ends by starting the remote sync, whose
     * success comes back as a local load.
     */
    private void refreshCategories(boolean isLocal) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(host -> buildCategoryList(isLocal, host))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TVCategory>>() {
                    @Override
                    public void onNext(List<TVCategory> list) {
                        // Loop mode is on only for a non-local load without any Category-type
                        // entry.
                        if (!isLocal && !hasCategoryShow) {
                            view.setLoop(true);
                        } else {
                            view.setLoop(false);
                        }

                        // The first load shows the full list; later loads apply the precomputed
                        // diff.
                        if (StringUtils.isListEmpty(categories)) {
                            categories = list;
                            view.showCategoryList(categories);
                            if (playingCategoryIndex >= 0) {
                                // Reselects the playing category with force, so its channels are
                                // shown even when currentCategory already has the same id; e.g.
                                // playingCategoryIndex 4 with only 3 categories selects category
                                // 0.
                                selectCategory(list.size() > playingCategoryIndex ? playingCategoryIndex : 0, true);
                            }
                        } else {
                            categories = list;
                            view.showCategories(categories, mDiffResult);
                            if (playingCategoryIndex >= 0) {
                                selectCategory(list.size() > playingCategoryIndex ? playingCategoryIndex : 0, true);
                            }
                        }

                        if (currentCategory != null) {
                            // Starts the restored source and shows the info banner; a null
                            // playingChannel left by selectDefaultChannel gives an empty url.
                            applySource(playingChannel, playingSourceIndex, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On a failed non-local load the old channels and source are shown again
                        // and the remote sync still starts.
                        if (!isLocal) {
                            if (currentCategory != null && playingChannel != null) {
                                view.showChannels(currentCategory.getTvChannels());
                                applySource(playingChannel, playingSourceIndex, true);
                            }
                            loadRemoteCategories();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isLocal) {
                            loadRemoteCategories();
                        } else {
                            // After a local reload the restore path in buildCategoryList keeps the
                            // playing channel from then on.
                            hasCategoryShow = true;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }


    private void startErrorCountdown() {
        // A countdown already running is kept; onPlayError has just reset the channel's count, so
        // the running timer continues from that value.
        if (errorCountdownTimer != null && !errorCountdownTimer.isDisposed()) {
            logDebug("startHideAllViewTimer return");
            return;
        }
        Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        errorCountdownTimer = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long time) {
                        // The countdown stops if no channel is playing any more.
                        if (playingChannel == null) {
                            cancelErrorCountdown();
                            return;
                        }

                        // Counts down once a second from the value onPlayError set; e.g. from 10
                        // the channel shows 9 down to 1, and on the tenth tick (about 10 seconds)
                        // the timer is stopped and the next channel plays.
                        int countdown = playingChannel.getPlayErrorCountdown() - 1;
                        if (countdown > 0) {
                            playingChannel.setPlayErrorCountdown(countdown);
                            view.setCurrentChannel(playingChannel);
                        } else {

                            stopPlayingChannel();
                            playNextChannel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unmutes on failure; stopPlayingChannel also cancels the timer.
                        view.setMuted(false);
                        stopPlayingChannel();
                    }

                    @Override
                    public void onComplete() {
                        view.setMuted(false);
                    }
                });
    }

    /**
     * Records the interaction time and starts one shared poller if none is running; later calls
     * only move the time forward, so the panels close about 10 to 11 seconds after the last
     * interaction.
     */
    private void resetHideAllViewTimer() {
        hideAllViewTime = SystemClock.elapsedRealtime();

        if (hideAllViewTimer != null && !hideAllViewTimer.isDisposed()) {
            logDebug("startHideAllViewTimer return");
            return;
        }
        logDebug("startHideAllViewTimer start");

        Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        hideAllViewTimer = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long time) {
                        // More than 10000 ms since the last reset closes any open list or panel
                        // through the back handling, then stops the poller until the next reset.
                        if (hideAllViewTime > 0 && (SystemClock.elapsedRealtime() - hideAllViewTime) > 10000) {
                            if (focusType != MainViewFocusType.Home) {
                                onKeyDownBack();
                            }
                            cancelHideAllViewTimer();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelHideAllViewTimer();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same scheme as the hide-all timer with a 4000 ms limit; a new banner restarts the wait
     * without creating a second timer.
     */
    private void startHideInfoTimer() {
        infoShowTime = SystemClock.elapsedRealtime();
        if (infoHideTimer != null && !infoHideTimer.isDisposed()) {
            logDebug("startHideAllViewTimer return");
            return;
        }

        Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        infoHideTimer = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long time) {
                        if (infoShowTime > 0 && (SystemClock.elapsedRealtime() - infoShowTime) > 4000) {
                            view.showErrorPage();
                            cancelHideInfoTimer();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showErrorPage();
                        cancelHideInfoTimer();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void cancelErrorCountdown() {
        // Nulling after dispose lets the start method create a new timer; the disposed
        // subscription stays in hideDisposables until unsubscribe clears it.
        if (errorCountdownTimer != null && !errorCountdownTimer.isDisposed()) {
            errorCountdownTimer.dispose();
            errorCountdownTimer = null;
        }
    }

    private void cancelHideAllViewTimer() {
        if (hideAllViewTimer != null && !hideAllViewTimer.isDisposed()) {
            hideAllViewTimer.dispose();
            hideAllViewTimer = null;
        }
    }

    private void cancelHideInfoTimer() {
        if (infoHideTimer != null && !infoHideTimer.isDisposed()) {
            infoHideTimer.dispose();
            infoHideTimer = null;
        }
    }

    private void showCategoryChannels(TVCategory category) {
        // New channel lists are shown scrolled to index 0.
        view.showChannels(category.getTvChannels());
        view.setChannelIndex(0);
    }

    /**
     * Persists aspectRatioValue on the io thread; the store's result is ignored and errors are
     * only printed.
     */
    private void applyAspectRatio() {
        Observable.just(aspectRatioValue)
                .subscribeOn(Schedulers.io())
                .map(this::checkAspectRatio)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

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
     * Persists decodeTypeValue the same way as applyAspectRatio.
     */
    private void applyDecodeType() {
        Observable.just(decodeTypeValue)
                .subscribeOn(Schedulers.io())
                .map(this::checkDecodeType)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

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

    private void saveLastPlayed(TVChannel match) {
        // Needs a restored or started channel with a valid source; otherwise nothing is saved.
        if (playingCategory == null || playingChannel == null || playingSourceIndex < 0)
            return;

        // stored as "categoryId,stationNumber,sourceIndex"
        String item = "";
        try {

            // Uses category id and station number, not list indices, so the saved value stays
            // valid when list order changes; buildCategoryList parses it back.
            item = playingCategory.getCategoryId() + "," + playingChannel.getStationNumber() + "," + playingSourceIndex;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The save and the play record both run on the io thread.
        Observable.just(item)
                .subscribeOn(Schedulers.io())
                .map(it -> recordChannelPlay(match, it))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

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

    private void loadLastPlayed() {
        // Runs saveLastPlayModel on the io thread; nothing is delivered to the observer beyond
        // completion.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext(this::saveLastPlayModel)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {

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

    // Restores the saved category/channel/source; otherwise falls back to the first playable channel
    private void selectDefaultChannel(List<TVCategory> categories, int highlight, int channel, int lastPlayed) {

        // highlight is a category id, channel a station number, lastPlayed a source index; they
        // are resolved to list positions in this order: exact match, first playable channel, then
        // 0/0/0.
        int playing = 0;
        int channelIndex = -1;
        int selectedIndex = -1;

        do {
            // Any negative input skips the exact match and goes straight to the fallback.
            if (highlight < 0 || channel < 0 || lastPlayed < 0)
                break;

            // Only the first category with a matching id is searched, and within it only the first
            // channel with a matching station number.
            for (int i = 0; i < categories.size(); i++) {
                TVCategory category = categories.get(i);
                if (!StringUtils.isLongEqual(category.getCategoryId(), highlight))
                    continue;

                if (StringUtils.isListEmpty(category.getTvChannels()))
                    break;
                for (int j = 0; j < category.getTvChannels().size(); j++) {
                    TVChannel item = category.getTvChannels().get(j);
                    if (!StringUtils.isLongEqual(item.getStationNumber(), channel))
                        continue;

                    // The saved source must still exist; e.g. source index 2 on a channel that now
                    // has two sources is rejected and the fallback runs.
                    if (StringUtils.isListEmpty(item.getSourceList()) || lastPlayed < 0 || item.getSourceList().size() <= lastPlayed) {
                        break;
                    }
                    // E.g. category id 5 at list index 2, station 102 at channel index 3 and
                    // source 1 give playing 2, channelIndex 3, selectedIndex 1.
                    playing = i;
                    channelIndex = j;
                    selectedIndex = lastPlayed;
                    break;
                }
                break;
            }
        } while (false);

        if (playing < 0 || channelIndex < 0 || selectedIndex < 0) {
            // Falls back to the first channel in list order that has at least one source, starting
            // at source 0.
            for (int i = 0; i < categories.size(); i++) {
                TVCategory category = categories.get(i);

                if (StringUtils.isListEmpty(category.getTvChannels())) {
                    continue;
                }

                for (int j = 0; j < category.getTvChannels().size(); j++) {
                    TVChannel item = category.getTvChannels().get(j);
                    if (StringUtils.isListEmpty(item.getSourceList())) {
                        continue;
                    }

                    playing = i;
                    channelIndex = j;
                    selectedIndex = 0;
                    break;
                }

                if (playing >= 0 && channelIndex >= 0 && selectedIndex >= 0)
                    break;
            }
        }

        // If nothing was found, position 0/0/0 is used and checked below.
        if (playing < 0 || channelIndex < 0 || selectedIndex < 0) {
            playing = 0;
            channelIndex = 0;
            selectedIndex = 0;
        }

        // An empty category list leaves all playback fields as they were.
        if (categories.size() <= playing)
            return;
        TVCategory category = categories.get(playing);

        // With a valid channel, the category and channel are marked and all current/playing/focus
        // fields point at them, ready for refreshCategories to select and play.
        if (!StringUtils.isListEmpty(category.getTvChannels()) && category.getTvChannels().size() > channelIndex) {
            TVChannel item = category.getTvChannels().get(channelIndex);

            category.setSelect(true);
            currentCategory = category;
            playingCategory = category;
            playingCategoryIndex = playing;
            focusCategoryIndex = playing;

            item.setSelect(true);
            item.setPlaying(true);
            currentChannel = item;
            playingChannel = item;
            playingChannelIndex = channelIndex;
            playingSourceIndex = selectedIndex;
            return;
        }

        // A category without that channel keeps the category but clears the channel fields, so
        // applySource later gets a null channel.
        currentCategory = category;
        playingCategory = category;
        playingCategoryIndex = playing;
        focusCategoryIndex = playing;
        currentChannel = null;
        playingChannel = null;
        playingChannelIndex = -1;
        playingSourceIndex = -1;
    }

    /**
     * Unmarks the option in effect in the current item; the row is redrawn only when the current
     * item is also the item that option belongs to.
     */
    private void clearPlayingOption() {
        if (currentSettingItem == null)
            return;

        if (StringUtils.isListEmpty(currentSettingItem.getOptionList())) {
            return;
        }

        List<SettingOptionItem> optionList = currentSettingItem.getOptionList();

        if (playingOptionIndex < 0 || playingOptionIndex >= optionList.size()) {
            return;
        }

        if (!optionList.get(playingOptionIndex).isPlaying()) {
            return;
        }

        optionList.get(playingOptionIndex).setPlaying(false);
        optionList.get(playingOptionIndex).setSelect(false);

        if (currentSettingItem != null && playingSettingItem != null && StringUtils.equalsNullSafe(currentSettingItem.get_id(), playingSettingItem.get_id())) {

            view.setCategoryIndex(playingOptionIndex);
        }
    }

    /**
     * Unmarks the playing channel in its own category's list; the row is redrawn only when that
     * category is the one shown.
     */
    private void clearPlayingChannel() {
        if (playingCategory == null) {
            return;
        }

        if (StringUtils.isListEmpty(playingCategory.getTvChannels())) {
            return;
        }

        List<TVChannel> channels = playingCategory.getTvChannels();
        if (playingChannelIndex < 0 || playingChannelIndex >= channels.size()) {
            return;
        }

        if (!channels.get(playingChannelIndex).isPlaying()) {
            return;
        }

        channels.get(playingChannelIndex).setPlaying(false);
        channels.get(playingChannelIndex).setSelect(false);

        if (currentCategory != null && StringUtils.equalsNullSafe(currentCategory.getIdString(), playingCategory.getIdString())) {
            view.setSpeed(playingChannelIndex);
        }
    }

    @Override
    public void onSelectedTVChannel(int position) {
        // Each highlight move delays the auto-hide, even when the move is ignored below.
        resetHideAllViewTimer();
        logDebug("onSelectedTVChannel", position);
        if (focusType != MainViewFocusType.TVChannel)
            return;

        if (currentCategory == null) {
            return;
        }

        if (StringUtils.isListEmpty(currentCategory.getTvChannels())) {
            return;
        }

        List<TVChannel> channels = currentCategory.getTvChannels();
        if (position < 0 || position >= channels.size()) {
            return;
        }

        view.setChannelIndex(position);

        // Marks that the user moved inside this list, so focusChannel later returns to
        // focusChannelIndex instead of row 0.
        hasFocusChannel = true;
        // A row that already has focus only updates the index; otherwise the old row loses
        // selection and focus and the new one gains both, each redrawn.
        if (channels.get(position).isFocus()) {
            focusChannelIndex = position;
        } else {
            if (focusChannelIndex >= 0 && focusChannelIndex < channels.size()) {
                if (channels.get(focusChannelIndex).isSelect() || channels.get(focusChannelIndex).isFocus()) {
                    channels.get(focusChannelIndex).setSelect(false);
                    channels.get(focusChannelIndex).setFocus(false);
                    view.setSpeed(focusChannelIndex);
                }
            }
            focusChannelIndex = position;
            channels.get(position).setSelect(true);
            if (focusType == MainViewFocusType.TVChannel) {
                channels.get(position).setFocus(true);
            }

            view.setSpeed(position);
        }
    }

    @Override
    public void onClickTVChannel(int position) {
        // Clicks count only while the channel list owns focus.
        if (focusType != MainViewFocusType.TVChannel)
            return;

        playChannel(position);
    }

    @Override
    public void onPlayError() {
        if (playingChannel == null)
            return;


        // Starts a 10-step countdown on the channel; the view is muted and shown the channel while
        // startErrorCountdown counts it down to an automatic switch to the next channel.
        playingChannel.setPlayErrorCountdown(10);

        view.setMuted(true);
        view.setCurrentChannel(playingChannel);
        startErrorCountdown();
    }

    @Override
    public void onSelectedSettingOption(int position) {
        // Follows the highlight inside the option list, using the same focus/select moves as
        // onSelectedTVChannel; applying an option happens only on click.
        resetHideAllViewTimer();
        if (currentSettingItem == null)
            return;

        if (StringUtils.isListEmpty(currentSettingItem.getOptionList()))
            return;

        List<SettingOptionItem> optionList = currentSettingItem.getOptionList();


        if (position < 0 || position >= optionList.size())
            return;


        view.setTimeout(position);

        // Marks that the user moved inside the options, so focusSettingOption later returns to
        // focusOptionIndex.
        focusSettingOption = true;

        if (optionList.get(position).isFocus()) {
            focusOptionIndex = position;
            return;
        }

        if (focusOptionIndex >= 0 && focusOptionIndex < optionList.size()) {
            if (optionList.get(focusOptionIndex).isSelect() || optionList.get(focusOptionIndex).isFocus()) {
                optionList.get(focusOptionIndex).setSelect(false);
                optionList.get(focusOptionIndex).setFocus(false);
                view.setCategoryIndex(focusOptionIndex);
            }
        }

        focusOptionIndex = position;

        optionList.get(position).setSelect(true);

        optionList.get(position).setFocus(true);
        view.setCategoryIndex(focusOptionIndex);
    }

    @Override
    public void onSelectedSettingItem(int position, boolean selected) {
        // Only handled while the settings list owns focus; the view's selected flag is passed on
        // as force.
        if (focusType != MainViewFocusType.Setting)
            return;

        selectSettingItem(position, selected);
    }

    @Override
    public void onClickSettingOption(int position) {
        // Clicks apply an option only while the option list owns focus.
        if (focusType != MainViewFocusType.SettingOption)
            return;

        selectSettingOption(position);
    }

    @Override
    public void onSelectedTVCategory(int position) {
        // Category highlights switch the shown channels only while the category list owns focus.
        if (focusType != MainViewFocusType.TVCategory)
            return;

        selectCategory(position, false);
    }

    @Override
    public void onCollectTVChannel(int position) {
        // Collection toggling works only from the channel list.
        if (focusType != MainViewFocusType.TVChannel)
            return;

        toggleCollection(position);
    }

    @Override
    public void logout(UserLogoutRequest request) {
        api.logout(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showProgress();
                    }

                    @Override
                    public void onNext(BaseResult stringBaseResult) {
                        // A successful logout ends the local session and hides the settings;
                        // otherwise the server message is shown as a toast.
                        if (StringUtils.isSuccessResult(stringBaseResult)) {
                            LocalSessionManager.getInstance().logout();

                            view.hideSettings();
                        } else {
                            ToastUtils.show(StringUtils.getResultMessage(stringBaseResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showError(e);
                        view.dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void onLoginSuccess() {
        // Marks the LoginStatus item as logged in and redraws its row, then starts a remote
        // category sync.
        for (int i = 0; i < settingItems.size(); i++) {
            if (settingItems.get(i).getType() == null)
                continue;

            if (settingItems.get(i).getType() != SettingItemType.LoginStatus)
                continue;

            settingItems.get(i).setLogin(true);
            view.setSelection(i);
            break;
        }

        loadRemoteCategories();
    }

    /**
     * Reapplies the IPTV player settings when MovieResourceManager says they apply, then sets the
     * source title again.
     */
    private void setPlayerDecodeType(TVPlayerDecodeType decodeType) {
        if (MovieResourceManager.getInstance().applyIptvDecodeSettings()) {
            view.setPlayerType(PlayerConfig.iptvManagerType);
            view.setDecodeType(PlayerConfig.iptvDecodeType);
        }

        refreshSourceTitle();
    }

    // Repeated presses within 200 ms are ignored
    @Override
    public void onKeyDownNext() {
        // The time is updated even for ignored presses, so a held key stays ignored until there is
        // a gap of more than 200 ms.
        if (lastNextKeyTime > 0 && SystemClock.elapsedRealtime() - lastNextKeyTime <= 200) {
            lastNextKeyTime = SystemClock.elapsedRealtime();
            return;
        }
        lastNextKeyTime = SystemClock.elapsedRealtime();
        // Channel stepping works only in Home; in other modes the key is swallowed after the
        // timing check.
        if (focusType == MainViewFocusType.Home) {
            playNextChannel();
        }
    }

    @Override
    public void onKeyDownPrevious() {
        // Same repeat filter as onKeyDownNext, with its own timestamp.
        if (lastPrevKeyTime > 0 && SystemClock.elapsedRealtime() - lastPrevKeyTime <= 200) {
            lastPrevKeyTime = SystemClock.elapsedRealtime();
            return;
        }
        lastPrevKeyTime = SystemClock.elapsedRealtime();
        if (focusType == MainViewFocusType.Home) {
            playPreviousChannel();
        }
    }

    @Override
    public void unsubscribe() {
        // clear disposes every collected subscription but keeps the container usable; the timer
        // fields still hold disposed values, which the start methods treat as not running.
        hideDisposables.clear();
    }

    /**
     * Logs through PrettyLogger with the class's simple name as the tag.
     */
    private void logDebug(Object... message) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), message);
    }
}
