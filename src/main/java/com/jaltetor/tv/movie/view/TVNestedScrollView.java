/*
 * NestedScrollView that takes over arrow-key scrolling when the focused view's direct parent is a
 * TvRecyclerView. It asks that recycler for the next view in the key direction, scrolls this view
 * just far enough to show it, and moves focus there. If the focused view sits elsewhere, or the
 * recycler finds nothing, the normal NestedScrollView arrow scrolling runs. focusSearch(int) lets
 * an optional InBorderKeyListener claim a direction first, and then returns null. drawingRect is
 * one Rect reused on every such key press.
 */
package com.jaltetor.tv.movie.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.util.PrettyLogger;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

import app.dialog2.InBorderKeyListener;

public class TVNestedScrollView extends NestedScrollView
{
    private InBorderKeyListener inBorderKeyListener;
    private Rect drawingRect;

    public TVNestedScrollView(Context paramContext) {
        this(paramContext, null);
    }

    public TVNestedScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public TVNestedScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.drawingRect = new Rect();
        initAttrs(paramContext, paramAttributeSet);
    }

    private void initAttrs(Context paramContext, AttributeSet paramAttributeSet) {
    }

    // Moves focus inside a TvRecyclerView child and scrolls the new focus into view
    @Override
    public boolean arrowScroll(int paramInt) {
        View localView = findFocus();
        // When the scroll view itself holds focus there is no child to move from, so the custom
        // path is skipped.
        if (localView == this)
            localView = null;

        // Only the direct parent is checked. A focused view nested deeper inside a recycler item
        // falls through to the default arrow scrolling.
        if ((localView != null) && (localView.getParent() != null) && (localView.getParent() instanceof TvRecyclerView)) {
            View nextFocus = ((TvRecyclerView) localView.getParent()).focusSearch(localView, paramInt);
            if (nextFocus != null) {
                // getDrawingRect fills the rect in the target's own coordinates; it is moved into
                // this view's before the delta is computed. A delta of 0 skips the scroll.
                nextFocus.getDrawingRect(this.drawingRect);
                offsetDescendantRectToMyCoords(nextFocus, this.drawingRect);
                int delta = computeScrollDeltaToGetChildRectOnScreen(this.drawingRect);
                logEvent(new Object[] { "scrollDelta", Integer.valueOf(delta), this.drawingRect });
                if (delta != 0)
                    smoothScrollBy(0, delta);

                // Focus is requested after the smooth scroll has started. Returning true keeps the
                // parent's arrow scrolling from also running for this key.
                nextFocus.requestFocus(paramInt);
                return true;
            }
        }
        return super.arrowScroll(paramInt);
    }

    public View focusSearch(View paramView, int paramInt) {
        logEvent(new Object[] { "oooo focusSearch2 ", Integer.valueOf(paramInt) });
        return super.focusSearch(paramView, paramInt);
    }

    public View focusSearch(int paramInt) {
        logEvent(new Object[] { "oooo focusSearch ", Integer.valueOf(paramInt) });
        // A listener returning true makes this return null; otherwise the normal search runs.
        if ((this.inBorderKeyListener != null) && (this.inBorderKeyListener.onInBorderKeyEvent(paramInt, this))) {
            return null;
        }
        return super.focusSearch(paramInt);
    }



    protected void onFocusChanged(boolean paramBoolean, int paramInt, Rect paramRect) {
        super.onFocusChanged(paramBoolean, paramInt, paramRect);
        logEvent(new Object[] { "onFocusChanged gainFocus", Boolean.valueOf(paramBoolean), Integer.valueOf(paramInt) });
    }

    public void setOnInBorderKeyEventListener(InBorderKeyListener paramInBorderKeyListener) {
        this.inBorderKeyListener = paramInBorderKeyListener;
    }

    private void logEvent(Object[] paramArrayOfObject) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), paramArrayOfObject);
    }
}
