/*
 * ConstraintLayout that can take focus itself and, on gaining it, passes focus on to a descendant.
 * It logs each step of focus handling through PrettyLogger, tagged with the class's simple name.
 * An optional InBorderKeyListener gets the first say in focusSearch(int): if it reports the
 * direction handled, the search returns null and no next view is offered. Apart from
 * focusSearch(int) and onFocusChanged, the overrides only call the parent class and log.
 */
package com.jaltetor.tv.movie.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.PrettyLogger;

import java.util.ArrayList;

import app.dialog2.InBorderKeyListener;

public class TVConstraintLayout extends ConstraintLayout
    implements View.OnFocusChangeListener
{
    private InBorderKeyListener inBorderKeyListener;

    public TVConstraintLayout(Context paramContext) {
        this(paramContext, null);
    }

    public TVConstraintLayout(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public TVConstraintLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setupFocus(paramContext);
    }

    private void setupFocus(Context paramContext) {
        // Logs the values of the four direction constants, FOCUS_UP 33, FOCUS_DOWN 130, FOCUS_LEFT
        // 17 and FOCUS_RIGHT 66, so the numeric directions in later log lines can be read.
        logFocus(new Object[] { "init --- ", "↑", Integer.valueOf(33), "↓", Integer.valueOf(130), "←", Integer.valueOf(17), "→", Integer.valueOf(66) });

        // Focusable in both key and touch mode, so the layout itself can receive focus and hand it
        // on in onFocusChanged.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void addFocusables(ArrayList<View> views, int direction) {
        logFocus(new Object[] { "addFocusables", Integer.valueOf(views.size()), Integer.valueOf(direction) });
        super.addFocusables(views, direction);
    }

    public boolean dispatchUnhandledMove(View focused, int direction) {
        // The parent's result is returned unchanged. The log records whether the unhandled arrow
        // move was handled.
        boolean flag = super.dispatchUnhandledMove(focused, direction);
        logFocus(new Object[] { "dispatchUnhandledMove", Boolean.valueOf(flag), Integer.valueOf(direction) });
        return flag;
    }

    public android.view.View findFocus() {
        return super.findFocus();
    }

    public View focusSearch(View focused, int direction) {
        View v = super.focusSearch(focused, direction);
        logFocus(new Object[] { "focusSearch2", Integer.valueOf(direction) });
        return v;
    }

    public View focusSearch(int direction) {
        // A listener returning true for this direction makes the search return null. With no
        // listener, or on false, the normal search runs.
        if ((this.inBorderKeyListener != null) && (this.inBorderKeyListener.onInBorderKeyEvent(direction, this))) {
            return null;
        }
        return super.focusSearch(direction);
    }

    public void focusableViewAvailable(View paramView) {
        super.focusableViewAvailable(paramView);
        logFocus(new Object[] { "focusableViewAvailable", paramView.toString() });
    }

    protected void onFocusChanged(boolean paramBoolean, int direction, Rect paramRect) {
        super.onFocusChanged(paramBoolean, direction, paramRect);
        logFocus(new Object[] { "onFocusChanged", Boolean.valueOf(paramBoolean), Integer.valueOf(direction), paramRect });

        // On gaining focus, it immediately tries to pass focus to a child in the same direction
        // and ignores the result. On losing focus nothing extra happens.
        if (paramBoolean)
            onRequestFocusInDescendants(direction, paramRect);
    }

    /**
     * Only logs. It runs only if this layout is registered as some view's OnFocusChangeListener,
     * which this class does not do itself.
     */
    public void onFocusChange(View paramView, boolean paramBoolean) {
        logFocus(new Object[] { "onChildFocusChange", paramView.getTag(), Boolean.valueOf(paramBoolean) });
    }

    protected boolean onRequestFocusInDescendants(int paramInt, Rect paramRect) {
        boolean bool = super.onRequestFocusInDescendants(paramInt, paramRect);
        logFocus(new Object[] { "onRequestFocusInDescendants", Boolean.valueOf(bool), Integer.valueOf(paramInt), Integer.valueOf(paramInt), paramRect });
        return bool;
    }

    public void onWindowFocusChanged(boolean paramBoolean) {
        super.onWindowFocusChanged(paramBoolean);
    }

    public void setOnInBorderKeyEventListener(InBorderKeyListener paramInBorderKeyListener) {
        this.inBorderKeyListener = paramInBorderKeyListener;
    }

    private void logFocus(Object[] paramArrayOfObject) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), paramArrayOfObject);
    }
}
