/*
 * Runs the full-screen live TV screen. It pairs a video player with category, channel, settings
 * and option lists, and hands every remote-control key, list click and focus change to a
 * MainPresenter, which is built with this activity as its SettingsView. onCreate binds the views
 * and adapters first and only then runs initData, which creates and starts the presenter and
 * attaches the update, notice and ad singletons. The presenter drives the screen back through the
 * view methods: each list update is posted onto its RecyclerView, panels are shown or hidden, and
 * the playback engine and frame shape are set through GSY's static settings. onDestroy releases
 * the player, those singletons, the presenter subscription and the network listener, and playing
 * state is carried across onPause/onResume in a flag.
 */
package com.lorbetro.tv.yiqikantv.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogoutDialogs;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.SettingItem;
import com.lorbetro.tv.yiqikantv.mode.SettingOptionItem;
import com.lorbetro.tv.yiqikantv.mode.db.TVCategory;
import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.request.UserLogoutRequest;
import com.lorbetro.tv.yiqikantv.mode.result.PublishNotice;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.lorbetro.tv.yiqikantv.ui.view.GSLinearLayoutManager;
import com.lorbetro.tv.yiqikantv.ui.view.gsyplayer.LookTVStandardGSYVideoPlayer2;
import com.lorbetro.tv.yiqikantv.ui.view.widget.MarqueeTextView;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.television.all.R;

import com.shuyu.aliplay.AliPlayerManager;
import app.model.PagingInfo;
import app.config.AppUpdateManager;
import app.config.ErrorLogUploader;
import app.config.InterstitialAdManager;
import app.config.PublicNoticeManager;
import app.dialog.TipsDialogFragment;
import app.tv.settings.CategoryAdapter;
import app.tv.settings.ChannelAdapter;
import app.tv.settings.SettingAdapter;
import app.tv.settings.SettingOptionAdapter;
import callback.NoticeListener;
import callback.OverlayHider;
import callback.PanelHider;
import dialog.PublicNoticeDialog;
import app.config.AppState;
import app.config.PlayerConfig;
import app.network.ApiFactory;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import app.api.MovieApi;
import app.config.SettingsStore;
import tv.main.presenter.MainPresenter;
import tv.main.presenter.SettingsView;
import tv.main.presenter.TVMainPresenter;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Every SettingsView method here only touches views, adapters, player settings or navigation. None
 * of them keeps channel or setting state, because that state lives behind the presenter.
 */
public class TVMainActivity extends BaseLoginLoadingActivity implements SettingsView {

    /**
     * Request code used by showLoading when it opens LoginActivity. onActivityResult matches it to
     * report a successful login to the presenter.
     */
    private static final int LOGIN_REQUEST_CODE = 5;

    /**
     * Created in initPresenter from the application context and handed to the presenter. The
     * activity itself never reads it.
     */
    private SettingsStore dataManager;
    /**
     * Null until initData runs. showEmpty and hideControls depend on it to show the sign-out and
     * logout confirmations.
     */
    private LogoutDialogs dialogHelper;
    
    /**
     * Declared with the interface type but always assigned a MainPresenter. initPresenter creates
     * one, and setPresenter casts to it, so passing any other TVMainPresenter implementation
     * throws ClassCastException.
     */
    private TVMainPresenter presenter;
    private CategoryAdapter categoryAdapter;
    private SettingOptionAdapter settingOptionAdapter;
    private ChannelAdapter channelAdapter;
    private SettingAdapter settingAdapter;
    /**
     * Both managers are kept as fields so setDecodeIndex and setChannelIndex can check an index
     * against the current item count before scrolling.
     */
    private GSLinearLayoutManager categoryLayoutManager;
    private GSLinearLayoutManager channelLayoutManager;
    private RecyclerView settingOptionRecyclerView;
    private RecyclerView settingRecyclerView;
    private RecyclerView categoryRecyclerView;
    private RecyclerView channelRecyclerView;
    private ImageView qrCodeImage;
    private LinearLayout customLayout;
    private ConstraintLayout settingLayout;
    private ConstraintLayout errorLayout;
    private ConstraintLayout emptyCollectionLayout;
    private ConstraintLayout channelHeadLayout;
    private ConstraintLayout initLoadingLayout;
    private TextClock textClock;
    private RelativeLayout tvInfoLayout;
    private RelativeLayout switchChannelLayout;
    private TextView channelHeadTitle;
    private TextView addressText;
    private TextView channelIdText;
    private MarqueeTextView channelNameText;
    private MarqueeTextView currentProgramText;
    private MarqueeTextView nextProgramText;
    private LookTVStandardGSYVideoPlayer2 videoPlayer;
    private TextView errorTv01;
    private TextView errorCountdownText;
    private TextView errorTv02;
    private TextView errorChannelNameText;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;

    /**
     * When a notice arrives it is shown through showNotice. Load errors are dropped without any
     * feedback.
     */
    private NoticeListener noticeListener = new NoticeListener() {
        @Override
        public void onNoticeLoaded(PublishNotice notice) {
            showNotice(notice);
        }

        @Override
        public void onNoticeError(String msg) {
        }
    };

    /**
     * On every network type change this asks the error-log uploader to send pending logs if they
     * are due, and losing the network does nothing. initData registers it and onDestroy removes
     * it, which stops the static listener list from keeping a destroyed activity alive.
     */
    private NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onNetworkChanged(NetworkUtils.NetworkType type) {
            ErrorLogUploader.getInstance().uploadIfDue();
        }

        @Override
        public void onNetworkLost() {
        }
    };

    /**
     * Set only by onPause, and only when the player was actually playing. onResume reads it and
     * always clears it, so a pause caused by the user is not undone on resume.
     */
    boolean resumePlayback = false;
    /**
     * Time of the last accepted Enter-type press in SystemClock.elapsedRealtime milliseconds. -1
     * means nothing has been accepted yet.
     */
    private long lastEnterTime = -1;
    private boolean pendingFlag = false;
    

    /**
     * Passed to AppUpdateManager as its loading view. When the update manager hides it, the
     * public-notice loading is hidden, which chains the two managers together.
     */
    private OverlayHider controlHideListener = new OverlayHider() {
        @Override
        public void hide() {
            PublicNoticeManager.getInstance().hideLoading();
        }
    };

    /**
     * Passed to PublicNoticeManager as its loading view. Hiding it starts interstitial ad loading,
     * so ads are loaded only after the notice step finishes.
     */
    private PanelHider secondaryHideListener = new PanelHider() {
        @Override
        public void hide() {
            InterstitialAdManager.getInstance().loadAds();
        }
    };

    /**
     * Attaches the three singletons to this activity and links them through the hide listeners
     * above. The one-time update check runs only when PlayerConfig.enabled is set.
     */
    private void initServices() {
        AppUpdateManager.getInstance().attach(this);
        AppUpdateManager.getInstance().setLoadingView(controlHideListener);
        
        PublicNoticeManager.getInstance().init(this, null);
        PublicNoticeManager.getInstance().setLoadingView(secondaryHideListener);
        
        InterstitialAdManager.getInstance().attach(this);

        // The attachments above are done even when the player config is disabled. Only the update
        // check is skipped.
        if (!PlayerConfig.enabled) return;

        // only check for updates once per process
        if (!AppState.updateChecked && getIntent().getBooleanExtra("is_check_for_update", true)) {
            // The static flag is set before the check starts, so a re-created activity in the same
            // process skips it. The extra defaults to true: launch() checks, while
            // launchWithoutUpdateCheck passes false.
            AppState.updateChecked = true;
            AppUpdateManager.getInstance().checkUpdate(false);
        }
        
    }

    /**
     * Order matters here. The uploader gets its API before uploadIfDue runs, and the presenter
     * exists before the singletons attach in initServices.
     */
    private void initData() {

        // The uploader gets its own MovieApi instance built from the same apiUrl2 base as the
        // presenter's.
        ErrorLogUploader.getInstance().setApiService(new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)));
        initPresenter();

        dialogHelper = new LogoutDialogs();

        ErrorLogUploader.getInstance().uploadIfDue();
        NetworkUtils.addNetworkListener(networkListener);
        
        initServices();


    }

    /**
     * Resets the frame shape to the default and picks the playback engine from the configured IPTV
     * manager type. It runs from bindViews, before any stream is set up.
     */
    private void setupPlayer() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        setPlayerType(PlayerConfig.iptvManagerType);
    }

    /**
     * Builds the store and an API client on apiUrl2, then creates the presenter with this activity
     * as its view. start is called with an empty string, so the presenter can call view methods
     * from here on.
     */
    private void initPresenter() {
        dataManager = new SettingsStore(MyApplication.getAppContext());
        String baseUrl = MyApplication.getAppConfig().apiUrl2;
        MovieApi movieApi = new MovieApi(ApiFactory.createApi(baseUrl));
        presenter = new MainPresenter(this, movieApi, dataManager);
        presenter.start("");
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated activity_tvmain layout.
     */
    private void bindViews() {
        videoPlayer = findViewById(R.id.sgsVideoPlayer);
        errorLayout = findViewById(R.id.rl_erro);
        errorTv01 = findViewById(R.id.error_tv_01);
        errorCountdownText = findViewById(R.id.error_tv_DeTime);
        errorTv02 = findViewById(R.id.error_tv_02);
        errorChannelNameText = findViewById(R.id.error_channel_name);
        tvInfoLayout = findViewById(R.id.layout_all_tv_info);
        categoryRecyclerView = findViewById(R.id.tvCategoryRecyclerView);
        channelRecyclerView = findViewById(R.id.tvChannelRecyclerView);
        customLayout = findViewById(R.id.layout_custom);
        qrCodeImage = findViewById(R.id.iv_qrcode);
        addressText = findViewById(R.id.tv_address);
        settingLayout = findViewById(R.id.layout_setting_all);
        settingRecyclerView = findViewById(R.id.setting_RecyclerView);
        settingOptionRecyclerView = findViewById(R.id.setting_option_RecyclerView);
        switchChannelLayout = findViewById(R.id.rl_switch_channel);
        channelIdText = findViewById(R.id.tv_channel_id);
        channelNameText = findViewById(R.id.tv_channel_name);
        currentProgramText = findViewById(R.id.tv_current_program);
        nextProgramText = findViewById(R.id.tv_next_program);
        tvOne = findViewById(R.id.tv01);
        tvTwo = findViewById(R.id.tv02);
        tvThree = findViewById(R.id.tv03);
        emptyCollectionLayout = findViewById(R.id.layout_empty_collection);
        channelHeadLayout = findViewById(R.id.layout_TVChannel_head);
        channelHeadTitle = findViewById(R.id.TVChannel_head_title);
        textClock = findViewById(R.id.textClock);
        initLoadingLayout = findViewById(R.id.layout_init_loading);

        // Keeping the player out of focus leaves D-pad focus on the lists. Enter, arrow and menu
        // keys then reach this activity's key handling.
        videoPlayer.setFocusable(false);
        videoPlayer.setFocusableInTouchMode(false);
        setupPlayer();

        categoryAdapter = new CategoryAdapter();
        channelAdapter = new ChannelAdapter();

        categoryLayoutManager = new GSLinearLayoutManager(this);
        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        // With no item animator, list updates and rebinds show at once, without change animations.
        categoryRecyclerView.setItemAnimator(null);
        categoryRecyclerView.setAdapter(categoryAdapter);

        channelLayoutManager = new GSLinearLayoutManager(this);
        channelRecyclerView.setLayoutManager(channelLayoutManager);
        channelRecyclerView.setItemAnimator(null);
        channelRecyclerView.setAdapter(channelAdapter);
        
        // Both a click and gaining focus select the category, so simply moving the D-pad highlight
        // switches categories. Losing focus is ignored.
        categoryAdapter.setOnItemListener(new CategoryAdapter.OnCategoryActionListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                presenter.onSelectedTVCategory(position);
            }

            @Override
            public void onItemFocusChange(View itemView, int position, boolean hasFocus) {
                if (hasFocus) {
                    presenter.onSelectedTVCategory(position);
                }
            }
        });

        // A click goes to onClickTVChannel and a long click collects the channel. Focus alone only
        // selects it, through onSelectedTVChannel.
        channelAdapter.setOnItemListener(new ChannelAdapter.OnChannelActionListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                presenter.onClickTVChannel(position);
            }

            @Override
            public void onItemLongClick(View itemView, int position) {
                presenter.onCollectTVChannel(position);
            }

            @Override
            public void onItemFocusChange(View itemView, int position, boolean hasFocus) {
                if (hasFocus) {
                    presenter.onSelectedTVChannel(position);
                }
            }
        });

        settingAdapter = new SettingAdapter();
        settingOptionAdapter = new SettingOptionAdapter();

        settingRecyclerView.setLayoutManager(new GSLinearLayoutManager(this));
        settingRecyclerView.setItemAnimator(null);
        settingRecyclerView.setAdapter(settingAdapter);

        settingOptionRecyclerView.setLayoutManager(new GSLinearLayoutManager(this));
        settingOptionRecyclerView.setItemAnimator(null);
        settingOptionRecyclerView.setAdapter(settingOptionAdapter);

        // The boolean tells the presenter how the item was reached: true means focus moved onto
        // it, false means it was clicked.
        settingAdapter.setOnItemClickListener(new SettingAdapter.SettingClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                presenter.onSelectedSettingItem(position, false);
            }

            @Override
            public void onItemFocusChange(View itemView, int position, boolean hasFocus) {
                if (hasFocus) {
                    presenter.onSelectedSettingItem(position, true);
                }
            }
        });

        // Unlike the setting list, options use two presenter methods: onClickSettingOption for a
        // click and onSelectedSettingOption for focus.
        settingOptionAdapter.setOnItemClickListener(new SettingOptionAdapter.OptionClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                presenter.onClickSettingOption(position);
            }

            @Override
            public void onItemFocusChange(View itemView, int position, boolean hasFocus) {
                if (hasFocus) {
                    presenter.onSelectedSettingOption(position);
                }
            }
        });

        // Player errors are passed on to the presenter, which decides how to react, for example
        // through setMuted or setCurrentChannel.
        videoPlayer.setUpdateCurrentErrorCallBack(new LookTVStandardGSYVideoPlayer2.UpdateCurrentErrorCallBack() {
            @Override
            public void onError() {
                presenter.onPlayError();
            }
        });
    }

    /**
     * This and the three apply helpers below run from Runnables posted on the matching
     * RecyclerView, so the adapter change happens on the next pass of the UI queue.
     */
    private void applySettingItems(List<SettingItem> list) {
        settingAdapter.setItems(list);
    }

    private void applyChannels(List<TVChannel> list) {
        channelAdapter.setChannels(list);
    }

    private void applyCategories(List<TVCategory> list) {
        categoryAdapter.setCategories(list);
    }

    private void applySettingOptions(List<SettingOptionItem> list) {
        settingOptionAdapter.setOptions(list);
    }

    /**
     * The new list is set first, then the diff result is dispatched. That result must have been
     * computed with this same list as its new side, or the notified positions will not match the
     * adapter contents.
     */
    private void applyCategoryDiff(List<TVCategory> list, DiffUtil.DiffResult result) {
        categoryAdapter.setCategories(list);
        result.dispatchUpdatesTo(categoryAdapter);
    }

    /**
     * Debounces the Enter, Space and D-pad center keys. For example, a press at 1000 ms is
     * accepted, one at 1200 ms is dropped (200 < 300) without moving lastEnterTime, and one at
     * 1350 ms is accepted (350 ≥ 300). Because dispatchKeyEvent and onKeyDown can both call this
     * for one press, the second call normally lands inside the window and is dropped.
     */
    private void onEnterPressed() {
        // ignore repeated enter presses within 300 ms
        if (lastEnterTime != -1 ) {
            if (SystemClock.elapsedRealtime() - lastEnterTime < 300) {
                return;
            }
        }
        lastEnterTime = SystemClock.elapsedRealtime();

        presenter.onKeyDownEnter();
    }

    /**
     * NEW_TASK with CLEAR_TASK makes this the only activity in a fresh task and lets a
     * non-activity Context start it. The update extra is absent, so the check defaults to on.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, TVMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as launch, but sets is_check_for_update to false so initServices skips the update
     * check.
     */
    public static void launchWithoutUpdateCheck(Context context) {
        PrettyLogger.prettyLog("MovieIndexActivity -- " + "start");
        Intent intent = new Intent(context, TVMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("is_check_for_update", false);
        context.startActivity(intent);
    }

    /**
     * Scrolls the category list to the index. Calls before bindViews, negative indexes and indexes
     * at or past the item count are ignored.
     */
    @Override
    public void setDecodeIndex(int index) {
        if (categoryLayoutManager != null) {
            if (index < 0 || categoryLayoutManager.getItemCount() <= index) {
                return;
            }
            categoryRecyclerView.scrollToPosition(index);
        }
    }

    /**
     * Hard turns on MediaCodec decoding and MediaCodec texture rendering. Any other value, null
     * included, turns both off.
     */
    @Override
    public void setDecodeType(PlayerDecodeType decodeType) {
        if (decodeType == PlayerDecodeType.Hard) {
            GSYVideoType.enableMediaCodec();
            GSYVideoType.enableMediaCodecTexture();
        } else {
            GSYVideoType.disableMediaCodec();
            GSYVideoType.disableMediaCodecTexture();
        }
    }

    /**
     * Sets up the player with the URL, with null treated as empty, no caching and an empty title.
     * An empty URL stops the player manager, and any other URL starts playback.
     */
    @Override
    public void setTitle(String url) {
        videoPlayer.setUp(StringUtils.nullToEmpty(url), false, "");
        if (StringUtils.isEmpty(url)) {
            videoPlayer.getGSYVideoManager().stop();
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Opens the movie index without an update check, then finishes this screen.
     */
    @Override
    public void showSettings() {
        MovieIndexActivity.startWithoutUpdateCheck(this);
        finish();
    }

    /**
     * Shows the retry dialog with the message, where null shows as empty. The negative button
     * opens the movie index and finishes this screen. The positive button asks the presenter to
     * reload the remote categories.
     */
    @Override
    public void setSubtitle(String message) {
        new TipsDialogFragment.TipsDialogBuilder()
                .setTitle(getString(R.string.tv_sync_retry_dialog_title))
                .setMessage(StringUtils.nullToEmpty(message))
                .setNegativeButton(getString(R.string.setting_MovieModel), new TipsDialogFragment.TipsNegativeListener() {
                    @Override
                    public void onNegativeClick(DialogFragment dialog) {
                        openMovieIndexFromDialog(dialog);
                    }
                })
                .setPositiveButton(getString(R.string.tv_sync_retry_dialog_positive), new TipsDialogFragment.TipsPositiveListener() {
                    @Override
                    public void onPositiveClick(DialogFragment dialog) {
                        retryChannel(dialog);
                    }
                })
                .show(this);
    }

    /**
     * Fills the error overlay with the channel name and its play-error countdown. The channel must
     * not be null, since getName is called directly.
     */
    @Override
    public void setCurrentChannel(TVChannel channel) {
        errorChannelNameText.setText(StringUtils.nullToEmpty(channel.getName()));
        errorCountdownText.setText(String.valueOf(channel.getPlayErrorCountdown()));
    }

    /**
     * Returns quietly if called before bindViews has created the adapter. Otherwise the list and
     * diff are applied together on the next UI pass.
     */
    @Override
    public void showCategories(List<TVCategory> list, DiffUtil.DiffResult result) {
        if(categoryAdapter == null){
            return;
        }
        categoryRecyclerView.post(() -> applyCategoryDiff(list, result));
    }

    /**
     * Same bounds check as setDecodeIndex, applied to the channel list.
     */
    @Override
    public void setChannelIndex(int index) {
        if (channelLayoutManager != null) {
            if (index < 0 || channelLayoutManager.getItemCount() <= index) {
                return;
            }
            channelRecyclerView.scrollToPosition(index);
        }
    }

    /**
     * Maps each aspect ratio to a GSY show type. A value not listed leaves the current type, and a
     * null ratio throws NullPointerException at the switch. The texture view is always re-applied,
     * so the chosen type takes effect on the current video.
     */
    @Override
    public void setAspectRatio(AspectRatioType ratio) {
        switch (ratio){
            case Original:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                break;
            case Ratio_16x9:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
                break;
            case Ratio_4x3:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
                break;
            case AdaptScreen:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
                break;
        }
        videoPlayer.applyTextureViewShowType();
    }

    /**
     * A null channel hides the channel banner (INVISIBLE keeps its space) and clears the player
     * title. Otherwise the banner shows the station number and name, and the name also becomes the
     * player title.
     */
    @Override
    public void showChannel(TVChannel channel) {
        if(channel == null ){
            switchChannelLayout.setVisibility(View.INVISIBLE);
            videoPlayer.setTvTitle("");
            return;
        }
        switchChannelLayout.setVisibility(View.VISIBLE);
        channelIdText.setText(StringUtils.integerToString((channel.getStationNumber())));
        channelNameText.setText(StringUtils.nullToEmpty(channel.getName()));

        videoPlayer.setTvTitle(StringUtils.nullToEmpty(channel.getName()));
    }

    /**
     * Runs an update check with true passed, unlike the one-time startup check, which passes
     * false.
     */
    @Override
    public void resetPlayer() {
        AppUpdateManager.getInstance().checkUpdate(true);
    }

    /**
     * Shows or hides the settings panel. Hiding uses INVISIBLE, so the panel keeps its layout
     * space.
     */
    @Override
    public void setAutoPlay(boolean enabled) {
        settingLayout.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSettingItems(List<SettingItem> list) {
        if(settingAdapter == null){
            return;
        }
        // The settings list is replaced on the next UI pass. Like the other list setters, it does
        // nothing before bindViews.
        settingRecyclerView.post(() -> applySettingItems(list));
    }

    /**
     * Shows or hides the playback error overlay. Hiding uses GONE, so the overlay takes no space.
     */
    @Override
    public void setMuted(boolean enabled) {
        errorLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Finishes this activity, then asks the application to exit.
     */
    @Override
    public void hideSettings() {
        finish();
        MyApplication.getInstance().exitApp();
    }

    @Override
    public void setSubtitleEnabled(boolean enabled) {
        // Shows or hides the channel list header. Hiding uses GONE.
        channelHeadLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Notifies the channel adapter that the item at the index was removed. The adapter's data must
     * already have changed to match.
     */
    @Override
    public void setFontSize(int index) {
        channelAdapter.notifyItemRemoved(index);
    }

    @Override
    public void showChannels(List<TVChannel> list) {
        if(channelAdapter == null){
            return;
        }
        channelRecyclerView.post(() -> applyChannels(list));
    }

    /**
     * Rebinds one row of the settings list.
     */
    @Override
    public void setSelection(int value) {
        settingAdapter.notifyItemChanged(value);
    }

    @Override
    public void showCategoryList(List<TVCategory> list) {
        if(categoryAdapter == null){
            return;
        }
        categoryRecyclerView.post(() -> applyCategories(list));
    }

    /**
     * Shows or hides the loading layout shown while the screen starts.
     */
    @Override
    public void setLoop(boolean enabled) {
        initLoadingLayout.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setFullScreen(boolean enabled) {
        // Shows or hides the custom layout holding the QR code and address views.
        customLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Negative positions are ignored. There is no upper bound check against the item count here.
     */
    @Override
    public void setSettingIndex(int progress) {
        if(progress < 0){
            return;
        }
        settingRecyclerView.scrollToPosition(progress);
    }

    /**
     * Rebinds one row of the option list.
     */
    @Override
    public void setCategoryIndex(int index) {
        settingOptionAdapter.notifyItemChanged(index);
    }

    /**
     * The TV info panel and the clock always share the same visibility: both are visible when
     * isLive is true, and both are INVISIBLE otherwise.
     */
    @Override
    public void setLiveMode(boolean isLive) {
        tvInfoLayout.setVisibility(isLive ? View.VISIBLE : View.INVISIBLE);
        textClock.setVisibility(!isLive ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows the sign-out dialog. Confirming calls showSettings, which opens the movie index and
     * finishes this screen.
     */
    @Override
    public void showEmpty() {
        dialogHelper.showSignOutDialog(this, new LogoutDialogs.OnActionListener() {
            @Override
            public void onConfirm() {
                showSettings();
            }
        });
    }

    /**
     * Shows the channel list when true and makes it INVISIBLE when false.
     */
    @Override
    public void setLocked(boolean locked) {
        channelRecyclerView.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setAdEnabled(boolean enabled) {
        // Shows the option list when true and makes it INVISIBLE when false.
        settingOptionRecyclerView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showErrorPage() {
        // Removes the channel banner from the layout with GONE, unlike showChannel(null), which
        // uses INVISIBLE.
        switchChannelLayout.setVisibility(View.GONE);
    }

    @Override
    public void setSpeed(int index) {
        // Rebinds one row of the channel list.
        channelAdapter.notifyItemChanged(index);
    }

    @Override
    public void hideControls() {
        // Shows the logout confirmation. Confirming calls logout.
        dialogHelper.showLoginOutDialog(this, new LogoutDialogs.OnActionListener() {
            @Override
            public void onConfirm() {
                logout();
            }
        });
    }

    @Override
    public void setShowBar(boolean isOpen) {
        // Shows the empty-favourites placeholder when true and makes it INVISIBLE otherwise.
        emptyCollectionLayout.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPresenter(TVMainPresenter mainPresenter) {
        // Replaces the presenter built in initPresenter. The argument must be a MainPresenter, or
        // the cast throws.
        presenter = (MainPresenter) mainPresenter;
    }

    /**
     * Shows the progress indicator, then sends a logout request with the device type "android"
     * through the presenter.
     */
    public void logout() {
        showProgress();

        UserLogoutRequest logoutRequest = new UserLogoutRequest();
        logoutRequest.setDeviceType("android");

        presenter.logout(logoutRequest);
    }

    @Override
    public void showLoading() {
        // Opens the login screen for a result. A RESULT_OK return reaches onActivityResult under
        // LOGIN_REQUEST_CODE.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    @Override
    public void setOptions(List<SettingOptionItem> list) {
        if (settingOptionAdapter == null) {
            return;
        }
        // The option list is replaced on the next UI pass, and only once bindViews has created the
        // adapter.
        settingOptionRecyclerView.post(() -> applySettingOptions(list));
    }

    @Override
    public void setTimeout(int index) {
        // A negative index is ignored. Otherwise the option list scrolls to that position, with no
        // upper bound check.
        if (index < 0) {
            return;
        }
        settingOptionRecyclerView.scrollToPosition(index);
    }

    @Override
    public void setAspectIndex(int index) {
        // Rebinds one row of the category list.
        categoryAdapter.notifyItemChanged(index);
    }

    /**
     * Exceptions while building or showing the notice dialog are caught and printed, so a notice
     * failure cannot crash the TV screen. The open-now button opens the notice URL in the web view
     * only when the notice and its URL are present, and close does nothing.
     */
    public void showNotice(PublishNotice notice) {
        try {
            new PublicNoticeDialog.Builder()
                    .setNotice(notice)
                    .setListener(new PublicNoticeDialog.NoticeListener() {
                        @Override
                        public void onOpenNow(DialogFragment dialog, PublishNotice notice) {
                            if (notice == null || StringUtils.isEmpty(notice.getUrl())) {
                                return;
                            }

                            openWebPage(notice.getUrl());

                        }

                        @Override
                        public void onClose(DialogFragment dialog) {

                        }
                    })
                    .show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On key-down, Enter, Space and D-pad center are handled here before the focused view sees
     * them. The event is still passed to super, so views and onKeyDown get it as usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        logLifecycle("xxxxx dispatchKeyEvent = " + event.getKeyCode());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    logLifecycle("dispatchKeyEvent KeyEvent.KEYCODE_ENTER ------ ", event.getRepeatCount(), event.isTracking());
                    onEnterPressed();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void openWebPage(String url) {
        MovieWebViewActivity.start(this, url);
    }

    /**
     * Results other than RESULT_OK are ignored. A successful login tells the presenter to
     * continue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                presenter.onLoginSuccess();
                break;
        }
    }

    /**
     * The system bars are hidden for full-screen playback. bindViews runs before initData, so
     * views and adapters exist by the time the presenter starts and calls back into this view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvmain);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        bindViews();

        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 页面销毁记得调用是否所有的 Video
         */
        if (videoPlayer != null) {
            // Releases the player's resources when the screen is destroyed.
            videoPlayer.release();
        }
        
        // Detaches the singletons that initServices attached. They would otherwise keep pointing
        // at this destroyed activity.
        AppUpdateManager.getInstance().release();
        PublicNoticeManager.getInstance().release();
        InterstitialAdManager.getInstance().reset();
        
        presenter.unsubscribe();
        NetworkUtils.removeNetworkListener(networkListener);
    }

    /**
     * Back returns the presenter's answer directly, without calling super. Info, left and right
     * return true. Every other key, including up, down, menu and Enter, still falls through to
     * super.onKeyDown after any presenter call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logLifecycle("xxxxx onKeyDown keyCode = " + keyCode, event.getKeyCode());

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    logLifecycle("KeyEvent.KEYCODE_BACK");
                    return presenter.onKeyDownBack();
                }
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_DPAD_CENTER:{
                    logLifecycle("onKeyDown KeyEvent.KEYCODE_ENTER ------ ", event.getRepeatCount(), event.isTracking());
                    // Debounced, because dispatchKeyEvent may already have passed this same press
                    // to onEnterPressed.
                    onEnterPressed();
                    break;
                }
                case KeyEvent.KEYCODE_PAGE_UP:
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                    logLifecycle("page up--->");
                    break;
                }
                case KeyEvent.KEYCODE_VOLUME_UP: {
                    logLifecycle("voice up--->");
                    break;
                }
                case KeyEvent.KEYCODE_PAGE_DOWN:
                case KeyEvent.KEYCODE_MEDIA_NEXT:{
                    logLifecycle("page down--->");
                    break;
                }
                case KeyEvent.KEYCODE_VOLUME_DOWN:{
                    logLifecycle("voice down--->");
                    break;
                }
                case KeyEvent.KEYCODE_VOLUME_MUTE: {
                    logLifecycle("voice mute--->");
                    break;
                }
                case KeyEvent.KEYCODE_MENU: {
                    presenter.onKeyDownMenu();
                    break;
                }
                case KeyEvent.KEYCODE_INFO:{
                    logLifecycle("info--->");
                    return true;
                }
                // Left and right go to the presenter and are reported as handled.
                case KeyEvent.KEYCODE_DPAD_LEFT:{
                    presenter.onKeyDownLeft();
                    logLifecycle("left--->");
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT:{
                    logLifecycle("right--->");
                    presenter.onKeyDownRight();
                    return true;
                }
                // Up and down move to the previous and next items through the presenter. They
                // break instead of returning, so super.onKeyDown also runs.
                case KeyEvent.KEYCODE_DPAD_UP: {
                    logLifecycle("voice KEYCODE_DPAD_UP--->");
                    presenter.onKeyDownPrevious();
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    presenter.onKeyDownNext();
                    logLifecycle("voice KEYCODE_DPAD_DOWN--->");
                    break;
                }
                case KeyEvent.KEYCODE_0: {
                    logLifecycle("0--->");
                    break;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only a player that is actually playing is paused, and only then is the resume flag set.
        if (videoPlayer != null && videoPlayer.getGSYVideoManager() != null && videoPlayer.getGSYVideoManager().isPlaying()) {
            videoPlayer.getGSYVideoManager().pause();
            resumePlayback = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the native media player still exists, playback resumes in place. Otherwise
        // startPlayLogic sets playback up again. The flag is cleared either way, so a later resume
        // without a fresh pause does nothing.
        if (resumePlayback && videoPlayer != null && videoPlayer.getGSYVideoManager() != null && !videoPlayer.getGSYVideoManager().isPlaying()) {
            if (videoPlayer.getGSYVideoManager().getPlayer().getMediaPlayer() != null) {
                videoPlayer.getGSYVideoManager().start();
            } else {
                videoPlayer.startPlayLogic();
            }
        }
        resumePlayback = false;
    }

    /**
     * IJK, ALI and every other value, null included, each select a different GSY engine. Anything
     * that is not IJK or ALI falls back to the Exo2 manager. The choice affects players created
     * after the call.
     */
    @Override
    public void setPlayerType(PlayerManagerType playerType) {
        if (playerType == PlayerManagerType.IJK) {
            ArrayList<VideoOptionModel> optionList = new ArrayList<>();
            // Replaces any previously set IJK option models with an empty list before switching to
            // the IJK engine.
            GSYVideoManager.instance().setOptionModelList(optionList);
            IjkPlayerManager.setLogLevel(8);

            PlayerFactory.setPlayManager(IjkPlayerManager.class); //使用ijkplayer

        } else if (playerType == PlayerManagerType.ALI) {
            PlayerFactory.setPlayManager(AliPlayerManager.class);
        } else {
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        }
    }
    /**
     * The dialog argument is not used. This only calls showSettings.
     */
    private void openMovieIndexFromDialog(DialogFragment dialog) {
        showSettings();
    }

    /**
     * The dialog argument is not used. This asks the presenter to load the remote categories
     * again.
     */
    private void retryChannel(DialogFragment dialog) {
        presenter.loadRemoteCategories();
    }

}
