/*
 * Runs an on-screen player menu made of linked lists: top menu entries, playlist groups with their
 * items, playback speeds and "more" options. The view reports key moves and clicks through the
 * select and focus methods. Each of these updates the focus and select flags on the model items,
 * keeps an index and an item record of what is focused and selected, and asks the view to redraw
 * only the changed rows and to report clicks. Lists come from the MovieMenuProvider, so
 * setMenuProvider has to run before showMenu, and each list is loaded only while it is empty.
 * Every selection call restarts a 7-second idle timer, and when that timer runs out the presenter
 * calls view.onAdCountdownFinished.
 */
package app.movie.operation2;

import app.util.PrettyLogger;
import app.util.StringUtils;

import app.config.UserManager;

import app.config.PlayerConfig;

import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;
import com.jaltetor.tv.movie.model.enums.MovieOperationMoreType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import callback.MovieMenuProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MovieOperationPresenterImpl implements MovieOperationPresenter {

    private CompositeDisposable stateDisposables = new CompositeDisposable();

    /**
     * Holds the timer subscriptions: cancelAdCountdown removes, and so disposes, the current one,
     * and onResume clears all of them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Each list keeps both an index and the item object, and -1 means nothing is focused or
     * selected yet; the index is checked against the current list before it is used.
     */
    private int focusedMenuIndex = -1;
    private MovieOperationMenuItem focusedMenu = null;
    private List<MovieOperationMenuItem> menuItems = new ArrayList();
    private int selectedGroupIndex = -1;
    private List<MovieSelectionGroupItem> groupItems = new ArrayList();
    private MovieSelectionGroupItem selectedGroup = null;
    /**
     * Replaced by the chosen group's own list in selectGroupItem, so an index into this list only
     * holds for the group currently shown.
     */
    private List<MovieSelectionItem> selectionItems = new ArrayList();
    private int focusedSelectionIndex = -1;
    private MovieSelectionItem focusedSelection = null;
    /**
     * May be the provider's current selection object rather than an entry of selectionItems, which
     * is why items are matched by id instead of by reference.
     */
    private MovieSelectionItem selectedSelection = null;
    private int selectedSelectionIndex = -1;
    private MovieMenuProvider movieModel = null;
    private List<MovieOperationSpeedItem> speedItems = new ArrayList();
    private int focusedSpeedIndex = -1;
    private MovieOperationSpeedItem focusedSpeed = null;
    private MovieOperationSpeedItem selectedSpeed = null;
    private int selectedSpeedIndex = -1;
    private List<MovieOperationMoreItem> moreItems = new ArrayList();
    private int focusedMoreIndex = -1;
    private MovieOperationMoreItem focusedMore = null;
    private MovieOperationMoreItem selectedMore = null;
    private int selectedMoreIndex = -1;
    private Disposable countdownDisposable = null;
    /**
     * Milliseconds left before the idle timeout; -1 means no countdown is pending.
     */
    private long adCountdownMillis = -1;
    private MovieOperationView view;

    /**
     * Hands this presenter to the view at once, so the view can call back before setMenuProvider
     * runs; until then the list getters return empty lists.
     */
    public MovieOperationPresenterImpl(MovieOperationView view) {
        this.view = view;
        view.onData(this);
    }

    /**
     * Clears the select flag of the previously chosen item unless it has the same id as the new
     * one. It clears both the remembered object and the row at the remembered index, because these
     * can be different objects.
     */
    private void unselectPreviousSelection(MovieSelectionItem selection) {
        if (selectedSelection == null ) {
            return;
        }
        if (StringUtils.equalsStringNullSafe(selectedSelection.getIdString(), selection.getIdString())) {
            return;
        }
        selectedSelection.setSelect(false);
        // The group check stops a stale index from clearing an unrelated row after selectionItems
        // has been swapped for another group's list.
        if (StringUtils.isValidIndex(selectedSelectionIndex, selectionItems)) {
            MovieSelectionItem previous = selectionItems.get(selectedSelectionIndex);
            if (StringUtils.equalsStringNullSafe(previous.getGroupIdString(), selectedSelection.getGroupIdString())) {
                previous.setSelect(false);
                view.refreshSelectionItem(selectedSelectionIndex);
            }
        }
    }

    /**
     * Loads the options once. Engine and decoder options start out selected only when they match
     * the current global PlayerConfig values, and the list is sent to the view on every call.
     */
    private void refreshMoreItems(boolean movingFocusOnly) {
        if (StringUtils.isListEmpty(moreItems)) {
            moreItems = getMoreItems();
            for (MovieOperationMoreItem item : moreItems) {
                if (item.getType() == MovieOperationMoreType.PlayerEngine) {
                    item.setSelect(item.getPlayerManagerType() == PlayerConfig.playerManagerType);
                } else if (item.getType() == MovieOperationMoreType.Decode) {
                    item.setSelect(item.getPlayerDecodeType() == PlayerConfig.playerDecodeType);
                }
            }
        }
        view.showMoreItems(moreItems);
    }

    private void refreshSpeedItems(boolean movingFocusOnly) {
        // Focus and selection start on the first item the provider marks as selected; if no item
        // is marked, both indices stay at their previous values (-1 on the first load).
        if (StringUtils.isListEmpty(speedItems)) {
            speedItems = getSpeedItems();
            for (int i = 0; i < speedItems.size(); i++) {
                if (speedItems.get(i).isSelect()) {
                    focusedSpeedIndex = i;
                    focusedSpeed = speedItems.get(i);
                    selectedSpeedIndex = i;
                    selectedSpeed = speedItems.get(i);
                    break;
                }
            }
            view.showSpeedItems(speedItems);
        }
        // This flag is the isFocus argument of selectMenuItem. Scrolling and the ready callback
        // therefore happen only when the Speed entry is chosen without focus, which is what
        // showMenu does.
        if (!movingFocusOnly) {
            view.scrollToSpeedItem(focusedSpeedIndex);
            view.notifySpeedListReady();
        }
    }

    private void refreshSelectionGroups(boolean movingFocusOnly) {
        if (StringUtils.isListEmpty(groupItems)) {
            // Reset so that the selectGroupItem call below is not skipped by its same-index check
            // against the old list.
            selectedGroupIndex = -1;
            groupItems = getSelectionGroups();
            Iterator<MovieSelectionGroupItem> i = groupItems.iterator();
            while (i.hasNext()) {
                MovieSelectionGroupItem item = i.next();
                item.setFullScreenFocus(false);
                item.setFullScreenSelect(false);
            }
            view.showGroups(groupItems);
        }
        if (movingFocusOnly) {
            return;
        }
        // Read again from the provider on each call, so the highlighted group and item follow what
        // is currently playing.
        selectedSelection = getCurrentSelection();
        // Falls back to group 0 when nothing is playing or no group id matches. For example, a
        // selection whose group id equals the third group's id gives index 2.
        int selGroupIndex = 0;
        if (selectedSelection != null) {
            for (int i2 = 0; i2 < groupItems.size(); i2++) {
                if (StringUtils.equalsStringNullSafe(groupItems.get(i2).getIdString(), selectedSelection.getGroupIdString())) {
                    selGroupIndex = i2;
                    break;
                }
            }
        }
        view.scrollToGroup(selGroupIndex);
        // Loads selectionItems for that group. The call returns early if that group is already
        // selected, and then the current list stays in place.
        selectGroupItem(selGroupIndex, false);
        // Found by matching ids, with 0 as the fallback. Only a match updates
        // selectedSelectionIndex.
        int selItemIndex = 0;
        if (!StringUtils.isListEmpty(selectionItems) && selectedSelection != null) {
            for (int i3 = 0; i3 < selectionItems.size(); i3++) {
                if (StringUtils.equalsStringNullSafe(selectionItems.get(i3).getIdString(), selectedSelection.getIdString())) {
                    selItemIndex = i3;
                    selectedSelectionIndex = i3;
                    break;
                }
            }
        }
        view.scrollToSelectionItem(selItemIndex);
        view.onSelectionListReady();
    }

    private void startAdCountdown() {
        log("startAdCountDownTimer === ", Long.valueOf(adCountdownMillis));
        // Stops any timer this presenter is tracking before subscribing a new one.
        cancelAdCountdown();
        // Ticks once a second on an io thread and is observed on the main thread, where the view
        // callbacks below run.
        Observable.interval(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d2) {
                countdownDisposable = d2;
                trackDisposable(d2);
            }

            @Override
            public void onNext(Long aLong) {
                // Starting from 7000, the seventh tick reaches 0. A reset does not restart the
                // interval, so the timeout lands 6 to 7 seconds after the last reset, depending on
                // how far into the current tick the reset happened.
                adCountdownMillis -= 1000;
                if (adCountdownMillis <= 0) {
                    adCountdownMillis = -1;
                    // The interval is stopped before the view is notified, so each countdown
                    // reports once.
                    cancelAdCountdown();
                    view.onAdCountdownFinished();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelAdCountdown();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // Restarts the 7-second countdown; the timer is only started if none is running.
    private void resetAdCountdown() {
        adCountdownMillis = 7000;
        if (countdownDisposable == null || countdownDisposable.isDisposed()) {
            startAdCountdown();
        }
    }

    /**
     * Makes "more" options behave like radio buttons within each type: every other selected item
     * of the kept item's type is cleared and redrawn. For example, clicking the second decoder
     * option clears the first. An out-of-range index does nothing.
     */
    private void clearOtherMoreSelections(int keepIndex) {
        if (!StringUtils.isValidIndex(keepIndex, moreItems)) {
            return;
        }
        MovieOperationMoreItem keeper = moreItems.get(keepIndex);
        for (int i = 0; i < moreItems.size(); i++) {
            MovieOperationMoreItem item = moreItems.get(i);
            if (item.getType() == keeper.getType() && i != keepIndex && item.isSelect()) {
                item.setSelect(false);
                view.refreshMoreItem(i);
            }
        }
    }

    /**
     * Clears both the row at selectedSpeedIndex and the remembered selectedSpeed object, before
     * the caller records the new selection.
     */
    private void clearSpeedSelection() {
        if (selectedSpeedIndex >= 0 && selectedSpeedIndex < speedItems.size()) {
            MovieOperationSpeedItem item = speedItems.get(selectedSpeedIndex);
            if (item.isSelect()) {
                item.setSelect(false);
                view.refreshSpeedItem(selectedSpeedIndex);
            }
        }
        if (selectedSpeed != null) {
            selectedSpeed.setSelect(false);
        }
    }

    @Override
    public void selectMoreItem(int index, boolean click, boolean isFocus) {
        // Ignored until the More menu entry has loaded the list, or when the index is out of
        // range; in those cases the idle timer is not reset.
        if (StringUtils.isListEmpty(moreItems) || index < 0 || index >= moreItems.size()) {
            return;
        }
        resetAdCountdown();
        // The previously focused row loses its focus only if it is a different row; its select
        // flag is kept.
        if (focusedMoreIndex >= 0 && focusedMoreIndex < moreItems.size()) {
            MovieOperationMoreItem item = moreItems.get(focusedMoreIndex);
            if (focusedMoreIndex != index) {
                item.setFocus(false);
                view.refreshMoreItem(focusedMoreIndex);
            }
        }
        focusedMoreIndex = index;
        focusedMore = null;
        MovieOperationMoreItem item2 = moreItems.get(index);
        focusedMore = item2;
        if (click) {
            // A Collection item toggles, and only for a logged-in user. Every other type is simply
            // marked selected, and clearOtherMoreSelections below clears the other items of its
            // type.
            if (item2.getType() == MovieOperationMoreType.Collection) {
                if (UserManager.getInstance().isLoggedIn()) {
                    item2.setSelect(!item2.isSelect());
                }
            } else {
                item2.setSelect(true);
            }
        }
        item2.setFocus(isFocus);
        view.refreshMoreItem(index);
        // The view is told about the click even when a logged-out user's Collection click left the
        // item unchanged.
        if (click) {
            clearOtherMoreSelections(index);
            selectedMore = item2;
            selectedMoreIndex = index;
            view.notifyMoreItemSelected(index);
        }
    }

    /**
     * Returns null when no provider is set; refreshSelectionGroups then falls back to group 0 and
     * item 0.
     */
    public MovieSelectionItem getCurrentSelection() {
        if (this.movieModel != null) {
            return this.movieModel.getSelection();
        }
        return null;
    }

    @Override
    public void setSpeedFocus(boolean focused) {
        // Changes only the row that is already focused, and does nothing while no speed item has
        // been focused.
        if (focusedSpeedIndex >= 0 && focusedSpeedIndex < speedItems.size()) {
            speedItems.get(focusedSpeedIndex).setFocus(focused);
            view.refreshSpeedItem(focusedSpeedIndex);
        }
    }

    @Override
    public void selectMenuItem(int index, boolean isFocus) {
        if (index < 0 || index >= menuItems.size()) {
            return;
        }
        // The idle timer is reset even when this call turns out to be a repeat.
        resetAdCountdown();
        // Moving focus onto the entry that is already focused is ignored. A call with isFocus
        // false always runs again, and showMenu uses this to force a refresh.
        if (isFocus && focusedMenuIndex == index) {
            return;
        }
        // The previous entry loses both its select and focus flags, so only one menu entry is
        // marked at a time.
        if (focusedMenuIndex >= 0 && focusedMenuIndex < menuItems.size()) {
            MovieOperationMenuItem item = menuItems.get(focusedMenuIndex);
            item.setSelect(false);
            item.setFocus(false);
            view.refreshMenuItem(focusedMenuIndex);
        }
        focusedMenuIndex = index;
        MovieOperationMenuItem item2 = menuItems.get(index);
        focusedMenu = item2;
        item2.setSelect(true);
        item2.setFocus(isFocus);
        view.refreshMenuItem(index);
        view.onMenuTypeChanged(item2.getType());
        // isFocus is passed on as movingFocusOnly. Moving focus onto an entry shows its list
        // without scrolling, while a non-focus selection also scrolls to the current item. For
        // other menu types only onMenuTypeChanged is called.
        switch (item2.getType()) {
            case Playlist:
                refreshSelectionGroups(isFocus);
                break;
            case Speed:
                refreshSpeedItems(isFocus);
                break;
            case More:
                refreshMoreItems(isFocus);
                break;
        }
    }

    @Override
    public void selectGroupItem(int index, boolean click) {
        // Groups are handled only while a menu entry is focused, that is, after showMenu or
        // selectMenuItem has run.
        if (focusedMenuIndex < 0 || focusedMenuIndex >= menuItems.size()) {
            return;
        }
        resetAdCountdown();
        if (!StringUtils.isListEmpty(groupItems) && selectedGroupIndex >= 0 && selectedGroupIndex < groupItems.size()) {
            MovieSelectionGroupItem item = groupItems.get(selectedGroupIndex);
            // Choosing the group that is already selected returns here, so its item list is
            // neither reloaded nor redrawn.
            if (selectedGroupIndex == index) {
                return;
            }
            item.setFullScreenSelect(false);
            item.setFullScreenFocus(false);
            view.refreshGroupItem(selectedGroupIndex);
        }
        // The index is stored even when it is out of range; selectedGroup then stays null and the
        // current items stay as they are.
        selectedGroupIndex = index;
        selectedGroup = null;
        if (StringUtils.isListEmpty(groupItems)) {
            return;
        }
        if (index >= 0 && index < groupItems.size()) {
            MovieSelectionGroupItem item2 = groupItems.get(index);
            selectedGroup = item2;
            item2.setFullScreenSelect(true);
            item2.setFullScreenFocus(click);
            view.refreshGroupItem(index);
            selectionItems = item2.getSelectionList();
            // For example, a single group at index 0 gives false, while two or more groups, or any
            // index above 0, give true.
            boolean isSelectionGroup = groupItems.size() > 1 || index > 0;
            view.showSelectionItems(selectionItems, isSelectionGroup);
        }
    }

    @Override
    public void showMenu(boolean click) {
        if (StringUtils.isListEmpty(menuItems)) {
            // Loaded only while empty: a non-empty menu from the provider is kept for later calls,
            // and an empty one is fetched again on the next call.
            menuItems = getMenuItems();
            view.showMenuItems(menuItems);
        }
        int focusIndex = 0;
        // Clears every select flag and starts on the last More entry, or on entry 0 when there is
        // none.
        for (int i = 0; i < menuItems.size(); i++) {
            menuItems.get(i).setSelect(false);
            if (menuItems.get(i).getType() == MovieOperationMemuType.More) {
                focusIndex = i;
            }
        }
        // Passing false skips selectMenuItem's repeat check, so the starting entry's list is
        // rebuilt and scrolled each time the menu opens.
        selectMenuItem(focusIndex, false);
        view.scrollToMenuItem(focusIndex);
    }

    @Override
    public void setSelectionFullScreenFocus(boolean focused) {
        if (focusedSelectionIndex >= 0 && focusedSelectionIndex < selectionItems.size()) {
            selectionItems.get(focusedSelectionIndex).setFullScreenFocus(focused);
            view.refreshSelectionItem(focusedSelectionIndex);
        }
    }

    @Override
    public void cancelAdCountdown() {
        // In RxJava 2, removing the timer from the composite also disposes it. Nulling the field
        // lets resetAdCountdown start a new timer.
        if (countdownDisposable != null) {
            disposables.remove(countdownDisposable);
            countdownDisposable = null;
        }
    }

    @Override
    public void selectSelectionItem(int index, boolean click, boolean movingFocusOnly) {
        // Ignored when the index is out of range or no group list has been shown yet.
        if (StringUtils.isListEmpty(selectionItems) || index < 0 || index >= selectionItems.size()) {
            return;
        }
        resetAdCountdown();
        if (focusedSelectionIndex >= 0 && focusedSelectionIndex < selectionItems.size()) {
            MovieSelectionItem item = selectionItems.get(focusedSelectionIndex);
            // Same row and same item id: a plain move does nothing, and a repeated click on the
            // already-selected item goes ahead only if view.canToggleSelection() allows it. The id
            // check is needed because selectionItems may have been swapped for another group's
            // list while the index stayed the same.
            if (focusedSelectionIndex == index && focusedSelection != null && StringUtils.equalsStringNullSafe(focusedSelection.getIdString(), item.getIdString())) {
                if (!click) {
                    return;
                }
                if (selectedSelection != null && StringUtils.equalsStringNullSafe(selectedSelection.getIdString(), item.getIdString())) {
                    if (!view.canToggleSelection()) {
                        return;
                    }
                }
            } else {
                // A click also moves the select flag away from the old row; a plain move only
                // takes away its full-screen focus.
                if (click) {
                    item.setSelect(false);
                }
                item.setFullScreenFocus(false);
                view.refreshSelectionItem(focusedSelectionIndex);
            }
        }
        focusedSelectionIndex = index;
        focusedSelection = null;
        MovieSelectionItem item2 = selectionItems.get(index);
        focusedSelection = item2;
        if (click) {
            item2.setSelect(true);
        }
        // The third argument becomes the row's full-screen focus flag.
        item2.setFullScreenFocus(movingFocusOnly);
        view.refreshSelectionItem(index);
        if (click) {
            // Runs after the new flag is set. It compares by id, so the previous item is cleared
            // unless it is this same item.
            unselectPreviousSelection(item2);
            selectedSelection = item2;
            selectedSelectionIndex = index;
            // Reports the selected group's index together with the item's index inside that
            // group's list.
            view.notifySelectionItemSelected(selectedGroupIndex, index);
        }
    }

    @Override
    public void setGroupFullScreenFocus(boolean focused) {
        if (selectedGroupIndex >= 0 && selectedGroupIndex < groupItems.size()) {
            groupItems.get(selectedGroupIndex).setFullScreenFocus(focused);
            view.refreshGroupItem(selectedGroupIndex);
        }
    }

    @Override
    public void setMenuFocus(boolean focused) {
        if (focusedMenuIndex >= 0 && focusedMenuIndex < menuItems.size()) {
            menuItems.get(focusedMenuIndex).setFocus(focused);
            view.refreshMenuItem(focusedMenuIndex);
        }
    }

    /**
     * Returns the provider's list as given. Without a provider each call returns a new empty list,
     * which the callers treat as not loaded yet.
     */
    public List<MovieOperationMenuItem> getMenuItems() {
        if (this.movieModel != null) {
            return this.movieModel.getMenuItems();
        }
        return new ArrayList();
    }

    public List<MovieOperationSpeedItem> getSpeedItems() {
        if (this.movieModel != null) {
            return this.movieModel.getSpeedItems();
        }
        return new ArrayList();
    }

    public List<MovieOperationMoreItem> getMoreItems() {
        if (this.movieModel != null) {
            return this.movieModel.getMoreItems();
        }
        return new ArrayList();
    }

    @Override
    public void setMoreFocus(boolean focused) {
        if (focusedMoreIndex >= 0 && focusedMoreIndex < moreItems.size()) {
            moreItems.get(focusedMoreIndex).setFocus(focused);
            view.refreshMoreItem(focusedMoreIndex);
        }
    }

    public List<MovieSelectionGroupItem> getSelectionGroups() {
        if (this.movieModel != null) {
            return this.movieModel.getGroups();
        }
        return new ArrayList();
    }

    @Override
    public void selectSpeedItem(int index, boolean click, boolean movingFocusOnly) {
        // Works only after the Speed menu entry has loaded the list.
        if (StringUtils.isListEmpty(speedItems) || index < 0 || index >= speedItems.size()) {
            return;
        }
        resetAdCountdown();
        if (focusedSpeedIndex >= 0 && focusedSpeedIndex < speedItems.size()) {
            MovieOperationSpeedItem item = speedItems.get(focusedSpeedIndex);
            // Picking the focused row again returns early, unless it is a click on a row that is
            // not yet selected.
            if (focusedSpeedIndex == index && focusedSpeed != null) {
                if (!click || item.isSelect()) {
                    return;
                }
            } else {
                if (click) {
                    item.setSelect(false);
                }
                item.setFocus(false);
                view.refreshSpeedItem(focusedSpeedIndex);
            }
        }
        focusedSpeedIndex = index;
        focusedSpeed = null;
        MovieOperationSpeedItem item2 = speedItems.get(index);
        focusedSpeed = item2;
        if (click) {
            item2.setSelect(true);
        }
        item2.setFocus(movingFocusOnly);
        view.refreshSpeedItem(index);
        if (click) {
            // The old selection is cleared only when a different row is clicked. For example,
            // clicking row 2 while row 0 is selected clears row 0 and then records row 2.
            if (selectedSpeedIndex != index) {
                clearSpeedSelection();
            }
            selectedSpeed = item2;
            selectedSpeedIndex = index;
            view.notifySpeedItemSelected(index);
        }
    }

    private void log(Object... objects) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), objects);
    }

    private void trackDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /**
     * Only stores the provider. Lists that are already loaded keep their content, because lists
     * reload only while empty.
     */
    @Override
    public void setMenuProvider(MovieMenuProvider movieModel) {
        this.movieModel = movieModel;
    }

    @Override
    public void onStop() {
    }

    /**
     * The countdown stops when the panel stops.
     */
    @Override
    public void onDestroy() {
        cancelAdCountdown();
    }

    @Override
    public void onResume() {
        // Disposes every tracked subscription. The countdown field is nulled first, so the next
        // resetAdCountdown starts a new timer.
        cancelAdCountdown();
        disposables.clear();
    }
}
