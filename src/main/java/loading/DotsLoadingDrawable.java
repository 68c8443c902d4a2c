/*
 * Animates five dots in a row with a blob that creeps from dot to dot. Each cycle of three
 * animator repeats stretches the blob's leading side, then its middle, then its trailing side by
 * one step; the translation then advances and the point offsets reset. Going forward, the blob
 * starts on the left dot and hides each dot it settles on. After four moves it reverses, walking
 * back leftward and revealing each dot it reaches. stage, reversing and waveOffset carry this
 * state between onAnimationRepeat and computeUpdateValue.
 */
package loading;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.LinkedList;

public class DotsLoadingDrawable extends BaseLoadingDrawable {

    /**
     * The five row dots, kept separate from the inherited blob points; index 0 is the leftmost.
     */
    private final LinkedList<LoadingPoint> dots = new LinkedList<>();
    private Path wavePath;
    /**
     * Base stage duration in milliseconds; prepareStart replaces this default with a value derived
     * from the animation duration.
     */
    private long duration = 333;
    /**
     * Position 0–2 within the current three-repeat cycle; computeUpdateValue adds 3 when reversing
     * to pick the mirrored stage.
     */
    private int stage = 0;
    private boolean reversing = false;
    /**
     * Distance between neighbouring dots, and also how far the blob moves per cycle.
     */
    private float step;
    private float dotRadius;
    /**
     * How many steps the blob is translated right of the leftmost dot; onAnimationRepeat keeps it
     * between 0 and 3.
     */
    private int waveOffset = 0;

    @Override
    protected void initParams(Context context) {
        //5个点
        dotRadius = getAllSize() / 5f;
        // step must be set before initDots, which places the dots from it, and the blob is built
        // with the same radius as each dot. Example: an intrinsic width of 100 gives step 20 and
        // dots at centre −40, −20, 0, +20 and +40.
        step = getIntrinsicWidth() / 5f;
        wavePath = new Path();
        initPaint(5f);
        buildPoints(dotRadius);
        initDots();
    }

    /**
     * Dots are drawn as outlines. The style lives on the shared paint, not on the canvas, so
     * drawWave must set its own style.
     */
    private void drawDots(Canvas canvas) {
        canvas.save();
        paint.setStyle(Paint.Style.STROKE);
        //绘制点
        for (LoadingPoint point : dots) {
            point.draw(canvas, dotRadius, paint);
        }
        canvas.restore();
    }

    private void drawWave(Canvas canvas) {
        canvas.save();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // dots.size() / 2 is integer division (5 / 2 = 2). So waveOffset 0 moves the centre-built
        // blob to x − 2·step, the leftmost dot, and waveOffset 3 moves it to x + step.
        final float xOffset = -(dots.size() / 2) * step + (waveOffset * step);
        canvas.translate(xOffset, 0);
        super.drawPath(canvas, wavePath, paint);
        canvas.restore();
    }

    /**
     * The leftmost dot starts hidden because the blob begins on top of it.
     */
    private void initDots() {
        float x = getViewCenterX();
        float y = getViewCenterY();
        LoadingPoint p1 = new LoadingPoint(x - 2 * step, y);
        LoadingPoint p2 = new LoadingPoint(x - step, y);
        LoadingPoint p3 = new LoadingPoint(x, y);
        LoadingPoint p4 = new LoadingPoint(x + step, y);
        LoadingPoint p5 = new LoadingPoint(x + 2 * step, y);
        p1.setVisible(false);
        this.dots.add(p1);
        this.dots.add(p2);
        this.dots.add(p3);
        this.dots.add(p4);
        this.dots.add(p5);
    }

    @Override
    protected void prepareStart(ValueAnimator valueAnimator) {
        // Example: an animation duration of 1000 gives 300, and the three stages then get 300, 411
        // and 633.
        duration = com.zyao89.view.zloading.ZLoadingBuilder.ceil(getAnimationDuration() * 0.3f);
        valueAnimator.setDuration(duration);
    }

    @Override
    protected void computeUpdateValue(ValueAnimator valueAnimator, float fraction) {
        // offset grows from 0 to step over one animator run. Forward stages push points right by
        // it, and reverse stages use step − offset to pull them back from step to 0.
        final float offset = step * fraction;
        final int st = reversing ? stage + 3 : stage;
        switch (st) {
            // Forward stage 0: the right anchor and its two control points (indices 5–7) lead,
            // stretching the blob rightward with an accelerating motion.
            case 0: {
                valueAnimator.setDuration(duration);
                valueAnimator.setInterpolator(new AccelerateInterpolator());
                LoadingPoint point12 = points.get(5);
                point12.setOffsetX(offset);
                LoadingPoint point1 = points.get(6);
                point1.setOffsetX(offset);
                LoadingPoint point2 = points.get(7);
                point2.setOffsetX(offset);
                break;
            }
            // Stage 1: the lower and upper anchors with their control points (indices 2–4 and
            // 8–10) follow, decelerating.
            case 1: {
                valueAnimator.setDuration(duration + 111);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                LoadingPoint point3 = points.get(2);
                point3.setOffsetX(offset);
                LoadingPoint point4 = points.get(3);
                point4.setOffsetX(offset);
                LoadingPoint point5 = points.get(4);
                point5.setOffsetX(offset);
                LoadingPoint point9 = points.get(8);
                point9.setOffsetX(offset);
                LoadingPoint point10 = points.get(9);
                point10.setOffsetX(offset);
                LoadingPoint point11 = points.get(10);
                point11.setOffsetX(offset);
                break;
            }
            // Stage 2: the left anchor and its control points (indices 0, 1 and 11) catch up with
            // a bounce, so at its end all twelve points sit one step right.
            case 2: {
                valueAnimator.setDuration(duration + 333);
                valueAnimator.setInterpolator(new BounceInterpolator());
                LoadingPoint point12 = points.get(0);
                point12.setOffsetX(offset);
                LoadingPoint point1 = points.get(1);
                point1.setOffsetX(offset);
                LoadingPoint point2 = points.get(11);
                point2.setOffsetX(offset);
                break;
            }
            // Reverse stages mirror forward stages 2, 1 and 0: the left side leads back first,
            // starting from the offset of step that onAnimationRepeat set.
            case 3: {
                valueAnimator.setDuration(duration);
                valueAnimator.setInterpolator(new AccelerateInterpolator());
                LoadingPoint point12 = points.get(0);
                point12.setOffsetX(step - offset);
                LoadingPoint point1 = points.get(1);
                point1.setOffsetX(step - offset);
                LoadingPoint point2 = points.get(11);
                point2.setOffsetX(step - offset);
                break;
            }
            case 4: {
                valueAnimator.setDuration(duration + 111);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                LoadingPoint point12 = points.get(2);
                point12.setOffsetX(step - offset);
                LoadingPoint point1 = points.get(3);
                point1.setOffsetX(step - offset);
                LoadingPoint point2 = points.get(4);
                point2.setOffsetX(step - offset);
                LoadingPoint point3 = points.get(8);
                point3.setOffsetX(step - offset);
                LoadingPoint point4 = points.get(9);
                point4.setOffsetX(step - offset);
                LoadingPoint point5 = points.get(10);
                point5.setOffsetX(step - offset);
                break;
            }
            // The last reverse stage brings the right side back to 0, leaving every offset at 0.
            case 5: {
                valueAnimator.setDuration(duration + 333);
                valueAnimator.setInterpolator(new BounceInterpolator());
                LoadingPoint point12 = points.get(5);
                point12.setOffsetX(step - offset);
                LoadingPoint point1 = points.get(6);
                point1.setOffsetX(step - offset);
                LoadingPoint point2 = points.get(7);
                point2.setOffsetX(step - offset);
                break;
            }
        }
    }

    @Override
    protected void prepareEnd() {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDots(canvas);
        drawWave(canvas);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Called after each animator run; every third run, when stage passes 2, completes a cycle
        // and moves waveOffset by one.
        ++stage;
        if (stage > 2) {
            stage = 0;
            if (reversing) {
                waveOffset--;
            } else {
                waveOffset++;
            }
            // Reaching 4 means the blob is past the last forward move: switch to reverse, clamp to
            // 3 and show only the last dot.
            if (waveOffset >= 4) {
                reversing = true;
                waveOffset = 3;
                for (int index = 0; index < dots.size(); index++) {
                    LoadingPoint point = dots.get(index);
                    if (index == dots.size() - 1) {
                        point.setVisible(true);
                    } else {
                        point.setVisible(false);
                    }
                }
            } else if (waveOffset < 0) {
                // Dropping below 0 means the blob has returned to the leftmost dot: resume forward
                // from 0 with every dot except the first visible.
                reversing = false;
                waveOffset = 0;
                for (int index = 0; index < dots.size(); index++) {
                    LoadingPoint point = dots.get(index);
                    if (index == 0) {
                        point.setVisible(false);
                    } else {
                        point.setVisible(true);
                    }
                }
            }
            // Re-baselines the points so the shape doesn't jump when the translation changes.
            // Reverse sets every offset to step, because its stages pull them back to 0, and
            // forward clears them. Example going forward from waveOffset 1 to 2: offsets of step
            // at translation 1 equal offsets of 0 at translation 2.
            if (reversing) {
                for (LoadingPoint point : points) {
                    point.setOffsetX(step);
                }
                // In reverse the blob now rests on dot waveOffset + 1, which is revealed.
                LoadingPoint invisibleDot = dots.get(waveOffset + 1);
                invisibleDot.setVisible(true);
            } else {
                for (LoadingPoint point : points) {
                    point.setOffsetX(0);
                }
                // Going forward, the dot the blob now covers is hidden; earlier dots stay hidden
                // until the reverse pass reveals them.
                LoadingPoint invisibleDot = dots.get(waveOffset);
                invisibleDot.setVisible(false);
            }
        }
    }
}
