/*
 * Builds and drives a remote-control operation panel laid over a landscape video view. It has a
 * horizontal menu row plus three panels: a selection panel with a group row above its list, a
 * speed list and a "more" list. setMenuType shows one panel at a time. Every list forwards clicks,
 * selections and focus changes to the presenter field, and the presenter pushes items, selected
 * positions and redraw requests back through the MovieOperationPresenter methods here. Border key
 * listeners keep focus inside a row for sideways keys, while setLeaveViewNextFocus routes up and
 * down moves between rows.
 */
package app.movie.operation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.PrettyLogger;

import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;
import com.jaltetor.tv.movie.view.gsy.MovieLandLayoutVideo;
import com.jaltetor.tv.television.all.R;

import java.util.List;
import java.util.Objects;

import app.adapter.MovieOperationMenuAdapter;
import app.adapter.MovieOperationMoreAdapter;
import app.adapter.MovieOperationSpeedAdapter;
import app.adapter.MovieSelectionAdapter;
import app.adapter.MovieSelectionGroupAdapter;
import callback.MovieMenuProvider;

public class MovieOperationView2 implements MovieOperationPresenter {
    private Context context;

    private ConstraintLayout allLayout;
    private LinearLayout backgroundLayout;

    private TvRecyclerView menuList;
    private MovieOperationMenuAdapter menuAdapter;

    private LinearLayout selectionLayout;
    private TvRecyclerView groupList;
    private TvRecyclerView selectionList;
    private MovieSelectionGroupAdapter groupAdapter;
    private MovieSelectionAdapter selectionAdapter;

    private LinearLayout speedLayout;
    private TvRecyclerView speedList;
    private MovieOperationSpeedAdapter speedAdapter;

    private LinearLayout moreLayout;
    private TvRecyclerView moreList;
    private MovieOperationMoreAdapter moreAdapter;

    private ProgressBar progressBar;

    private MovieLandLayoutVideo videoView;
    private MovieOperationView presenter;

    /**
     * Fails fast with a NullPointerException on a null view, before any field is set. The
     * presenter is created before initView, but the listeners read the presenter field only when
     * they fire, so a later onData replacement is picked up by all of them.
     */
    public MovieOperationView2(MovieLandLayoutVideo view) {
        Objects.requireNonNull(view, "Initialization failure! view is null!");
        this.context = view.getContext();
        this.videoView = view;
        presenter = new MovieOperationHandler(this);
        initView(view);
    }

    /**
     * Looks up every child by id from the video view's layout, then sets up each list the same
     * way: spacing from a dimension resource, a new adapter, a horizontal layout manager, border
     * key handling, an item listener and a focus listener. The lookups must come first, because
     * the setLeaveViewNextFocus calls below pass other lists that would otherwise still be null.
     */
    private void initView(final MovieLandLayoutVideo view) {
        log("------------- initView -------------");
        allLayout = view.findViewById(R.id.layout_operation_all);
        backgroundLayout = view.findViewById(R.id.layout_operation_background);
        selectionLayout = view.findViewById(R.id.layout_operation_selection);
        groupList = view.findViewById(R.id.operation_selection_group_list);
        selectionList = view.findViewById(R.id.operation_selection_list);
        speedLayout = view.findViewById(R.id.layout_operation_speed);
        speedList = view.findViewById(R.id.operation_speed_list);
        moreLayout = view.findViewById(R.id.layout_operation_more);
        moreList = view.findViewById(R.id.operation_more_list);
        menuList = view.findViewById(R.id.menu_operation_list);
        progressBar = view.findViewById(R.id.operation_progressBar);


        allLayout.setOnClickListener(this::onAllClick);


        // getDimension returns pixels as a float and the cast truncates, so a resource resolving
        // to 12.75px gives a 12px gap on both axes.
        int selectionTypeMargin = (int) context.getResources().getDimension(R.dimen.selection_type_margin);
        menuList.setSpacingWithMargins(selectionTypeMargin, selectionTypeMargin);

        menuAdapter = new MovieOperationMenuAdapter();
        // Orientation 0 is RecyclerView's horizontal constant, so items run left to right and
        // left/right keys move between them; the same setup is used for all five lists.
        menuList.setLayoutManager(new V7LinearLayoutManager(context, 0, false));
        menuList.setAdapter(menuAdapter);
        // The menu row consumes left, right and down at its edges, so only up can carry focus out
        // of it, towards whichever panel setMenuType last chose.
        menuList.setOnInBorderKeyEventListener(this::onTypeKeyEvent);
        // A click and a plain selection both move the presenter to that menu position with the
        // same flag, so just moving focus over a menu entry already switches it.
        menuList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mSelectionTypeList onItemClick", position);
                presenter.focusMenuItem(position, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mSelectionTypeList onItemSelected", position);
                presenter.focusMenuItem(position, true);
            }
        });

        // Tells the presenter whether the menu row holds focus; the other lists report their own
        // focus the same way through separate presenter methods.
        menuList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                log("mSelectionTypeList setOnFocusChangeListener", hasFocus);
                presenter.setMenuFocus(hasFocus);
            }
        });


        int selectionGroupMargin = (int) context.getResources().getDimension(R.dimen.selection_group_margin);
        groupList.setSpacingWithMargins(selectionGroupMargin, selectionGroupMargin);
        groupAdapter = new MovieSelectionGroupAdapter();
        groupList.setLayoutManager(new V7LinearLayoutManager(context, 0, false));
        groupList.setAdapter(groupAdapter);

        // Down from the group row goes straight to the selection list below it; left, right and up
        // are consumed at the edges by the listener that follows.
        groupList.setLeaveViewNextFocus(selectionList, View.FOCUS_DOWN);

        groupList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View view) {
                log("mOperationSelectionGroupList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT
                        || direction == View.FOCUS_RIGHT
                        || direction == View.FOCUS_UP;
            }
        });

        groupList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSelectionGroupList onItemClick", position);
                presenter.focusGroupItem(position, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSelectionGroupList onItemSelected", position);
                presenter.focusGroupItem(position, true);
            }
        });

        groupList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                log("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
                presenter.setGroupFocus(hasFocus);
            }
        });

        int selectionMargin = (int) context.getResources().getDimension(R.dimen.movie_search_result_margin);
        selectionList.setSpacingWithMargins(selectionMargin, selectionMargin);
        selectionAdapter = new MovieSelectionAdapter();
        selectionList.setLayoutManager(new V7LinearLayoutManager(context, 0, false));
        selectionList.setAdapter(selectionAdapter);

        // The selection list sits between the group row and the menu row, so up leads to the
        // groups and down to the menu. Sideways keys are consumed at its edges, leaving only these
        // two exits.
        selectionList.setLeaveViewNextFocus(groupList, View.FOCUS_UP);
        selectionList.setLeaveViewNextFocus(menuList, View.FOCUS_DOWN);

        selectionList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View view) {
                log("mOperationSelectionList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT
                        || direction == View.FOCUS_RIGHT;
            }
        });


        // Unlike the menu and group rows, a click passes true as the second argument and a plain
        // selection passes false, so the presenter can tell the two apart. The speed and more
        // lists follow the same pattern.
        selectionList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSelectionList onItemClick", position);
                presenter.focusSelectionItem(position, true, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSelectionList onItemSelected", position);
                presenter.focusSelectionItem(position, false, true);
            }
        });

        selectionList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                log("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
                presenter.setSelectionFocus(hasFocus);
            }
        });


        // The speed and more lists read the same spacing resource, so they are spaced identically.
        int speedListMargin = (int) context.getResources().getDimension(R.dimen.selection_margin);
        speedList.setSpacingWithMargins(speedListMargin, speedListMargin);
        speedAdapter = new MovieOperationSpeedAdapter();
        speedList.setLayoutManager(new V7LinearLayoutManager(context, 0, false));
        speedList.setAdapter(speedAdapter);

        // Down returns to the menu row, while up, left and right are consumed at the edges, making
        // down the only exit from the speed list.
        speedList.setLeaveViewNextFocus(menuList, View.FOCUS_DOWN);


        speedList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View view) {
                log("mOperationSpeedList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT
                        || direction == View.FOCUS_RIGHT
                        || direction == View.FOCUS_UP;
            }
        });


        speedList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSpeedList onItemClick", position);
                presenter.focusSpeedItem(position, true, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSpeedList onItemSelected", position);
                presenter.focusSpeedItem(position, false, true);
            }
        });


        speedList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                log("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
                presenter.setSpeedFocus(hasFocus);
            }
        });


        int moreListMargin = (int) context.getResources().getDimension(R.dimen.selection_margin);
        moreList.setSpacingWithMargins(moreListMargin, moreListMargin);
        moreAdapter = new MovieOperationMoreAdapter();
        moreList.setLayoutManager(new V7LinearLayoutManager(context, 0, false));
        moreList.setAdapter(moreAdapter);

        // Same focus exits as the speed list: only down leaves, back to the menu row.
        moreList.setLeaveViewNextFocus(menuList, View.FOCUS_DOWN);


        moreList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View view) {
                log("mOperationMoreList", "onInBorderKeyEvent: ", direction);
                return direction == View.FOCUS_LEFT
                        || direction == View.FOCUS_RIGHT
                        || direction == View.FOCUS_UP;
            }
        });


        moreList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mOperationMoreList onItemClick", position);
                presenter.focusMoreItem(position, true, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mOperationMoreList onItemSelected", position);
                presenter.focusMoreItem(position, false, true);
            }
        });

        moreList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                log("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
                presenter.setMoreFocus(hasFocus);
            }
        });

    }

    /**
     * Makes the whole overlay visible and asks the presenter to reset focus; display performs
     * exactly the same two steps.
     */
    public void show() {
        allLayout.setVisibility(View.VISIBLE);
        presenter.resetFocus(true);
    }


    public void display() {
        allLayout.setVisibility(View.VISIBLE);
        presenter.resetFocus(true);
    }

    public void updateProgress(final long pos, final long total, final long download, final long speed, boolean isLandscape) {

        // Returns quietly when the layout had no view with the progress bar id, since findViewById
        // then left the field null.
        if (progressBar == null) {
            return;
        }

        // Narrowing the long to int wraps large values, for example 5,000,000,000 becomes
        // 705,032,704, so pos must stay within the bar's int range.
        progressBar.setProgress((int) pos);


    }

    @Override
    public void showPanel() {
        presenter.dismissPanel();
        allLayout.setVisibility(View.GONE);
        videoView.getCurrentPlayer().requestFocus();
    }

    @Override
    public boolean isPanelShowing() {

        if (videoView != null) {
            return videoView.isErrorOrComplete();
        }
        return false;
    }

    /**
     * Shows exactly one of the three panels and points the menu row's up exit at that panel's
     * list. Call it before the user presses up from the menu; a type not listed here leaves
     * visibility and focus routing unchanged.
     */
    @Override
    public void setMenuType(MovieOperationMemuType type) {
        switch (type) {
            case Playlist:
                menuList.setLeaveViewNextFocus(selectionList, View.FOCUS_UP);
                selectionLayout.setVisibility(View.VISIBLE);
                speedLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                break;
            case Speed:
                menuList.setLeaveViewNextFocus(speedList, View.FOCUS_UP);
                selectionLayout.setVisibility(View.GONE);
                speedLayout.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.GONE);
                break;
            case More:
                menuList.setLeaveViewNextFocus(moreList, View.FOCUS_UP);
                selectionLayout.setVisibility(View.GONE);
                speedLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the list contents, then resets the selected position so it does not refer to an
     * index from the previous list that might exceed the new item count. The group row is shown
     * only when hasChinese is true and removed from layout otherwise.
     */
    @Override
    public void setSelectionItems(List<MovieSelectionItem> items, boolean hasChinese) {
        selectionAdapter.setItems(items);
        selectionList.resetSelectedPosition();
        groupList.setVisibility(hasChinese ? View.VISIBLE : View.GONE);
    }

    private void onAllClick(View ignored) {
        log("click all");
    }

    /**
     * Border handler for the menu row, passed as a method reference. It consumes left, right and
     * down, so focus cannot run off either end or drop below the row.
     */
    private boolean onTypeKeyEvent(int direction, View view) {
        log("mSelectionTypeList", "onInBorderKeyEvent: ", direction);
        return direction == View.FOCUS_LEFT
                || direction == View.FOCUS_RIGHT
                || direction == View.FOCUS_DOWN;
    }


    /**
     * Both focus helpers ask a list to focus its default item and are only reached through
     * View.post in clearSelection and resetPanel.
     */
    private void requestSpeedFocus() {
        speedList.requestDefaultFocus();
    }

    private void requestSelectionFocus() {
        selectionList.requestDefaultFocus();
    }


    /**
     * Tags every message with this class's simple name; the varargs let callers pass labels and
     * values without building a string.
     */
    public void log(Object... message) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), message);
    }

    /**
     * View.isShown is true only when the overlay and every ancestor are visible and it is attached
     * to a window, so a hidden parent makes this false even after show.
     */
    public boolean isShown() {
        return allLayout.isShown();
    }

    /**
     * Passes the settings provider straight to the current presenter; nothing in this class keeps
     * a reference to it.
     */
    public void bindSettings(MovieMenuProvider provider) {
        presenter.setDataSource(provider);
    }


    /**
     * Replaces the presenter built in the constructor; the listeners and all later calls use the
     * new one because they read the field at call time.
     */
    @Override
    public void onData(MovieOperationView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void notifyMoreItemChanged(int position) {
        videoView.notifyVolumeChanged(position);
    }

    @Override
    public void notifySpeedItemChanged(int position) {
        videoView.notifyBrightnessChanged(position);
    }

    @Override
    public void notifySelectionChanged(int position, int type) {
        videoView.notifyProgressChanged(position, type);
    }


    @Override
    public void notifyGroupChanged(int position) {
        moreAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemAdded(int position) {
        groupList.setSelectedPosition(position);
    }


    @Override
    public void setGroupItems(List<MovieSelectionGroupItem> items) {
        groupAdapter.setItems(items);
    }


    @Override
    public void notifySelectionItemChanged(int position) {
        speedAdapter.notifyItemChanged(position);
    }

    /**
     * Posts the focus request instead of running it directly, so it runs on a later pass of the UI
     * thread's message queue, after any pending layout of the speed list.
     */
    @Override
    public void clearSelection() {
        speedList.post(this::requestSpeedFocus);
    }


    @Override
    public void notifyPlayerChanged(int position) {
        menuAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyGroupFocusChanged(int position) {
        menuList.setSelectedPosition(position);
    }

    @Override
    public void setMenuItems(List<MovieOperationMenuItem> items) {
        menuAdapter.setItems(items);
    }

    @Override
    public void notifySpeedFocusChanged(int position) {
        groupAdapter.notifyItemChanged(position);
    }

    @Override
    public void setSpeedItems(List<MovieOperationSpeedItem> items) {
        speedAdapter.setItems(items);
    }

    @Override
    public void setMoreItems(List<MovieOperationMoreItem> items) {
        moreAdapter.setItems(items);
    }

    @Override
    public void notifyMoreFocusChanged(int position) {
        selectionAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyMoreChanged(int position) {
        selectionList.setSelectedPosition(position);
    }

    /**
     * Same deferral as clearSelection, but focuses the selection list.
     */
    @Override
    public void resetPanel() {
        selectionList.post(this::requestSelectionFocus);
    }

    @Override
    public void notifySelectionFocusChanged(int position) {
        speedList.setSelectedPosition(position);
    }
}
