/*
 * Stand-in for TvRecyclerView (com.owen:tv-recyclerview), written from the app's calls: a
 * RecyclerView for D-pad use. It remembers the selected (last focused) position and gives focus
 * back to it, reports item pre-selection, selection and clicks, asks for more data near the end,
 * holds focus in for intercepted directions, sends focus to the view set for a direction when it
 * leaves the list, and reports keys pressed at the list's border. Its own focus-change listener
 * also hears focus entering and leaving its items; an item's focusability stays as the layout and
 * adapter set it.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.HashSet;
import java.util.Set;

public class TvRecyclerView extends RecyclerView {

    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    public interface OnInBorderKeyEventListener {
        /** Called when focus would leave the list in direction; true consumes the key. */
        boolean onInBorderKeyEvent(int direction, View focused);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Items left to the end when more data is asked for. */
    private static final int LOAD_MORE_BEFOREHAND = 4;

    private OnItemListener itemListener;
    private OnInBorderKeyEventListener inBorderKeyEventListener;
    private OnLoadMoreListener loadMoreListener;
    private final SparseArray<View> leaveViewNextFocus = new SparseArray<>();
    private final Set<Integer> interceptedKeys = new HashSet<>();
    private int selectedPosition = NO_POSITION;
    private boolean loadingMore;
    private boolean hasMoreData = true;
    private ItemDecoration spacingDecoration;
    private final ViewTreeObserver.OnGlobalFocusChangeListener itemFocusListener = (oldFocus, newFocus) -> {
        boolean had = isDescendant(oldFocus), has = isDescendant(newFocus);
        if (had != has && getOnFocusChangeListener() != null) {
            getOnFocusChangeListener().onFocusChange(this, has);
        }
    };

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        // As the library does: a changed item is rebound in place, so it keeps its focus.
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // A click listener makes a view clickable, and so focusable unless it says otherwise.
                boolean focusable = view.isFocusable();
                view.setOnClickListener(v -> {
                    if (itemListener != null) {
                        itemListener.onItemClick(TvRecyclerView.this, v, getChildAdapterPosition(v));
                    }
                });
                view.setFocusable(focusable);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(itemFocusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(itemFocusListener);
        super.onDetachedFromWindow();
    }

    public void setOnItemListener(OnItemListener listener) {
        this.itemListener = listener;
    }

    public void setOnInBorderKeyEventListener(OnInBorderKeyEventListener listener) {
        this.inBorderKeyEventListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** The view that gets focus when it leaves the list in direction (View.FOCUS_*). */
    public void setLeaveViewNextFocus(View view, int direction) {
        leaveViewNextFocus.put(direction, view);
    }

    /** Directions (View.FOCUS_*) in which focus never leaves the list. */
    public void addInterceptedKeys(int... directions) {
        for (int direction : directions) {
            interceptedKeys.add(direction);
        }
    }

    /** Space between items: vertical and horizontal, in px. */
    public void setSpacingWithMargins(int verticalSpacing, int horizontalSpacing) {
        if (spacingDecoration != null) {
            removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, horizontalSpacing, verticalSpacing);
            }
        };
        addItemDecoration(spacingDecoration);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void resetSelectedPosition() {
        this.selectedPosition = NO_POSITION;
    }

    /** Gives focus to the selected item (or the first one) once the layout has run. */
    public void requestDefaultFocus() {
        post(() -> {
            int position = selectedPosition != NO_POSITION ? selectedPosition : 0;
            LayoutManager layoutManager = getLayoutManager();
            View child = layoutManager != null ? layoutManager.findViewByPosition(position) : null;
            if (child != null) {
                child.requestFocus();
            } else {
                requestFocus();
            }
        });
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    private void checkLoadMore() {
        if (loadMoreListener == null || loadingMore || !hasMoreData || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int last = layoutManager.findLastVisibleItemPosition();
        if (last != NO_POSITION && last >= layoutManager.getItemCount() - 1 - LOAD_MORE_BEFOREHAND) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        View previous = getFocusedChild();
        super.requestChildFocus(child, focused);
        if (child == null || child == previous) {
            return;
        }
        if (itemListener != null && previous != null && previous.getParent() == this) {
            itemListener.onItemPreSelected(this, previous, getChildAdapterPosition(previous));
        }
        selectedPosition = getChildAdapterPosition(child);
        if (itemListener != null) {
            itemListener.onItemSelected(this, child, selectedPosition);
        }
        checkLoadMore();
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (selectedPosition != NO_POSITION && getLayoutManager() != null) {
            View child = getLayoutManager().findViewByPosition(selectedPosition);
            if (child != null && child.requestFocus(direction, previouslyFocusedRect)) {
                return true;
            }
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View inList = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (inList != null) {
            return super.focusSearch(focused, direction);
        }
        if (canScrollInDirection(direction)) {
            View next = super.focusSearch(focused, direction);
            if (next != null && isDescendant(next)) {
                return next;
            }
        }
        // Focus is at the list's border in this direction.
        if (inBorderKeyEventListener != null && inBorderKeyEventListener.onInBorderKeyEvent(direction, focused)) {
            return focused;
        }
        if (interceptedKeys.contains(direction)) {
            return focused;
        }
        View leaveView = leaveViewNextFocus.get(direction);
        if (leaveView != null) {
            return leaveView;
        }
        return super.focusSearch(focused, direction);
    }

    private boolean canScrollInDirection(int direction) {
        switch (direction) {
            case FOCUS_UP:
                return canScrollVertically(-1);
            case FOCUS_DOWN:
                return canScrollVertically(1);
            case FOCUS_LEFT:
                return canScrollHorizontally(-1);
            case FOCUS_RIGHT:
                return canScrollHorizontally(1);
            default:
                return false;
        }
    }

    private boolean isDescendant(View view) {
        for (Object p = view != null ? view.getParent() : null; p instanceof View; p = ((View) p).getParent()) {
            if (p == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The focused item is drawn last, so its scaled frame lies over its neighbours.
        View focused = getFocusedChild();
        int focusedIndex = focused != null ? indexOfChild(focused) : -1;
        if (focusedIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return focusedIndex;
        }
        return i < focusedIndex ? i : i + 1;
    }
}
