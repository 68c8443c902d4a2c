/*
 * Shows a screen with a vertical title list beside a content frame, where the title list switches
 * between the history and collection pages. Selecting, clicking and focusing entries in the list
 * are forwarded to the presenter. The presenter answers through the view callbacks: setTitleItems
 * fills the list, showFragment swaps the page into the content frame, and selectAndFocus and
 * notifyItemChangedAt update the list. The presenter is created before the views because the list
 * listeners call into it, and the page type is handed over last, once the list and adapter exist.
 * Fragments ask this activity for the title list so that focus can return to it.
 */
package com.jaltetor.tv.movie.activity.historyandcollection;

import app.adapter.HistoryTitleAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;

import ui.collection.CollectionFragment;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.jaltetor.tv.movie.model.HistoryIndexTitleItem;
import com.jaltetor.tv.movie.model.enums.HistoryPageType;

import app.api.MovieApi;

import history.HistoryPresenter;
import history.HistoryPresenterImpl;
import history.HistoryView;

import java.util.List;

import app.config.SettingsStore;

import app.playhistory.PlayHistoryFragment;

import app.network.ApiFactory;

public class HistoryAndCollectionActivity extends BaseLoginLoadingActivity implements HistoryView, BaseFragment.FocusProvider,
        PlayHistoryFragment.ViewProvider, CollectionFragment.ViewProvider {

    private TextView titleView;
    private FrameLayout contentLayout;    // 历史播放Fragment的container；

    private TvRecyclerView titleRecyclerView;
    private HistoryTitleAdapter adapter;

    /**
     * Created in initPresenter and replaceable through setPresenter; the list listeners and the
     * stop and destroy hooks all forward to it, so it must be set before any list event fires.
     */
    private HistoryPresenter presenter;

    private void loadPageType() {
        // A launch that skips start, or omits the extra, yields null here, which falls back to the
        // history page.
        HistoryPageType pageType = (HistoryPageType) getIntent().getSerializableExtra("history_page_type");

        if (pageType == null) {
            pageType = HistoryPageType.History; // 显示历史播放记录；
        }
        presenter.setPageType(pageType);  // 设置显示的页面；
    }

    private void initPresenter() {
        // Each activity builds its own API client from the app config's apiUrl2, and its own
        // settings store.
        MovieApi movieApi = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
        presenter = new HistoryPresenterImpl(this, movieApi, new SettingsStore(getActivity2()));
    }

    private void initRecyclerView() {
        // The dimension is truncated to whole pixels, so 12.6 px becomes 12, and the same value is
        // used for both spacing arguments.
        int textSize = (int) getResources().getDimension(com.jaltetor.tv.television.all.R.dimen.selection_type_margin);

        titleRecyclerView.setSpacingWithMargins(textSize, textSize);
        adapter = new HistoryTitleAdapter();
        titleRecyclerView.setLayoutManager(new V7LinearLayoutManager(this,
                V7LinearLayoutManager.VERTICAL, false));
        titleRecyclerView.setAdapter(adapter);
        titleRecyclerView.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                logLifecycle("mTitleRecyclerView", "onInBorderKeyEvent: ", direction);
                // Returning true consumes the key, so at the list's left, top or bottom edge focus
                // stays inside the list; only a right press at the border returns false and is
                // passed on.
                if (direction == View.FOCUS_LEFT
                        || direction == View.FOCUS_UP
                        || direction == View.FOCUS_DOWN) {
                    return true;
                }
                return false;
            }
        });

        titleRecyclerView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionList onItemSelected", position);
                // Moving the selection passes false as the second argument and a click passes
                // true, so the presenter can tell browsing from confirming.
                presenter.selectItem(position, false, true);
            }
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                logLifecycle("mSelectionList onItemClick", position);
                presenter.selectItem(position, true, true);
            }
        });

        titleRecyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logLifecycle("mSelectionGroupList setOnFocusChangeListener", hasFocus);
                // Reports focus entering or leaving the list as a whole, separately from per-item
                // selection.
                presenter.setFocusedState(hasFocus);
            }
        });
    }

    private void initViews() {
        initFocusBorder();
        titleView = findViewById(com.jaltetor.tv.television.all.R.id.history_and_collection_title);
        titleRecyclerView = findViewById(com.jaltetor.tv.television.all.R.id.title_RecyclerView);               // 设置recyclerView；
        contentLayout = findViewById(com.jaltetor.tv.television.all.R.id.content);               // 设置contentLayout；
        initRecyclerView();
    }

    /**
     * The enum is stored under the same key that loadPageType reads, so the two key strings must
     * match.
     */
    public static void start(Context from, HistoryPageType pageType) {
        Intent starter = new Intent(from, HistoryAndCollectionActivity.class);
        starter.putExtra("history_page_type", pageType);       // 设置Intent type；
        from.startActivity(starter);
    }

    @Override
    public void showFragment(Fragment hideFragment, Fragment showFragment) {
        // A null target leaves the current page in place; replace removes any fragment already in
        // the content frame, and commit applies the change asynchronously.
        if (showFragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(com.jaltetor.tv.television.all.R.id.content, showFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.jaltetor.tv.television.all.R.layout.activity_history_and_collection);

        initPresenter();

        initViews();

        loadPageType();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void selectAndFocus(int index) {
        // The selection is set at once, but the focus request is posted so that it runs after the
        // current pass, once the list can lay out the selected item.
        titleRecyclerView.setSelectedPosition(index);
        titleRecyclerView.post(() -> focusDefaultItem());
    }

    private void focusDefaultItem() {
        titleRecyclerView.requestDefaultFocus();
    }

    @Override
    public View findViewById2(int id) {
        // Whatever id is asked for, the title list is returned.
        return titleRecyclerView;
    }

    @Override
    public View getLeaveFocusView(int direction) {
        // Leaving a collection page to the left lands on the title list, as for the history pages.
        return titleRecyclerView;
    }

    @Override
    public void setTitleItems(List<HistoryIndexTitleItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void setPresenter(HistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void notifyItemChangedAt(int index) {
        // Redraws only the entry at this index, such as after its selected or focused look
        // changes.
        adapter.notifyItemChanged(index);
    }
}
