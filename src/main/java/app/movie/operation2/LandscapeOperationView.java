/*
 * Builds and drives a landscape on-screen operation panel over a SportLandLayoutVideo: a
 * horizontal menu row, plus an episode area (group row over item row), a speed row and a "more"
 * row, of which only one is visible at a time. Each row is a TvRecyclerView whose click, selection
 * and focus events are forwarded to a MovieOperationPresenter. The presenter calls back through
 * the MovieOperationView methods to fill adapters, refresh single items, move selections, switch
 * the visible area and request focus. Focus travel between rows is fixed by border-key listeners
 * together with leave-focus targets.
 */
package app.movie.operation2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MovieOperationMenuAdapter;
import app.adapter.MovieOperationMoreAdapter;
import app.adapter.MovieOperationSpeedAdapter;
import app.adapter.MovieSelectionAdapter;
import app.adapter.MovieSelectionGroupAdapter;
import app.util.PrettyLogger;

import callback.MovieMenuProvider;

import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;
import com.jaltetor.tv.movie.view.gsy.SportLandLayoutVideo;
import com.jaltetor.tv.television.all.R;

import java.util.List;
import java.util.Objects;

@Deprecated
public class LandscapeOperationView implements MovieOperationView {
    private Context context;
    /**
     * Read by every listener at event time rather than captured, so replacing it through onData
     * redirects all later events.
     */
    private MovieOperationPresenter presenter;
    private SportLandLayoutVideo videoView;
    private ConstraintLayout allLayout;     // 用于显示和隐藏
    private ProgressBar progressBar;
    private LinearLayout backgroundLayout;  // 按钮背景所在的整体布局
    private TvRecyclerView menuList;                 // 播放菜单：选集，倍速，其他
    private MovieOperationMenuAdapter menuAdapter;
    private LinearLayout selectionLayout;   // 选集布局
    private TvRecyclerView selectionGroupList;       // 选集分组
    private MovieSelectionGroupAdapter groupAdapter;
    private TvRecyclerView selectionList;   // 选集
    private MovieSelectionAdapter selectionAdapter;
    private LinearLayout speedLayout;       // 倍速布局
    private TvRecyclerView speedList;                // 倍速list
    private MovieOperationSpeedAdapter speedAdapter;
    private LinearLayout moreLayout;        // 其他布局
    private TvRecyclerView moreList;                 // 其他list
    private MovieOperationMoreAdapter moreAdapter;

    /**
     * Fails fast on a null view because context, the presenter and all child lookups depend on it.
     */
    public LandscapeOperationView(SportLandLayoutVideo view) {
        Objects.requireNonNull(view, "Initialization failure! view is null!");
        this.context = view.getContext();
        this.videoView = view;
        // The presenter is created before initView, so it exists before any listener that calls it
        // is registered.
        this.presenter = new MovieOperationPresenterImpl(this);
        initView(view);
    }

    /**
     * Looks up every child by id from the video view, then configures each list with spacing, a
     * horizontal layout manager, an adapter, border-key handling and item and focus listeners.
     */
    private void initView(SportLandLayoutVideo view) {
        log("------------- initView -------------");
        allLayout = view.findViewById(R.id.layout_operation_all);
        backgroundLayout = view.findViewById(R.id.layout_operation_background);
        selectionLayout = view.findViewById(R.id.layout_operation_selection);
        selectionGroupList = view.findViewById(R.id.operation_selection_group_list);
        selectionList = view.findViewById(R.id.operation_selection_list);
        // 倍速
        speedLayout = view.findViewById(R.id.layout_operation_speed);
        speedList = view.findViewById(R.id.operation_speed_list);
        moreLayout = view.findViewById(R.id.layout_operation_more);
        moreList = view.findViewById(R.id.operation_more_list);
        menuList = view.findViewById(R.id.menu_operation_list);
        progressBar = view.findViewById(R.id.operation_progressBar);
        // The progress bar starts hidden and nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);
        // Registers a click listener on the root panel that only logs.
        allLayout.setOnClickListener(this::onLayoutClick);

        // 三个button选项
        float margin = context.getResources().getDimension(R.dimen.selection_type_margin);
        // getDimension returns pixels as a float; the cast truncates, so 12.75 becomes 12.
        menuList.setSpacingWithMargins((int) margin, (int) margin);
        menuAdapter = new MovieOperationMenuAdapter();
        menuList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        menuList.setAdapter(menuAdapter);
        // The menu row handles its border keys in onMenuBorderKey; its upward target is set later
        // by onMenuTypeChanged.
        menuList.setOnInBorderKeyEventListener(this::onMenuBorderKey);
        menuList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mSelectionTypeList onItemClick", position);
                // Click and selection both report the position with the same flag, so moving the
                // highlight onto a menu entry acts the same as pressing it.
                presenter.selectMenuItem(position, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mSelectionTypeList onItemSelected", position);
                presenter.selectMenuItem(position, true);
            }
        });
        menuList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                log("mSelectionTypeList setOnFocusChangeListener", hasFocus);
                // Lets the presenter track whether the menu row holds focus.
                presenter.setMenuFocus(hasFocus);
            }
        });

        // 选集总分组
        float groupMarin = context.getResources().getDimension(R.dimen.selection_group_margin);
        selectionGroupList.setSpacingWithMargins((int) groupMarin, (int) groupMarin);
        groupAdapter = new MovieSelectionGroupAdapter();
        selectionGroupList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        selectionGroupList.setAdapter(groupAdapter);
        // When focus leaves the group row downward it goes to the episode list.
        selectionGroupList.setLeaveViewNextFocus(selectionList, View.FOCUS_DOWN);
        selectionGroupList.setOnInBorderKeyEventListener(new com.owen.tvrecyclerview.widget.TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                log("mOperationSelectionGroupList", "onInBorderKeyEvent: ", direction);
                // Returning true claims left, right and up at the row's edge, so focus can only
                // leave the group row downward.
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT || direction == View.FOCUS_UP;
            }
        });
        selectionGroupList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSelectionGroupList onItemClick", position);
                // Group rows, like the menu, pass true on both click and selection.
                presenter.selectGroupItem(position, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSelectionGroupList onItemSelected", position);
                presenter.selectGroupItem(position, true);
            }
        });
        selectionGroupList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                log("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
                // Focus changes on the group row are reported separately from the episode row.
                presenter.setGroupFullScreenFocus(hasFocus);
            }
        });

        // 选集
        float searMarin = context.getResources().getDimension(R.dimen.movie_search_result_margin);
        selectionList.setSpacingWithMargins((int) searMarin, (int) searMarin);
        selectionAdapter = new MovieSelectionAdapter();
        selectionList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        selectionList.setAdapter(selectionAdapter);
        // The episode row sits between the group row above and the menu below, so it gets two
        // leave targets.
        selectionList.setLeaveViewNextFocus(selectionGroupList, View.FOCUS_UP);
        selectionList.setLeaveViewNextFocus(menuList, View.FOCUS_DOWN);
        selectionList.setOnInBorderKeyEventListener(new com.owen.tvrecyclerview.widget.TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                log("mOperationSelectionList", "onInBorderKeyEvent: ", direction);
                // Only left and right are claimed here, so up and down at the edge can reach the
                // group row and the menu.
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
            }
        });
        selectionList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSelectionList onItemClick", position);
                // A click passes true as the second argument and a plain selection passes false;
                // the presenter tells the two apart only by this flag.
                presenter.selectSelectionItem(position, true, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSelectionList onItemSelected", position);
                presenter.selectSelectionItem(position, false, true);
            }
        });
        selectionList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                log("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
                // Focus on the episode row is reported through its own presenter method.
                presenter.setSelectionFullScreenFocus(hasFocus);
            }
        });

        // 倍速
        float marin = context.getResources().getDimension(R.dimen.selection_margin);
        speedList.setSpacingWithMargins((int) marin, (int) marin);
        speedAdapter = new MovieOperationSpeedAdapter();
        speedList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        speedList.setAdapter(speedAdapter);
        // Focus leaving the speed row downward returns to the menu.
        speedList.setLeaveViewNextFocus(menuList, View.FOCUS_DOWN);
        speedList.setOnInBorderKeyEventListener(new com.owen.tvrecyclerview.widget.TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                log("mOperationSpeedList", "onInBorderKeyEvent: ", direction);
                // Left, right and up are claimed, so down is the only way out of the speed row.
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT || direction == View.FOCUS_UP;
            }
        });
        speedList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSpeedList onItemClick", position);
                // As with episodes, click sends true and selection sends false as the second
                // argument.
                presenter.selectSpeedItem(position, true, true);

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mOperationSpeedList onItemSelected", position);
                presenter.selectSpeedItem(position, false, true);
            }
        });
        speedList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                log("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
                // Reports focus on the speed row to the presenter.
                presenter.setSpeedFocus(hasFocus);

            }
        });

        // 其他
        float marin1 = context.getResources().getDimension(R.dimen.selection_margin);
        moreList.setSpacingWithMargins((int) marin1, (int) marin1);
        moreAdapter = new MovieOperationMoreAdapter();
        moreList.setLayoutManager(new V7LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        moreList.setAdapter(moreAdapter);
        // Down from the more row returns to the menu.
        moreList.setLeaveViewNextFocus(menuList, View.FOCUS_DOWN);
        moreList.setOnInBorderKeyEventListener(new com.owen.tvrecyclerview.widget.TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                log("mOperationMoreList", "onInBorderKeyEvent: ", direction);
                // Claims left, right and up, leaving down as the only exit.
                return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT || direction == View.FOCUS_UP;
            }
        });
        moreList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("mOperationMoreList onItemClick", position);
                // Click sends true and selection false as the second argument, matching the speed
                // and episode rows.
                presenter.selectMoreItem(position, true, true);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("mOperationMoreList onItemSelected", position);
                presenter.selectMoreItem(position, false, true);
            }
        });
        moreList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                log("mOperationSelectionGroupList setOnFocusChangeListener", hasFocus);
                // Reports focus on the more row to the presenter.
                presenter.setMoreFocus(hasFocus);
            }
        });

    }

    /**
     * Makes the panel visible and asks the presenter to show the menu.
     */
    public void show() {
        allLayout.setVisibility(View.VISIBLE);
        presenter.showMenu(true);
    }

    /**
     * Does exactly the same two steps as show.
     */
    public void reveal() {
        allLayout.setVisibility(View.VISIBLE);
        presenter.showMenu(true);
    }

    /**
     * isShown is true only when the panel and every ancestor are visible and the view is attached
     * to a window, so a hidden parent also yields false.
     */
    public boolean isOperationShown() {
        return allLayout.isShown();
    }

    /**
     * Hands the provider straight to the presenter; this view keeps no reference to it.
     */
    public void bindPlaybackStatus(MovieMenuProvider provider) {
        presenter.setMenuProvider(provider);
    }

    /**
     * Only position is used, cast to int; duration, max, min and show are ignored, and the call is
     * skipped if the bar was not found.
     */
    public void updateProgress(long position, long duration, long max, long min, boolean show) {
        if (progressBar == null) return;
        progressBar.setProgress((int) position);
    }

    @Override
    public void onAdCountdownFinished() {
        // The countdown is cancelled before hiding the panel, then focus is given to the current
        // player so key input does not stay on the now-hidden lists.
        presenter.cancelAdCountdown();
        allLayout.setVisibility(View.GONE);
        videoView.getCurrentPlayer().requestFocus();
    }

    @Override
    public boolean canToggleSelection() {
        // False when the video view is null, otherwise whatever isErrorOrComplete reports.
        return videoView != null && videoView.isErrorOrComplete();
    }

    @Override
    public void scrollToMenuItem(int position) {
        // Moves the menu selection first, then asks the row to take its default focus.
        menuList.setSelectedPosition(position);
        menuList.requestDefaultFocus();
    }

    @Override
    public void onMenuTypeChanged(MovieOperationMemuType type) {
        // 切换菜单时只显示对应的布局，并让菜单向上的焦点落到该布局的列表
        switch (type) {
            case Playlist:
                // Up from the menu now leads to the episode list, the row just above it in this
                // area.
                menuList.setLeaveViewNextFocus(selectionList, View.FOCUS_UP);
                selectionLayout.setVisibility(View.VISIBLE);
                speedLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                break;
            case Speed:
                // Up from the menu now leads into the speed row.
                menuList.setLeaveViewNextFocus(speedList, View.FOCUS_UP);
                selectionLayout.setVisibility(View.GONE);
                speedLayout.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.GONE);
                break;
            case More:
                // Up from the menu now leads into the more row.
                menuList.setLeaveViewNextFocus(moreList, View.FOCUS_UP);
                selectionLayout.setVisibility(View.GONE);
                speedLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showSelectionItems(List<MovieSelectionItem> items, boolean affinity) {
        selectionAdapter.setItems(items);
        selectionList.resetSelectedPosition();
        // With affinity false the group row is GONE, leaving only the episode row above the menu.
        selectionGroupList.setVisibility(affinity ? View.VISIBLE : View.GONE);
    }

    private void onLayoutClick(View view) {
        log("click all");
    }

    /**
     * Claims left, right and down at the menu's edges, so up toward the visible content row is the
     * only way focus leaves it.
     */
    private boolean onMenuBorderKey(int direction, View focused) {
        log("mSelectionTypeList", "onInBorderKeyEvent: ", direction);
        return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN;
    }

    /**
     * Run through post so the focus request happens on a later pass of the main thread, after the
     * calling method has returned.
     */
    private void focusSpeedList() {
        speedList.requestDefaultFocus();
    }

    private void focusSelectionList() {
        selectionList.requestDefaultFocus();
    }

    /**
     * Prefixes messages with this class's simple name.
     */
    public void log(Object... msg) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), msg);
    }

    @Override
    public void onData(MovieOperationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void notifyMoreItemSelected(int position) {
        videoView.notifyBrightnessChanged(position);
    }

    @Override
    public void notifySpeedItemSelected(int position) {
        videoView.notifyVolumeChanged(position);
    }

    @Override
    public void notifySelectionItemSelected(int groupIndex, int position) {
        videoView.notifyGestureMoved(groupIndex, position);
    }

    @Override
    public void refreshMoreItem(int position) {
        moreAdapter.notifyItemChanged(position);
    }

    @Override
    public void scrollToGroup(int groupPosition) {
        selectionGroupList.setSelectedPosition(groupPosition);
    }

    @Override
    public void showGroups(List<MovieSelectionGroupItem> items) {
        groupAdapter.setItems(items);
    }

    @Override
    public void refreshSpeedItem(int position) {
        speedAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifySpeedListReady() {
        speedList.post(this::focusSpeedList);
    }

    @Override
    public void refreshMenuItem(int position) {
        menuAdapter.notifyItemChanged(position);
    }

    @Override
    public void showMenuItems(List<MovieOperationMenuItem> items) {
        menuAdapter.setItems(items);
    }

    @Override
    public void refreshGroupItem(int position) {
        groupAdapter.notifyItemChanged(position);
    }

    @Override
    public void showSpeedItems(List<MovieOperationSpeedItem> items) {
        speedAdapter.setItems(items);
    }

    @Override
    public void showMoreItems(List<MovieOperationMoreItem> items) {
        moreAdapter.setItems(items);
    }

    @Override
    public void refreshSelectionItem(int position) {
        selectionAdapter.notifyItemChanged(position);
    }

    @Override
    public void scrollToSelectionItem(int position) {
        selectionList.setSelectedPosition(position);
    }

    @Override
    public void onSelectionListReady() {
        selectionList.post(this::focusSelectionList);
    }

    @Override
    public void scrollToSpeedItem(int position) {
        speedList.setSelectedPosition(position);
    }

}
