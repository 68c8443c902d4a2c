/*
 * Shows a paged, four-column focusable grid of play history for one category on a TV screen, with
 * empty and login placeholders. The fragment is the passive view. onViewCreated builds
 * PlayHistoryPresenterImpl, whose constructor hands itself back through setPresenter. From then
 * on, item focus, clicks, long presses, load-more and lifecycle events are forwarded to the
 * presenter, which calls back showHistory, onItemChanged, onItemRemoved and the navigation
 * methods. The layout fields are bound in onCreateView, which runs before onViewCreated creates
 * the presenter. A finished login comes back through onActivityResult with request code 666 and
 * triggers a refresh.
 */
package app.playhistory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DiffUtil;

import app.adapter.MovieHistoryAdapter;
import app.base.BaseFragment;
import app.dialog2.TVAlertDialog;
import app.dialog2.ThrottledClickListener;
import app.ui.EmptyViewHolder;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.enums.PlayHistoryType;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity;
import com.jaltetor.tv.movie.model.result.PlayHistoryResult;
import com.jaltetor.tv.television.all.R;

import app.api.MovieApi;

import java.util.List;

import app.config.SettingsStore;

import app.network.ApiFactory;

import app.decoration.GridSpaceItemDecoration;

public class PlayHistoryFragment extends BaseFragment implements PlayHistoryView {
    /**
     * Assigned only through setPresenter, which the presenter's constructor calls; the lifecycle
     * overrides below dereference it, so they rely on onViewCreated having run.
     */
    private PlayHistoryPresenter presenter;

    private TvRecyclerView recyclerView;
    private ConstraintLayout emptyLayout;
    private ConstraintLayout loginLayout;
    private TextView loginTitle;
    private ConstraintLayout loginButtonLayout;
    private ImageView loginImage;
    private TextView loginName;
    private EmptyViewHolder emptyViewHelper;
    private MovieHistoryAdapter adapter;
    private int selectedPosition = 0;
    private int lastPosition = 0;

    /**
     * Lets the hosting activity hand out views from its own layout; findActivityView returns null
     * when the host does not implement it.
     */
    public interface ViewProvider {
        View findViewById2(int id);
    }

    private View findActivityView(int viewId) {
        View view = null;
        if (getActivity() != null && getActivity() instanceof ViewProvider) {
            view = ((ViewProvider) getActivity()).findViewById2(viewId);
        }
        return view;
    }

    /**
     * The presenter is not stored here. It reaches the field through setPresenter during
     * construction, before onCategorySelected starts the first load or shows the login layout.
     */
    private void initPresenter(String category) {
        PlayHistoryPresenterImpl historyPresenter = new PlayHistoryPresenterImpl(this,
                new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)),
                new SettingsStore(getContext()));
        historyPresenter.onCategorySelected(category);
    }

    private void initRecyclerView() {
        adapter = new MovieHistoryAdapter();
        float filmMarge = getResources().getDimension(R.dimen.movie_search_result_margin);
        float filmWidth = ScreenUtils.getScreenWidth(getActivity());
        float negativeFocusWidth = getResources().getDimension(R.dimen.history_and_collection_start_width);
        float ksSize = getResources().getDimension(R.dimen.layout_search_result_margin_start);
        // The image size comes from the screen width. The usable width is the screen width minus
        // the left focus area and both side margins, and each of the four columns reserves one
        // margin plus two frame widths. Example with width 1920, focus area 200, side margin 40,
        // margin 20 and frame 10: fullW is 1640, the per-column reserve is 40, and offet is (1640
        // - 160) / 4 = 370.
        float fullW = filmWidth - negativeFocusWidth - ksSize * 2;
        float fourFilmWidth = filmMarge + getContext().getResources().getDimension(R.dimen.movie_recommend_item_frame_width) * 2;
        float offet = (fullW - fourFilmWidth * 4) / 4;
        adapter.setImageSize((int) offet);
        PrettyLogger.prettyLog("getItemOffsets", fullW, filmMarge, offet);
        V7GridLayoutManager gridLayoutManager = new V7GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        GridSpaceItemDecoration spacingDecoration = new GridSpaceItemDecoration((int) filmMarge, 4);
        recyclerView.addItemDecoration(spacingDecoration);
        // Leaving through the left edge moves focus to the view the host activity returns for that
        // id, or to none if the host is not a ViewProvider.
        recyclerView.setLeaveViewNextFocus(findActivityView(17), View.FOCUS_LEFT);
        recyclerView.setItemAnimator(null);
        recyclerView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // The presenter first sets the item's selected and focused flags, then the focus
                // highlight is moved onto the item with scale 1.1 and the round-corner radius.
                presenter.onItemSelected(position);
                dispatchFocusMove(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                presenter.onItemClick(position);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                // Fired for the item about to lose focus, so its flags are cleared before the next
                // item is selected.
                presenter.onItemDeselected(position);
            }
        });
        adapter.setOnItemLongClickListener((view, position) -> onLongClickItem(view, position));

        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The inherited focus frame is shown only while the grid holds focus.
                if (focusProvider != null) {
                    focusProvider.setVisible(hasFocus);
                }
            }
        });
        recyclerView.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                log("mTitleRecyclerView", "onInBorderKeyEvent: ", direction);
                // Up, right and down are claimed at the grid border; left is the only direction
                // not claimed, which matches the left leave target set above.
                return direction == View.FOCUS_UP || direction == View.FOCUS_RIGHT || direction == View.FOCUS_DOWN;
            }
        });
        recyclerView.setOnLoadMoreListener(() -> onLoadMore());
    }

    private void initViews(View view) {
        // Without a context the views stay unbound and the grid is never set up.
        if (getContext() == null) {
            return;
        }

        recyclerView = view.findViewById(R.id.tv_recycler_view);
        emptyLayout = view.findViewById(R.id.layout_empty_layout);
        loginLayout = view.findViewById(R.id.layout_login_layout);
        loginTitle = view.findViewById(R.id.login_title);
        loginButtonLayout = view.findViewById(R.id.layout_login);
        loginImage = view.findViewById(R.id.login_image);
        loginName = view.findViewById(R.id.login_name);
        loginTitle.setText(getString(R.string.sync_my_history_after_logging_in));
        emptyViewHelper = new EmptyViewHolder(emptyLayout);
        loginButtonLayout.setOnClickListener(new ThrottledClickListener(v -> onLoginClick(v)));

        initRecyclerView();
    }

    private void onLongClickItem(View view, int position) {
        log("long -- click ----------");
        presenter.onItemLongClick(position);
    }

    private void onLoadMore() {
        log("onLoadMore ------ ");
        presenter.onLoadMore();
    }

    public PlayHistoryFragment() {
    }

    /**
     * The category travels as its string value under "play_history_category" and is read back in
     * onViewCreated; the arguments bundle is kept when the fragment is recreated.
     */
    public static PlayHistoryFragment newInstance(PlayHistoryType categories) {
        PlayHistoryFragment fragment = new PlayHistoryFragment();
        Bundle args = new Bundle();
        args.putString("play_history_category", categories.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called after every list update and always hides the login layout, so loaded data replaces
     * the login prompt.
     */
    private void showEmptyState(boolean isEmpty) {
        emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoginLayout(boolean isVisible) {
        // Hiding the login layout shows the empty layout rather than the list; showHistory
        // switches to the list once data arrives.
        loginLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoadMoreFinished(boolean available) {
        // Ends the load-more state and tells the grid whether further scrolling should ask for
        // another page.
        recyclerView.finishLoadMore();
        recyclerView.setHasMoreData(available);
    }

    @Override
    public void showHistory(List<PlayHistoryResult> items, DiffUtil.DiffResult diff) {
        // A null diff means a first page or a refresh, so the whole grid is rebound and its
        // selection reset. A non-null diff, computed for an appended page, dispatches only the
        // changed ranges.
        adapter.setItems(items);
        if (diff != null) {
            diff.dispatchUpdatesTo(adapter);
        } else {
            adapter.notifyDataSetChanged();
            recyclerView.resetSelectedPosition();
        }
        // A null or empty list swaps in the empty layout.
        showEmptyState(StringUtils.isListEmpty(items));
    }

    public void navigateToLogin() {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), LoginActivity.class);
        // Request code 666 is matched in onActivityResult.
        startActivityForResult(intent, 666);
    }


    @Override
    public void showDeleteDialog(int position) {
        // The negative button deletes only the long-pressed entry; the positive button clears the
        // whole history.
        new TVAlertDialog.TVAlertDialogBuilder()
                .setMessage(getString(R.string.dialog_delete_collection_title))
                .setNegativeButton(getString(R.string.dialog_delete_history_negative),
                        new TVAlertDialog.NegativeClickListener() {
                            @Override
                            public void onNegativeClick(DialogFragment dialog) {
                                presenter.onDeleteItem(position);
                            }
                        })
                .setPositiveButton(getString(R.string.dialog_delete_collection_positive),
                        new TVAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick(DialogFragment dialog) {
                                presenter.onClearAll();
                            }
                        })
                .show(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login leaves the screen as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 666:
                // A successful login reloads from page 1.
                presenter.refresh();
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movie_history, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's subscription container, which holds every request it started.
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
        // Lets the presenter notice a login that happened while this screen was away and reload.
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String category = null;
        if (getArguments() != null) {
            category = getArguments().getString("play_history_category");
        }
        initPresenter(category);
    }

    private void onLoginClick(View view) {
        navigateToLogin();
    }

    @Override
    public void openMovieDetail(String targetId, boolean isSport) {
        // isSport is forwarded so the movie detail screen also serves sports entries that are not
        // schedule items.
        MovieDetailActivity.startForSport(getContext(), targetId, isSport);
    }

    @Override
    public void openSportDetail(String targetId) {
        Sport2DetailActivity.start(getContext(), targetId);
    }

    @Override
    public void onItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void setPresenter(PlayHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemChanged(int position, Bundle bundle) {
        // The bundle is passed as a RecyclerView payload, letting the adapter rebind only part of
        // the item.
        adapter.notifyItemChanged(position, bundle);
    }
}
