/*
 * Shows a list of SportWorldCupItem rows in a TV recycler view and follows the view side of a
 * presenter pair. onCreateView first wires the views and adapter, then creates
 * WorldCupPresenterImpl, which loads data for the label id passed through newInstance. The
 * presenter calls back through the WorldCupView methods to show items, loading or errors and to
 * open the detail or search screens. Adapter clicks, focus and selection events go to the
 * presenter. Resume, pause and destroy are forwarded as well. The title bar and upward focus exits
 * are delegated to the host activity when it implements TitleBarController or LeaveViewHost.
 */
package worldcup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;

import app.util.ScreenUtils;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity;
import com.jaltetor.tv.movie.activity.search.MovieSearchActivity;
import com.jaltetor.tv.movie.model.SportWorldCupItem;
import com.jaltetor.tv.television.all.R;
import com.draveria.widget.recyclerview.TVRecyclerView3;
import com.jaltetor.tv.movie.view.TVCenterLinearLayoutManager;

import app.adapter.SportWorldCupAdapter;
import app.base.BaseFragment;

import common.LoadingView;

import app.api.MovieApi;

import app.config.SettingsStore;

import app.network.ApiService;
import app.network.ApiFactory;

import app.base.LeaveViewHost;

import java.util.List;

public class WorldCupFragment extends BaseFragment implements WorldCupView {

    private TVRecyclerView3 recyclerView;
    private FrameLayout contentLayout;

    /**
     * These layout measurements are read from dimension resources in initViews.
     */
    private float paddingStart;
    private int titleMarginTop;
    private int screenColumns = 0;
    private int pageSize = 0;
    private float itemFrameWidth;
    private float itemMargin;

    private TVCenterLinearLayoutManager layoutManager;
    private SportWorldCupAdapter adapter;
    private LoadingView loadingView;
    private WorldCupPresenter presenter;


    /**
     * This must run after initViews, because the retry listener is attached only if loadingView
     * was created. A retry reloads the same label id.
     */
    private void loadPresenter(String labelId) {
        // 加载presenter
        MovieApi homeApi = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
        presenter = new WorldCupPresenterImpl(this, homeApi, new SettingsStore(getContext()));

        presenter.loadData(labelId);
        if (loadingView != null) {
            loadingView.setRetryListener(() -> presenter.loadData(labelId));
        }
    }


    private void initViews(View v) {
        // Without a context nothing is set up, so the views, adapter and loading view all stay
        // null.
        if (getContext() == null) {
            return;
        }

        contentLayout = v.findViewById(R.id.layout_content);
        recyclerView = v.findViewById(R.id.tv_recycler_view);

        loadingView = new LoadingView(contentLayout);
        loadingView.showLoading();
        loadingView.hide();

        screenColumns = ScreenUtils.getColumnCount(getContext());
        pageSize = 12;
        adapter = new SportWorldCupAdapter();

        paddingStart = getContext().getResources().getDimension(R.dimen.movie_recommend_all_view_padding_start);
        itemFrameWidth = getContext().getResources().getDimension(R.dimen.movie_recommend_item_frame_width);
        itemMargin = getContext().getResources().getDimension(R.dimen.movie_recommend_item_margin);
        titleMarginTop = (int) getContext().getResources().getDimension(R.dimen.sticker_title_item_margin_top);

        layoutManager = new TVCenterLinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Focus that leaves upward goes to the view supplied by the host activity, or to null when
        // the host is not a LeaveViewHost.
        recyclerView.setLeaveViewNextFocus(getLeaveViewNextFocus(View.FOCUS_UP), View.FOCUS_UP);
        // With no item animator, updates dispatched from showItems are applied without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addInterceptedKeys(View.FOCUS_LEFT);
        recyclerView.addInterceptedKeys(View.FOCUS_RIGHT);


        // Maps adapter events onto the presenter: match click to onItemClick, to-top to
        // onItemHover, and search to onItemLongClick.
        adapter.setListener2(new SportWorldCupAdapter.SportWorldCupListener() {

            @Override
            public void onMatchClicked(View view, boolean focus, int position) {
                log("onItemClick", focus, position);
                presenter.onItemClick(position);
            }

            @Override
            public void onToTopClicked(View view, boolean focus, int position) {
                presenter.onItemHover(position);
            }

            @Override
            public void onSearchClicked(View view, boolean focus, int position) {
                presenter.onItemLongClick(position);
            }

            @Override
            public void onFocusChanged(View view, boolean focus, int position) {
                if (focus) {
                    // When an item gains focus, it is scrolled into view and the focus highlight
                    // moves onto it at 1.07 scale before the presenter is told. Child items use
                    // 1.1 scale instead.
                    recyclerView.smoothScrollToPosition(position);
                    dispatchFocusMove(view, 1.07f, getResources().getDimension(R.dimen.chat_item_image_round));
                    presenter.onItemFocused(position);
                }
                log("onItemFocusChange", focus, position);
            }

            @Override
            public void onChildItemSelected(View view, int parentPosition, boolean focus, int columnIndex) {
                presenter.onItemSelectionChanged(parentPosition, focus, columnIndex);
                if (focus) {
                    dispatchFocusMove(view, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                }
            }
        });

        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (focusProvider != null)
                    focusProvider.setVisible(hasFocus);

                log("setOnFocusChangeListener 11111 ", hasFocus);

                // The flag is inverted, so the presenter receives true when the list loses focus.
                presenter.onListFocusChanged(!hasFocus);
            }
        });

    }

    public static WorldCupFragment newInstance(String labelId) {
        WorldCupFragment fragment = new WorldCupFragment();
        Bundle bundle = new Bundle();
        // The label id is stored under this key and read back in onCreateView.
        bundle.putString("home_movie_label_id", labelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private View getLeaveViewNextFocus(int direction) {
        if (getActivity() != null && getActivity() instanceof LeaveViewHost) {
            LeaveViewHost host = (LeaveViewHost) getActivity();
            View next = host.getFocusView(direction);
            return next;
        }
        return null;
    }


    @Override
    public void showItems(List<SportWorldCupItem> data, DiffUtil.DiffResult diff) {
        // The new items are set before the diff is dispatched, so the adapter's counts already
        // match the new list. A null diff falls back to a full refresh.
        adapter.setItems(data);

        if (diff != null) {
            diff.dispatchUpdatesTo(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The title bar's downward focus target is set to the list only once there are items to
        // land on.
        if (!StringUtils.isListEmpty(data)) {
            setLeaveNextDownFocus(recyclerView);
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


    /**
     * Hides the title bar in every case. If the list has focus, it scrolls to the first row at
     * offset 100, reports the change to the presenter and returns true to consume the back press.
     * Otherwise it returns false so the caller can handle it.
     */
    public boolean handleBack() {
        setTitleBarVisible(false);
        if (recyclerView.hasFocus()) {
            layoutManager.scrollToPositionWithOffset(0, 100);
            presenter.onListFocusChanged(true);
            return true;
        }
        return false;
    }

    public void setLeaveNextDownFocus(View view) {
        // This is ignored unless the host activity implements TitleBarController.
        if (getActivity() != null && getActivity() instanceof WorldCupFragment.TitleBarController) {
            ((WorldCupFragment.TitleBarController) getActivity()).setTitleBarLeaveViewNextDownFocus(view);
        }
    }

    @Override
    public void setTitleBarVisible(boolean isFrozen) {
        if (getActivity() != null && getActivity() instanceof WorldCupFragment.TitleBarController) {
            ((WorldCupFragment.TitleBarController) getActivity()).setTitleBarVisible(isFrozen);
        }
    }

    @Override
    public void showTitleBar() {
        if (getActivity() != null && getActivity() instanceof WorldCupFragment.TitleBarController) {
            ((WorldCupFragment.TitleBarController) getActivity()).hideTitleBar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_movie_world_cup, container, false);
        initViews(v);
        // The label is null when the fragment has no arguments.
        loadPresenter(getArguments() != null ? getArguments().getString("home_movie_label_id") : null);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment maps to the presenter's onStop.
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
        // Clears the title bar's downward focus target; showItems sets it again when non-empty
        // data arrive.
        setLeaveNextDownFocus(null);
    }

    @Override
    public void showMessage(String msg) {
        if (loadingView != null) {
            loadingView.showError(msg);
        }
    }

    @Override
    public void openDetail(String movieId) {
        Sport2DetailActivity.start(getContext(), movieId);
    }

    @Override
    public void setPresenter(WorldCupPresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void openSearch() {
        MovieSearchActivity.start(getContext());
    }

    @Override
    public void updateItem(int pos, Object payload) {
        // The payload lets the adapter do a partial rebind of a single row.
        recyclerView.notifyItemChangedSafely(pos, payload);
    }


    /**
     * Contract that the host activity implements so this fragment can control its title bar and
     * the title bar's downward focus exit.
     */
    public interface TitleBarController {
        void setTitleBarVisible(boolean isFrozen);

        void hideTitleBar();

        void setTitleBarLeaveViewNextDownFocus(View leaveView);
    }
}
