/*
 * Stand-in for ZLoading's BaseStateBuilder (com.zyao89:zloading 1.2.x), written from the app's
 * subclasses (app/loading/BarsLoadingDrawable.java, app/loading/StairsLoadingDrawable.java): a
 * ZLoadingBuilder with one shared paint whose animation steps through getStateCount() states,
 * one state per animator repeat.
 */
package com.zyao89.view.zloading.base;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.zyao89.view.zloading.ZLoadingBuilder;

public abstract class BaseStateBuilder extends ZLoadingBuilder {

    private int mCurrAnimatorState = 0;
    private Paint mPaint;

    @Override
    protected void initParams(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        initParams(context, mPaint);
    }

    protected abstract void initParams(Context context, Paint paint);

    protected abstract int getStateCount();

    protected abstract void onComputeUpdateValue(ValueAnimator animation, float animatedValue, int state);

    @Override
    protected void computeUpdateValue(ValueAnimator animation, float animatedValue) {
        onComputeUpdateValue(animation, animatedValue, mCurrAnimatorState);
    }

    @Override
    protected void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    protected void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (++mCurrAnimatorState > getStateCount()) {
            mCurrAnimatorState = 0;
        }
    }
}
