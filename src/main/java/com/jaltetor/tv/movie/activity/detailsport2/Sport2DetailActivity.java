/*
 * Runs a TV sports match detail screen with a small video frame, a match header with teams and
 * score, three horizontal selection rows, a recommendation row and an embedded web player. The
 * activity is a passive view for a SportPresenter: key, click and focus events go to the
 * presenter, which calls back the SportView methods here to fill the rows, play a URL in the GSY
 * player, load a page in AgentWeb or show ads. onCreate builds the presenter, then binds the
 * views, then reads the movie id. Lifecycle events are passed to the active player, the web view
 * and the presenter. Player engine, decoding and aspect ratio are set through GSY's global static
 * settings.
 */
package com.jaltetor.tv.movie.activity.detailsport2;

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
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GuessWhatYouLikeAdapter;
import app.adapter.SportSelectionAdapter2;
import app.adapter.SportSelectionGroupAdapter2;
import app.adapter.SportSelectionTypeAdapter;
import com.shuyu.aliplay.AliPlayerManager;
import app.api.MovieApi;
import app.base.BaseFragment;
import callback.PlayerControlListener;
import callback.SportMenuProvider;
import common.ImageLoader;
import app.config.PlayerConfig;
import app.dialog2.ThrottledClickListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import app.network.ApiFactory;
import callback.LockStateListener;
import callback.PlayerCallbackAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.config.SettingsStore;
import sport.player.SportPlayPresenter;
import sport.player.SportPresenter;
import sport.player.SportView;
import app.movie.core.PlaybackState;
import app.ui.MovieHeadHolder;
import app.util.FileExtensionUtils;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;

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
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.SportDetail;
import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.movie.model.SportSelectionTypeItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.enums.WorldCupMatchStatusType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.jaltetor.tv.movie.view.TVCenterLinearLayoutManager;
import com.jaltetor.tv.movie.view.TVNestedScrollView;
import com.jaltetor.tv.movie.view.gsy.Sport2LandLayoutVideo;
import com.jaltetor.tv.television.all.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Implements SportView for the presenter and FocusProvider for BaseFragment. Most view methods
 * only move data from the presenter into widgets or into detailPlayer.
 */
public class Sport2DetailActivity extends BaseLoginLoadingActivity implements SportView, BaseFragment.FocusProvider {

    private ConstraintLayout layoutContent;
    private TVNestedScrollView scrollView;
    private ConstraintLayout layout;
    private FrameLayout videoView;

    private RelativeLayout rlWebPlay;

    private ProgressBar pbWebPlay;
    private LinearLayout layoutPlayError;

    private ImageView ivBack;


    private Sport2LandLayoutVideo detailPlayer;

    private ConstraintLayout layoutAd;
    private SimpleDraweeView adImage;
    private TextView adCountdown;
    private TextView adContent;


    private ConstraintLayout layoutFullScreenTips;
    private TextView fullScreenTipsContent;
    private TextView movieTitle;
    private TextView introduction;

    private ConstraintLayout layoutDetail;

    private TextView homeName;
    private SimpleDraweeView homeLogo;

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
    private TvRecyclerView selectionTypeList;
    private TvRecyclerView selectionList;
    private TvRecyclerView selectionGroupList;
    private TextView guessWhatYouLikeTitle;
    private TvRecyclerView guessWhatYouLikeList;

    /**
     * Holds at most one embedded web page at a time. loadWebPage destroys the previous instance
     * before it builds a new one.
     */
    private AgentWeb agentWeb;

    /**
     * Every use is null-checked, so all orientation handling is skipped while this field stays
     * null.
     */
    private OrientationUtils orientationUtils;
    /**
     * Assigned in createPresenter, or replaced through setPresenter. Most listeners read this
     * field when they fire, so it must be set before any event arrives.
     */
    private SportPresenter presenter;
    private MovieHeadHolder videoLayoutHelper;
    private SportSelectionTypeAdapter selectionTypeAdapter;
    private GuessWhatYouLikeAdapter guessWhatYouLikeAdapter;
    private SportSelectionAdapter2 selectionAdapter;
    /**
     * Kept as a field so the guess row's selection callback can scroll the chosen card to the
     * centre.
     */
    private TVCenterLinearLayoutManager centerLayoutManager;
    private SportSelectionGroupAdapter2 selectionGroupAdapter;

    /**
     * Receives callbacks from detailPlayer and passes each one to a presenter method. Volume, size
     * and progress values are forwarded unchanged.
     */
    private PlayerControlListener playerListener = new PlayerControlListener() {
        @Override
        public void onResume() {
            presenter.onPlayErrorClick();
            logLifecycle("onClickPlayError ------ ");
        }

        @Override
        public void onIndexSelected(int index) {
            presenter.onIndexSelected(index);
        }

        @Override
        public void onVolumeChanged(int percent) {
            presenter.onVolumeChanged(percent);
        }

        @Override
        public void onSizeChanged(int width, int height) {
            presenter.onSizeChanged(width, height);
        }

        @Override
        public void onPause() {
            presenter.onAdClick();
        }

        @Override
        public void onProgressUpdate(long total, long progress, long speed, long buffer, long hasPlayed, long remain, long current) {
            presenter.onProgressUpdate(total, progress, speed, buffer, hasPlayed, remain, current);
        }
    };
    /**
     * Gives detailPlayer's menus their data. Each getter asks the presenter on every call and
     * nothing is cached here, so the menus always show the presenter's current lists.
     */
    private SportMenuProvider operationListener = new SportMenuProvider() {

        @Override
        public List<SportSelectionGroupItem> getSportGroups() {
            return presenter.getSportGroups();
        }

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
        public SportSelectionItem getSportSelection() {
            return presenter.getSportSelection();
        }
    };

    /**
     * Makes the small player 44% of the screen width at a 16:9 ratio. For a 1920 px wide screen:
     * 1920 * 0.44 = 844.8, truncated to 844, and 844 * 0.5625 = 474.75, truncated to 474 px high.
     */
    private void adjustVideoSize() {
        int width = ScreenUtils.getScreenWidth(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.width = (int) (width * 0.44f);
        layoutParams.height = (int) (layoutParams.width * 0.5625f);
        videoView.setLayoutParams(layoutParams);
    }

    private void setGuessSectionVisible(boolean visible) {
        guessWhatYouLikeTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        guessWhatYouLikeList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The movie id goes into the "movieId" extra, which loadMovieFromIntent reads. An empty or
     * missing id closes the page right away.
     */
    public static void start(Context context, String movieId) {
        Intent intent = new Intent(context, Sport2DetailActivity.class);
        intent.putExtra("movieId", movieId);
        context.startActivity(intent);
    }

    /**
     * While a full-window copy of the player exists, that copy is the one on screen. Pause, resume
     * and release must target it, not the embedded detailPlayer.
     */
    private GSYVideoPlayer getActivePlayer() {
        if (detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    /**
     * Returns before presenter.init when the id is null or empty, so the presenter never loads
     * anything for such a page.
     */
    private void loadMovieFromIntent() {
        String stringExtra = getIntent().getStringExtra("movieId");
        if (StringUtils.isEmpty(stringExtra)) {
            finishPage();
            return;
        }

        // The "is_enforced_sport_type" flag defaults to false when the extra is absent.
        boolean enforcedSportType = getIntent().getBooleanExtra("is_enforced_sport_type", false);
        presenter.init(stringExtra, enforcedSportType);
    }


    /**
     * Configures detailPlayer once, during bindViews. The global player type is applied before any
     * source is set, and the show type starts at the default ratio.
     */
    private void setupVideoPlayer() {
        detailPlayer.setPlayerOnClickListener(playerListener);


        applyPlayerType(PlayerConfig.playerManagerType);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        // Builder options: touch gestures on, no automatic rotation, landscape only and locked in
        // full screen, full screen chosen by video size, no full-screen animation, a lock button
        // in full screen and no caching while playing. build applies them to detailPlayer.
        new GSYVideoOptionBuilder()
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
                    // Once a source is prepared, orientation tracking follows the player's
                    // rotate-with-system setting. It only runs when an OrientationUtils is
                    // present.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(detailPlayer.isRotateWithSystem());
                        }
                    }

                    // The end of a video is reported to the presenter, which decides what plays
                    // next.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        presenter.onPlayComplete();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        logLifecycle("***** onEnterFullscreen **** " + objects[0]);
                        logLifecycle("***** onEnterFullscreen **** " + objects[1]);
                    }

                    // Leaving full screen returns to portrait. Ad state is then released and the
                    // presenter is told the small page is showing again, matching the same two
                    // calls in startPlay.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        presenter.releaseAds();
                        presenter.onShow();
                    }

                    @Override
                    public void onPlayerEvent(String url, Object... objects) {
                        super.onPlayerEvent(url, objects);

                    }
                })
                .setLockClickListener(new LockStateListener() {
                    // While the screen is locked, orientation changes are turned off, and they are
                    // turned back on when it is unlocked.
                    @Override
                    public void onLockStateChanged(View view, boolean lock) {
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(detailPlayer);

    }

    /**
     * The presenter gets this activity as its view, an API client built from the app config's
     * apiUrl2 endpoint, and a settings store.
     */
    private void createPresenter() {
        presenter = new SportPlayPresenter(
                this,
                new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)),
                new SettingsStore(getActivity2())
        );
    }

    /**
     * The guess section stays hidden until showGuessList receives a non-empty list.
     */
    private void setupGuessList() {
        setGuessSectionVisible(false);
        guessWhatYouLikeAdapter = new GuessWhatYouLikeAdapter();
        // Six cards fill the width between the two side margins, with five gaps between them.
        // Example with a 1920 px screen, 60 px margins and 20 px gaps: total = 1800, and (1800 -
        // 20 * 5) / 6 = 1700 / 6 = 283 under integer division.
        final int interval = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        float margin = getResources().getDimension(R.dimen.layout_search_result_margin_start);
        float itemWidth = 0;
        int totalWidth = (int) (ScreenUtils.getScreenWidthPx(getActivity2()) - margin * 2f);
        int spanCount = 6;
        // The division happens on ints before the result is stored in the float, so the fraction
        // is dropped.
        itemWidth = (totalWidth - interval * (spanCount - 1)) / spanCount;
        guessWhatYouLikeAdapter.setItemWidth((int) itemWidth);
        PrettyLogger.prettyLog("getItemOffsets", totalWidth, interval, itemWidth);

        guessWhatYouLikeList.setAdapter(guessWhatYouLikeAdapter);
        guessWhatYouLikeList.setSpacingWithMargins(interval, interval);

        centerLayoutManager = new TVCenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        guessWhatYouLikeList.setLayoutManager(centerLayoutManager);
        // Pressing up from this row moves focus to the group row. The rows chain upward: guess to
        // groups, groups to selections, selections to types.
        guessWhatYouLikeList.setLeaveViewNextFocus(selectionGroupList, View.FOCUS_UP);
        guessWhatYouLikeList.setItemAnimator(null);
        // At the row's ends, left and right presses are reported as handled, so focus does not
        // leave the row sideways. Other directions fall through.
        guessWhatYouLikeList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View view) {
                logLifecycle("mSelectionList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
            }
        });
        // Selecting a card both informs the presenter and centres the card, with the focus border
        // enlarged by 1.1f and rounded corners.
        guessWhatYouLikeList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                presenter.onGuessItemSelected(position);
                centerLayoutManager.smoothScrollToCenter(position);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                presenter.onGuessItemClick(position);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                presenter.onGuessItemPreSelect(position);
            }
        });
    }

    /**
     * Must run after setContentView and after createPresenter, since the listeners set up here
     * call the presenter. At the end, focus starts on the full-screen button.
     */
    private void bindViews() {

        videoLayoutHelper = new MovieHeadHolder(this);

        layoutContent = (ConstraintLayout) findViewById(R.id.layout_content);
        scrollView = (TVNestedScrollView) findViewById(R.id.scrollView);
        layout = (ConstraintLayout) findViewById(R.id.layout);
        videoView = (FrameLayout) findViewById(R.id.video_view);
        rlWebPlay = (RelativeLayout) findViewById(R.id.rl_web_play);
        pbWebPlay = (ProgressBar) findViewById(R.id.pb_web_play);
        layoutPlayError = (LinearLayout) findViewById(R.id.layout_play_error);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        detailPlayer = (Sport2LandLayoutVideo) findViewById(R.id.detail_player);
        layoutAd = (ConstraintLayout) findViewById(R.id.layout_ad);
        adImage = (SimpleDraweeView) findViewById(R.id.ad_image);
        adCountdown = (TextView) findViewById(R.id.ad_countdown);
        adContent = (TextView) findViewById(R.id.ad_content);
        layoutFullScreenTips = (ConstraintLayout) findViewById(R.id.layout_full_screen_tips);
        fullScreenTipsContent = (TextView) findViewById(R.id.full_screen_tips_content);
        movieTitle = (TextView) findViewById(R.id.movie_title);
        introduction = (TextView) findViewById(R.id.introduction);
        layoutDetail = (ConstraintLayout) findViewById(R.id.layout_detail);
        homeName = (TextView) findViewById(R.id.home_name);
        homeLogo = (SimpleDraweeView) findViewById(R.id.home_logo);
        layoutScoreAll = (ConstraintLayout) findViewById(R.id.layout_score_all);
        layoutScore = (ConstraintLayout) findViewById(R.id.layout_score);
        scoreHome = (TextView) findViewById(R.id.score_home);
        scoreColon = (TextView) findViewById(R.id.score_colon);
        scoreAway = (TextView) findViewById(R.id.score_away);
        layoutVersus = (ConstraintLayout) findViewById(R.id.layout_versus);
        versusName = (TextView) findViewById(R.id.versus_name);
        awayLogo = (SimpleDraweeView) findViewById(R.id.away_logo);
        awayName = (TextView) findViewById(R.id.away_name);
        layoutFullScreen = (ConstraintLayout) findViewById(R.id.layout_full_screen);
        fullScreenImage = (ImageView) findViewById(R.id.full_screen_image);
        fullScreenName = (TextView) findViewById(R.id.full_screen_name);
        layoutCollection = (ConstraintLayout) findViewById(R.id.layout_collection);
        collectionImage = (ImageView) findViewById(R.id.collection_image);
        collectionName = (TextView) findViewById(R.id.collection_name);
        layoutAdInIntroduction = (ConstraintLayout) findViewById(R.id.layout_ad_in_introduction);
        adInIntroductionImage = (SimpleDraweeView) findViewById(R.id.ad_in_introduction_image);
        selectionTypeList = (TvRecyclerView) findViewById(R.id.selection_type_list);
        selectionList = (TvRecyclerView) findViewById(R.id.selection_list);
        selectionGroupList = (TvRecyclerView) findViewById(R.id.selection_group_list);
        guessWhatYouLikeTitle = (TextView) findViewById(R.id.guess_what_you_like_title);
        guessWhatYouLikeList = (TvRecyclerView) findViewById(R.id.guess_what_you_like_list);

        // The focus border must exist before the helper is given it through getFocusBorder.
        initFocusBorder();
        videoLayoutHelper.setFocusFrame(getFocusBorder());
        videoLayoutHelper.focusChild(videoView);

        // Clicks pass through ThrottledClickListener, which wraps each button's handler in the
        // same way.
        layoutCollection.setOnClickListener(new ThrottledClickListener(this::onCollectClick));
        layoutCollection.setOnFocusChangeListener((view, b) -> onCollectFocusChange(view, b));

        // Size the video frame before configuring the player inside it.
        adjustVideoSize();
        setupVideoPlayer();
        layoutAd.setOnClickListener(new ThrottledClickListener(this::onAdClick));


        videoView.setOnClickListener(new ThrottledClickListener(this::onVideoViewClick));
        videoView.setOnFocusChangeListener((view, b) -> onVideoViewFocusChange(view, b));

        layoutDetail.setOnClickListener(new ThrottledClickListener(this::onDetailClick));
        layoutDetail.setOnFocusChangeListener((view, b) -> onDetailFocusChange(view, b));

        layoutFullScreen.setOnClickListener(new ThrottledClickListener(this::onFullScreenClick));
        layoutFullScreen.setOnFocusChangeListener((view, b) -> onFullScreenFocusChange(view, b));
        // The intro ad stays hidden until showIntroAd makes it visible.
        layoutAdInIntroduction.setVisibility(View.GONE);
        layoutAdInIntroduction.setOnClickListener(new ThrottledClickListener(this::onAdInIntroductionClick));
        layoutAdInIntroduction.setOnFocusChangeListener((view, b) -> onAdInIntroductionFocusChange(view, b));

        // For the type, group and selection rows, spacing comes from a dimension resource, and the
        // layout is a horizontal linear layout.
        final int mSelectionTypeListSpaceMargins = (int) getResources().getDimension(R.dimen.selection_type_margin);
        selectionTypeList.setSpacingWithMargins(mSelectionTypeListSpaceMargins, mSelectionTypeListSpaceMargins);
        selectionTypeAdapter = new SportSelectionTypeAdapter();
        selectionTypeList.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectionTypeList.setAdapter(selectionTypeAdapter);
        selectionTypeList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View view) {
                logLifecycle("mSelectionTypeList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
            }
        });
        // Clicking and merely moving focus onto a type both call selectType(position, true, null),
        // so browsing the type row switches the type.
        selectionTypeList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionTypeList onItemClick", position);
                presenter.selectType(position, true, null);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionTypeList onItemSelected", position);
                presenter.selectType(position, true, null);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });
        // The presenter is told when the type row gains or loses focus.
        selectionTypeList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logLifecycle("mSelectionTypeList setOnFocusChangeListener", hasFocus);
                presenter.setSelectionTypeFocus(hasFocus);
            }
        });

        final int mSelectionGroupListSpaceMargins = (int) getResources().getDimension(R.dimen.selection_group_margin);
        selectionGroupList.setSpacingWithMargins(mSelectionGroupListSpaceMargins, mSelectionGroupListSpaceMargins);
        selectionGroupAdapter = new SportSelectionGroupAdapter2();
        selectionGroupList.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectionGroupList.setAdapter(selectionGroupAdapter);
        // Pressing up leaves the group row to the selection row.
        selectionGroupList.setLeaveViewNextFocus(selectionList, View.FOCUS_UP);
        selectionGroupList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View view) {
                logLifecycle("mSelectionGroupList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
            }
        });
        // As in the type row, click and selection both call selectGroup with the same arguments.
        selectionGroupList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionGroupList onItemClick", position);
                presenter.selectGroup(position, true, null);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionGroupList onItemSelected", position);
                presenter.selectGroup(position, true, null);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });
        selectionGroupList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logLifecycle("mSelectionGroupList setOnFocusChangeListener", hasFocus);
                presenter.setGroupFocus(hasFocus);
            }
        });


        final int mSelectionListSpaceMargins = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        selectionList.setSpacingWithMargins(mSelectionListSpaceMargins, mSelectionListSpaceMargins);
        selectionAdapter = new SportSelectionAdapter2();
        selectionList.setLayoutManager(new V7LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectionList.setAdapter(selectionAdapter);
        selectionList.setItemAnimator(null);
        // Pressing up leaves the selection row to the type row.
        selectionList.setLeaveViewNextFocus(selectionTypeList, View.FOCUS_UP);
        selectionList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View view) {
                logLifecycle("mSelectionList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
            }
        });
        // For sources, a click passes true as the second argument and a focus move passes false.
        // The third argument is true in both, so the presenter can tell the two apart.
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
        selectionList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logLifecycle("mSelectionGroupList setOnFocusChangeListener", hasFocus);
                presenter.setSelectionFocus(hasFocus);
            }
        });

        // The guess row is set up last because its up-focus target, selectionGroupList, is
        // configured above.
        setupGuessList();
        // Focus is requested after the next layout pass, because a view that is not yet laid out
        // may not accept focus.
        layoutFullScreen.post(() -> requestFullScreenFocus());
    }

    /**
     * The icon depends on both focus and the presenter's collected state. When nothing is
     * collected, the same ic_movie_collect drawable is used whether or not the button has focus.
     */
    private void onCollectFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            collectionImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity2(), presenter.hasCollection() ? R.drawable.ic_movie_collected_focus : R.drawable.ic_movie_collect));
        } else {
            collectionImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity2(), presenter.hasCollection() ? R.drawable.ic_movie_collected : R.drawable.ic_movie_collect));
        }
        updateFocusBorder(view, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    private void onCollectClick(View view) {
        presenter.onCollectClick();
    }

    private void onVideoViewClick(View view) {
        logLifecycle("mVideoView setOnClickListener");
        presenter.onVideoClick();
    }

    /**
     * While the video frame has focus, a tip over it is shown and the shared focus border is
     * hidden. The border returns when another control calls updateFocusBorder.
     */
    private void onVideoViewFocusChange(View view, boolean hasFocus) {
        layoutFullScreenTips.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        setFocusBorderVisible(false);
    }

    private void onDetailClick(View view) {
        logLifecycle("mLayoutDetail setOnClickListener");
        presenter.onDetailClick();
    }

    private void onDetailFocusChange(View view, boolean hasFocus) {

        updateFocusBorder(view, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));

    }

    /**
     * The full-screen button triggers the same presenter action as clicking the video frame.
     */
    private void onFullScreenClick(View view) {
        logLifecycle("mLayoutFullScreen setOnClickListener");
        presenter.onVideoClick();
    }

    private void onFullScreenFocusChange(View view, boolean hasFocus) {
        updateFocusBorder(view, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    private void onAdClick(View it) {
        presenter.onAdClick();
    }

    private void onAdInIntroductionClick(View view) {
        logLifecycle("mLayoutFullScreen setOnClickListener");
        presenter.onIntroAdClick();
    }

    private void onAdInIntroductionFocusChange(View view, boolean hasFocus) {
        updateFocusBorder(view, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
    }

    private void requestFullScreenFocus() {
        layoutFullScreen.requestFocus();
    }

    @Override
    public String getTitleAt(int position) {
        return getString(position);
    }

    @Override
    public void setPresenter(SportPresenter sportPresenter) {
        this.presenter = sportPresenter;
    }

    @Override
    public void resetPlayer() {
        detailPlayer.clearUrls();
    }

    @Override
    public void openWebPage(String sportUrl) {
        //直接使用webview全局播放
        MovieWebViewActivity.start(this, sportUrl);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void openPage(int index, Bundle bundle) {
        guessWhatYouLikeAdapter.notifyItemChanged(index, bundle);
    }

    @Override
    public void showLoading() {
        detailPlayer.showAddressLoading();
    }

    @Override
    public void hideLoading() {
        detailPlayer.hideAddressLoading();
    }

    /**
     * Ready once the player has started playing the current source.
     */
    @Override
    public boolean isPlayerReady() {
        return detailPlayer.hasPlayed();
    }

    /**
     * The title of the selected source goes into the tip shown over the video frame.
     */
    @Override
    public void updateTitle(String title) {
        fullScreenTipsContent.setText(title);
    }

    @Override
    public void refreshSelectionItem(int index) {
        selectionAdapter.notifyItemChanged(index);
    }

    @Override
    public void refreshGroupItem(int index) {
        selectionGroupAdapter.notifyItemChanged(index);
    }


    /**
     * Focus is requested after pending layout work, which onBackPressed needs after leaving the
     * full-window player.
     */
    private void focusFullScreenLater() {
        layoutFullScreen.post(() -> focusFullScreen());
    }


    private void focusFullScreen() {
        layoutFullScreen.requestFocus();
    }


    @Override
    public void setSelectedGroup(int index) {
        selectionGroupList.setSelectedPosition(index);
    }

    @Override
    public void openLogin() {
        videoLayoutHelper.openLogin();
    }

    @Override
    public boolean isErrorOrCompleted() {
        return detailPlayer.isErrorOrCompleted();
    }

    @Override
    public void refreshLoginName(boolean refresh) {
        videoLayoutHelper.showLoginName();
    }

    @Override
    public void setSelectedType(int typeIndex) {
        selectionTypeList.setSelectedPosition(typeIndex);
    }

    @Override
    public void setSelectedSelection(int selectionIndex) {
        selectionList.setSelectedPosition(selectionIndex);
    }


    @Override
    public void refreshTypeItem(int index) {
        selectionTypeAdapter.notifyItemChanged(index);
    }

    @Override
    public void applySpeedType(MovieOperationSpeedType type) {
        detailPlayer.setPlaySpeed(type);
    }

    @Override
    public void clearUrls() {
        detailPlayer.clearUrls();
    }

    @Override
    public void showMatchData(SportDetail sportDetail) {
        detailPlayer.bindMatchData(sportDetail);
    }

    @Override
    public void showErrorType(MoviePlayerPlayErrorType type) {
        detailPlayer.showError(type);
    }


    /**
     * Full screen shows the countdown in the player's overlay. Otherwise it goes into the small ad
     * panel through a format string that takes the seconds.
     */
    @Override
    public void showAdCountdown(int seconds) {
        if (detailPlayer.isIfCurrentIsFullscreen()) {
            detailPlayer.setAdCountdown(seconds);
        } else {
            // 广告倒计时提示
            adCountdown.setText(getString(R.string.ad_count_down_tips, seconds));
        }
    }

    /**
     * A null ad is ignored. Otherwise the ad data goes to the player overlay when in full screen,
     * or to the small panel when not.
     */
    @Override
    public void showAd(MovieBaseAdItem movieBaseAdItem) {
        if (movieBaseAdItem == null) return;
        if (detailPlayer.isIfCurrentIsFullscreen()) {
            detailPlayer.setAdViewData(movieBaseAdItem);
        } else {
            adContent.setText(StringUtils.nullToEmpty(movieBaseAdItem.getTitle()));
            // The text view is hidden when the title is empty, so a title-less ad shows only its
            // image.
            adContent.setVisibility(StringUtils.isEmpty(movieBaseAdItem.getTitle()) ? View.GONE : View.VISIBLE);
            ImageLoader.loadWithBlackPlaceholder(adImage, movieBaseAdItem.getPlayUrl());
        }
    }

    /**
     * The label follows the collected argument. The icon is chosen the same way as in
     * onCollectFocusChange, based on whether the button has focus.
     */
    @Override
    public void setCollected(boolean collected) {
        collectionName.setText(collected ? R.string.collected : R.string.collection);
        if (layoutCollection.hasFocus()) {
            collectionImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity2(), presenter.hasCollection() ? R.drawable.ic_movie_collected_focus : R.drawable.ic_movie_collect));
        } else {
            collectionImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity2(), presenter.hasCollection() ? R.drawable.ic_movie_collected : R.drawable.ic_movie_collect));
        }
    }

    /**
     * Clears the web-play spinner, the back icon and the error panel that loadWebPage or
     * showPlayError may have shown, then sets the source.
     */
    @Override
    public void playVideo(String url, long progress, Map<String, String> header, String title, boolean hasAd) {
        detailPlayer.setVisibility(View.VISIBLE);
        pbWebPlay.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        layoutPlayError.setVisibility(View.GONE);
        detailPlayer.setUpSource(url, false, null, header, title, hasAd);
        // The URL's file extension is passed with the start position so the player can handle the
        // stream format. Both are logged first.
        String extension = FileExtensionUtils.getUrlExtension(url);
        logLifecycle(url, extension, progress);
        detailPlayer.playFromPosition(extension, progress);
    }

    @Override
    public void pausePlayer() {
        detailPlayer.pauseIfPlaying();
        logLifecycle("ggggggggg checkIsCanShowPlayingAd pauseVideo");
    }

    /**
     * The mid-roll ad is over: the video that pausePlayer paused goes on.
     */
    @Override
    public void showAdFinished() {
        detailPlayer.resumeIfPaused();
    }

    /**
     * The player is made INVISIBLE, not GONE, so the frame keeps its size while the web container
     * covers it.
     */
    @Override
    public void loadWebPage(String url) {
        detailPlayer.setVisibility(View.INVISIBLE);

        rlWebPlay.setVisibility(View.VISIBLE);
        pbWebPlay.setVisibility(View.VISIBLE);
        // Only one AgentWeb is kept. The old one is destroyed before its container is reused.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        // The page fills the web container.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(rlWebPlay, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件

                .closeIndicator()
                .setWebViewClient(new WebViewClient() {
                    // When loading ends, the spinner is hidden. A final URL of about:blank is
                    // treated as a failed load and shows the error panel. The back icon is shown
                    // in either case.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        pbWebPlay.setVisibility(View.GONE);
                        if (StringUtils.equalsStringNullSafe(url, "about:blank")) {
                            layoutPlayError.setVisibility(View.VISIBLE);
                        }
                        ivBack.setVisibility(View.VISIBLE);
                    }

                    // A black background avoids a white flash inside the video frame while the
                    // page loads.
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        view.setBackgroundColor(Color.BLACK);
                        ivBack.setVisibility(View.VISIBLE);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onHideCustomView() {
                        super.onHideCustomView();
                        logLifecycle("55555555555555555555555555", "onHideCustomView 4444 ");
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
     * Replaces the player with the error panel and the back icon. playVideo hides both again.
     */
    @Override
    public void showPlayError() {
        detailPlayer.setVisibility(View.INVISIBLE);
        layoutPlayError.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
    }


    @Override
    public void showSelectionItems(List<SportSelectionItem> items) {
        selectionAdapter.setItems(items);
        selectionList.resetSelectedPosition();
    }

    /**
     * A null detail is ignored. Names and logos from the detail fill the header.
     */
    @Override
    public void showMatchDetail(SportDetail sportDetail) {
        if (sportDetail == null) return;
        movieTitle.setText(StringUtils.nullToEmpty(sportDetail.getName()));
        // Ongoing is judged from the status text and score display from the status type, so the
        // two can disagree.
        boolean isOngoing = WorldCupMatchStatusType.isOngoing(sportDetail.getStatusString());
        boolean hasScore = WorldCupMatchStatusType.isHasScore(sportDetail.getStatusType());
        introduction.setText(StringUtils.nullToEmpty(sportDetail.getStatusString()));
        introduction.setEnabled(isOngoing);
        // Exactly one of the score block and the versus block is visible.
        layoutScore.setVisibility(hasScore ? View.VISIBLE : View.GONE);
        layoutVersus.setVisibility(!hasScore ? View.VISIBLE : View.GONE);
        // Scores are written even when the score block is hidden.
        scoreHome.setText(StringUtils.integerToString(sportDetail.getHomeScore()));
        scoreAway.setText(StringUtils.integerToString(sportDetail.getAwayScore()));

        homeName.setText(StringUtils.nullToEmpty(sportDetail.getHomeName()));
        ImageLoader.loadTeamIcon(homeLogo, sportDetail.getHomeLogo());
        awayName.setText(StringUtils.nullToEmpty(sportDetail.getAwayName()));
        ImageLoader.loadTeamIcon(awayLogo, sportDetail.getAwayLogo());
    }

    /**
     * The current page is closed and the movie detail page is opened with the given id.
     */
    @Override
    public void openMovieDetail(String sportHot) {
        finish();
        MovieDetailActivity.start(this, sportHot);
    }

    /**
     * The small ad panel is always toggled. The player's own ad overlay is only changed while the
     * player is in full screen.
     */
    @Override
    public void setAdVisible(boolean visible) {
        layoutAd.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (detailPlayer.isIfCurrentIsFullscreen()) {
            detailPlayer.setAdVisibility(visible);
        }
    }

    /**
     * Enters full screen with the title, connects the full-screen menus to the presenter, then
     * treats the small page as left behind by releasing ads and calling onShow.
     */
    @Override
    public void startPlay(String videoPlayUrl) {
        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
        detailPlayer.startFullscreenWithTitle(this, videoPlayUrl);


        detailPlayer.setPlayerOperationDataListener(operationListener);

        // If an ad is still running, the full-screen player starts in its loading state.
        if (presenter.isPlayingAd()) {
            detailPlayer.showAddressLoading();
        }
        presenter.releaseAds();
        presenter.onShow();
        // The bottom bar is shown only for line-type addresses, as reported by the presenter.
        detailPlayer.setBottomLayoutVisibility(presenter.isLineAddress());
    }

    /**
     * The selection index resets after every new list.
     */
    @Override
    public void showSelectionGroups(List<SportSelectionGroupItem> groups) {
        selectionGroupAdapter.setItems(groups);
        selectionGroupList.resetSelectedPosition();
        // The group row is shown only with two or more groups. Null, empty or single-group lists
        // hide it.
        selectionGroupList.setVisibility(groups != null && groups.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The argument must not be null, since its image URL is read without a check.
     */
    @Override
    public void showIntroAd(MovieDetailIntroductionAdResult movieDetailIntroductionAdResult) {
        layoutAdInIntroduction.setVisibility(View.VISIBLE);
        ImageLoader.loadWithGrayPlaceholder(adInIntroductionImage, movieDetailIntroductionAdResult.getImgUrl());
    }

    /**
     * Hard turns on MediaCodec decoding and its texture output. Any other value turns both off.
     * These are global GSY settings.
     */
    @Override
    public void applyDecodeType(PlayerDecodeType movieOperationDecodeType) {
        if (movieOperationDecodeType == PlayerDecodeType.Hard) {
            GSYVideoType.enableMediaCodec();
            GSYVideoType.enableMediaCodecTexture();
        } else {
            GSYVideoType.disableMediaCodec();
            GSYVideoType.disableMediaCodecTexture();
        }
    }

    /**
     * Sets the global play manager factory used by players created afterwards. Only IJK also
     * receives a one-entry DNS config list. Any type other than IJK or ALI falls back to
     * Exo2PlayerManager.
     */
    @Override
    public void applyPlayerType(PlayerManagerType playerType) {
        if (playerType == PlayerManagerType.IJK) {
            List<VideoOptionModel> dnsTypeList = new ArrayList<>();
            // The same value 1 serves as both the option category and the option value.
            int rethinkMax = 1;
            VideoOptionModel dnsType = new VideoOptionModel(rethinkMax, "dns_cache_clear", rethinkMax);
            dnsTypeList.add(dnsType);
            GSYVideoManager.instance().setOptionModelList(dnsTypeList);

            com.shuyu.gsyvideoplayer.player.IjkPlayerManager.setLogLevel(8);
            com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(com.shuyu.gsyvideoplayer.player.IjkPlayerManager.class);
        } else if (playerType == PlayerManagerType.ALI) {
            com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(AliPlayerManager.class);
        } else {
            com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        }
    }

    /**
     * The argument must not be null, since a switch on null throws. A value not listed below
     * leaves the global show type unchanged, but it is still passed to the player.
     */
    @Override
    public void applyAspectRatio(AspectRatioType aspectRatioType) {

        switch (aspectRatioType) {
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
        }
        // The chosen ratio also goes to the player instance, on top of the global GSY show type.
        detailPlayer.setAspectRatio(aspectRatioType);
    }

    /**
     * Only a RESULT_OK reply to request code 666 is passed on. Other results and codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 666) {
            presenter.onReturnFromResult();
        }

    }

    /**
     * Order matters. First the orientation returns to portrait. Then the player gets the first
     * chance to consume the key. Then an open full-window player is closed. Only if none of these
     * applies does the activity's default back run.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (detailPlayer.handleBack()) {
            return;
        }
        // After the full window closes, focus returns to the full-screen button on the next layout
        // pass.
        if (GSYVideoManager.backFromWindowFull(this)) {
            focusFullScreenLater();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The presenter comes before the views, and the views come before the intent is read, so
     * presenter.init only runs once all widgets and listeners exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sport_2_detail);
        createPresenter();
        bindViews();
        initReserved();
        loadMovieFromIntent();
    }

    /**
     * The presenter hears of destruction before super runs, and releases its resources after. The
     * web view, the active player and orientation listeners are then cleaned up.
     */
    @Override
    protected void onDestroy() {
        presenter.onActivityDestroy();
        super.onDestroy();
        presenter.releaseResources();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        if (detailPlayer != null) {
            getActivePlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Resets the error type in the shared PlaybackState singleton so the next screen starts
        // with none.
        PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.none;
    }

    private void initReserved() {
    }

    private boolean paused2;

    /**
     * The active player is paused before super.onPause. The web view, if any, is paused too.
     */
    @Override
    protected void onPause() {
        getActivePlayer().onVideoPause();
        super.onPause();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        paused2 = true;
    }

    /**
     * The pause state is read before anything resumes. A paused video resumes without seeking.
     * Otherwise the presenter is asked to resume playback, so exactly one of the two paths runs
     * after onResumeActivity.
     */
    @Override
    protected void onResume() {
        boolean paused = detailPlayer.isPaused();
        if (paused) {
            getActivePlayer().onVideoResume(false);
        }
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }

        paused2 = false;
        presenter.onResumeActivity();
        if (!paused) {
            presenter.resumePlayback();
        }
    }

    /**
     * The presenter is notified after the activity has stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        presenter.onActivityStop();
    }

    /**
     * Replaces the type list and resets its selection, like the other show methods.
     */
    @Override
    public void showSelectionTypes(List<SportSelectionTypeItem> items) {
        selectionTypeAdapter.setItems(items);
        selectionTypeList.resetSelectedPosition();
    }

    /**
     * Releases whichever player is on screen and destroys the web page if one exists.
     */
    @Override
    public void releasePlayer() {
        getActivePlayer().release();
        if (agentWeb != null) {
            agentWeb.destroy();
        }
    }

    /**
     * The section shows only for a non-empty list.
     */
    @Override
    public void showGuessList(List<GuessWhatYouLike> items) {
        guessWhatYouLikeAdapter.setItems(items);
        setGuessSectionVisible(!StringUtils.isListEmpty(items));
    }

    /**
     * An empty URL does nothing. Exceptions from opening the web page are printed, not rethrown,
     * so a bad link does not crash this page.
     */
    @Override
    public void openWebView(String clickUrl) {
        if (StringUtils.isEmpty(clickUrl)) return;
        try {

            MovieWebViewActivity.start(this, clickUrl);


        } catch (final Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
