/*
 * Drives a sports video player for TV remotes and touch, built on StandardGSYVideoPlayer, that
 * keeps its inline and fullscreen copies in step. When fullscreen starts, the base library creates
 * a second instance; startWindowFullscreen stores it in fullscreenPlayer, and getCurrentPlayer
 * returns it while it exists, so most public calls act on whichever copy is showing. Both copies
 * share the PlaybackState singleton for title, error type, bottom-bar mode, seek start and played
 * time, so any copy can redraw error or loading UI. Key presses go through onKeyDown to the panel
 * handlers, and each changeUiTo override rebuilds the error, complete and bar layers after the
 * base class has set its own widgets.
 */
package com.jaltetor.tv.movie.view.gsy;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.config.LottieAnimationHelper;
import app.config.ServerClock;
import app.dialog2.ThrottledClickListener;
import com.jaltetor.tv.movie.model.PlayItem;
import app.sport.operation.SportOperationView;
import app.util.DateUtils;
import app.util.PrettyLogger;
import app.util.StringUtils;

import callback.PlayerControlListener;
import callback.SportMenuProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.ui.view.gsyplayer.ConfigStore;
import com.lorbetro.tv.yiqikantv.ui.view.gsyplayer.RenderViewFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.jaltetor.tv.movie.model.SportDetail;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.WorldCupMatchStatusType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.television.all.R;

import common.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moe.codeest.enviews.ENDownloadView;

import app.movie.core.PlaybackState;

import ui.playback.LandscapeControls;

public class Sport2LandLayoutVideo extends StandardGSYVideoPlayer implements ConfigStore.OperationPresenter {
    /**
     * When true and the player is inline, touch interception asks the parent not to steal
     * gestures; set through setLinkScroll.
     */
    private boolean linkScroll = false;
    protected int currentIndex; // 序号
    /**
     * Shared by reference with the fullscreen copy through cloneParams, so changes to the list are
     * seen by both instances.
     */
    protected List<PlayItem> playItems = new ArrayList<>();
    /**
     * Receives pause, resume, progress and size callbacks; startWindowFullscreen hands the same
     * listener to the fullscreen copy.
     */
    private PlayerControlListener clickListener;

    public Sport2LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public Sport2LandLayoutVideo(Context context) {
        super(context);
    }

    public Sport2LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false, leaving the key to the base class, while the landscape controls or the
     * operation menu is up in fullscreen; otherwise shows the playing controls and consumes the
     * key.
     */
    private boolean handleUpKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null && getCurrentPlayer().controlPanel.isVisible()) {
            return false;
        }
        if (mIfCurrentIsFullscreen && getCurrentPlayer().panelController != null && getCurrentPlayer().panelController.isOperationShown()) {
            return false;
        }
        changeUiToPlayingShow();
        return true;
    }

    /**
     * Opens the operation menu in fullscreen after clearing the base widgets so the two layers do
     * not overlap; outside fullscreen, or with no menu built, the key passes on.
     */
    private boolean handleDownKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().panelController!= null) {
            hideAllWidget();
            getCurrentPlayer().panelController.showOperationLayout();
            return true;
        }
        return false;
    }

    /**
     * Hands the key back when PlaybackState marks the bottom bar visible; otherwise opens the
     * landscape controls through show() and sets their play icon from the current state.
     */
    private boolean handleLeftKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null) {
            if (PlaybackState.getInstance().bottomVisible) {
                return false;
            }

            hideAllWidget();
            getCurrentPlayer().controlPanel.show();
            getCurrentPlayer().controlPanel.setPlaying(mCurrentState == CURRENT_STATE_PLAYING);
            return true;
        }
        return false;

    }

    /**
     * Same as the left key except that the panel is opened through reveal() instead of show().
     */
    private boolean handleRightKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null) {
            if (PlaybackState.getInstance().bottomVisible) {
                return false;
            }

            hideAllWidget();
            getCurrentPlayer().controlPanel.reveal();
            getCurrentPlayer().controlPanel.setPlaying(mCurrentState == CURRENT_STATE_PLAYING);
            return true;
        }
        return false;
    }


    /**
     * Opens the operation menu in fullscreen, like the down key.
     */
    private boolean handleMenuKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().panelController != null) {
            hideAllWidget();
            getCurrentPlayer().panelController.showOperationLayout();
            return true;
        }
        return false;
    }


    /**
     * While an ad is on screen, enter asks the listener to pause and is always consumed. Otherwise
     * it toggles play and pause when the bottom bar is off, or toggles the UI when it is on,
     * unless a seek, volume or brightness drag is active.
     */
    private boolean handleEnterKey() {
        if (isAdShowing()) {
            if (clickListener != null) {
                clickListener.onPause();
            }
            return true;
        }

        if (!PlaybackState.getInstance().bottomVisible) {
            clickStartIcon();
        } else if (!mChangePosition && !mChangeVolume && !mBrightness) {
            onClickUiToggle(null);
        }

        return true;
    }

    /**
     * Forwards the value to the listener's onVolumeChanged callback; with no listener the value is
     * dropped.
     */
    @Override
    public void onSpeedChanged(int progress) {
        if (clickListener != null) {
            clickListener.onVolumeChanged(progress);
        }
    }

    /**
     * Forwards the seek value to the listener as onIndexSelected.
     */
    @Override
    public void onSeekProgress(int seekProgress) {
        if (clickListener != null) {
            clickListener.onIndexSelected(seekProgress);
        }
    }

    /**
     * Passes the new size to the listener, if one is set.
     */
    @Override
    public void onSizeChanged(int height, int width) {
        if (clickListener != null) {
            clickListener.onSizeChanged(height, width);
        }
    }

    /**
     * Runs the base reset first and then overrides its widget states. touchedRecently is set true
     * here, so later prepare and loading states keep the bars hidden until a key press or a single
     * tap clears it.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();

        logState("------ changeUiToNormal -------");

        // 触摸非当前
        touchedRecently = true;

        // 头部布局
         setViewShowState(mTopContainer, View.INVISIBLE);

        // 底部
        setViewShowState(mBottomContainer, touchedRecently || !isBottomBarAllowed() ? View.INVISIBLE : View.VISIBLE);

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);

        // 左右滑动
        if (mHadPlay && currentIndex < playItems.size()) {
            setViewShowState(mThumbImageViewLayout, View.GONE);
            setViewShowState(mTopContainer, View.INVISIBLE);
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mStartButton, View.GONE);
            setViewShowState(mLoadingProgressBar, View.VISIBLE);
            setViewShowState(mBottomProgressBar, View.INVISIBLE);
            setViewShowState(mLockScreen, View.GONE);

            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }

        // An error recorded in PlaybackState outlives the reset: the error layer is redrawn on the
        // showing copy.
        if (PlaybackState.getInstance().errorType != MoviePlayerPlayErrorType.none) {
            getCurrentPlayer().changeUiToError();
        }
    }

    /**
     * The top and bottom bars appear only if no key or tap has been seen since the last reset and
     * no fullscreen panel covers them.
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();

        logState("9999999 changeUiToPreparingShow");

        // 头部布局
        setViewShowState(mTopContainer, touchedRecently || !isBottomBarAllowed() ? View.INVISIBLE : View.VISIBLE);

        // 底部
        setViewShowState(mBottomContainer, touchedRecently || !isBottomBarAllowed() ? View.INVISIBLE : View.VISIBLE);

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);

        // 底部tips
        showLoadingTips();
    }

    /**
     * Paused state shows the bottom bar unless a fullscreen panel is open.
     */
    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();

        logState("9999999 changeUiToPauseShow");

        // 显示底部
        setViewShowState(mBottomContainer, isBottomBarAllowed() ? View.VISIBLE : View.INVISIBLE);

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);
    }

    /**
     * The clear state hides only the error and complete layers on top of the base clearing.
     */
    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();

        logState("9999999 changeUiToClear");

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);
    }

    /**
     * Bars follow isBottomBarAllowed alone; touchedRecently is only logged here.
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();

        logState("9999999 changeUiToPlayingShow", touchedRecently);

        // 头部布局
        setViewShowState(mTopContainer, isBottomBarAllowed() ? View.VISIBLE : View.INVISIBLE);
        setViewShowState(mBottomContainer, isBottomBarAllowed() ? View.VISIBLE : View.INVISIBLE);

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);
    }

    /**
     * Buffering keeps the bars as in playing and starts the net-speed text on the loading label.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();

        logState("9999999 changeUiToPlayingBufferingShow");

        // 头部布局
        setViewShowState(mTopContainer, isBottomBarAllowed() ? View.VISIBLE : View.INVISIBLE);

        // 底部
        setViewShowState(mBottomContainer, isBottomBarAllowed() ? View.VISIBLE : View.INVISIBLE);

        // 底部tips
        showLoadingTips();

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);
    }

    /**
     * Starts the net-speed text even though the bars stay cleared.
     */
    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();

        logState("9999999 changeUiToPlayingBufferingClear");

        // 底部tips
        showLoadingTips();

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);
    }

    /**
     * Shows the replay layer, whose click restarts playback through onReplayClick.
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();

        logState("9999999 changeUiToCompleteShow");

        // 头部布局
        setViewShowState(mTopContainer, View.VISIBLE);

        // 底部
        setViewShowState(mBottomContainer, isBottomBarAllowed() ? View.VISIBLE : View.INVISIBLE);

        // 播放完毕
        setTextAndProgress(0, true);

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.VISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();

        logState("9999999 changeUiToCompleteClear");

        // 播放完毕
        setTextAndProgress(0, true);

        // 头部布局
        setViewShowState(mTopContainer, View.VISIBLE);

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.VISIBLE);
    }

    /**
     * Shows the error layer and fills it from the error type kept in PlaybackState, so a caller
     * sets that type before calling here.
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();

        logState("9999999 changeUiToError");

        // 底部
        setViewShowState(mBottomContainer, isBottomBarAllowed() ? View.VISIBLE : View.INVISIBLE);

        // 头部布局
        setViewShowState(mTopContainer, View.VISIBLE);

        // 主显示
        setViewShowState(playErrorLayout, View.VISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);

        bindErrorView(PlaybackState.getInstance().errorType);
    }

    /**
     * Called by the base class when switching between inline and fullscreen; besides the base
     * fields it copies the index and shares the same playItems list, not a copy.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);

        Sport2LandLayoutVideo sf = (Sport2LandLayoutVideo) from;
        Sport2LandLayoutVideo st = (Sport2LandLayoutVideo) to;
        st.currentIndex = sf.currentIndex;
        st.playItems = sf.playItems;
    }

    /**
     * Any key clears touchedRecently, so the next prepare state may show the bars again. Only
     * ACTION_DOWN is handled; a handler returning false falls through to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 触摸非当前
        touchedRecently = false;

        logState("onKeyDown --- View ===== ");
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            logState("keyCode = " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    logState("KeyEvent.KEYCODE_BACK");
                    if (handleBack()) return true;
                    break;
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    logState("onKeyDown KeyEvent.KEYCODE_ENTER ------ ", event.getRepeatCount(), event.isTracking());
                    if (handleEnterKey()) return true;
                    break;
                // While an ad is showing, menu and the four directions are consumed and do
                // nothing.
                case KeyEvent.KEYCODE_MENU:
                    if (isAdShowing()) {
                        return true;
                    }

                    if (handleMenuKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    logState("voice KEYCODE_DPAD_UP--->");
                    if (isAdShowing()) {
                        return true;
                    }

                    if (handleUpKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    logState("voice KEYCODE_DPAD_DOWN--->");
                    if (isAdShowing()) {
                        return true;
                    }
                    if (handleDownKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    logState("left--->");
                    if (isAdShowing()) {
                        return true;
                    }

                    if (handleLeftKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    logState("right--->");
                    if (isAdShowing()) {
                        return true;
                    }
                    if (handleRightKey()) return true;
                    break;

            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Views are bound right after the base inflates the layout. Ad and panel views are set up only
     * on the fullscreen copy, since only that layout is used for them.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        bindViews();
        if (mIfCurrentIsFullscreen) {
            initAdViews();
        }

        // The gesture detector is built in a posted runnable, so it replaces the base detector
        // only after the view has been attached and laid out.
        post(new Runnable() {
            @Override
            public void run() {
                gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }

                    // A confirmed single tap counts like a key press for touchedRecently and
                    // toggles the UI unless a drag gesture is active.
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        logState("onSingleTapConfirmed ===== ");
                        // 触摸非当前
                        touchedRecently = false;
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            onClickUiToggle(e);
                        }
                        return super.onSingleTapConfirmed(e);
                    }

                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                });
            }
        });

        // Starts with every widget hidden; the first state change decides what appears.
        hideAllWidget();

    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness_two;
    }

    @Override
    protected void clearFullscreenLayout() {
        super.clearFullscreenLayout();
        logState(" -----  clearFullscreenLayout --- ");
    }

    /**
     * Uses RenderViewFactory as the texture view, passing this view for the three listener slots
     * along with the base render settings.
     */
    @Override
    protected void addTextureView() {
        RenderViewFactory renderViewFactory = new RenderViewFactory();
        renderViewFactory.initRender(getContext(), mTextureViewContainer, mRotate, this,
                this, this,
                mEffectFilter, mMatrixGL, mRenderer, mMode);
        mTextureView = renderViewFactory;
    }

    /**
     * The fullscreen copy inflates the landscape layout with ad and match views; the inline one
     * inflates the normal layout.
     */
    @Override
    public int getLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.gsy_sport_2_video_land;
        }
        return R.layout.gsy_sport_2_video_normal;
    }

    /**
     * 显示正在加载地址
     */
    public void showAddressLoading() {
        // Acts on the showing copy, so the address-loading text appears in fullscreen when that
        // copy exists.
        getCurrentPlayer().loadingText.setText(R.string.video_loading_address_tips);
        setViewShowState(getCurrentPlayer().mLoadingProgressBar, View.VISIBLE);

        // 主显示
        setViewShowState(getCurrentPlayer().playErrorLayout, View.INVISIBLE);
        setViewShowState(getCurrentPlayer().playCompleteLayout, View.INVISIBLE);
    }

    /**
     * Hides the loading view that showAddressLoading shows.
     */
    public void hideAddressLoading() {
        setViewShowState(getCurrentPlayer().mLoadingProgressBar, View.INVISIBLE);
    }

    /**
     * 显示错误
     */
    public void showError(MoviePlayerPlayErrorType errorType) {
        // Stores the type first because changeUiToError reads it from PlaybackState when binding
        // the error view.
        PlaybackState.getInstance().errorType = errorType;
        getCurrentPlayer().changeUiToError();
    }

    /**
     * 底部提示:位置和菜单也是
     */
    private boolean isBottomBarAllowed() {
        // Outside fullscreen both flags are false and the bar is always allowed; in fullscreen it
        // is blocked while the landscape controls or the operation menu is shown.
        boolean useOK = mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null && getCurrentPlayer().controlPanel.isVisible();

        boolean menuOK = mIfCurrentIsFullscreen && getCurrentPlayer().panelController!= null && getCurrentPlayer().panelController.isOperationShown();

        return !useOK && !menuOK;
    }

    @Override
    public void onCompletion() {
        super.onCompletion();

    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    /**
     * Dialogs of the fullscreen copy are closed before the base class moves the video back inline;
     * after that the copy is released and fullscreenPlayer is cleared so getCurrentPlayer and the
     * setters stop using it.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {

        if (gsyVideoPlayer != null) {
            Sport2LandLayoutVideo sf = (Sport2LandLayoutVideo) gsyVideoPlayer;
            sf.dismissProgressDialog();
            sf.dismissVolumeDialog();
            sf.dismissBrightnessDialog();
        }

        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);

        releaseFullscreenPlayer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the repeating speed-text runnable so it does not keep posting to a detached view.
        stopProgressUpdates();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();

    }

    /**
     * Uses -1 as the marker for an unused icon, message or button, which hides that view and makes
     * getErrorText return an empty string. For example, getAddressError shows the refresh icon,
     * its message and the refresh button, while the switch-player button stays hidden; the exit
     * button is always shown.
     */
    private void bindErrorView(MoviePlayerPlayErrorType errorType) {
        int iconId = -1;
        int messageId = -1;

        int refreshId = -1;
        int changePlayerId = -1;

        switch (errorType) {
            case getAddressError: {
                iconId = R.drawable.ic_play_error_refresh;
                messageId = R.string.play_error_get_resource_url;
                refreshId = R.string.layout_play_error_refresh_full_screen;
                break;
            }
            case playErrorSwitch: {
                iconId = R.drawable.ic_play_error_error;
                // The fullscreen wording is used on the fullscreen copy.
                if (mIfCurrentIsFullscreen) {
                    messageId = R.string.ic_play_error_tips_full;
                } else {
                    messageId = R.string.ic_play_error_tips;
                }
                changePlayerId = R.string.layout_play_error_switch_player;
                break;
            }
            default: {
                iconId = R.drawable.ic_play_error_refresh;
                messageId = R.string.layout_play_error_message_unknow;
                break;
            }
        }

        playErrorIcon.setVisibility(iconId != -1 ? View.VISIBLE : View.GONE);
        playErrorMessage.setVisibility(messageId != -1 ? View.VISIBLE : View.GONE);
        exitPlayButton.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(refreshId != -1 ? View.VISIBLE : View.GONE);
        changePlayerButton.setVisibility(changePlayerId != -1 ? View.VISIBLE : View.GONE);

        if (iconId != -1) {
            playErrorIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), iconId, getContext().getTheme()));
        }

        playErrorMessage.setText(getErrorText(messageId));
        exitPlayButton.setText(getErrorText(R.string.layout_play_error_exit_player));
        refreshButton.setText(getErrorText(refreshId));
        changePlayerButton.setText(getErrorText(changePlayerId));
    }

    /**
     * 点击错误布局：出错时重新准备，否则通知继续播放
     */
    private void onStartClick(View view) {

        // In error state the library's error callback fires, the stored error is cleared so later
        // resets do not redraw it, and the video is prepared again; otherwise the click is treated
        // as a request to resume and goes to the listener.
        if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                Debuger.printfLog("onClickStartError");
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, Sport2LandLayoutVideo.this);
            }
            PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.none;
            prepareVideo();
        } else {
            if (clickListener != null) {
                clickListener.onResume();
            }
        }
    }

    private void onReplayClick(View view) {
        restartPlayback();
    }

    /**
     * The match-data and error views are looked up in whichever layout getLayoutId chose; the
     * error and complete layers get their click handlers here.
     */
    private void bindViews() {
        loadingText = findViewById(R.id.loading_text);
        playCompleteLayout = findViewById(R.id.layout_play_complete);
        playErrorLayout = findViewById(R.id.layout_play_error);
        playErrorIcon = findViewById(R.id.layout_play_error_title);
        playErrorMessage = findViewById(R.id.layout_play_error_message);
        fullScreenButtonLayout = findViewById(R.id.layout_button_view_full_screen);
        exitPlayButton = findViewById(R.id.layout_play_error_exit_play_full_screen);
        refreshButton = findViewById(R.id.layout_play_error_refresh_full_screen);
        changePlayerButton = findViewById(R.id.layout_play_error_change_player_full_screen);
        videoLoadingAnimation = findViewById(R.id.video_loading);

        LottieAnimationHelper.getInstance().playLoadingAnimation(videoLoadingAnimation);

        // 比赛数据布局
        matchDataAllLayout = findViewById(R.id.layout_match_data_all);
        matchDataBackground = findViewById(R.id.layout_match_data_background);
        matchDateTime = findViewById(R.id.match_data_date_time_and_name);
        scoreAllLayout = findViewById(R.id.match_data_layout_score_all);
        scoreLayout = findViewById(R.id.match_data_layout_score);
        homeScore = findViewById(R.id.match_data_score_home);
        scoreColon = findViewById(R.id.match_data_score_colon);
        awayScore = findViewById(R.id.match_data_score_away);
        versusLayout = findViewById(R.id.match_data_layout_versus);
        versusName = findViewById(R.id.match_data_versus_name);

        matchDataLayout = findViewById(R.id.layout_match_data);

        statusImage = findViewById(R.id.match_data_status_image);
        status = findViewById(R.id.match_data_status);
        homeLogo = findViewById(R.id.match_data_home_logo);
        homeName = findViewById(R.id.match_data_home_name);
        awayLogo = findViewById(R.id.match_data_away_logo);
        awayName = findViewById(R.id.match_data_away_name);

        playErrorLayout.setOnClickListener(this::onStartClick);
        playCompleteLayout.setOnClickListener(this::onReplayClick);
    }

    /**
     * Creates the operation menu and landscape controls that the key handlers depend on, then
     * binds the ad and loading views. Ad clicks go through ThrottledClickListener.
     */
    private void initAdViews() {
        panelController = new SportOperationView(this);
        controlPanel = new LandscapeControls(this);

        adLayout = findViewById(R.id.layout_ad);
        adImage = findViewById(R.id.ad_image);
        adCountdown = findViewById(R.id.ad_countdown);
        adContent = findViewById(R.id.ad_content);
        pressTipsImage = findViewById(R.id.textView_press_tips);
        loadingMovieInfo = findViewById(R.id.loading_movie_info);
        bottomNormalLayout = findViewById(R.id.layout_bottom_normal);
        bottomLineLayout = findViewById(R.id.layout_bottom_line);
        loadingAnimation = findViewById(R.id.animation_loading);

        LottieAnimationHelper.getInstance().playOnliveAnimation(loadingAnimation);
        adLayout.setOnClickListener(new ThrottledClickListener(this::onAdClick));

        loadingMovieInfo.setText(PlaybackState.getInstance().title);

        // 焦点
        setFocusableInTouchMode(true);
        setClickable(true);
        setFocusable(true);

        post(new Runnable() {
            @Override
            public void run() {
                requestFocus();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only inline and only when linkScroll is on; the event itself still goes to the base
        // class.
        if (linkScroll && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Keeps the loading spinner visible while the bars follow isBottomBarAllowed.
     */
    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();

        logState("9999999 changeUiToPrepareingClear");

        // 头部布局
        setViewShowState(mTopContainer, isBottomBarAllowed() ? View.VISIBLE : View.INVISIBLE);

        // 底部
        setViewShowState(mBottomContainer, isBottomBarAllowed() ? View.VISIBLE : View.INVISIBLE);

        // 加载圈
        setViewShowState(mLoadingProgressBar, View.VISIBLE);

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);
    }

    /**
     * Adds the error and complete layers to the widgets the base class hides.
     */
    protected void hideAllWidget() {
        super.hideAllWidget();

        logState("9999999 hideAllWidget");

        // 主显示
        setViewShowState(playErrorLayout, View.INVISIBLE);
        setViewShowState(playCompleteLayout, View.INVISIBLE);
    }

    /**
     * Back first closes an open landscape control panel, then an open operation menu, redrawing
     * any stored error after either; it returns false when neither is open so the caller can
     * handle back itself.
     */
    public boolean handleBack() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null && getCurrentPlayer().controlPanel.isVisible()) {

            // 关闭底部
            getCurrentPlayer().controlPanel.hideAd();

            // 设置错误提示
            if (PlaybackState.getInstance().errorType != MoviePlayerPlayErrorType.none) {
                getCurrentPlayer().changeUiToError();
            }
            return true;
        }

        if (mIfCurrentIsFullscreen && getCurrentPlayer().panelController!= null && getCurrentPlayer().panelController.isOperationShown()) {
            getCurrentPlayer().panelController.onAdCountDownFinished();

            // 设置错误提示
            if (PlaybackState.getInstance().errorType != MoviePlayerPlayErrorType.none) {
                getCurrentPlayer().changeUiToError();
            }
            return true;
        }

        return false;
    }

    /**
     * 开始／暂停
     */
    public void pauseIfPlaying() {
        if (getCurrentPlayer().mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            getCurrentPlayer().clickStartIcon();
        }
    }


    /**
     *  重播
     */
    public void restartPlayback() {
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.startPlayLogic();
            return;
        }

        startPlayLogic();
    }

    /**
     * 重新开始
     */
    public void resumeIfPaused() {
        if (getCurrentPlayer().mCurrentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            getCurrentPlayer().clickStartIcon();
        }
    }

    /**
     * 设置数据
     */
    public boolean setUpSource(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title, boolean bottomVisible) {
        PlaybackState.getInstance().lastProgressMillis = 0;
        PlaybackState.getInstance().playedMillis = 0;
        PlaybackState.getInstance().title = title;
        PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.none;
        PlaybackState.getInstance().bottomVisible = bottomVisible;

        setLayoutMatchDataVisibility(false);
        getCurrentPlayer().setBottomLayoutVisibility(bottomVisible);

        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            return fullscreenPlayer.setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
        }

        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    /**
     * The line and normal bottom layouts are mutually exclusive and are switched on both copies,
     * so a later switch out of fullscreen keeps the same mode.
     */
    public void setBottomLayoutVisibility(boolean visible) {
        if (fullscreenPlayer != null && fullscreenPlayer.bottomLineLayout != null) {
            fullscreenPlayer.bottomLineLayout.setVisibility(visible ? VISIBLE : GONE);
            fullscreenPlayer.bottomNormalLayout.setVisibility(visible ? GONE : VISIBLE);
        }

        if (this.bottomLineLayout != null) {
            this.bottomLineLayout.setVisibility(visible ? VISIBLE : GONE);
            this.bottomNormalLayout.setVisibility(visible ? GONE : VISIBLE);
        }
    }

    /**
     * Only the fullscreen copy owns an operation menu, so inline this call does nothing.
     */
    public void setPlayerOperationDataListener(SportMenuProvider dataListener) {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().panelController != null) {
            getCurrentPlayer().panelController.setPlaybackData(dataListener);
        }
    }

    /**
     * Reports true for an error state or for automatic completion at the end of the video.
     */
    public boolean isErrorOrCompleted() {
        logState("mCurrentState == ", getCurrentPlayer().mCurrentState);
        return getCurrentPlayer().mCurrentState == GSYVideoView.CURRENT_STATE_ERROR ||
                getCurrentPlayer().mCurrentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;
    }

    /**
     * Applies the speed value to the fullscreen copy when one is active, otherwise to this player.
     */
    public void setPlaySpeed(MovieOperationSpeedType speedType) {
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.setSpeed(speedType.getValue());
        } else {
            setSpeed(speedType.getValue());
        }
    }


    /**
     * Recomputes the texture show type and requests a new layout on the active copy so the new
     * aspect takes effect.
     */
    public void setAspectRatio(AspectRatioType typeId) {
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.changeTextureViewShowType();
            if (fullscreenPlayer.mTextureView != null) {
                fullscreenPlayer.mTextureView.requestLayout();
            }
            fullscreenPlayer.onAspectRatioChanged(typeId);
        } else {
            changeTextureViewShowType();
            if (mTextureView != null) {
                mTextureView.requestLayout();
            }
            onAspectRatioChanged(typeId);
        }
    }

    private void onAspectRatioChanged(AspectRatioType typeId) {

    }

    /**
     * A null ad is ignored, and only a fullscreen copy shows ads. An empty title hides the text
     * line, and the image is loaded from the item's play URL.
     */
    public void setAdViewData(MovieBaseAdItem adItem) {
        if (adItem == null) {
            return;
        }

        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.adContent.setText(StringUtils.nullToEmpty(adItem.getTitle()));
            fullscreenPlayer.adContent.setVisibility(StringUtils.isEmpty(adItem.getTitle()) ? GONE : VISIBLE);
            ImageLoader.loadWithBlackPlaceholder(fullscreenPlayer.adImage, adItem.getPlayUrl());

            updateAdClickTips(adItem);
        }
    }

    /**
     * Click tips need an ad click type. The tip resource must inflate to an AnimationDrawable for
     * the cast and start to work.
     */
    private void updateAdClickTips(MovieBaseAdItem adItem) {
        if (adItem == null || adItem.getAdClickType() == null) {
            return;
        }

        if (!adItem.isShowClickTips()) {
            fullscreenPlayer.pressTipsImage.setVisibility(GONE);
        } else {
            fullscreenPlayer.pressTipsImage.setVisibility(VISIBLE);
            fullscreenPlayer.pressTipsImage.setImageResource(R.drawable.ad_tv_splash_click_cover);
            AnimationDrawable animationDrawable = (AnimationDrawable) fullscreenPlayer.pressTipsImage.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Writes the countdown with the formatted ad string, for example 5 seconds left; ignored when
     * not fullscreen.
     */
    public void setAdCountdown(int second) {
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.adCountdown.setText(getResources().getString(R.string.ad_count_down_tips, second));
        }
    }

    public void setLinkScroll(boolean linkScroll) {
        this.linkScroll = linkScroll;
    }


    /**
     * Most public calls go through here so they reach the copy on screen. Each call logs which
     * copy was chosen.
     */
    public Sport2LandLayoutVideo getCurrentPlayer() {
        if (getFullWindowPlayer() != null) {
            logState("getCurrentPlayer getFullWindowPlayer");
            return (Sport2LandLayoutVideo) getFullWindowPlayer();
        }
        logState("getCurrentPlayer normal");
        return this;
    }

    /**
     * Only the fullscreen copy has an ad layout, so calls on an inline player are ignored.
     */
    public void setAdVisibility(boolean visible) {
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.adLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 全屏提示
     */
    public void startFullscreenWithTitle(Context context, String title) {
        if (!StringUtils.isEmpty(title)) {
            PlaybackState.getInstance().title = title;
        }

        startWindowFullscreen(context, true, true);
    }

    /**
     *  全屏进入
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            Sport2LandLayoutVideo sampleVideo = (Sport2LandLayoutVideo) gsyBaseVideoPlayer;
            sampleVideo.setPlayerOnClickListener(clickListener);
            fullscreenPlayer = sampleVideo;
        }
        return gsyBaseVideoPlayer;
    }

    /**
     * Releases the fullscreen copy and drops the reference so later calls fall back to this
     * instance.
     */
    private void releaseFullscreenPlayer() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.release();
            fullscreenPlayer = null;
        }
    }

    public void setPlayerOnClickListener(PlayerControlListener playerClickListener) {
        clickListener = playerClickListener;
    }

    /**
     * 是否播放过？
     */
    public boolean hasPlayed() {
        return getCurrentPlayer().mHadPlay;
    }

    public boolean isPaused() {
        return getCurrentPlayer().mCurrentState == GSYVideoView.CURRENT_STATE_PAUSE;
    }

    /**
     * Sets the plain loading text on the showing copy and on this one, then restarts the repeating
     * speed update.
     */
    private void showLoadingTips() {
        getCurrentPlayer().loadingText.setText(R.string.video_loading_tips);
        loadingText.setText(R.string.video_loading_tips);
        startProgressUpdates();
    }

    /**
     * 是否正在显示广告
     */
    public boolean isAdShowing() {
        // isShown is true only when the ad layout and all its ancestors are visible, so a hidden
        // parent also counts as no ad.
        if (mIfCurrentIsFullscreen && getCurrentPlayer() != null && getCurrentPlayer().adLayout != null) {
            return getCurrentPlayer().adLayout.isShown();
        }

        return false;
    }

    /**
     * Uses the pause icon while playing and the play icon in every other state, then keeps the
     * landscape controls' play state in step when they are open.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_av_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_av_play);
            } else {
                imageView.setImageResource(R.drawable.ic_av_play);
            }
        } else {
            super.updateStartImage();
        }

        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null && getCurrentPlayer().controlPanel.isVisible()) {
            getCurrentPlayer().controlPanel.setPlaying(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_fullscreen;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_fullscreen;
    }

    /**
     * Besides updating the base progress, this mirrors progress to the fullscreen panels and
     * counts real playing time. For example, ticks at elapsed times 10,000 and 11,000 ms while
     * playing add 1,000 ms to playedMillis. The first tick after setUpSource adds nothing, because
     * lastProgressMillis starts at zero.
     */
    @Override
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);

        if (mIfCurrentIsFullscreen && getCurrentPlayer().panelController != null) {
            getCurrentPlayer().controlPanel.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        }

        if (mIfCurrentIsFullscreen && getCurrentPlayer().panelController != null) {
            getCurrentPlayer().panelController.setProgress(progress, secProgress, currentTime, totalTime, forceChange);
        }

        if (mCurrentState == CURRENT_STATE_PLAYING && PlaybackState.getInstance().lastProgressMillis > 0) {
            PlaybackState.getInstance().playedMillis += SystemClock.elapsedRealtime() - PlaybackState.getInstance().lastProgressMillis;
        }

        // Taken on every tick, playing or not, so a paused gap is not counted when playback
        // resumes.
        PlaybackState.getInstance().lastProgressMillis = SystemClock.elapsedRealtime();

        logState("setProgressAndTime ", PlaybackState.getInstance().playedMillis, PlaybackState.getInstance().lastProgressMillis, PlaybackState.getInstance().seekOnStart, PlaybackState.getInstance().serverTimeMillis,
                progress, secProgress, currentTime, totalTime, forceChange);

        // The listener gets progress only while playing, together with the played time, the seek
        // start and the server time of the last playFromPosition.
        if (clickListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            clickListener.onProgressUpdate(progress, secProgress, currentTime, totalTime, PlaybackState.getInstance().playedMillis, PlaybackState.getInstance().seekOnStart, PlaybackState.getInstance().serverTimeMillis);
        }
    }

    /**
     * Records the server clock and start position in PlaybackState before starting, so progress
     * callbacks can report where and when this start began; the position becomes the library's
     * seek-on-start for the active copy.
     */
    public void playFromPosition(String overrideExtension, long currentPosition) {
        PlaybackState.getInstance().serverTimeMillis = ServerClock.getInstance().getCurrentTimeMillis();
        PlaybackState.getInstance().seekOnStart = currentPosition;

        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.setOverrideExtension(overrideExtension);
            fullscreenPlayer.mSeekOnStart = currentPosition;
            fullscreenPlayer.startPlayLogic();
        } else {
            this.mOverrideExtension = overrideExtension;
            mSeekOnStart = currentPosition;
            startPlayLogic();
        }
    }

    /**
     * Empties both URL fields on this instance and on the fullscreen copy when fullscreen.
     */
    public void clearUrls() {
        mUrl = "";
        mOriginUrl = "";
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.mUrl = "";
            fullscreenPlayer.mOriginUrl = "";
        }
    }

    /**
     * After the base prepare, a follow-up item in playItems shows the loading spinner right away.
     */
    @Override
    protected void prepareVideo() {
        super.prepareVideo();

        // 左右滑动
        if (mHadPlay && currentIndex < playItems.size()) {
            setViewShowState(mLoadingProgressBar, View.VISIBLE);

            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    /**
     * Both exist only on the fullscreen copy, created in initAdViews; every use checks for null or
     * reaches them through getCurrentPlayer.
     */
    private SportOperationView panelController;
    private LandscapeControls controlPanel;

    // 广告布局
    private ConstraintLayout adLayout;
    private SimpleDraweeView adImage;
    private TextView adCountdown;
    private TextView adContent;
    private ImageView pressTipsImage;
    private TextView loadingMovieInfo;

    private ConstraintLayout bottomNormalLayout;
    private ConstraintLayout bottomLineLayout;
    private LottieAnimationView loadingAnimation;

    // 主布局
    private TextView loadingText;
    private LinearLayout playCompleteLayout;
    private ConstraintLayout playErrorLayout;
    private ImageView playErrorIcon;
    private TextView playErrorMessage;
    private ConstraintLayout fullScreenButtonLayout;
    private TextView refreshButton;
    private TextView exitPlayButton;
    private TextView changePlayerButton;
    private LottieAnimationView videoLoadingAnimation;
    /**
     * Set when fullscreen starts and cleared by releaseFullscreenPlayer.
     */
    private Sport2LandLayoutVideo fullscreenPlayer;

    // 比赛数据
    private ConstraintLayout matchDataAllLayout;
    private ConstraintLayout matchDataLayout; // 比分和比赛数据
    private ImageView statusImage; // 比赛状态图片
    private TextView status; // 状态
    private SimpleDraweeView homeLogo; // 主队logo
    private TextView homeName; // 主队名
    private SimpleDraweeView awayLogo; // 客队logo
    private TextView awayName; // 客队名

    private ConstraintLayout scoreAllLayout; // 比分
    private ConstraintLayout scoreLayout; // 比分
    private TextView homeScore; // 主队分
    private TextView scoreColon; // 比分分割线
    private TextView awayScore; // 客队分

    private TextView matchDateTime; // 时间
    private ConstraintLayout versusLayout; // 比分VS
    private TextView versusName; // VS
    private ImageView matchDataBackground;

    /**
     * Starts true, so no bars appear in the first prepare state until a key or tap clears it.
     */
    private boolean touchedRecently = true;
    /**
     * Logs under the class name with a tag telling whether this instance is the fullscreen copy.
     */
    private void logState(Object... data) {
        String fullStr = mIfCurrentIsFullscreen ? "全屏" : "非全屏";
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), fullStr, data);
    }


    /**
     * Maps the -1 marker used by bindErrorView to an empty string; any other value is read as a
     * string resource.
     */
    private CharSequence getErrorText(int id) {
        if (id == -1) {
            return "";
        }

        return getResources().getText(id);
    }

    /**
     * Applied to both copies so the match panel stays in step when the player enters or leaves
     * fullscreen.
     */
    public void setLayoutMatchDataVisibility(boolean visible) {
        if (fullscreenPlayer != null && fullscreenPlayer.matchDataAllLayout != null) {
            fullscreenPlayer.matchDataAllLayout.setVisibility(visible ? VISIBLE : GONE);
        }

        if (this.matchDataAllLayout != null) {
            this.matchDataAllLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Ignored when the data is null or the showing layout has no match panel. Fills the date line,
     * status text and colour, and either the score or the versus layout, never both, depending on
     * whether the status type has a score.
     */
    public void bindMatchData(SportDetail matchData) {

        if (matchData == null || getCurrentPlayer().matchDataAllLayout == null) {
            return;
        }

        setLayoutMatchDataVisibility(true);

        getCurrentPlayer().matchDateTime.setText(String.format("%s %s", DateUtils.formatMonthDayTime(matchData.getEventStartTime()),
                StringUtils.nullToEmpty(matchData.getNumberOfMatches())));

        boolean isMatchingStatus = WorldCupMatchStatusType.isOngoing(matchData.getStatusString());
        boolean isFinished = WorldCupMatchStatusType.isHasScore(matchData.getStatusType());

        getCurrentPlayer().status.setText(StringUtils.nullToEmpty(matchData.getStatusString()));
        // Ongoing matches get the ongoing colour; all others use white.
        getCurrentPlayer().status.setTextColor(getResources().getColor(isMatchingStatus ? R.color.match_ongoing_color : com.just.agentweb.R.color.white));

        // 状态图片
        getCurrentPlayer().statusImage.setVisibility(matchData.getStatusType() == WorldCupMatchStatusType.Playback ? VISIBLE : GONE);

        // 比分
        getCurrentPlayer().scoreLayout.setVisibility(isFinished ? VISIBLE : GONE);
        getCurrentPlayer().versusLayout.setVisibility(isFinished ? GONE : VISIBLE);

        getCurrentPlayer().homeScore.setText(StringUtils.integerToString(matchData.getHomeScore()));
        getCurrentPlayer().awayScore.setText(StringUtils.integerToString(matchData.getAwayScore()));

        // 比赛名
        getCurrentPlayer().homeName.setText(StringUtils.nullToEmpty(matchData.getHomeName()));
        ImageLoader.loadTeamIcon(getCurrentPlayer().homeLogo, matchData.getHomeLogo());

        getCurrentPlayer().awayName.setText(StringUtils.nullToEmpty(matchData.getAwayName()));
        ImageLoader.loadTeamIcon(getCurrentPlayer().awayLogo, matchData.getAwayLogo());

    }

    /**
     * Reposts itself every 1000 ms for as long as mPostProgress stays true; stopProgressUpdates
     * ends the chain.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateNetSpeedText();

            if (mPostProgress) {
                postDelayed(this, 1000);
            }
        }
    };

    private void updateNetSpeedText() {
        // Updates only while the loading label is on screen, so the net-speed read is skipped when
        // it is hidden.
        if (loadingText.isShown()) {
            loadingText.setText(loadingText.getContext().getString(R.string.video_loading_tips_with_speed, getNetSpeedText()));
        }
    }

    /**
     * Removes any pending run first so only one one-second chain is ever queued.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        mPostProgress = true;
        post(progressRunnable);
    }

    private void stopProgressUpdates() {
        mPostProgress = false;
        removeCallbacks(progressRunnable);
    }

    @Override
    public String getNetSpeedText() {
        // A speed of zero or below yields an empty string rather than a formatted speed.
        long speed = getNetSpeed();
        if (speed <= 0) {
            return "";
        }

        return CommonUtil.getTextSpeed(speed);
    }

    /**
     * Clicking the ad asks the listener to pause playback.
     */
    private void onAdClick(View v) {
        // 点击广告
        if (clickListener != null) {
            clickListener.onPause();
        }
    }

    @Override
    public void onError(int what, int extra) {
        // Set before calling super so that any error UI the base class triggers binds the
        // switch-player variant.
        PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.playErrorSwitch;
        super.onError(what, extra);
        logState("onError", what, extra);
    }
}
