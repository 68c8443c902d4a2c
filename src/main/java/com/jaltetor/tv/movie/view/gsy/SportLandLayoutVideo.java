/*
 * A sports-match video player view for TV remotes and touch, built on the GSY standard player,
 * that adds loading, error, completion, ad and match-score overlays plus remote-key handling.
 * Instances come in pairs: the inline one and the fullscreen copy that startWindowFullscreen
 * creates and keeps in fullscreenPlayer, while getCurrentPlayer returns the window player whenever
 * the base reports one and this instance otherwise. Public setters for source, seek, speed, ads
 * and aspect ratio act on fullscreenPlayer only when this instance is itself flagged fullscreen
 * and holds a copy, and on this instance in every other case. Both instances read and write the
 * PlaybackState singleton for title, error type, seek target and played-time counters, so an error
 * stored through one is drawn by the other. The operation panel and ad views are set up only on an
 * instance flagged fullscreen.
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

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import app.util.DateUtils;
import app.util.PrettyLogger;
import util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.ui.view.gsyplayer.GsyPlayerCallback;
import com.lorbetro.tv.yiqikantv.ui.view.gsyplayer.RenderViewFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.jaltetor.tv.movie.model.SportDetail;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.WorldCupMatchStatusType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.television.all.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moe.codeest.enviews.ENDownloadView;

import model.MovieOperationItem;

import common.ImageLoader;

import playback.PlaybackState;

import callback.MovieMenuProvider;
import callback.PlayerControlListener;

import app.config.LottieAnimationHelper;
import app.config.ServerClock;

import app.dialog2.ThrottledClickListener;

import app.movie.operation2.LandscapeOperationView;

/**
 * The instance's role, inline or fullscreen, comes from the base flag mIfCurrentIsFullscreen,
 * which decides its layout, which views get bound and how remote keys are handled.
 */
@Deprecated
public class SportLandLayoutVideo extends StandardGSYVideoPlayer implements GsyPlayerCallback.ViewStateListener {

    /**
     * Compared with items.size() in prepareVideo and changeUiToNormal and copied to the fullscreen
     * copy by cloneParams; with the default empty items list that comparison is never true.
     */
    protected int listIndex;
    private TextView loadingText;
    private LinearLayout completeLayout;
    private ConstraintLayout errorLayout;
    private ImageView errorTitleImage;
    private TextView errorMessage;
    private ConstraintLayout fullScreenButtonLayout;
    private TextView errorExitText;
    private TextView errorRefreshText;
    private TextView errorChangePlayerText;
    private LottieAnimationView loadingAnimation;

    private ConstraintLayout matchDataLayout;
    private ImageView matchBackgroundImage;
    private TextView matchDateTimeText;

    private ConstraintLayout scoreAllLayout;
    private ConstraintLayout scoreLayout;
    private TextView homeScoreText;
    private TextView scoreColonText;

    private TextView awayScoreText;

    private ConstraintLayout versusLayout;
    private TextView versusNameText;
    private TextView matchStatusText;
    private SimpleDraweeView homeLogoImage;
    private TextView homeNameText;
    private SimpleDraweeView awayLogoImage;
    private TextView awayNameText;

    /**
     * Receives pause, resume, progress and gesture callbacks; every call site checks it for null,
     * and startWindowFullscreen passes the same listener to the fullscreen copy.
     */
    private PlayerControlListener playerClickListener;

    /**
     * Set by startWindowFullscreen on the instance that opened fullscreen and cleared by
     * releaseFullscreenPlayer once the normal view is restored.
     */
    private SportLandLayoutVideo fullscreenPlayer;
    /**
     * Created only in initAdViews, which runs only when this instance is fullscreen, so it stays
     * null on an inline one; every use checks it for null first.
     */
    private LandscapeOperationView controlHelper;

    /**
     * These ad views are looked up only on a fullscreen instance and stay null on an inline one.
     */
    private ConstraintLayout adLayout;
    private SimpleDraweeView adImage;
    private TextView adCountdown;
    private TextView adContent;
    private ImageView pressTipsImage;
    private TextView loadingMovieInfo;

    /**
     * When true and not fullscreen, onInterceptTouchEvent stops the parent from intercepting
     * touches on this view.
     */
    private boolean linkScroll = false;

    /**
     * cloneParams assigns this reference to the fullscreen copy, so both instances see one and the
     * same list.
     */
    protected List<MovieOperationItem> items = new ArrayList<>();

    /**
     * Cleared by a confirmed single tap or any key press and set again by changeUiToNormal; while
     * true, changeUiToNormal and changeUiToPreparingShow keep the top and bottom bars invisible.
     */
    private boolean uiHidden = true;

    public SportLandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SportLandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportLandLayoutVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // The landscape layout is used for a fullscreen instance, and only for that layout are the
        // ad views looked up in initAdViews.
        if (mIfCurrentIsFullscreen) {
            return R.layout.gsy_sport_video_land;
        } else {
            return R.layout.gsy_sport_video_normal;
        }
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_fullscreen;
    }

    /**
     * Enlarge and shrink return the same icon, so the fullscreen button looks alike in both modes.
     */
    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_fullscreen;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness_two;
    }

    @Override
    protected void init(Context context) {
        // super.init inflates the layout from getLayoutId, so bindViews has to come after it or
        // the lookups find nothing.
        super.init(context);
        bindViews();
        if (mIfCurrentIsFullscreen) {
            // Ad views and the operation panel are set up only on a fullscreen instance.
            initAdViews();
        }

        //noinspection Convert2Lambda
        post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until init and the constructor have returned, so it replaces
                // whatever detector the base stored in gestureDetector with this one.
                gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        logMessage("onSingleTapConfirmed ===== ");
                        uiHidden = false;
                        // A tap that ends a seek, volume or brightness drag does not toggle the
                        // controls; only a plain tap does, and either way uiHidden is cleared
                        // first.
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            onClickUiToggle(e);
                        }
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }
                });
            }
        });
        // Starts with every base control and the error and completion overlays hidden.
        hideAllWidget();
    }

    /**
     * Looks up the overlay views of the inflated layout. The error views are used without null
     * checks in showPlayError, while the match views are guarded by the null check on
     * matchDataLayout in bindSportDetail and setLayoutMatchDataVisibility.
     */
    private void bindViews() {
        loadingText = findViewById(R.id.loading_text);
        completeLayout = findViewById(R.id.layout_play_complete);
        errorLayout = findViewById(R.id.layout_play_error);
        errorTitleImage = findViewById(R.id.layout_play_error_title);
        errorMessage = findViewById(R.id.layout_play_error_message);
        // 全屏
        fullScreenButtonLayout = findViewById(R.id.layout_button_view_full_screen);
        errorExitText = findViewById(R.id.layout_play_error_exit_play_full_screen);
        errorRefreshText = findViewById(R.id.layout_play_error_refresh_full_screen);
        errorChangePlayerText = findViewById(R.id.layout_play_error_change_player_full_screen);
        loadingAnimation = findViewById(R.id.video_loading);
        // The loading animation is started as soon as it is bound, whatever the player state.
        LottieAnimationHelper.getInstance().playLoadingAnimation(loadingAnimation);

        matchDataLayout = findViewById(R.id.layout_match_data_all);
        matchBackgroundImage = findViewById(R.id.layout_match_data_background);
        matchDateTimeText = findViewById(R.id.match_data_date_time_and_name);

        scoreAllLayout = findViewById(R.id.match_data_layout_score_all);
        scoreLayout = findViewById(R.id.match_data_layout_score);
        homeScoreText = findViewById(R.id.match_data_score_home);
        scoreColonText = findViewById(R.id.match_data_score_colon);
        awayScoreText = findViewById(R.id.match_data_score_away);

        versusLayout = findViewById(R.id.match_data_layout_versus);
        versusNameText = findViewById(R.id.match_data_versus_name);
        matchStatusText = findViewById(R.id.match_data_status);
        homeLogoImage = findViewById(R.id.match_data_home_logo);
        homeNameText = findViewById(R.id.match_data_home_name);
        awayLogoImage = findViewById(R.id.match_data_away_logo);
        awayNameText = findViewById(R.id.match_data_away_name);
        // A click on the error overlay retries or resumes; a click on the completion overlay
        // replays.
        errorLayout.setOnClickListener(this::onErrorClick);
        completeLayout.setOnClickListener(this::onCompleteClick);
    }

    private void onErrorClick(View v) {
        // In the error state a click resets the shared error type to none before preparing again,
        // so a later changeUiToNormal does not redraw the error overlay; in any other state the
        // click reaches the listener as onResume.
        if (mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                Debuger.printfLog("onClickStartError");
                mVideoAllCallBack.n1(mOriginUrl, mTitle, this);
            }
            PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.none;
            prepareVideo();
        } else {
            if (playerClickListener != null) {
                playerClickListener.onResume();
            }
        }
    }

    private void onCompleteClick(View v) {
        // Replays through startPlayback, which targets the fullscreen copy only when this instance
        // holds one.
        startPlayback();
    }

    private void initAdViews() {
        controlHelper = new LandscapeOperationView(this);
        adLayout = findViewById(R.id.layout_ad);
        adImage = findViewById(R.id.ad_image);
        adCountdown = findViewById(R.id.ad_countdown);
        adContent = findViewById(R.id.ad_content);
        pressTipsImage = findViewById(R.id.textView_press_tips);
        loadingMovieInfo = findViewById(R.id.loading_movie_info);
        adLayout.setOnClickListener(new ThrottledClickListener(this::onAdLayoutClick));
        // Shows the title held in PlaybackState, which setUpPlayerSource and
        // startFullscreenWithTitle write.
        loadingMovieInfo.setText(PlaybackState.getInstance().title);
        // Making the view focusable, plus the posted requestFocus that runs after init returns,
        // lets this fullscreen view take focus for the remote keys handled in onKeyDown.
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
     * Clicking the ad and pressing Enter while the ad shows both end in onPause on the listener.
     */
    private void onAdLayoutClick(View v) {
        if (playerClickListener != null) {
            playerClickListener.onPause();
        }
    }

    public void setLinkScroll(boolean linkScroll) {
        this.linkScroll = linkScroll;
    }

    /**
     * Runs as fullscreen closes: it dismisses the drag dialogs of the fullscreen player before the
     * base restores the inline view, then releases the stored copy and drops the reference so
     * later setters act on this instance.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, final GSYVideoPlayer gsyVideoPlayer) {
        if (gsyVideoPlayer != null) {
            // The cast throws ClassCastException if the fullscreen player is any other player
            // type.
            SportLandLayoutVideo gsySampleLandLayoutVideo = (SportLandLayoutVideo) gsyVideoPlayer;
            gsySampleLandLayoutVideo.dismissProgressDialog();
            gsySampleLandLayoutVideo.dismissVolumeDialog();
            gsySampleLandLayoutVideo.dismissBrightnessDialog();
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        releaseFullscreenPlayer();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    /**
     * Release comes before clearing the field, and the null check makes a second call do nothing.
     */
    private void releaseFullscreenPlayer() {
        if (fullscreenPlayer != null) {
            fullscreenPlayer.release();
            fullscreenPlayer = null;
        }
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
    public void onError(int what, int what1) {
        // Stored before super so any error overlay drawn while the base handles the error already
        // reads playErrorSwitch and offers the switch-player action.
        PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.playErrorSwitch;
        super.onError(what, what1);
        logMessage("onError", what, what1);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    /**
     * Forwards brightness progress to the listener's onIndexSelected; without a listener nothing
     * happens.
     */
    public void notifyBrightnessChanged(int progress) {
        if (playerClickListener != null) {
            playerClickListener.onIndexSelected(progress);
        }
    }

    /**
     * Forwards the gesture offset and the total to the listener's onSizeChanged.
     */
    public void notifyGestureMoved(int progressDiff, int totalProgress) {
        if (playerClickListener != null) {
            playerClickListener.onSizeChanged(progressDiff, totalProgress);
        }
    }

    /**
     * Forwards volume progress to the listener's onVolumeChanged.
     */
    public void notifyVolumeChanged(int progress) {
        if (playerClickListener != null) {
            playerClickListener.onVolumeChanged(progress);
        }
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button gets these icons; any other button type falls back to the
        // base drawing.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // The pause icon shows only while playing; error and every other state show the play
            // icon.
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
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // The base copies its own fields first; listIndex and the items reference are added so
        // prepareVideo and changeUiToNormal decide the same way on both instances.
        super.cloneParams(from, to);
        SportLandLayoutVideo sf = (SportLandLayoutVideo) from;
        SportLandLayoutVideo st = (SportLandLayoutVideo) to;
        st.listIndex = sf.listIndex;
        st.items = sf.items;
    }

    /**
     * Reads the state through getCurrentPlayer, so while a fullscreen window player exists the
     * answer is about that player.
     */
    public boolean isErrorOrComplete() {
        logMessage("mCurrentState == ", getCurrentPlayer().mCurrentState);
        return getCurrentPlayer().mCurrentState == CURRENT_STATE_ERROR || getCurrentPlayer().mCurrentState == CURRENT_STATE_AUTO_COMPLETE;
    }

    @Override
    protected void hideAllWidget() {
        // The base hides its own widgets; the error and completion overlays belong to this class
        // and are hidden here as well.
        super.hideAllWidget();
        logMessage("9999999 hideAllWidget");
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
    }

    public boolean isPaused() {
        return getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE;
    }

    /**
     * Consumes Back only when a fullscreen instance has its operation panel open: the panel is
     * hidden and, if PlaybackState still holds an error, the error overlay is drawn again.
     * Otherwise it returns false and onKeyDown hands Back to the base.
     */
    public boolean handleBackKey() {
        if (mIfCurrentIsFullscreen
                && getCurrentPlayer().controlHelper != null
                && getCurrentPlayer().controlHelper.isOperationShown()) {
            getCurrentPlayer().controlHelper.hide();
            if (PlaybackState.getInstance().errorType != MoviePlayerPlayErrorType.none) {
                getCurrentPlayer().changeUiToError();
            }
            return true;
        }
        return false;
    }

    /**
     * On a fullscreen instance with a panel, Down clears the other widgets and opens the panel;
     * otherwise it is not consumed.
     */
    private boolean handleDpadDown() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlHelper != null) {
            hideAllWidget();
            getCurrentPlayer().controlHelper.show();
            return true;
        }
        return false;
    }

    /**
     * Always returns true: while the ad overlay shows, Enter asks the listener to pause, otherwise
     * it toggles play and pause through clickStartIcon.
     */
    private boolean handleEnterKey() {
        if (isAdLayoutShown()) {
            if (playerClickListener != null) {
                playerClickListener.onPause();
            }
            return true;
        } else {
            clickStartIcon();
            return true;
        }
    }

    /**
     * On a fullscreen instance with a panel, Menu clears the widgets and calls reveal, a different
     * call from the show used for Down.
     */
    private boolean handleMenuKey() {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlHelper != null) {
            hideAllWidget();
            getCurrentPlayer().controlHelper.reveal();
            return true;
        }
        return false;
    }

    /**
     * On a fullscreen instance Left is consumed with no action, so the base never receives it;
     * inline it falls through to the base.
     */
    private boolean handleDpadLeft() {
        if (mIfCurrentIsFullscreen) {

        } else {
            return false;
        }
        return true;
    }

    /**
     * Same rule as Left: consumed with no action when fullscreen, passed on otherwise.
     */
    private boolean handleDpadRight() {
        if (mIfCurrentIsFullscreen) {

        } else {
            return false;
        }
        return true;
    }

    /**
     * Up is left to the base while the panel is open; in every other case it shows the playing
     * controls and is consumed.
     */
    private boolean handleDpadUp() {
        if (mIfCurrentIsFullscreen
                && getCurrentPlayer().controlHelper != null
                && getCurrentPlayer().controlHelper.isOperationShown()) {
            return false;
        } else {
            changeUiToPlayingShow();
        }
        return true;
    }

    /**
     * False only for a fullscreen instance whose operation panel is open; the changeUiTo methods
     * use it to keep the top and bottom bars hidden under the panel.
     */
    private boolean shouldShowBottomBar() {
        return !(mIfCurrentIsFullscreen
                && getCurrentPlayer().controlHelper != null
                && getCurrentPlayer().controlHelper.isOperationShown());
    }

    /**
     * clickStartIcon toggles, so the state checks make these one-way: pause acts only while
     * playing and resume only while paused.
     */
    public void pauseCurrentPlayer() {
        if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PLAYING) {
            getCurrentPlayer().clickStartIcon();
        }
    }

    public void resumeCurrentPlayer() {
        if (getCurrentPlayer().mCurrentState == CURRENT_STATE_PAUSE) {
            getCurrentPlayer().clickStartIcon();
        }
    }

    /**
     * Starts on fullscreenPlayer only when this instance is flagged fullscreen and holds a copy;
     * otherwise starts itself.
     */
    public void startPlayback() {
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.startPlayLogic();
        } else {
            startPlayLogic();
        }
    }

    public boolean setUpPlayerSource(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // Resets the shared counters so played time restarts at zero; with lastProgressMillis at
        // 0, the next setProgressAndTime only records a timestamp.
        PlaybackState.getInstance().lastProgressMillis = 0L;
        PlaybackState.getInstance().playedMillis = 0L;
        PlaybackState.getInstance().title = title;
        PlaybackState.getInstance().errorType = MoviePlayerPlayErrorType.none;
        // Hides the match overlay so the previous match's details do not sit over the new source
        // until bindSportDetail runs again.
        getCurrentPlayer().setLayoutMatchDataVisibility(false);
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            return fullscreenPlayer.setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
        } else {
            return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
        }
    }

    /**
     * 设置广告界面是否可见
     */
    public void setAdLayoutVisible(boolean isVisible) {
        // Changes visibility only when this fullscreen instance holds a copy; in every other case
        // the call has no effect.
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.adLayout.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * The type is stored first because changeUiToError reads it from PlaybackState to choose the
     * message and actions.
     */
    public void setPlayError(MoviePlayerPlayErrorType errorType) {
        PlaybackState.getInstance().errorType = errorType;
        getCurrentPlayer().changeUiToError();
    }

    /**
     * Shows the address-loading text and the progress bar on the current player and hides its
     * error and completion overlays.
     */
    public void showAddressLoading() {
        getCurrentPlayer().loadingText.setText(R.string.video_loading_address_tips);
        setViewShowState(getCurrentPlayer().mLoadingProgressBar, VISIBLE);
        setViewShowState(getCurrentPlayer().errorLayout, INVISIBLE);
        setViewShowState(getCurrentPlayer().completeLayout, INVISIBLE);
    }

    @Override
    protected void prepareVideo() {
        super.prepareVideo();
        // After an earlier play, and with listIndex inside items, the loading bar stays visible
        // while preparing; with an empty items list nothing changes here.
        if (mHadPlay && listIndex < items.size()) {
            setViewShowState(mLoadingProgressBar, VISIBLE);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).k();
            }
        }
    }

    public void startPlayWithSeek(String overrideExtension, long time) {
        // Records the server clock at the moment of the request together with the seek target;
        // both go to the listener with every progress update.
        PlaybackState.getInstance().serverTimeMillis = ServerClock.getInstance().getCurrentTimeMillis();
        PlaybackState.getInstance().seekMillis = time;
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.setOverrideExtension(overrideExtension);
            // mSeekOnStart is set before startPlayLogic so the start position is in place when
            // playback begins.
            fullscreenPlayer.mSeekOnStart = time;
            fullscreenPlayer.startPlayLogic();
        } else {
            mOverrideExtension = overrideExtension;
            mSeekOnStart = time;
            startPlayLogic();
        }
    }

    public void startFullscreenWithTitle(Context context, String title) {
        // A title that StringUtils.isEmpty rejects keeps the previously stored one.
        if (!StringUtils.isEmpty(title)) {
            PlaybackState.getInstance().title = title;
        }
        startWindowFullscreen(context, true, true);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base builds the fullscreen copy; giving it this listener and keeping the reference
        // lets this instance route calls to it until releaseFullscreenPlayer.
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        if (player != null) {
            SportLandLayoutVideo video = (SportLandLayoutVideo) player;
            video.setPlayerOnClickListener(playerClickListener);
            fullscreenPlayer = video;
        }
        return player;
    }

    @Override
    protected void addTextureView() {
        // Render setup goes through RenderViewFactory, passing this view in three callback roles
        // along with the current rotation, effect filter, matrix, renderer and mode; mTextureView
        // then refers to the factory.
        RenderViewFactory rf = new RenderViewFactory();
        rf.addRenderView(getContext(), mTextureViewContainer, mRotate, this, this,
                this, mEffectFilter, mMatrixGL, mRenderer, mMode);
        mTextureView = rf;
    }

    public void clearUrl() {
        // Both URL fields are cleared here and, when this fullscreen instance holds a copy, on
        // that copy too.
        mOriginUrl = mUrl = "";
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.mOriginUrl = fullscreenPlayer.mUrl = "";
        }
    }

    /**
     * 清除全屏播放的界面
     */
    @Override
    protected void clearFullscreenLayout() {
        super.clearFullscreenLayout();
        logMessage(" -----  clearFullscreenLayout --- ");
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        logMessage("9999999 changeUiToClear");
        // Clearing the controls also hides the error and completion overlays.
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        logMessage("------ changeUiToNormal -------");
        // uiHidden is set before the bottom-bar check, so here the bar always ends up invisible:
        // uiHidden true gives INVISIBLE whatever shouldShowBottomBar returns.
        uiHidden = true;
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, uiHidden || !shouldShowBottomBar() ? INVISIBLE : VISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
        // After an earlier play with listIndex inside items, the normal state looks like loading:
        // thumbnail, start button and lock gone, bars hidden, loading bar shown.
        if (mHadPlay && listIndex < items.size()) {
            setViewShowState(mThumbImageViewLayout, GONE);
            setViewShowState(mTopContainer, View.INVISIBLE);
            setViewShowState(mBottomContainer, View.INVISIBLE);
            setViewShowState(mStartButton, GONE);
            setViewShowState(mLoadingProgressBar, View.VISIBLE);
            setViewShowState(mBottomProgressBar, View.INVISIBLE);
            setViewShowState(mLockScreen, GONE);
            if (mLoadingProgressBar instanceof ENDownloadView) {
                ((ENDownloadView) mLoadingProgressBar).k();
            }
        }
        // The base reset would hide a pending error; redrawing it keeps the error overlay up for
        // as long as PlaybackState holds an error.
        if (PlaybackState.getInstance().errorType != MoviePlayerPlayErrorType.none) {
            getCurrentPlayer().changeUiToError();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        logMessage("9999999 changeUiToPreparingShow");
        // Bars show only once the user has revealed them (uiHidden false) and no operation panel
        // covers them.
        setViewShowState(mTopContainer, uiHidden || !shouldShowBottomBar() ? INVISIBLE : VISIBLE);
        setViewShowState(mBottomContainer, uiHidden || !shouldShowBottomBar() ? INVISIBLE : VISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
        // Starts the once-a-second speed text while the source prepares.
        showLoadingTips();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        logMessage("9999999 changeUiToPrepareingClear");
        // Unlike the Show variant, uiHidden is not checked here, so the bars follow
        // shouldShowBottomBar alone and the loading bar is forced visible.
        setViewShowState(mTopContainer, shouldShowBottomBar() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, shouldShowBottomBar() ? VISIBLE : INVISIBLE);
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        logMessage("9999999 changeUiToPauseShow");
        // Only the bottom bar is adjusted; the top bar keeps whatever the base set.
        setViewShowState(mBottomContainer, !shouldShowBottomBar() ? INVISIBLE : VISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        logMessage("9999999 changeUiToPlayingShow", uiHidden);
        // Both bars are visible unless the operation panel is open.
        setViewShowState(mTopContainer, shouldShowBottomBar() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, !shouldShowBottomBar() ? INVISIBLE : VISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
    }

    /**
     * Formats the seconds into ad_count_down_tips on the fullscreen copy; without one nothing
     * changes.
     */
    public void setAdCountdown(int countdownSeconds) {
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.adCountdown.setText(getResources().getString(R.string.ad_count_down_tips, countdownSeconds));
        }
    }

    public void setAdViewData(MovieBaseAdItem adItem) {
        // A null ad leaves every ad view as it was.
        if (adItem == null) {
            return;
        }
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.adContent.setText(StringUtils.nullToEmpty(adItem.getTitle()));
            // The title view hides when the title is empty, and the image loads from getPlayUrl
            // with a black placeholder.
            fullscreenPlayer.adContent.setVisibility(StringUtils.isEmpty(adItem.getTitle()) ? GONE : VISIBLE);
            ImageLoader.loadBlackPlaceholder(fullscreenPlayer.adImage, adItem.getPlayUrl());
            updateAdClickCover(adItem);
        }
    }

    private void updateAdClickCover(MovieBaseAdItem adItem) {

        // With no click type, the press tips keep their current visibility.
        if (adItem == null || adItem.getAdClickType() == null) {
            return;
        }

        if (!adItem.isShowClickTips()) {

            fullscreenPlayer.pressTipsImage.setVisibility(View.GONE);
            return;
        }
        fullscreenPlayer.pressTipsImage.setVisibility(View.VISIBLE);
        fullscreenPlayer.pressTipsImage.setImageResource(R.drawable.ad_tv_splash_click_cover);
        // The cast needs ad_tv_splash_click_cover to be an animation list; start() runs its
        // frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) fullscreenPlayer.pressTipsImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        // Progress is forwarded to the operation panel so it stays in step with the base progress
        // bar.
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlHelper != null) {
            getCurrentPlayer().controlHelper.updateProgress(progress, secProgress, currentTime, totalTime, forceChange);
        }
        // accumulate the time actually spent playing since the previous progress update
        if (mCurrentState == CURRENT_STATE_PLAYING && PlaybackState.getInstance().lastProgressMillis > 0L)
            PlaybackState.getInstance().playedMillis = PlaybackState.getInstance().playedMillis + SystemClock.elapsedRealtime() - PlaybackState.getInstance().lastProgressMillis;
        // Stamped on every call whatever the state; for example, playing updates at elapsed 10,000
        // ms and 11,000 ms add 1,000 ms to playedMillis, while the first update after
        // setUpPlayerSource (stamp 0) only records the time.
        PlaybackState.getInstance().lastProgressMillis = SystemClock.elapsedRealtime();
        logMessage("setProgressAndTime ", PlaybackState.getInstance().playedMillis, PlaybackState.getInstance().lastProgressMillis, PlaybackState.getInstance().seekMillis, PlaybackState.getInstance().serverTimeMillis, progress, secProgress, currentTime, totalTime, forceChange);
        // The listener hears only while playing, and gets the played total, seek target and server
        // time from PlaybackState.
        if (playerClickListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            playerClickListener.onProgressUpdate(progress, secProgress, currentTime, totalTime, PlaybackState.getInstance().playedMillis, PlaybackState.getInstance().seekMillis, PlaybackState.getInstance().serverTimeMillis);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        logMessage("9999999 changeUiToPlayingBufferingClear");
        // Buffering brings back the loading text and restarts its speed loop.
        showLoadingTips();
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
    }

    /**
     * The text is written on both the current player and this instance, but the speed loop below
     * updates only this instance's loadingText.
     */
    private void showLoadingTips() {
        getCurrentPlayer().loadingText.setText(R.string.video_loading_tips);
        loadingText.setText(R.string.video_loading_tips);
        startSpeedUpdates();
    }

    private void startSpeedUpdates() {
        // Stopping first removes any pending run, so repeated calls never leave two loops posting.
        stopSpeedUpdates();
        mPostProgress = true;
        // A zero delay runs the first update on the next message-loop turn; later runs follow
        // every 1000 ms.
        postDelayed(speedRefresher, 0L);
    }

    Runnable speedRefresher = new Runnable() {
        @Override
        public void run() {
            updateSpeedText();
            // Re-posts itself until stopSpeedUpdates clears mPostProgress and removes the pending
            // run.
            if (mPostProgress) {
                postDelayed(this, 1000L);
            }
        }
    };

    private void updateSpeedText() {
        // Only a visible loading text is rewritten; while it is hidden the loop keeps ticking
        // without changing it.
        if (loadingText.isShown()) {
            String speedText = loadingText.getContext().getString(R.string.video_loading_tips_with_speed, getNetSpeedText());
            loadingText.setText(speedText);
        }
    }

    private void stopSpeedUpdates() {
        mPostProgress = false;
        removeCallbacks(speedRefresher);
    }

    @Override
    public String getNetSpeedText() {
        String speedText = "";
        long netSpeed = getNetSpeed();
        // A speed of zero or below gives an empty string, so the speed slot in the loading text
        // stays blank.
        if (netSpeed <= 0) {
            return speedText;
        }
        speedText = CommonUtil.getTextSpeed(netSpeed);
        return speedText;
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        logMessage("9999999 changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, shouldShowBottomBar() ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, !shouldShowBottomBar() ? INVISIBLE : VISIBLE);
        showLoadingTips();
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        logMessage("9999999 changeUiToCompleteClear");
        // Progress and time are reset to zero and the completion overlay replaces any error
        // overlay.
        setTextAndProgress(0, true);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        logMessage("9999999 changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, shouldShowBottomBar() ? VISIBLE : INVISIBLE);
        // As in the Clear variant, progress returns to zero and the completion overlay shows, but
        // the bottom bar also follows shouldShowBottomBar.
        setTextAndProgress(0, true);
        setViewShowState(errorLayout, INVISIBLE);
        setViewShowState(completeLayout, VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        logMessage("9999999 changeUiToError");
        setViewShowState(mBottomContainer, shouldShowBottomBar() ? VISIBLE : INVISIBLE);
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(errorLayout, VISIBLE);
        setViewShowState(completeLayout, INVISIBLE);
        // The message and actions come from the error type stored in PlaybackState, not from the
        // base error code.
        showPlayError(PlaybackState.getInstance().errorType);
    }

    private void showPlayError(MoviePlayerPlayErrorType errorType) {
        /*
          errorTitleImage: 错误图标
          errorMessage: 错误信息
          errorExitText: 退出播放
          errorRefreshText: 刷新播放
          errorChangePlayerText: 切换播放器
         */
        @StringRes int errorLayoutMessage;
        @StringRes int errorLayoutRefreshText;
        @StringRes int errorLayoutSwitchPlayerRes;
        int errorIconRes;
        // -1 marks a slot with no resource, which hides its view and gives it empty text through
        // getResourceText. For example, getAddressError shows the icon, message and refresh action
        // and hides switch-player; playErrorSwitch shows the icon, message and switch-player and
        // hides refresh. The exit action is always shown.
        switch (errorType) {
            case getAddressError:
                errorLayoutMessage = R.string.play_error_get_resource_url;
                errorLayoutRefreshText = R.string.layout_play_error_refresh_full_screen;
                errorLayoutSwitchPlayerRes = -1;
                errorIconRes = R.drawable.ic_play_error_refresh;
                break;
            case playErrorSwitch:
                // The fullscreen variant of the message is chosen on the fullscreen copy.
                if (mIfCurrentIsFullscreen) {
                    errorLayoutMessage = R.string.ic_play_error_tips_full;
                } else {
                    errorLayoutMessage = R.string.ic_play_error_tips;
                }
                errorLayoutRefreshText = -1;
                errorLayoutSwitchPlayerRes = R.string.layout_play_error_switch_player;
                errorIconRes = R.drawable.ic_play_error_error;
                break;
            default:
                errorLayoutMessage = R.string.layout_play_error_message_unknow;
                errorLayoutRefreshText = -1;
                errorLayoutSwitchPlayerRes = -1;
                errorIconRes = R.drawable.ic_play_error_refresh;
                break;
        }
        this.errorTitleImage.setVisibility(errorIconRes != -1 ? VISIBLE : GONE);
        this.errorMessage.setVisibility(errorLayoutMessage != -1 ? VISIBLE : GONE);
        this.errorExitText.setVisibility(VISIBLE);
        this.errorRefreshText.setVisibility(errorLayoutRefreshText != -1 ? VISIBLE : GONE);
        this.errorChangePlayerText.setVisibility(errorLayoutSwitchPlayerRes != -1 ? VISIBLE : GONE);
        if (errorIconRes != -1) {
            this.errorTitleImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), errorIconRes, getContext().getTheme()));
        }
        this.errorMessage.setText(getResourceText(errorLayoutMessage));
        this.errorExitText.setText(getResourceText(R.string.layout_play_error_exit_player));
        this.errorRefreshText.setText(getResourceText(errorLayoutRefreshText));
        this.errorChangePlayerText.setText(getResourceText(errorLayoutSwitchPlayerRes));
    }

    /**
     * -1 maps to empty text, so the unused slots never reach a resource lookup.
     */
    private CharSequence getResourceText(int id) {
        if (id == -1) {
            return "";
        }
        return getResources().getText(id);
    }

    private void applyAspectRatio(AspectRatioType aspectRatioType) {
    }

    /**
     * Acts on the fullscreen copy when this fullscreen instance holds one, otherwise on itself;
     * the render view call is skipped while no render view exists.
     */
    public void setAspectRatioType(AspectRatioType aspectRatioType) {
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.changeTextureViewShowType();
            if (fullscreenPlayer.mTextureView != null) {
                fullscreenPlayer.mTextureView.j();
            }
            fullscreenPlayer.applyAspectRatio(aspectRatioType);
        } else {
            changeTextureViewShowType();
            if (mTextureView != null) {
                mTextureView.j();
            }
            applyAspectRatio(aspectRatioType);
        }
    }

    /**
     * The enum's numeric value goes to the base setSpeed on the chosen instance.
     */
    public void setPlaySpeed(MovieOperationSpeedType speedType) {
        if (mIfCurrentIsFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.setSpeed(speedType.getValue());
        } else {
            setSpeed(speedType.getValue());
        }
    }

    /**
     * Binds the menu provider to the current player's panel only on a fullscreen instance; on an
     * inline one it is dropped.
     */
    public void setPlayerOperationDataListener(MovieMenuProvider menuProvider) {
        if (mIfCurrentIsFullscreen && getCurrentPlayer().controlHelper != null) {
            getCurrentPlayer().controlHelper.bindPlaybackStatus(menuProvider);
        }
    }

    @Override
    public SportLandLayoutVideo getCurrentPlayer() {
        // The cast assumes the base's window player is this class.
        if (getFullWindowPlayer() != null) {
            logMessage("getCurrentPlayer getFullWindowPlayer");
            return (SportLandLayoutVideo) getFullWindowPlayer();
        } else {
            logMessage("getCurrentPlayer normal");
        }
        return this;
    }

    public void bindSportDetail(SportDetail sportDetail) {
        // A null detail, or a layout without the match views, leaves everything unchanged.
        if (sportDetail == null || getCurrentPlayer().matchDataLayout == null) {
            return;
        }
        // setLayoutMatchDataVisibility also goes through getCurrentPlayer, so the same instance is
        // shown and filled.
        setLayoutMatchDataVisibility(true);
        getCurrentPlayer().matchDateTimeText.setText(String.format("%s %s", DateUtils.formatMonthDayTime(sportDetail.getEventStartTime()), StringUtils.nullToEmpty(sportDetail.getNumberOfMatches())));
        // The status string decides the enabled styling, and the status type decides score or
        // versus: a type with a score shows the score row and hides the versus row, any other type
        // does the reverse.
        boolean isOnGoing = WorldCupMatchStatusType.isOngoing(sportDetail.getStatusString());
        boolean isHasScore = WorldCupMatchStatusType.isHasScore(sportDetail.getStatusType());
        getCurrentPlayer().matchStatusText.setText(StringUtils.nullToEmpty(sportDetail.getStatusString()));
        getCurrentPlayer().matchStatusText.setEnabled(isOnGoing);
        getCurrentPlayer().scoreLayout.setVisibility(isHasScore ? VISIBLE : GONE);
        getCurrentPlayer().versusLayout.setVisibility(isHasScore ? GONE : VISIBLE);
        // Scores are written even when the score row is hidden; integerToString turns the Integer
        // values into text.
        getCurrentPlayer().homeScoreText.setText(StringUtils.integerToString(sportDetail.getHomeScore()));
        getCurrentPlayer().awayScoreText.setText(StringUtils.integerToString(sportDetail.getAwayScore()));
        getCurrentPlayer().homeNameText.setText(StringUtils.nullToEmpty(sportDetail.getHomeName()));
        ImageLoader.loadUnknownTeamImage(getCurrentPlayer().homeLogoImage, sportDetail.getHomeLogo());
        getCurrentPlayer().awayNameText.setText(StringUtils.nullToEmpty(sportDetail.getAwayName()));
        ImageLoader.loadUnknownTeamImage(getCurrentPlayer().awayLogoImage, sportDetail.getAwayLogo());
    }

    public void setLayoutMatchDataVisibility(boolean isVisible) {
        if (getCurrentPlayer().matchDataLayout == null) {
            return;
        }
        getCurrentPlayer().matchDataLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setPlayerOnClickListener(PlayerControlListener playerClickListener) {
        this.playerClickListener = playerClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.linkScroll == true) {
            /* 非全屏的情况下 需要再播放滑动太屏幕上的时候 不拦截*/
            if (!isIfCurrentIsFullscreen()) {
                // Asks every ancestor not to intercept the rest of this gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 按键监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key counts as user interaction and clears uiHidden, even a key that ends up with the
        // base.
        uiHidden = false;
        logMessage("onKeyDown --- View ===== ");
        // Only ACTION_DOWN events are routed here; anything else goes straight to the base.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            logMessage("keyCode = " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    logMessage("KeyEvent.KEYCODE_BACK");
                    if (handleBackKey()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    logMessage("onKeyDown KeyEvent.KEYCODE_ENTER ------ ", event.getRepeatCount(), event.isTracking());
                    if (handleEnterKey()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // While the ad overlay shows, Menu and the four D-pad keys are consumed with
                    // no action.
                    if (isAdLayoutShown()) {
                        return true;
                    }
                    if (handleMenuKey()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    logMessage("left--->");
                    if (isAdLayoutShown()) {
                        return true;
                    }
                    if (handleDpadLeft()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    logMessage("right--->");
                    if (isAdLayoutShown()) {
                        return true;
                    }
                    if (handleDpadRight()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    logMessage("voice KEYCODE_DPAD_DOWN--->");
                    if (isAdLayoutShown()) {
                        return true;
                    }
                    if (handleDpadDown()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    logMessage("voice KEYCODE_DPAD_UP--->");
                    if (isAdLayoutShown()) {
                        return true;
                    }
                    if (handleDpadUp()) {
                        return true;
                    }
                    break;
            }
        }
        // Keys not consumed above fall through to the base, including Back when no panel is open.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending speed callback so it stops posting once the view leaves the window.
        stopSpeedUpdates();
    }

    /**
     * Each log line is tagged with the class name and whether this is the fullscreen instance.
     */
    private void logMessage(Object... messages) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), mIfCurrentIsFullscreen ? "全屏" : "非全屏", messages);
    }

    public boolean isAdLayoutShown() {
        // isShown is true only when the ad layout and all its ancestors are visible and attached;
        // an inline instance always reports false.
        if (mIfCurrentIsFullscreen && getCurrentPlayer() != null && getCurrentPlayer().adLayout != null) {
            return getCurrentPlayer().adLayout.isShown();
        }
        return false;
    }

}
