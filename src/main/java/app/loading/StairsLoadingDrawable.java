/*
 * Draws a loading animation of up to five vertical columns standing on the bottom edge of a square
 * centred on the view, with heights cycling through one, two and three column widths. The state
 * index and progress from onComputeUpdateValue pick which column is growing upward. Columns
 * already finished bob up and down together over each state's progress. prepareStart sets each
 * state to 0.4 of the configured duration.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zyao89.view.zloading.ZLoadingBuilder;

import com.zyao89.view.zloading.base.BaseStateBuilder;

public class StairsLoadingDrawable extends BaseStateBuilder {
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
        float barWidth=2*unitSize/barCount;
        // Each column is barWidth minus margin wide, half a step, which leaves an equal gap before
        // the next column.
        float margin=0.5f*barWidth;
        final float x = getViewCenterX() - unitSize;
        final float y = getViewCenterY() + unitSize;
        barRect.setEmpty();
        for (int i = 0; i < barCount; i++) {
            if (i > currentIndex) break;
            // The lift is 0 at progress 0 and 1 and peaks at half a barWidth at progress 0.5. With
            // barWidth 20 and progress 0.25, finished columns rise by 5.
            float move=(0.5f-Math.abs(progress-0.5f))*barWidth;
            // j runs 0,1,2,0,1 for the five columns, giving heights of 1,2,3,1,2 barWidths.
            int j = i % 3;

            if (i == currentIndex) {
                // The current column rises from the baseline y, reaching (j+1)*barWidth only at
                // progress 1.
                barRect.set(x + i * barWidth,
                        y - (j + 1) * barWidth * progress,
                        x + (i + 1) * barWidth - margin,
                        y);
            } else {
                barRect.set(x + i * barWidth,
                        y - (j + 1) * barWidth - move,
                        x + (i + 1) * barWidth - margin,
                        y);
            }
            canvas.drawRect(barRect, paint);
        }

    }

    @Override
    protected int getStateCount() {
        // With six states, index 5 matches no column in the loop, so in that state all five
        // columns are drawn finished and bobbing.
        return 6;
    }

    @Override
    protected void prepareEnd() {
        currentIndex = 0;
        progress = 0;
    }

    @Override
    protected void prepareStart(ValueAnimator animator) {
        animDuration = ZLoadingBuilder.ceil(getAnimationDuration() * 0.4D);
        animator.setDuration(animDuration);
    }
}
