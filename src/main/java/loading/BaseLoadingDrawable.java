/*
 * Base for loading animations that draw a deformable round blob. buildPoints lays out twelve
 * points around the view centre, and drawPath joins them with four cubic Bézier segments, so
 * moving points through their offsets reshapes the blob. initPaint creates the shared paint that
 * the alpha and colour-filter overrides write to, so it must run before those. LoadingPoint can
 * also draw itself as a circle and be hidden, which lets subclasses reuse it for separate dots.
 */
package loading;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.LinkedList;

abstract class BaseLoadingDrawable extends com.zyao89.view.zloading.ZLoadingBuilder {

    /**
     * buildPoints appends the blob points here; drawPath reads indices 0 to 11, so buildPoints
     * must have run first.
     */
    protected final LinkedList<LoadingPoint> points = new LinkedList<>();
    protected Paint paint;

    /**
     * With FILL_AND_STROKE the stroke is centred on the path, so shapes grow by lineWidth/2 on
     * each side; round caps and joins keep the blob's edge smooth.
     */
    protected void initPaint(float lineWidth) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(Color.BLACK);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * 生成圆形
     *
     * @param circleRadius 圆形半径
     */
    protected final void buildPoints(float circleRadius) {
        // cp sets how far each control point sits from its anchor along the tangent, as a fraction
        // of the radius.
        final float cp = 0.551915024494f;
        // The anchors are at indices 0, 3, 6 and 9: left of, below, right of and above the centre,
        // since screen y grows downward. The two points between each pair of anchors are control
        // points. Example: centre (50, 50) and radius 10 give anchors (40,50), (50,60), (60,50)
        // and (50,40).
        float mj = getViewCenterX();
        float mk = getViewCenterY();
        float c1x = mj - circleRadius;
        float c1y = mk;
        LoadingPoint point1 = new LoadingPoint(c1x, c1y);
        points.add(point1);

        float c2x = c1x;
        float c2y = c1y + (cp * circleRadius);
        LoadingPoint point2 = new LoadingPoint(c2x, c2y);
        points.add(point2);

        // Written relative to c1x: c1x + (1 − cp)·r equals centreX − cp·r, the mirror of point5.
        // With r = 10 that is about 44.48 for centre 50.
        float c3x = c1x + ((1 - cp) * circleRadius);
        float c3y = c1y + circleRadius;
        LoadingPoint point3 = new LoadingPoint(c3x, c3y);
        points.add(point3);

        float c4x = c1x + circleRadius;
        float c4y = c1y + circleRadius;
        LoadingPoint point4 = new LoadingPoint(c4x, c4y);
        points.add(point4);

        float c5x = c1x + (2 * circleRadius - ((1 - cp) * circleRadius));
        float c5y = c1y + circleRadius;
        LoadingPoint point5 = new LoadingPoint(c5x, c5y);
        points.add(point5);

        float c6x = c1x + (2 * circleRadius);
        float c6y = c1y + cp * circleRadius;
        LoadingPoint point6 = new LoadingPoint(c6x, c6y);
        points.add(point6);

        float c7x = c1x + (2 * circleRadius);
        float c7y = c1y;
        LoadingPoint point7 = new LoadingPoint(c7x, c7y);
        points.add(point7);

        float c8x = c1x + (2 * circleRadius);
        float c8y = c1y - (cp * circleRadius);
        LoadingPoint point8 = new LoadingPoint(c8x, c8y);
        points.add(point8);

        float c9x = c1x + (circleRadius + (cp * circleRadius));
        float c9y = c1y - circleRadius;
        LoadingPoint point9 = new LoadingPoint(c9x, c9y);
        points.add(point9);

        float c10x = c1x + circleRadius;
        float c10y = c1y - circleRadius;
        LoadingPoint point10 = new LoadingPoint(c10x, c10y);
        points.add(point10);

        float c11x = c1x + (1 - cp) * circleRadius;
        float c11y = c1y - circleRadius;
        LoadingPoint point11 = new LoadingPoint(c11x, c11y);
        points.add(point11);

        float c12x = c1x;
        float c12y = c1y - (cp * circleRadius);
        LoadingPoint point12 = new LoadingPoint(c12x, c12y);
        points.add(point12);
    }

    /**
     * Segments run from anchor 0 to 3, 6, 9 and back to 0, each through the two control points
     * between them, so the path closes without closePath. getX and getY include the current
     * offsets, and path.reset lets one Path be reused every frame.
     */
    protected final void drawPath(Canvas canvas, Path path, Paint paint) {
        path.reset();
        path.moveTo(points.get(0).getX(), points.get(0).getY());
        path.cubicTo(points.get(1).getX(), points.get(1).getY(),
                points.get(2).getX(), points.get(2).getY(),
                points.get(3).getX(), points.get(3).getY());
        path.cubicTo(points.get(4).getX(), points.get(4).getY(),
                points.get(5).getX(), points.get(5).getY(),
                points.get(6).getX(), points.get(6).getY());
        path.cubicTo(points.get(7).getX(), points.get(7).getY(),
                points.get(8).getX(), points.get(8).getY(),
                points.get(9).getX(), points.get(9).getY());
        path.cubicTo(points.get(10).getX(), points.get(10).getY(),
                points.get(11).getX(), points.get(11).getY(),
                points.get(0).getX(), points.get(0).getY());
        canvas.drawPath(path, paint);
    }

    @Override
    protected void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    protected void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * A movable point whose position is a fixed base plus an offset the animation sets, so
     * clearing the offsets returns it exactly to its base.
     */
    static class LoadingPoint {

        private final float baseX;
        private final float baseY;

        private float offsetX = 0f;
        private float offsetY = 0f;

        private boolean visible = true;

        LoadingPoint(float baseX, float baseY) {
            this.baseX = baseX;
            this.baseY = baseY;
        }

        /**
         * Hidden points skip drawing here but still feed drawPath, which ignores the visible flag.
         */
        void draw(Canvas canvas, float radius, Paint p) {
            if (visible) {
                canvas.drawCircle(getX(), getY(), radius, p);
            }
        }

        float getX() {
            return baseX + offsetX;
        }

        float getY() {
            return baseY + offsetY;
        }

        void setOffsetX(float offsetX) {
            this.offsetX = offsetX;
        }

        void setOffsetY(float offsetY) {
            this.offsetY = offsetY;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
