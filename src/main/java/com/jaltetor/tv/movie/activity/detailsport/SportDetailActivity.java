/*
 * Runs a TV-style sports match page: it shows the match header, plays the stream in an embedded
 * video player or a web view, and offers focusable lists for sources, episodes, groups and
 * recommendations. onCreate builds a SportDetailPresenter, binds views and configures the player,
 * then passes the "movieId" intent extra to the presenter. From then on the presenter drives the
 * screen through the MoviePlayerView callbacks below. In the other direction, clicks, focus
 * changes, player events and lifecycle calls are forwarded to the presenter. The presenter must
 * exist before any listener fires, because every handler dereferences it without a null check.
 */
package com.jaltetor.tv.movie.activity.detailsport;

import android.app.Activity;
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
import androidx.recyclerview.widget.OrientationHelper;

import app.adapter.GuessWhatYouLikeAdapter;
import app.adapter.MovieSelectionAdapter2;
import app.adapter.MovieSelectionGroupAdapter2;
import app.adapter.MovieSelectionTypeAdapter;
import aliplayer.AliPlayerManager;
import app.base.BaseFragment;
import callback.MovieMenuProvider;
import callback.PlayerControlListener;
import common.ImageLoader;
import config.PlayerConfig;
import data.MovieApi;
import app.ui.MovieHeadHolder;
import app.dialog2.ThrottledClickListener;
import manager.PlayerSdkManager;
import app.model.PagingInfo;
import network.ApiService;
import app.movie.player.MoviePlayerPresenter;
import app.movie.player.MoviePlayerView;
import app.movie.player.SportDetailPresenter;
import storage.SettingsStore;
import app.util.FileExtensionUtils;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import util.StringUtils;
import video.LockStateListener;
import video.PlayerCallbackAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.MyApplication;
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
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.MovieSelectionTypeItem;
import com.jaltetor.tv.movie.model.SportDetail;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.enums.WorldCupMatchStatusType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.jaltetor.tv.movie.view.TVCenterLinearLayoutManager;
import com.jaltetor.tv.movie.view.TVNestedScrollView;
import com.jaltetor.tv.movie.view.gsy.SportLandLayoutVideo;
import com.jaltetor.tv.television.all.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.me.Exo2PlayerManager2;

/**
 * Acts only as the view side of the presenter pair. It keeps no playback state of its own beyond
 * the isPaused flag; lists, collection status and the current selection are read back from the
 * presenter when needed.
 */
@Deprecated
public class SportDetailActivity extends BaseLoginLoadingActivity implements MoviePlayerView, BaseFragment.FocusProvider {
    /**
     * Assigned in initPresenter and replaceable through setPresenter. Listeners, player callbacks
     * and lifecycle methods all call it directly, so it must be non-null from the first click or
     * callback onward.
     */
    private MoviePlayerPresenter presenter;
    /**
     * Stays null until showTip loads a page. The lifecycle methods and showSpeedPanel check for
     * null before using it, and each showTip call replaces it with a new instance.
     */
    private AgentWeb agentWeb;

    private OrientationUtils orientationUtils;
    /**
     * Created in bindViews and given the shared focus border. setLockState and resetPlayer
     * delegate to it.
     */
    private MovieHeadHolder detailPresenter;

    private ConstraintLayout layoutContent;
    private TVNestedScrollView scrollView;
    private ConstraintLayout mainLayout;

    /**
     * Inline video area. adjustVideoSize sizes it, it starts with focus, and its focus state
     * toggles the full-screen tips.
     */
    private FrameLayout videoViewContainer;
    /**
     * Parent of the AgentWeb view built in showTip. It is shown when playback switches from the
     * native player to a web page.
     */
    private RelativeLayout webPlayLayout;
    private ProgressBar webPlayProgress;
    private LinearLayout playErrorLayout;
    private ImageView backButton;

    /**
     * The inline player. Once it enters full screen, a separate full-window instance exists, and
     * getCurrentPlayer picks whichever is active.
     */
    private SportLandLayoutVideo player;

    /**
     * Inline ad views. They are used only while the player is not full screen; in full screen, ad
     * data goes to the player instead.
     */
    private ConstraintLayout layoutAd;
    private SimpleDraweeView adImage;
    private TextView adCountdown;
    private TextView adContent;

    private ConstraintLayout layoutFullScreenTips;
    private TextView fullScreenTipsContent;

    private TextView movieTitle;
    private TextView introduction;

    private ConstraintLayout layoutDetail;
    private SimpleDraweeView homeLogo;
    private TextView homeName;

    /**
     * Holds the score row. showSportDetail shows either layoutScore or layoutVersus, never both.
     */
    private ConstraintLayout layoutScoreAll;
    private ConstraintLayout layoutScore;
    private TextView scoreHome;
    private TextView scoreColon;
    private TextView scoreAway;

    private ConstraintLayout layoutVersus;
    private TextView versusName;

    private SimpleDraweeView awayLogo;
    private TextView awayName;

    private ConstraintLayout layoutFullScreen;
    private ImageView fullScreenImage;
    private TextView fullScreenName;

    private ConstraintLayout layoutCollection;
    private ImageView collectionImage;
    private TextView collectionName;

    private ConstraintLayout layoutAdInIntroduction;
    private SimpleDraweeView adInIntroductionImage;

    /**
     * The three selection adapters match the type, item and group lists. The presenter refers to
     * entries in them by position.
     */
    private MovieSelectionAdapter2 selectionAdapter;
    private MovieSelectionTypeAdapter selectionTypeAdapter;
    private MovieSelectionGroupAdapter2 selectionGroupAdapter;

    private GuessWhatYouLikeAdapter guessWhatYouLikeAdapter;

    private TvRecyclerView selectionTypeList;
    private TvRecyclerView selectionList;
    private TvRecyclerView selectionGroupList;

    private TvRecyclerView guessWhatYouLikeList;
    private TextView guessWhatYouLikeTitle;

    /**
     * Kept as a field because the recommendation listener needs it later to centre the selected
     * item.
     */
    private TVCenterLinearLayoutManager centerLayoutManager;

    // 是否暂停
    private boolean isPaused;

    /**
     * Makes the inline player 44% of the screen width with a 16:9 height. For example, a width of
     * 1920 gives 844 px (844.8 truncated), and the height is 844 × 0.5625 = 474 px (474.75
     * truncated).
     */
    private void adjustVideoSize() {

        int screenWidth = ScreenUtils.getScreenWidth(this);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoViewContainer.getLayoutParams();
        layoutParams.width = (int) (screenWidth * 0.44f);
        layoutParams.height = (int) (layoutParams.width * 0.5625f);

        videoViewContainer.setLayoutParams(layoutParams);
    }

    /**
     * Toggles the title and the list together, so the header never appears over an empty row.
     */
    private void setGuessWhatYouLikeVisible(boolean isVisible) {
        guessWhatYouLikeTitle.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        guessWhatYouLikeList.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Bridges the player's control callbacks to the presenter. Each method forwards its arguments
     * unchanged, so the meaning of each value is decided by the presenter method it reaches, not
     * by the callback name.
     */
    private PlayerControlListener playerControlListener = new PlayerControlListener() {
        @Override
        public void onResume() {

            // A resume callback from the player stops playback through the presenter.
            presenter.stopPlayback();
            logLifecycle("onClickPlayError ------ ");
        }

        @Override
        public void onIndexSelected(int autoChangePlaySource) {

            // The index value is passed on to presenter.setVolume.
            presenter.setVolume(autoChangePlaySource);
        }

        @Override
        public void onVolumeChanged(int skipValue) {

            // The value given here reaches presenter.switchEpisode.
            presenter.switchEpisode(skipValue);
        }

        @Override
        public void onSizeChanged(int value, int max) {

            // Both values are forwarded to updateTimeline in the same order.
            presenter.updateTimeline(value, max);
        }

        @Override
        public void onPause() {

            // Pausing from the player exits the player through the presenter, which is the same
            // action as clicking the inline ad.
            presenter.exitPlayer();
        }

        @Override
        public void onProgressUpdate(long loadingBufSpeed, long networkSpeed, long width, long height, long netBandwidth, long bufProgress, long curProgress) {

            // All seven counters go straight to the presenter for reporting, with no local
            // processing.
            presenter.reportPlaybackStats(loadingBufSpeed, networkSpeed, width, height, netBandwidth, bufProgress, curProgress);
        }
    };

    /**
     * Passed to the player in startPlayback. Every getter reads the presenter's current lists at
     * call time, so the full-screen menus always see the latest data.
     */
    private MovieMenuProvider menuProvider = new MovieMenuProvider() {
        @Override
        public MovieSelectionItem getSelection() {

            return presenter.getCurrentSelection();
        }

        @Override
        public List<MovieOperationMenuItem> getMenuItems() {

            return presenter.getOperationMenuItems();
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

            return presenter.getSelectionGroups();
        }
    };

    /**
     * Must run after player is bound. It registers the control bridge, picks the default playback
     * engine through setPlayerManager, resets the show type, and then applies one option builder
     * to the player via build(player).
     */
    private void initVideoPlayer() {
        player.setPlayerOnClickListener(playerControlListener);

        setPlayerManager(PlayerConfig.defaultPlayerManager);
        // 0 is the same value setAspectRatio uses for its Original case, so every page starts with
        // the original ratio.
        GSYVideoType.setShowType(0);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Turns on touch gestures, disables auto-rotation and play-time caching, and restricts
        // full screen to landscape with a lock control. It also enters full screen automatically
        // based on video size and skips the full-screen animation.
        gsyVideoOption.setIsTouchWiget(true)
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
                    // Once a stream is prepared, orientation tracking follows the player's
                    // rotate-with-system setting, which the builder set to true.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);

                        if (orientationUtils != null) {
                            orientationUtils.setEnable(player.isRotateWithSystem());
                        }
                    }

                    // When playback ends, the presenter is asked to refresh the movie info.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);

                        presenter.refreshMovieInfo();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        logLifecycle("***** onEnterFullscreen **** " + objects[0]);
                        logLifecycle("***** onEnterFullscreen **** " + objects[1]);
                    }

                    // On leaving full screen, the orientation helper returns to portrait first.
                    // reloadPlayer then lets the presenter restore the inline player.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        presenter.reloadPlayer();

                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                    }

                })
                .setLockClickListener(new LockStateListener() {
                    // While the screen is locked, orientation tracking is switched off; unlocking
                    // switches it back on.
                    @Override
                    public void onLockStateChanged(View view, boolean isLocked) {
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!isLocked);
                        }
                    }
                }).build(player);
    }

    /**
     * The API client is rooted at the app config's apiUrl2, and settings are kept in a
     * SettingsStore tied to this activity. onCreate calls this before bindViews and loadMovieData
     * because both lead to presenter calls.
     */
    private void initPresenter() {
        presenter = new SportDetailPresenter(this, new MovieApi(new ApiService(MyApplication.getAppConfig().apiUrl2)), new SettingsStore(getActivity2()));
    }

    /**
     * The recommendation row starts hidden and is shown only by showRecommendations with a
     * non-empty list. Items are sized to fit six across with five gaps between them.
     */
    private void initGuessWhatYouLikeList() {

        setGuessWhatYouLikeVisible(false);

        guessWhatYouLikeAdapter = new GuessWhatYouLikeAdapter();

        int guessWhatYouLikeItemSpacing = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        // Usable row width is the display width minus the start margin on both sides.
        int guessWhatYouLikeRowWidth = (int) (ScreenUtils.getDisplayWidth(getActivity2()) - getResources().getDimension(R.dimen.layout_search_result_margin_start) * 2);
        // This is integer division, so the remainder is dropped before conversion to float. For
        // example, a 1800 px row with 20 px spacing gives (1800 − 100) / 6 = 283 px per item.
        float guessWhatYouLikeItemWidth = (guessWhatYouLikeRowWidth - guessWhatYouLikeItemSpacing * 5) / 6;

        guessWhatYouLikeAdapter.setItemWidth((int) guessWhatYouLikeItemWidth);

        PrettyLogger.log("getItemOffsets", guessWhatYouLikeRowWidth, guessWhatYouLikeItemSpacing, guessWhatYouLikeItemWidth);

        guessWhatYouLikeList.setAdapter(guessWhatYouLikeAdapter);
        guessWhatYouLikeList.setSpacingWithMargins(guessWhatYouLikeItemSpacing, guessWhatYouLikeItemSpacing);

        centerLayoutManager = new TVCenterLinearLayoutManager(this,
                OrientationHelper.HORIZONTAL, false);

        guessWhatYouLikeList.setLayoutManager(centerLayoutManager);
        // Item animations are turned off so partial updates from navigate do not animate the
        // cards.
        guessWhatYouLikeList.setItemAnimator(null);

        // Returning true at a left or right edge consumes the key, so focus does not wrap or jump
        // sideways out of the row. Up and down return false and are left to normal focus search.
        guessWhatYouLikeList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                logLifecycle("mSelectionList", "onInBorderKeyEvent: ", direction);
                switch (direction) {
                    case View.FOCUS_LEFT:
                    case View.FOCUS_RIGHT:
                        return true;
                }
                return false;
            }
        });

        guessWhatYouLikeList.setOnItemListener(new SimpleOnItemListener() {
            // Selection centres the item and moves the focus border, scaled by 1.1 with rounded
            // corners. This is the same border style every focusable element here uses.
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                presenter.onGuessItemSelected(position);
                centerLayoutManager.scrollToCenter(position);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                presenter.onGuessItemPreSelected(position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                presenter.onGuessItemClick(position);
            }
        });
    }

    /**
     * Order matters. Views are looked up first. initFocusBorder must run before getFocusBorder
     * hands the border to detailPresenter. adjustVideoSize runs before initVideoPlayer, and the
     * lists are configured last, before the first focus request is posted.
     */
    private void bindViews() {
        detailPresenter = new MovieHeadHolder(this);

        layoutContent = findViewById(R.id.layout_content);
        scrollView = findViewById(R.id.scrollView);

        mainLayout = findViewById(R.id.layout);
        videoViewContainer = findViewById(R.id.video_view);
        webPlayLayout=findViewById(R.id.rl_web_play);
        webPlayProgress=findViewById(R.id.pb_web_play);
        playErrorLayout=findViewById(R.id.layout_play_error);
        backButton=findViewById(R.id.iv_back);
        player=findViewById(R.id.detail_player);
        layoutAd = findViewById(R.id.layout_ad);
        adImage = findViewById(R.id.ad_image);
        adCountdown = findViewById(R.id.ad_countdown);
        adContent = findViewById(R.id.ad_content);

        layoutFullScreenTips = findViewById(R.id.layout_full_screen_tips);
        fullScreenTipsContent = findViewById(R.id.full_screen_tips_content);

        movieTitle = findViewById(R.id.movie_title);
        introduction = findViewById(R.id.introduction);

        layoutDetail = findViewById(R.id.layout_detail);
        homeLogo = findViewById(R.id.home_logo);
        homeName = findViewById(R.id.home_name);

        layoutScoreAll = findViewById(R.id.layout_score_all);
        layoutScore = findViewById(R.id.layout_score);
        scoreHome = findViewById(R.id.score_home);
        scoreColon = findViewById(R.id.score_colon);
        scoreAway = findViewById(R.id.score_away);

        layoutVersus = findViewById(R.id.layout_versus);
        versusName = findViewById(R.id.versus_name);

        awayLogo = findViewById(R.id.away_logo);
        awayName = findViewById(R.id.away_name);

        layoutFullScreen = findViewById(R.id.layout_full_screen);
        fullScreenImage = findViewById(R.id.full_screen_image);
        fullScreenName = findViewById(R.id.full_screen_name);

        layoutCollection = findViewById(R.id.layout_collection);
        collectionImage = findViewById(R.id.collection_image);
        collectionName = findViewById(R.id.collection_name);

        layoutAdInIntroduction = findViewById(R.id.layout_ad_in_introduction);
        adInIntroductionImage = findViewById(R.id.ad_in_introduction_image);

        // 播放选集
        selectionTypeList = findViewById(R.id.selection_type_list);
        selectionList = findViewById(R.id.selection_list);
        selectionGroupList = findViewById(R.id.selection_group_list);

        guessWhatYouLikeTitle = findViewById(R.id.guess_what_you_like_title);
        guessWhatYouLikeList = findViewById(R.id.guess_what_you_like_list);

        initFocusBorder();

        detailPresenter.setFocusFrame(getFocusBorder());
        detailPresenter.focusChild(videoViewContainer);

        // Clicks are wrapped in ThrottledClickListener, which limits how often they are handled,
        // so a held or repeated OK key does not toggle collection several times.
        layoutCollection.setOnClickListener(new ThrottledClickListener(this::onCollectClick));
        layoutCollection.setOnFocusChangeListener(this::onCollectFocusChange);

        adjustVideoSize();
        initVideoPlayer();

        layoutAd.setOnClickListener(new ThrottledClickListener(this::onAdClick));
        videoViewContainer.setOnClickListener(new ThrottledClickListener(this::onVideoViewClick));
        videoViewContainer.setOnFocusChangeListener(this::onVideoViewFocusChange);

        layoutDetail.setOnClickListener(new ThrottledClickListener(this::onDetailLayoutClick));
        layoutDetail.setOnFocusChangeListener(this::onDetailLayoutFocusChange);

        layoutFullScreen.setOnClickListener(new ThrottledClickListener(this::onFullScreenLayoutClick));
        layoutFullScreen.setOnFocusChangeListener(this::onFullScreenLayoutFocusChange);

        // The introduction ad stays hidden until showIntroductionAd supplies an image.
        layoutAdInIntroduction.setVisibility(View.GONE);
        layoutAdInIntroduction.setOnClickListener(new ThrottledClickListener(this::onAdInIntroductionClick));
        layoutAdInIntroduction.setOnFocusChangeListener(this::onAdInIntroductionFocusChange);

        int selectionTypeMargin = (int) getResources().getDimension(R.dimen.selection_type_margin);
        selectionTypeList.setSpacingWithMargins(selectionTypeMargin, selectionTypeMargin);
        selectionTypeAdapter = new MovieSelectionTypeAdapter();
        selectionTypeList.setLayoutManager(new V7LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        selectionTypeList.setAdapter(selectionTypeAdapter);
        // Same edge rule as the recommendation row: left and right at the ends are swallowed, and
        // vertical moves pass through.
        selectionTypeList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                logLifecycle("mSelectionTypeList", "onInBorderKeyEvent: ", direction);
                switch (direction) {
                    case View.FOCUS_LEFT:
                    case View.FOCUS_RIGHT:
                        return true;
                }
                return false;
            }
        });

        // Both clicking and merely moving focus onto a type switch it with the same arguments, so
        // browsing with the remote changes the source immediately.
        selectionTypeList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionTypeList onItemClick", position);
                presenter.selectSelectionType(position, true, null);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionTypeList onItemSelected", position);
                presenter.selectSelectionType(position, true, null);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });

        selectionTypeList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logLifecycle("mSelectionTypeList setOnFocusChangeListener", hasFocus);
                presenter.onSelectionTypeFocusChange(hasFocus);
            }
        });

        int selectionGroupMargin = (int) getResources().getDimension(R.dimen.selection_group_margin);
        selectionGroupList.setSpacingWithMargins(selectionGroupMargin, selectionGroupMargin);
        selectionGroupAdapter = new MovieSelectionGroupAdapter2();
        selectionGroupList.setLayoutManager(new V7LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        selectionGroupList.setAdapter(selectionGroupAdapter);
        selectionGroupList.setLeaveViewNextFocus(selectionList, View.FOCUS_UP);
        selectionGroupList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                logLifecycle("mSelectionGroupList", "onInBorderKeyEvent: ", direction);
                switch (direction) {
                    case View.FOCUS_LEFT:
                    case View.FOCUS_RIGHT:
                        return true;
                }
                return false;
            }
        });

        selectionGroupList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionGroupList onItemClick", position);
                presenter.selectSelectionGroup(position, true, null);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionGroupList onItemSelected", position);
                presenter.selectSelectionGroup(position, true, null);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });

        selectionGroupList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logLifecycle("mSelectionGroupList setOnFocusChangeListener", hasFocus);
                presenter.onSelectionGroupFocusChange(hasFocus);
            }
        });

        int selectionMargin = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        selectionList.setSpacingWithMargins(selectionMargin, selectionMargin);
        selectionAdapter = new MovieSelectionAdapter2();
        selectionList.setLayoutManager(new V7LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        selectionList.setAdapter(selectionAdapter);
        selectionList.setItemAnimator(null);
        selectionList.setLeaveViewNextFocus(selectionTypeList, View.FOCUS_UP);
        selectionList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                logLifecycle("mSelectionList", "onInBorderKeyEvent: ", direction);
                switch (direction) {
                    case View.FOCUS_LEFT:
                    case View.FOCUS_RIGHT:
                        return true;
                }
                return false;
            }
        });

        selectionList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionList onItemClick", position);
                presenter.selectSelection(position, true, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionList onItemSelected", position);
                presenter.selectSelection(position, false, true);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });

        // Focus changes on the item list are reported to the presenter so it can react when the
        // user enters or leaves the list.
        selectionList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logLifecycle("mSelectionGroupList setOnFocusChangeListener", hasFocus);
                presenter.onSelectionFocusChange(hasFocus);
            }
        });

        initGuessWhatYouLikeList();

        // The focus request is posted so it runs after the first layout pass; the full-screen
        // button then holds focus when the page opens.
        layoutFullScreen.post(this::requestFullScreenLayoutFocus);
    }

    /**
     * Clicking the inline ad calls presenter.exitPlayer.
     */
    private void onAdClick(View view) {
        presenter.exitPlayer();
    }

    private void onFullScreenLayoutFocusChange(View view, boolean hasFocus) {
        updateFocusBorder(view, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    private void onDetailLayoutFocusChange(View view, boolean hasFocus) {
        updateFocusBorder(view, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    private void onCollectClick(View view) {
        presenter.toggleCollection();
    }

    /**
     * The tips banner is visible only while the video container is focused. The shared border is
     * hidden at the same time so it does not draw over the video.
     */
    private void onVideoViewFocusChange(View v, boolean hasFocus) {

        layoutFullScreenTips.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        setFocusBorderVisible(false);
    }

    /**
     * The collected state picks between a focused and an unfocused icon. An item that is not
     * collected uses the same icon in both states.
     */
    private void onCollectFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            collectionImage.setImageDrawable(ContextCompat.getDrawable(getActivity2(),
                    presenter.isCollected() ? R.drawable.ic_movie_collected_focus : R.drawable.ic_movie_collect));
        } else {
            collectionImage.setImageDrawable(ContextCompat.getDrawable(getActivity2(),
                    presenter.isCollected() ? R.drawable.ic_movie_collected : R.drawable.ic_movie_collect));
        }
        updateFocusBorder(view, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    private void onAdInIntroductionFocusChange(View view, boolean hasFocus) {
        updateFocusBorder(view, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    /**
     * Both the button and the video container start full-screen playback with an empty title.
     */
    private void onFullScreenLayoutClick(View view) {
        logLifecycle("mLayoutFullScreen setOnClickListener");
        startPlayback("");
    }

    private void onDetailLayoutClick(View view) {
        logLifecycle("mLayoutDetail setOnClickListener");
        presenter.onDetailClick();
    }

    private void onVideoViewClick(View view) {
        logLifecycle("mVideoView setOnClickListener");
        startPlayback("");
    }

    private void onAdInIntroductionClick(View view) {
        logLifecycle("mLayoutFullScreen setOnClickListener");
        presenter.onIntroductionAdClick();
    }

    private void initListeners() {
    }

    /**
     * Returns the full-window instance when one exists, otherwise the inline player. Pause, resume
     * and release go through this so they reach the instance actually playing.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        if (player.getFullWindowPlayer() != null) {
            return player.getFullWindowPlayer();
        }
        return player;
    }

    /**
     * A missing or empty "movieId" extra closes the page through showPlayerReady, which calls
     * finish, instead of contacting the presenter.
     */
    private void loadMovieData() {

        String movieId = getIntent().getStringExtra("movieId");

        if (StringUtils.isEmpty(movieId)) {
            showPlayerReady();
            return;
        }
        presenter.playUrl(movieId);
    }

    /**
     * Nothing happens unless the presenter allows playback. The menu provider is attached after
     * startFullScreen. The view is refreshed only on the presenter's request, and reloadPlayer
     * always runs before a pending full-screen notice is acknowledged with onFullscreenStarted.
     */
    public void startPlayback(String title) {
        if (!presenter.canPlay()) {
            return;
        }

        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }

        player.startFullScreen(this, title);
        player.setPlayerOperationDataListener(menuProvider);

        if (presenter.shouldRefreshPlayerView()) {
            player.refreshView();
        }

        presenter.reloadPlayer();

        if (presenter.isFullscreenPending()) {
            presenter.onFullscreenStarted();
        }
    }

    /**
     * Shows the remaining ad seconds on the full-screen player overlay or, when inline, in the
     * countdown text via the ad_count_down_tips format.
     */
    @Override
    public void setSelectedIndex(int seconds) {

        if (player.isIfCurrentIsFullscreen()) {
            player.setAdCountdown(seconds);
        } else {
            adCountdown.setText(getString(R.string.ad_count_down_tips, seconds));
        }
    }

    /**
     * Called when there is nothing to play; the activity closes.
     */
    @Override
    public void showPlayerReady() {

        finish();
    }

    /**
     * A null detail leaves the header unchanged. Null names and status text become empty strings,
     * and scores are converted with integerToString.
     */
    @Override
    public void showSportDetail(SportDetail sportDetail) {
        if (null == sportDetail) {
            return;
        }

        movieTitle.setText(StringUtils.nullToEmpty(sportDetail.getName()));
        introduction.setText(StringUtils.nullToEmpty(sportDetail.getStatusString()));

        // The status string decides whether the introduction text is enabled. The status type
        // decides score versus "vs" display, so these two can disagree for the same match.
        boolean ongoing = WorldCupMatchStatusType.isOngoing(sportDetail.getStatusString());
        boolean hasScore = WorldCupMatchStatusType.isHasScore(sportDetail.getStatusType());

        introduction.setEnabled(ongoing);

        layoutScore.setVisibility(hasScore ? View.VISIBLE : View.GONE);
        layoutVersus.setVisibility(hasScore ? View.GONE : View.VISIBLE);

        scoreHome.setText(StringUtils.integerToString(sportDetail.getHomeScore()));
        scoreAway.setText(StringUtils.integerToString(sportDetail.getAwayScore()));

        homeName.setText(StringUtils.nullToEmpty(sportDetail.getHomeName()));
        ImageLoader.loadUnknownTeamImage(homeLogo, sportDetail.getHomeLogo());

        awayName.setText(StringUtils.nullToEmpty(sportDetail.getAwayName()));
        ImageLoader.loadUnknownTeamImage(awayLogo, sportDetail.getAwayLogo());
    }

    /**
     * A null ad is ignored. In full screen the whole item goes to the player. Inline, the title
     * row is hidden when the title is empty, and the image is loaded from the item's getPlayUrl
     * value.
     */
    @Override
    public void showAd(MovieBaseAdItem adItem) {
        if (adItem == null) {
            return;
        }

        if (player.isIfCurrentIsFullscreen()) {
            player.setAdViewData(adItem);
        } else {
            adContent.setText(StringUtils.nullToEmpty(adItem.getTitle()));
            adContent.setVisibility(StringUtils.isEmpty(adItem.getTitle()) ? View.GONE : View.VISIBLE);
            ImageLoader.loadBlackPlaceholder(adImage, adItem.getPlayUrl());
        }
    }

    /**
     * The label follows the argument, but the icon re-reads presenter.isCollected() and current
     * focus, using the same rules as onCollectFocusChange.
     */
    @Override
    public void showPlayerControls(boolean isCollected) {
        collectionName.setText(isCollected ? R.string.collected : R.string.collection);
        if (layoutCollection.hasFocus()) {
            collectionImage.setImageDrawable(ContextCompat.getDrawable(getActivity2(),
                    presenter.isCollected() ? R.drawable.ic_movie_collected_focus : R.drawable.ic_movie_collect));
        } else {
            collectionImage.setImageDrawable(ContextCompat.getDrawable(getActivity2(),
                    presenter.isCollected() ? R.drawable.ic_movie_collected : R.drawable.ic_movie_collect));
        }
    }

    /**
     * Pauses the player through pauseCurrentPlayer.
     */
    @Override
    public void showControls() {
        player.pauseCurrentPlayer();
        logLifecycle("ggggggggg checkIsCanShowPlayingAd pauseVideo");
    }

    /**
     * The int is handed to getString, which treats it as a string resource ID rather than a number
     * of seconds.
     */
    @Override
    public String formatDuration(int timeSeconds) {
        return getString(timeSeconds);
    }

    /**
     * Switches from native playback to a web page. The player is made INVISIBLE, so it keeps its
     * layout space. The web layout and spinner are shown, and an AgentWeb instance is built to
     * fill webPlayLayout before loading url.
     */
    @Override
    public void showTip(String url) {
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

                        // The spinner hides once any page finishes. The error panel is added only
                        // for the case checked below, and the back button is shown in every case.
                        webPlayProgress.setVisibility(View.GONE);

                        if(StringUtils.equalsStringNullSafe(url,"about:blank")){//url为空，页面异常
                            playErrorLayout.setVisibility(View.VISIBLE);
                        }
                        backButton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        view.setBackgroundColor(Color.BLACK); // 设置背景色
                        // The back button also appears as soon as loading starts, so the user can
                        // leave before the page finishes.
                        backButton.setVisibility(View.VISIBLE);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onHideCustomView() {
                        super.onHideCustomView();
                        logLifecycle("55555555555555555555555555", "onHideCustomView " + "4444 ");
                    }

                    @Override
                    public void onShowCustomView(View view, CustomViewCallback callback) {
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
                .go(url);
    }

    /**
     * The adapter always receives the list. The row is shown only if the list is non-empty by
     * StringUtils.isListEmpty.
     */
    @Override
    public void showRecommendations(List<GuessWhatYouLike> recommendations) {

        guessWhatYouLikeAdapter.setItems(recommendations);
        setGuessWhatYouLikeVisible(!StringUtils.isListEmpty(recommendations));
    }

    /**
     * The selected position resets with each new list. The group row is shown only with two or
     * more groups; null, empty or single-group lists hide it.
     */
    @Override
    public void showSelectionGroups(List<MovieSelectionGroupItem> groups) {

        selectionGroupAdapter.setItems(groups);
        selectionGroupList.resetSelectedPosition();

        selectionGroupList.setVisibility(groups != null && groups.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the player with the error panel and back button, matching the web error state in
     * showTip.
     */
    @Override
    public void showPlayerMenu() {
        player.setVisibility(View.INVISIBLE);
        playErrorLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Releases whichever player is active and, if a web page was created, destroys it as well.
     */
    @Override
    public void showSpeedPanel() {

        getCurrentPlayer().release();

        if (agentWeb != null) {
            agentWeb.destroy();
        }
    }

    /**
     * Finishes this page and opens MovieDetailActivity with the given string.
     */
    @Override
    public void showSourceName(String sourceName) {
        finish();
        MovieDetailActivity.start(this, sourceName);
    }

    @Override
    public void showMoreMenu() {
        player.clearUrl();
    }

    @Override
    public void resetPlayerView() {
        player.resetView();
    }

    @Override
    public void refreshPlayerView() {
        player.refreshView();
    }

    @Override
    public void showPlayerSportDetail(SportDetail sportDetail) {
        player.setSportDetail(sportDetail);
    }

    /**
     * Empty URLs are ignored, and any exception thrown while starting the web activity is caught
     * and printed. startWebView below has neither guard.
     */
    @Override
    public void openWebPage(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        try {
            MovieWebViewActivity.start(this, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startWebView(String url) {
        MovieWebViewActivity.start(this, url);
    }

    @Override
    public void showPlayError(MoviePlayerPlayErrorType errorType) {

        player.setPlayError(errorType);
    }

    /**
     * The boolean is not used; the call always goes to showLoginName.
     */
    @Override
    public void setLockState(boolean isLoginPage) {

        detailPresenter.showLoginName();
    }

    /**
     * Delegates to the header holder's openLogin.
     */
    @Override
    public void resetPlayer() {

        detailPresenter.openLogin();
    }

    /**
     * The inline ad layout is always toggled. The full-screen player's ad layout is toggled too,
     * but only while full screen is active.
     */
    @Override
    public void setSoundVisible(boolean visible) {

        layoutAd.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (player.isIfCurrentIsFullscreen()) {
            player.setAdLayoutVisible(visible);
        }
    }

    /**
     * Restores the native player and hides every web-mode element before setting up the URL with
     * headers and cookie. Playback then starts from timeSeconds, using the extension taken from
     * the URL.
     */
    @Override
    public void playVideo(String url, long timeSeconds, Map<String, String> headerMap, String cookie) {
        player.setVisibility(View.VISIBLE);
        webPlayProgress.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        playErrorLayout.setVisibility(View.GONE);
        player.setUpVideo(url, false, null, headerMap, cookie);

        String extension = FileExtensionUtils.getUrlExtension(url);
        logLifecycle(url, extension, timeSeconds);
        player.startPlayWithSeek(extension, timeSeconds);
    }

    /**
     * Redraws the source-type entry at the given index.
     */
    @Override
    public void setVolumeLevel(int volume) {

        selectionTypeAdapter.notifyItemChanged(volume);
    }

    /**
     * Redraws the group entry at the given index.
     */
    @Override
    public void setSelectedGroup(int position) {

        selectionGroupAdapter.notifyItemChanged(position);
    }

    /**
     * Moves the selection in the item list.
     */
    @Override
    public void setBrightnessLevel(int position) {

        selectionList.setSelectedPosition(position);
    }

    @Override
    public void setPlaybackSpeed(MovieOperationSpeedType speedType) {

        player.setPlaySpeed(speedType);
    }

    /**
     * Moves the selection in the source-type list.
     */
    @Override
    public void setTotalDuration(int position) {

        selectionTypeList.setSelectedPosition(position);
    }

    /**
     * Sends the bundle as a partial-update payload for the recommendation card at that position.
     */
    @Override
    public void navigate(int position, Bundle navigate) {

        guessWhatYouLikeAdapter.notifyItemChanged(position, navigate);
    }

    /**
     * These GSYVideoType switches are global. Hard turns on MediaCodec and its texture mode, and
     * any other value turns both off, affecting players set up afterward.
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

    //    选择播放内核
    @Override
    public void setPlayerManager(PlayerManagerType playerManagerType) {

        // Chooses the playback engine through the global PlayerFactory. IJK also installs one
        // option model and sets its log level. ALI uses AliPlayerManager. Every other value, null
        // included, falls through to Exo2PlayerManager2.
        if (playerManagerType == PlayerManagerType.IJK) {

            List<PagingInfo> headers = new ArrayList<>();
            headers.add(new PagingInfo(1, "dns_cache_clear", 1));

            PlayerSdkManager.getInstance().setOptionModels(headers);

            IjkPlayerManager.setLogLevel(8);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        } else if (playerManagerType == PlayerManagerType.ALI) {

            PlayerFactory.setPlayManager(AliPlayerManager.class);

        } else {

            PlayerFactory.setPlayManager(Exo2PlayerManager2.class);
        }
    }

    @Override
    public void setAspectRatio(AspectRatioType aspectRatioType) {
        // Each known type maps to a GSYVideoType show type. Unlisted types leave the current show
        // type unchanged but are still passed to the player below.
        switch (aspectRatioType) {
            case Original://原始比例
                GSYVideoType.setShowType(0);//原始比例
                break;
            case AdaptScreen://适配屏幕
                GSYVideoType.setShowType(-4);//全屏适配
                break;
            case FullScreenCut://全屏裁减
                GSYVideoType.setShowType(4);//全屏裁剪
                break;
            case Ratio_4x3://4:3
                GSYVideoType.setShowType(2);//4:3
                break;
            case Ratio_16x9://16:9
                GSYVideoType.setShowType(1);//16:9
                break;
            default:
                break;
        }
        player.setAspectRatioType(aspectRatioType);
    }

    /**
     * Replacing the items also resets the list's selected position, so a new episode list starts
     * from its first entry.
     */
    @Override
    public void showSelectionItems(List<MovieSelectionItem> selectionItems) {

        selectionAdapter.setItems(selectionItems);
        selectionList.resetSelectedPosition();
    }

    /**
     * Same reset as the item list, for source types.
     */
    @Override
    public void showSelectionTypes(List<MovieSelectionTypeItem> selectionTypes) {
        selectionTypeAdapter.setItems(selectionTypes);
        selectionTypeList.resetSelectedPosition();
    }

    /**
     * Makes the introduction ad visible and loads its image with a gray placeholder.
     */
    @Override
    public void showIntroductionAd(MovieDetailIntroductionAdResult introductionAdItem) {
        layoutAdInIntroduction.setVisibility(View.VISIBLE);
        ImageLoader.loadGrayPlaceholder(adInIntroductionImage, introductionAdItem.getImgUrl());
    }

    /**
     * Results other than RESULT_OK are dropped. Only request code 666 reaches the presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 666) {

            presenter.onActivityResultOk();
        }
    }

    /**
     * Back is handled in order. The orientation helper is reset first. Then the player may consume
     * the key. Then any full-window player is exited and focus is returned to the full-screen
     * button. Only if none of these apply does the activity close.
     */
    @Override
    public void onBackPressed() {

        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (player.handleBackKey()) {
            return;
        }

        if (PlayerSdkManager.exitFullWindow(this)) {
            postFullScreenLayoutFocus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posting waits until the full-window player has been removed before focus is requested.
     */
    private void postFullScreenLayoutFocus() {

        layoutFullScreen.post(this::requestFullScreenLayoutFocusLater);
    }

    /**
     * Used for the first focus after bindViews; it makes the same call as
     * requestFullScreenLayoutFocusLater.
     */
    private void requestFullScreenLayoutFocus() {

        layoutFullScreen.requestFocus();
    }

    private void requestFullScreenLayoutFocusLater() {
        layoutFullScreen.requestFocus();
    }

    /**
     * The layout must be set before bindViews looks up views, and the presenter must exist before
     * loadMovieData calls playUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sport_detail);

        initPresenter();
        bindViews();
        initListeners();

        loadMovieData();
    }


    @Override
    protected void onDestroy() {

        // The presenter is released before super.onDestroy and detached after it. The player is
        // released last.
        presenter.release();

        super.onDestroy();

        presenter.detachView();

        // The web view, if one was created, is destroyed along with the page.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }

        // The active player is released whether or not a video was ever prepared.
        if (player != null) {
            getCurrentPlayer().release();
        }
        // The orientation listener is released last, after the players are torn down.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * The active player pauses before the framework pause. The flag is set only after the web view
     * has been paused too.
     */
    @Override
    protected void onPause() {
        getCurrentPlayer().onVideoPause();
        super.onPause();

        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }

        isPaused = true;
    }

    /**
     * The inline player's paused state is read before anything resumes. If it was paused, the
     * current player resumes directly; otherwise presenter.playOnResume handles playback, so
     * exactly one of the two paths runs.
     */
    @Override
    protected void onResume() {
        boolean pausePlay = player.isPaused();
        if (pausePlay) {
            getCurrentPlayer().onVideoResume(false);
        }
        super.onResume();

        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();

        }
        isPaused = false;

        presenter.onViewResume();

        if (!pausePlay) {
            presenter.playOnResume();
        }
    }

    /**
     * Redraws the item-list entry at the given index.
     */
    @Override
    public void setPlaybackProgress(int playbackProgress) {

        selectionAdapter.notifyItemChanged(playbackProgress);
    }

    /**
     * Moves the selection in the group list.
     */
    @Override
    public void setProgress(int position) {

        selectionGroupList.setSelectedPosition(position);
    }

    /**
     * Replaces the presenter built in initPresenter. Later listener calls go to the new one.
     */
    @Override
    public void setPresenter(MoviePlayerPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * The presenter is told after the framework has handled onStop.
     */
    @Override
    protected void onStop() {
        super.onStop();

        presenter.onViewStop();
    }
}
