/*
 * Loads a category's play history page by page from MovieApi, keeps the accumulated list, and
 * deletes single entries or the whole history both remotely and locally. Requests run on the io
 * scheduler and deliver on the main thread. The list, page counter and flags are read and written
 * there, including inside parseListResult, because map follows observeOn. loadPageIfNeeded is the
 * only path that fetches: refresh resets to page 1, onLoadMore asks for the next page, and the
 * loading flag refuses a second fetch while one runs.
 */
package app.playhistory;

import androidx.recyclerview.widget.DiffUtil;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.bean.base.BaseListResult;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.enums.PlayHistoryType;
import com.jaltetor.tv.movie.model.result.PlayHistoryResult;

import app.config.UserManager;
import app.movie.core.PlaybackHistoryManager;

import app.api.MovieApi;

import java.util.ArrayList;
import java.util.List;

import app.config.SettingsStore;

import io.reactivex.Observer;

import app.diff.ListDiffCallback;

import app.network.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PlayHistoryPresenterImpl implements PlayHistoryPresenter {

    private PlayHistoryView view;
    private final MovieApi repository;
    private CompositeDisposable loadDisposables = new CompositeDisposable();
    private CompositeDisposable deleteDisposables = new CompositeDisposable();
    /**
     * Login state seen at the last resume; it starts false, so the first resume while logged in
     * counts as a fresh login.
     */
    private boolean wasLoggedIn = false;
    private SettingsStore contextProvider;
    /**
     * Items from every page loaded so far; each successful page replaces the reference with a new
     * list, and single removals edit it in place.
     */
    private List<PlayHistoryResult> historyList = new ArrayList<>();
    private int page = 1;
    private int pageSize = 22;
    private int totalCount = 500;
    private boolean loading = false;
    // assume has more to load
    private boolean hasMore = true;
    /**
     * Written by parseListResult and read by onNext for the same emission: null after page 1,
     * otherwise a diff from the old list to the appended one.
     */
    private DiffUtil.DiffResult diffResult;
    /**
     * Set by onLoadMore and consumed by loadPageIfNeeded, which turns it into a page increment.
     */
    private boolean pendingLoadMore = true;
    private PlayHistoryType category;
    /**
     * The current page request, kept so refresh can drop it.
     */
    private Disposable loadDisposable;

    public PlayHistoryPresenterImpl(PlayHistoryView view, MovieApi repository,
                                    SettingsStore contextProvider) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
        this.contextProvider = contextProvider;
    }

    /**
     * Refuses while a fetch is in flight. Example: after refresh, page 1 loads with no increment;
     * a later onLoadMore sets pendingLoadMore, so this moves page to 2 before fetching.
     */
    private void loadPageIfNeeded() {
        if (loading) {
            return;
        }
        // Past page 1 with no more data, the request is dropped and the pending flag is cleared.
        if (page > 1 && !hasMore) {
            pendingLoadMore = false;
            return;
        }
        loading = true;
        if (pendingLoadMore) {
            page += 1;
            pendingLoadMore = false;
        }
        if (page == 1) {
            hasMore = true;
        }
        fetchRemoteList();
    }

    private void fetchRemoteList() {
        PrettyLogger.prettyLog("GroupChatInfoPresenter", "getRemoteListDate", page, pageSize);
        // Needs category set by onCategorySelected first. Because map follows observeOn, parsing
        // and the diff run on the main thread, the same thread that writes historyList.
        repository.getPlayHistory(category.getValue(), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(baseResult -> parseListResult(baseResult))
                .subscribe(new Observer<List<PlayHistoryResult>>() {
                    @Override
                    public void onNext(List<PlayHistoryResult> data) {
                        historyList = data;
                        view.showHistory(data, diffResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Rolls the page back so the next load-more asks for the same page again;
                        // for example, a failed page 3 leaves page at 2, and the retry increments
                        // it back to 3.
                        if (page > 1) {
                            page--;
                        }
                        view.showError(e);
                        view.dismissProgress();
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                        finishLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposable = d;
                        addDisposable(d);
                    }
                });
    }

    private List<PlayHistoryResult> parseListResult(BaseResult result) throws ApiException {
        // A failed result becomes an ApiException, which reaches onError.
        if (!StringUtils.isSuccess(result)) {
            throw new ApiException(result);
        }
        List<PlayHistoryResult> items = new ArrayList<>();
        // Null data or null items count as an empty page.
        BaseListResult<PlayHistoryResult> dataList = (BaseListResult<PlayHistoryResult>) result.getData();
        if (dataList == null) {
            dataList = new BaseListResult<>();
        }
        List<PlayHistoryResult> extraItems = dataList.getItems();
        if (extraItems == null) {
            extraItems = new ArrayList<>();
        }
        // Page 1 replaces the list and clears the diff. Later pages are appended to a copy of
        // historyList and diffed against it with move detection.
        if (page == 1) {
            diffResult = null;
            items = extraItems;
        } else {
            items.addAll(historyList);
            items.addAll(extraItems);
            diffResult = DiffUtil.calculateDiff(new ListDiffCallback(historyList, items), true);
        }
        totalCount = dataList.getTotalCount();
        // Paging stops when a page is empty or the item count reaches the server total. With 22
        // per page and a total of 30, page 1 holds 22 and paging continues; page 2 brings the
        // count to 30 and ends it.
        if (StringUtils.isListEmpty(extraItems) || items.size() >= dataList.getTotalCount()) {
            hasMore = false;
        }
        return items;
    }

    /**
     * On a successful result, removes the locally stored history of the current public user so
     * that local records follow the remote clear; it runs on the io thread through doOnNext.
     */
    private static void saveUserId(BaseResult baseResult) {
        if (!StringUtils.isSuccess(baseResult)) return;
        PlaybackHistoryManager historyManager = PlaybackHistoryManager.getInstance();
        historyManager.deleteByUser(UserManager.getInstance().getPublicUser().userId);
    }

    /**
     * On a successful result, deletes the local records with the given ids; this also runs on the
     * io thread.
     */
    private static void saveHistoryLocally(List items, BaseResult result) {
        if (!StringUtils.isSuccess(result)) return;
        PlaybackHistoryManager historyManager = PlaybackHistoryManager.getInstance();
        historyManager.deleteRecords(items);
    }

    /**
     * Runs on both completion and error: clears the busy flag and reports hasMore to the view.
     */
    private void finishLoading() {
        loading = false;
        view.onLoadMoreFinished(hasMore);
    }

    private void syncRemoteHistory() {
        // When nobody is logged in, nothing is sent.
        if (!UserManager.getInstance().isLoggedIn()) return;

        repository.clearPlayHistory().subscribeOn(Schedulers.io())
                .doOnNext((baseResult -> saveUserId(baseResult)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showProgress();
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Reloads from page 1 so the emptied history is shown.
                        refresh();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                    }
                });
    }

    private void deleteRemoteItem(PlayHistoryResult items, int position) {
        // Only the entry's id is sent; the local copy is removed in the io stage before the list
        // is touched on the main thread.
        if (items == null) return;
        List<String> ids = new ArrayList<>();
        ids.add(items.getId());
        repository.deleteRecords(ids).subscribeOn(Schedulers.io())
                .doOnNext((baseResult -> saveHistoryLocally(ids, baseResult)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onNext(BaseResult<String> result) {
                        // A failure result leaves the list and the view unchanged.
                        if (!StringUtils.isSuccess(result)) return;
                        // A page load in flight, or a position that no longer fits the list,
                        // triggers a full reload instead of a local removal.
                        if (!loading && StringUtils.isValidIndex(position, historyList)) {
                            historyList.remove(position);
                            view.onItemRemoved(position);
                        } else {
                            refresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.dismissProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        view.showProgress();
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                    }
                });
    }

    private void deleteItem(PlayHistoryResult items, int position) {
        // A null entry means clear everything; onClearAll passes null with position -1.
        if (items != null) {
            deleteRemoteItem(items, position);
        } else {
            syncRemoteHistory();
        }
    }

    @Override
    public void onDeleteItem(int position) {
        // Positions that no longer fit the list, for example from a dialog opened before a reload,
        // are ignored.
        if (!StringUtils.isValidIndex(position, historyList)) return;
        deleteItem(historyList.get(position), position);
    }

    @Override
    public void onItemSelected(int position) {
        if (StringUtils.isValidIndex(position, historyList)) {
            PlayHistoryResult item = historyList.get(position);
            // Both flags are set on the shared item object, then the item is rebound with a
            // payload.
            item.setSelect(true);
            item.setFocus(true);
            view.onItemChanged(position, ListDiffCallback.createPayload());
        }
    }

    @Override
    public void onClearAll() {
        if (StringUtils.isListEmpty(historyList)) {
            return;
        }
        deleteItem(null, -1);
    }

    @Override
    public void onCategorySelected(String newCategory) {
        // When not logged in, no request is made and the login layout is shown instead.
        category = PlayHistoryType.valueOfValue(newCategory);
        if (UserManager.getInstance().isLoggedIn()) {
            refresh();
        } else {
            view.showLoginLayout(true);
        }
    }

    @Override
    public void refresh() {
        // Resets paging state so that loadPageIfNeeded fetches page 1 without incrementing.
        page = 1;
        hasMore = true;
        pendingLoadMore = false;
        // An in-flight fetch is dropped. Removing it from the composite also disposes it, so its
        // callbacks stop, and clearing loading keeps the new fetch from being refused.
        if (loading && loadDisposable != null) {
            deleteDisposables.remove(loadDisposable);
            loading = false;
        }
        loadPageIfNeeded();
    }

    @Override
    public void onItemDeselected(int position) {
        if (StringUtils.isValidIndex(position, historyList)) {
            PlayHistoryResult item = historyList.get(position);
            item.setSelect(false);
            item.setFocus(false);
            view.onItemChanged(position, ListDiffCallback.createPayload());
        }
    }

    @Override
    public void onItemClick(int position) {
        if (!StringUtils.isValidIndex(position, historyList)) return;
        PlayHistoryResult item = historyList.get(position);
        if (category == null) {
            return;
        }
        // Movie entries open the movie detail. Sports entries open the sport detail when
        // isSchedule is one and otherwise the movie detail flagged as sport. Any other category
        // does nothing.
        if (category == PlayHistoryType.Movie) {
            view.openMovieDetail(item.getTargetId(), false);
        } else if (category == PlayHistoryType.Sports) {
            if (StringUtils.isOne(item.getIsSchedule())) {
                view.openSportDetail(item.getTargetId());
            } else {
                view.openMovieDetail(item.getTargetId(), true);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Marks the next page as wanted; if a fetch is running, the flag stays set and a later
        // loadPageIfNeeded applies it, unless refresh clears it first.
        pendingLoadMore = true;
        loadPageIfNeeded();
    }

    @Override
    public void onStop() {
        this.loadDisposables.clear();
    }

    @Override
    public void onDestroy() {
        this.deleteDisposables.clear();
    }

    @Override
    public void onResume() {
        // Runs the category flow again when the login state went from false to true. This includes
        // the first resume after creation while logged in, which repeats the page-1 load begun in
        // onViewCreated.
        if (!wasLoggedIn && UserManager.getInstance().isLoggedIn()) {
            // We had no login status, but now we have. refresh history
            if (category != null) {
                onCategorySelected(category.getValue());
            }
        }
        wasLoggedIn = (UserManager.getInstance().isLoggedIn());
    }

    /**
     * Every subscription goes into deleteDisposables, which onDestroy disposes.
     */
    private void addDisposable(Disposable disposable) {
        this.deleteDisposables.add(disposable);
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press only opens the dialog; its buttons then call onDeleteItem or onClearAll.
        view.showDeleteDialog(position);
    }
}
