/*
 * A ConstraintLayout that acts as a TV focus group: it remembers which descendant last held focus
 * and, when focus comes in from outside, moves it back to that descendant. A global focus
 * listener, active only while attached, compares the current hasFocus() with the value from the
 * previous change to tell an entry apart from a move inside the group. focusSearch first looks for
 * a target inside the group with FocusFinder; only when none exists does it apply the intercepted
 * directions and the per-direction custom targets, or hand a blocked move to FocusHelper. The
 * other overrides call super and log.
 */
package com.draveria.widget.constraintlayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.PrettyLogger;

import focus.FocusHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Focus Group
 */
public class TVConstraintLayoutGroup2 extends ConstraintLayout implements View.OnFocusChangeListener {
    /**
     * The focused view recorded inside the group; it is newFocus, so it may be a nested descendant
     * rather than a direct child, and it is kept when focus leaves so it can be restored later.
     */
    private View lastFocusedChild;
    /**
     * True only during the one callback in which focus moves from outside to inside; it is reset
     * at the end of every callback.
     */
    private boolean focusFromLeaveToEnter = false;
    /**
     * hasFocus() as seen at the previous global focus change; it starts false, so the first change
     * that lands inside the group counts as an entry.
     */
    private boolean lastHasFocus = false;
    /**
     * Fires for every focus change in the window, not just in this group, so each callback must
     * work out the group's own state from hasFocus().
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener globalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            boolean hasFocus = hasFocus();
            /**
             * hasFocus && !isLastHasFocus  从组外进入组
             * !hasFocus && isLastHasFocus 从组离开到组外
             * */
            log("onGlobalFocusChanged", "hasFocus = " + hasFocus,
                    "lastFocusedChildView = " + describeView(lastFocusedChild),
                    "isLastHasFocus = " + lastHasFocus,
                    "isFocusFromLeaveToEnter = " + focusFromLeaveToEnter,
                    "oldFocus" + describeView(oldFocus),
                    "newFocus" + describeView(newFocus));
            // Entry means false before and true now, e.g. focus moving from a view outside to a
            // child B of this group.
            if (!lastHasFocus&&hasFocus){
                focusFromLeaveToEnter=true;
            }
            if (focusFromLeaveToEnter) {
                log("onGlobalFocusChanged", "focusEnter = " + hasFocus,
                        "lastFocusedChildView = " + describeView(lastFocusedChild),
                        "isLastHasFocus = " + lastHasFocus,
                        "isFocusFromLeaveToEnter = " + focusFromLeaveToEnter,
                        "oldFocus" + describeView(oldFocus),
                        "newFocus" + describeView(newFocus));


                handleFocusEnter(oldFocus, newFocus);
            } else if (hasFocus) {
                log("onGlobalFocusChanged", "set lastFocusedChildView = " + hasFocus,
                        "lastFocusedChildView = " + describeView(lastFocusedChild),
                        "isLastHasFocus = " + lastHasFocus,
                        "isFocusFromLeaveToEnter = " + focusFromLeaveToEnter,
                        "oldFocus" + describeView(oldFocus),
                        "newFocus" + describeView(newFocus));
                lastFocusedChild = newFocus;

            }
            // Both fields must be updated after handling, or the next change would be compared
            // against stale state.
            lastHasFocus = hasFocus;
            focusFromLeaveToEnter = false;

        }
    };
    private Set<Integer> childIds = new HashSet<>();
    /**
     * Maps a focus direction to the view that focusSearch returns when nothing inside the group
     * lies in that direction and the move is not intercepted; one view per direction.
     */
    private HashMap<Integer, View> customNextViews = new HashMap<>();
    /**
     * Directions in which focus may not leave the group; they are consulted only when FocusFinder
     * finds no target inside the group.
     */
    private HashSet<Integer> interceptedDirections = new HashSet<>();
    /**
     * When false, an entry neither restores nor records a view, so lastFocusedChild changes only
     * through moves inside the group.
     */
    private boolean resumeChildFocus = true;

    private void handleFocusEnter(View oldFocus, View newFocus) {
        //如果一进入就有焦点，并且设置子类获取焦点上次搜焦过的View
        if (resumeChildFocus) {
            // If no view is recorded yet (first entry), or focus already landed on the recorded
            // view, the landing view is recorded instead. The requestFocus below fires the global
            // listener again before lastHasFocus is updated, so that nested call is also handled
            // as an entry; because newFocus then equals lastFocusedChild, it takes the else
            // branch.
            if (lastFocusedChild != null && newFocus != null && lastFocusedChild != newFocus) {
                //尝试回到上次子类失去焦点的view
                lastFocusedChild.requestFocus();
                log("onGlobalFocusChanged", "focusEnter",
                        "lastFocusedChildView = " + describeView(lastFocusedChild),
                        "oldFocus" + describeView(oldFocus),
                        "newFocus" + describeView(newFocus));
            } else {
                lastFocusedChild = newFocus;
            }
        }
    }

    public TVConstraintLayoutGroup2(Context context) {
        this(context, null);

    }


    /**
     * Builds the short view label used in every log line: null, NO_ID, the resource entry name, or
     * the raw id.
     */
    private String describeView(View view) {
        if (view == null) return "view = null";
        if (view.getId() == View.NO_ID) return "view = NO_ID";
        // Ids that are not in the resources, such as ids generated at runtime, are shown as numbers.
        try {
            return " id = " + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return " id = " + view.getId();
        }
    }

    public TVConstraintLayoutGroup2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        log("init --- ", getChildCount());
        // Lets children draw outside the group's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);

    }

    /**
     * The other two constructors chain into this one, so initView runs once whichever constructor
     * is used.
     */
    public TVConstraintLayoutGroup2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * 通知焦点发生变化
     *
     * @param hasFocus
     */
    private void notifyFocusChange(boolean hasFocus) {
        // Reports a focus change for the group itself to its own OnFocusChangeListener, passing
        // this as the view; focusSearch calls it with false before the framework moves focus out.
        if (getOnFocusChangeListener() == null) return;
        getOnFocusChangeListener().onFocusChange(this, hasFocus);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        log("addFocusables", views.size(), direction);
        super.addFocusables(views, direction);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        boolean result = super.dispatchUnhandledMove(focused, direction);
        log("dispatchUnhandledMove", result, direction, describeView(focused));
        return result;
    }

    @Override
    public View findFocus() {
        return super.findFocus();
    }

    @Override
    public View focusSearch(int direction) {
        log("focusSearch only direction before super", direction);
        View nextFocus = super.focusSearch(direction);
        log("focusSearch only direction", direction, "next" + describeView(nextFocus));
        return nextFocus;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        log("focusSearch 1", direction, "focused" + describeView(focused));

        View superNextFocus = super.focusSearch(focused, direction);
        // With this as the root, FocusFinder searches only the group's descendants, and any hit is
        // returned first, so interception and custom targets affect only moves that would leave
        // the group.
        View finderNextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        log("focusSearch 2 ", direction, "focused" + describeView(focused), "superNextFocus" + describeView(superNextFocus), "finderNextFocus" + describeView(finderNextFocus));


        if (finderNextFocus != null) return finderNextFocus;

        // For example, with FOCUS_RIGHT intercepted and no child to the right: FocusFinder returns
        // null, super finds a view, the move goes to FocusHelper, and returning null keeps focus
        // where it is.
        if (superNextFocus != null && interceptedDirections.contains(direction)) {
            log("focusSearch 3 ", "已经拦截", direction);
            handleBlockedFocus(focused, direction);
            return null;
        }
        // Reached also when super found nothing, so a custom target can supply a next view where
        // the normal search has none.
        View inHaveCustomNextView = customNextViews.get(direction);
        if (inHaveCustomNextView != null) {
            log("focusSearch 4 ", "inHaveCustomNextView", describeView(inHaveCustomNextView));
            notifyFocusChange(false);
            return inHaveCustomNextView;
        }
        // A target from the parent's search means focus is leaving, so the listener is told; if no
        // target exists anywhere, the blocked move goes to FocusHelper.
        if (superNextFocus != null) {
            notifyFocusChange(false);
        } else {
            handleBlockedFocus(focused, direction);
        }
        return superNextFocus;
    }

    private void log(Object... msg) {
        PrettyLogger.prettyLog(getClass().getSimpleName() + describeView(this), msg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        log("onAttachedToWindow --- ", getChildCount());
        // Paired with the removal in onDetachedFromWindow so the window's observer does not keep
        // calling a detached group.
        getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusChangeListener);

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        log("onDetachedFromWindow --- ", getChildCount());
        getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusChangeListener);

    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        log("onFocusChanged", gainFocus, direction, previouslyFocusedRect, "getChildCount() = " + getChildCount());
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        boolean result = super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        log("onRequestFocusInDescendants", result, direction, direction, previouslyFocusedRect);
        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

        log("onWindowFocusChanged", hasWindowFocus);
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        log("requestChildFocus 1", "child " + describeView(child), "focused " + describeView(focused));
        super.requestChildFocus(child, focused);
        log("requestChildFocus 2", "child " + describeView(child), "focused " + describeView(focused));

    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        log("requestChildRectangleOnScreen 1", "child " + describeView(child), "immediate " + immediate);
        boolean request = super.requestChildRectangleOnScreen(child, rectangle, immediate);
        log("requestChildRectangleOnScreen 2", "child " + describeView(child), "immediate " + immediate, request);
        return request;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        log("requestFocus 1", direction);
        boolean request = super.requestFocus(direction, previouslyFocusedRect);
        log("requestFocus 1", direction, request);

        return request;
    }

    /**
     * 设置一些焦点拦截
     */
    private void handleBlockedFocus(View focused, int direction) {
        // A null focused view has nothing to act on; otherwise the view and direction are passed
        // to FocusHelper.
        if (focused == null) return;
        FocusHelper.getInstance().interceptFocus(focused, direction);

    }

    /**
     * Adds to the set and never removes, so repeated calls accumulate; values are View.FOCUS_*
     * constants compared by value.
     */
    public void setInterceptedDirections(Integer... directions) {
        if (directions == null) return;
        interceptedDirections.addAll(Arrays.asList(directions));
    }

    public void setCustomNextView(View view, int direction) {
        // A later call for the same direction replaces the earlier view; passing null makes the
        // lookup in focusSearch return null, which skips this step.
        customNextViews.put(direction, view);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        log("onChildFocusChange", describeView(v), hasFocus);

    }

    /**
     * Turns on or off the restoring of the recorded view when focus enters the group.
     */
    public void setOnResumeChildFocus(boolean resume) {
        this.resumeChildFocus = resume;
    }
}
