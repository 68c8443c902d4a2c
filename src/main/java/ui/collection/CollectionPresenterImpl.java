/*
 * Loads one collection category page by page and keeps the view's list in step with the server.
 * loadCollections, onLoginResult and onResume start a load only when the user is logged in;
 * refresh resets the paging fields, and loadPageIfNeeded starts at most one load at a time.
 * parseListResult turns each response into the full merged list and its diff, and the view
 * receives both. The fields page, loading, hasMore and pendingLoadMore hold the paging state, and
 * every callback reads it. Click, focus and delete callbacks look up items by position in
 * collectionList, so they assume the view shows that same list.
 */
package ui.collection;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.api.MovieApi;
import app.config.SettingsStore;
import app.config.UserManager;
import app.network.ApiException;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.bean.base.BaseListResult;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
import com.lorbetro.tv.yiqikantv.mode.request.RemoveCollectionRequest;
import com.lorbetro.tv.yiqikantv.mode.result.CollectionInfoResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Pages the user's collections of one type (Movie or Sports) and keeps the merged list of every
 * loaded page. Deleting goes through collection/remove: one item, or every loaded item at once.
 */
public class CollectionPresenterImpl implements CollectionPresenter {

    /**
     * Sent as the page size with every request; the server's total count, not this size, decides
     * when paging ends.
     */
    private static final int PAGE_SIZE = 20;

    private CollectionView view;
    private final MovieApi repository;
    private SettingsStore settingsStore;
    /**
     * Holds list loads only and is cleared on every refresh, so removal requests in
     * requestDisposables are not cancelled by a reload.
     */
    private CompositeDisposable loadDisposables = new CompositeDisposable();
    private CompositeDisposable requestDisposables = new CompositeDisposable();
    private List<CollectionInfoResult> collectionList = new ArrayList<>();
    private CollectionType category;
    /**
     * Written by parseListResult for the same response that onNext passes to showCollections; null
     * for page one, which replaces the whole list.
     */
    private DiffUtil.DiffResult diffResult;
    private int page = 1;
    private boolean loading = false;
    private boolean hasMore = true;
    /**
     * Set by onLoadMore and used up only when a load really starts, so a load-more that arrives
     * during another load stays set until the next call that starts a load.
     */
    private boolean pendingLoadMore = false;
    /**
     * Remembers the login state so onResume can tell that the user logged in while the page was
     * away.
     */
    private boolean wasLoggedIn = false;

    public CollectionPresenterImpl(CollectionView view, MovieApi repository, SettingsStore settingsStore) {
        this.view = view;
        this.repository = repository;
        this.settingsStore = settingsStore;
        view.setPresenter(this);
    }

    @Override
    public void loadCollections(String category) {
        this.category = CollectionType.valueOfValue(category);
        wasLoggedIn = UserManager.getInstance().isLoggedIn();
        if (wasLoggedIn) {
            refresh();
        } else {
            // Nothing is requested while logged out; onLoginResult or onResume loads the list once
            // a login happens.
            view.showLoginState(true);
        }
    }

    private void refresh() {
        // Disposing the running load keeps a late older page from replacing the new page one;
        // loading is reset by hand because that load's onComplete will not run now.
        loadDisposables.clear();
        loading = false;
        page = 1;
        hasMore = true;
        pendingLoadMore = false;
        loadPageIfNeeded();
    }

    private void loadPageIfNeeded() {
        if (loading) {
            return;
        }
        // Paging has ended, so no request is made and the view is told there is nothing more to
        // load. Page one is always requested, because refresh sets hasMore back to true.
        if (page > 1 && !hasMore) {
            pendingLoadMore = false;
            view.setLoadMoreResult(false);
            return;
        }
        loading = true;
        // Example: page 1 is loaded and onLoadMore sets the flag, so page becomes 2 just before
        // the request goes out.
        if (pendingLoadMore) {
            page += 1;
            pendingLoadMore = false;
        }
        fetchRemoteList();
    }

    private void fetchRemoteList() {
        PrettyLogger.prettyLog("CollectionPresenterImpl", "fetchRemoteList", category.getValue(), page, PAGE_SIZE);
        // The map runs after observeOn, so parseListResult and its DiffUtil work run on the main
        // thread and read page and collectionList there.
        repository.getCollectionList(category.getValue(), "", page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::parseListResult)
                .subscribe(new Observer<List<CollectionInfoResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<CollectionInfoResult> data) {
                        // The data is the merged list of every loaded page, not just the new one.
                        collectionList = data;
                        view.showCollections(data, diffResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Steps back so the next load-more asks for the failed page again.
                        // Example: page 3 fails, page becomes 2, and the next onLoadMore raises it
                        // to 3 again.
                        if (page > 1) {
                            page--;
                        }
                        view.showError(e);
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Only a finished load clears loading; the view then enables or disables
                        // load-more from hasMore.
                        finishLoading();
                    }
                });
    }

    /**
     * Page one replaces the list; later pages are appended and diffed against the old list. Paging
     * ends on an empty page or when every item of the total count is loaded.
     */
    private List<CollectionInfoResult> parseListResult(BaseResult result) throws ApiException {
        if (!StringUtils.isSuccess(result)) {
            throw new ApiException(result);
        }
        BaseListResult<CollectionInfoResult> dataList = (BaseListResult<CollectionInfoResult>) result.getData();
        List<CollectionInfoResult> pageItems = dataList == null ? null : dataList.getItems();
        if (pageItems == null) {
            pageItems = new ArrayList<>();
        }
        List<CollectionInfoResult> items;
        if (page == 1) {
            diffResult = null;
            items = pageItems;
        } else {
            items = new ArrayList<>(collectionList);
            items.addAll(pageItems);
            // Example: 20 loaded items and 20 new ones give a 40-item list, and the diff lets the
            // view insert only the new rows.
            diffResult = DiffUtil.calculateDiff(new CollectionDiffCallback(collectionList, items), true);
        }
        int totalCount = dataList == null ? 0 : dataList.getTotalCount();
        // Example: with a total count of 45, pages of 20 give 20, 40 and then 45 items, so paging
        // ends after page 3. A missing total counts as 0, which ends paging after the first page.
        if (StringUtils.isListEmpty(pageItems) || items.size() >= totalCount) {
            hasMore = false;
        }
        return items;
    }

    private void finishLoading() {
        loading = false;
        view.setLoadMoreResult(hasMore);
    }

    /**
     * Removes the given collected items of the current type on the server. On success a single
     * item still at its position is removed in place; anything else reloads from page one.
     */
    private void removeCollections(List<String> targetIds, int position) {
        RemoveCollectionRequest request = new RemoveCollectionRequest();
        request.setTargetId(targetIds);
        request.setType(category.getValue());
        repository.removeCollection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposables.add(d);
                        view.showProgress();
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        if (!StringUtils.isSuccess(result)) {
                            view.showResultError(result);
                            return;
                        }
                        // A single item is removed in place only when no load is running and the
                        // position still fits the list; a delete-all passes -1 and always falls
                        // through to refresh.
                        if (!loading && position >= 0 && StringUtils.isValidIndex(position, collectionList)) {
                            collectionList.remove(position);
                            view.notifyItemRemoved(position);
                        } else {
                            refresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onComplete does not follow an error, so the progress shown in
                        // onSubscribe is dismissed here.
                        view.dismissProgress();
                        view.showError(e);
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void onDeleteCollection(int position) {
        if (!StringUtils.isValidIndex(position, collectionList)) {
            return;
        }
        List<String> targetIds = new ArrayList<>();
        // Removal is keyed by the item's target id, while the diff callback matches items by
        // getId.
        targetIds.add(collectionList.get(position).getTargetId());
        removeCollections(targetIds, position);
    }

    @Override
    public void onDeleteConfirmed() {
        if (StringUtils.isListEmpty(collectionList)) {
            return;
        }
        List<String> targetIds = new ArrayList<>();
        for (CollectionInfoResult item : collectionList) {
            targetIds.add(item.getTargetId());
        }
        // Passing -1 skips in-place removal, so a successful delete-all reloads from page one.
        removeCollections(targetIds, -1);
    }

    @Override
    public void onItemClick(int position) {
        if (category == null || !StringUtils.isValidIndex(position, collectionList)) {
            return;
        }
        CollectionInfoResult item = collectionList.get(position);
        // Sports items open a match page or a sport-mode detail page depending on the schedule
        // flag; every other category opens the plain detail page.
        if (category == CollectionType.Sports) {
            // A sport match opens the match page; other sport items open the detail page in sport
            // mode.
            if (StringUtils.isOne(item.getIsSchedule())) {
                view.openSportDetail(item.getTargetId());
            } else {
                view.openMovieDetail(item.getTargetId(), true);
            }
        } else {
            view.openMovieDetail(item.getTargetId(), false);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        view.confirmDelete(position);
    }

    @Override
    public void onItemPreSelected(int position) {
        setItemFocus(position, false);
    }

    @Override
    public void onItemSelected(int position) {
        setItemFocus(position, true);
    }

    /**
     * Marks the item's focus and restyles only its name through the "key_focusName" payload.
     */
    private void setItemFocus(int position, boolean focus) {
        if (!StringUtils.isValidIndex(position, collectionList)) {
            return;
        }
        collectionList.get(position).setFocus(focus);
        Bundle payload = new Bundle();
        // Carrying this payload makes the adapter rebind only the name styling of the row, not the
        // whole row.
        payload.putBoolean("key_focusName", true);
        view.notifyItemChanged(position, payload);
    }

    @Override
    public void onLoadMore() {
        // The flag must be set first so that loadPageIfNeeded advances to the next page instead of
        // asking for the current one again.
        pendingLoadMore = true;
        loadPageIfNeeded();
    }

    @Override
    public void onLoginResult() {
        wasLoggedIn = UserManager.getInstance().isLoggedIn();
        // A null category means loadCollections never ran, so there is no category to reload.
        if (wasLoggedIn && category != null) {
            view.showLoginState(false);
            refresh();
        }
    }

    @Override
    public void onStop() {
        // Loads run on through a pause; onDestroy releases them when the view goes.
    }

    @Override
    public void onDestroy() {
        loadDisposables.clear();
        // Only removal requests are added here, and each one showed progress in its onSubscribe,
        // so a non-empty set means a progress view may still be up.
        if (requestDisposables.size() > 0) {
            view.dismissProgress();
        }
        requestDisposables.clear();
    }

    /**
     * Called when the page comes back: a login gained elsewhere in the meantime reloads the list.
     */
    @Override
    public void onResume() {
        // Example: the page opened logged out, the user logged in on another screen, and on return
        // onLoginResult hides the login state and reloads.
        if (!wasLoggedIn && UserManager.getInstance().isLoggedIn() && category != null) {
            onLoginResult();
        }
        // Updated every time, so a log-out followed by a new log-in is noticed on a later resume.
        wasLoggedIn = UserManager.getInstance().isLoggedIn();
    }

    /**
     * Two collected items are the same when their collection ids match.
     */
    private static class CollectionDiffCallback extends DiffUtil.Callback {
        private final List<CollectionInfoResult> oldList;
        private final List<CollectionInfoResult> newList;

        CollectionDiffCallback(List<CollectionInfoResult> oldList, List<CollectionInfoResult> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return StringUtils.equalsStringNullSafe(oldList.get(oldPosition).getId(), newList.get(newPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            CollectionInfoResult oldItem = oldList.get(oldPosition);
            CollectionInfoResult newItem = newList.get(newPosition);
            // The focus flag counts as content, so a focus change alone makes the diff report that
            // row as changed.
            return StringUtils.equalsStringNullSafe(oldItem.getName(), newItem.getName())
                    && StringUtils.equalsStringNullSafe(oldItem.getImage(), newItem.getImage())
                    && oldItem.isFocus() == newItem.isFocus();
        }
    }
}
