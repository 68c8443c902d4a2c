/*
 * Adapts the GSY standard player for TV playback. It inflates its own control layout, installs a
 * RenderViewFactory as the render view and shows the network speed. Each player UI state change
 * also goes through setLoadingViewVisibility: buffering and preparing-show states request the
 * loading GIF, and the other states request it hidden. Reaching the error state also notifies an
 * optional callback set by the owner. The base class calls every hook, and each override adds its
 * step after the super call.
 */
package com.lorbetro.tv.yiqikantv.ui.view.gsyplayer;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.PrettyLogger;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.jaltetor.tv.television.all.R;

public class LookTVStandardGSYVideoPlayer2 extends StandardGSYVideoPlayer implements ConfigStore.Listener {
    private RelativeLayout surfaceContainer;
    private RelativeLayout thumbLayout;
    private ImageView backTinyImage;
    private ImageView smallCloseImage;
    private TextView titleText;
    private RelativeLayout topLayout;
    private ImageView backImage;
    private TextView tvTitleText;
    private ImageView lockScreenImage;
    private TextView netSpeedText;
    private ImageView loadingImage;

    public interface UpdateCurrentErrorCallBack {
        void onError();
    }

    private UpdateCurrentErrorCallBack errorCallback = null;
    /**
     * -1 means no progress timestamp has been recorded, which turns off the timed hide in
     * setProgressAndTime.
     */
    private long lastProgressTime = -1L;

    public LookTVStandardGSYVideoPlayer2(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LookTVStandardGSYVideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LookTVStandardGSYVideoPlayer2(Context context) {
        super(context);
    }

    /**
     * The null check covers layouts without the speed view. It is refreshed from onBufferingUpdate
     * and hideAllWidget.
     */
    private void updateNetSpeed() {
        if (netSpeedText != null) {
            netSpeedText.setText(getNetSpeedText());
        }
    }

    public void applyTextureViewShowType() {
        // requestLayout makes the render view measure again so that the new show type takes
        // effect.
        changeTextureViewShowType();
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    @Override
    protected void addTextureView() {
        // The player passes itself as the surface, measure and ConfigStore listeners. Because the
        // ConfigStore listener is non-null, any render type other than 1 or 2 produces
        // GSYTextureView2.
        RenderViewFactory viewFactory = new RenderViewFactory();
        viewFactory.initRender(getContext(), mTextureViewContainer, mRotate, this, this, this, mEffectFilter, mMatrixGL, mRenderer, mMode);
        mTextureView = viewFactory;
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setLoadingViewVisibility(false);
    }

    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setLoadingViewVisibility(false);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setLoadingViewVisibility(false);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setLoadingViewVisibility(false);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setLoadingViewVisibility(false);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setLoadingViewVisibility(false);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setLoadingViewVisibility(true);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setLoadingViewVisibility(true);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setLoadingViewVisibility(false);
    }

    @Override
    protected void changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear();
        setLoadingViewVisibility(false);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setLoadingViewVisibility(true);
    }

    @Override
    public String getNetSpeedText() {
        String speed = "";
        long netSpeed = getNetSpeed();
        // A speed of zero or less returns an empty string, so the label is blanked instead of
        // showing a zero rate.
        if (netSpeed <= 0) {
            return speed;
        }
        speed = CommonUtil.getTextSpeed(netSpeed);
        return speed;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        updateNetSpeed();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // These lookups run after super.init, and each id must exist in the layout returned by
        // getLayoutId.
        surfaceContainer = findViewById(R.id.surface_container);
        thumbLayout = findViewById(R.id.thumb);
        backTinyImage = findViewById(R.id.back_tiny);
        topLayout = findViewById(R.id.layout_top);
        backImage = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        smallCloseImage = findViewById(R.id.small_close);
        lockScreenImage = findViewById(R.id.lock_screen);
        tvTitleText = findViewById(R.id.tv_title);
        netSpeedText = findViewById(R.id.tv_net_speed);
        loadingImage = findViewById(R.id.iv_loading);
        // The loading GIF starts playing here, and setLoadingViewVisibility decides whether it is
        // shown.
        Glide.with(context).asGif().load(R.drawable.gif_loading).into(loadingImage);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        updateNetSpeed();
    }

    @Override
    protected void setProgressAndTime(long progress, long secProgress, long currentTime, long totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        // Example: a recorded time of 10000 ms and elapsedRealtime 12500 give 2500 ms, which
        // reaches the 2000 ms threshold, so loading is hidden during playback. The log call below
        // runs on every progress update.
        if (isInPlayingState() && lastProgressTime != -1) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastProgressTime >= 2000) {
                setLoadingViewVisibility(false);
            }
        }
        PrettyLogger.prettyLog("setProgressAndTime", progress, isInPlayingState(), lastProgressTime, SystemClock.elapsedRealtime() - lastProgressTime);

    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        if (CURRENT_STATE_PLAYING == mCurrentState) {
            setLoadingViewVisibility(false);
        } else if (CURRENT_STATE_ERROR == mCurrentState) {
            // The callback fires each time updateStartImage sees the error state, before the
            // loading view is hidden.
            if (errorCallback != null) {
                errorCallback.onError();
            }
            //直播源出问题难道直接取消掉加载提示
            setLoadingViewVisibility(false);
        }
    }

    private void setLoadingViewVisibility(boolean visible) {
        // The loading indicator is currently not toggled.
    }


    @Override
    public int getLayoutId() {
        return R.layout.look_tv_standar_control_video;
    }

    public void setTvTitle(String title) {
        // init must already have found tv_title in the layout; otherwise tvTitleText is null.
        tvTitleText.setText(title);
    }

    public void setUpdateCurrentErrorCallBack(UpdateCurrentErrorCallBack callback) {
        // Passing null clears the callback; updateStartImage checks for null before calling it.
        this.errorCallback = callback;
    }
}
