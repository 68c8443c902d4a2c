/*
 * Runs a TV movie detail screen with a player area and a focus-driven list of introduction and
 * selection rows, and leaves the screen logic to a presenter. onCreate builds the presenter first,
 * then the views (player options, list adapter, theme background) and the side panel, and last
 * reads the movie id from the Intent and asks the presenter to load it. The presenter calls back
 * through the view interface to fill the list, switch layouts, play video, show ads and open
 * dialogs. List focus and click events and player events go back to the presenter. Lifecycle
 * methods pause, resume and release the player around the presenter's own hooks.
 */
package com.jaltetor.tv.movie.activity.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DiffUtil;

import loading.LoadingView.LoadingViewCallback;

import detail.IMovieDetail2View;
import detail.MovieDetail2Presenter;
import detail.MovieDetail2PresenterImpl;

import adapter.MovieDetailAdapter;
import aliplayer.AliMediaPlayerManager;
import api.DeviceInfoApi;
import callback.SimpleVideoCallBack;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.Movie;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.MovieDetailIntroductionItem;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.MovieSelectionTypeItem;
import com.jaltetor.tv.movie.model.enums.MovieDetail2ViewType;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.jaltetor.tv.movie.view.gsy.Movie2LandLayoutVideo;
import com.jaltetor.tv.television.all.R;
import com.draveria.widget.recyclerview.TVRecyclerView3;
import com.draveria.widget.recyclerview.layoutmanager.CenterLinearLayoutManager3;

import config.PlayerConfig;
import datasource.DeviceInfoDataSource;
import dialog.TipDialog;
import listener.PlayerClickListener;
import listener.PlayerOperationDataListener;
import option.PlayerOptionModel;
import panel.MovieSidePanel;
import panel.SelectFocusPopupWindow;
import record.PlayErrorRecorder;
import repository.DeviceInfoRepository;
import state.StateViewHelper;
import theme.ThemeManager;
import titlebar.TitleBarHelper;
import user.UserManager;

import util.FileUtils;
import util.ScreenUtils;
import util.StringUtils;

import videomanager.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.me.Exo2PlayerManager2;

public class MovieDetail2Activity extends BaseLoginLoadingActivity implements IMovieDetail2View, LoadingViewCallback {

    /**
     * Built in initPresenter before initViews runs, because the list and player callbacks call it.
     * setPresenter can replace it later.
     */
    private MovieDetail2Presenter presenter;

    /**
     * Title bar helper that gets the page title and item background in initViews. It is hidden
     * while the selection list has focus and shown when the list loses focus. Its refresh and
     * login actions are also used here.
     */
    private TitleBarHelper loadingView;
    /**
     * Wraps layoutRoot. It shows loading from initViews until showStatusView switches it to error
     * or hides it.
     */
    private StateViewHelper stateView;
    private ConstraintLayout layoutRoot;

    private ConstraintLayout layoutPlayer;
    /**
     * Also returned by getVideoPlayer. Its click and info events reach the presenter through
     * playerListener.
     */
    private Movie2LandLayoutVideo playerView;

    private ConstraintLayout layoutContent;
    /**
     * Stays INVISIBLE from initViews until showStatusView makes it VISIBLE on success or GONE on
     * error.
     */
    private TVRecyclerView3 selectionList;

    /* 数据 */
    private boolean isVideoStarted;

    /**
     * Set true in onPause and false in onResume. Nothing in this class reads it.
     */
    private boolean isPaused;

    /**
     * Created in onCreate after initViews. showSidePanel and onBackPressed still null-check it.
     */
    private MovieSidePanel sidePanel;

    private MovieDetailAdapter selectionAdapter;
    private CenterLinearLayoutManager3 layoutManager;
    /**
     * Created lazily by ensureFocusPopup and reused after that. It is dismissed before each show
     * and again in onDestroy.
     */
    private SelectFocusPopupWindow focusPopup;


    /**
     * Puts both extras that loadMovieFromIntent reads back, "movieId" and
     * "is_enforced_sport_type".
     */
    public static void startWithSportType(Context context, String movieId, boolean isEnforcedSportType) {
        Intent intent = new Intent(context, MovieDetail2Activity.class);
        intent.putExtra("movieId", movieId);
        intent.putExtra("is_enforced_sport_type", isEnforcedSportType);
        context.startActivity(intent);
    }

    /**
     * Leaves out the sport flag, so loadMovieFromIntent reads it as false.
     */
    public static void startWithMovieId(Context context, String movieId) {
        Intent intent = new Intent(context, MovieDetail2Activity.class);
        intent.putExtra("movieId", movieId);
        context.startActivity(intent);
    }

    /**
     * Returns playerView typed as the base GSY player. It is null until initViews has looked it
     * up.
     */
    private GSYVideoPlayer getVideoPlayer() {
        return playerView;
    }

    /**
     * A null theme resource keeps the background that the layout already declares.
     */
    private void applyThemeBackground() {
        Integer themeRes = ThemeManager.getInstance().getDetailBackground();
        if (themeRes == null) return;
        layoutContent.setBackground(androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), themeRes, getTheme()));
    }


    /**
     * With a missing or empty id the page finishes at once and the presenter is never asked to
     * load.
     */
    private void loadMovieFromIntent() {
        String movieId = getIntent().getStringExtra("movieId");
        if (StringUtils.isEmpty(movieId)) {
            closePage();
            return;
        }
        boolean isEnforcedSportType = getIntent().getBooleanExtra("is_enforced_sport_type", false);
        presenter.loadMovieDetail(movieId, isEnforcedSportType);
    }


    /**
     * Registers the click listener and picks the player backend from PlayerConfig before the
     * options are built and bound to playerView. Hard decoding and aspect ratio are static GSY
     * settings that the presenter can change later.
     */
    private void initPlayerConfig() {
        playerView.setPlayerOnClickListener(playerListener);

        setPlayerManager(PlayerConfig.playerManagerType);

        GSYVideoType.setShowType(0);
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
                .setVideoAllCallBack(new SimpleVideoCallBack() {
                    // Tells the presenter that the stream is ready, for example so it can apply a
                    // seek or refresh its state.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        presenter.onVideoPrepared();
                    }

                    // Marks that preparation began. onDestroy releases the player only when this
                    // flag is set.
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        isVideoStarted = true;
                    }
                })
                .build(playerView);
    }

    private void initSidePanel() {
        sidePanel = new MovieSidePanel(getContext());
    }

    /**
     * Passes this activity as the view, a repository built on the application's apiUrl2 endpoint,
     * and a local device-info data source.
     */
    private void initPresenter() {
        MyApplication application = MyApplication.getInstance();
        presenter = new MovieDetail2PresenterImpl(this, new DeviceInfoRepository(new DeviceInfoApi(application.apiUrl2)), new DeviceInfoDataSource(getContext()));
    }

    /**
     * Centered auto-scroll starts off. onSelectionListFocusChange turns it on only while the list
     * holds focus.
     */
    private void initSelectionList() {
        selectionAdapter = new MovieDetailAdapter();
        layoutManager = new CenterLinearLayoutManager3(getContext());
        selectionList.setLayoutManager(layoutManager);
        selectionList.setAdapter(selectionAdapter);
        setAutoScrollFocus(false);

        initFocusHighlight();
        selectionList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onListFocusChange(hasFocus);
            }
        });


        // Each row callback forwards to the presenter. Focus on any "all" row, or on a source row,
        // also scrolls the list back to the top.
        selectionAdapter.setOnItemListener(new MovieDetailAdapter.OnItemListener() {
            @Override
            public void onChildSelectionAllFocusChange(View itemView, boolean hasFocus) {
                presenter.onSelectionAllFocusChange(hasFocus);
                if (hasFocus) {
                    scrollSelectionToTop();
                }
            }

            @Override
            public void onChildSelectionGroupClick(View itemView, int position, boolean hasFocus, int groupPosition) {
                // A click selects the group with true for the second argument, while a focus gain
                // passes false. All other arguments are the same.
                presenter.selectSelectionGroup(groupPosition, true, true);
            }

            @Override
            public void onChildSelectionGroupFocusChange(View itemView, int position, boolean hasFocus, int groupPosition) {
                // Only a focus gain selects the group. The presenter and the highlight are told
                // about both gain and loss.
                if (hasFocus) {
                    presenter.selectSelectionGroup(groupPosition, false, true);
                }
                presenter.onSelectionGroupFocusChange(itemView, hasFocus);
                onItemFocusChange(itemView, hasFocus);
            }

            @Override
            public void onChildSelectionTypeAllFocusChange(View itemView, boolean hasFocus) {
                log("onChildSelectionTypeAllFocusChange", hasFocus);
                presenter.onSelectionTypeAllFocusChange(hasFocus);
                if (hasFocus) {
                    scrollSelectionToTop();
                }
            }

            @Override
            public void onChildSelectionFocusChange(View itemView, int position, boolean hasFocus, int groupPosition) {
                // Called on focus loss too, so the presenter gets the position whether or not the
                // row kept focus.
                presenter.onSelectionFocus(position);
                onItemFocusChange(itemView, hasFocus);
            }

            @Override
            public void onChildFocusChange(View itemView, int position, boolean hasFocus) {
                onItemFocusChange(itemView, hasFocus);
            }

            @Override
            public void onChildSelectionGroupAllFocusChange(View itemView, boolean hasFocus) {
                presenter.onSelectionGroupAllFocusChange(hasFocus);
                if (hasFocus) {
                    scrollSelectionToTop();
                }
            }

            @Override
            public void onChildSelectionSourceSelect(View itemView, int position, boolean hasFocus, int groupPosition) {
                // Source and type changes fire only on focus gain. A null third argument is passed
                // both times.
                if (hasFocus) {
                    presenter.onSelectionSourceSelect(groupPosition, true, null);
                    scrollSelectionToTop();
                }
                onItemFocusChange(itemView, hasFocus);
            }

            @Override
            public void onChildMovieFocusChange(View itemView, int position, boolean hasFocus, int groupPosition) {
                presenter.onMovieFocus(position, groupPosition);
                onItemFocusChange(itemView, hasFocus);
            }

            @Override
            public void onChildSelectionTypeSelect(View itemView, int position, boolean hasFocus, int groupPosition) {
                log("onChildSelectionTypeSelect", position, hasFocus, groupPosition);
                if (hasFocus) {
                    presenter.onSelectionTypeSelect(groupPosition, true, null);
                }
                onItemFocusChange(itemView, hasFocus);
            }

            @Override
            public void onSelectionListFocusChange(View itemView, boolean hasFocus) {
                // While the list has focus, the focused row is kept centered and the title bar is
                // hidden. On focus loss the list jumps back to the top and the title bar shows
                // again.
                setAutoScrollFocus(hasFocus);
                if (!hasFocus) {
                    scrollSelectionToTop();
                }
                setLoadingVisible(!hasFocus);
            }

            @Override
            public void onPrimaryActionClick(View root, int position) {
                presenter.onPrimaryActionClick();
            }

            @Override
            public void onSecondaryActionClick(View root, int position) {
                presenter.onSecondaryActionClick();
            }

            @Override
            public void onTertiaryActionClick(View root, int position) {
                presenter.onTertiaryActionClick();
            }

        });
    }

    private void ensureFocusPopup() {
        if (focusPopup == null) {
            focusPopup = new SelectFocusPopupWindow(this);
        }
    }

    /**
     * Lookups come first because initPlayerConfig needs playerView, initSelectionList needs
     * selectionList, and applyThemeBackground needs layoutContent.
     */
    private void initViews() {
        loadingView = new TitleBarHelper(this);

        layoutRoot = findViewById(R.id.layout_root);
        layoutPlayer = findViewById(R.id.layout_player);
        playerView = findViewById(R.id.detail_player);

        layoutContent = findViewById(R.id.layout_content);
        selectionList = findViewById(R.id.recyclerView);

        stateView = new StateViewHelper(layoutRoot);
        stateView.showLoading();
        selectionList.setVisibility(View.INVISIBLE);

        loadingView.setTitle(getPageTitle());
        loadingView.setItemBackground(R.drawable.rectangle_movie_title_round_selector_in_detail);

        initPlayerConfig();
        initSelectionList();
        applyThemeBackground();
    }

    /**
     * A negative position from the presenter means there is nothing to restore. Focus is requested
     * anyway.
     */
    private void restoreSelectedPosition() {
        int selectedPosition = presenter.getSelectedPosition();
        if (selectedPosition >= 0) {
            selectionList.setSelectedPosition(selectedPosition);
        }
        selectionList.requestFocus();
    }

    private void requestListFocus() {
        selectionList.requestFocus();
    }

    /**
     * Posted so that the focus request runs after the current back-key handling has finished.
     */
    private void requestListFocusLater() {
        selectionList.post(this::requestListFocus);
    }

    private void setLoadingVisible(boolean visible) {
        TitleBarHelper loadingView = this.loadingView;
        if (loadingView == null) {
            return;
        }
        loadingView.setVisible(visible);
    }

    private void setAutoScrollFocus(boolean enable) {
        selectionList.setAutoScrollFocusToCenter(enable);
    }

    /**
     * Both watch-limit dialogs share the icon and negative label. showWatchLimitDialog picks one
     * of them by login state.
     */
    private void showWatchLimitLoginDialog() {
        new TipDialog.Builder()
                .setIcon(R.drawable.ic_movie_watch_limit)
                .setMessage(getString(R.string.movie_watch_limit_dialog_message_login))
                .setNegativeButton(getString(R.string.movie_watch_limit_dialog_message_unlogin_negative), null)
                .setPositiveButton(getString(R.string.movie_watch_limit_dialog_message_login_positive), new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {

                    }
                }).show(this);
    }

    /**
     * The positive button opens login through the title bar helper.
     */
    private void showWatchLimitUnloginDialog() {
        new TipDialog.Builder()
                .setIcon(R.drawable.ic_movie_watch_limit)
                .setMessage(getString(R.string.movie_watch_limit_dialog_message_unlogin))
                .setNegativeButton(getString(R.string.movie_watch_limit_dialog_message_unlogin_negative), null)
                .setPositiveButton(getString(R.string.movie_watch_limit_dialog_message_unlogin_positive), new TipDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(DialogFragment dialog) {
                        toLogin();
                    }
                }).show(this);
    }


    /**
     * 55% of screen width. For example, a 1920 px wide screen gives (int)(1920 × 0.55) = 1056 px.
     */
    @Override
    public int getPlayerLayoutHeight() {
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.55F);
    }

    /**
     * Attached to the player in initPlayer. Each getter reads the presenter's current lists at
     * call time, so the player never holds a stale copy.
     */
    private PlayerOperationDataListener playerDataProvider = new PlayerOperationDataListener() {
        @Override
        public MovieSelectionItem getCurrentSelection() {
            return presenter.getCurrentSelection();
        }

        @Override
        public List<MovieOperationMoreItem> getOperationMoreList() {
            return presenter.getOperationMoreList();
        }

        @Override
        public List<MovieOperationMenuItem> getOperationMenuList() {
            return presenter.getOperationMenuList();
        }

        @Override
        public List<MovieOperationSpeedItem> getOperationSpeedList() {
            return presenter.getOperationSpeedList();
        }

        @Override
        public List<MovieSelectionGroupItem> getSelectionGroupList() {
            return presenter.getSelectionGroupList();
        }
    };

    /**
     * Registered on the player in initPlayerConfig. Every player event is forwarded straight to
     * the presenter.
     */
    private PlayerClickListener playerListener = new PlayerClickListener() {
        @Override
        public void onClickPlayError() {
            presenter.onClickPlayError();
            log("onClickPlayError ------ ");
        }

        @Override
        public void onPlayInfoUpdate(long currentSpeed, long bufferHt, long bufferDuration, long bufferTick, long downLoadBytes, long decodedFrames, long playableDuration) {
            presenter.onPlayInfoUpdate(currentSpeed, bufferHt, bufferDuration, bufferTick, downLoadBytes, decodedFrames, playableDuration);
        }

        @Override
        public void onClickSelection(int position) {
            presenter.onClickSelection(position);
        }

        @Override
        public void onPlayError(int resultCode, int error) {
            presenter.onPlayError(resultCode, error);
        }

        @Override
        public void onClickRetry() {
            presenter.onClickRetry();
        }

        @Override
        public void onClickOption(int position) {
            presenter.onClickOption(position);
        }
    };

    // --------------------------------override--------------------------------

    @Override
    public String getStringById(int stringRes) {
        return getString(stringRes);
    }

    @Override
    public void resumeVideo() {
        playerView.resumeIfPaused();
    }

    @Override
    public void pauseVideo() {
        playerView.pauseIfPlaying();
        log("ggggggggg checkIsCanShowPlayingAd pauseVideo");
    }

    @Override
    public void updatePlayerView() {
        playerView.updateView();
    }

    /**
     * Only one of the two layouts is visible at a time. A value not handled by the switch leaves
     * both unchanged.
     */
    @Override
    public void showViewType(MovieDetail2ViewType viewType) {
        switch (viewType) {
            case player:
                layoutPlayer.setVisibility(View.VISIBLE);
                layoutContent.setVisibility(View.GONE);
                break;
            case introduction:
                layoutPlayer.setVisibility(View.GONE);
                layoutContent.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * On success the list moves from the INVISIBLE state set in initViews to VISIBLE. On error it
     * becomes GONE, so the error view is not covered.
     */
    @Override
    public void showStatusView(boolean isError) {
        if (isError) {
            stateView.showError();
        } else {
            stateView.hide();
        }
        selectionList.setVisibility(isError ? View.GONE : View.VISIBLE);
    }

    /**
     * The new data is set before the diff is dispatched, so the adapter binds from the new list. A
     * null diff falls back to a full refresh.
     */
    @Override
    public void setIntroductionList(List<MovieDetailIntroductionItem> items, DiffUtil.DiffResult notify) {
        selectionAdapter.setData(items);
        if (notify != null) {
            notify.dispatchUpdatesTo(selectionAdapter);
        } else {
            selectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChanged(int groupPosition) {
        log("xxxx notifyItemChanged", groupPosition);
        selectionAdapter.notifyItemChanged(groupPosition);
    }

    /**
     * Payload update, so the adapter can rebind part of a row instead of redrawing all of it.
     */
    @Override
    public void notifyItemPayloadChanged(int groupPosition, Object payload) {
        selectionAdapter.notifyItemChanged(groupPosition, payload);
    }

    @Override
    public void dismissSelectFocusPopupWindow() {
        SelectFocusPopupWindow popup = this.focusPopup;
        if (popup == null) {
            return;
        }
        popup.dismiss();
    }

    /**
     * Dismisses first, so at most one popup is ever shown.
     */
    @Override
    public void showSelectFocusPopupWindow(View containerView) {
        dismissSelectFocusPopupWindow();
        ensureFocusPopup();
        focusPopup.show(containerView);
    }

    /**
     * Loaded lists come back through the view and are handed straight to the presenter, which then
     * decides what to refresh.
     */
    @Override
    public void setSelectionGroupList(int position, List<MovieSelectionGroupItem> items) {
        presenter.onSelectionGroupListLoaded(position, items);
    }

    @Override
    public void setSelectionList(int position, List<MovieSelectionItem> list) {
        presenter.onSelectionListLoaded(position, list);
    }

    @Override
    public void setSelectionTypeList(int position, List<MovieSelectionTypeItem> list) {
        presenter.onSelectionTypeListLoaded(position, list);
    }

    @Override
    public void showSidePanel(Movie movie) {
        if (sidePanel != null) {
            sidePanel.show(movie);
        }
    }

    /**
     * Delayed 200 ms so that selection and focus are applied after the list has had time to
     * rebind.
     */
    @Override
    public void restoreListFocus() {
        selectionList.postDelayed(this::restoreSelectedPosition, 200);
    }


    @Override
    public void showPlayError(MoviePlayerPlayErrorType errorType) {
        playerView.showPlayError(errorType);
    }

    @Override
    public void setPlaySpeed(MovieOperationSpeedType speedType) {
        playerView.setPlaySpeed(speedType);
    }

    @Override
    public void onOperationMenuClick(int position) {
        presenter.onOperationMenuClick(position);
    }

    @Override
    public void onOperationSpeedClick(int position) {
        presenter.onOperationSpeedClick(position);
    }

    @Override
    public void onOperationMoreClick(int position) {
        presenter.onOperationMoreClick(position);
    }


    /**
     * Splits the row width into 3 columns (horizontal) or 5.5 columns minus the gaps between them,
     * using width = (full − (h − 1) × gap) / h. Example: a 1920 px screen with a 40 px start
     * margin gives full = 1840. With a 20 px gap and h = 3 the width is (1840 − 40) / 3 = 600.
     * With h = 5.5 it is (1840 − 90) / 5.5 ≈ 318.
     */
    @Override
    public int getRecommendItemWidth(boolean isHorizontal) {
        float h = isHorizontal ? 3.0F : 5.5F;
        int gap = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        int fullWidth = (int) (ScreenUtils.getScreenWidth(getContext()) - getResources().getDimension(R.dimen.layout_search_result_margin_start) * 2);
        float width = (fullWidth - (h - 1.0F) * gap) / h;

        log("getItemOffsets", fullWidth, gap, width);
        return (int) width;
    }

    /**
     * Same formula with 4 or 6 whole columns. Example: full = 1840 and gap = 20 give (1840 − 60) /
     * 4 = 445 for horizontal and (1840 − 100) / 6 = 290 for vertical.
     */
    @Override
    public int getSelectionItemWidth(boolean isHorizontal) {
        int h = isHorizontal ? 4 : 6;
        int gap = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        int fullWidth = (int) (ScreenUtils.getScreenWidth(getContext()) - getResources().getDimension(R.dimen.layout_search_result_margin_start) * 2);
        float width = (fullWidth - (h - 1.0F) * gap) / h;

        log("getItemOffsets", fullWidth, gap, width);
        return (int) width;
    }


    @Override
    public boolean isVideoPlaying() {
        return playerView.isPlayingVideo();
    }

    @Override
    public void showAddressLoading() {
        playerView.showAddressLoading();
    }

    @Override
    public void onAdShowStateChanged(boolean isCanShow) {
        presenter.refreshAdState();
    }

    /**
     * Sets up the URL with its headers and seek value first, then starts playback. The file
     * extension taken from the URL and the start position choose how it plays.
     */
    @Override
    public void playVideo(String playUrl, long position, Map<String, String> headers, String seek) {
        playerView.setUpWithAd(playUrl, false, null, headers, seek);
        String fileExt = FileUtils.getFileExtension(playUrl);
        log(playUrl, fileExt, position);
        playerView.playWithExtension(fileExt, position);
    }

    /**
     * Finishes this page and opens a new one with only the id, so the sport flag resets to false.
     */
    @Override
    public void reopenMovie(String movieId) {
        finish();
        startWithMovieId(this, movieId);
    }

    @Override
    public void showWatchLimitDialog() {
        if (UserManager.getInstance().isLogin()) {
            showWatchLimitLoginDialog();
        } else {
            showWatchLimitUnloginDialog();
        }
    }

    @Override
    public void refreshTitleBar(boolean isCanShow) {
        loadingView.refresh();
    }

    /**
     * An empty URL is ignored. Any exception from starting the web page is caught and printed
     * here, unlike in openWebView.
     */
    @Override
    public void openUrl(String url) {
        if (StringUtils.isEmpty(url)) return;
        try {
            MovieWebViewActivity.start(this, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toLogin() {
        loadingView.toLogin();
    }


    // --------------------------------override --------------------------------


    @Override
    public void releasePlayer() {
        if (getVideoPlayer() != null) {
            getVideoPlayer().release();
        }
    }

    /**
     * Hard turns MediaCodec and its texture on. Any other value turns both off. These are static
     * GSY settings, so they apply to players set up afterward.
     */
    @Override
    public void setDecodeType(PlayerDecodeType playerDecodeType) {
        if (playerDecodeType == PlayerDecodeType.Hard) {
            GSYVideoType.enableMediaCodec();
            GSYVideoType.enableMediaCodecTexture();
        } else {
            GSYVideoType.disableMediaCodec();
            GSYVideoType.disableMediaCodecTexture();
        }
    }

    /**
     * Sets the static player backend for later playback. IJK also gets an option list and a log
     * level. ALI uses the Ali manager. Any other value, null included, falls back to
     * Exo2PlayerManager2.
     */
    @Override
    public void setPlayerManager(PlayerManagerType managerType) {
        if (managerType == PlayerManagerType.IJK) {
            List<PlayerOptionModel> timeout = new ArrayList<PlayerOptionModel>();
            timeout.add(new PlayerOptionModel(1, "dns_cache_clear", 1));

            VideoPlayerManager.getInstance().setOptionModelList(timeout);

            IjkPlayerManager.setLogLevel(8);
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
        } else if (managerType == PlayerManagerType.ALI) {
            PlayerFactory.setPlayManager(AliMediaPlayerManager.class);
        } else {
            PlayerFactory.setPlayManager(Exo2PlayerManager2.class);
        }
    }


    /**
     * Maps the type to a static GSY show type, then passes it to the player view as well. A type
     * not handled by the switch keeps the current show type but still reaches the view.
     */
    @Override
    public void setAspectRatio(AspectRatioType aspectRatioType) {
        switch (aspectRatioType) {
            case AdaptScreen:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
                break;
            case Original:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                break;
            case Ratio_16x9:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
                break;
            case Ratio_4x3:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
                break;
            case FullScreenCut:
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                break;
        }
        playerView.setAspectRatio(aspectRatioType);
    }


    @Override
    public void setAdCountdown(int currentPosition) {
        playerView.setAdCountdown(currentPosition);
    }

    @Override
    public void showAdView(MovieBaseAdItem adItem) {
        // A null ad item is ignored, so the player keeps any ad data it already has.
        if (adItem == null) return;
        playerView.setAdViewData(adItem);
    }

    @Override
    public void setPlayingAdVisible(boolean isCanShow) {
        playerView.setCanShowAd(isCanShow);
    }

    @Override
    public void onOperationMoreFocus(int position) {
    }

    @Override
    public void onOperationMenuFocus(int position) {

    }

    @Override
    public void setIntroductionAd(MovieDetailIntroductionAdResult result) {
        presenter.onIntroductionAdLoaded();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void openMovieUrl(String movieUrl) {
        openWebView(movieUrl);
    }

    @Override
    public void openWebView(String movieUrl) {
        MovieWebViewActivity.start(this, movieUrl);
    }

    @Override
    public void closePage() {
        finish();
    }

    /**
     * The data provider is attached before the presenter's onPlayerReady, so the player can query
     * lists as soon as playback logic starts. Address loading is shown first when the presenter
     * asks for it.
     */
    @Override
    public void initPlayer(String tip) {
        playerView.setPlayerOperationDataListener(playerDataProvider);
        if (presenter.isShowAddressLoading()) {
            playerView.showAddressLoading();
        }
        presenter.onPlayerReady();
    }

    @Override
    public void setPresenter(MovieDetail2Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Order matters: the presenter must exist before initViews registers callbacks that use it,
     * and loading from the Intent comes last, after all views are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail_2);

        initPresenter();

        initViews();

        initSidePanel();

        loadMovieFromIntent();
    }

    /**
     * The view is detached before teardown so that late presenter callbacks do not touch the
     * destroyed page. The player is released only if preparation ever started. The shared last
     * error type is reset to none. The focus popup is dismissed.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
        presenter.onDestroy();
        if (isVideoStarted) {
            getVideoPlayer().release();
        }
        PlayErrorRecorder.getInstance().lastErrorType = MoviePlayerPlayErrorType.none;
        dismissSelectFocusPopupWindow();
    }

    /**
     * The player is paused before the base class runs.
     */
    @Override
    protected void onPause() {
        if (getVideoPlayer() != null) {
            getVideoPlayer().onVideoPause();
        }
        super.onPause();
        isPaused = true;
    }


    /**
     * If the player reports that it can resume, it resumes without a seek (false). If not, and the
     * presenter has a current selection, the presenter restarts playback itself after onResume.
     */
    @Override
    protected void onResume() {
        boolean isPlayerResumed = playerView.shouldResumeVideo();
        if (isPlayerResumed) {
            getVideoPlayer().onVideoResume(false);
        }
        super.onResume();
        isPaused = false;
        presenter.onResume();
        if (!isPlayerResumed && presenter.getCurrentSelection() != null) {
            presenter.resumePlay();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Back is handled in this order: the player (for example exiting full screen), then an open
     * side panel, then the presenter, which refocuses the list on the next frame. Only when none
     * of them consumes it does the page close.
     */
    @Override
    public void onBackPressed() {
        if (playerView.handleBackPressed()) return;
        if (sidePanel != null && sidePanel.dismissIfShowing()) return;
        if (presenter.handleBackPressed() == true) {
            requestListFocusLater();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Only RESULT_OK with request code 666 is passed to the presenter. Every other result is
     * dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 666:
                presenter.onRequestResultOk();
                break;
            default:
                break;
        }
    }

    // --------------------------------scrollSelectionToTop--------------------------------

    /**
     * 选集列表滚动回第一项（偏移 100）
     */
    public void scrollSelectionToTop() {
        // Called when an "all" row or a source row gains focus and when the list loses focus.
        layoutManager.scrollToPositionWithOffset(0, 100);
    }

}
