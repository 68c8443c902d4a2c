/*
 * Stand-in for TvFocusBorder's AbsFocusBorder (com.owen:tv-focusborder), written from the app's
 * calls (com/lorbetro/tv/yiqikantv/ui/base/BaseLoginLoadingActivity.java): a view laid over the
 * activity's content that scales the focused view and draws a border around it.
 */
package com.owen.focus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builder.build adds the border as a full-size child of the activity's content view; onFocus then
 * animates the previous view back to scale 1, scales the new one, and sets borderRect to the new
 * view's bounds in this view's coordinates, grown by the scale (width 200 at scaleX 1.1 gives dx =
 * 10 per side), for the subclass's drawBorder.
 */
public abstract class AbsFocusBorder extends View implements FocusBorder {

    private static final long SCALE_DURATION = 300;

    public enum Mode {
        /** The focused view is scaled; the border jumps to it without moving across. */
        ONLY_SCALE
    }

    protected final RectF borderRect = new RectF();
    protected float roundRadius;
    private View focusedView;
    private Mode animMode;

    protected AbsFocusBorder(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(false);
        setFocusable(false);
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
        if (!visible && focusedView != null) {
            focusedView.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_DURATION).start();
        }
    }

    @Override
    public void onFocus(View focusView, FocusBorder.Options options) {
        if (focusedView != null && focusedView != focusView) {
            focusedView.animate().scaleX(1f).scaleY(1f).setDuration(SCALE_DURATION).start();
        }
        focusedView = focusView;
        roundRadius = options.roundRadius;
        if (focusView == null) {
            borderRect.setEmpty();
            invalidate();
            return;
        }
        setVisible(true);
        focusView.animate().scaleX(options.scaleX).scaleY(options.scaleY).setDuration(SCALE_DURATION).start();
        int[] viewLocation = new int[2];
        int[] ownLocation = new int[2];
        focusView.getLocationInWindow(viewLocation);
        getLocationInWindow(ownLocation);
        float left = viewLocation[0] - ownLocation[0];
        float top = viewLocation[1] - ownLocation[1];
        float dx = focusView.getWidth() * (options.scaleX - 1f) / 2f;
        float dy = focusView.getHeight() * (options.scaleY - 1f) / 2f;
        borderRect.set(left - dx, top - dy, left + focusView.getWidth() + dx, top + focusView.getHeight() + dy);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!borderRect.isEmpty()) {
            drawBorder(canvas, borderRect);
        }
    }

    protected abstract void drawBorder(Canvas canvas, RectF rect);

    public abstract static class Builder {
        protected Mode animMode;

        public Builder animMode(Mode mode) {
            this.animMode = mode;
            return this;
        }

        protected abstract AbsFocusBorder create(Context context);

        /** Lays the border over the activity's content view. */
        public FocusBorder build(Activity activity) {
            AbsFocusBorder border = create(activity);
            border.animMode = animMode;
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(border, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return border;
        }
    }
}
