/*
 * Browses movies within one category, with a row of filter options, a six-column result grid and a
 * header panel. A FilterPresenterImpl, given the category passed in the intent, drives the screen
 * through the FilterView callbacks. The activity forwards focus, clicks, option picks and
 * load-more requests back to it by position. A LoadingView overlays the result area for loading,
 * empty and error states. Back first returns the grid to its first item and only then leaves the
 * screen.
 */
package com.jaltetor.tv.movie.activity.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;

import app.adapter.MovieResultAdapter;
import app.api.MovieApi;
import app.base.BaseFragment;
import app.network.ApiFactory;
import app.config.SettingsStore;
import app.ui.MovieHeadHolder;
import app.ui.SearchOptionGroupHolder;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.decoration.GridSpaceItemDecoration;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.result.SearchMovieInfoByKey;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOptionChild;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.model.HomeCategory2Item;
import com.jaltetor.tv.television.all.R;
import com.draveria.widget.recyclerview.TVRecyclerView3;
import com.jaltetor.tv.movie.view.TVCenterGridLayoutManager;

import common.LoadingView;

import java.util.List;

import movie.search.FilterPresenter;
import movie.search.FilterPresenterImpl;
import movie.search.FilterView;

/**
 * 影片搜索页
 */
public class MovieFilterActivity extends BaseLoginLoadingActivity implements FilterView, BaseFragment.FocusProvider {

    private FilterPresenter presenter;

    private MovieHeadHolder filterPanel;
    private SearchOptionGroupHolder filterMenu;

    private LoadingView emptyView;

    private TvRecyclerView filterList;
    private ConstraintLayout searchResultLayout;
    private TVRecyclerView3 resultRecyclerView;
    private ConstraintLayout filterSelectLayout;
    private TextView filterSelectValueText;

    private MovieResultAdapter resultAdapter;
    private TVCenterGridLayoutManager gridLayoutManager;

    /**
     * Runs after initViews so any callbacks triggered by setCategory find their views. A missing
     * extra becomes a blank HomeCategory2Item, so the presenter always gets a non-null category.
     */
    private void loadCategoryItem() {
        Intent intent = getIntent();

        HomeCategory2Item item = intent.getParcelableExtra("home_movie_category_item");
        if (item == null) {
            item = new HomeCategory2Item();
        }

        presenter.setCategory(item);
    }

    private void initPresenter() {
        presenter = new FilterPresenterImpl(this, new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)),
                new SettingsStore(getActivity2()));
    }

    private void initResultList() {

        resultAdapter = new MovieResultAdapter();

        int margin = (int) getResources().getDimension(R.dimen.movie_search_result_margin);

        // Item width is the screen minus the start margin on both sides, shared among six columns
        // with five gaps. Both operands are int, so the division truncates before the result
        // becomes a float. Example: a 1920 px screen with a 60 start margin and a 20 gap gives
        // 1920-120=1800, then (1800-100)/6=283.
        int screenWidth = (int) (ScreenUtils.getScreenWidth(getActivity2()) - getResources().getDimension(R.dimen.layout_search_result_margin_start)*2);
        float width = (screenWidth - margin * 5) / 6;

        resultAdapter.setItemSize((int) width);

        PrettyLogger.prettyLog("getItemOffsets", screenWidth, margin, width);


        // The span count, the decoration and the width formula all use 6; changing the column
        // count means changing all three.
        gridLayoutManager = new TVCenterGridLayoutManager(resultRecyclerView.getContext(), 6);

        resultRecyclerView.setLayoutManager(gridLayoutManager);
        resultRecyclerView.setAdapter(resultAdapter);
        resultRecyclerView.addItemDecoration(new GridSpaceItemDecoration(margin, 6));
        resultRecyclerView.setItemAnimator(null);

        resultAdapter.setListener(new MovieResultAdapter.SearchResultListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus, int position) {
                if (hasFocus) {
                    presenter.onItemSelected(position);
                    updateFocusBorder(view, 1.1F,
                            getResources().getDimension(R.dimen.chat_item_image_round));
                } else {
                    presenter.onItemUnfocused(position);
                }
            }

            @Override
            public void onItemClicked(View itemView, boolean hasFocus, int position) {
                presenter.onItemOpened(position);
            }
        });

        resultRecyclerView.setLeaveViewNextFocus(filterList, View.FOCUS_UP);
        resultRecyclerView.addInterceptedKeys(View.FOCUS_LEFT, View.FOCUS_RIGHT);
        resultRecyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The border is shown only while the grid holds focus, so it disappears when focus
                // moves to the filter row.
                setFocusBorderVisible(hasFocus);
            }
        });
        // Reaching the end of the grid asks the presenter for the next page through onRefresh.
        // setHasMore later closes that load and records whether more pages remain.
        resultRecyclerView.setOnLoadMoreListener(this::onLoadMore);
    }

    private void initViews() {
        filterList = findViewById(R.id.layout_filter);
        searchResultLayout = findViewById(R.id.layout_search_result_all);
        resultRecyclerView = findViewById(R.id.result_recycler_view);
        filterSelectLayout = findViewById(R.id.layout_filter_select);
        filterSelectValueText = findViewById(R.id.filter_select_value);

        initFocusBorder();

        filterPanel = new MovieHeadHolder(this);
        filterMenu = new SearchOptionGroupHolder(filterList);


        emptyView = new LoadingView(searchResultLayout);
        emptyView.setEmptyImage(R.drawable.ic_empty_data);
        emptyView.setEmptyTitle2Visible(false);

        filterMenu.setListener(this::onSearchOptionSelected);
        // Directs focus leaving the filter row downward to the grid; initResultList sets the
        // upward counterpart.
        filterList.setLeaveViewNextFocus(resultRecyclerView, View.FOCUS_DOWN);


        initResultList();

        // Starts in the loading state; the presenter later replaces it through setLoading,
        // showEmpty or showError.
        emptyView.showLoading();
    }


    /**
     * Moves focus into the grid, then calls selectLast on the filter menu.
     */
    private void focusResults() {
        resultRecyclerView.requestDefaultFocus();
        filterMenu.selectLast();
    }

    private void onLoadMore() {
        logLifecycle("onLoadMore ------ ");
        presenter.onRefresh();
    }

    private void scrollToTop() {
        resultRecyclerView.setSelectedPosition(0);
        resultRecyclerView.requestDefaultFocus();
    }

    /**
     * Shows a one-line summary of the active filters with the value part coloured. An empty
     * summary forces show to false so the bar hides. The span covers the last filterValue.length()
     * characters, so it colours the value only when the resource text ends with it. Example:
     * "Filter: Action" (14 chars) with "Action" (6) colours 8 to 14. Formatting errors are
     * printed, and the bar is still made visible.
     */
    private void updateFilterSelect(boolean show) {

        if (show) {
            String filterValue = presenter.getFilterSummary();
            if (!StringUtils.isEmpty(filterValue)) {
                try {
                    String filterSelectText = getResources().getString(R.string.filter_select_value, filterValue);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(filterSelectText);

                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.ornament_color));
                    spannableStringBuilder.setSpan(colorSpan, filterSelectText.length() -
                                    filterValue.length(),
                            filterSelectText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    filterSelectValueText.setText(spannableStringBuilder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                show = false;
            }
        }
        filterSelectLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the category as a Parcelable extra under the same key that loadCategoryItem reads.
     */
    public static void start(Context context, HomeCategory2Item item) {
        Intent intent = new Intent(context, MovieFilterActivity.class);
        intent.putExtra("home_movie_category_item", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_filter);

        initPresenter();
        initViews();
        loadCategoryItem();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Closes the pending load-more before recording whether more pages exist.
        resultRecyclerView.finishLoadMore();
        resultRecyclerView.setHaveMore(hasMore);
    }

    @Override
    public void setPresenter(FilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only refreshes the login name in the header; the presenter gets no resume call here.
        if (filterPanel != null) {
            filterPanel.showLoginName();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void showDetail(int itemPosition) {

    }


    @Override
    public void openMovie(String movieId) {
        MovieDetailActivity.start(this, movieId);
    }

    @Override
    public void showEmpty(boolean show) {
        // The null guards on emptyView make these callbacks do nothing if they arrive before
        // initViews.
        if (emptyView != null) {
            if (show) {
                emptyView.showEmpty();
            } else {
                emptyView.hide();
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (emptyView != null) {
            if (isLoading) {
                emptyView.showLoading();
            } else {
                emptyView.hide();
            }
        }
    }

    @Override
    public void showError(String error) {
        if (emptyView != null) {
            emptyView.showError(error);
        }
    }

    private void onSearchOptionSelected(SearchOption group, SearchOptionChild item) {
        presenter.onOptionSelected(group, item, false);
    }


    @Override
    public void setLeftColumn(boolean visible) {
        // Hiding the left column also hides the header and shows the filter summary bar in its
        // place. The presenter is then asked for the detail after a 100 ms delay posted on the
        // filter list.
        filterList.setVisibility(visible ? View.VISIBLE : View.GONE);
        filterPanel.setHeadVisible(visible);
        updateFilterSelect(!visible);

        if (!visible) {
            filterList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.onDetailRequested();
                }
            }, 100);
        }
    }

    @Override
    public void showFirstResults() {
        // Posted so focus is requested after the grid has handled pending updates.
        resultRecyclerView.post(this::focusResults);
    }

    @Override
    public void showOptions(List<SearchOption> options) {
        filterMenu.setOptions(options);
    }

    @Override
    public void showMovies(List<SearchMovieInfoByKey> movies, DiffUtil.DiffResult diffResult) {
        // A diff result applies incremental changes. Without one, the whole list is redrawn and
        // the selected position is reset. The grid is hidden when the list is empty, leaving only
        // the overlay.
        resultAdapter.setItems(movies);

        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
            resultRecyclerView.resetSelectedPosition();
        }
        setResultVisible(StringUtils.isListEmpty(movies));
    }

    @Override
    public void updateItem(int itemIndex, Bundle payload) {
        resultRecyclerView.notifyItemChangedSafely(itemIndex, payload);
    }

    private void setResultVisible(boolean isEmpty) {
        resultRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns true, consuming back, only when the grid has focus or items and the focused position
     * is not 0. It then scrolls position 0 into view 100 px from the top and posts scrollToTop to
     * select and focus it after layout. Example: with focus on item 14, back scrolls to item 0; a
     * second back with focus at 0 returns false.
     */
    public boolean tryScrollToTop() {
        if (resultRecyclerView.hasFocus() || resultAdapter.getItemCount() > 0) {
            if (resultRecyclerView.getFocusSelectPosition() != 0) {
                gridLayoutManager.scrollToPositionWithOffset(0, 100);
                resultRecyclerView.post(this::scrollToTop);
                return true;
            }
        }
        return false;
    }

    @Override

    public void onBackPressed() {
        if (tryScrollToTop()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
