/*
 * Drives a paged TV list of search candidate words, with the current keyword itself inserted as
 * the first entry. Keywords arrive through setKeyword, either straight into resetAndLoad or
 * through a subject that waits for a one-second pause. resetAndLoad cancels requests in flight and
 * asks for page 1, and loadMore asks for the next page when the list reaches its end. Each
 * response is parsed and merged on the main thread and handed to the adapter, while loading,
 * pageIndex, hasMore and pendingPageIncrement decide whether another request may start. Selection,
 * clicks and focus set the select and focus flags on the candidate objects and are reported
 * through CandidateListener.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import app.adapter.CandidateWordAdapter;
import app.api.MovieApi;
import app.diff.CandidateDiffCallback;
import app.network.ApiException;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.bean.base.BaseListResult;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.jaltetor.tv.movie.model.result.MovieCandidateWordResult;
import com.jaltetor.tv.movie.view.TVCenterLinearLayoutManager;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class CandidateWordPresenter {
    /**
     * Holds the input subject's subscription; only disposeSubscriptions clears it, so it lasts
     * across searches.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Holds each page request's subscription; resetAndLoad clears it so a response for an older
     * keyword cannot arrive after a new search starts.
     */
    private CompositeDisposable loadSubscriptions = new CompositeDisposable();
    private MovieApi searchApi;

    private TvRecyclerView recyclerView;
    private CandidateWordAdapter adapter;
    private TVCenterLinearLayoutManager layoutManager;
    private CandidateListener listener;

    private String keyword;
    private Subject<String> inputSubject;
    private List<MovieCandidateWordResult> candidates = new ArrayList<>();

    /**
     * Set by parseCandidates: null after page 1, which makes applyCandidates rebind everything,
     * and a computed diff for later pages.
     */
    private DiffUtil.DiffResult diffCallback;
    private int pageIndex = 1;           // 当前页码
    private int pageSize = 22;          // 每页数量
    private int totalCount = 500;        // 总数据量
    private boolean loading = false;    // 加载中标志位
    private boolean hasMore = true;     // 是否还有更多数据
    /**
     * Tells the next requestPage call to advance pageIndex, and is consumed only when a request
     * actually starts. A loadMore that arrives while loading therefore stays pending until
     * requestPage is next called; resetAndLoad clears it so page 1 is fetched as is.
     */
    private boolean pendingPageIncrement = true;

    /**
     * Index into candidates of the selected entry, -1 when none; page 1 parsing sets it to the
     * first server item when there is one.
     */
    private int selectedIndex = -1;
    private MovieCandidateWordResult selectedWord = null;
    private MovieCandidateWordResult lastSelectedWord = null;
    private int lastSelectedIndex = -1;

    public interface CandidateListener {
        void onCandidateSelected(MovieCandidateWordResult candidateWord, boolean selectFrom);
        void onFocusChanged(boolean focused);
        void onLoadStart();
        void onLoadEnd();
    }

    public CandidateWordPresenter(MovieApi searchApi, TvRecyclerView recyclerView) {
        this.searchApi = searchApi;
        this.recyclerView = recyclerView;
        initViews();
        subscribeInput();
    }

    private void initViews() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new CandidateWordAdapter();
        layoutManager = new TVCenterLinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemListener(new SimpleOnItemListener() {

            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                // Moving TV focus onto an item counts as a selection with selectFrom false, and a
                // click as selectFrom true; both pass focused true.
                selectCandidate(position, false, true);
                log("mCandidateWordRecyclerView onItemSelected", position);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                selectCandidate(position, true, true);
            }
        });
        recyclerView.setOnFocusChangeListener(this::onRecyclerFocusChange);
        recyclerView.setOnLoadMoreListener(this::onLoadMore);
    }

    private void subscribeInput() {
        // toSerialized lets onNext be called from more than one thread without breaking the
        // subject's contract.
        inputSubject = PublishSubject.<String>create().toSerialized();
        // Only the last keyword sent before a one-second quiet period passes on; the subscription
        // is stored in subscriptions.
        inputSubject.subscribeOn(Schedulers.io())
                .debounce(1000L, TimeUnit.MILLISECONDS)           // 延迟1000毫秒，避免输入过快
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(String s) {
                        log("initThrowableSubject s = ", s);
                        // The emitted value is only logged; resetAndLoad reads the keyword field,
                        // which already holds the latest value.
                        resetAndLoad();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs inside map after observeOn, so on the main thread, and it changes presenter state:
     * diffCallback, selectedIndex, selectedWord and totalCount. A failed result becomes an
     * ApiException, which reaches the observer's onError.
     */
    private List<MovieCandidateWordResult> parseCandidates(BaseResult<BaseListResult<MovieCandidateWordResult>> data) throws ApiException {
        if (!StringUtils.isSuccess(data)) {
            throw new ApiException(data);
        }
        List<MovieCandidateWordResult> results = new ArrayList<>();
        BaseListResult<MovieCandidateWordResult> listResult = data.getData();
        if (listResult == null) {
            listResult = new BaseListResult<>();
        }
        List<MovieCandidateWordResult> items = listResult.getItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        // Page 1 replaces the list, puts the keyword at index 0 and preselects the first server
        // item. Example: 22 server items give 23 entries and selectedIndex 1, while an empty page
        // leaves only the keyword, at index 0.
        if (pageIndex == 1) {
            diffCallback = null;
            items.add(0, new MovieCandidateWordResult(keyword));
            selectedIndex = items.size() > 1 ? 1 : 0;
            selectedWord = items.get(selectedIndex);
            selectedWord.setSelect(true);
            results = items;
        } else {
            results.addAll(candidates);
            results.addAll(items);
            diffCallback = DiffUtil.calculateDiff(new CandidateDiffCallback(candidates, results), true);
        }
        // Example with totalCount 50 and pageSize 22: page 2 merges to 45 entries (44 counted,
        // keep paging); a page 3 of 6 items merges to 51 (50 counted, stop).
        totalCount = listResult.getTotalCount();
        // Paging stops on an empty page or once the server items in the merged list reach
        // totalCount. The merged list always holds the inserted keyword at 0, so it is not counted.
        if (StringUtils.isListEmpty(items) || results.size() - 1 >= listResult.getTotalCount()) {
            hasMore = false;
        }

        return results;
    }


    /**
     * With a diff, only its changes are dispatched and the recycler's selected position is left
     * alone. Without one, the whole list is rebound and the selected position is set to
     * selectedIndex, or reset when it is -1.
     */
    private void applyCandidates(List<MovieCandidateWordResult> candidateWords, DiffUtil.DiffResult diffCallback, int selectedIndex) {
        adapter.setItems(candidateWords);
        if (diffCallback != null) {
            diffCallback.dispatchUpdatesTo(adapter);
        } else {
            adapter.notifyDataSetChanged();
            if (selectedIndex >= 0) {
                recyclerView.setSelectedPosition(selectedIndex);
            } else {
                recyclerView.resetSelectedPosition();
            }
        }
    }

    private void onCandidateClick(int position, MovieCandidateWordResult item) {
        log(" ---- onClickItem --- ", position, item);
    }

    /**
     * onLoadStart fires at once, before the one-second wait has passed; fetchCandidates fires it
     * again when the page 1 request starts.
     */
    private void searchByInput() {
        log("快速输入   currentInputValue", keyword);
        inputSubject.onNext(keyword);
        if (listener != null) {
            listener.onLoadStart();
        }
    }

    /**
     * disposeLoadSubscriptions runs first so a request for the previous keyword is cancelled and
     * loading is reset; otherwise the loading check in requestPage would drop the new page 1
     * request.
     */
    private void resetAndLoad() {
        disposeLoadSubscriptions();
        pageIndex = 1;
        hasMore = true;
        pendingPageIncrement = false;
        requestPage();
    }

    /**
     * Only one request runs at a time; a call made while loading does nothing. Past page 1, a
     * false hasMore ends paging and drops any pending increment.
     */
    private void requestPage() {
        if (loading) return;
        if (pageIndex > 1 && !hasMore) {
            pendingPageIncrement = false;
            return;
        }
        loading = true;
        if (pendingPageIncrement) {
            pageIndex++;
            pendingPageIncrement = false;
        }
        if (pageIndex == 1) {
            hasMore = true;
        }
        fetchCandidates();
    }

    private void fetchCandidates() {
        // Appended pages get no onLoadStart; they end through finishLoading and the recycler's
        // finishLoadMore.
        if (pageIndex == 1 && listener != null) {
            listener.onLoadStart();
        }
        log("getRemoteListDate", pageIndex, pageSize);
        searchApi.getCandidateWords(keyword, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::parseCandidates)
                .subscribe(new Observer<List<MovieCandidateWordResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadSubscriptions.add(d);
                    }

                    @Override
                    public void onNext(List<MovieCandidateWordResult> items) {
                        // The parsed list is the merged list for later pages, so candidates holds
                        // every row the adapter shows.
                        candidates = items;
                        applyCandidates(candidates, diffCallback, selectedIndex);
                        if (pageIndex == 1 && listener != null) {
                            listener.onCandidateSelected(selectedWord, false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // Rolling back pageIndex makes the next loadMore ask for the same page
                        // again. Example: if page 3 fails, pageIndex drops to 2 and the next
                        // increment returns it to 3.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (listener != null) {
                            listener.onLoadEnd();
                        }
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onLoadEnd();
                        }
                        finishLoading();
                    }
                });
    }

    /**
     * Copies the recycler's focus state onto the selected candidate's focus flag, redraws that
     * row, then forwards the state.
     */
    private void onCandidateFocus(boolean focused) {
        if (selectedIndex >= 0 && selectedIndex < candidates.size()) {
            candidates.get(selectedIndex).setFocus(focused);
            notifyItemAt(selectedIndex);
        }
        if (listener != null) {
            listener.onFocusChanged(focused);
        }
    }

    private void moveSelection(int index) {
        recyclerView.setSelectedPosition(index);
    }

    /**
     * Choosing the current index again returns early, unless it is a click on an item that has
     * lost its select flag; otherwise the previous item is cleared and redrawn before the new one
     * is marked. Each call that gets past these checks ends with onCandidateSelected.
     */
    private void selectCandidate(int index, boolean selectFrom, boolean focused) {
        if (StringUtils.isListEmpty(candidates) || index < 0 || index >= candidates.size()) {
            return;
        }
        if (focused) {
            log("候选词 onSelectSelection", index);
            layoutManager.smoothScrollToCenter(index);
        }
        if (selectedIndex >= 0 && selectedIndex < candidates.size()) {
            MovieCandidateWordResult preItem = candidates.get(selectedIndex);
            if (selectedIndex == index && selectedWord != null) {
                if (selectFrom && !preItem.isSelect()) {
                } else {
                    return;
                }
            } else {
                preItem.setSelect(false);
                preItem.setFocus(false);
                notifyItemAt(selectedIndex);
            }
        }

        selectedIndex = index;
        selectedWord = null;
        selectedWord = candidates.get(index);

        selectedWord.setSelect(true);
        selectedWord.setFocus(focused);
        notifyItemAt(index);
        if (selectedWord.isSelect() && !focused) {
            moveSelection(index);
        }

        // Runs after selectedWord is set, so clearLastSelection can spare the new selection while
        // clearing the one recorded before it.
        clearLastSelection();
        lastSelectedWord = selectedWord;
        lastSelectedIndex = index;

        if (selectFrom && focused) {
            onCandidateClick(index, selectedWord);
        }
        if (listener != null) {
            listener.onCandidateSelected(selectedWord, selectFrom);
        }
    }


    /**
     * Checks both the object reference and the index against the current selection, so the item
     * just selected keeps its select flag even when it was also the last one recorded.
     */
    private void clearLastSelection() {
        if (lastSelectedWord == null) {
            return;
        }
        if (lastSelectedWord != selectedWord) {
            lastSelectedWord.setSelect(false);
        }
        if (StringUtils.isValidIndex(lastSelectedIndex, candidates) && lastSelectedIndex != selectedIndex) {
            candidates.get(lastSelectedIndex).setSelect(false);
            notifyItemAt(lastSelectedIndex);
        }
    }

    private void notifyItemAt(int index) {
        adapter.notifyItemChanged(index);
    }

    /**
     * Called after success, failure or cancellation; it reopens the loading check and passes
     * hasMore to the recycler's load-more state.
     */
    private void finishLoading() {
        loading = false;
        updateLoadMoreState(hasMore);
    }

    private void updateLoadMoreState(boolean hasMore) {
        recyclerView.finishLoadMore();
        recyclerView.setHasMoreData(hasMore);
    }

    private void onRecyclerFocusChange(View view, boolean hasFocus) {
        onCandidateFocus(hasFocus);
    }

    private void onLoadMore() {
        loadMore();
    }


    /**
     * The input subscription is added to subscriptions and every request subscription to
     * loadSubscriptions.
     */
    public void disposeAll() {
        // Request subscriptions go first, so a load in progress is rolled back before the input
        // subscription ends; after this, keywords sent through searchByInput start no loads.
        disposeLoadSubscriptions();
        disposeSubscriptions();
    }

    private void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Clearing cancels the request, so neither onError nor onComplete will run; when a load was in
     * progress, this rollback does their work instead.
     */
    public void disposeLoadSubscriptions() {
        loadSubscriptions.clear();
        if (loading) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            if (listener != null) {
                listener.onLoadEnd();
            }
            finishLoading();
        }
    }

    public void disposeSubscriptions() {
        subscriptions.clear();
    }

    /**
     * When searchByInput is true, the keyword goes through the one-second wait; when it is false,
     * page 1 loads right away.
     */
    public void setKeyword(String keyword, boolean searchByInput) {
        this.keyword = keyword;
        if (!searchByInput) {
            resetAndLoad();
        } else {
            searchByInput();
        }
    }

    public void setListener(CandidateListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the page after pageIndex; the increment happens only when requestPage actually
     * starts a request.
     */
    public void loadMore() {
        pendingPageIncrement = true;
        requestPage();
    }

    public  void log(Object... args) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), args);
    }
}
