/*
 * Runs a TV search screen built as one horizontally scrolling row of panels: keyboard, hot search
 * words or their loading placeholder, candidate words, and search results. Key, clear, delete and
 * hot-word clicks and every scroll change go to a SearchPresenterImpl, which answers through the
 * SearchView methods below to set text and items and to switch panel visibility. scrollType
 * records the current panel, and scrollViewToType moves the scroll view to an x offset built from
 * keyboardWidth and candidateWordAllWidth, so initViewWidth must run before any scrolling.
 * searchResultPending is set by collapseKeyboard and consumed by isKeyboardFocused, which every
 * back press checks first.
 */
package com.jaltetor.tv.movie.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.HotSearchAdapter;
import app.adapter.KeyboardAdapter;
import app.base.BaseFragment;
import app.search.SearchPresenter;
import app.search.SearchPresenterImpl;
import app.search.SearchView;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.model.KeyboardItem;
import com.jaltetor.tv.movie.model.MovieHotSearchItem;
import com.jaltetor.tv.movie.model.enums.MovieSearchViewScrollType;
import com.jaltetor.tv.movie.view.MovieSearchHorizontalScrollView;
import com.jaltetor.tv.movie.view.TVCenterGridLayoutManager;
import com.jaltetor.tv.movie.view.TVConstraintLayout;
import com.jaltetor.tv.television.all.R;
import com.draveria.widget.recyclerview.TVRecyclerView3;

import app.api.MovieApi;
import app.config.SettingsStore;
import app.network.ApiFactory;

import java.util.List;

public class MovieSearchActivity extends BaseLoginLoadingActivity implements SearchView, BaseFragment.FocusProvider {

    private SearchPresenter              presenter;
    /**
     * True from collapseKeyboard until the next isKeyboardFocused call; while it is set,
     * isCandidateShown reports true regardless of scroll position.
     */
    private boolean                      searchResultPending = false;
    /**
     * Starts at keyboard, so the first keyboard focus only notifies the presenter and then hits
     * the early return in scrollViewToType without scrolling.
     */
    private MovieSearchViewScrollType    scrollType          = MovieSearchViewScrollType.keyboard;
    private MovieSearchHorizontalScrollView horizontalScrollView;
    private TVConstraintLayout           layoutKeyboard;
    private TextView                     editInput;
    private ImageView                    searchImage;
    private TextView                     inputBottomLine;
    private ConstraintLayout             layoutClearInput;
    private ImageView                    clearInputImage;
    private TextView                     clearInputName;
    private ConstraintLayout             layoutDeleteInput;
    private ImageView                    deleteInputImage;
    private TextView                     deleteInputName;
    private TvRecyclerView                     keyboardRecyclerView;
    private ConstraintLayout             layoutLoadingHotSearchWord;
    private ProgressBar                  loadingHotSearchWordProgressBar;
    private ConstraintLayout             layoutHotSearchWord;
    private TvRecyclerView hotSearchWordRecyclerView;
    private TVConstraintLayout           layoutCandidateWordAll;
    private ImageView                    candidateWordBack;
    private TextView                     candidateWordTitle;
    private TvRecyclerView candidateWordRecyclerView;
    private TVConstraintLayout           layoutSearchResultAll;
    private ImageView                    searchResultBack;
    private TextView                     searchResultTitle;
    private TVRecyclerView3              resultRecyclerView;
    private KeyboardAdapter              keyboardAdapter;
    /**
     * Pixel widths filled in by initViewWidth; keyboardWidth and candidateWordAllWidth are the
     * offsets that scrollViewToType sums to reach each panel.
     */
    private int                          keyboardWidth;
    private int                          candidateWordAllWidth;
    private int                          hotSearchWidth;
    private HotSearchAdapter hotSearchAdapter;
    private TVCenterGridLayoutManager gridLayoutManager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MovieSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);

        // The presenter is created before the views, and presenter.init runs last inside
        // loadHotSearch, so any view callback it makes finds keyboardAdapter and hotSearchAdapter
        // already set.
        initPresenter();
        initViews();
        loadHotSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are forwarded so the presenter can start and stop its own work in step
        // with the screen.
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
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

    private void initPresenter() {
        // The presenter receives this activity as its view, a MovieApi built on the app config's
        // apiUrl2, and a SettingsStore for this activity.
        presenter = new SearchPresenterImpl(
                this,
                new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)),
                new SettingsStore(getActivity2()));
    }

    private void initViews() {
        // Set up first, because the focus listeners registered below call updateFocusBorder.
        initFocusBorder();

        horizontalScrollView = (MovieSearchHorizontalScrollView) findViewById(R.id.horizontal_scroll_view);
        layoutKeyboard = (TVConstraintLayout) findViewById(R.id.layout_keyboard);
        editInput = (TextView) findViewById(R.id.edit_input);
        searchImage = (ImageView) findViewById(R.id.image_search);
        inputBottomLine = (TextView) findViewById(R.id.input_bottom_line);
        layoutClearInput = (ConstraintLayout) findViewById(R.id.layout_clear_input);
        clearInputImage = (ImageView) findViewById(R.id.clear_input_image);
        clearInputName = (TextView) findViewById(R.id.clear_input_name);
        layoutDeleteInput = (ConstraintLayout) findViewById(R.id.layout_delete_input);
        deleteInputImage = (ImageView) findViewById(R.id.delete_input_image);
        deleteInputName = (TextView) findViewById(R.id.delete_input_name);
        keyboardRecyclerView = (TvRecyclerView) findViewById(R.id.keyboard_recycler_view);
        layoutLoadingHotSearchWord = (ConstraintLayout) findViewById(R.id.layout_loading_hot_search_word);
        loadingHotSearchWordProgressBar = (ProgressBar) findViewById(R.id.loading_hot_search_word_progressBar);
        layoutHotSearchWord = (ConstraintLayout) findViewById(R.id.layout_hot_search_word);
        hotSearchWordRecyclerView = (TvRecyclerView) findViewById(R.id.hot_search_word_recycler_view);
        layoutCandidateWordAll = (TVConstraintLayout) findViewById(R.id.layout_candidate_word_all);
        candidateWordBack = (ImageView) findViewById(R.id.candidate_word_back);
        candidateWordTitle = (TextView) findViewById(R.id.candidate_word_title);
        candidateWordRecyclerView = (TvRecyclerView) findViewById(R.id.candidate_word_recycler_view);
        layoutSearchResultAll = (TVConstraintLayout) findViewById(R.id.layout_search_result_all);
        searchResultBack = (ImageView) findViewById(R.id.search_result_back);
        searchResultTitle = (TextView) findViewById(R.id.search_result_title);
        resultRecyclerView = (TVRecyclerView3) findViewById(R.id.result_recycler_view);

        initKeyboardRecycler();

        // Clear and delete share the keyboard's focus handling: gaining focus draws the border at
        // 1.1 scale with rounded corners, and onKeyboardFocusChange brings the row back to the
        // keyboard panel.
        layoutClearInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                }
                onKeyboardFocusChange(hasFocus);
            }
        });
        layoutClearInput.setOnClickListener(this::onClearInputClick);

        layoutDeleteInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
                }
                onKeyboardFocusChange(hasFocus);
            }
        });
        layoutDeleteInput.setOnClickListener(this::onDeleteInputClick);

        // Among the right-hand panels only the loading placeholder is shown at start; the
        // keyboard's visibility is not touched here.
        showCandidateEmpty();

        // Widths are applied after all views are found; initViewWidth casts their layout params to
        // LinearLayout.LayoutParams, so those panels must sit in a LinearLayout.
        initViewWidth();
        initHotSearchRecycler();
    }

    private void initKeyboardRecycler() {
        keyboardAdapter = new KeyboardAdapter();

        // Width of one key: the keyboard width without its side margins, split into the grid columns
        float width = getResources().getDimension(R.dimen.layout_keyboard_width),
                margin = getResources().getDimension(R.dimen.layout_keyboard_margin_start);
        // Worked example with a width of 600 and a margin of 30: contentWidth is 540 and itemWidth
        // is 540 / 6 = 90. Because decoration is 0 it adds nothing, and integer division drops any
        // remainder, so a content width of 545 also gives 90.
        int contentWidth = (int) (width - margin * 2.0f),
                spanCount = 6,
                decoration = 0,
                itemWidth = (contentWidth + decoration) / spanCount;
        keyboardAdapter.setItemSize(itemWidth);
        PrettyLogger.prettyLog("getItemOffsets", contentWidth, decoration, (float) (itemWidth));

        // Column count must equal spanCount, otherwise the item size set above would not fill the
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity2(), spanCount);
        keyboardRecyclerView.setLayoutManager(layoutManager);
        keyboardRecyclerView.setAdapter(keyboardAdapter);
        keyboardRecyclerView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                // Only the adapter position is passed; the presenter decides what that key does.
                presenter.onKeyboardItemClick(position);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });
        // Focus landing on the recycler itself, not only on a key, also scrolls the row back to
        // the keyboard.
        keyboardRecyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onKeyboardFocusChange(hasFocus);
            }
        });
    }

    private void onClearInputClick(View v) {
        presenter.onClearClick();
    }

    private void onDeleteInputClick(View v) {
        presenter.onDeleteClick();
    }

    /**
     * The hot search panels take the screen width minus the keyboard, for example 1920 - 600 =
     * 1320, so keyboard and hot words together fill one screen. The result panel takes the full
     * screen width.
     */
    private void initViewWidth() {
        int totalWidth = ScreenUtils.getScreenWidth(this);
        keyboardWidth = (int) getResources().getDimension(R.dimen.layout_keyboard_width);
        candidateWordAllWidth = (int) getResources().getDimension(R.dimen.layout_candidate_word_all_width);
        hotSearchWidth = totalWidth - keyboardWidth;

        logLifecycle("initViewWidth", totalWidth, keyboardWidth, hotSearchWidth);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutHotSearchWord.getLayoutParams();
        params.width = hotSearchWidth;
        layoutHotSearchWord.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) layoutLoadingHotSearchWord.getLayoutParams();
        params.width = hotSearchWidth;
        layoutLoadingHotSearchWord.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) layoutSearchResultAll.getLayoutParams();
        params.width = totalWidth;
        layoutSearchResultAll.setLayoutParams(params);
    }

    private void initHotSearchRecycler() {
        hotSearchAdapter = new HotSearchAdapter();

        // Two-column grid; each selected item is smooth-scrolled to the centre before the border
        // moves to it.
        gridLayoutManager = new TVCenterGridLayoutManager(getActivity2(), 2);
        hotSearchWordRecyclerView.setLayoutManager(gridLayoutManager);
        hotSearchWordRecyclerView.setAdapter(hotSearchAdapter);
        // With no item animator, the adapter updates from showHotSearchItems and
        // removeHotSearchRange take effect without change or remove animations.
        hotSearchWordRecyclerView.setItemAnimator(null);
        hotSearchWordRecyclerView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                presenter.onHotSearchItemClick(position);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                gridLayoutManager.smoothScrollToCenter(position);
                updateFocusBorder(itemView, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });
    }

    /**
     * Only gaining focus scrolls; losing focus just logs.
     */
    public void onKeyboardFocusChange(boolean hasFocus) {
        logLifecycle("initScrollView onFocusChange mLayoutKeyboard", hasFocus);
        if (hasFocus) {
            scrollViewToType(MovieSearchViewScrollType.keyboard, false);
        }
    }

    /**
     * The presenter is told of every request, even one for the panel already shown; the early
     * return then skips the scroll and focus changes. With canScroll true, focus moves to the
     * target panel's default child. Keyboard and hotSearch both use x = 0, since they share the
     * first screen. Candidate uses keyboardWidth, and result uses keyboardWidth +
     * candidateWordAllWidth, for example 600 + 400 = 1000.
     */
    public void scrollViewToType(MovieSearchViewScrollType type, boolean canScroll) {
        logLifecycle("scrollViewToSelectType", scrollType, type);
        presenter.onScrollChange(type);
        if (scrollType == type) {
            return;
        }

        int x = 0, visible = 0;
        boolean showCandidate = false, showResult = false;
        switch (type) {
            case keyboard:
                x = 0;
                showCandidate = false;
                showResult = false;
                if (canScroll) {
                    keyboardRecyclerView.requestDefaultFocus();
                }
                break;
            case hotSearch:
                x = 0;
                showCandidate = false;
                showResult = false;
                if (canScroll) {
                    hotSearchWordRecyclerView.requestDefaultFocus();
                }
                break;
            case candidate:
                x = keyboardWidth;
                showCandidate = true;
                showResult = false;
                if (canScroll) {
                    candidateWordRecyclerView.requestDefaultFocus();
                }
                break;
            case result:
                x = keyboardWidth + candidateWordAllWidth;
                showCandidate = false;
                showResult = true;
                if (canScroll) {
                    resultRecyclerView.requestDefaultFocus();
                }
                break;
        }
        // Each back arrow is visible only on its own panel: candidateWordBack on candidate and
        // searchResultBack on result, both hidden otherwise.
        horizontalScrollView.smoothScrollTo(x, 0);
        visible = (showCandidate ? View.VISIBLE : View.INVISIBLE);
        candidateWordBack.setVisibility(visible);
        visible = (showResult ? View.VISIBLE : View.INVISIBLE);
        searchResultBack.setVisibility(visible);

        // Updated last, so the early return above compares against the panel actually scrolled to.
        scrollType = type;
    }

    @Override
    public boolean isCandidateShown() {
        // While a collapsed result view is pending, this answers true without looking at the
        // scroll. Otherwise it requires scrollX to equal the result offset exactly, so it stays
        // false until a smooth scroll has finished.
        if (searchResultPending) {
            return true;
        }
        return horizontalScrollView.getScrollX() == (keyboardWidth + candidateWordAllWidth);
    }

    @Override
    public void setSearchLoading(boolean loading) {
        logLifecycle("initScrollView onFocusChange mLayoutCandidateWordAll", loading);
        // A false flag changes nothing here.
        if (loading) {
            scrollViewToType(MovieSearchViewScrollType.candidate, false);
        }
    }

    @Override
    public void setKeyboardVisible(boolean visible) {
        logLifecycle("initScrollView onFocusChange mLayoutSearchResultAll", visible);
        // Only true scrolls to the result panel, but the focus border visibility follows the flag
        // either way.
        if (visible) {
            scrollViewToType(MovieSearchViewScrollType.result, false);
        }
        setFocusBorderVisible(visible);
    }

    @Override
    public boolean isKeyboardFocused() {
        // Besides answering, this consumes the pending state: it clears the flag, restores the
        // keyboard and hot search panels through hideLoading, and moves focus to hot search.
        // Returning true makes onBackPressed do nothing more.
        if (searchResultPending) {
            searchResultPending = false;
            hideLoading();
            scrollViewToType(MovieSearchViewScrollType.hotSearch, true);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the panels: a pending result returns to hot search, result goes to
        // candidate, and candidate or hotSearch go to keyboard. Only from the keyboard does the
        // press reach the inherited back handling.
        if (isKeyboardFocused()) {

        } else if (scrollType == MovieSearchViewScrollType.result) {
            scrollViewToType(MovieSearchViewScrollType.candidate, true);
        } else if (scrollType == MovieSearchViewScrollType.candidate) {
            scrollViewToType(MovieSearchViewScrollType.keyboard, true);
        } else if (scrollType == MovieSearchViewScrollType.hotSearch) {
            scrollViewToType(MovieSearchViewScrollType.keyboard, true);
        } else {
            super.onBackPressed();
        }
    }

    private void loadHotSearch() {
        // Called from onCreate after initViews, so the presenter's first callbacks find the
        // adapters in place.
        presenter.init();
    }

    @Override
    public void setPresenter(SearchPresenter presenter) {
        // Replaces the presenter that every click, scroll and lifecycle call is forwarded to.
        this.presenter = presenter;
    }

    @Override
    public ConstraintLayout getKeyboardContainer() {
        return layoutSearchResultAll;
    }

    private void focusKeyboard() {
        keyboardRecyclerView.requestDefaultFocus();
    }

    @Override
    public TvRecyclerView getRecyclerView() {
        return candidateWordRecyclerView;
    }

    @Override
    public void onViewDrag(View view, float dx, float dy) {
        updateFocusBorder(view, dx, dy);
    }

    @Override
    public void setKeyboardSpanCount(int position) {
        // The key is selected first and focused in a posted task, so the focus request runs on a
        // later pass of the UI thread, after the selection call has returned.
        keyboardRecyclerView.setSelectedPosition(position);
        keyboardRecyclerView.post(this::focusKeyboard);
    }

    @Override
    public void setInputText(String keyword) {
        // A keyword that StringUtils.isEmpty treats as empty shows the input tips string instead,
        // so the field is never left blank.
        String inputText = StringUtils.isEmpty(keyword) ?
                getString(R.string.movie_search_input_tips) : keyword;
        editInput.setText(inputText);
    }

    @Override
    public void setKeyboardItems(List<KeyboardItem> keyboardItems) {
        keyboardAdapter.setItems(keyboardItems);
    }

    @Override
    public void showHotSearchItems(List<MovieHotSearchItem> hotSearchItems, boolean reset) {
        // With reset true the whole list is redrawn. With false the new items are stored without
        // notification, leaving that to the caller, as removeHotSearchRange does.
        hotSearchAdapter.setItems(hotSearchItems);
        if (reset) {
            hotSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        hotSearchWordRecyclerView.setSelectedPosition(position);
    }

    @Override
    public void removeHotSearchRange(int start, int count) {
        // Only notifies the adapter; the items themselves must already have been replaced through
        // showHotSearchItems with reset false.
        hotSearchAdapter.notifyItemRangeRemoved(start, count);
    }

    @Override
    public void showSearchKeyword(String keyword) {
        // The keyword is handed straight to MovieDetailActivity; nothing here changes the panels.
        MovieDetailActivity.start(this, keyword);
    }

    @Override
    public void collapseKeyboard() {
        // Setting the flag makes the next back press go through isKeyboardFocused, which undoes
        // this layout. Every panel but the results is hidden, and focus goes to the result list.
        searchResultPending = true;
        layoutKeyboard.setVisibility(View.GONE);
        layoutHotSearchWord.setVisibility(View.GONE);
        layoutCandidateWordAll.setVisibility(View.GONE);
        layoutSearchResultAll.setVisibility(View.VISIBLE);
        layoutLoadingHotSearchWord.setVisibility(View.GONE);
        resultRecyclerView.requestDefaultFocus();
    }

    @Override
    public void hideCandidateList() {
        // Shows the candidate and result panels and hides hot search and loading; the keyboard is
        // left as it is.
        layoutHotSearchWord.setVisibility(View.GONE);
        layoutCandidateWordAll.setVisibility(View.VISIBLE);
        layoutSearchResultAll.setVisibility(View.VISIBLE);
        layoutLoadingHotSearchWord.setVisibility(View.GONE);
    }

    @Override
    public void showCandidateEmpty() {
        // The loading placeholder stands alone among the right-hand panels, the same state
        // initViews sets at start.
        layoutHotSearchWord.setVisibility(View.GONE);
        layoutCandidateWordAll.setVisibility(View.GONE);
        layoutSearchResultAll.setVisibility(View.GONE);
        layoutLoadingHotSearchWord.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Restores the default layout of keyboard plus hot search words, hiding candidate, result
        // and loading; isKeyboardFocused relies on this to undo collapseKeyboard.
        layoutKeyboard.setVisibility(View.VISIBLE);
        layoutHotSearchWord.setVisibility(View.VISIBLE);
        layoutCandidateWordAll.setVisibility(View.GONE);
        layoutSearchResultAll.setVisibility(View.GONE);
        layoutLoadingHotSearchWord.setVisibility(View.GONE);
    }
}
