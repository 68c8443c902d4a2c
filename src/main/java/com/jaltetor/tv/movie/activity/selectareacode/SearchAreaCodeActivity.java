/*
 * Runs a TV screen for picking a phone area code: a six-column on-screen keyboard builds a filter
 * string, and a three-column grid lists matching area codes. A presenter holds the input and the
 * data; it is called from clicks and lifecycle events and answers through the SearchAreaCodeView
 * methods here (keyboard items, input text, area code lists, pane switches). The keyboard,
 * candidate and result panes sit side by side in a horizontal scroll view, and scrollViewToType
 * slides between them while recording currentScrollType, which back handling reads to step back
 * one pane at a time. Choosing a code ends the activity with that item as its result.
 */
package com.jaltetor.tv.movie.activity.selectareacode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.base.BaseFragment;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;

import areacode.SearchAreaCodePresenterImpl;
import areacode.SearchAreaCodePresenter;
import areacode.SearchAreaCodeView;

import app.adapter.KeyboardAdapter;
import app.adapter.AreaCodeAdapter;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.SelectAreaCodeItem;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.jaltetor.tv.movie.model.KeyboardItem;
import com.jaltetor.tv.movie.model.enums.MovieSearchViewScrollType;
import com.jaltetor.tv.movie.view.MovieSearchHorizontalScrollView;
import com.jaltetor.tv.movie.view.TVCenterGridLayoutManager;
import com.jaltetor.tv.movie.view.TVConstraintLayout;
import com.jaltetor.tv.television.all.R;

import app.common.RequestCodes;

import java.util.List;

import app.config.SettingsStore;

import app.network.ApiFactory;

import app.api.MovieApi;

/**
 * Implements the presenter's view contract and a focus-provider hook, so back handling exists both
 * as handleBackPressed for callers and as the onBackPressed override.
 */
public class SearchAreaCodeActivity extends BaseLoginLoadingActivity implements SearchAreaCodeView, BaseFragment.FocusProvider {
    private SearchAreaCodePresenter presenter;
    private MovieSearchHorizontalScrollView horizontalScrollView;
    // 键盘
    private TVConstraintLayout keyboardLayout;
    private TextView editInput;
    private ImageView image_search;
    private TextView inputBottomLine;
    private ConstraintLayout clearInputLayout;
    private ImageView clearInputImage;
    private TextView clearInputName;
    private ConstraintLayout deleteInputLayout;
    private ImageView deleteInputImage;
    private TextView deleteInputName;
    private TvRecyclerView keyboardRecycler;
    // 候选区
    private ConstraintLayout hotSearchLoadingLayout;
    private ProgressBar hotSearchLoadingProgress;
    // 热门搜索
    private ConstraintLayout hotSearchLayout;
    private TvRecyclerView hotSearchRecycler;
    // 搜索结果占位，包括 loading ，搜索结果，无数据，连接失败
    private TVConstraintLayout searchResultLayout;
    // 搜索结果
    private TvRecyclerView resultRecycler;
    private ImageView resultBackImage;
    private TextView resultTitle;
    // 下层蒙版，包括 loading ，无数据，连接失败
    private ConstraintLayout loadingLayoutAll;
    // loading
    private ConstraintLayout loadingDataLayout;
    private ProgressBar loadingDataProgress;
    // 连接失败
    private ConstraintLayout errorLayout;
    private ImageView errorImage;
    private TextView errorTips1;
    private TextView errorTips2;
    private TextView errorRetry;
    // 无数据
    private ConstraintLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyTitle;
    private TextView emptyTitle2;
    /**
     * While true, a back press restores the hot search pane instead of stepping back, and
     * isSearchResultShown reports true whatever the scroll position.
     */
    private boolean hotSearchPending = false;

    private KeyboardAdapter keyboardAdapter;
    /**
     * Pixel sizes read from dimension resources in initLayoutWidths; keyboardWidth plus
     * candidateWordWidth is the scroll offset at which the result pane is in view.
     */
    private int keyboardWidth;
    private int candidateWordWidth;
    /**
     * Screen width minus keyboard width, applied as the width of each right-hand pane.
     */
    private int contentWidth;

    private AreaCodeAdapter resultAdapter;

    /**
     * Starts at keyboard, so an early scrollViewToType(keyboard) only notifies the presenter and
     * returns without scrolling.
     */
    private MovieSearchViewScrollType currentScrollType = MovieSearchViewScrollType.keyboard;

    /**
     * The caller receives the chosen item in onActivityResult under the SEARCH_AREA_CODE request
     * code.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SearchAreaCodeActivity.class),
                RequestCodes.SEARCH_AREA_CODE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onAreaCodeSelected(SelectAreaCodeItem selectAreaCodeItem) {
        // RESULT_OK is set even for a null item; the intent then simply carries no
        // "login_area_code_result" extra.
        Intent intent = new Intent();
        if (selectAreaCodeItem != null) {
            intent.putExtra("login_area_code_result",
                    selectAreaCodeItem);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean handleBackPressed() {
        // Consumes the back press only in the pending state; returning false lets onBackPressed
        // fall through to its pane-by-pane handling.
        if (hotSearchPending) {
            hotSearchPending = false;
            showHotSearch();
            scrollViewToType(MovieSearchViewScrollType.hotSearch, true);
            return true;
        }
        return false;
    }

    @Override
    public void selectKeyboardItem(int selectedPosition) {
        keyboardRecycler.setSelectedPosition(selectedPosition);
        // Posted so the focus request runs after the recycler has handled the new selected
        // position, not during the current call.
        keyboardRecycler.post(this::requestKeyboardFocus);
    }

    @Override
    public void showAreaCodes(List<SelectAreaCodeItem> list, boolean isRefresh) {
        // The list is always handed to the adapter, but a change notification is only issued here
        // when isRefresh is true.
        resultAdapter.setItems(list);
        if (isRefresh) {
            resultAdapter.notifyDataSetChanged();
        }
    }

    private void loadData() {
        presenter.start();
    }

    @Override
    public void showSearchResult() {
        hotSearchLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.VISIBLE);
        hotSearchLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHotSearch() {
        keyboardLayout.setVisibility(View.VISIBLE);
        hotSearchLayout.setVisibility(View.VISIBLE);
        searchResultLayout.setVisibility(View.GONE);
        hotSearchLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isSearchResultShown() {
        if (hotSearchPending) {
            return true;
        }
        // Exact match on the result offset: with keyboard 600 and candidate 400, only scrollX 1000
        // counts, so it is false while a smooth scroll is still moving there.
        return horizontalScrollView.getScrollX()
                == keyboardWidth + candidateWordWidth;
    }

    @Override
    public void onBackPressed() {
        if (handleBackPressed()) {
            return;
        }
        // Steps back one level: result goes to candidate, candidate or hot search go to keyboard,
        // and only from the keyboard does the activity close via super.
        if (currentScrollType == MovieSearchViewScrollType.result) {
            // 搜索结果，滑动回候选区
            scrollViewToType(MovieSearchViewScrollType.candidate, true);
        } else if (currentScrollType == MovieSearchViewScrollType.candidate) {
            // 搜索键盘
            scrollViewToType(MovieSearchViewScrollType.keyboard, true);
        } else if (currentScrollType == MovieSearchViewScrollType.hotSearch) {
            // 搜索键盘
            scrollViewToType(MovieSearchViewScrollType.keyboard, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showFocusBorder(View view, float scale, float round) {
        updateFocusBorder(view, scale, round);
    }

    @Override
    public ConstraintLayout getSearchResultLayout() {
        return searchResultLayout;
    }

    @Override
    public void showKeyboardItems(List<KeyboardItem> list) {
        keyboardAdapter.setItems(list);
    }

    @Override
    public void showInputText(String text) {
        // An empty or null input shows the hint string instead of blank text.
        editInput.setText(StringUtils.isEmpty(text) ? getString(R.string.area_search_input_tips) : text);
    }

    @Override
    public void onSearchResultFocusChanged(boolean hasFocus) {
        logLifecycle("initScrollView onFocusChange mLayoutSearchResultAll", hasFocus);
        if (hasFocus) {
            // Focus is already inside the results, so the pane is scrolled into view without
            // moving focus again.
            scrollViewToType(MovieSearchViewScrollType.result, false);
        }
        // The shared focus border is shown only while the result area holds focus.
        setFocusBorderVisible(hasFocus);
    }

    @Override
    public void setPresenter(SearchAreaCodePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Both input buttons only forward to the presenter, which owns the typed text and answers
     * through showInputText.
     */
    private void onClearInputClick(View view) {
        presenter.clearInput();
    }

    private void onDeleteInputClick(View view) {
        presenter.deleteInput();
    }

    private void initKeyboard() {
        keyboardAdapter = new KeyboardAdapter();
        // Usable width is the keyboard width minus the start margin counted on both sides; e.g.
        // 600 and 30 give 540, so 90 per key. Integer division drops any remainder.
        int keyboardRelativeWidth = (int) (getResources().getDimension(R.dimen.layout_keyboard_width)
                - getResources().getDimension(R.dimen.layout_keyboard_margin_start) * 2);
        int itemSize = keyboardRelativeWidth / 6;
        keyboardAdapter.setItemSize(itemSize);
        PrettyLogger.prettyLog("getItemOffsets", keyboardRelativeWidth, 0, (float) ((keyboardRelativeWidth + 0) / 6));
        // Six columns match the divisor used for the item size above.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity2(), 6);
        keyboardRecycler.setLayoutManager(layoutManager);
        keyboardRecycler.setAdapter(keyboardAdapter);
        keyboardRecycler.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Each selected key gets the focus border scaled to 1.1 with the shared corner
                // radius.
                updateFocusBorder(itemView, 1.1f,
                        getResources().getDimension(R.dimen.chat_item_image_round));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                presenter.onKeyboardItemClick(position);
            }
        });
        keyboardRecycler.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onKeyboardFocusChanged(hasFocus);
            }
        });
    }

    /**
     * Shared by the keyboard grid and the clear and delete buttons, so focus on any of them counts
     * as the keyboard pane.
     */
    public void onKeyboardFocusChanged(boolean hasFocus) {
        logLifecycle("initScrollView onFocusChange mLayoutKeyboard", hasFocus);
        if (hasFocus) {
            scrollViewToType(MovieSearchViewScrollType.keyboard, false);
        }
    }

    private void requestKeyboardFocus() {
        keyboardRecycler.requestDefaultFocus();
    }

    /**
     * Central pane switch: notifies the presenter, requests focus in the target pane if asked,
     * scrolls, toggles the back arrow and records the new type.
     */
    public void scrollViewToType(MovieSearchViewScrollType selectType, boolean isChangeFocus) {
        logLifecycle("scrollViewToSelectType", currentScrollType,
                selectType);
        // Called before the equality check, so the presenter hears every request, including one
        // for the pane already current.
        presenter.onScrollTypeChanged(selectType);
        // Repeating the current pane skips the scroll and focus work.
        if (currentScrollType == selectType) {
            return;
        }
        // Only result sets a non-zero offset; keyboard, hotSearch and candidate all scroll to 0,
        // and candidate falls to the default branch with no focus change.
        int scrollX = 0;
        boolean isShowReturn = false;
        switch (selectType) {
            case keyboard:
                if (isChangeFocus) {
                    keyboardRecycler.requestDefaultFocus();
                }
                break;
            case hotSearch:
                if (isChangeFocus) {
                    hotSearchRecycler.requestDefaultFocus();
                }
                break;
            case result:
                // The back arrow beside the result title is visible only on the result pane; every
                // other type hides it, keeping its space.
                isShowReturn = true;
                scrollX = keyboardWidth + candidateWordWidth;
                if (isChangeFocus) {
                    resultRecycler.requestDefaultFocus();
                }
                break;
            default:
        }
        horizontalScrollView.smoothScrollTo(scrollX, 0);
        resultBackImage.setVisibility(isShowReturn ? View.VISIBLE : View.INVISIBLE);
        // Recorded last, after the scroll is started, so onBackPressed and the early return above
        // see the new pane.
        currentScrollType = selectType;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are forwarded after the framework call so the presenter sees the
        // activity in its updated state.
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_area_code);
        // Presenter first, because the view listeners and loadData call it; views before loadData,
        // so any callback from presenter.start() finds them bound.
        initPresenter();
        initViews();
        loadData();
    }

    private void initPresenter() {
        // Wired to this activity as its view, a MovieApi built on the apiUrl2 base address, and a
        // SettingsStore; setPresenter can replace it later.
        presenter = new SearchAreaCodePresenterImpl(this,
                new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)),
                new SettingsStore(getActivity2()));
    }

    private void initViews() {
        // The focus border is prepared before any listener below can call updateFocusBorder.
        initFocusBorder();
        horizontalScrollView = findViewById(R.id.horizontal_scroll_view);
        // 键盘
        keyboardLayout = findViewById(R.id.layout_keyboard);
        editInput = findViewById(R.id.edit_input);
        image_search = findViewById(R.id.image_search);
        inputBottomLine = findViewById(R.id.input_bottom_line);
        clearInputLayout = findViewById(R.id.layout_clear_input);
        clearInputImage = findViewById(R.id.clear_input_image);
        clearInputName = findViewById(R.id.clear_input_name);
        deleteInputLayout = findViewById(R.id.layout_delete_input);
        deleteInputImage = findViewById(R.id.delete_input_image);
        deleteInputName = findViewById(R.id.delete_input_name);
        keyboardRecycler = findViewById(R.id.keyboard_recycler_view);
        // 候选区
        // loading
        hotSearchLoadingLayout = findViewById(R.id.layout_loading_hot_search_word);
        hotSearchLoadingProgress = findViewById(R.id.loading_hot_search_word_progressBar);
        // 热门搜索
        hotSearchLayout = findViewById(R.id.layout_hot_search_word);
        hotSearchRecycler = findViewById(R.id.hot_search_word_recycler_view);
        // 搜索结果
        searchResultLayout = findViewById(R.id.layout_search_result_all);
        resultRecycler = findViewById(R.id.result_recycler_view);
        resultBackImage = findViewById(R.id.search_result_back);
        resultTitle = findViewById(R.id.search_result_title);
        // 搜索结果下面的layout
        loadingLayoutAll = findViewById(R.id.layout_loading_layout_all);
        // loading
        loadingDataLayout = findViewById(R.id.layout_loading_layout_loading_data);
        loadingDataProgress = findViewById(R.id.layout_loading_layout_loading_data_view);
        // error
        errorLayout = findViewById(R.id.layout_loading_layout_error);
        errorImage = findViewById(R.id.layout_loading_layout_error_image);
        errorTips1 = findViewById(R.id.layout_loading_layout_error_tips_1);
        errorTips2 = findViewById(R.id.layout_loading_layout_error_tips_2);
        errorRetry = findViewById(R.id.layout_loading_layout_error_retry);
        // empty
        emptyLayout = findViewById(R.id.layout_loading_layout_empty);
        emptyImage = findViewById(R.id.layout_loading_layout_empty_image);
        emptyTitle = findViewById(R.id.layout_loading_layout_empty_title);
        emptyTitle2 = findViewById(R.id.layout_loading_layout_empty_title_2);
        // Needs keyboardRecycler, which is bound just above.
        initKeyboard();
        // The clear and delete buttons sit outside the keyboard grid, so each sets the border and
        // reports keyboard focus itself.
        clearInputLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateFocusBorder(v, 1.1f,
                            getResources().getDimension(R.dimen.chat_item_image_round));
                }
                onKeyboardFocusChanged(hasFocus);
            }
        });
        clearInputLayout.setOnClickListener(this::onClearInputClick);
        deleteInputLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateFocusBorder(v, 1.1f,
                            getResources().getDimension(R.dimen.chat_item_image_round));
                }
                onKeyboardFocusChanged(hasFocus);
            }
        });
        deleteInputLayout.setOnClickListener(this::onDeleteInputClick);
        // The loading pane stays up until the presenter calls showHotSearch or showSearchResult,
        // which both hide it again.
        showLoading();
        // Widths are fixed before the lists are set up, so the grid lays out at its final pane
        // width.
        initLayoutWidths();
        initHotSearchList();
    }

    /**
     * Each layout params object is cast to LinearLayout.LayoutParams, so all three panes must be
     * direct children of a LinearLayout or the cast throws. E.g. screen 1920 and keyboard 600 give
     * each pane 1320.
     */
    private void initLayoutWidths() {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        keyboardWidth = (int) getResources().getDimension(R.dimen.layout_keyboard_width);
        candidateWordWidth = (int) getResources()
                .getDimension(R.dimen.layout_candidate_word_all_width);
        contentWidth = screenWidth - keyboardWidth;
        logLifecycle("initViewWidth", screenWidth, keyboardWidth, contentWidth);
        LinearLayout.LayoutParams hotSearchLayoutLayoutParams
                = (LinearLayout.LayoutParams) hotSearchLayout.getLayoutParams();
        hotSearchLayoutLayoutParams.width = contentWidth;
        hotSearchLayout.setLayoutParams(hotSearchLayoutLayoutParams);
        LinearLayout.LayoutParams hotSearchLoadingLayoutLayoutParams
                = (LinearLayout.LayoutParams) hotSearchLoadingLayout.getLayoutParams();
        hotSearchLoadingLayoutLayoutParams.width = contentWidth;
        hotSearchLoadingLayout.setLayoutParams(hotSearchLoadingLayoutLayoutParams);
        LinearLayout.LayoutParams resultLayoutParams
                = (LinearLayout.LayoutParams) searchResultLayout.getLayoutParams();
        resultLayoutParams.width = contentWidth;
        searchResultLayout.setLayoutParams(resultLayoutParams);
    }

    private void initHotSearchList() {
        // This one adapter backs the hot search grid, and showAreaCodes fills it, so the grid is
        // where the area codes appear.
        resultAdapter = new AreaCodeAdapter();
        gridLayoutManager = new TVCenterGridLayoutManager(getActivity2(), 3);
        hotSearchRecycler.setLayoutManager(gridLayoutManager);
        hotSearchRecycler.setAdapter(resultAdapter);
        // No item animator, so list refreshes show no change animation.
        hotSearchRecycler.setItemAnimator(null);
        hotSearchRecycler.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Keeps the selected item centred in the grid while focus moves across it.
                gridLayoutManager.smoothScrollToCenter(position);
                updateFocusBorder(itemView, 1.1f,
                        getResources().getDimension(R.dimen.chat_item_image_round));
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Only the position is passed; the presenter resolves it to an item from its own
                // list.
                presenter.onAreaCodeClick(position);
            }
        });
    }

    /**
     * Hides both content panes and shows the candidate-area spinner; the keyboard stays as it is.
     */
    public void showLoading() {
        hotSearchLayout.setVisibility(View.GONE);
        searchResultLayout.setVisibility(View.GONE);
        hotSearchLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Set in initHotSearchList and used by its selection listener for centring, so it is null
     * until that method has run.
     */
    private TVCenterGridLayoutManager gridLayoutManager;
}
