/*
 * A ConstraintLayout that logs each focus callback it overrides and steers directional focus
 * search. focusSearch(View, int) first gets the framework's candidate, then uses
 * containsDescendant to test whether that candidate lies inside this layout. When resumeChildFocus
 * is on and the candidate is outside, it records the view losing focus. It then refuses exits in
 * directions listed in childFocusDirections and swaps in any view registered in nextFocusViews for
 * that direction. The other overrides delegate to super and only log around the call; all
 * constructors chain to the three-argument one, which runs init.
 */
package com.draveria.widget.constraintlayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.PrettyLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 父容器焦点消费管理器
 */
@Deprecated
public class TVConstraintLayout2 extends ConstraintLayout implements View.OnFocusChangeListener {

    /**
     * Written only by focusSearch, only when resumeChildFocus is true and the search result lies
     * outside this layout, so it holds the last view that had focus when focus left.
     */
    private View lastFocusedChildView;
    private OnFocusLeaveListener focusLeaveListener;
    private boolean focusEnabled = true;
    // Hash codes of views already found to be descendants of this layout
    private Set<Integer> viewHashCodes = new HashSet<>();

    /**
     * Keyed by focus direction constant such as View.FOCUS_DOWN; a view stored here replaces any
     * non-null result focusSearch finds in that direction.
     */
    private HashMap<Integer, View> nextFocusViews = new HashMap<>();
    /**
     * Directions in which focusSearch returns null rather than a view outside this layout.
     */
    private HashSet<Integer> childFocusDirections = new HashSet<>();

    private boolean resumeChildFocus = false;

    public TVConstraintLayout2(Context context) {
        this(context, null);
    }

    /**
     * The log tag is the class's simple name plus " id = " and the id's entry name or number, so
     * several instances can be told apart in the output.
     */
    private void log(Object... objects) {
        StringBuilder logStr = new StringBuilder(" id = ");
        // Looking up an entry name for NO_ID would throw.
        if (getId() != View.NO_ID) {
            // Ids that are not in the resources, such as ids generated at runtime, are shown as numbers.
            try {
                logStr.append(getResources().getResourceEntryName(getId()));
            } catch (Resources.NotFoundException e) {
                logStr.append(getId());
            }
        }
        PrettyLogger.prettyLog(this.getClass().getSimpleName() + logStr, objects);
    }

    /**
     * Makes the layout itself a focus target, in touch mode too, before any child can take focus.
     */
    private void init(Context context) {
        log("init --- ", getChildCount());
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The constructor runs before the inflater adds children, so the count logged above is
        // taken first; this posted log runs later on the UI thread and shows the count then.
        post(new Runnable() {
            @Override
            public void run() {
                log("init post --- ", getChildCount());
            }
        });
    }

    /**
     * Walks direct children and recurses only into nested TVConstraintLayout2 instances, caching
     * positive answers. For a view two levels down inside a nested instance, the inner call finds
     * and caches it, then this level caches it too. Other ViewGroups are not searched, so views
     * inside them return false.
     */
    public boolean containsDescendant(View view) {
        if (view == null) {
            return false;
        }
        if (viewHashCodes.contains(view.hashCode())) {
            return true;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Views are matched by hashCode, not by reference.
            if (view.hashCode() == child.hashCode()) {
                viewHashCodes.add(view.hashCode());
                return true;
            }

            if (child instanceof TVConstraintLayout2) {
                if (((TVConstraintLayout2) child).containsDescendant(view)) {
                    viewHashCodes.add(view.hashCode());
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        log("addFocusables", views.size(), direction);
        super.addFocusables(views, direction);
    }

    @Override
    public boolean dispatchUnhandledMove(View view, int direction) {
        // Calls super first so the log can show whether the move was handled.
        boolean res = super.dispatchUnhandledMove(view, direction);
        log("dispatchUnhandledMove", res, direction, view.getTag());
        return res;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        log("focusSearch before super", direction, "focused" + focused.getTag());
        // Super forwards the search to the parent, so next may be any view in the window, inside
        // this layout or not.
        View next = super.focusSearch(focused, direction);
        log("focusSearch", direction, next != null ? ("next = " + next.getTag()) : "focusSearch = null");
        if (next != null) {
            boolean inCurrentChild = containsDescendant(next);
            if (!inCurrentChild) {
                // Recorded before the direction check below, so the last focused view is kept even
                // when this search is then blocked.
                if (resumeChildFocus) {
                    lastFocusedChildView = focused;
                }
            }
            // Focus may not leave this layout in the registered directions
            if (childFocusDirections.contains(direction)) {
                log("focusSearch", "inCurrentChild" + inCurrentChild);
                if (!inCurrentChild) {
                    return null;
                }
            }
            // Checked for any direction, including directions where the candidate stays inside
            // this layout.
            View view = nextFocusViews.get(direction);
            log("focusSearch", "inHaveNextView", view == null);
            if (view != null) {
                return view;
            }
        }
        // Reached with null when the framework found nothing; the overrides above are skipped in
        // that case.
        return next;
    }

    @Override
    public View focusSearch(int direction) {
        log("focusSearch only direction before super", direction);
        View next = super.focusSearch(direction);
        log("focusSearch only direction", direction, next != null ? ("next = " + next.getTag()) : "focusSearch = null");
        return next;
    }

    @Override
    public View findFocus() {
        View view = super.findFocus();
        return view;
    }

    @Override
    public void focusableViewAvailable(View v) {
        log("focusableViewAvailable", v.getTag());
        super.focusableViewAvailable(v);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log("onAttachedToWindow --- ", getChildCount());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        log("onDetachedFromWindow --- ", getChildCount());
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        log("onFocusChanged", gainFocus, direction, previouslyFocusedRect, "getChildCount() = " + getChildCount());
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        boolean res = super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        log("onRequestFocusInDescendants", res, direction, direction, previouslyFocusedRect);
        return res;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged", hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    public View getLastFocusedChildView() {
        return lastFocusedChildView;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        log("requestChildFocus 1", "child " + child.getTag(), "focused " + focused.getTag());
        if (lastFocusedChildView != null) {
            log("requestChildFocus 1 lastFocusedChildView", "lastFocusedChildView " + lastFocusedChildView.getTag());
        }
        super.requestChildFocus(child, focused);
        log("requestChildFocus 2", "child " + child.getTag(), "focused " + focused.getTag());
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        log("requestChildRectangleOnScreen 1", "child " + child.getTag(), "immediate " + immediate);
        boolean res = super.requestChildRectangleOnScreen(child, rectangle, immediate);
        log("requestChildRectangleOnScreen 2", "child " + child.getTag(), "immediate " + immediate, res);
        return res;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        log("requestFocus 1", direction);
        boolean res = super.requestFocus(direction, previouslyFocusedRect);
        log("requestFocus 1", direction, res);
        return res;
    }

    public void setmOnFocusLeaveListener(OnFocusLeaveListener focusLeaveListener) {
        this.focusLeaveListener = focusLeaveListener;
    }

    /**
     * Only logs the view's tag and its new focus state; focus is not changed here.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        log("onChildFocusChange", v.getTag(), hasFocus);
    }

    public interface OnFocusLeaveListener {

    }

    public TVConstraintLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once per instance.
     */
    public TVConstraintLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * When true, focusSearch starts recording in lastFocusedChildView the view that had focus as
     * focus leaves this layout.
     */
    public void setOnResumeChildFocus(boolean resumeChildFocus) {
        this.resumeChildFocus = resumeChildFocus;
    }
}
