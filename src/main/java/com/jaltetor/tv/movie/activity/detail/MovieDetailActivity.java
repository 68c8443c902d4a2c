/*
 * Runs the movie detail screen on a TV: it finds the views, wires D-pad focus and click listeners
 * on the panels and on four horizontal TvRecyclerView lists, configures a GSY video player, and
 * forwards nearly every user event to a presenter. The presenter, built in initPresenter, calls
 * back through the MovieDetailView methods to fill the adapters, play a stream in the native
 * player, or load a page through AgentWeb inside webPlayLayout. onCreate must create the presenter
 * before loadMovie hands it the movie id from the intent. The lifecycle callbacks forward pause,
 * resume and destroy to whichever player is on screen, to the web view and to the presenter.
 * onDestroy also resets the process-wide PlaybackState error type.
 */
package com.jaltetor.tv.movie.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import app.adapter.GuessWhatYouLikeAdapter;
import app.adapter.MovieSelectionAdapter2;
import app.adapter.MovieSelectionGroupAdapter2;
import app.adapter.MovieSelectionTypeAdapter;
import com.shuyu.aliplay.AliPlayerManager;
import app.dialog.TipsDialogFragment;
import app.api.MovieApi;
import callback.MovieMenuProvider;
import callback.PlayerControlListener;
import app.dialog2.ThrottledClickListener;
import app.movie.view.MovieDetailView;
import app.movie.view.MoviePlayPresenter;
import app.movie.view.MoviePlayerView;
import dialog.MovieInfoDialog;
import app.base.BaseFragment;
import app.ui.MovieHeadHolder;
import common.ImageLoader;
import callback.PlayerCallbackAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import app.network.ApiFactory;
import app.movie.core.MovieResourceManager;
import app.config.PlayerConfig;
import app.movie.core.PlaybackState;
import app.config.SettingsStore;
import app.config.UserManager;
import app.util.FileExtensionUtils;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.Movie;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.result.GuessWhatYouLike;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.MovieSelectionTypeItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.jaltetor.tv.movie.view.TVCenterLinearLayoutManager;
import com.jaltetor.tv.movie.view.gsy.MovieLandLayoutVideo;
import com.jaltetor.tv.television.all.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Serves as the view for the presenter: each MovieDetailView override below is a callback the
 * presenter drives. User input goes the other way, through the listeners set up in initViews and
 * initPlayer.
 */
public class MovieDetailActivity extends BaseLoginLoadingActivity implements
        MovieDetailView,
        BaseFragment.FocusProvider {

    /**
     * Stays null until showMessage loads a page. The lifecycle methods check it before forwarding,
     * and showPlayer destroys it.
     */
    private AgentWeb agentWeb;
    /**
     * Every use in this class is guarded by a null check before any call is made on it.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set to true in onPause and to false in onResume, so it is true only while the activity is
     * paused.
     */
    private boolean paused;

    /**
     * Assigned in initPresenter and replaceable through setPresenter. The listeners read this
     * field when each event fires, so a replacement also affects events from listeners registered
     * earlier.
     */
    private MoviePlayerView presenter;
    private MovieSelectionAdapter2 selectionAdapter;
    private MovieSelectionTypeAdapter selectionTypeAdapter;
    private MovieSelectionGroupAdapter2 selectionGroupAdapter;
    private GuessWhatYouLikeAdapter guessAdapter;
    private MovieInfoDialog infoDialog;
    /**
     * Used only by the guess list, so that onItemSelected can scroll the selected item to the
     * centre.
     */
    private TVCenterLinearLayoutManager layoutManager;

    private ConstraintLayout contentLayout;
    private NestedScrollView scrollView;
    private ConstraintLayout mainLayout;
    private FrameLayout videoViewContainer;
    private RelativeLayout webPlayLayout;
    private ProgressBar webPlayProgress;
    private LinearLayout playErrorLayout;
    private ImageView backButton;
    private MovieLandLayoutVideo player;
    private ConstraintLayout adLayout;
    private SimpleDraweeView adImage;
    private TextView adCountdown;
    private TextView adContent;
    private TextView movieTitle;
    private TextView introduction;
    private ConstraintLayout detailLayout;
    private TextView detailScore;
    private TextView detailYear;
    private TextView detailActor;
    private TextView detailActorImageTips;
    private ImageView detailActorImage;
    private ConstraintLayout fullScreenLayout;
    private ImageView fullScreenImage;
    private TextView fullScreenName;
    private ConstraintLayout collectionLayout;
    private ImageView collectionImage;
    private TextView collectionName;
    private TvRecyclerView selectionTypeList;
    private TvRecyclerView selectionList;
    private TvRecyclerView selectionGroupList;
    private ConstraintLayout fullScreenTipsLayout;
    private TextView guessTitle;
    private TvRecyclerView guessList;
    private ConstraintLayout introAdLayout;
    private SimpleDraweeView introAdImage;

    /**
     * Created first in initViews. It receives the focus border and handles the login prompts
     * triggered by notifyDataChanged and setLoadingVisible.
     */
    private MovieHeadHolder headHolder;

    /**
     * Sizes the inline player box to 44% of the screen width at a 16:9 ratio. For example, a 1920
     * px screen gives a width of (int) 844.8 = 844 and a height of (int) (844 * 0.5625) = 474. It
     * must run after videoViewContainer is found in initViews.
     */
    private void adjustVideoSize() {
        int screenW = ScreenUtils.getScreenWidth(this);

        ConstraintLayout.LayoutParams layoutParamsW = (ConstraintLayout.LayoutParams) videoViewContainer.getLayoutParams();
        int videoW = (int) (screenW * 0.44F);
        layoutParamsW.width = videoW;
        layoutParamsW.height = (int) (videoW * 0.5625F);
        videoViewContainer.setLayoutParams(layoutParamsW);
    }

    /**
     * The click goes to presenter.showControls. The full-screen button's handler makes the same
     * call.
     */
    private void onVideoClick(View v) {
        logLifecycle("mVideoView setOnClickListener");
        presenter.showControls();
    }

    /**
     * Clicking the inline ad panel calls presenter.onPlaybackStart.
     */
    private void onAdClick(View v) {
        presenter.onPlaybackStart();
    }

    /**
     * Clicking the collection panel calls presenter.hideLoading.
     */
    private void onCollectionClick(View v) {
        presenter.hideLoading();
    }

    /**
     * Clicking the ad inside the introduction calls presenter.showPlayError.
     */
    private void onAdInIntroClick(View v) {
        logLifecycle("mLayoutFullScreen setOnClickListener");
        presenter.showPlayError();
    }

    /**
     * Clicking the detail panel calls presenter.hideOperationMenu.
     */
    private void onDetailClick(View v) {
        logLifecycle("mLayoutDetail setOnClickListener");
        presenter.hideOperationMenu();
    }

    private void onFullScreenClick(View v) {
        logLifecycle("mLayoutFullScreen setOnClickListener");
        presenter.showControls();
    }

    /**
     * Requests focus at once. It is used by the post at the end of initViews, which already defers
     * the call until after the first layout.
     */
    private void focusFullScreen() {
        fullScreenLayout.requestFocus();
    }

    /**
     * Posts the request to the view's queue, so focus moves only after the current back-key
     * handling has returned and backFromWindowFull's view changes are processed.
     */
    private void postFocusFullScreen() {
        fullScreenLayout.post(this::focusFullScreenAfterLayout);
    }

    private void focusFullScreenAfterLayout() {
        fullScreenLayout.requestFocus();
    }

    /**
     * The border helper runs on both focus gain and focus loss. It scales by 1.1 and uses the
     * chat_item_image_round dimension as the corner radius, like the other panels.
     */
    private void onFullScreenFocusChange(View v, boolean hasFocus) {
        updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    /**
     * Chooses the icon from focus and presenter.isPlaying(). When focused, the icon is
     * collected_focus if playing and collect otherwise; when unfocused, it is collected or
     * collect. setAdVisible repeats this choice, so the two places must change together.
     */
    private void onCollectionFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            collectionImage.setImageDrawable(ContextCompat.getDrawable(getActivity2(), presenter.isPlaying() ?
                    R.drawable.ic_movie_collected_focus :
                    R.drawable.ic_movie_collect));
        } else {
            collectionImage.setImageDrawable(ContextCompat.getDrawable(getActivity2(), presenter.isPlaying() ?
                    R.drawable.ic_movie_collected :
                    R.drawable.ic_movie_collect));
        }
        updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    private void onDetailFocusChange(View v, boolean hasFocus) {
        updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    private void onAdInIntroFocusChange(View v, boolean hasFocus) {
        updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    /**
     * Shows the full-screen tips only while the video box holds focus. It hides the shared focus
     * border on both gain and loss.
     */
    private void onVideoFocusChange(View v, boolean hasFocus) {
        fullScreenTipsLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        setFocusBorderVisible(false);
    }

    /**
     * Keeps the title and the list in step, so the heading never shows above a hidden list.
     */
    private void setGuessVisibility(boolean visible) {
        guessTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        guessList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives control callbacks from the player, registered in initPlayer. Each callback maps to
     * exactly one presenter call: onResume goes to onPlaybackPause, onPause to onPlaybackStart,
     * onIndexSelected to setPlayerType, onVolumeChanged to setDecodeType, and onSizeChanged to
     * updateSelection.
     */
    private PlayerControlListener playerListener = new PlayerControlListener() {

        @Override
        public void onResume() {
            presenter.onPlaybackPause();
            logLifecycle("onClickPlayError ------ ");
        }

        @Override
        public void onIndexSelected(int index) {
            presenter.setPlayerType(index);
        }

        @Override
        public void onVolumeChanged(int index) {
            presenter.setDecodeType(index);
        }

        @Override
        public void onSizeChanged(int position, int playbackType) {
            presenter.updateSelection(position, playbackType);
        }

        @Override
        public void onPause() {
            presenter.onPlaybackStart();
        }

        // The seven playback statistics are passed on unchanged and in the same order.
        @Override
        public void onProgressUpdate(long currPosition,
                                     long duration,
                                     long bufferPosition,
                                     long repeatCount,
                                     long reconnectCount,
                                     long firstVideoPreRenderingTime,
                                     long firstAudioPreRenderingTime) {
            presenter.reportPlaybackStats(currPosition,
                    duration,
                    bufferPosition,
                    repeatCount,
                    reconnectCount,
                    firstVideoPreRenderingTime,
                    firstAudioPreRenderingTime);
        }
    };

    /**
     * Supplies menu, speed, "more", group and current-selection data to the full-screen player. It
     * is attached in showDescription. Every getter asks the presenter at call time, so the player
     * always sees the presenter's current lists.
     */
    private MovieMenuProvider playerDataListener = new MovieMenuProvider() {
        @Override
        public List<MovieOperationMenuItem> getMenuItems() {
            return presenter.getMenuItems();
        }

        @Override
        public List<MovieOperationSpeedItem> getSpeedItems() {
            return presenter.getSpeedItems();
        }

        @Override
        public List<MovieOperationMoreItem> getMoreItems() {
            return presenter.getMoreItems();
        }

        @Override
        public List<MovieSelectionGroupItem> getGroups() {
            return presenter.getGroupItems();
        }

        @Override
        public MovieSelectionItem getSelection() {
            return presenter.getCurrentSelection();
        }
    };

    /**
     * Shown by refreshRecommendations when the user is logged in. The negative button has a null
     * listener, and the positive listener body is empty.
     */
    private void showLoginDialog() {
        new TipsDialogFragment.TipsDialogBuilder()
                .setIcon(R.drawable.ic_movie_watch_limit)
                .setMessage(getString(R.string.movie_watch_limit_dialog_message_login))
                .setNegativeButton(getString(R.string.movie_watch_limit_dialog_message_unlogin_negative), null)
                .setPositiveButton(getString(R.string.movie_watch_limit_dialog_message_login_positive),
                        new TipsDialogFragment.TipsPositiveListener() {
                            @Override
                            public void onPositiveClick(DialogFragment dialog) {
                            }
                        })
                .show(this);
    }

    /**
     * Shown when the user is not logged in. The positive button calls notifyDataChanged, which in
     * turn calls headHolder.openLogin.
     */
    private void showUnloginDialog() {
        new TipsDialogFragment.TipsDialogBuilder()
                .setIcon(R.drawable.ic_movie_watch_limit)
                .setMessage(getString(R.string.movie_watch_limit_dialog_message_unlogin))
                .setNegativeButton(getString(R.string.movie_watch_limit_dialog_message_unlogin_negative), null)
                .setPositiveButton(getString(R.string.movie_watch_limit_dialog_message_unlogin_positive),
                        new TipsDialogFragment.TipsPositiveListener() {
                            @Override
                            public void onPositiveClick(DialogFragment dialog) {
                                notifyDataChanged();
                            }
                        })
                .show(this);
    }

    /**
     * loadMovie reads the "movieId" extra back. A null or empty id makes the new screen finish
     * immediately.
     */
    public static void start(Context context, String movieId) {
        Intent starter = new Intent(context, MovieDetailActivity.class);
        starter.putExtra("movieId", movieId);
        context.startActivity(starter);
    }

    /**
     * Adds the "is_enforced_sport_type" flag, which loadMovie reads with a default of false when
     * this launcher is not used.
     */
    public static void startForSport(Context context, String movieId, boolean isEnforcedSportType) {
        Intent starter = new Intent(context, MovieDetailActivity.class);
        starter.putExtra("movieId", movieId);
        starter.putExtra("is_enforced_sport_type", isEnforcedSportType);
        context.startActivity(starter);
    }

    /**
     * Runs last in onCreate, so the presenter and all views already exist. A missing or empty id
     * goes to refreshPage, which finishes the activity. Otherwise the id and the sport flag are
     * passed to presenter.showToast.
     */
    private void loadMovie() {
        String movieId = getIntent().getStringExtra("movieId");
        if (StringUtils.isEmpty(movieId)) {
            refreshPage();
            return;
        }
        boolean isEnforcedSportType = getIntent().getBooleanExtra("is_enforced_sport_type", false);
        presenter.showToast(movieId, isEnforcedSportType);
    }

    /**
     * Once GSY has created a full-window copy of the player, that copy is the one on screen.
     * Pause, resume and release therefore target it instead of the inline view.
     */
    private GSYVideoPlayer currentPlayer() {
        return player.getFullWindowPlayer() != null ? player.getFullWindowPlayer() : player;
    }


    /**
     * Registers the control listener, selects the player engine from PlayerConfig, resets the
     * global show type, and then builds the options into the inline player. Both PlayerFactory and
     * GSYVideoType hold static state, so these choices apply to every later GSY player in the
     * process.
     */
    private void initPlayer() {
        player.setPlayerOnClickListener(playerListener);
        applyPlayerType(PlayerConfig.playerManagerType);

        // A process-wide setting that applyAspectRatio later overwrites for the chosen ratio.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
        // The options enable touch gestures, turn off sensor auto-rotate, and keep full screen in
        // landscape with rotation following the system and a lock button. They also skip the
        // full-screen animation, play without a cache, and set an empty title.
        videoOptionBuilder
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setOnlyRotateLand(true)
                .setRotateWithSystem(true)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoTitle("")
                .setVideoAllCallBack(new PlayerCallbackAdapter() {
                    // After preparation, orientation handling is enabled exactly when the player
                    // is set to rotate with the system.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(player.isRotateWithSystem());
                        }
                    }

                    // When an item completes, playback moves on by calling
                    // presenter.playPreviousEpisode.
                    @Override
                    public void onPlayComplete(String url, Object... objects) {
                        super.onPlayComplete(url, objects);
                        presenter.playPreviousEpisode();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        logLifecycle("***** onEnterFullscreen **** " + objects[0]);
                        logLifecycle("***** onEnterFullscreen **** " + objects[1]);
                    }

                    // Leaving full screen calls orientationUtils.backToProtVideo when it is
                    // present, and then calls presenter.showLoading.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        presenter.showLoading();
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }
                })
                .setLockClickListener((view, lock) -> {
                    if (orientationUtils != null) {
                        orientationUtils.setEnable(!lock);
                    }
                })
                .build(player);
    }

    /**
     * The presenter gets this view, a MovieApi over the API created from the app config's apiUrl2,
     * and a SettingsStore. onCreate calls this first, so initViews, which reads
     * presenter.isPlaying, and loadMovie both find it set.
     */
    private void initPresenter() {
        presenter = new MoviePlayPresenter(this, new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)), new SettingsStore(getActivity2()));
    }

    /**
     * Sets up the "guess what you like" row, hidden until showGuessList gets a non-empty list. Six
     * items share the display width minus twice the start margin, with five gaps between them.
     */
    private void initGuessList() {
        setGuessVisibility(false);
        guessAdapter = new GuessWhatYouLikeAdapter();

        int itemMargin = (int) getResources().getDimension(R.dimen.movie_search_result_margin);

        int layoutWidth = ScreenUtils.getDisplayWidth(getActivity2());
        float margin = getResources().getDimension(R.dimen.layout_search_result_margin_start);
        layoutWidth = (int) (layoutWidth - margin * 2F);

        // The division is done in integers before widening to float. For example, a 1920 px
        // display with a 60 px margin and 20 px gaps gives 1920 - 120 = 1800, then (1800 - 100) /
        // 6 = 283.
        float itemWidth = (layoutWidth - itemMargin * 5) / 6;
        guessAdapter.setItemWidth((int) itemWidth);

        PrettyLogger.prettyLog("getItemOffsets", layoutWidth, itemMargin, itemWidth);

        guessList.setAdapter(guessAdapter);
        guessList.setSpacingWithMargins(itemMargin, itemMargin);
        layoutManager = new TVCenterLinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false);
        guessList.setLayoutManager(layoutManager);
        // Pressing up from this row moves focus to selectionGroupList. The focus chain upward runs
        // guess, group, selection, type.
        guessList.setLeaveViewNextFocus(selectionGroupList, View.FOCUS_UP);
        guessList.setItemAnimator(null);
        // Returning true for left and right claims those key events at the row's edges, while up
        // and down are left to the focus rules above. The other three lists use the same handler.
        guessList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                logLifecycle("mSelectionList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
            }
        });
        // Selecting an item calls presenter.setAspectIndex, centres the item and moves the border.
        // A click calls showEpisodeAt, and pre-selection calls setSpeedIndex.
        guessList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                presenter.setAspectIndex(position);
                layoutManager.smoothScrollToCenter(position);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                presenter.showEpisodeAt(position);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                presenter.setSpeedIndex(position);
            }
        });
    }

    /**
     * Finds every view first, because the later steps use them. initFocusBorder must come before
     * headHolder.setFocusFrame(getFocusBorder()). adjustVideoSize runs before initPlayer, and the
     * first focus request is posted so it happens after the initial layout.
     */
    private void initViews() {
        headHolder = new MovieHeadHolder(this);

        contentLayout = findViewById(R.id.layout_content);
        scrollView = findViewById(R.id.scrollView);
        mainLayout = findViewById(R.id.layout);
        videoViewContainer = findViewById(R.id.video_view);
        webPlayLayout = findViewById(R.id.rl_web_play);
        webPlayProgress = findViewById(R.id.pb_web_play);
        playErrorLayout = findViewById(R.id.layout_play_error);
        backButton = findViewById(R.id.iv_back);
        player = findViewById(R.id.detail_player);
        adLayout = findViewById(R.id.layout_ad);
        adImage = findViewById(R.id.ad_image);
        adCountdown = findViewById(R.id.ad_countdown);
        adContent = findViewById(R.id.ad_content);
        movieTitle = findViewById(R.id.movie_title);
        introduction = findViewById(R.id.introduction);
        detailLayout = findViewById(R.id.layout_detail);
        detailScore = findViewById(R.id.detail_score);
        detailYear = findViewById(R.id.detail_year);
        detailActor = findViewById(R.id.detail_actor);
        detailActorImageTips = findViewById(R.id.detail_actor_image_tips);
        detailActorImage = findViewById(R.id.detail_actor_image);
        fullScreenLayout = findViewById(R.id.layout_full_screen);
        fullScreenImage = findViewById(R.id.full_screen_image);
        fullScreenName = findViewById(R.id.full_screen_name);
        collectionLayout = findViewById(R.id.layout_collection);
        collectionImage = findViewById(R.id.collection_image);
        collectionName = findViewById(R.id.collection_name);
        selectionTypeList = findViewById(R.id.selection_type_list);
        selectionList = findViewById(R.id.selection_list);
        selectionGroupList = findViewById(R.id.selection_group_list);
        fullScreenTipsLayout = findViewById(R.id.layout_full_screen_tips);
        guessTitle = findViewById(R.id.guess_what_you_like_title);
        guessList = findViewById(R.id.guess_what_you_like_list);
        introAdLayout = findViewById(R.id.layout_ad_in_introduction);
        introAdImage = findViewById(R.id.ad_in_introduction_image);

        initFocusBorder();

        headHolder.setFocusFrame(getFocusBorder());
        // The head holder is told about the video box so it can take part in focus handling from
        // the header.
        headHolder.focusChild(videoViewContainer);

        collectionLayout.setOnClickListener(new ThrottledClickListener(this::onCollectionClick));
        collectionLayout.setOnFocusChangeListener(this::onCollectionFocusChange);

        adjustVideoSize();
        initPlayer();

        adLayout.setOnClickListener(new ThrottledClickListener(this::onAdClick));
        videoViewContainer.setOnClickListener(new ThrottledClickListener(this::onVideoClick));
        videoViewContainer.setOnFocusChangeListener(this::onVideoFocusChange);

        detailLayout.setOnClickListener(new ThrottledClickListener(this::onDetailClick));
        detailLayout.setOnFocusChangeListener(this::onDetailFocusChange);

        fullScreenLayout.setOnClickListener(new ThrottledClickListener(this::onFullScreenClick));
        fullScreenLayout.setOnFocusChangeListener(this::onFullScreenFocusChange);


        // Stays hidden until the presenter calls showIntroAd.
        introAdLayout.setVisibility(View.GONE);
        introAdLayout.setOnClickListener(new ThrottledClickListener(this::onAdInIntroClick));
        introAdLayout.setOnFocusChangeListener(this::onAdInIntroFocusChange);

        // The type list calls saveProgress(position, true, null) on both click and D-pad
        // selection. Its focus state goes to presenter.setLocked.
        int selectionMargin = (int) getResources().getDimension(R.dimen.selection_type_margin);
        selectionTypeList.setSpacingWithMargins(selectionMargin, selectionMargin);
        selectionTypeAdapter = new MovieSelectionTypeAdapter();
        selectionTypeList.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        selectionTypeList.setAdapter(selectionTypeAdapter);
        selectionTypeList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                logLifecycle("mSelectionTypeList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
            }
        });
        selectionTypeList.setOnItemListener(new SimpleOnItemListener() {

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionTypeList onItemClick", position);
                presenter.saveProgress(position, true, null);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionTypeList onItemSelected", position);
                presenter.saveProgress(position, true, null);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });
        selectionTypeList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logLifecycle("mSelectionTypeList setOnFocusChangeListener", hasFocus);
                presenter.setLocked(hasFocus);
            }
        });

        // The group list is shown only when there is more than one group, as decided in
        // showSelectionGroups. Pressing up moves focus to selectionList.
        int groupMargin = (int) getResources().getDimension(R.dimen.selection_group_margin);
        selectionGroupList.setSpacingWithMargins(groupMargin, groupMargin);
        selectionGroupAdapter = new MovieSelectionGroupAdapter2();
        selectionGroupList.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        selectionGroupList.setAdapter(selectionGroupAdapter);
        selectionGroupList.setLeaveViewNextFocus(selectionList, View.FOCUS_UP);
        selectionGroupList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                logLifecycle("mSelectionGroupList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
            }
        });
        // Click and selection both call restoreProgress(position, true, null), so moving the D-pad
        // acts the same as confirming.
        selectionGroupList.setOnItemListener(new SimpleOnItemListener() {

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionGroupList onItemClick", position);
                presenter.restoreProgress(position, true, null);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionGroupList onItemSelected", position);
                presenter.restoreProgress(position, true, null);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });

        // While the group list holds focus, presenter.setMenuVisible receives true, and it
        // receives false when focus leaves.
        selectionGroupList.setOnFocusChangeListener((v, hasFocus) -> {
            logLifecycle("mSelectionGroupList setOnFocusChangeListener", hasFocus);
            presenter.setMenuVisible(hasFocus);
        });

        // The episode list differs from the other lists in one way: a click calls
        // selectItem(position, true, true), while a D-pad selection passes false as the second
        // argument. Pressing up moves focus to selectionTypeList.
        int selectionListMargin = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        selectionList.setSpacingWithMargins(selectionListMargin, selectionListMargin);
        selectionAdapter = new MovieSelectionAdapter2();
        selectionList.setLayoutManager(new V7LinearLayoutManager(this, TvRecyclerView.HORIZONTAL, false));
        selectionList.setAdapter(selectionAdapter);
        selectionList.setItemAnimator(null);
        selectionList.setLeaveViewNextFocus(selectionTypeList, View.FOCUS_UP);
        selectionList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                logLifecycle("mSelectionList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
            }
        });
        selectionList.setOnItemListener(new SimpleOnItemListener() {

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionList onItemClick", position);
                presenter.selectItem(position, true, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionList onItemSelected", position);
                presenter.selectItem(position, false, true);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });
        // Focus on the episode list is reported to presenter.setFullScreenFocus.
        selectionList.setOnFocusChangeListener((v, hasFocus) -> {
            logLifecycle("mSelectionGroupList setOnFocusChangeListener", hasFocus);
            presenter.setFullScreenFocus(hasFocus);
        });

        initGuessList();
        // The initial focus goes to the full-screen button after the first layout pass, because a
        // view that has not been laid out may not accept focus.
        fullScreenLayout.post(() -> {
            focusFullScreen();
        });
    }

    /**
     * Created after the views. onBackPressed and showNextMovie both check it for null.
     */
    private void initInfoDialog() {
        infoDialog = new MovieInfoDialog(getActivity2());
    }

    /**
     * Results other than RESULT_OK are ignored. Only request code 666 with RESULT_OK calls
     * presenter.onPlaybackFinished.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 666) {
            presenter.onPlaybackFinished();
        }
    }

    /**
     * Checks in order and stops at the first one that applies. First it resets orientation, then
     * lets the player consume the key through handleBackKey. Next it swallows the key while the
     * info dialog is showing. Then it leaves window full screen and refocuses the full-screen
     * button. Only after all of these does it finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (player.handleBackKey()) {
            return;
        }
        if (infoDialog != null && infoDialog.isShowing()) {
            return;
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            postFocusFullScreen();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The order is required: the layout must be inflated before initViews finds views, the
     * presenter must exist before loadMovie, and the dialog is created before any movie data
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        initPresenter();
        initViews();
        initInfoDialog();
        loadMovie();
    }

    /**
     * Resets the presenter's player before super.onDestroy, then destroys the presenter, the web
     * view, whichever player is on screen and the orientation listener. It clears the shared
     * PlaybackState error type, which is a singleton, so the next detail screen does not start
     * with this screen's error.
     */
    @Override
    protected void onDestroy() {
        presenter.resetPlayer();
        super.onDestroy();
        presenter.onDestroy();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        // The player is released whether or not it ever reached onPrepared.
        if (player != null) {
            currentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.none;
    }

    /**
     * Pauses the player on screen, inline or full-window, before the superclass pause, and then
     * pauses the web view if one exists.
     */
    @Override
    protected void onPause() {
        currentPlayer().onVideoPause();
        super.onPause();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        paused = true;
    }

    /**
     * isPaused is read before onVideoResume changes the player, so it reflects the state at entry.
     * A paused player is resumed directly. presenter.resumePlayback runs only when the player was
     * not paused.
     */
    @Override
    protected void onResume() {
        boolean isPaused = player.isPaused();
        if (isPaused) {
            currentPlayer().onVideoResume(false);
        }
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        paused = false;

        presenter.onResume();
        if (!isPaused) {
            presenter.resumePlayback();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Tears down the native player on screen and destroys any AgentWeb instance. agentWeb is not
     * set to null here.
     */
    @Override
    public void showPlayer() {
        currentPlayer().release();
        if (agentWeb != null) {
            agentWeb.destroy();
        }
    }

    /**
     * Switches to native playback: it shows the player and hides the web progress, the back button
     * and the error layout. It sets the source with the request headers and title. The extension
     * taken from the URL and the start position then go to startPlaybackAt.
     */
    @Override
    public void reportPlayUrl(String movieUrl, long position, Map<String, String> headers, String title) {
        player.setVisibility(View.VISIBLE);
        webPlayProgress.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        playErrorLayout.setVisibility(View.GONE);
        player.setUpSource(movieUrl, false, null, headers, title);
        String extension = FileExtensionUtils.getUrlExtension(movieUrl);
        logLifecycle(movieUrl, extension, position);
        player.startPlaybackAt(extension, position);
    }

    /**
     * The adapter always gets the list. The row is shown only when StringUtils reports the list as
     * non-empty.
     */
    @Override
    public void showGuessList(List<GuessWhatYouLike> hotList) {
        guessAdapter.setItems(hotList);
        setGuessVisibility(!StringUtils.isListEmpty(hotList));
    }

    /**
     * Rebinds the info dialog to the given movie. If the dialog does not exist yet, nothing
     * happens.
     */
    @Override
    public void showNextMovie(Movie movie) {
        if (infoDialog != null) {
            infoDialog.bindMovie(movie);
        }
    }

    /**
     * An empty string is ignored. Otherwise the string opens MovieWebViewActivity, and any
     * exception from starting it is printed and swallowed so the detail screen stays open.
     */
    @Override
    public void showEpisodeTitle(String movieInfo) {
        if (StringUtils.isEmpty(movieInfo)) {
            return;
        }
        try {
            MovieWebViewActivity.start(this, movieInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setPresenter(MoviePlayerView mPlayPresenter) {
        presenter = mPlayPresenter;
    }

    @Override
    public void clearAds() {
        player.resumeIfPaused();
    }

    /**
     * Web playback path: the native player becomes INVISIBLE, which keeps its layout space. A new
     * AgentWeb fills webPlayLayout and loads mUrl, replacing the field each call. The page
     * callbacks hide the progress bar, show the back button, paint a black background, and show
     * the error layout when the page is about:blank.
     */
    @Override
    public void showMessage(String mUrl) {
        player.setVisibility(View.INVISIBLE);
        webPlayLayout.setVisibility(View.VISIBLE);
        webPlayProgress.setVisibility(View.VISIBLE);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webPlayLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        webPlayProgress.setVisibility(View.GONE);
                        if (StringUtils.equalsStringNullSafe(url, "about:blank")) {
                            playErrorLayout.setVisibility(View.VISIBLE);
                        }
                        // 显示返回按钮
                        backButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        view.setBackgroundColor(Color.BLACK);
                        // 显示返回按钮
                        backButton.setVisibility(View.VISIBLE);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onHideCustomView() {
                        super.onHideCustomView();
                        logLifecycle("55555555555555555555555555", "onHideCustomView 4444 ");
                    }

                    @Override
                    public void onShowCustomView(View view,
                                                 android.webkit.WebChromeClient.CustomViewCallback callback) {
                        super.onShowCustomView(view, callback);
                        logLifecycle("55555555555555555555555555", "onShowCustomView");
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    /**
     * Shows the error state: the player is hidden and the error layout and back button become
     * visible.
     */
    @Override
    public void hideDetail() {
        player.setVisibility(View.INVISIBLE);
        playErrorLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Finishes this screen and opens a new one for movieId through start, so the whole view is
     * rebuilt from the intent.
     */
    @Override
    public void showSource(String movieId) {
        finish();
        start(this, movieId);
    }

    /**
     * Toggles the inline ad panel. When the player is in full screen, the player's own ad overlay
     * gets the same visibility.
     */
    @Override
    public void setFavorite(boolean visible) {
        adLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (player.isIfCurrentIsFullscreen()) {
            player.setAdVisible(visible);
        }
    }

    @Override
    public void showTitle(String url) {
        MovieWebViewActivity.start(this, url);
    }

    /**
     * Enters full-screen playback of url, then attaches playerDataListener so the player can build
     * its menus. It shows address loading only when the presenter reports a next episode, and then
     * calls presenter.showLoading.
     */
    @Override
    public void showDescription(String url) {
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }

        player.startFullscreenPlayback(this, url);
        player.setPlayerOperationDataListener(playerDataListener);

        if (presenter.hasNextEpisode()) {
            player.showAddressLoading();
        }
        presenter.showLoading();
    }

    /**
     * Chooses the watch-limit dialog from the login state in UserManager.
     */
    @Override
    public void refreshRecommendations() {
        if (UserManager.getInstance().isLoggedIn()) {
            showLoginDialog();
        } else {
            showUnloginDialog();
        }
    }

    /**
     * After new groups are set, the selected position is reset. The list is hidden for null, empty
     * or single-group data; for example, one group gives GONE and two give VISIBLE.
     */
    @Override
    public void showSelectionGroups(List<MovieSelectionGroupItem> groups) {
        selectionGroupAdapter.setItems(groups);
        selectionGroupList.resetSelectedPosition();
        selectionGroupList.setVisibility(groups != null && groups.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The label follows the favorite2 argument. The icon follows focus and presenter.isPlaying()
     * in the same way as onCollectionFocusChange.
     */
    @Override
    public void setAdVisible(boolean favorite2) {
        collectionName.setText(favorite2 ? R.string.collected : R.string.collection);
        if (collectionLayout.hasFocus()) {
            collectionImage.setImageDrawable(ContextCompat.getDrawable(getActivity2(), presenter.isPlaying() ?
                    R.drawable.ic_movie_collected_focus :
                    R.drawable.ic_movie_collect));
        } else {
            collectionImage.setImageDrawable(ContextCompat.getDrawable(getActivity2(), presenter.isPlaying() ?
                    R.drawable.ic_movie_collected :
                    R.drawable.ic_movie_collect));
        }
    }

    /**
     * Reveals the intro ad panel hidden in initViews and loads its image with a gray placeholder.
     */
    @Override
    public void showIntroAd(MovieDetailIntroductionAdResult result) {
        introAdLayout.setVisibility(View.VISIBLE);
        ImageLoader.loadWithGrayPlaceholder(introAdImage, result.getImgUrl());
    }

    /**
     * Pauses the player only if it is currently playing.
     */
    @Override
    public void showEmptyState() {
        player.pauseIfPlaying();
        logLifecycle("ggggggggg checkIsCanShowPlayingAd pauseVideo");
    }

    @Override
    public void showEpisodeCount(int index) {
        selectionTypeAdapter.notifyItemChanged(index);
    }

    @Override
    public void showEpisodes(List<MovieSelectionItem> selections) {
        selectionAdapter.setItems(selections);
        selectionList.resetSelectedPosition();
    }

    /**
     * In full screen the countdown goes to the player's overlay. Otherwise it is formatted into
     * ad_count_down_tips on the inline panel.
     */
    @Override
    public void setEpisodeIndex(int index) {
        if (player.isIfCurrentIsFullscreen()) {
            player.setAdCountdown(index);
        } else {
            adCountdown.setText(getString(R.string.ad_count_down_tips, index));
        }
    }

    /**
     * The result is exactly player.isErrorOrComplete().
     */
    @Override
    public boolean isFullScreen() {
        return player.isErrorOrComplete();
    }

    /**
     * A null ad is ignored. In full screen the whole item goes to the player. Inline, the title is
     * shown only when non-empty, and the image loads from getPlayUrl with a black placeholder.
     */
    @Override
    public void showAd(MovieBaseAdItem result) {
        if (result == null) {
            return;
        }
        if (player.isIfCurrentIsFullscreen()) {
            player.setAdViewData(result);
        } else {
            adContent.setText(StringUtils.nullToEmpty(result.getTitle()));
            adContent.setVisibility(StringUtils.isEmpty(result.getTitle()) ? View.GONE : View.VISIBLE);
            ImageLoader.loadWithBlackPlaceholder(adImage, result.getPlayUrl());
        }
    }

    /**
     * A null movie is ignored. The title shows the name, and introduction shows area and year
     * joined by joinNonBlank. The score text is the score, and detailYear shows director, actress
     * and class type. detailActor holds the introduction text. Null strings become empty strings.
     */
    @Override
    public void showMovieInfo(Movie bean) {
        if (bean == null) {
            return;
        }
        movieTitle.setText(StringUtils.nullToEmpty(bean.getName()));
        introduction.setText(MovieResourceManager.getInstance().joinNonBlank(bean.getArea(), bean.getYear()));

        detailScore.setText(StringUtils.nullToEmpty(bean.getScore()));
        detailYear.setText(MovieResourceManager.getInstance().joinNonBlank(bean.getDirector(),
                bean.getActress(),
                bean.getClassType()));
        detailActor.setText(StringUtils.nullToEmpty(bean.getIntroduction()));
    }

    @Override
    public void refreshPage() {
        finish();
    }

    /**
     * Maps each ratio to a global GSY show type. Unlisted values keep the current show type, but
     * every value is still passed to the player's setAspectRatio.
     */
    @Override
    public void applyAspectRatio(AspectRatioType type) {
        switch (type) {
            case Original:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                break;
            case AdaptScreen:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
                break;
            case FullScreenCut:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                break;
            case Ratio_4x3:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
                break;
            case Ratio_16x9:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
                break;
            default:
                break;
        }
        player.setAspectRatio(type);
    }

    /**
     * Hard turns on both MediaCodec decoding and MediaCodec texture output. Any other value,
     * including null, turns both off. These are global GSY settings, so they take effect for
     * players prepared afterwards.
     */
    @Override
    public void applyDecodeType(PlayerDecodeType type) {
        if (type == PlayerDecodeType.Hard) {
            GSYVideoType.enableMediaCodec();
            GSYVideoType.enableMediaCodecTexture();
        } else {
            GSYVideoType.disableMediaCodec();
            GSYVideoType.disableMediaCodecTexture();
        }
    }

    /**
     * IJK replaces GSY's option list with a single dns_cache_clear option and silences IJK
     * logging. ALI selects the Ali manager. Any other value, null included, falls through to Exo2.
     */
    @Override
    public void applyPlayerType(PlayerManagerType type) {
        if (type == PlayerManagerType.IJK) {
            List<VideoOptionModel> list = new ArrayList<>();
            list.add(new VideoOptionModel(1, "dns_cache_clear", 1));
            GSYVideoManager.instance().setOptionModelList(list);
            IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        } else if (type == PlayerManagerType.ALI) {
            PlayerFactory.setPlayManager(AliPlayerManager.class);
        } else {
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        }
    }

    @Override
    public void showSelectionTypes(List<MovieSelectionTypeItem> types) {
        // New types reset the selected position so that it cannot point past the new list.
        selectionTypeAdapter.setItems(types);
        selectionTypeList.resetSelectedPosition();
    }

    @Override
    public void showPlayErrorType(MoviePlayerPlayErrorType type) {
        player.setPlayError(type);
    }

    /**
     * Rebinds one guess item with a partial-update payload rather than reloading the whole row.
     */
    @Override
    public void openPage(int position, Bundle payload) {
        guessAdapter.notifyItemChanged(position, payload);
    }

    /**
     * Opens the login flow through headHolder. The positive button of the unlogged-in dialog also
     * reaches this method.
     */
    @Override
    public void notifyDataChanged() {
        headHolder.openLogin();
    }

    @Override
    public void resetView() {
        player.showAddressLoading();
    }

    @Override
    public void setLoadingVisible(boolean b) {
        headHolder.showLoginName();
    }

    /**
     * position is passed to getString as a string resource id.
     */
    @Override
    public String getTitleAt(int position) {
        return getString(position);
    }

    @Override
    public void setCurrentPosition(int position2) {
        // Moves the group list's selection. Its onItemSelected then calls
        // presenter.restoreProgress for that position.
        selectionGroupList.setSelectedPosition(position2);
    }

    @Override
    public void showProgressAt(int position1) {
        // Redraws a single group cell.
        selectionGroupAdapter.notifyItemChanged(position1);
    }

    @Override
    public void setBufferedPercent(int position2) {
        // Redraws a single episode cell in selectionAdapter.
        selectionAdapter.notifyItemChanged(position2);
    }

    @Override
    public void setVolumeLevel(int volumeIndex) {
        // Moves the episode list's selection to the given index.
        selectionList.setSelectedPosition(volumeIndex);
    }

    @Override
    public void applySpeedType(MovieOperationSpeedType finalSpeedType) {
        player.setPlaySpeed(finalSpeedType);
    }

    @Override
    public void showRetryCount(int retryCount) {
        // Moves the selection of the type list, whose item listener then calls
        // presenter.saveProgress.
        selectionTypeList.setSelectedPosition( retryCount);
    }

    /**
     * Clears the URLs held by the player.
     */
    @Override
    public void hideControls() {
        player.clearUrls();
    }
}
