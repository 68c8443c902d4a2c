/*
 * Extends RecyclerView for D-pad driven TV screens with key-down throttling, focus routing and
 * restoring, paged loading and deferred item refreshes. A focus search first looks for a target
 * inside this list with FocusFinder. When the list cannot scroll that way, the target is filtered
 * by on-screen geometry, and a target inside a nested RecyclerView is replaced by that nested
 * list. Only when nothing inside qualifies do intercepted directions, per-direction leave targets
 * and the ancestor search decide where focus goes. requestChildFocus records the adapter position
 * that onRequestFocusInDescendants later restores. onScrolled snapshots item counts that the
 * idle-state callback uses to fire the load-more listener, which then stays blocked until
 * finishLoadMore is called; item changes asked for while scrolling or in layout are queued and
 * applied once the list is idle.
 */
package com.draveria.widget.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrettyLogger;
import focus.FocusHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Also implements OnFocusChangeListener, whose callback here only logs.
 */
public class TVRecyclerView3 extends RecyclerView implements View.OnFocusChangeListener {
    // 滚动监听相关
    private boolean isLoadingMore = false;
    /**
     * When false, neither the load-more trigger nor the scroll snapshot in onScrolled runs;
     * setHaveMore(true) re-enables both.
     */
    private boolean haveMore = true;
    /**
     * Number of positions past the first visible one within which the end of the list counts as
     * near; see the check in onScrollStateChanged.
     */
    private int loadMoreThreshold = 5; // 剩余5个item时开始加载
    private OnLoadMoreListener onLoadMoreListener;
    private OnFocusLeaveListener focusLeaveListener;
    /**
     * These three values are written by onScrolled and read once scrolling goes idle, so they
     * describe the last scroll frame rather than the idle moment.
     */
    private int totalItemCount;
    private int visibleItemCount;
    private int firstVisibleItem;

    private OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Queued item changes are flushed on every transition to idle, before the paging check
            // runs.
            super.onScrollStateChanged(recyclerView, newState);
            logDebug("onScrollStateChanged", newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifyPendingChanges(); //恢复滚动 刷新
                //滚动结束，开始判断分页
                if (!isLoadingMore && haveMore) {
                    // Example: 40 items, 10 laid-out children and first visible position 26 give
                    // 40 - 10 = 30 <= 26 + 5 = 31, so loading starts; with first visible position
                    // 24 the check is 30 <= 29 and nothing happens.
                    if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + loadMoreThreshold)) {
                        logDebug("onScrolled!", "加载更多", (totalItemCount - visibleItemCount), (firstVisibleItem + loadMoreThreshold));
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is raised even when no listener is set, and it stays raised
                        // until finishLoadMore, so no further request fires during a load cycle.
                        isLoadingMore = true;
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Counts are refreshed only while a load may still be triggered; with any other layout
            // manager type only visibleItemCount changes.
            super.onScrolled(recyclerView, dx, dy);

            if (!isLoadingMore && haveMore) {
                // getChildCount counts the children currently laid out, which can include partly
                // visible ones.
                visibleItemCount = getChildCount();

                // GridLayoutManager extends LinearLayoutManager, so it is tested first; both
                // branches read the same values.
                if (getLayoutManager() instanceof GridLayoutManager) {
                    GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                } else if (getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                }

                logDebug("onScrolled!", "isLoadingMore = " + isLoadingMore, "totalItemCount = " + totalItemCount, "visibleItemCount = " + visibleItemCount, "firstVisibleItem = " + firstVisibleItem);

            }
        }
    };
    /**
     * Keyed by adapter position; queuing a second change for the same position replaces the
     * earlier payload, so only the latest one is delivered.
     */
    private HashMap<Integer, Object> pendingChanges = new HashMap<>();
    /**
     * Elapsed-realtime milliseconds of the last accepted vertical key-down; -1 means none yet,
     * which skips the throttle check.
     */
    private long lastKeyEventTime = -1;
    /**
     * Maps a focus direction constant (View.FOCUS_*) to the view focus should jump to when it
     * would leave this list that way.
     */
    private HashMap<Integer, View> leaveViewNextFocus = new HashMap<>();
    /**
     * Focus direction constants, compared with focusSearch's direction rather than key codes, in
     * which focus may not leave to a view found by the normal search.
     */
    private HashSet<Integer> interceptedKeys = new HashSet<>();

    /**
     * When true, focus entering the list goes back to lastFocusPosition if that item is laid out.
     */
    private boolean resumeChildFocus = true;
    /**
     * Adapter position of the child that last got focus, or RecyclerView.NO_POSITION (-1); it can
     * also be set from outside.
     */
    private int lastFocusPosition = -1;
    private boolean autoScrollFocusToCenter = true;

    // 加载更多监听器
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnFocusLeaveListener {
        void onFocusLeave(int direction);
    }

    public TVRecyclerView3(Context context) {
        this(context, null);
    }

    public TVRecyclerView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVRecyclerView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    /**
     * Delivers each queued payload with notifyItemChanged and then empties the queue; positions
     * now outside 0..itemCount-1, for example after items were removed, are dropped instead.
     * HashMap iteration order is unspecified, so changes are not delivered in position order.
     */
    private void notifyPendingChanges() {
        if (getAdapter() == null) {
            return; // 适配器已被清除，跳过
        }
        logDebug("onRecyclerViewScrollEnd", pendingChanges.size());
        // 处理被跳过的notify操作
        for (Map.Entry<Integer, Object> integerObjectEntry : pendingChanges.entrySet()) {
            Integer position = integerObjectEntry.getKey();
            if (position != null && position >= 0 && position < getAdapter().getItemCount()) {
                getAdapter().notifyItemChanged(position, integerObjectEntry.getValue());
            }
        }
        pendingChanges.clear();
    }

    private void logDebug(Object... args) {
        if (isInEditMode()) {
            return;
        }
        PrettyLogger.prettyLog(getClass().getSimpleName() + getViewIdLog(this), args);
    }


    /**
     * Builds a log label: the resource entry name when the id resolves, the raw numeric id when
     * the lookup throws, and a marker for null views or views without an id.
     */
    private String getViewIdLog(View view) {
        if (view == null) {
            return "view = null";
        } else {
            try {
                return view.getId() != View.NO_ID ? " id = " + view.getResources().getResourceEntryName(view.getId()) : "view = NO_ID";
            } catch (Resources.NotFoundException e) {
                return " id = " + view.getId();
            }
        }
    }

    private void init(Context context) {
        // The list itself is focusable, so a search from outside can land on it; requestFocus on
        // it then tries the children through onRequestFocusInDescendants.
        setFocusable(true);
        setFocusableInTouchMode(true);


        // With no item animator, notifyItemChanged rebinds items in place without change
        // animations.
        setItemAnimator(null);

        // Children may draw outside their own bounds and over the padding area instead of being
        // cut off.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setHaveMore(boolean hasMore) {
        this.haveMore = hasMore;
    }

    public void finishLoadMore() {
        isLoadingMore = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnFocusLeaveListener(OnFocusLeaveListener listener) {
        this.focusLeaveListener = listener;
    }

    /**
     * 向上查找父容器中的RecyclerView
     */
    private RecyclerView findAncestorRecyclerView(ViewParent parent) {
        // Walks up the parent chain and returns the first RecyclerView it meets; reaching this
        // list stops the walk with null. A view sitting directly in one of this list's items
        // therefore yields null, while a view inside a RecyclerView nested in an item yields that
        // inner list.
        if (parent == null) {
            return null;
        }
        if (parent == this) {
            return null;
        }

        if (parent instanceof RecyclerView) {
            return (RecyclerView) parent;
        }

        return findAncestorRecyclerView(parent.getParent());
    }

    /**
     * Screen coordinates let the focused view and a candidate from another container be compared
     * directly.
     */
    private Rect getViewScreenRect(View view) {
        if (view == null) {
            return null;
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // 计算绝对坐标
        Rect absoluteRect = new Rect(
                location[0],                          // left
                location[1],                          // top
                location[0] + view.getWidth(),       // right
                location[1] + view.getHeight()       // bottom
        );

        logDebug("getViewLocation", absoluteRect);
        return absoluteRect;
    }

    /**
     * True when field lies on the direction side of current and their extents overlap across that
     * axis. For FOCUS_DOWN with current (0,0,100,50), field (20,60,80,110) passes because its
     * bottom 110 is not above 50 and 20..80 overlaps 0..100; field (120,60,220,110) fails because
     * 120..220 lies wholly right of 0..100. Directions other than the four arrows give false.
     */
    private boolean isLocationInDirection(Rect current, Rect field, int direction) {
        if (current == null || field == null) {
            logDebug("isLocationInLocationDirection is null", current, field, direction);
            return false;
        }
        boolean inDirection = true;
        boolean itemOverlap = false;
        switch (direction) {
            case View.FOCUS_DOWN:
                // A candidate counts as below unless both its top and its bottom are above
                // current's bottom; the other three cases mirror this.
                inDirection = !(field.top < current.bottom && field.bottom < current.bottom);
                // The first clause alone decides the overlap; touching edges, such as field.left
                // == current.right, still count.
                itemOverlap = !(field.left > current.right || field.right < current.left)
                        || (field.right >= current.left && field.left <= current.left)
                        || (field.left <= current.right && field.right >= current.right);
                break;
            case View.FOCUS_UP:
                inDirection = !(field.bottom > current.top && field.top > current.top);
                itemOverlap = !(field.left > current.right || field.right < current.left)
                        || (field.right >= current.left && field.left <= current.left)
                        || (field.left <= current.right && field.right >= current.right);
                break;
            case View.FOCUS_LEFT:
                inDirection = !(field.right > current.left && field.left > current.left);
                itemOverlap = !(field.top > current.bottom || field.bottom < current.top)
                        || (field.top <= current.bottom && field.bottom >= current.bottom)
                        || (field.bottom >= current.top && field.top <= current.top);
                break;
            case View.FOCUS_RIGHT:
                inDirection = !(field.left < current.right && field.right < current.right);
                itemOverlap = !(field.top > current.bottom || field.bottom < current.top)
                        || (field.top <= current.bottom && field.bottom >= current.bottom)
                        || (field.bottom >= current.top && field.top <= current.top);
                break;
        }
        boolean result = inDirection && itemOverlap;
        logDebug("isLocationInLocationDirection end", result, current, field, direction);
        return result;

    }

    /**
     * Maps a focus direction to the matching scroll check, positive meaning down or right; any
     * other direction, such as FOCUS_FORWARD, gives false.
     */
    private boolean canScrollDirection(int direction) {
        boolean result = false;
        switch (direction) {
            case View.FOCUS_DOWN:
                result = canScrollVertically(1);
                break;
            case View.FOCUS_UP:
                result = canScrollVertically(-1);
                break;
            case View.FOCUS_LEFT:
                result = canScrollHorizontally(-1);
                break;
            case View.FOCUS_RIGHT:
                result = canScrollHorizontally(1);
                break;
        }

        logDebug("isCanScrollDirection", result, direction);
        return result;
    }

    /**
     * Calls the listener registered through setOnFocusChangeListener directly, so it hears about
     * focus entering or leaving the list as a whole.
     */
    private void notifyFocusChange(boolean hasFocus) {
        if (getOnFocusChangeListener() == null) {
            return;
        }
        getOnFocusChangeListener().onFocusChange(this, hasFocus);
    }

    private void notifyFocusLeave(int direction) {
        if (focusLeaveListener != null) {
            focusLeaveListener.onFocusLeave(direction);
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        logDebug("addFocusables 1", lastFocusPosition, direction, focusableMode, views != null ? views.size() : "views == null");
        super.addFocusables(views, direction, focusableMode);
        logDebug("addFocusables 2", lastFocusPosition, direction, focusableMode, views != null ? views.size() : "views == null");
    }

    /**
     * A vertical key-down within 100 ms of the last accepted one returns true, and the timestamp
     * moves only on accepted presses: with auto-repeat every 50 ms, the presses at 0 and 100 ms
     * are accepted and the one at 50 ms gets the early true.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = super.dispatchKeyEvent(event);
        logDebug("ddddddd dispatchKeyEvent 0", lastKeyEventTime, SystemClock.elapsedRealtime() - lastKeyEventTime, event.getKeyCode(), event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN && isNavigationKey(event.getKeyCode())) {
            //Long hold direction button,debounce control
            if (lastKeyEventTime > 0 && SystemClock.elapsedRealtime() - lastKeyEventTime < 100) {
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && isNavigationKey(event.getKeyCode())) {
            lastKeyEventTime = SystemClock.elapsedRealtime();
        }
        logDebug("ddddddd dispatchKeyEvent 1", event.getKeyCode(), event.getAction());
        logDebug("ddddddd dispatchKeyEvent 2", result, event.getKeyCode(), event.getAction());
        return result;
    }

    private boolean isNavigationKey(int keyCode) {
        // Only vertical D-pad codes are throttled, plus the diagonal ones on API 24 and above;
        // left and right presses never are.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            // Android 7.0及以上，额外检查斜向方向键
            return keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP_RIGHT
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP_LEFT

                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_RIGHT
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_LEFT
                    ;
        } else {
            // 对于较早版本的Android，只检查方向键
            return keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
        }
    }

    @Override
    public View focusSearch(int direction) {
        logDebug("focusSearch only direction before super", direction);
        View next = super.focusSearch(direction);
        logDebug("focusSearch only direction", direction, "next" + getViewIdLog(next));
        return next;
    }

    /**
     * Picks the next focus target in stages, each returning as soon as it decides.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        if (isInEditMode()) {
            return super.focusSearch(focused, direction);
        }
        logDebug("focusSearch 1", direction, "focused" + getViewIdLog(focused));
        // superNextView comes from the normal search, which can leave this list; finderNextView is
        // searched with this list as the root, so it is a descendant or null.
        View superNextView = super.focusSearch(focused, direction);
        View finderNextView = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        boolean canScroll = canScrollDirection(direction);
        //如果有FocusFinder找到焦点view但无法滚动
        if (finderNextView != null && !canScroll) {

            boolean isNeedCheckLocation = true;
            if (getLayoutManager() instanceof GridLayoutManager) {
                isNeedCheckLocation = direction == FOCUS_LEFT || direction == FOCUS_RIGHT;
            } else if (getLayoutManager() instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) getLayoutManager()).getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    isNeedCheckLocation = direction == FOCUS_UP || direction == FOCUS_DOWN;
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    isNeedCheckLocation = direction == FOCUS_LEFT || direction == FOCUS_RIGHT;
                }
            }
            if (isNeedCheckLocation) {
                // focused may be null, which makes getViewScreenRect return null and
                // isLocationInDirection reject the candidate.
                Rect sourceLocation = getViewScreenRect(focused);
                Rect finderLocation = getViewScreenRect(finderNextView);
                boolean inLocation = isLocationInDirection(sourceLocation, finderLocation, direction);
                logDebug("isLocationInLocationDirection", direction, "finderInLocation = " + inLocation);
                if (!inLocation) {
                    finderNextView = null;
                }
            }
        }
        // If the target sits inside a RecyclerView nested in one of this list's items, focus is
        // requested on that inner list instead, so it picks its own child.
        RecyclerView parentRecyclerView = findParentRecyclerView(finderNextView);
        if (parentRecyclerView != null) {
            logDebug("focusSearch 1.5 焦点给到子RecyclerView", direction, "parentRecyclerView" + getViewIdLog(parentRecyclerView), "finderNextFocus" + getViewIdLog(finderNextView));
            finderNextView = parentRecyclerView;
        }
        logDebug("focusSearch 2 ", direction, "parentRecyclerView" + getViewIdLog(parentRecyclerView), "focused" + getViewIdLog(focused), "superNextFocus" + getViewIdLog(superNextView), "finderNextFocus" + getViewIdLog(finderNextView));
        // An internal target always wins; the steps below run only when focus would leave this
        // list.
        if (finderNextView != null) {

            return finderNextView;
        }
        if (superNextView != null) {

            // An intercepted direction blocks leaving: FocusHelper and the leave listener are told
            // and null is returned, so focus stays put. This applies only when the normal search
            // found a target.
            if (interceptedKeys.contains(direction)) {
                logDebug("focusSearch 3 ", "已经拦截", direction);
                handleFocusIntercept(focused, direction);
                notifyFocusLeave(direction);
                return null;
            }
        }

        // A leave target set for this direction overrides the normal result, even when the normal
        // search found nothing.
        View customNextView = leaveViewNextFocus.get(direction);
        if (customNextView != null) {
            logDebug("focusSearch 4 ", "inHaveCustomNextView", getViewIdLog(customNextView));
            notifyFocusChange(false);
            notifyFocusLeave(direction);
            return customNextView;
        }
        if (superNextView != null) {
            // Focus loss is reported at search time, before the caller moves focus.
            notifyFocusChange(false);
            RecyclerView superNextFocusParentRecyclerView = findParentRecyclerView(superNextView);
            RecyclerView thisParentRecyclerView = getParentRecyclerView();

            // When the outside target lives in a different RecyclerView from the one holding this
            // list, that RecyclerView is returned so it handles focus entry itself. For two
            // horizontal rows inside a vertical outer list, moving down from one row returns the
            // next row's list rather than one of its items.
            if (superNextFocusParentRecyclerView != null && superNextFocusParentRecyclerView != thisParentRecyclerView) {
                logDebug("focusSearch 5 焦点给到 外部寻找的 子RecyclerView", direction, "superNextFocusParentRecyclerView" + getViewIdLog(superNextFocusParentRecyclerView), "thisParentRecyclerView" + getViewIdLog(thisParentRecyclerView));
                return superNextFocusParentRecyclerView;
            }
        } else {
            // Nothing was found in this direction, so the focused view is reported to FocusHelper
            // as blocked.
            handleFocusIntercept(focused, direction);
        }
        // The leave listener fires here both when focus moves out and when nothing was found.
        notifyFocusLeave(direction);
        return superNextView;


    }

    private void handleFocusIntercept(View focused, int direction) {
        if (focused == null) {
            return;
        }
        FocusHelper.getInstance().onFocusBlocked(focused, direction);
    }

    /**
     * Starts from this list's parent, so it returns the nearest RecyclerView enclosing this list,
     * or null when there is none.
     */
    private RecyclerView getParentRecyclerView() {
        return findAncestorRecyclerView(getParent());
    }

    /**
     * 向上查找view所在的RecyclerView
     */
    private RecyclerView findParentRecyclerView(View next) {
        // Null and this list give null; for other views the walk starts from the view's parent.
        if (next == null) {
            return null;
        }
        if (next == this) {
            return null;
        }
        return findAncestorRecyclerView(next.getParent());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The scroll listener is registered only while the view is attached, and it is removed on
        // detach so that re-attaching does not register it twice.
        addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(scrollListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logDebug("ddddddd onKeyDown 1", keyCode, event.getKeyCode());
        boolean result = super.onKeyDown(keyCode, event);
        logDebug("ddddddd onKeyDown 2", result, keyCode, event.getKeyCode());

        return result;

    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        logDebug("onRequestFocusInDescendants 1 ", lastFocusPosition, direction, previouslyFocusedRect);
        // While layout is being computed, no child takes focus and the request reports failure.
        if (isComputingLayout()) {
            return false;
        }
        // When restoring is enabled, focus goes back to the last focused position when that item is
        // still laid out. Otherwise the default descendant search is used.
        if (resumeChildFocus && lastFocusPosition != RecyclerView.NO_POSITION && getLayoutManager() != null) {
            // findViewByPosition returns null when that position is not laid out, for example
            // after it scrolled away; the default search then runs instead.
            View childView = getLayoutManager().findViewByPosition(lastFocusPosition);
            if (childView != null) {
                logDebug("onRequestFocusInDescendants 1.5 给孩子恢复焦点", getViewIdLog(childView), lastFocusPosition, direction, previouslyFocusedRect);
                boolean b = childView.requestFocus(direction, previouslyFocusedRect);
                logDebug("onRequestFocusInDescendants 1.6 给孩子恢复焦点", b, getViewIdLog(childView), lastFocusPosition, direction, previouslyFocusedRect);
                return b;
            }
        }
        boolean b = super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        logDebug("onRequestFocusInDescendants 2 ", b, lastFocusPosition, direction, previouslyFocusedRect);
        return b;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        logDebug("onFocusChange 1 ", lastFocusPosition, getViewIdLog(v), hasFocus);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        logDebug("requestChildFocus 1", getViewIdLog(child), getViewIdLog(focused));
        // hasFocus is checked before super.requestChildFocus gives this list focus, so the
        // listener hears about a gain only when focus enters from outside, not on moves between
        // children.
        if (child != null && !hasFocus()) {
            notifyFocusChange(true);
        }

        super.requestChildFocus(child, focused);
        if (child != null) {
            // getBindingAdapterPosition can be NO_POSITION while an update is pending, which also
            // clears the restore target and skips the scroll below.
            lastFocusPosition = getChildViewHolder(child).getBindingAdapterPosition();
            // Any valid position starts a smooth scroll to it whenever auto scrolling is on.
            if (autoScrollFocusToCenter && getAdapter() != null && (lastFocusPosition >= 0 && lastFocusPosition < getAdapter().getItemCount())) {
                //滚动到中间
                smoothScrollToPosition(lastFocusPosition);
            }
        }
        logDebug("requestChildFocus 2", "mLastFocusPosition = " + lastFocusPosition, getViewIdLog(child), getViewIdLog(focused));
    }

    /**
     * Never starts a fling; returning false tells callers that no fling happened.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        logDebug("requestChildRectangleOnScreen 1", getViewIdLog(child), rect, immediate);
        boolean b = super.requestChildRectangleOnScreen(child, rect, immediate);
        logDebug("requestChildRectangleOnScreen 2", b, getViewIdLog(child), rect, immediate);
        return b;
    }

    /**
     * 保存修改操作，滚动结束时再刷新
     */
    protected void putPendingChange(int position, Object payload) {
        // Protected so subclasses can queue directly; entries are applied by notifyPendingChanges
        // on the next idle scroll state or a posted run.
        pendingChanges.put(position, payload);
    }

    public void notifyItemChangedSafely(int position, Object payload) {
        if (getAdapter() == null) {
            return; // 适配器已被清除，跳过
        }
        // Notifying while RecyclerView computes layout throws, and notifying while scrolling is
        // deferred too. Both cases are queued; a change queued while idle is applied after the
        // layout pass, otherwise once the list goes idle.
        if (getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !isComputingLayout()) {
            getAdapter().notifyItemChanged(position, payload);
        } else {
            putPendingChange(position, payload);
            // Only the computing-layout case needs a post; while scrolling, the idle callback
            // flushes the queue.
            if (getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // If the list is scrolling or in layout again when this runs, the queue
                        // waits for the next idle scroll state.
                        if (getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !isComputingLayout()) {
                            notifyPendingChanges();
                        }
                    }
                });
            }
        }
    }

    public void setLeaveViewNextFocus(View leaveNextFocus, int direction) {
        // A null view clears the override, because focusSearch treats a null entry as absent; a
        // second call for the same direction replaces the first.
        leaveViewNextFocus.put(direction, leaveNextFocus);
    }

    /**
     * Values are compared with focusSearch's direction, so callers pass View.FOCUS_* constants; a
     * null array is ignored and repeated values have no effect.
     */
    public void addInterceptedKeys(Integer... keys) {
        if (keys == null) {
            return;
        }
        interceptedKeys.addAll(Arrays.asList(keys));
    }

    public void requestDefaultFocus() {
        // post defers the focus request until after the current call returns;
        // onRequestFocusInDescendants may then restore lastFocusPosition.
        post(new Runnable() {
            @Override
            public void run() {
                requestFocus();
            }
        });
    }

    public void setOnResumeChildFocus(boolean enable) {
        // When off, focus entering the list uses the default descendant search.
        resumeChildFocus = enable;
    }

    public int getFocusSelectPosition() {
        // Returns -1 when no position is recorded.
        return lastFocusPosition;
    }

    public void resetSelectedPosition() {
        lastFocusPosition = RecyclerView.NO_POSITION;
    }

    public void setSelectedPosition(int position) {
        // The value is not checked against the adapter; it is used only if that position is laid
        // out when focus next enters, and the next child focus overwrites it.
        lastFocusPosition = position;
    }

    /**
     * 是否选中后自动居中
     */
    public void setHasAutoScrollFocusToCenter(boolean has) {
        // Controls the smooth scroll started in requestChildFocus; when off, scrolling is left to
        // RecyclerView's own child-rectangle handling.
        autoScrollFocusToCenter = has;
    }
}
