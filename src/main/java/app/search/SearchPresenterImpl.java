/*
 * Runs a TV search screen. It builds an on-screen keyboard, adds each pressed key to inputText,
 * and passes any non-empty text to a CandidateWordPresenter for candidate lookup, while a
 * SearchResultView runs the searches chosen from candidates or hot items. init also loads hot
 * searches from MovieApi on an IO thread, removes duplicate names, merges them with stored history
 * through SearchHistoryManager, and shows the result on the main thread. init must run before the
 * other callbacks, because it creates both helpers that most of them use. onDestroy cancels a
 * pending hot-search load and releases both helpers.
 */
package app.search;

import android.view.View;

import app.util.StringUtils;
import app.util.PrettyLogger;

import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.db.MovieSearchHistory;
import com.lorbetro.tv.yiqikantv.mode.result.HotMovieSearchInfo;
import com.lorbetro.tv.yiqikantv.mode.result.HotMovieSearchResult;
import com.lorbetro.tv.yiqikantv.mode.result.MovieHotSearchResult;
import com.jaltetor.tv.movie.model.KeyboardItem;
import com.jaltetor.tv.movie.model.MovieHotSearchItem;
import com.jaltetor.tv.movie.model.enums.MovieHotSearchItemType;
import com.jaltetor.tv.movie.model.enums.MovieSearchViewScrollType;
import com.jaltetor.tv.movie.model.result.MovieCandidateWordResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.Observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.ui.CandidateWordPresenter;
import app.ui.SearchResultView;

import app.movie.core.SearchHistoryManager;

import app.api.MovieApi;
import app.config.SettingsStore;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.network.ApiException;

public class SearchPresenterImpl implements SearchPresenter {

    private SearchView view;
    private CandidateWordPresenter searchBoxHelper;
    private CompositeDisposable candidateDisposables = new CompositeDisposable();
    private CompositeDisposable searchDisposables = new CompositeDisposable();
    private final MovieApi dataRepository;
    /**
     * Lets onResume skip the first rebuild, since init has just loaded the list.
     */
    private boolean firstResume = true;
    private List<KeyboardItem> keyboardItems = new ArrayList<>();
    /**
     * Text typed so far. onKeyboardItemClick appends only while its length is at most 18, so it
     * can grow to 19 characters.
     */
    private String inputText = "";
    private SearchResultView suggestionManager;
    /**
     * The list currently shown, whose positions onHotSearchItemClick receives.
     */
    private List<MovieHotSearchItem> hotSearchItems = new ArrayList<>();
    /**
     * Deduplicated hot results without history, kept so refreshHotSearchList can rebuild the list
     * with the current history.
     */
    private List<MovieHotSearchResult> hotSearchResults = new ArrayList<>();
    /**
     * Set by mergeHistory on the IO thread and read in onNext on the main thread.
     */
    private boolean hasHistory = false;
    private SettingsStore eventTracker;

    public SearchPresenterImpl(SearchView view, MovieApi repo, SettingsStore tracker) {
        this.view = view;
        this.dataRepository = repo;
        view.attachPresenter(this);
        this.eventTracker = tracker;
    }

    // 候选词选择监听
    private CandidateWordPresenter.CandidateListener candidateListener = new CandidateWordPresenter.CandidateListener() {
        @Override
        public void onCandidateSelected(MovieCandidateWordResult item, boolean showHotSearch) {
            logCall("onSelectItem", showHotSearch, item);

            // A null candidate is ignored; otherwise its name is searched with the flag true.
            if (item != null) {
                suggestionManager.search(item.getName(), true);
            }
        }

        @Override
        public void onLoadStart() {
            view.showCandidateEmpty();
        }

        @Override
        public void onLoadEnd() {
            view.hideCandidateList();
        }

        @Override
        public void onFocusChanged(boolean hasFocus) {
            view.setSearchLoading(hasFocus);
        }
    };


    /**
     * Passes result-view events back to the screen.
     */
    private SearchResultView.SearchResultListener hotSearchListener = new SearchResultView.SearchResultListener() {
        @Override
        public void onMovieSelected(String name) {
            view.showSearchKeyword(name);
        }

        @Override
        public void onFocusChanged(boolean toSearchResult) {
            view.setKeyboardVisible(toSearchResult);
        }

        @Override
        public void onClose() {
            view.isKeyboardFocused();
        }

        @Override
        public void scaleItem(View view, float ratio, float density) {
            SearchPresenterImpl.this.view.onViewDrag(view, ratio, density);
        }

        @Override
        public boolean isResultPage() {
            return view.isCandidateShown();
        }
    };

    /**
     * toHotSearchResults and mergeHistory both run on the IO thread, before observeOn, so history
     * is read off the main thread. An unsuccessful result throws ApiException inside map and
     * reaches onError.
     */
    private void loadHotSearch() {

        dataRepository.getHotSearches()
                .subscribeOn(Schedulers.io())
                .map(input -> toHotSearchResults(input))
                .map(input -> mergeHistory(input))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MovieHotSearchItem>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept in searchDisposables so onDestroy can cancel a load that is still
                        // running.
                        addDisposable(disposable);

                    }

                    @Override
                    public void onNext(List<MovieHotSearchItem> list) {
                        hotSearchItems = list;
                        view.showHotSearchItems(list, true);
                        view.hideLoading();

                        // Jumps to position 2 only when history exists and the list is long enough
                        // to have that index.
                        if (hasHistory && list.size() >= 3) {
                            view.scrollToPosition(2);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the loading indicator is hidden and the previous list stays.
                        throwable.printStackTrace();
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * There are 36 keys: A to Z, then 1 to 9, then 0. Their list positions are the indexes
     * onKeyboardItemClick receives. With 14 columns they form rows of 14, 14 and 8.
     */
    private void fillKeyboard() {
        keyboardItems.add(new KeyboardItem("A"));
        keyboardItems.add(new KeyboardItem("B"));
        keyboardItems.add(new KeyboardItem("C"));
        keyboardItems.add(new KeyboardItem("D"));
        keyboardItems.add(new KeyboardItem("E"));
        keyboardItems.add(new KeyboardItem("F"));
        keyboardItems.add(new KeyboardItem("G"));
        keyboardItems.add(new KeyboardItem("H"));
        keyboardItems.add(new KeyboardItem("I"));
        keyboardItems.add(new KeyboardItem("J"));
        keyboardItems.add(new KeyboardItem("K"));
        keyboardItems.add(new KeyboardItem("L"));
        keyboardItems.add(new KeyboardItem("M"));
        keyboardItems.add(new KeyboardItem("N"));
        keyboardItems.add(new KeyboardItem("O"));
        keyboardItems.add(new KeyboardItem("P"));
        keyboardItems.add(new KeyboardItem("Q"));
        keyboardItems.add(new KeyboardItem("R"));
        keyboardItems.add(new KeyboardItem("S"));
        keyboardItems.add(new KeyboardItem("T"));
        keyboardItems.add(new KeyboardItem("U"));
        keyboardItems.add(new KeyboardItem("V"));
        keyboardItems.add(new KeyboardItem("W"));
        keyboardItems.add(new KeyboardItem("X"));
        keyboardItems.add(new KeyboardItem("Y"));
        keyboardItems.add(new KeyboardItem("Z"));
        keyboardItems.add(new KeyboardItem("1"));
        keyboardItems.add(new KeyboardItem("2"));
        keyboardItems.add(new KeyboardItem("3"));
        keyboardItems.add(new KeyboardItem("4"));
        keyboardItems.add(new KeyboardItem("5"));
        keyboardItems.add(new KeyboardItem("6"));
        keyboardItems.add(new KeyboardItem("7"));
        keyboardItems.add(new KeyboardItem("8"));
        keyboardItems.add(new KeyboardItem("9"));
        keyboardItems.add(new KeyboardItem("0"));
        view.setKeyboardItems(keyboardItems);
        view.setKeyboardSpanCount(14);
    }

    /**
     * Flattens every group's list into one list of names, skipping empty groups and keeping only
     * the first occurrence of each name. Groups [A,B] and [B,C] give [A,B,C]. Empty data gives an
     * empty list.
     */
    private static List toHotSearchResults(BaseResult input) throws ApiException {
        if (!StringUtils.isSuccess(input)) {
            throw new ApiException(input);
        }

        List<MovieHotSearchResult> list = new ArrayList<>();
        HashSet<String> names = new HashSet<>();
        if (!StringUtils.isListEmpty((List<HotMovieSearchResult>) input.getData())) {
            for (HotMovieSearchResult searchResult : (List<HotMovieSearchResult>) input.getData()) {

                if (StringUtils.isListEmpty(searchResult.getList())) {
                    continue;
                }

                for (HotMovieSearchInfo searchInfo : searchResult.getList()) {
                    if (names.contains(searchInfo.getName())) {
                        continue; // 过滤重复项
                    }

                    list.add(new MovieHotSearchResult(searchInfo.getName()));
                    names.add(searchInfo.getName());
                }
            }
        }

        return list;
    }

    /**
     * Runs on the IO thread, caching the raw results for onResume and recording whether any recent
     * history exists before building the combined items.
     */
    private List<MovieHotSearchItem> mergeHistory(List searchResults) {
        hotSearchResults = searchResults;
        List<MovieSearchHistory> recentHistory = SearchHistoryManager.getInstance().loadRecentHistory();

        hasHistory = !StringUtils.isListEmpty(recentHistory);
        return SearchHistoryManager.getInstance().buildSearchItems(recentHistory, searchResults);
    }

    /**
     * The view always gets the new text. Empty text only hides loading; any other text starts a
     * candidate lookup.
     */
    private void updateInputText() {
        view.setInputText(inputText);

        if (StringUtils.isEmpty(inputText)) {
            view.hideLoading();
        } else {
            search(inputText);
        }
    }

    /**
     * With true, the list is cut to start at the first Title after index 0. If there is none,
     * hotIndex stays 0 and nothing is removed. The view scrolls to hotIndex+2 before the items
     * before hotIndex are dropped, then back to 2. With false, the list is rebuilt asynchronously
     * from the cached hot results and the current history.
     */
    private void refreshHotSearchList(boolean scrollbottom) {
        logCall("refreshHotSearchList", scrollbottom);

        if (scrollbottom) {
            int hotIndex = 0;
            for (int i = 0; i < hotSearchItems.size(); i++) {
                if (hotSearchItems.get(i).getShowType() == MovieHotSearchItemType.Title && i != 0) {
                    hotIndex = i;
                    break;
                }
            }
            List<MovieHotSearchItem> hotItems = hotSearchItems.subList(hotIndex, hotSearchItems.size());
            view.scrollToPosition(hotIndex + 2);
            hotSearchItems = hotItems;
            view.showHotSearchItems(hotSearchItems, false);
            view.removeHotSearchRange(0, hotIndex);
            view.scrollToPosition(2);

        } else {
            SearchHistoryManager.getInstance().loadSearchItems(hotSearchResults, new SearchHistoryManager.SearchItemsCallback() {
                @Override
                public void onItemsLoaded(List<MovieHotSearchItem> list) {
                    hotSearchItems = list;
                    view.showHotSearchItems(hotSearchItems, true);
                }
            });
        }
    }

    @Override
    public void onClearClick() {
        inputText = "";
        updateInputText();
    }

    @Override
    public void onKeyboardItemClick(int pos) {
        // Out-of-range positions are ignored.
        if (!StringUtils.isValidIndex(pos, keyboardItems)) {
            return;
        }

        if (inputText.length() > 18) {
            return;
        }

        KeyboardItem item = keyboardItems.get(pos);
        inputText += item.getContent();
        updateInputText();
    }

    @Override
    public void init() {
        searchBoxHelper = new CandidateWordPresenter(dataRepository, view.getRecyclerView());
        searchBoxHelper.setListener(candidateListener);
        suggestionManager = new SearchResultView(dataRepository, view.getKeyboardContainer());
        suggestionManager.setListener(hotSearchListener);
        fillKeyboard();
        loadHotSearch();

    }

    @Override
    public void onScrollChange(MovieSearchViewScrollType type) {
        suggestionManager.setScrollType(type);
    }

    @Override
    public void onHotSearchItemClick(int pos) {
        if (!StringUtils.isValidIndex(pos, hotSearchItems)) {
            return;
        }

        MovieHotSearchItem item = hotSearchItems.get(pos);
        switch (item.getShowType()) {
            case Base:
                suggestionManager.search(item.getKeyword(), false);
                view.collapseKeyboard();
                break;
            case ClearAll:
                SearchHistoryManager.getInstance().clearSearchHistory();
                refreshHotSearchList(true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDeleteClick() {
        // Deleting from empty text still calls updateInputText, which re-sends the empty text and
        // hides loading.
        if (inputText.length() > 0) {
            inputText = inputText.substring(0, inputText.length() - 1);
        }

        updateInputText();
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending hot-search subscription but leaves the container usable.
        searchDisposables.clear();
        searchBoxHelper.disposeAll();
        suggestionManager.destroy();
    }

    /**
     * Later resumes rebuild the list from the cached hot results and whatever history
     * SearchHistoryManager now returns.
     */
    @Override
    public void onResume() {
        if (!firstResume) { // 第一次不用刷新搜索列表
            refreshHotSearchList(false);
        }

        firstResume = false;
    }

    /**
     * Candidate lookup only; the flag passed is always true here.
     */
    private void search(String keyword) {
        searchBoxHelper.setKeyword(keyword, true);
    }


    private void addDisposable(Disposable disposable) {
        searchDisposables.add(disposable);
    }

    /**
     * Logs the arguments tagged with the runtime class's simple name.
     */
    private void logCall(Object... data) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), data);
    }

    @Override
    public void onStop() {
        candidateDisposables.clear();
    }
}
