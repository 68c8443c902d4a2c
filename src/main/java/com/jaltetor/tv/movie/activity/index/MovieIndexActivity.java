/*
 * Runs the home screen, with a horizontal tab list above a content frame whose fragment follows
 * the focused or clicked tab through the presenter. The presenter pushes tabs back through
 * showCategories and pages through switchFragment. Startup wires the error-log uploader, starts
 * the presenter and registers a network listener that retries uploads. It then runs a popup chain
 * in which a dismissed update prompt refreshes notices and a dismissed notice loads interstitial
 * ads. onDestroy releases each of these managers and the listener. Back is first offered to the
 * presenter and otherwise opens an exit confirmation whose positive button ends the app.
 */
package com.jaltetor.tv.movie.activity.index;

import app.adapter.MovieIndexTitleAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;

import callback.OverlayHider;
import callback.PanelHider;

import movie.category.MovieCategoryFragment;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;
import com.jaltetor.tv.movie.activity.filter.MovieFilterActivity;
import com.jaltetor.tv.movie.model.HomeCategory2Item;
import com.jaltetor.tv.movie.model.MovieIndexTitleItem;
import com.draveria.widget.recyclerview.TVRecyclerView3;
import com.jaltetor.tv.movie.view.TVCenterLinearLayoutManager;

import app.config.AppUpdateManager;
import app.config.ErrorLogUploader;
import app.config.InterstitialAdManager;
import app.config.PublicNoticeManager;

import app.api.MovieApi;

import app.dialog2.TVAlertDialog;

import app.config.AppState;
import app.config.PlayerConfig;

import app.ui.MovieHeadHolder;

import java.util.List;

import app.config.SettingsStore;

import app.movie.home.MovieHomePresenter;
import app.movie.home.MovieHomePresenterImpl;
import app.movie.home.MovieHomeView;

import app.home.recommend.MovieRecommendFragment;

import app.network.ApiFactory;

import app.base.LeaveViewHost;

import app.util.PrettyLogger;
import app.util.StringUtils;

import worldcup.WorldCupFragment;

/**
 * 影视首页—tabs画面;
 */
public class MovieIndexActivity extends BaseLoginLoadingActivity implements
        MovieHomeView, BaseFragment.FocusProvider, LeaveViewHost,
        MovieRecommendFragment.FragmentHost,
        WorldCupFragment.TitleBarController,
        MovieCategoryFragment.TitleBarHost {

    private TVRecyclerView3 titleRecyclerView;
    private FrameLayout contentLayout;
    private MovieIndexTitleAdapter adapter;
    private MovieHomePresenter presenter;

    private MovieHeadHolder headHolder;      // 头部head；

    /**
     * Background strip behind the tab list, shown or hidden together with the title bar.
     */
    private TextView titleBackgroundView;

    /**
     * This activity finishes first, then the application-wide exit runs.
     */
    private void exitApp() {
        finish();
        MyApplication.getInstance().exitApp();
    }

    private void showStartupPopups() {
        // 检测版本升级；
        final AppUpdateManager updateManager = AppUpdateManager.getInstance();
        // The managers are attached and given their hide listeners on every creation, even when
        // the gates below stop the popups from showing.
        updateManager.attach(this);

        updateManager.setLoadingView(popupListener);

        PublicNoticeManager.getInstance().init(this, null);
        PublicNoticeManager.getInstance().setLoadingView(popupDismissListener);

        InterstitialAdManager.getInstance().attach(this);

        logLifecycle("initAndBeginShowAllPopupWindow", AppState.popupShown);

        // There are two gates: the config switch turns popups off entirely, and the static
        // AppState.popupShown flag lets the chain start once until something resets it. For
        // example, if this activity is created a second time in the same process, the flag is
        // already true and checkUpdate is skipped.
        if (!PlayerConfig.popupEnabled) {
            return;
        }

        if (AppState.popupShown) {
            // 不再显示popupWindow
            return;
        }

        // The flag is set before checkUpdate runs, so it stays true whatever the check does.
        AppState.popupShown = true;

        updateManager.checkUpdate(false);
    }

    /**
     * The first link of the popup chain: when the update popup hides, the notice manager is
     * refreshed.
     */
    private OverlayHider popupListener = new OverlayHider() {
        @Override
        public void hide() {
            PublicNoticeManager.getInstance().refresh();
        }
    };

    /**
     * The second link: when the notice hides, interstitial ads are loaded.
     */
    private PanelHider popupDismissListener = new PanelHider() {
        @Override
        public void hide() {
            // load inter ads；
            InterstitialAdManager.getInstance().loadAds();
        }
    };

    private void loadData() {
        // The uploader's API service is set before uploadIfDue is called, both here and later from
        // the network listener.
        ErrorLogUploader.getInstance().setApiService(new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)));
        presenter.onStart2();
        ErrorLogUploader.getInstance().uploadIfDue();
        // The listener is held in a field so that onDestroy unregisters the same instance.
        NetworkUtils.registerListener(networkListener);
        // 开始显示弹框；
        showStartupPopups();
    }

    /**
     * Each network change retries any pending error-log upload; a disconnect does nothing.
     */
    private NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onNetworkChanged(NetworkUtils.NetworkType type) {
            // 只有网络发生变化时，才会上报；
            ErrorLogUploader.getInstance().uploadIfDue();    // 上报失败事件；
        }

        @Override
        public void onNetworkDisconnected() {

        }
    };

    private TVCenterLinearLayoutManager layoutManager;

    private void initRecyclerView() {
        getResources().getDimension(com.jaltetor.tv.television.all.R.dimen.selection_type_margin);

        adapter = new MovieIndexTitleAdapter();

        layoutManager = new TVCenterLinearLayoutManager(this, 0, false);
        titleRecyclerView.setLayoutManager(layoutManager);
        titleRecyclerView.setAdapter(adapter);
        // 第一个item左边及最后一个item右边；
        titleRecyclerView.addInterceptedKeys(View.FOCUS_LEFT, View.FOCUS_RIGHT);

        adapter.setListener(new MovieIndexTitleAdapter.MovieIndexTitleListener() {
            @Override
            public void onFocusChanged(View view, boolean hasFocus, int position) {
                // Losing focus is ignored, so moving between tabs makes one select call, for the
                // tab that gains focus; a click also selects and passes true as the second
                // argument.
                if (hasFocus) {
                    presenter.selectItem(position, false, true);
                }
            }

            @Override
            public void onClicked(View view, boolean hasFocus, int position) {
                presenter.selectItem(position, true, true);
            }
        });

        // Reports focus entering or leaving the tab list as a whole to the presenter.
        titleRecyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logLifecycle("mSelectionGroupList setOnFocusChangeListener", hasFocus);
                presenter.setFocusedState(hasFocus);
            }
        });
    }

    private void initViews() {
        // The head holder must exist before focusChild links it to the tab list below.
        headHolder = new MovieHeadHolder(this);

        titleRecyclerView = findViewById(com.jaltetor.tv.television.all.R.id.title_RecyclerView);               // 设置recyclerView；
        titleBackgroundView = findViewById(com.jaltetor.tv.television.all.R.id.title_RecyclerView_background);
        contentLayout = findViewById(com.jaltetor.tv.television.all.R.id.content);               // 设置contentLayout；

        headHolder.focusChild(titleRecyclerView);

        initFocusBorder();

        initRecyclerView();
    }

    private void focusDefaultItem() {
        titleRecyclerView.requestDefaultFocus();
    }

    private void showExitDialog() {
        // Only the positive button acts, by calling exitApp; the negative handler is empty.
        new TVAlertDialog.TVAlertDialogBuilder()
                .setMessage(getString(com.jaltetor.tv.television.all.R.string.dialog_exit_title))
                .setNegativeButton(getString(com.jaltetor.tv.television.all.R.string.dialog_exit_negative), new TVAlertDialog.NegativeClickListener() {
                    @Override
                    public void onNegativeClick(androidx.fragment.app.DialogFragment dialog) {
                    }
                })
                .setPositiveButton(getString(com.jaltetor.tv.television.all.R.string.dialog_exit_positive), new TVAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick(androidx.fragment.app.DialogFragment dialog) {
                        exitApp();
                    }
                })
                .focusPositive()
                .show(this);
    }

    public static void start(Context from) {
        PrettyLogger.prettyLog("MovieIndexActivity -- start");
        Intent starter = new Intent(from, MovieIndexActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so this screen becomes the task's
        // root and back cannot return to the screen that launched it.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(starter);
    }

    public static void startWithoutUpdateCheck(Context from) {
        PrettyLogger.prettyLog("MovieIndexActivity -- start");
        Intent starter = new Intent(from, MovieIndexActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Same launch as start, plus a boolean extra set to false under is_check_for_update.
        starter.putExtra("is_check_for_update", false);
        from.startActivity(starter);
    }

    @Override
    public void switchFragment(Fragment hideFragment, Fragment showFragment) {
        if (showFragment == null) {
            return;
        }
        // The tag lets the current page fragment be looked up later; replace drops any fragment
        // already in the content frame, and commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(com.jaltetor.tv.television.all.R.id.content, showFragment, "movie_index_fragment_tag").commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        logLifecycle("onSaveInstanceState");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.jaltetor.tv.television.all.R.layout.activity_movie_index);

        MovieApi movieApi = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
        // The presenter is built before initViews because the tab listeners call it, and loadData
        // runs last because it starts the presenter through onStart2.
        presenter = new MovieHomePresenterImpl(this, movieApi, new SettingsStore(this));

        initViews();

        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Releases each manager set up in showStartupPopups, and the network listener is
        // unregistered so it stops holding this activity.
        AppUpdateManager.getInstance().release();
        // 关闭app时，释放 popup 资源；
        PublicNoticeManager.getInstance().release();
        InterstitialAdManager.getInstance().reset();
        NetworkUtils.unregisterListener(networkListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled: request code 666 refreshes the presenter, and any
        // other code is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 666:
                presenter.refresh();
                break;
        }
    }

    @Override
    public void setTitleBarVisible(boolean isVisible) {
        // The head gets the inverse of the flag, while the background strip's visibility follows
        // the flag through visibleOrGone.
        headHolder.setHeadVisible(!isVisible);
        titleBackgroundView.setVisibility(StringUtils.visibleOrGone(isVisible));
    }

    @Override
    public void onBackPressed() {
        logLifecycle("onBackPressed ------------- ");
        // If the presenter consumes back, focus returns to the tab list and no dialog appears;
        // otherwise the exit confirmation opens instead of the activity finishing.
        if (presenter.handleBackPressed()) {
            titleRecyclerView.requestFocus();
            return;
        }
        showExitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void scrollToItem(int index) {
        titleRecyclerView.setSelectedPosition(index);
        // The selection is set at once, and the focus request is posted so that it runs after the
        // current pass.
        titleRecyclerView.post(() -> focusDefaultItem());
    }

    @Override
    public View getFocusView(int id) {
        // Whatever id is asked for, the tab list is returned.
        return titleRecyclerView;
    }

    @Override
    public void showInitialPosition(int index) {
        // Focus is requested on the UI thread 200 ms later, not at once.
        titleRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                titleRecyclerView.requestFocus();
            }
        }, 200);
    }

    @Override
    public void setPresenter(MovieHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshItem(int index) {
        adapter.notifyItemChanged(index);
    }

    @Override
    public void setLoading(boolean isLoading) {
        headHolder.showLoginName();
    }

    @Override
    public void hideTitleBar() {
        // Reuses the back-press path, so when the presenter does not consume back, this opens the
        // exit dialog.
        onBackPressed();
    }

    @Override
    public void showFilterPanel(HomeCategory2Item category) {
        MovieFilterActivity.start(this, category);
    }

    @Override
    public void setTitleBarLeaveViewNextDownFocus(View leaveView) {
        // Pressing down from the tab list moves focus to the given view.
        titleRecyclerView.setLeaveViewNextFocus(leaveView, View.FOCUS_DOWN);
    }

    @Override
    public void showEmptyFilter() {
        contentLayout.requestFocus();
    }

    @Override
    public void showCategories(List<MovieIndexTitleItem> items, androidx.recyclerview.widget.DiffUtil.DiffResult diffResult) {
        // The items are swapped first; with a diff result only the changed positions are
        // dispatched, and a null result falls back to a full notifyDataSetChanged.
        adapter.setItems(items);
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
