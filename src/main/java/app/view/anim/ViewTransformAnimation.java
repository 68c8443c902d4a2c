/*
 * Applies alpha, rotation, scale, pivot and translation to a View through a zero-length,
 * fill-after Animation attached to that view. getInstance keeps one instance per view in a
 * WeakHashMap and makes it the view's current animation. Each transform setter snapshots the old
 * bounds, changes its field, and then invalidates the parent over the union of the old and new
 * bounds. applyTransformation rebuilds the matrix from the stored fields whenever the framework
 * asks for the transformation.
 */
package app.view.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

    /**
     * Build.VERSION.SDK is a string, so Integer.valueOf parses it before comparing it with 11.
     */
    public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK) < 11;

    /**
     * Keys are held weakly. The value holds its view only through a WeakReference, so the cache
     * never keeps a view alive.
     */
    private static final WeakHashMap<View, ViewTransformAnimation> animatorCache =
            new WeakHashMap<View, ViewTransformAnimation>();

    private final WeakReference<View> viewRef;
    private final Camera camera = new Camera();

    private float alpha = 1;
    private float pivotX;
    private float pivotY;
    private float rotationZ;
    private float rotationX;
    private float rotationY;
    private float scaleX = 1;
    private float scaleY = 1;
    private float translationX;
    private float translationY;
    /**
     * Until a pivot setter runs, buildMatrix uses the view's centre rather than pivotX/pivotY.
     */
    private boolean pivotSet;
    /**
     * Transformed bounds in parent coordinates, captured just before the latest change; they are
     * unioned with the new bounds to decide what to redraw.
     */
    private final RectF bounds = new RectF();
    private final RectF tempRect = new RectF();
    private final Matrix transformMatrix = new Matrix();

    /**
     * Zero duration and fill-after keep the transformation applied after the animation ends.
     * setAnimation attaches this instance, which getInstance later checks with getAnimation.
     */
    private ViewTransformAnimation(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    /**
     * Composes rotation about the pivot, then scale, then translation. Rotation goes through
     * Camera with Z negated, wrapped in pre/post translations so it turns around (centerX,
     * centerY). When there is no rotation, the matrix is only post-concatenated, so callers must
     * pass a cleared matrix.
     */
    private void buildMatrix(Matrix m, View view) {
        final float w = view.getWidth();
        final float h = view.getHeight();

        final float centerX = pivotSet ? pivotX : w / 2f;
        final float centerY = pivotSet ? pivotY : h / 2f;

        final float rX = rotationX;
        final float rY = rotationY;
        final float rZ = rotationZ;
        if (rX != 0 || rY != 0 || rZ != 0) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rX);
            camera.rotateY(rY);
            camera.rotateZ(-rZ);
            camera.getMatrix(m);
            camera.restore();
            m.preTranslate(-centerX, -centerY);
            m.postTranslate(centerX, centerY);
        }
        final float sX = scaleX;
        final float sY = scaleY;
        if (sX != 1f || sY != 1f) {
            m.postScale(sX, sY);
            // postScale scales about the origin; this shift moves the pivot back into place. With
            // w=100, centerX=50 and sX=1.2, the shift is -(0.5)*(20) = -10, so point 50 maps to
            // 60-10 = 50.
            m.postTranslate(-(centerX / w) * (sX * w - w), -(centerY / h) * (sY * h - h));
        }
        m.postTranslate(translationX, translationY);
    }

    /**
     * The cached instance is reused only while it is still the view's current animation. If
     * anything replaced it, a fresh instance with default fields is created and attached.
     */
    public static ViewTransformAnimation getInstance(final View view) {
        ViewTransformAnimation va = animatorCache.get(view);
        if (va == null || va != view.getAnimation()) {
            va = new ViewTransformAnimation(view);
            animatorCache.put(view, va);
        }
        return va;
    }

    /**
     * Maps the view's (0,0,w,h) rect through the current matrix, offsets it by left/top into
     * parent coordinates, then swaps any inverted edges so left <= right and top <= bottom.
     */
    private void calculateBounds(RectF outRect, View view) {
        final float w = view.getWidth();
        final float h = view.getHeight();
        outRect.set(0, 0, w, h);
        final Matrix m = transformMatrix;
        // Reset is required because buildMatrix does not clear the matrix unless a rotation
        // overwrites it.
        m.reset();
        buildMatrix(m, view);
        m.mapRect(outRect);
        outRect.offset(view.getLeft(), view.getTop());
        if (outRect.right < outRect.left) {
            final float f = outRect.right;
            outRect.right = outRect.left;
            outRect.left = f;
        }
        if (outRect.bottom < outRect.top) {
            final float f = outRect.top;
            outRect.top = outRect.bottom;
            outRect.bottom = f;
        }
    }

    /**
     * Does nothing once the view is collected or has no parent. Otherwise it rounds the union
     * outward with floor/ceil, so partly covered pixels are redrawn too.
     */
    private void invalidateBounds() {
        final View view = viewRef.get();
        if (view == null || view.getParent() == null) {
            return;
        }
        final RectF tmp = tempRect;
        calculateBounds(tmp, view);
        tmp.union(bounds);
        final View parent = (View) view.getParent();
        parent.invalidate((int) Math.floor(tmp.left), (int) Math.floor(tmp.top),
                (int) Math.ceil(tmp.right), (int) Math.ceil(tmp.bottom));
    }

    /**
     * Called before a field changes, so bounds holds the area the view covered under the old
     * transform.
     */
    private void updateBounds() {
        final View view = viewRef.get();
        if (view == null) {
            return;
        }
        final RectF bounds = this.bounds;
        calculateBounds(bounds, view);
    }

    public void setScrollX(final int px) {
        final View view = viewRef.get();
        if (view != null) view.scrollTo(px, view.getScrollY());
    }

    public void setScrollY(final int px) {
        final View view = viewRef.get();
        if (view != null) view.scrollTo(view.getScrollX(), px);
    }

    /**
     * Every transform setter follows the same order: updateBounds, assign, invalidateBounds.
     * Assigning first would snapshot the new bounds and leave the old area undrawn. Equal values
     * return early.
     */
    public void setTranslationX(float px) {
        if (translationX != px) {
            updateBounds();
            translationX = px;
            invalidateBounds();
        }
    }

    public void setTranslationY(final float py) {
        if (translationY != py) {
            updateBounds();
            translationY = py;
            invalidateBounds();
        }
    }

    /**
     * An absolute x becomes a translation relative to the view's left: left 40 and px 100 give
     * translationX 60.
     */
    public void setX(final float px) {
        final View view = viewRef.get();
        if (view != null) setTranslationX(px - view.getLeft());
    }

    public void setY(final float py) {
        final View view = viewRef.get();
        if (view != null) setTranslationY(py - view.getTop());
    }

    /**
     * interpolatedTime is ignored; each call applies the stored alpha and builds the matrix into
     * t's matrix.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, final Transformation t) {
        final View view = viewRef.get();
        if (view == null) {
            return;
        }
        t.setAlpha(alpha);
        buildMatrix(t.getMatrix(), view);
    }

    /**
     * Returns 0 once the view has been collected.
     */
    public int getScrollX() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getScrollX();
    }

    public int getScrollY() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getScrollY();
    }

    /**
     * Left plus translation, the inverse of setX; 0 once the view has been collected.
     */
    public float getX() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getLeft() + translationX;
    }

    public float getY() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getTop() + translationY;
    }

    /**
     * Alpha doesn't move the bounds, so only the view itself is invalidated.
     */
    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            final View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * The first call always applies because pivotSet starts false. It also switches buildMatrix
     * from the centre to pivotX/pivotY, so pivotY then counts as well and is 0 unless it has been
     * set.
     */
    public void setPivotX(float pivotX) {
        if (!pivotSet || this.pivotX != pivotX) {
            updateBounds();
            pivotSet = true;
            this.pivotX = pivotX;
            invalidateBounds();
        }
    }

    public void setPivotY(float pivotY) {
        if (!pivotSet || this.pivotY != pivotY) {
            updateBounds();
            pivotSet = true;
            this.pivotY = pivotY;
            invalidateBounds();
        }
    }

    public void setRotationZ(float degrees) {
        if (this.rotationZ != degrees) {
            updateBounds();
            this.rotationZ = degrees;
            invalidateBounds();
        }
    }

    public void setRotationX(float degrees) {
        if (this.rotationX != degrees) {
            updateBounds();
            this.rotationX = degrees;
            invalidateBounds();
        }
    }

    public void setRotationY(float degrees) {
        if (this.rotationY != degrees) {
            updateBounds();
            this.rotationY = degrees;
            invalidateBounds();
        }
    }

    public void setScaleX(float scale) {
        if (this.scaleX != scale) {
            updateBounds();
            this.scaleX = scale;
            invalidateBounds();
        }
    }

    public void setScaleY(float scale) {
        if (this.scaleY != scale) {
            updateBounds();
            this.scaleY = scale;
            invalidateBounds();
        }
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Returns the stored field even while pivotSet is false and buildMatrix is using the centre.
     */
    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }
}
