/*
 * LinearLayout whose focusSearch(int) first offers the direction to an optional
 * InBorderKeyListener. If the listener reports it handled, the method returns null; otherwise the
 * normal search runs. Both focusSearch overloads log the direction through PrettyLogger.
 */
package com.jaltetor.tv.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.util.PrettyLogger;

import app.dialog2.InBorderKeyListener;

public class TVLinearLayout extends LinearLayout {
    private InBorderKeyListener inBorderKeyListener;

    public TVLinearLayout(Context paramContext) {
        this(paramContext, null);
    }

    public TVLinearLayout(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public TVLinearLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initAttrs(paramContext, paramAttributeSet);
    }

    private void initAttrs(Context paramContext, AttributeSet paramAttributeSet) {
    }

    /**
     * Used when a child asks this parent for the next view. It only logs and never consults the
     * border listener.
     */
    public View focusSearch(View focused, int direction) {
        logFocus(new Object[] { "oooo focusSearch2 ", Integer.valueOf(direction) });
        return super.focusSearch(focused, direction);
    }

    public View focusSearch(int paramInt) {
        logFocus(new Object[] { "oooo focusSearch ", Integer.valueOf(paramInt) });
        // With no listener set, behaviour matches a plain LinearLayout apart from the logging.
        if ((this.inBorderKeyListener != null) && (this.inBorderKeyListener.onInBorderKeyEvent(paramInt, this))) {
            return null;
        }
        return super.focusSearch(paramInt);
    }

    public void setOnInBorderKeyEventListener(InBorderKeyListener paramInBorderKeyListener) {
        this.inBorderKeyListener = paramInBorderKeyListener;
    }

    private void logFocus(Object[] paramArrayOfObject) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), paramArrayOfObject);
    }
}
