/*
 * A landscape player view for TV remote control, built on the base video player. It adds its own
 * error, completion, ad and loading overlays, and sends arrow, menu, back and enter keys to an
 * operation panel and a progress panel. The PlayState singleton holds the shared state. onError
 * and showPlayError write errorType, changeUiToError reads it to build the error screen, and
 * setProgressAndTime adds up playedDuration and reports it to the listener. init must bind the
 * views before anything else uses them, and setUpWithAd resets PlayState before calling the base
 * setUp.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import click.ClickListenerWrapper;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.ui.view.gsyplayer.CustomRenderView;
import com.lorbetro.tv.yiqikantv.ui.view.gsyplayer.RenderCallbacks;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.television.all.R;

import progress.ProgressPanel;

import util.HeaderUtils;
import util.LogUtils;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moe.codeest.enviews.ENDownloadView;

import image.ImageLoader;

import listener.PlayerOnClickListener;
import listener.PlayerOperationDataListener;

import manager.LoadingAnimationManager;
import manager.PlayerSettings;

import operation.OperationPanel;

import playlist.PlaylistItem;

import state.PlayState;

/**
 * Implements the render listener so that addTextureView can pass this instance to CustomRenderView
 * as its callback target.
 */
public class Movie2LandLayoutVideo extends StandardGSYVideoPlayer implements RenderCallbacks.Listener {

    /**
     * The error and completion overlays are not known to the base class, so each changeUiTo
     * override below sets their visibility after calling super.
     */
    private LinearLayout playCompleteLayout;
    private ConstraintLayout errorLayout;
    private ImageView errorTitleImage;
    private TextView errorMessageText;
    private ConstraintLayout fullScreenButtonLayout;
    private TextView errorExitText, errorRefreshText, errorChangePlayerText;
    /**
     * currentIndex and playList are copied across players in cloneParams. The loading spinner in
     * changeUiToNormal and prepareVideo is shown only when currentIndex < playList.size(), and
     * with an empty list that test is false.
     */
    protected int currentIndex;
    private PlayerOnClickListener playerListener;
    /**
     * When true and the player is not fullscreen, onInterceptTouchEvent asks the parent not to
     * intercept, so the parent does not take this view's touch gestures.
     */
    private boolean linkScrollEnabled = false;
    protected List<PlaylistItem> playList = new ArrayList<>();

    /**
     * Both panels are created in initAdViews. They get key handling from onKeyDown and every
     * progress tick from setProgressAndTime; while either is showing, isControlsAllowed keeps the
     * top and bottom bars hidden.
     */
    private OperationPanel movieController;
    private ProgressPanel adPlayController;
    private ConstraintLayout adLayout;
    private SimpleDraweeView adImage;
    private TextView adCountdownText;
    private TextView adContentText;
    private ImageView pressTipsImage;
    private TextView loadingText;
    private LottieAnimationView loadingAnimation;
    private TextView movieInfoText;
    /**
     * changeUiToNormal sets this to true, and a single tap or any key press sets it to false.
     * changeUiToPreparingShow shows the bars only when it is false.
     */
    private boolean controlsVisibleFlag = true;

    public Movie2LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Movie2LandLayoutVideo(Context context) {
        super(context);
    }

    /**
     * A click on the completion screen replays the video through startPlayLogic.
     */
    private void onCompletionLayoutClick(View view) {
        startPlaybackNow();
    }

    /**
     * 广告点击处理
     */
    private void onAdClick(View view) {
        if (playerListener != null) playerListener.onAdClick();
    }

    /**
     * Returns false when there is no operation panel, so onKeyDown falls through to the base key
     * handling. Otherwise it hides the base widgets first so they do not stay on screen under the
     * panel.
     */
    private boolean handleDownKey() {
        if (getCurrentPlayer().movieController == null) return false;
        hideAllWidget();
        getCurrentPlayer().movieController.onDownKey();
        return true;
    }

    /**
     * Always returns true, so the base player never sees enter. While the ad layout is shown, the
     * key counts as an ad click; otherwise clickStartIcon toggles between play and pause.
     */
    private boolean handleEnterKey() {
        if (isAdViewShown()) {
            if (playerListener != null) playerListener.onAdClick();
            return true;
        }
        clickStartIcon();
        return true;
    }

    /**
     * After the progress panel handles the key, the panel's play icon is synced with whether the
     * player is currently playing.
     */
    private boolean handleLeftKey() {
        if (getCurrentPlayer().adPlayController == null) return false;
        hideAllWidget();
        getCurrentPlayer().adPlayController.onLeftKey();
        getCurrentPlayer().adPlayController.setPlaying(mCurrentState == CURRENT_STATE_PLAYING);
        return true;
    }

    private boolean handleMenuKey() {
        if (getCurrentPlayer().movieController == null) return false;
        hideAllWidget();
        getCurrentPlayer().movieController.onMenuKey();
        return true;
    }

    private boolean handleRightKey() {
        if (getCurrentPlayer().adPlayController == null) return false;
        hideAllWidget();
        getCurrentPlayer().adPlayController.onRightKey();
        getCurrentPlayer().adPlayController.setPlaying(mCurrentState == CURRENT_STATE_PLAYING);
        return true;
    }

    /**
     * When either panel is already open, it returns false and the key goes to the base player.
     * Otherwise it brings up the playing controls.
     */
    private boolean handleUpKey() {
        if (getCurrentPlayer().adPlayController != null && getCurrentPlayer().adPlayController.isShowing()) return false;
        if (getCurrentPlayer().movieController != null && getCurrentPlayer().movieController.isShowing()) return false;

        changeUiToPlayingShow();

        return true;
    }

    /**
     * Sets the plain loading text, then starts the one-second refresher, which swaps in the text
     * with the network speed while the label is visible.
     */
    private void showLoadingTips() {
        getCurrentPlayer().loadingText.setText(R.string.video_loading_tips);
        loadingText.setText(R.string.video_loading_tips);
        startProgressUpdates();
    }

    /**
     * Does nothing when the item, its click type or the tips image is null. The drawable is cast
     * to AnimationDrawable and started, so the resource must be a frame animation.
     */
    private void updateAdClickTips(MovieBaseAdItem adItem) {
        if (adItem == null || adItem.getAdClickType() == null || pressTipsImage == null) return;
        if (!adItem.isShowClickTips()) {
            pressTipsImage.setVisibility(GONE);
            return;
        }
        pressTipsImage.setVisibility(VISIBLE);
        pressTipsImage.setImageResource(R.drawable.ad_tv_splash_click_cover);
        ((AnimationDrawable) pressTipsImage.getDrawable()).start();
    }

    /**
     * Stops first, so that repeated calls never leave two copies of the runnable posted. A delay
     * of 0 runs the first refresh on the next pass of the UI loop.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        mPostProgress = true;
        postDelayed(progressUpdater, 0L);
    }

    /**
     * Each resource id starts at -1, meaning "not used", and the switch fills in only the ones
     * this error type needs. A -1 hides its view and gives empty text. Example: getAddressError
     * shows the message, the refresh button and the refresh icon, and hides the switch-player
     * button.
     */
    private void setErrorLayout(MoviePlayerPlayErrorType errorType) {
        int messageText = -1, refreshBtnText = -1, switchBtnText = -1, errorIcon = -1;

        switch (errorType) {
            case playErrorSwitch:
                messageText = R.string.ic_play_error_tips_full;
                switchBtnText = R.string.layout_play_error_switch_player;
                errorIcon = R.drawable.ic_play_error_error;
                break;
            case getAddressError:
                messageText = R.string.play_error_get_resource_url;
                refreshBtnText = R.string.layout_play_error_refresh_full_screen;
                errorIcon = R.drawable.ic_play_error_refresh;
                break;
            default:
                messageText = R.string.layout_play_error_message_unknow;
                errorIcon = R.drawable.ic_play_error_refresh;
                break;
        }

        errorTitleImage.setVisibility(errorIcon != -1 ? VISIBLE : GONE);
        errorMessageText.setVisibility(messageText != -1 ? VISIBLE : GONE);
        // The exit button is shown for every error type, because it has no -1 case.
        errorExitText.setVisibility(VISIBLE);
        errorRefreshText.setVisibility(refreshBtnText != -1 ? VISIBLE : GONE);
        errorChangePlayerText.setVisibility(switchBtnText != -1 ? VISIBLE : GONE);

        if (errorIcon != -1) {
            errorTitleImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), errorIcon, getContext().getTheme()));
        }

        errorMessageText.setText(getTextOrEmpty(messageText));
        errorExitText.setText(getTextOrEmpty(R.string.layout_play_error_exit_player));
        errorRefreshText.setText(getTextOrEmpty(refreshBtnText));
        errorChangePlayerText.setText(getTextOrEmpty(switchBtnText));
    }

    /**
     * Reads the title from PlayState, so setUpWithAd stores the title first and then calls this.
     */
    private void updateMovieInfo() {
        if (movieInfoText != null) movieInfoText.setText(PlayState.getInstance().title);
    }

    private void applyAspectRatio(AspectRatioType ratioType) {
    }

    /**
     * isShown is true only when the label and all its ancestors are visible. While the label is
     * hidden, its text is left as it is.
     */
    private void refreshNetSpeedText() {
        if (loadingText.isShown()) {
            loadingText.setText(loadingText.getContext().getString(R.string.video_loading_tips_with_speed, getNetSpeedText()));
        }
    }

    /**
     * Runs on the UI thread through View.postDelayed and posts itself again every 1000 ms while
     * the base flag mPostProgress is true. stopProgressUpdates clears the flag and removes any
     * pending run.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            refreshNetSpeedText();
            if (mPostProgress) {
                Movie2LandLayoutVideo.this.postDelayed(this, 1000L);
            }
        }
    };

    private void stopProgressUpdates() {
        mPostProgress = false;
        removeCallbacks(progressUpdater);
    }

    /**
     * Logs under the simple class name, so subclasses log under their own names.
     */
    private void logDebug(Object... args) {
        LogUtils.log(getClass().getSimpleName(), args);
    }

    /**
     * Turns the -1 "not used" id into an empty string, so setText can be called for every error
     * label.
     */
    private CharSequence getTextOrEmpty(int textId) {
        return textId == -1 ? "" : getResources().getText(textId);
    }

    /**
     * findViewById only finds these views after the base init has inflated getLayoutId, so this
     * must run after super.init. The loading animation is also handed to the shared
     * LoadingAnimationManager.
     */
    private void bindErrorViews() {
        loadingText = findViewById(R.id.loading_text);
        playCompleteLayout = findViewById(R.id.layout_play_complete);
        errorLayout = findViewById(R.id.layout_play_error);
        errorTitleImage = findViewById(R.id.layout_play_error_title);
        errorMessageText = findViewById(R.id.layout_play_error_message);
        fullScreenButtonLayout = findViewById(R.id.layout_button_view_full_screen);
        errorExitText = findViewById(R.id.layout_play_error_exit_play_full_screen);
        errorRefreshText = findViewById(R.id.layout_play_error_refresh_full_screen);
        errorChangePlayerText = findViewById(R.id.layout_play_error_change_player_full_screen);
        loadingAnimation = findViewById(R.id.video_loading);

        LoadingAnimationManager.getInstance().bind(loadingAnimation);
        errorLayout.setOnClickListener(this::onErrorRetryClick);
        playCompleteLayout.setOnClickListener(this::onCompletionLayoutClick);
    }

    /**
     * Both panels are built with this player as their host. requestFocus is posted so that it runs
     * on a later UI pass, once the view is in place, and the view can then take remote keys in
     * onKeyDown.
     */
    private void initAdViews() {
        movieController = new OperationPanel(this);
        adPlayController = new ProgressPanel(this);
        adLayout = findViewById(R.id.layout_ad);
        adImage = findViewById(R.id.ad_image);
        adCountdownText = findViewById(R.id.ad_countdown);
        adContentText = findViewById(R.id.ad_content);
        pressTipsImage = findViewById(R.id.textView_press_tips);
        movieInfoText = findViewById(R.id.loading_movie_info);

        adLayout.setOnClickListener(new ClickListenerWrapper(this::onAdClick));
        updateMovieInfo();

        // Without focus the view gets no key events, and onKeyDown would never run.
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

    /**
     * True only when neither panel is showing. The UI state overrides use it so the top and bottom
     * bars never appear over an open panel.
     */
    private boolean isControlsAllowed() {
        boolean isAdShowing = getCurrentPlayer().adPlayController != null && getCurrentPlayer().adPlayController.isShowing();
        boolean isMovieControllerShowing = getCurrentPlayer().movieController != null && getCurrentPlayer().movieController.isShowing();
        return !isAdShowing && !isMovieControllerShowing;
    }

    /**
     * In the error state it notifies the base callback and prepares the video again; in any other
     * state the click goes to the listener.
     */
    private void onErrorRetryClick(View view) {
        if (mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                Debuger.printfLog("onClickStartError");
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            }
            // The error must be cleared before prepareVideo. Otherwise changeUiToNormal, which
            // sends any recorded error back to the error screen, would show the error again at
            // once.
            PlayState.getInstance().errorType = MoviePlayerPlayErrorType.none;
            prepareVideo();
        } else {
            if (playerListener != null) playerListener.onErrorLayoutClick();
        }
    }

    /**
     * This and the next two methods pass values to the listener and drop them when no listener is
     * set.
     */
    public void notifyListenerInt(int action) {
        if (playerListener != null) playerListener.onIntAction(action);
    }

    public void notifyListenerTwoInts(int currentIndex, int keyCode) {
        if (playerListener != null) playerListener.onTwoIntAction(currentIndex, keyCode);
    }

    public void notifyListenerSingleInt(int value) {
        if (playerListener != null) playerListener.onIntValue(value);
    }

    /**
     * Closes whichever panel is open, checking the progress panel first. If an error is recorded,
     * it brings back the error screen the panel had covered. Returns false when neither panel is
     * open, so the back key reaches the base player and the host.
     */
    public boolean handleBackKey() {
        if (getCurrentPlayer().adPlayController != null && getCurrentPlayer().adPlayController.isShowing()) {
            getCurrentPlayer().adPlayController.hide();
            if (PlayState.getInstance().errorType != MoviePlayerPlayErrorType.none) getCurrentPlayer().changeUiToError();
            return true;
        }
        if (getCurrentPlayer().movieController != null && getCurrentPlayer().movieController.isShowing()) {
            getCurrentPlayer().movieController.hide();
            if (PlayState.getInstance().errorType != MoviePlayerPlayErrorType.none) getCurrentPlayer().changeUiToError();
            return true;
        }
        return false;
    }

    /**
     * clickStartIcon toggles, so the state check limits this to pausing and never starts playback.
     */
    public void pauseIfPlaying() {
        if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING) {
            getCurrentPlayer().clickStartIcon();
        }
    }

    public void startPlaybackNow() {
        startPlayLogic();
    }

    /**
     * Guarded by the paused state, so the toggle can only resume.
     */
    public void resumeIfPaused() {
        if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
            getCurrentPlayer().clickStartIcon();
        }
    }

    /**
     * Resets PlayState before setUp. A lastUpdateTime of 0 makes the first progress tick skip
     * adding time, so playedDuration counts only this video. The headers go both to HeaderUtils
     * and to the base setUp. Returns whatever setUp returns.
     */
    public boolean setUpWithAd(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        PlayState.getInstance().lastUpdateTime = 0;
        PlayState.getInstance().playedDuration = 0;
        PlayState.getInstance().title = title;
        PlayState.getInstance().errorType = MoviePlayerPlayErrorType.none;

        HeaderUtils.setHeaders(mapHeadData);
        updateMovieInfo();

        if (getCurrentPlayer().adPlayController != null) getCurrentPlayer().adPlayController.reset();

        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    public void setAdLayoutVisible(boolean visible) {
        if (adLayout != null) {
            adLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Stores the type first, because changeUiToError reads it from PlayState to choose the icon,
     * message and buttons.
     */
    public void showPlayError(MoviePlayerPlayErrorType errorType) {
        PlayState.getInstance().errorType = errorType;
        getCurrentPlayer().changeUiToError();
    }

    /**
     * Shows the spinner with the address-loading text and hides the error and completion overlays,
     * while the play address is still being fetched.
     */
    public void showAddressLoading() {
        getCurrentPlayer().loadingText.setText(R.string.video_loading_address_tips);
        setViewShowState(getCurrentPlayer().mLoadingProgressBar, VISIBLE);
        setViewShowState(getCurrentPlayer().errorLayout, INVISIBLE);
        setViewShowState(getCurrentPlayer().playCompleteLayout, INVISIBLE);
    }

    /**
     * The player type and start seek are kept in PlayState so every progress report can include
     * them. mOverrideExtension and mSeekOnStart are base fields read by startPlayLogic.
     */
    public void playWithExtension(String mOverrideExtension, long seekOnStart) {
        PlayState.getInstance().playerType = PlayerSettings.getInstance().getPlayerType();
        PlayState.getInstance().seekOnStart = seekOnStart;
        this.mOverrideExtension = mOverrideExtension;
        mSeekOnStart = seekOnStart;
        startPlayLogic();
    }

    /**
     * Uses CustomRenderView in place of the base render view and passes this as the listener
     * arguments.
     */
    @Override
    protected void addTextureView() {
        CustomRenderView gsyTextureView = new CustomRenderView();
        gsyTextureView.addRenderView(getContext(), mTextureViewContainer, mRotate, this,
                this, this, mEffectFilter, mMatrixGL, mRenderer, mMode);
        mTextureView = gsyTextureView;
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        logDebug("9999999 changeUiToClear");
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * At completion the progress is reset to 0, and the completion layout with the top bar is
     * shown.
     */
    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        logDebug("9999999 changeUiToCompleteClear");
        setTextAndProgress(0, true);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        logDebug("9999999 changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, isControlsAllowed() ? VISIBLE : INVISIBLE);
        setTextAndProgress(0, true);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, VISIBLE);
    }

    /**
     * The bottom bar appears only when no panel is open. setErrorLayout then fills the screen for
     * the errorType stored in PlayState.
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        logDebug("9999999 changeUiToError");
        setViewShowState(mBottomContainer, isControlsAllowed() ? VISIBLE : INVISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(errorLayout, VISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
        setErrorLayout(PlayState.getInstance().errorType);
    }

    /**
     * For a player that has already played, with currentIndex in range, the thumbnail, start
     * button and bars are swapped for the loading spinner. Finally, any recorded error sends the
     * UI on to the error screen, so reaching the normal state does not hide an error.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        logDebug("------ changeUiToNormal -------");

        controlsVisibleFlag = true;
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, (!controlsVisibleFlag && isControlsAllowed()) ? VISIBLE : INVISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);

        if (mHadPlay && currentIndex < playList.size()) {
            setViewShowState(mThumbImageViewLayout, GONE);
            setViewShowState(mTopContainer, INVISIBLE);
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, GONE);
            setViewShowState(mLoadingProgressBar, VISIBLE);
            setViewShowState(mBottomProgressBar, INVISIBLE);
            setViewShowState(mLockScreen, GONE);

            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).k();
            }
        }

        if (PlayState.getInstance().errorType != MoviePlayerPlayErrorType.none) getCurrentPlayer().changeUiToError();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        logDebug("9999999 changeUiToPauseShow");
        setViewShowState(mBottomContainer, isControlsAllowed() ? VISIBLE : INVISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * Buffering restarts the loading tips, which also restarts the speed refresher.
     */
    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        logDebug("9999999 changeUiToPlayingBufferingClear");
        showLoadingTips();
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        logDebug("9999999 changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, isControlsAllowed() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, isControlsAllowed() ? VISIBLE : INVISIBLE);
        showLoadingTips();
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * Also reached from the up key, to bring up the bars while playing.
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        logDebug("9999999 changeUiToPlayingShow", controlsVisibleFlag);
        setViewShowState(mTopContainer, isControlsAllowed() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, isControlsAllowed() ? VISIBLE : INVISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        logDebug("9999999 changeUiToPrepareingClear");
        setViewShowState(mTopContainer, isControlsAllowed() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, isControlsAllowed() ? VISIBLE : INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * With the flag true, as changeUiToNormal leaves it, both bars stay hidden. After a tap or key
     * press sets it to false, both bars show if no panel is open. Example: flag false with no
     * panel gives VISIBLE for both bars; flag true gives INVISIBLE for both.
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        logDebug("9999999 changeUiToPreparingShow");
        setViewShowState(mTopContainer, (!controlsVisibleFlag && isControlsAllowed()) ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, (controlsVisibleFlag || !isControlsAllowed()) ? INVISIBLE : VISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
        showLoadingTips();
    }

    @Override
    protected void clearFullscreenLayout() {
        super.clearFullscreenLayout();
        logDebug(" -----  clearFullscreenLayout --- ");
    }

    /**
     * The casts assume both players are of this class. playList is assigned by reference, so both
     * players then share one list object.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        Movie2LandLayoutVideo sampleFrom = (Movie2LandLayoutVideo) from;
        Movie2LandLayoutVideo sampleTo = (Movie2LandLayoutVideo) to;
        sampleTo.currentIndex = sampleFrom.currentIndex;
        sampleTo.playList = sampleFrom.playList;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness_two;
    }

    /**
     * Returns this, so every getCurrentPlayer() in this class refers to this same instance.
     */
    @Override
    public Movie2LandLayoutVideo getCurrentPlayer() {
        return this;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_fullscreen;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gsy_movie_2_video_land;
    }

    /**
     * A speed of 0 or less gives an empty string, so the loading text then shows without a number.
     */
    @Override
    public String getNetSpeedText() {
        long speed = getNetSpeed();
        return speed <= 0 ? "" : CommonUtil.getTextSpeed(speed);
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_fullscreen;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        logDebug("9999999 hideAllWidget");
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(playCompleteLayout, INVISIBLE);
    }

    /**
     * super.init inflates the layout, the two bind steps find the views, and hideAllWidget then
     * starts every overlay hidden. The gesture detector is built in a posted runnable, so it
     * replaces the base one after base setup has run.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        bindErrorViews();
        initAdViews();

        post(new Runnable() {
            @Override
            public void run() {
                gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        logDebug("onSingleTapConfirmed ===== ");
                        controlsVisibleFlag = false;
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            onClickUiToggle(e);
                        }
                        return super.onSingleTapConfirmed(e);
                    }
                });
            }
        });
        hideAllWidget();
    }

    /**
     * Applies the base's current show type to the render view and relays it out, so the new aspect
     * ratio takes effect.
     */
    public void applyAspectRatioType(AspectRatioType ratioType) {
        changeTextureViewShowType();
        if (mTextureView != null) {
            mTextureView.refreshLayout();
        }
        applyAspectRatio(ratioType);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    /**
     * Stops the refresher so that it does not keep posting itself on a view that has left the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgressUpdates();
    }

    /**
     * The type is set before super.onError, so the error screen built during the base handling
     * shows the switch-player variant.
     */
    @Override
    public void onError(int what, int extra) {
        PlayState.getInstance().errorType = MoviePlayerPlayErrorType.playErrorSwitch;
        super.onError(what, extra);
        logDebug("onError", what, extra);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (linkScrollEnabled && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Any key clears controlsVisibleFlag. Only ACTION_DOWN events are handled. While the ad layout
     * is shown, arrow and menu keys are consumed and do nothing, enter becomes an ad click, and
     * back goes to handleBackKey. Keys left unhandled go to the base player.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        controlsVisibleFlag = false;
        logDebug("onKeyDown --- View ===== ");
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            logDebug("keyCode = " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    logDebug("KeyEvent.KEYCODE_BACK");
                    if (handleBackKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    logDebug("voice KEYCODE_DPAD_UP--->");
                    if (isAdViewShown()) return true;
                    if (handleUpKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    logDebug("voice KEYCODE_DPAD_DOWN--->");
                    if (isAdViewShown()) return true;
                    if (handleDownKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    logDebug("left--->");
                    if (isAdViewShown()) return true;
                    if (handleLeftKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    logDebug("right--->");
                    if (isAdViewShown()) return true;
                    if (handleRightKey()) return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case 62:
                    logDebug("onKeyDown KeyEvent.KEYCODE_ENTER ------ ", event.getRepeatCount(), event.isTracking());
                    if (handleEnterKey()) return true;
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (isAdViewShown()) return true;
                    if (handleMenuKey()) return true;
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    /**
     * 确保播放器里面的url置空
     */
    public void clearUrls() {
        mUrl = "";
        mOriginUrl = "";
    }

    /**
     * After the base prepare step, for a player that has already played with currentIndex in
     * range, the loading spinner is shown.
     */
    @Override
    protected void prepareVideo() {
        super.prepareVideo();
        if (mHadPlay && currentIndex < playList.size()) {
            setViewShowState(mLoadingProgressBar, VISIBLE);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).k();
            }
        }
    }

    /**
     * 广告剩余时间
     */
    public void setAdCountdown(int countdown) {
        if (adCountdownText != null) {
            adCountdownText.setText(getResources().getString(R.string.ad_count_down_tips, countdown));
        }
    }

    /**
     * 设置广告数据
     */
    public void setAdViewData(MovieBaseAdItem adItem) {
        // A null item is ignored. The title label is hidden when the title is empty, and the ad
        // image is loaded from getPlayUrl. All of this runs only when the content label exists.
        if (adItem == null) return;

        if (adContentText != null) {
            adContentText.setText(StringUtils.nullToEmpty(adItem.getTitle()));
            adContentText.setVisibility(StringUtils.isEmpty(adItem.getTitle()) ? GONE : VISIBLE);
            ImageLoader.load(adImage, adItem.getPlayUrl());
            updateAdClickTips(adItem);
        }
    }

    public void setLinkScroll(boolean linkScroll) {
        this.linkScrollEnabled = linkScroll;
    }

    /**
     * Uses the numeric value of the enum as the base playback speed.
     */
    public void setPlaySpeed(MovieOperationSpeedType speedType) {
        setSpeed(speedType.getValue());
    }

    public void setPlayerOnClickListener(PlayerOnClickListener listener) {
        this.playerListener = listener;
    }

    /**
     * Does nothing when the operation panel does not exist yet, that is, before initAdViews.
     */
    public void setPlayerOperationDataListener(PlayerOperationDataListener listener) {
        if (getCurrentPlayer().movieController == null) return;
        getCurrentPlayer().movieController.setOperationDataListener(listener);
    }

    /**
     * Forwards each tick to both panels, then adds up the real time that passed between ticks
     * while playing. Example: ticks at elapsedRealtime 10000 and 11000 ms, both while playing, add
     * 1000 to playedDuration. Ticks while paused only move lastUpdateTime, so paused time is never
     * counted.
     */
    @Override
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);

        if (getCurrentPlayer().adPlayController != null) {
            getCurrentPlayer().adPlayController.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        }
        if (getCurrentPlayer().movieController != null) {
            getCurrentPlayer().movieController.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        }

        if (mCurrentState == CURRENT_STATE_PLAYING && PlayState.getInstance().lastUpdateTime > 0) {
            PlayState.getInstance().playedDuration += (SystemClock.elapsedRealtime() - PlayState.getInstance().lastUpdateTime);
        }
        PlayState.getInstance().lastUpdateTime = SystemClock.elapsedRealtime();

        logDebug("setProgressAndTime ", PlayState.getInstance().playedDuration, PlayState.getInstance().lastUpdateTime, PlayState.getInstance().seekOnStart, PlayState.getInstance().playerType, progress, secProgress, currentTime, totalTime, forceChange);

        // The listener gets progress only while playing, along with the accumulated duration,
        // start seek and player type.
        if (playerListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            playerListener.onProgress(progress, secProgress, currentTime, totalTime, PlayState.getInstance().playedDuration, PlayState.getInstance().seekOnStart, PlayState.getInstance().playerType);
        }
    }

    /**
     * An ImageView start button shows the pause icon while playing and the play icon in every
     * other state; any other kind of button falls back to the base. An open progress panel is then
     * synced with the playing state.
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

        if (getCurrentPlayer().adPlayController != null && getCurrentPlayer().adPlayController.isShowing()) {
            getCurrentPlayer().adPlayController.setPlaying(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    public boolean hasPlayed() {
        return getCurrentPlayer().mHadPlay;
    }

    public boolean isPlaybackPaused() {
        return getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE;
    }

    /**
     * True both for the error state and for automatic completion.
     */
    public boolean isErrorOrCompleted() {
        logDebug("mCurrentState == ", getCurrentPlayer().mCurrentState);
        return getCurrentPlayer().mCurrentState == CURRENT_STATE_ERROR || getCurrentPlayer().mCurrentState == CURRENT_STATE_AUTO_COMPLETE;
    }

    /**
     * isShown also needs every ancestor to be visible. Returns false before the ad layout is
     * bound.
     */
    public boolean isAdViewShown() {
        if (getCurrentPlayer() != null && getCurrentPlayer().adLayout != null) {
            return getCurrentPlayer().adLayout.isShown();
        }
        return false;
    }
}
