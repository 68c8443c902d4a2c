/*
 * Stand-in for ZLoading's ZLoadingBuilder (com.zyao89:zloading 1.2.x), written from the app's
 * calls (loading/BaseLoadingDrawable.java, loading/DotsLoadingDrawable.java): the base of a
 * loading animation, with the hooks a subclass fills and the sizes and duration it reads. It
 * listens to the animator that drives it: each frame goes to computeUpdateValue.
 */
package com.zyao89.view.zloading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;

public abstract class ZLoadingBuilder implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /** Default duration of one animation cycle, in ms. */
    protected static final long ANIMATION_DURATION = 1333;
    /** Default size of the animation, in dp. */
    private static final float DEFAULT_SIZE = 56.0f;

    private final float allSize;
    private final float viewWidth;
    private final float viewHeight;

    public ZLoadingBuilder() {
        allSize = DEFAULT_SIZE * Resources.getSystem().getDisplayMetrics().density;
        viewWidth = allSize * 2;
        viewHeight = allSize * 2;
    }

    protected abstract void initParams(Context context);

    protected abstract void onDraw(Canvas canvas);

    protected abstract void setAlpha(int alpha);

    protected abstract void prepareStart(ValueAnimator animation);

    protected abstract void prepareEnd();

    protected abstract void computeUpdateValue(ValueAnimator animation, float animatedValue);

    protected abstract void setColorFilter(ColorFilter colorFilter);

    protected float getIntrinsicWidth() {
        return viewWidth;
    }

    protected float getIntrinsicHeight() {
        return viewHeight;
    }

    protected final float getViewCenterX() {
        return getIntrinsicWidth() * 0.5f;
    }

    protected final float getViewCenterY() {
        return getIntrinsicHeight() * 0.5f;
    }

    protected final float getAllSize() {
        return allSize;
    }

    protected long getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        computeUpdateValue(animation, (float) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    protected static long ceil(double value) {
        return (long) Math.ceil(value);
    }
}
