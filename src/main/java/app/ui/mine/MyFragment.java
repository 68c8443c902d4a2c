/*
 * Builds the TV "mine" page: an account header with a login button, points and a remaining-watch
 * count, plus grids of play history, collections and extra entries. onCreateView inflates the
 * layout and bindViews finds the views and sets up the three TvRecyclerView grids; onViewCreated
 * then creates MyPresenterImpl with this fragment as its view and calls loadData. Clicks,
 * selections and the login button go to the presenter, as do resume, pause and view destruction.
 * The login screen is started with request code 666, and a RESULT_OK return is reported through
 * onLoginResult.
 */
package app.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.HomeMyCollectionAdapter;
import app.adapter.HomeMyMoreAdapter;
import app.adapter.PlayHistoryAdapter;
import app.base.BaseFragment;
import app.config.UserManager;
import app.dialog2.TVAlertDialog;
import app.dialog2.ThrottledClickListener;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;
import common.ImageLoader;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.PlaybackRecord;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.jaltetor.tv.movie.activity.aboutus.MovieAboutUsActivity;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.historyandcollection.HistoryAndCollectionActivity;
import com.jaltetor.tv.movie.activity.setting.MovieSettingActivity;
import com.jaltetor.tv.movie.model.HomeMyCollectionItem;
import com.jaltetor.tv.movie.model.HomeMyMoreItem;
import com.jaltetor.tv.movie.model.enums.HistoryPageType;
import com.jaltetor.tv.movie.view.TVConstraintLayout;
import com.jaltetor.tv.television.all.R;

import java.util.List;

import app.api.MovieApi;
import app.config.SettingsStore;
import app.network.ApiFactory;
import app.decoration.GridSpaceItemDecoration;

public class MyFragment extends BaseFragment implements MyView {
    private ConstraintLayout myLayout;
    private ConstraintLayout userInfoLayout;

    private ImageView headImage;
    private ImageView levelImage;

    private TextView nameText;
    private TVConstraintLayout loginButton;
    private TextView loginText;

    private ConstraintLayout watchRemainingLayout;
    private TextView watchRemainingTitle;
    private TextView watchRemainingCount;
    private ImageView watchRemainingImage;

    private ConstraintLayout goldenBeansLayout;
    private TextView goldenBeansTitle;
    private TextView goldenBeansCount;
    private ImageView goldenBeansImage;

    private ConstraintLayout historyLayout;
    private TextView historyTitle;
    private TvRecyclerView historyList;

    private ConstraintLayout collectionLayout;
    private TextView collectionTitle;
    private TvRecyclerView collectionList;

    private ConstraintLayout moreLayout;
    private TextView moreTitle;
    private TvRecyclerView moreList;

    private TextView phoneText;

    private int historyIndex = 0;
    private int collectionIndex = 0;
    /**
     * Created in initHistoryList; showHistoryItems and updateHistoryItem write to it, so bindViews
     * must have run before either is called.
     */
    private PlayHistoryAdapter historyAdapter;

    private HomeMyCollectionAdapter collectionAdapter;

    private HomeMyMoreAdapter moreAdapter;
    /**
     * Assigned in initPresenter or setPresenter; every list listener and lifecycle override
     * dereferences it, so it must exist before any of them fires.
     */
    private MyPresenter presenter;

    /**
     * Sets up the four-column collection grid. Item width is the screen width, minus both start
     * margins, minus three gaps between columns, divided by four.
     */
    private void initCollectionList() {

        collectionAdapter = new HomeMyCollectionAdapter();
        int spaces = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        // The cast applies to the whole difference, so fractional dimension values are truncated
        // once, after the subtraction.
        int rowSize = (int) (ScreenUtils.getScreenWidth(getActivity()) - 2 * getResources().getDimension(R.dimen.layout_search_result_margin_start));
        // Integer division happens before the float conversion: rowSize 1822 and spaces 20 give
        // (1822-60)/4 = 440, and the remainder of 2 is dropped.
        float itemWidth = (rowSize - (3 * spaces)) / 4;
        collectionAdapter.setItemWidth((int) itemWidth);

        PrettyLogger.prettyLog("getItemOffsets", rowSize, spaces, itemWidth);

        V7GridLayoutManager manager = new V7GridLayoutManager(getActivity(), 4);
        // The decoration uses the same gap and column count as the width formula, so four items
        // plus three gaps fill the row.
        collectionList.addItemDecoration(new GridSpaceItemDecoration(spaces, 4));
        collectionList.setLayoutManager(manager);
        collectionList.setAdapter(collectionAdapter);
        //item 点击监听
        collectionList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Only the position is forwarded; the presenter maps it to an item.
                presenter.onCollectionItemClick(position);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Passes the selected item, a 1.1 factor and the corner-radius dimension to the
                // base class's dispatchFocusMove.
                dispatchFocusMove(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });
        collectionList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        collectionList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                log("mSelectionGroupList", "onInBorderKeyEvent: ", direction);
                // 66 is the value of View.FOCUS_RIGHT. Left and right presses at the grid's border
                // are consumed, so focus can't leave sideways; returning false for up and down
                // leaves them to the default handling.
                if (direction == View.FOCUS_LEFT || direction == 66) {
                    return true;
                }

                //返回值表示是否在此拦截此次事件
                return false;
            }
        });


    }

    /**
     * The presenter gets this fragment as its view, a MovieApi built on the app config's apiUrl2
     * and a SettingsStore. It is created after bindViews, so the adapters already exist when
     * loadData runs.
     */
    private void initPresenter() {
        presenter = new MyPresenterImpl(this,
                new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)),
                new SettingsStore(getContext()));
        presenter.loadData();
    }


    /**
     * Same setup as the collection grid but with six columns: width = (rowSize - 5*spaces)/6, so
     * rowSize 1820 and spaces 20 give 1720/6 = 286 after integer division.
     */
    private void initMoreList() {

        moreAdapter = new HomeMyMoreAdapter();
        int spaces = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        int rowSize = (int) (ScreenUtils.getScreenWidth(getActivity()) - 2 * getResources().getDimension(R.dimen.layout_search_result_margin_start));
        float itemWidth = (rowSize - (5 * spaces)) / 6;
        moreAdapter.setItemWidth((int) itemWidth);

        PrettyLogger.prettyLog("getItemOffsets", rowSize, spaces, itemWidth);

        V7GridLayoutManager manager = new V7GridLayoutManager(getActivity(), 6);
        // Gap and column count match the six-column formula above.
        moreList.addItemDecoration(new GridSpaceItemDecoration(spaces, 6));
        moreList.setLayoutManager(manager);
        moreList.setAdapter(moreAdapter);
        //item 点击监听
        moreList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                presenter.onMoreItemClick(position);

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                dispatchFocusMove(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });
        moreList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        moreList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                log("mSelectionGroupList", "onInBorderKeyEvent: ", direction);
                // Same border rule as the collection grid: left and right (66) are consumed, up
                // and down are not.
                if (direction == View.FOCUS_LEFT || direction == 66) {
                    return true;
                }

                //返回值表示是否在此拦截此次事件
                return false;
            }
        });

    }

    /**
     * A four-column history grid, sized like the collection grid. Here the computed width goes to
     * setPosterWidth, and the default item animator is removed.
     */
    private void initHistoryList() {
        historyAdapter = new PlayHistoryAdapter();


        int spaces = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        int rowSize = (int) (ScreenUtils.getScreenWidth(getActivity()) - 2 * getResources().getDimension(R.dimen.layout_search_result_margin_start));
        float itemWidth = (rowSize - (3 * spaces)) / 4;
        historyAdapter.setPosterWidth((int) itemWidth);

        PrettyLogger.prettyLog("getItemOffsets", rowSize, spaces, itemWidth);

        V7GridLayoutManager manager = new V7GridLayoutManager(getActivity(), 4);
        historyList.addItemDecoration(new GridSpaceItemDecoration(spaces, 4));
        historyList.setLayoutManager(manager);
        // With no animator, the payload updates from updateHistoryItem redraw in place without the
        // default change animation.
        historyList.setItemAnimator(null);
        historyList.setAdapter(historyAdapter);
        //item 点击监听
        historyList.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                presenter.onHistoryItemSelected(position);

                // The presenter is told before the focus highlight runs for the same item.
                dispatchFocusMove(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                presenter.onHistoryItemClick(position);
            }

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                presenter.onHistoryItemPreSelected(position);
            }
        });
        historyList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        historyList.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                log("mSelectionGroupList", "onInBorderKeyEvent: ", direction);
                if (direction == View.FOCUS_LEFT || direction == 66) {
                    return true;
                }

                //返回值表示是否在此拦截此次事件
                return false;
            }
        });
    }

    /**
     * Looks up every view from the inflated layout, then sets up the login button and the grids.
     * The init calls come last because they use historyList, collectionList and moreList, which
     * are found above.
     */
    private void bindViews(View inflate) {

        myLayout = inflate.findViewById(R.id.layout_my);
        userInfoLayout = inflate.findViewById(R.id.layout_userinfo);

        headImage = inflate.findViewById(R.id.image_head);
        levelImage = inflate.findViewById(R.id.user_login_level_image);
        nameText = inflate.findViewById(R.id.my_name);
        loginButton = inflate.findViewById(R.id.layout_login_button);
        loginText = inflate.findViewById(R.id.my_login);

        watchRemainingLayout = inflate.findViewById(R.id.layout_watch_remaining);
        watchRemainingTitle = inflate.findViewById(R.id.watch_remaining_title);
        watchRemainingCount = inflate.findViewById(R.id.watch_remaining_count);
        watchRemainingImage = inflate.findViewById(R.id.image_watch_remaining);

        goldenBeansLayout = inflate.findViewById(R.id.layout_golden_beans);
        goldenBeansTitle = inflate.findViewById(R.id.golden_beans_title);
        goldenBeansCount = inflate.findViewById(R.id.golden_beans_count);
        goldenBeansImage = inflate.findViewById(R.id.image_golden_beans);

        historyLayout = inflate.findViewById(R.id.layout_history);
        historyTitle = inflate.findViewById(R.id.history_title);
        historyList = inflate.findViewById(R.id.history_TvRecyclerView);

        collectionLayout = inflate.findViewById(R.id.layout_collection);
        collectionTitle = inflate.findViewById(R.id.collection_title);
        collectionList = inflate.findViewById(R.id.collection_TvRecyclerView);

        moreLayout = inflate.findViewById(R.id.layout_more);
        moreTitle = inflate.findViewById(R.id.more_title);
        moreList = inflate.findViewById(R.id.more_TvRecyclerView);

        phoneText = inflate.findViewById(R.id.my_phone);

        // Runs on every focus change, gained or lost, with the same scale and radius as the grid
        // items.
        loginButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dispatchFocusMove(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });
        // At the button's border only left and right are consumed; see handleLoginBorderKey.
        loginButton.setOnInBorderKeyEventListener((direction, v) -> handleLoginBorderKey(direction, v));
        // Clicks pass through ThrottledClickListener before reaching presenter.onLoginButtonClick.
        loginButton.setOnClickListener(new ThrottledClickListener(v -> onLoginButtonClick(v)));
        initHistoryList();
        initCollectionList();
        initMoreList();

    }

    @Override
    public void showLoginPage() {
        // Without a context (the fragment is detached) no Intent can be built, so the request is
        // dropped.
        if (getContext() == null) {
            return;
        }
        // Request code 666 is the one onActivityResult matches to report a login.
        startActivityForResult(new Intent(getContext(), LoginActivity.class), 666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only a successful return from the login screen (666) tells the presenter; other codes
        // fall through with no effect.
        if (requestCode == 666) {
            presenter.onLoginResult();
            return;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attach is false because the fragment manager adds the returned view to the container
        // itself.
        View inflate = inflater.inflate(R.layout.fragment_movie_my, container, false);
        bindViews(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is set in onViewCreated, so it exists whenever the view is torn down.
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's onStop is driven by pause, not by the fragment's stop.
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Presenter creation waits until onCreateView's bindViews has built the views and adapters it
     * will update.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
    }

    @Override
    public void showLogoutDialog() {
        // The negative listener is empty; only the positive button calls presenter.onLogout.
        new TVAlertDialog.TVAlertDialogBuilder()
                .setMessage(getString(R.string.dialog_logout_title))
                .setNegativeButton(getString(R.string.dialog_logout_negative), new TVAlertDialog.NegativeClickListener() {
                    @Override
                    public void onNegativeClick(androidx.fragment.app.DialogFragment activity) {
                    }
                })
                .setPositiveButton(getString(R.string.dialog_logout_positive), new TVAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick(androidx.fragment.app.DialogFragment activity) {
                        presenter.onLogout();
                    }
                })
                .show(getActivity());
    }

    /**
     * When logged in, fills the header from UserManager's public user: name, phone, head image,
     * VIP icon for the level, points and the watch count. Otherwise it shows the login prompt,
     * hides phone and level, and shows 0 points and 0 of 0 watches. The head image path is read
     * from the public user in both branches.
     */
    @Override
    public void refreshUserInfo() {
        if (UserManager.getInstance().isLoggedIn()) {
            // nullToEmpty keeps a missing nickname or phone from reaching setText as null.
            nameText.setText(StringUtils.nullToEmpty(UserManager.getInstance().getPublicUser().getNickName()));
            loginText.setText(getText(R.string.logout));
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(StringUtils.nullToEmpty(UserManager.getInstance().getPublicUser().getPhone()));
            ImageLoader.loadHeadImage(headImage, StringUtils.trimOrEmpty(UserManager.getInstance().getPublicUser().getHeadRemotePath()));
            levelImage.setVisibility(View.VISIBLE);
            levelImage.setImageResource(UserManager.getInstance().getVipIcon(UserManager.getInstance().getPublicUser().getLevel()));
            goldenBeansCount.setText(String.valueOf(UserManager.getInstance().getPublicUser().getPoints()));
            // The format arguments are today's remaining plays, then the daily play limit.
            watchRemainingCount.setText(getString(R.string.watch_remaining_count, UserManager.getInstance().getPublicUser().getEverydayPlaySurplus(), UserManager.getInstance().getPublicUser().getEverydayPlayLimit()));
        } else {
            nameText.setText(getText(R.string.movie_login_tips));
            loginText.setText(getText(R.string.login));
            phoneText.setVisibility(View.GONE);
            phoneText.setText("");
            ImageLoader.loadHeadImage(headImage, StringUtils.trimOrEmpty(UserManager.getInstance().getPublicUser().getHeadRemotePath()));
            levelImage.setVisibility(View.GONE);
            goldenBeansCount.setText(String.valueOf(0));
            watchRemainingCount.setText(getString(R.string.watch_remaining_count, 0, 0));
        }

    }

    /**
     * Left and right are consumed at the login button's border, so focus can't leave sideways from
     * it; up and down are not consumed.
     */
    private boolean handleLoginBorderKey(int direction, View v) {
        log("mLayoutMy 边界监听 ", "onInBorderKeyEvent: ", direction);
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }
        //返回值表示是否在此拦截此次事件
        return false;
    }

    private void onLoginButtonClick(View v) {
        presenter.onLoginButtonClick();
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void openSettings() {
        MovieSettingActivity.start(getContext());
    }

    @Override
    public void openMovieDetail(String movie_id) {
        MovieDetailActivity.start(getContext(), movie_id);
    }



    @Override
    public void openAboutUs() {
        MovieAboutUsActivity.launch(getContext());
    }


    @Override
    public void openHistory(HistoryPageType pageType) {
        HistoryAndCollectionActivity.start(getContext(), pageType);
    }

    @Override
    public void showHistoryItems(List<PlaybackRecord> records) {
        // Replaces the history adapter's records; it needs initHistoryList to have run.
        historyAdapter.setRecords(records);
    }


    /**
     * Replaces the target of every listener and lifecycle forward. initPresenter assigns the field
     * directly rather than through this method.
     */
    @Override
    public void setPresenter(MyPresenter myPresenter) {
        presenter = myPresenter;
    }

    @Override
    public void showMoreItems(List<HomeMyMoreItem> items) {
        moreAdapter.setItems(items);
    }

    /**
     * Partial rebind: the Bundle is passed to notifyItemChanged as the change payload for that one
     * position.
     */
    @Override
    public void updateHistoryItem(int position, Bundle payload) {
        historyAdapter.notifyItemChanged(position, payload);
    }

    @Override
    public void showCollectionItems(List<HomeMyCollectionItem> items) {
        collectionAdapter.setItems(items);
    }
}
