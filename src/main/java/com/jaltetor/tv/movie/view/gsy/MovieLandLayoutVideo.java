/*
 * Adapts the GSY standard video player for TV remote control: it routes D-pad, menu, enter and
 * back keys to a side panel and a control panel, and lays ad, error and completion overlays on top
 * of the base class's UI state changes. startWindowFullscreen builds a second instance of this
 * class as the fullscreen copy, and only that copy builds the ad views and panels. Public methods
 * therefore forward to fullscreenPlayer or getCurrentPlayer() when a copy exists. Title, error
 * type, seek offset and timing live in the PlaybackState singleton: setUpSource resets them, the
 * error UI reads them, and setProgressAndTime adds to them before reporting to the
 * PlayerControlListener.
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

import app.util.PrettyLogger;
import app.util.StringUtils;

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
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.television.all.R;

import app.movie.operation.MovieOperationView2;

import app.config.LottieAnimationHelper;
import app.config.ServerClock;

import app.dialog2.ThrottledClickListener;

import callback.MovieMenuProvider;
import callback.PlayerControlListener;

import common.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.jaltetor.tv.movie.model.PlayItem;

import moe.codeest.enviews.ENDownloadView;

import app.movie.core.PlaybackState;

import panel.SidePanel;

/**
 * Instances come in two roles: the normal inline player, and the fullscreen copy created from it,
 * which has mIfCurrentIsFullscreen set and owns the panels.
 */
public class MovieLandLayoutVideo extends StandardGSYVideoPlayer implements ConfigStore.Listener {
    /**
     * When true and not fullscreen, onInterceptTouchEvent asks the parent not to intercept, so a
     * scrolling parent does not take the player's touch gestures.
     */
    private boolean linkScroll = false;
    /**
     * Gets pause, resume, progress and index callbacks; startWindowFullscreen hands the same
     * listener to the fullscreen copy.
     */
    private PlayerControlListener listener;
    /**
     * The copy returned by startWindowFullscreen; resolveNormalVideoShow releases it and sets this
     * back to null when playback returns to the normal view.
     */
    private MovieLandLayoutVideo fullscreenPlayer;
    /**
     * Set true by changeUiToNormal and false on every key press and single tap;
     * changeUiToPreparingShow keeps the top and bottom bars hidden while it is true.
     */
    private boolean controlsShown = true;
    /**
     * 播放数据
     */
    protected int playIndex;
    /**
     * 播放源列表
     */
    protected List<PlayItem> playItems = new ArrayList<>();
    /**
     * 播放控制面板和播放器相关信息设置菜单  -> 控制面板
     */
    private MovieOperationView2 controlPanel;
    /**
     * 侧边栏 -> 仅包含播放暂停和进度
     */
    private SidePanel sidePanel;
    /**
     * 拦截的广告页面
     */
    private ConstraintLayout adLayout;
    /**
     * 广告图片
     */
    private SimpleDraweeView adImage;
    /**
     * 广告倒计时
     */
    private TextView adCountdown;
    /**
     * Shows the ad title; setAdViewData hides it when the title is empty.
     */
    private TextView adContent;
    /**
     * Holds the animated click hint, shown only when the ad item asks for it.
     */
    private ImageView pressTipsImage;

    /**
     * 统一loading的提示文案
     */
    private TextView movieInfoText;

    /**
     * 播放结束显示状态
     */
    private LinearLayout playCompleteLayout;

    /**
     * 播放失败显示状态
     */
    private ConstraintLayout playErrorLayout;
    /**
     * Icon and message of the error overlay, filled by showPlayError.
     */
    private ImageView playErrorIcon;
    private TextView playErrorMessage;

    /**
     * 用于显示按钮的父布局
     */
    private ConstraintLayout fullScreenButtonLayout;
    /**
     * Action labels on the error overlay; showPlayError shows or hides each one according to the
     * error type.
     */
    private TextView playErrorExitText;
    private TextView playErrorRefreshText;
    private TextView playErrorChangePlayerText;
    /**
     * The Lottie loading animation, started through LottieAnimationHelper in bindViews.
     */
    private LottieAnimationView loadingAnimation;

    /**
     * In the base class the Boolean form marks the instance as fullscreen, which getLayoutId and
     * init read to pick the land layout and to build the ad views and panels.
     */
    public MovieLandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MovieLandLayoutVideo(Context context) {
        super(context);
    }

    public MovieLandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clicks on the ad overlay become a pause request to the listener; initAdViews wraps this
     * handler in ThrottledClickListener.
     */
    private void onAdClicked(View view) {
        if (listener != null) {
            listener.onPause();
        }
    }

    /**
     * Handles DPAD_DOWN. It returns true, consuming the key, only in fullscreen when a control
     * panel exists; otherwise onKeyDown falls through to super. The base widgets are hidden first
     * so they do not sit under the panel.
     */
    private boolean dismissControlPanel() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null) {
            hideAllWidget();
            getCurrentPlayer().controlPanel.showPanel();
            return true;
        }
        return false;
    }

    /**
     * Always returns true, so space, enter and center never reach super. While the ad overlay is
     * visible the key becomes a pause request to the listener; otherwise clickStartIcon toggles
     * play and pause in the base player.
     */
    private boolean handleEnterKey() {
        if (isFullscreenPanelShown()) {
            if (listener != null) {
                listener.onPause();
            }
            return true;
        }
        clickStartIcon();
        return true;
    }

    /**
     * Opens the side panel from the left and sets its play icon from the current state. Like the
     * right-key handler, it consumes the key only in fullscreen with a side panel.
     */
    private boolean handleLeftKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().sidePanel != null) {
            hideAllWidget();
            getCurrentPlayer().sidePanel.showLeft();
            getCurrentPlayer().sidePanel.updatePlayState(mCurrentState == CURRENT_STATE_PLAYING);
            return true;
        }
        return false;
    }

    /**
     * Menu opens the control panel through display(), after hiding the base widgets.
     */
    private boolean handleMenuKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null) {
            hideAllWidget();
            getCurrentPlayer().controlPanel.display();
            return true;
        }
        return false;
    }

    private boolean handleRightKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().sidePanel != null) {
            hideAllWidget();
            getCurrentPlayer().sidePanel.showRight();
            getCurrentPlayer().sidePanel.updatePlayState(mCurrentState == CURRENT_STATE_PLAYING);
            return true;
        }
        return false;
    }

    /**
     * Returns false while either panel is open, so the key goes on to super. Otherwise it shows
     * the playing controls on this instance and consumes the key.
     */
    private boolean handleUpKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().sidePanel != null
            && getCurrentPlayer().sidePanel.isPanelShown()) {
            return false;
        }
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null
            && getCurrentPlayer().controlPanel.isShown()) {
            return false;
        }
        changeUiToPlayingShow();
        return true;
    }

    /**
     * Calls release on the copy and drops the reference, so later calls that check
     * fullscreenPlayer act on this instance again.
     */
    private void releaseFullscreenPlayer() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.release();
            fullscreenPlayer = null;
        }
    }

    /**
     * The text is set on both the current player and this one, because in fullscreen they are
     * different views. Then the once-per-second speed updater is restarted.
     */
    private void showLoadingState() {
        getCurrentPlayer().loadingText.setText(R.string.video_loading_tips);
        loadingText.setText(R.string.video_loading_tips);
        startProgressUpdates();
    }

    /**
     * Does nothing unless the ad has a click type. The hint drawable must be an AnimationDrawable
     * for the cast and start() to work. It writes to fullscreenPlayer's views and is reached only
     * from setAdViewData after that field was checked for null.
     */
    private void updateAdClickTips(MovieBaseAdItem item) {
        if (item != null && item.getAdClickType() != null) {
            if (!item.isShowClickTips()) {
                fullscreenPlayer.pressTipsImage.setVisibility(View.GONE);
            } else {
                fullscreenPlayer.pressTipsImage.setVisibility(View.VISIBLE);
                fullscreenPlayer.pressTipsImage.setImageResource(R.drawable.ad_tv_splash_click_cover);
                AnimationDrawable animationDrawable = (AnimationDrawable) fullscreenPlayer.pressTipsImage.getDrawable();
                animationDrawable.start();
            }
        }
    }

    /**
     * True outside fullscreen, or when neither panel is open. The changeUi overrides use it to
     * hide the top and bottom bars under an open panel. For example, in fullscreen with the side
     * panel open it returns false, so both bars become INVISIBLE.
     */
    private boolean isNoPanelShown() {
        boolean isShowSideContainer = mIfCurrentIsFullscreen && getCurrentPlayer().sidePanel != null
            && getCurrentPlayer().sidePanel.isPanelShown();
        boolean isShowControlPanel = mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null
            && getCurrentPlayer().controlPanel.isShown();
        return !(isShowSideContainer || isShowControlPanel);
    }

    /**
     * True when the current player is in the error or auto-complete state; the state is also
     * logged.
     */
    public boolean isErrorOrComplete() {
        logPlayerEvent("mCurrentState == ", getCurrentPlayer().mCurrentState);
        return (getCurrentPlayer().mCurrentState == CURRENT_STATE_ERROR
            || getCurrentPlayer().mCurrentState == CURRENT_STATE_AUTO_COMPLETE);
    }

    /**
     * Reports whether the ad overlay of the current player is on screen; isShown also requires
     * every ancestor to be visible. It is always false outside fullscreen. While it is true,
     * onKeyDown swallows the menu and arrow keys.
     */
    public boolean isFullscreenPanelShown() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer() != null && getCurrentPlayer().adLayout != null) {
            return getCurrentPlayer().adLayout.isShown();
        }
        return false;
    }

    /**
     * Stopping first ensures only one chain of progressUpdater is posted. The 0 delay runs it on
     * the next loop pass, and it then reposts itself every 1000 ms while mPostProgress stays true.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        mPostProgress = true;
        postDelayed(progressUpdater, 0);
    }

    /**
     * Runs for both the normal and the fullscreen layout, so both layouts must contain these ids,
     * or the click listeners below fail on null.
     */
    private void bindViews() {
        loadingText = findViewById(R.id.loading_text);
        playCompleteLayout = findViewById(R.id.layout_play_complete);
        playErrorLayout = findViewById(R.id.layout_play_error);
        playErrorIcon = findViewById(R.id.layout_play_error_title);
        playErrorMessage = findViewById(R.id.layout_play_error_message);
        fullScreenButtonLayout = findViewById(R.id.layout_button_view_full_screen);
        playErrorExitText = findViewById(R.id.layout_play_error_exit_play_full_screen);
        playErrorRefreshText = findViewById(R.id.layout_play_error_refresh_full_screen);
        playErrorChangePlayerText = findViewById(R.id.layout_play_error_change_player_full_screen);
        loadingAnimation = findViewById(R.id.video_loading);

        LottieAnimationHelper.getInstance().playLoadingAnimation(loadingAnimation);
        playErrorLayout.setOnClickListener(this::onErrorRetryClick);
        playCompleteLayout.setOnClickListener(this::onPlayCompleteClick);
    }

    /**
     * Called only for the fullscreen copy. Both panels are built around this player, and the ad
     * and info views are looked up from the land layout.
     */
    private void initAdViews() {
        controlPanel = new MovieOperationView2(this);
        sidePanel = new SidePanel(this);
        adLayout = findViewById(R.id.layout_ad);
        adImage = findViewById(R.id.ad_image);
        adCountdown = findViewById(R.id.ad_countdown);
        adContent = findViewById(R.id.ad_content);
        pressTipsImage = findViewById(R.id.textView_press_tips);
        movieInfoText = findViewById(R.id.loading_movie_info);

        adLayout.setOnClickListener(new ThrottledClickListener(this::onAdClicked));

        // The title was stored in PlaybackState by setUpSource or startFullscreenPlayback before
        // this copy was built.
        movieInfoText.setText(PlaybackState.getInstance().title);
        setFocusableInTouchMode(true);
        setClickable(true);
        setFocusable(true);
        // Focus is requested after a post so the view can take key events once it is attached and
        // laid out.
        post(new Runnable() {
            @Override
            public void run() {
                requestFocus();
            }
        });
    }

    /**
     * In the error state it notifies the start-error callback, clears the stored error and
     * prepares the video again. In any other state it only asks the listener to resume.
     */
    private void onErrorRetryClick(View view) {
        if (mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                Debuger.printfLog("onClickStartError");
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            }
            // Cleared before prepareVideo because changeUiToNormal shows the error UI again
            // whenever errorType is not none.
            PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.none;
            prepareVideo();
        } else {
            if (listener != null) {
                listener.onResume();
            }
        }
    }

    private void applyAspectRatio(AspectRatioType type) {
    }

    /**
     * Tapping the completion overlay replays through startPlayback.
     */
    private void onPlayCompleteClick(View view) {
        startPlayback();
    }

    /**
     * Tags each log with the class name and a fullscreen or normal label, so output from the two
     * instances can be told apart.
     */
    private void logPlayerEvent(Object... args) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), mIfCurrentIsFullscreen ? "全屏" : "非全屏", args);
    }

    /**
     * -1 is the "no resource chosen" marker from showPlayError and gives empty text, which clears
     * the label.
     */
    private CharSequence getErrorText(int messageId) {
        if (messageId == -1) {
            return "";
        }
        return getResources().getText(messageId);
    }

    /**
     * Forwards to listener.onIndexSelected; does nothing when no listener is set. The two methods
     * below forward to onSizeChanged and onVolumeChanged in the same way.
     */
    public void notifyVolumeChanged(int selectedIndex) {
        if (listener != null) {
            listener.onIndexSelected(selectedIndex);
        }
    }

    public void notifyProgressChanged(int progress, int seekBar) {
        if (listener != null) {
            listener.onSizeChanged(progress, seekBar);
        }
    }

    public void notifyBrightnessChanged(int brightness) {
        if (listener != null) {
            listener.onVolumeChanged(brightness);
        }
    }

    /**
     * 返回回调
     *
     * @return true 表示进行处理 , false表示不进行处理
     */
    public boolean handleBackKey() {
        // Closes the side panel first, or else calls showPanel on an open control panel, and
        // consumes the key. Opening a panel ran hideAllWidget, which hid the error overlay, so the
        // error UI is shown again whenever an error is still recorded. Returns false when no panel
        // is open, leaving back to the caller.
        if (mIfCurrentIsFullscreen && getCurrentPlayer().sidePanel != null && getCurrentPlayer().sidePanel
            .isPanelShown()) {
            getCurrentPlayer().sidePanel.hidePanel();
            if (PlaybackState.getInstance().errorType != MoviePlayerPlayErrorType.none) {
                getCurrentPlayer().changeUiToError();
            }
            return true;
        } else if (mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null && getCurrentPlayer().controlPanel
            .isShown()) {
            getCurrentPlayer().controlPanel.showPanel();
            if (PlaybackState.getInstance().errorType != MoviePlayerPlayErrorType.none) {
                getCurrentPlayer().changeUiToError();
            }
            return true;
        }
        return false;
    }

    /**
     * 播放/暂停
     */
    public void pauseIfPlaying() {
        // clickStartIcon toggles, so calling it only in the playing state makes this a pause that
        // does nothing otherwise.
        if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING) {
            getCurrentPlayer().clickStartIcon();
        }
    }

    /**
     * 重播
     */
    public void startPlayback() {
        // Replays on the fullscreen copy when there is one, so the visible player restarts.
        if (this.mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.startPlayLogic();
        } else {
            this.startPlayLogic();
        }
    }

    /**
     * 播放/暂停
     */
    public void resumeIfPaused() {
        // The mirror of pauseIfPlaying: it toggles only from the paused state.
        if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
            getCurrentPlayer().clickStartIcon();
        }
    }

    /**
     * 设置播放URL
     *
     * @param url         播放url
     * @param cacheWithPlay     是否边播边缓存
     * @param cachePath         缓存路径
     * @param mapHeadData       http header
     * @param title             title
     */
    public boolean setUpSource(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Resets the played-time counters, so the first progress callback for the new source only
        // stores a timestamp. It also stores the title for the loading label and clears any old
        // error. Returns the result of the base setUp on whichever instance is visible.
        PlaybackState.getInstance().lastProgressMillis = 0;
        PlaybackState.getInstance().playedMillis = 0;
        PlaybackState.getInstance().title = title;
        PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.none;
        if (this.mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            return fullscreenPlayer.setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
        }
        return this.setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    /**
     * 设置广告显示状态
     *
     * @param show true时显示 false 隐藏
     */
    public void setAdVisible(boolean show) {
        // Only the fullscreen copy has an ad overlay, so this does nothing in normal mode.
        if (this.mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.adLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置错误状态
     *
     * @param moviePlayerPlayErrorType 当错误时候使用
     */
    public void setPlayError(MoviePlayerPlayErrorType moviePlayerPlayErrorType) {
        // The type is stored before changeUiToError because showPlayError reads it from
        // PlaybackState.
        PlaybackState.getInstance().errorType = moviePlayerPlayErrorType;
        getCurrentPlayer().changeUiToError();
    }

    /**
     * loading提示文案
     */
    public void showAddressLoading() {
        // Sets the address-loading text and shows the spinner while hiding the error and
        // completion overlays of the current player.
        getCurrentPlayer().loadingText.setText(R.string.video_loading_address_tips);
        setViewShowState(getCurrentPlayer().mLoadingProgressBar, VISIBLE);
        setViewShowState(getCurrentPlayer().playErrorLayout, INVISIBLE);
        setViewShowState(getCurrentPlayer().playCompleteLayout, INVISIBLE);
    }

    /**
     * 开启新的播放资源
     *
     * @param extension  the source's format, given to the player as its override extension
     * @param timeOffset 开始播放的位置 单位毫秒
     */
    public void startPlaybackAt(String extension, long timeOffset) {
        // Stores the server time and the offset for the progress callback. The offset becomes the
        // base player's mSeekOnStart, so a timeOffset of 30000 starts playback 30 seconds in. The
        // extension and offset go to whichever instance is visible.
        PlaybackState.getInstance().serverTimeMillis = ServerClock.getInstance().getCurrentTimeMillis();
        PlaybackState.getInstance().seekOnStart = timeOffset;
        if (this.mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.setOverrideExtension(extension);
            fullscreenPlayer.mSeekOnStart = timeOffset;
            fullscreenPlayer.startPlayLogic();
        } else {
            this.mOverrideExtension = extension;
            mSeekOnStart = timeOffset;
            this.startPlayLogic();
        }
    }

    /**
     * 全屏
     */
    public void startFullscreenPlayback(Context context, String title) {
        // An empty title keeps the one already stored.
        if (!StringUtils.isEmpty(title)) {
            PlaybackState.getInstance().title = title;

        }
        // Goes through the override below, so the new copy gets the listener and is stored in
        // fullscreenPlayer.
        startWindowFullscreen(context, true, true);
    }


    public boolean hasPlayed() {
        return getCurrentPlayer().mHadPlay;
    }

    public boolean isPaused() {
        return getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    /**
     * Builds the render view through RenderViewFactory instead of the base class. This player is
     * passed three times as callbacks. Storing the factory in mTextureView lets base-class calls
     * and setAspectRatio's requestLayout reach it.
     */
    @Override
    protected void addTextureView() {
        RenderViewFactory renderFactory = new RenderViewFactory();
        renderFactory.initRender(
            getContext(),
            mTextureViewContainer,
            mRotate,
            this,
            this,
            this,
            mEffectFilter,
            mMatrixGL,
            mRenderer,
            mMode);
        mTextureView = renderFactory;
    }

    /**
     * Stops the speed updater so the runnable does not stay posted after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgressUpdates();
    }

    /**
     * Clearing the flag stops a running updater from reposting, and removeCallbacks drops a
     * pending one.
     */
    private void stopProgressUpdates() {
        mPostProgress = false;
        removeCallbacks(progressUpdater);
    }

    /**
     * Updates only while the loading text is on screen. The speed from getNetSpeedText is an empty
     * string when no speed is known.
     */
    private void updateLoadingSpeedText() {
        if (loadingText.isShown()) {
            loadingText.setText(loadingText.getContext().getString(R.string.video_loading_tips_with_speed, getNetSpeedText()));
        }
    }

    /**
     * Runs on the view's thread and refreshes the loading speed text once per second until
     * stopProgressUpdates clears mPostProgress.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateLoadingSpeedText();
            if (mPostProgress) {
                postDelayed(this, 1000);
            }
        }
    };

    /**
     * A speed of zero or less gives an empty string instead of a formatted "0" value.
     */
    @Override
    public String getNetSpeedText() {
        long speed = getNetSpeed();
        if (speed <= 0) {
            return "";
        }
        return CommonUtil.getTextSpeed(speed);
    }

    /**
     * The error type is set before super so that any error UI built during the base call already
     * shows the switch-player variant.
     */
    @Override
    public void onError(int what, int extra) {
        PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.playErrorSwitch;
        super.onError(what, extra);
        logPlayerEvent("onError", what, extra);
    }

    /**
     * Empties the URLs on this instance and on the fullscreen copy.
     */
    public void clearUrls() {
        this.mUrl = "";
        this.mOriginUrl = "";

        if (this.mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.mUrl = "";
            fullscreenPlayer.mOriginUrl = "";
        }
    }

    @Override
    protected void clearFullscreenLayout() {
        super.clearFullscreenLayout();
        logPlayerEvent(" -----  clearFullscreenLayout --- ");
    }

    /**
     * Only the normal inline player claims touches from its parent; the fullscreen copy does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (linkScroll && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Only ACTION_DOWN events are handled here, and any key that is not consumed goes to super.
     * Every key press sets controlsShown to false first. While the ad overlay is visible, menu and
     * arrow keys are swallowed, while back and enter run their own checks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        controlsShown = false;
        logPlayerEvent("onKeyDown --- View ===== ");
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            logPlayerEvent("keyCode = " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    logPlayerEvent("KeyEvent.KEYCODE_BACK");
                    if (handleBackKey()) {
                        return true;
                    }
                    break;
                // Space, enter and D-pad center share one handler.
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    logPlayerEvent("onKeyDown KeyEvent.KEYCODE_ENTER ------ ", event.getRepeatCount(), event.isTracking());
                    if (handleEnterKey()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (isFullscreenPanelShown()) {
                        return true;
                    }
                    if (handleMenuKey()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    logPlayerEvent("right--->");
                    if (isFullscreenPanelShown()) {
                        return true;
                    }
                    if (handleRightKey()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    logPlayerEvent("left--->");
                    if (isFullscreenPanelShown()) {
                        return true;
                    }
                    if (handleLeftKey()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    logPlayerEvent("voice KEYCODE_DPAD_DOWN--->");
                    if (isFullscreenPanelShown()) {
                        return true;
                    }
                    if (dismissControlPanel()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    logPlayerEvent("voice KEYCODE_DPAD_UP--->");
                    if (isFullscreenPanelShown()) {
                        return true;
                    }
                    if (handleUpKey()) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After the base prepare, a player that has played before and has a valid playIndex shows the
     * spinner and starts its ENDownloadView animation. With an empty playItems list, 0 < 0 is
     * false and nothing is shown.
     */
    @Override
    protected void prepareVideo() {
        super.prepareVideo();
        if (mHadPlay) {
            if (playIndex < playItems.size()) {
                setViewShowState(this.mLoadingProgressBar, VISIBLE);
                if (this.mLoadingProgressBar instanceof ENDownloadView) {
                    ((ENDownloadView) this.mLoadingProgressBar).start();
                }
            }
        }
    }

    /**
     * The fullscreen copy's progress, volume and brightness dialogs are closed before the base
     * class restores the normal view. Afterwards the copy is released so later calls act on this
     * instance.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            MovieLandLayoutVideo videoPlayer = (MovieLandLayoutVideo) gsyVideoPlayer;
            videoPlayer.dismissProgressDialog();
            videoPlayer.dismissVolumeDialog();
            videoPlayer.dismissBrightnessDialog();
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        releaseFullscreenPlayer();
    }


    /**
     * Formats the countdown into the fullscreen copy's label; does nothing in normal mode.
     */
    public void setAdCountdown(int countdown) {
        if (this.mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.adCountdown.setText(getResources().getString(R.string.ad_count_down_tips, countdown));
        }
    }

    /**
     * 设置广告数据
     */
    public void setAdViewData(MovieBaseAdItem adInfo) {
        // A null item is ignored. In fullscreen the title, its visibility, the image from
        // getPlayUrl and the click hint are all set on the copy.
        if (adInfo == null) {
            return;
        }
        if (this.mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.adContent.setText(StringUtils.nullToEmpty(adInfo.getTitle()));

            fullscreenPlayer.adContent.setVisibility(!StringUtils.isEmpty(adInfo.getTitle()) ? VISIBLE : GONE);

            ImageLoader.loadWithBlackPlaceholder(fullscreenPlayer.adImage, adInfo.getPlayUrl());

            updateAdClickTips(adInfo);

        }
    }

    /**
     * Only the fullscreen control panel can take the provider, so in normal mode the call has no
     * effect.
     */
    public void setPlayerOperationDataListener(MovieMenuProvider provider) {
        if (this.mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null) {
            getCurrentPlayer().controlPanel.bindSettings(provider);
        }
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness_two;
    }

    /**
     * Shows the pause icon while playing and the play icon in every other state; a start button
     * that is not an ImageView uses the base drawing. An open side panel gets the same play state
     * so its icon matches.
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
        if (mIfCurrentIsFullscreen && getCurrentPlayer().sidePanel != null && getCurrentPlayer().sidePanel
            .isPanelShown()) {
            getCurrentPlayer().sidePanel.updatePlayState(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    /**
     * After the base update, the fullscreen panels mirror the progress. Played time grows by the
     * wall-clock time since the previous call, and only when the current call happens while
     * playing. For example, a previous stamp of 10000 and now 11000 adds 1000 ms. The listener is
     * notified only while playing.
     */
    @Override
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean seek) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, seek);
        if (this.mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null) {
            getCurrentPlayer().sidePanel.updateProgress(progress, secProgress, currentTime, totalTime, seek);
        }
        if (this.mIfCurrentIsFullscreen && getCurrentPlayer().controlPanel != null) {
            getCurrentPlayer().controlPanel.updateProgress(progress, secProgress, currentTime, totalTime, seek);
        }

        // lastProgressMillis is 0 right after setUpSource, so the first call adds nothing.
        if (mCurrentState == CURRENT_STATE_PLAYING && PlaybackState.getInstance().lastProgressMillis > 0) {
            PlaybackState.getInstance().playedMillis += SystemClock.elapsedRealtime() - PlaybackState.getInstance().lastProgressMillis;
        }

        PlaybackState.getInstance().lastProgressMillis = SystemClock.elapsedRealtime();
        logPlayerEvent("setProgressAndTime ", PlaybackState.getInstance().playedMillis, PlaybackState.getInstance().lastProgressMillis, PlaybackState.getInstance().seekOnStart, PlaybackState.getInstance().serverTimeMillis, progress, secProgress, currentTime, totalTime, seek);
        if (listener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            listener.onProgressUpdate(progress, secProgress, currentTime, totalTime, PlaybackState.getInstance().playedMillis, PlaybackState.getInstance().seekOnStart, PlaybackState.getInstance().serverTimeMillis);
        }
    }

    /**
     * The base returns the fullscreen copy, or null. The copy gets the same listener and is kept
     * so the public methods can forward to it.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            MovieLandLayoutVideo movieVideo = (MovieLandLayoutVideo) gsyBaseVideoPlayer;
            movieVideo.setPlayerOnClickListener(listener);
            fullscreenPlayer = movieVideo;
        }
        return gsyBaseVideoPlayer;
    }

    /**
     * The base prepare-clear state is extended: the bars stay hidden under an open panel, the
     * spinner is shown, and both overlays are hidden.
     */
    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        logPlayerEvent("9999999 changeUiToPrepareingClear");
        setViewShowState(mTopContainer, isNoPanelShown() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, isNoPanelShown() ? VISIBLE : INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * The completion overlay replaces the error overlay, and the progress text and bar reset to 0.
     */
    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        logPlayerEvent("9999999 changeUiToCompleteClear");
        setTextAndProgress(0, true);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, VISIBLE);
    }

    /**
     * The bottom bar yields to an open panel, while the top bar and error overlay always show.
     * Their content comes from showPlayError using the stored error type.
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        logPlayerEvent("9999999 changeUiToError");
        setViewShowState(mBottomContainer, isNoPanelShown() ? VISIBLE : INVISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(playErrorLayout, VISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);

        showPlayError(PlaybackState.getInstance().errorType);
    }

    /**
     * Both bars show only when no panel is open, and the overlays are hidden.
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        logPlayerEvent("9999999 changeUiToPlayingShow", controlsShown);
        setViewShowState(mTopContainer, isNoPanelShown() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, isNoPanelShown() ? VISIBLE : INVISIBLE);
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * Buffering shows the loading text with the live speed and hides both overlays.
     */
    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        logPlayerEvent("9999999 changeUiToPlayingBufferingClear");
        showLoadingState();
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * Bound in bindViews. Its text is set by showLoadingState and showAddressLoading and refreshed
     * by progressUpdater.
     */
    private TextView loadingText;

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        logPlayerEvent("9999999 changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, isNoPanelShown() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, isNoPanelShown() ? VISIBLE : INVISIBLE);
        showLoadingState();
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * controlsShown is set true just before the bottom-bar check, so that expression is false and
     * the bar is hidden here. A player that has already played and has a valid playIndex shows
     * only the loading spinner. A recorded error replaces the normal UI with the error UI.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        logPlayerEvent("------ changeUiToNormal -------");
        controlsShown = true;
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, !controlsShown && isNoPanelShown() ? VISIBLE : INVISIBLE);
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
        if (mHadPlay) {
            if (playIndex < playItems.size()) {
                setViewShowState(mThumbImageViewLayout, GONE);
                setViewShowState(mTopContainer, INVISIBLE);
                setViewShowState(mBottomContainer, INVISIBLE);
                setViewShowState(mStartButton, GONE);
                setViewShowState(this.mLoadingProgressBar, VISIBLE);
                setViewShowState(mBottomProgressBar, INVISIBLE);
                setViewShowState(mLockScreen, GONE);
                if (this.mLoadingProgressBar instanceof ENDownloadView) {
                    ((ENDownloadView) this.mLoadingProgressBar).start();
                }
            }
        }
        if (PlaybackState.getInstance().errorType != MoviePlayerPlayErrorType.none) {
            getCurrentPlayer().changeUiToError();
        }
    }

    /**
     * 播放失败的按钮显示
     *
     * @param moviePlayerPlayErrorType 播放失败的类型
     */
    private void showPlayError(MoviePlayerPlayErrorType moviePlayerPlayErrorType) {
        // Maps the error type to resource ids, with -1 meaning "not shown". getAddressError shows
        // the refresh action, playErrorSwitch shows the switch-player action, and any other type
        // shows only the unknown-error message. The exit label is always visible.
        int playErrorIconId = -1;
        int playErrorTextId = -1;
        int playChangePlayerTextId = -1;
        int playRefreshTextId = -1;
        switch (moviePlayerPlayErrorType) {
            case getAddressError:
                playErrorTextId = R.string.play_error_get_resource_url;
                playRefreshTextId = R.string.layout_play_error_refresh_full_screen;
                playErrorIconId = R.drawable.ic_play_error_refresh;
                break;
            case playErrorSwitch:
                // The fullscreen and normal layouts get different tip strings.
                playErrorTextId = mIfCurrentIsFullscreen
                    ? R.string.ic_play_error_tips_full : R.string.ic_play_error_tips;
                playChangePlayerTextId = R.string.layout_play_error_switch_player;
                playErrorIconId = R.drawable.ic_play_error_error;
                break;
            default:
                playErrorTextId = R.string.layout_play_error_message_unknow;
                playErrorIconId = R.drawable.ic_play_error_refresh;
                break;
        }

        playErrorIcon.setVisibility(playErrorIconId != -1 ? View.VISIBLE : View.GONE);
        playErrorMessage.setVisibility(playErrorTextId != -1 ? View.VISIBLE : View.GONE);
        playErrorExitText.setVisibility(View.VISIBLE);
        playErrorRefreshText.setVisibility(playRefreshTextId != -1 ? View.VISIBLE : View.GONE);
        playErrorChangePlayerText.setVisibility(playChangePlayerTextId != -1 ? View.VISIBLE : View.GONE);


        // The icon is left unchanged when no icon id was chosen; the view is already GONE in that
        // case.
        if (playErrorIconId != -1) {
            playErrorIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), playErrorIconId, getContext().getTheme()));
        }
        // Labels with id -1 get empty text through getErrorText.
        playErrorMessage.setText(getErrorText(playErrorTextId));
        playErrorExitText.setText(getErrorText(R.string.layout_play_error_exit_player));
        playErrorRefreshText.setText(getErrorText(playRefreshTextId));
        playErrorChangePlayerText.setText(getErrorText(playChangePlayerTextId));

    }

    /**
     * Both bars show only when controlsShown is false and no panel is open; the two conditions are
     * equivalent by De Morgan's law. Right after changeUiToNormal, controlsShown is true, so both
     * bars stay hidden until a key or tap clears it.
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        logPlayerEvent("9999999 changeUiToPreparingShow");
        setViewShowState(mTopContainer, !controlsShown && isNoPanelShown() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, controlsShown || !isNoPanelShown() ? INVISIBLE : VISIBLE);
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
        showLoadingState();
    }


    /**
     * Clearing the base UI also hides both overlays.
     */
    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        logPlayerEvent("9999999 changeUiToClear");
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * Like changeUiToCompleteClear, but the bottom bar also shows when no panel is open.
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        logPlayerEvent("9999999 changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, isNoPanelShown() ? VISIBLE : INVISIBLE);
        setTextAndProgress(0, true);
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, VISIBLE);
    }

    /**
     * Pause shows the bottom bar unless a panel is open and hides both overlays.
     */
    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        logPlayerEvent("9999999 changeUiToPauseShow");
        setViewShowState(mBottomContainer, isNoPanelShown() ? VISIBLE : INVISIBLE);
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * Opening a panel also hides the error and completion overlays; handleBackKey brings the error
     * overlay back when the panel closes.
     */
    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        logPlayerEvent("9999999 hideAllWidget");
        setViewShowState(playErrorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);

    }

    /**
     * The speed is the enum's numeric value, applied to the visible instance.
     */
    public void setPlaySpeed(MovieOperationSpeedType moviePlayerSpeedType) {
        if (this.mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.setSpeed(moviePlayerSpeedType.getValue());
        } else {
            this.setSpeed(moviePlayerSpeedType.getValue());
        }
    }

    /**
     * Switches the base texture show type and asks the render view to lay out again, on the
     * fullscreen copy when it exists.
     */
    public void setAspectRatio(AspectRatioType aspectRatioType) {
        if (this.mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.changeTextureViewShowType();
            if (fullscreenPlayer.mTextureView != null) {
                fullscreenPlayer.mTextureView.requestLayout();
            }
            fullscreenPlayer.applyAspectRatio(aspectRatioType);
        } else {
            changeTextureViewShowType();
            if (mTextureView != null) {
                mTextureView.requestLayout();
            }
            applyAspectRatio(aspectRatioType);
        }
    }


    /**
     * Returns the full-window player when one exists, or else this instance. Panel and ad fields
     * exist only on the fullscreen copy, which is why the key and UI code reads them through this
     * method. Every call is logged.
     */
    @Override
    public MovieLandLayoutVideo getCurrentPlayer() {
        if (getFullWindowPlayer() != null) {
            logPlayerEvent("getCurrentPlayer getFullWindowPlayer");
            return (MovieLandLayoutVideo) getFullWindowPlayer();
        }
        logPlayerEvent("getCurrentPlayer normal");
        return this;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_fullscreen;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_fullscreen;
    }

    /**
     * mIfCurrentIsFullscreen is already set when the base init inflates the layout, so the copy
     * gets the land layout and the inline player gets the normal one.
     */
    @Override
    public int getLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.gsy_movie_video_land;
        }
        return R.layout.gsy_movie_video_normal;
    }

    /**
     * bindViews runs after super.init, since the base init inflates the layout from getLayoutId.
     * Ad views and panels are built only for the fullscreen copy. The base gesture detector is
     * replaced after a post. All widgets start hidden.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        bindViews();
        if (mIfCurrentIsFullscreen) {
            initAdViews();
        }

        final Context applicationContext = getContext().getApplicationContext();
        post(new Runnable() {
            @Override
            public void run() {
                // Double tap keeps the base touchDoubleUp behaviour. A single tap toggles the UI
                // only when no seek, volume or brightness drag is in progress.
                gestureDetector = new GestureDetector(applicationContext, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        logPlayerEvent("onSingleTapConfirmed ===== ");
                        controlsShown = false;
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            onClickUiToggle(e);
                        }
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }
                });
            }
        });
        hideAllWidget();
    }

    /**
     * The copy receives the same playIndex and the same list object, not a new list, so changes to
     * either list are seen by both players.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        MovieLandLayoutVideo sf = (MovieLandLayoutVideo) from;
        MovieLandLayoutVideo st = (MovieLandLayoutVideo) to;
        st.playIndex = sf.playIndex;
        st.playItems = sf.playItems;
    }

    public void setLinkScroll(boolean flag) {
        this.linkScroll = flag;
    }

    /**
     * 增加播放的事件回调
     *
     * @param playerOnClickListener 回调接口
     */
    public void setPlayerOnClickListener(PlayerControlListener playerOnClickListener) {
        this.listener = playerOnClickListener;
    }
}
