/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * GSYBaseVideoPlayer: fullscreen. startWindowFullscreen makes a copy of the player (same class,
 * constructor (Context, Boolean)), lays it over the activity's content and lets the device report
 * to it; clearFullscreenLayout takes it away and gives the device back to this player.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.reflect.Constructor;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    protected boolean mRotateWithSystem = true;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Id the fullscreen copy gets in the activity's content view. */
    protected abstract int getFullId();

    /** Image of the fullscreen button outside fullscreen (0: none). */
    public int getEnlargeImageRes() {
        return 0;
    }

    /** Image of the fullscreen button in fullscreen (0: none). */
    public int getShrinkImageRes() {
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        int imageRes = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
        if (mFullscreenButton != null && imageRes != 0) {
            mFullscreenButton.setImageResource(imageRes);
        }
    }

    private ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity != null ? activity.findViewById(Window.ID_ANDROID_CONTENT) : null;
    }

    /**
     * Shows a fullscreen copy of this player over the activity's content.
     *
     * @param actionBar whether the activity has an action bar (the stand-in changes no bars)
     * @param statusBar whether the activity shows the status bar
     * @return the fullscreen copy, or null when it cannot be made
     */
    @SuppressWarnings("unchecked")
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return null;
        }
        removeFullWindow(vp);
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        GSYBaseVideoPlayer gsyVideoPlayer;
        try {
            Constructor<GSYBaseVideoPlayer> constructor =
                    (Constructor<GSYBaseVideoPlayer>) getClass().getConstructor(Context.class, Boolean.class);
            gsyVideoPlayer = constructor.newInstance(getContext(), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        gsyVideoPlayer.setId(getFullId());
        gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        cloneParams(this, gsyVideoPlayer);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.addView(gsyVideoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        vp.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gsyVideoPlayer.addTextureView();
        cancelProgressTimer();
        cancelDismissControlViewTimer();
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(gsyVideoPlayer);
        gsyVideoPlayer.setStateAndUi(gsyVideoPlayer.mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, gsyVideoPlayer);
        }
        // As the library does: this player, too, counts as fullscreen while its copy is shown.
        mIfCurrentIsFullscreen = true;
        return gsyVideoPlayer;
    }

    private void removeFullWindow(ViewGroup vp) {
        View old = vp.findViewById(getFullId());
        if (old != null && old.getParent() instanceof ViewGroup) {
            vp.removeView((ViewGroup) old.getParent());
        }
    }

    /** Copies the source, state and settings of one player to another. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mEffectFilter = from.mEffectFilter;
        to.mRenderer = from.mRenderer;
        to.mMatrixGL = from.mMatrixGL;
        to.mRotate = from.mRotate;
        to.mMode = from.mMode;
        to.mSpeed = from.mSpeed;
        to.mLooping = from.mLooping;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mOverrideExtension = from.mOverrideExtension;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mRotateWithSystem = from.mRotateWithSystem;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.setUp(from.mOriginUrl, from.mCache, from.mCachePath, from.mMapHeadData, from.mTitle);
        to.mUrl = from.mUrl;
        to.mCurrentState = from.mCurrentState;
        to.mCurrentPosition = from.mCurrentPosition;
    }

    /** Takes the fullscreen copy away and gives the device back to this player. */
    protected void clearFullscreenLayout() {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return;
        }
        View old = vp.findViewById(getFullId());
        GSYVideoPlayer gsyVideoPlayer = old instanceof GSYVideoPlayer ? (GSYVideoPlayer) old : null;
        resolveNormalVideoShow(old, vp, gsyVideoPlayer);
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() instanceof ViewGroup) {
            vp.removeView((ViewGroup) oldF.getParent());
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            gsyVideoPlayer.cancelProgressTimer();
            gsyVideoPlayer.cancelDismissControlViewTimer();
        }
        mIfCurrentIsFullscreen = false;
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        addTextureView();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** The fullscreen copy of this player, or null outside fullscreen. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getViewGroup();
        View full = vp != null ? vp.findViewById(getFullId()) : null;
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** The player on screen: the fullscreen copy while there is one, otherwise this one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : this;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }
}
