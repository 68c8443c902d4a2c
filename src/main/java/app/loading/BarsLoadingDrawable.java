/*
 * Draws a loading animation of up to five horizontal bars stacked upward from the bottom-left
 * corner of a square centred on the view, each bar one step longer than the one below it.
 * onComputeUpdateValue stores the state index and progress fraction it is given, and onDraw uses
 * them: bars below the current index are drawn at full length and the current bar grows from the
 * left by progress. prepareStart and prepareEnd set the timing and reset the state.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import com.zyao89.view.zloading.ZLoadingBuilder;

import com.zyao89.view.zloading.base.BaseStateBuilder;

public class BarsLoadingDrawable extends BaseStateBuilder {
    private float unitSize;
    private final int barCount=5;

    //动画所完成的进度
    private volatile int currentIndex = 0;
    private volatile float progress = 0;

    private volatile long animDuration = 500;
    private RectF barRect;
    private Paint paint;

    @Override
    protected void initParams(Context context, Paint paint) {
        this.paint = paint;
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);

        unitSize = getAllSize();
        barRect = new RectF();
    }

    @Override
    protected void onComputeUpdateValue(ValueAnimator animator, float progress, int lastStatus) {
        this.currentIndex = lastStatus;
        this.progress = progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The square has side 2*unitSize and the bars are spaced barWidth apart. With unitSize 50,
        // barWidth is 20 and margin is 10, so bar i is 10 thick between y-(i+1)*20+10 and y-i*20.
        // Its length is (i+1)*20, so bar 4 spans the full 100.
        float barWidth=2*unitSize/barCount;
        float margin=0.5f*barWidth;
        final float x = getViewCenterX() - unitSize;
        final float y = getViewCenterY() + unitSize;
        barRect.setEmpty();

        for (int i = 0; i < barCount; i++) {
            if (i > currentIndex) break;
            if (i == currentIndex) {
                // The bar being animated stretches with progress: with i 2, barWidth 20 and
                // progress 0.5, its right edge is x+30 instead of x+60.
                barRect.set(x,
                        y - (i + 1) * barWidth + margin,
                        x + (i + 1) * barWidth * progress,
                        y - i * barWidth);
            }else {
                barRect.set(x,
                        y - (i + 1) * barWidth + margin,
                        x + (i + 1) * barWidth,
                        y - i * barWidth);
            }
            canvas.drawRect(barRect, paint);
        }

    }

    @Override
    protected int getStateCount() {
        // One state per bar, matching barCount.
        return 5;
    }

    @Override
    protected void prepareEnd() {
        currentIndex = 0;
        progress = 0;
    }

    @Override
    protected void prepareStart(ValueAnimator animator) {
        // Each state lasts half the configured duration, rounded up by ceil, and slows toward its
        // end.
        animDuration = ZLoadingBuilder.ceil(getAnimationDuration() * 0.5D);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(animDuration);
    }
}
