/*
 * Hosts the category grid on a TV screen and is the view side of the category presenter.
 * onCreateView builds the RecyclerView with a six-column grid, an adapter sized to the screen
 * width, and span and decoration lookups that ask the presenter by position; onViewCreated then
 * creates the presenter and starts the load. The presenter pushes lists back through
 * setCategories, and the adapter's focus and click events go back to it. Title bar visibility and
 * focus targets are forwarded to the host activity when it implements the matching interface, and
 * pause and view teardown are passed on to the presenter.
 */
package movie.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.HomeCategoryAdapter;
import app.base.BaseFragment;
import app.home.recommend.MovieRecommendFragment;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.jaltetor.tv.movie.activity.filter.MovieFilterActivity;
import com.jaltetor.tv.movie.model.HomeCategory2Item;
import com.jaltetor.tv.television.all.R;
import com.draveria.widget.recyclerview.TVRecyclerView3;
import com.jaltetor.tv.movie.view.TVCenterGridLayoutManager;

import app.api.MovieApi;
import app.config.SettingsStore;
import app.network.ApiService;
import app.network.ApiFactory;
import app.base.LeaveViewHost;
import app.decoration.CategoryItemDecoration;

import java.util.List;

public class MovieCategoryFragment extends BaseFragment implements CategoryView {

    private TVRecyclerView3 recyclerView;
    private TVCenterGridLayoutManager layoutManager;
    private HomeCategoryAdapter adapter;

    /**
     * Dimensions read from resources in initViews; itemMargin also sets the presenter's per-item
     * offsets through getItemMargin.
     */
    private float titleMarginStart;
    private float itemMargin;
    private int itemMarginTop;

    private int screenWidth = 0;
    private int spanCount = 0;

    /**
     * Created in onViewCreated; the lambdas set up in initViews read this field at call time, so
     * they only need it once layout starts.
     */
    private CategoryPresenter presenter;

    private void setupListeners() {
        // Focus reports the position to the presenter for the title bar rule, then moves the focus
        // highlight with a 1.1 scale and the rounded-corner radius from resources.
        adapter.setOnItemClickListener(new HomeCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onItemFocusChange(View view, boolean hasFocus, int position) {
                if (hasFocus) {
                    presenter.onPositionChanged(position);

                    dispatchFocusMove(view, 1.1f,
                            getResources().getDimension(R.dimen.chat_item_image_round));
                }
            }

            @Override
            public void onItemClick(View view, boolean hasFocus, int position) {
                presenter.onItemClick(position);
            }
        });
        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // focusProvider is inherited and may be null; when present, the highlight is shown
                // only while the list itself has focus.
                if (focusProvider != null) {
                    focusProvider.setVisible(hasFocus);
                }
            }
        });
        recyclerView.addInterceptedKeys(View.FOCUS_LEFT, View.FOCUS_RIGHT);
    }

    /**
     * Returns the host activity's focus target for a direction, or null when the activity is
     * absent or is not a LeaveViewHost.
     */
    private View findHostView(int direction) {
        if (getActivity() != null && getActivity() instanceof LeaveViewHost) {
            return ((LeaveViewHost) getActivity()).getFocusView(direction);
        }
        return null;
    }

    /**
     * A new presenter, API client and settings store are created each time the view is created;
     * results reach the view on a later main-thread pass, after onViewCreated returns.
     */
    private void initPresenter() {
        presenter = new CategoryPresenterImpl(this, new MovieApi(
                ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)),
                new SettingsStore(getContext())
        );
        presenter.load();
    }

    private void initViews(View view) {
        // Without a context no widgets are set up.
        if (getContext() == null) {
            return;
        }
        recyclerView = view.findViewById(R.id.tv_recycler_view);

        screenWidth = ScreenUtils.getScreenWidth(getContext());
        spanCount = 6;
        adapter = new HomeCategoryAdapter();
        titleMarginStart = getContext().getResources().getDimension(R.dimen.sticker_title_margin_start);
        itemMargin = getContext().getResources().getDimension(R.dimen.sticker_title_item_margin);
        itemMarginTop = (int) getContext().getResources().getDimension(R.dimen.sticker_title_item_margin_top);
        // The decoration asks the presenter for each item's offsets; an index with no item gets
        // null.
        CategoryItemDecoration itemDecoration = new CategoryItemDecoration(index -> presenter.getItemDecorationRect(index));
        recyclerView.addItemDecoration(itemDecoration);
        // Width left after one margin per column and the start margin on both sides, split over
        // six columns. Example: 1920 px wide, margin 20, start margin 60 gives (1920 - 120 - 120)
        // / 6 = 280.
        float itemWidth = (screenWidth -
                (this.itemMargin * this.spanCount)
                - (this.titleMarginStart * 2)) / this.spanCount;
        adapter.setItemSize((int) itemWidth);

        PrettyLogger.prettyLog("sdadasdaaaaaaaaaaaaaaaaaaaa", screenWidth, this.titleMarginStart, itemWidth);
        layoutManager = new TVCenterGridLayoutManager(getContext(), spanCount);
        // Span sizes come from each item, so one item can cover several of the six columns;
        // unknown positions take one.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return presenter.getSpanSize2(position);
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Moving up out of the list goes to the host's upward focus view, if there is one.
        recyclerView.setLeaveViewNextFocus(findHostView(View.FOCUS_UP), View.FOCUS_UP);
        setupListeners();
    }

    @Override
    public void setCategories(List<HomeCategory2Item> data, @Nullable DiffUtil.DiffResult result) {
        // The adapter gets the new list before the diff is applied, so the dispatched
        // notifications refer to it; with no diff, as on the first load, everything is rebound.
        adapter.setItems(data);
        if (result != null) {
            result.dispatchUpdatesTo(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Only a non-empty list becomes the title bar's down-focus target.
        if (!StringUtils.isListEmpty(data)) {
            notifyTitleBarDown(recyclerView);
        }
    }

    /**
     * Implemented by a host activity that routes down focus from its title bar.
     */
    public interface TitleBarHost {
        void setTitleBarLeaveViewNextDownFocus(View view);
    }

    /**
     * Does nothing when the activity is absent or is not a TitleBarHost.
     */
    public void notifyTitleBarDown(View view) {
        if (getActivity() != null && getActivity() instanceof TitleBarHost) {
            ((TitleBarHost) getActivity()).setTitleBarLeaveViewNextDownFocus(view);
        }
    }

    @Override
    public void setTitleBarVisible(boolean show) {
        if (getActivity() != null && getActivity() instanceof MovieRecommendFragment.FragmentHost) {
            ((MovieRecommendFragment.FragmentHost) getActivity()).setTitleBarVisible(show);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_category, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the presenter's subscriptions so no result is delivered to a destroyed view.
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's onStop leaves pending loads running.
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        // Clears the title bar's down target; setCategories sets it to the list once non-empty
        // data arrives.
        notifyTitleBarDown(null);
    }

    public MovieCategoryFragment() {
    }

    public static MovieCategoryFragment newInstance() {
        return new MovieCategoryFragment();
    }

    @Override
    public String getStringRes(int resId) {
        return getString(resId);
    }

    @Override
    public float getItemMargin() {
        return itemMargin;
    }

    @Override
    public void setPresenter(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openTvMode() {
        TVMainActivity.launchWithoutUpdateCheck(getActivity());
    }

    @Override
    public void openFilter(HomeCategory2Item item) {
        MovieFilterActivity.start(getContext(), item);
    }

}
