/*
 * Shows a focus-driven TV grid of recommended movies for one label and category, passing every
 * user event to a presenter and drawing whatever list the presenter hands back. onCreateView
 * builds the views first, then reads the two arguments set by newInstance and creates the
 * presenter, which starts loading at once. The grid has twelve spans, and the presenter supplies
 * each position's span size and decoration rect. Title bar calls reach the activity only when it
 * implements FragmentHost, and the up-focus target only when it is a LeaveViewHost; otherwise
 * those calls do nothing.
 */
package app.home.recommend;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.RecommendAdapter;
import app.base.BaseFragment;
import app.decoration.GridItemDecoration;
import app.config.SettingsStore;
import app.base.LeaveViewHost;
import app.network.ApiFactory;
import app.api.MovieApi;
import app.util.ScreenUtils;
import app.util.StringUtils;
import common.LoadingView;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.search.MovieSearchActivity;
import com.jaltetor.tv.movie.model.HomeRecommend2Item;
import com.jaltetor.tv.television.all.R;
import com.draveria.widget.recyclerview.TVRecyclerView3;
import com.jaltetor.tv.movie.view.TVCenterGridLayoutManager;

import java.util.List;

public class MovieRecommendFragment extends BaseFragment implements MovieRecommendView {
    private TVRecyclerView3 recyclerView;
    private MovieRecommendPresenter presenter;
    private RecommendAdapter adapter;
    private int screenWidth = 0;
    private int spanCount = 0;
    private float itemFrameWidth;
    private float paddingStart;
    private float itemMargin;
    private TVCenterGridLayoutManager layoutManager;
    private LoadingView loadingView;
    private FrameLayout contentLayout;
    private int titleMarginTop;

    /**
     * Arguments are stored under the same two keys that onCreateView reads back, and either value
     * can arrive there as null.
     */
    public static MovieRecommendFragment newInstance(String labelId, String category) {
        MovieRecommendFragment fragment = new MovieRecommendFragment();
        Bundle args = new Bundle();
        args.putString("home_movie_label_id", labelId);
        args.putString("home_movie_category", category);
        fragment.setArguments(args);
        return fragment;
    }

    private void initItemListeners() {
        adapter.setListener(new RecommendAdapter.RecommendListener() {
            @Override
            public void onFocusChanged(View v, boolean b, int pos) {
                // Gaining focus notifies the presenter and moves the shared focus highlight onto
                // the item at 1.1 scale with the rounded-corner radius; losing focus only notifies
                // the presenter.
                if (b) {
                    presenter.onItemFocused(pos);
                    dispatchFocusMove(v, 1.1F, getResources().getDimension(R.dimen.chat_item_image_round));
                } else {
                    presenter.onItemUnfocused(pos);
                }
            }

            @Override
            public void onItemClicked(View v, boolean b, int pos) {
                presenter.onItemClick(pos);
            }

            // Top clicks reach the presenter as onItemLongClick.
            @Override
            public void onTopClicked(View v, boolean b, int pos) {
                presenter.onItemLongClick(pos);
            }

            // Search clicks reach the presenter as onItemSelected.
            @Override
            public void onSearchClicked(View v, boolean b, int pos) {
                presenter.onItemSelected(pos);
            }
        });
        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The highlight follows the grid, shown while it holds focus and hidden when focus
                // leaves; nothing happens when no focusProvider is set.
                if (focusProvider != null) {
                    focusProvider.setVisible(hasFocus);
                }
            }
        });
        recyclerView.addInterceptedKeys(View.FOCUS_LEFT, View.FOCUS_RIGHT);
    }

    /**
     * Returns the view that focus should move to when leaving the grid in the given direction, or
     * null when there is no activity or it is not a LeaveViewHost.
     */
    private View findLeaveView(int direction) {
        if (getActivity() != null && getActivity() instanceof LeaveViewHost) {
            return ((LeaveViewHost) getActivity()).getFocusView(direction);
        }
        return null;
    }

    private void initPresenter(String labelId, String category) {
        // The presenter is built here and loading starts immediately, so onCreateView has to run
        // initViews first for the loading view and the grid to exist.
        presenter = new HomeMovieRecommendPresenter(this, new MovieApi(
                ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)
        ), new SettingsStore(getContext()));
        presenter.loadMovies(labelId, category);
        if (loadingView != null) {
            // Retry reloads with the same label and category captured from the arguments.
            loadingView.setRetryListener(() -> presenter.loadMovies(labelId, category));
        }
    }

    private void initViews(View view) {
        // Without a context nothing is built and every view field stays null.
        if (getContext() == null) {
            return;
        }
        contentLayout = view.findViewById(R.id.layout_content);
        recyclerView = view.findViewById(R.id.tv_recycler_view);
        loadingView = new LoadingView(contentLayout);
        loadingView.showLoading();
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Twelve spans let per-position span sizes mix row layouts: a span size of 3 fits four
        // items per row, 4 fits three, and 12 fills a whole row.
        spanCount = 12;
        adapter = new RecommendAdapter();
        paddingStart = getContext().getResources().getDimension(R.dimen.movie_recommend_all_view_padding_start);
        itemFrameWidth = getContext().getResources().getDimension(R.dimen.movie_recommend_item_frame_width);
        itemMargin = getContext().getResources().getDimension(R.dimen.movie_recommend_item_margin);
        titleMarginTop = (int) getContext().getResources().getDimension(R.dimen.sticker_title_item_margin_top);
        layoutManager = new TVCenterGridLayoutManager(getContext(), spanCount);
        // The presenter is read only when layout asks for a span size, which happens after
        // initPresenter has assigned it in onCreateView.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return presenter.getSpanSize3(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(new GridItemDecoration.ItemRectProvider() {
            @Override
            public Rect getItemRect(int pos) {
                return presenter.getItemRect(pos);
            }
        });
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setAdapter(adapter);
        // Pressing up past the top row sends focus to the activity's up view, or to no fixed
        // target when findLeaveView returns null.
        recyclerView.setLeaveViewNextFocus(findLeaveView(View.FOCUS_UP), View.FOCUS_UP);
        // With a null animator no item animations run, so partial updates through updateItem
        // redraw in place.
        recyclerView.setItemAnimator(null);
        initItemListeners();
        setLoading(true);
    }

    /**
     * Hides the title bar in every case, then scrolls only if the grid has focus; false tells the
     * caller nothing was scrolled. Position 0 is placed 100 pixels below the top and becomes the
     * selected item.
     */
    public boolean scrollToTop() {
        setTitleBarVisible(false);
        if (!recyclerView.hasFocus()) {
            return false;
        }
        int offset = 100;
        layoutManager.scrollToPositionWithOffset(0, offset);
        recyclerView.setSelectedPosition(0);
        return true;
    }

    @Override
    public void showRecommendList(List<HomeRecommend2Item> lists, DiffUtil.DiffResult result) {
        // The new list goes into the adapter before the diff is dispatched, so the insert and
        // change notifications apply to the new contents; a null diff falls back to a full
        // refresh.
        adapter.setItems(lists);
        if (result != null) {
            result.dispatchUpdatesTo(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Only a non-empty list becomes the title bar's down-focus target; an empty list leaves
        // the earlier target as it was.
        if (!StringUtils.isListEmpty(lists)) {
            setTitleBarNextDownFocus(recyclerView);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (loadingView != null) {
            if (isLoading) {
                loadingView.showLoading();
            } else {
                loadingView.hide();
            }
        }
    }

    public void setTitleBarNextDownFocus(View leaveView) {
        // Each title bar call does nothing unless the activity implements FragmentHost.
        if (getActivity() != null && getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).setTitleBarLeaveViewNextDownFocus(leaveView);
        }
    }

    @Override
    public void setTitleBarVisible(boolean visible) {
        if (getActivity() != null && getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).setTitleBarVisible(visible);
        }
    }

    @Override
    public void hideTitleBar() {
        if (getActivity() != null && getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).hideTitleBar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_recommend, container, false);
        initViews(view);
        String labelId = null;
        String category = null;
        if (getArguments() != null) {
            labelId = getArguments().getString("home_movie_label_id");
            category = getArguments().getString("home_movie_category");
        }
        initPresenter(labelId, category);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's lifecycle follows the view: it is destroyed with the view, stopped on
        // pause and resumed on resume.
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the title bar's down target until showRecommendList has items to point it at.
        setTitleBarNextDownFocus(null);
    }

    @Override
    public void showLoadingError(String msg) {
        if (loadingView != null) {
            loadingView.showError(msg);
        }
    }

    @Override
    public float getItemMargin() {
        return itemMargin;
    }

    // Width of one item when the screen, minus side padding, is split into spanSize columns
    @Override
    public int calcItemWidth(int spanSize) {
        // Example: screenWidth 1920, itemFrameWidth 10, itemMargin 20, paddingStart 60, spanSize 4
        // gives (1920 - 40 * 4 - 120) / 4 = 1640 / 4 = 410.
        return (int) ((screenWidth - (itemFrameWidth * 2 + itemMargin) * spanSize - paddingStart * 2) / spanSize);
    }

    @Override
    public void openMovieDetail(String pk, boolean is_play) {
        MovieDetailActivity.startForSport(getContext(), pk, is_play);
    }

    @Override
    public void setPresenter(MovieRecommendPresenter presenter) {
        // Replaces the presenter built in initPresenter; listeners and the span lookup read the
        // field, so they use whichever presenter was set last.
        this.presenter = presenter;
    }

    @Override
    public int getTitleMarginTop() {
        return titleMarginTop;
    }

    @Override
    public void openSearch() {
        MovieSearchActivity.start(getContext());
    }

    @Override
    public void updateItem(int pos, Object obj) {
        // The payload goes along with the change so the adapter can rebind part of the item rather
        // than all of it.
        recyclerView.notifyItemChangedSafely(pos, obj);
    }

    /**
     * Contract the hosting activity implements to let this fragment show and hide its title bar
     * and route the bar's down focus.
     */
    public interface FragmentHost {
        void setTitleBarVisible(boolean visible);

        void hideTitleBar();

        void setTitleBarLeaveViewNextDownFocus(View view);
    }
}
