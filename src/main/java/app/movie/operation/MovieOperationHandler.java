/*
 * Keeps the focus and selection state of a playback operation panel. The panel has a top menu
 * whose Playlist, Speed and More entries each open a sub-list, and Playlist is split further into
 * groups and the episodes of the focused group. Each focus method checks its index, restarts the
 * auto-dismiss countdown, clears the flags on the previously focused row, sets them on the new row
 * and asks the presenter to redraw both positions. A sub-list is fetched from the data source the
 * first time its menu entry is focused and cached after that, so setDataSource must come before
 * the lists are needed. State lives in plain fields with no locking, and the countdown callback is
 * observed on the Android main thread.
 */
package app.movie.operation;

import callback.MovieMenuProvider;
import app.config.UserManager;
import app.config.PlayerConfig;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;
import com.jaltetor.tv.movie.model.enums.MovieOperationMoreType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MovieOperationHandler implements MovieOperationView {
    private CompositeDisposable timerDisposables = new CompositeDisposable();
    /**
     * Holds the countdown subscription. dismissPanel removes it, which also disposes it, and
     * onResume clears the whole container.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A value of -1 means no menu entry is focused yet. Every method here treats any out-of-range
     * index the same way and returns early.
     */
    private int menuIndex = -1;
    private MovieOperationMenuItem selectedMenuItem = null;
    private List<MovieOperationMenuItem> menuItems = new ArrayList<>();


    private int groupIndex = -1;
    private List<MovieSelectionGroupItem> groupItems = new ArrayList<>();
    private MovieSelectionGroupItem selectedGroupItem = null;

    /**
     * The focused* fields track the row with the focus highlight, and the selected* fields track
     * the row chosen with select=true. The two differ once the user moves away from the chosen
     * row.
     */
    private List<MovieSelectionItem> selectionItems = new ArrayList<>();
    private int selectionIndex = -1;
    private MovieSelectionItem focusedSelectionItem = null;
    private MovieSelectionItem selectedSelectionItem = null;
    private int selectedSelectionIndex = -1;

    private MovieMenuProvider dataSource = null;

    private List<MovieOperationSpeedItem> speedItems = new ArrayList<>();
    private int speedIndex = -1;
    private MovieOperationSpeedItem focusedSpeedItem = null;
    private MovieOperationSpeedItem selectedSpeedItem = null;
    private int selectedSpeedIndex = -1;

    private List<MovieOperationMoreItem> moreItems = new ArrayList<>();
    private int moreIndex = -1;
    private MovieOperationMoreItem focusedMoreItem = null;
    private MovieOperationMoreItem selectedMoreItem = null;
    private int selectedMoreIndex = -1;


    private Disposable countDownDisposable = null;
    /**
     * Milliseconds left before the countdown fires. It is -1 when idle and set to 7000 by every
     * focus change.
     */
    private long countDownMillis = -1L;

    private MovieOperationPresenter presenter;

    public MovieOperationHandler(MovieOperationPresenter presenter) {
        this.presenter = presenter;
        // Hands this handler to the presenter through onData during construction, before any data
        // source is set.
        presenter.onData(this);
    }

    /**
     * Unmarks the previously chosen episode when a different id is chosen. Choosing the same id
     * again keeps its flag.
     */
    private void clearPreviousSelection(MovieSelectionItem item) {
        if (selectedSelectionItem == null) {
            return;
        }

        if (StringUtils.equalsStringNullSafe(selectedSelectionItem.getIdString(), item.getIdString())) {
            return;
        }

        selectedSelectionItem.setSelect(false);

        // By now selectionItems may hold another group's list, so the row at the old index is
        // cleared only when it belongs to the same group as the previous choice. That row can be a
        // separate object from selectedSelectionItem, which is why both are cleared.
        if (StringUtils.isValidIndex(selectedSelectionIndex, selectionItems)) {
            item = selectionItems.get(selectedSelectionIndex);
            if (StringUtils.equalsStringNullSafe(item.getGroupIdString(), selectedSelectionItem.getGroupIdString())) {
                item.setSelect(false);
                presenter.notifyMoreFocusChanged(selectedSelectionIndex);
            }
        }

    }

    // 更多选项
    private void updateMoreItems(boolean fromUserAction) {
        // Only the first load marks the engine and decode entries from PlayerConfig. Later calls
        // keep whatever flags the user has toggled since then.
        if (StringUtils.isListEmpty(moreItems)) {
            moreItems = getMoreItems();
            for (MovieOperationMoreItem moreItem : moreItems) {
                if (moreItem.getType() == MovieOperationMoreType.PlayerEngine) {
                    moreItem.setSelect(moreItem.getPlayerManagerType() == PlayerConfig.playerManagerType);
                } else if (moreItem.getType() == MovieOperationMoreType.Decode) {
                    moreItem.setSelect(moreItem.getPlayerDecodeType() == PlayerConfig.playerDecodeType);
                }
            }
        }

        // The list is pushed to the presenter on every call, whether it was just fetched or
        // cached.
        presenter.setMoreItems(moreItems);
    }

    // 播放速度
    private void updateSpeedItems(boolean fromUserAction) {
        // On first load, the first entry flagged as selected becomes both the focused row and the
        // selected row. If no entry is flagged, the indexes keep their old values, which are -1 at
        // start.
        if (StringUtils.isListEmpty(speedItems)) {
            speedItems = getSpeedItems();
            for (int i = 0; i < speedItems.size(); i++) {
                if (speedItems.get(i).isSelect()) {
                    speedIndex = i;
                    focusedSpeedItem = speedItems.get(i);
                    selectedSpeedIndex = i;
                    selectedSpeedItem = speedItems.get(i);
                    break;
                }
            }

            presenter.setSpeedItems(speedItems);
        }


        // When the user moved onto the Speed entry, nothing more happens. Otherwise the presenter
        // gets speedIndex as the focus position and then clearSelection.
        if (fromUserAction) {
            return;
        }

        presenter.notifySelectionFocusChanged(speedIndex);
        presenter.clearSelection();
    }

    private void updateGroupItems(boolean fromUserAction) {
        if (StringUtils.isListEmpty(groupItems)) {
            // Reset so that the focusGroupItem call below has no stale previous row to clear and
            // never mistakes this for the group already focused.
            groupIndex = -1;
            // 追剧
            groupItems = getGroupItems();
            for (MovieSelectionGroupItem item : groupItems) {
                item.setFullScreenFocus(false);
                item.setFullScreenSelect(false);
            }
            presenter.setGroupItems(groupItems);
        }

        if (fromUserAction) {
            return;
        }

        // Falls back to group 0 when there is no current selection or when its group id matches no
        // group. Example: if the current episode's group id equals groups[2].getIdString(),
        // groupFocusIndex becomes 2.
        int groupFocusIndex = 0;
        selectedSelectionItem = getCurrentSelection();
        if (selectedSelectionItem != null) {
            for (int i = 0; i < groupItems.size(); i++) {
                if (StringUtils.equalsStringNullSafe(groupItems.get(i).getIdString(), selectedSelectionItem.getGroupIdString())) {
                    groupFocusIndex = i;
                    break;
                }
            }
        }


        presenter.notifyItemAdded(groupFocusIndex);
        // This must run before the search below, because it replaces selectionItems with the
        // focused group's list. With requestFocus false, only the select flag is set and the
        // highlight is cleared.
        focusGroupItem(groupFocusIndex, false);

        int selectionFocusIndex = 0;
        // Example: if the current episode sits at position 4 of that list, selectedSelectionIndex
        // and selectionFocusIndex both become 4. With no match, selectedSelectionIndex is left
        // untouched and the focus position stays 0.
        if (!StringUtils.isListEmpty(selectionItems) && selectedSelectionItem != null) {
            for (int i = 0; i < selectionItems.size(); i++) {
                if (StringUtils.equalsStringNullSafe(selectionItems.get(i).getIdString(), selectedSelectionItem.getIdString())) {
                    selectedSelectionIndex = i;
                    selectionFocusIndex = i;
                    break;
                }
            }
        }

        // 刷新子项目选中状态
        presenter.notifyMoreChanged(selectionFocusIndex);
        presenter.resetPanel();
    }

    /**
     * Disposes any running timer first, then ticks once per second on the main thread. Each tick
     * removes 1000 ms, so starting from 7000 the seventh tick reaches 0. At that point the timer
     * is disposed and presenter.showPanel is called, and because countDownDisposable is null
     * again, the next resetCountDown starts a new timer.
     */
    private void startAdCountDown() {
        logTimer("startAdCountDownTimer === ", countDownMillis);
        dismissPanel();
        Observable
                .interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long o) {
                        countDownMillis -= 1000;
                        if (countDownMillis <= 0) {
                            countDownMillis = -1;
                            dismissPanel();
                            presenter.showPanel();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that dismissPanel can stop exactly this subscription.
                        countDownDisposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error also stops the timer.
                        e.printStackTrace();
                        dismissPanel();
                    }
                });
    }

    /**
     * A timer that is already running simply picks up the new 7000 ms. So each focus change
     * restarts the seven-second wait without creating a second timer.
     */
    private void resetCountDown() {
        countDownMillis = 7000;
        if (countDownDisposable == null || countDownDisposable.isDisposed()) {
            startAdCountDown();
        }
    }


    /**
     * Makes selection exclusive among More entries of the same type: every other entry of that
     * type loses its flag and is redrawn. Example: with Decode entries at 2 and 3 and entry 2
     * selected, choosing 3 unselects 2. Entries of other types are left alone.
     */
    private void selectSingleMoreItem(int index) {
        if (!StringUtils.isValidIndex(index, moreItems)) {
            return;
        }

        MovieOperationMoreItem moreItem = moreItems.get(index);
        MovieOperationMoreItem item = null;
        for (int i = 0; i < moreItems.size(); i++) {
            item = moreItems.get(i);
            if (item.getType() != moreItem.getType()) {
                continue;
            }

            if (i == index) {
                continue;
            }

            if (item.isSelect()) {
                item.setSelect(false);
                presenter.notifyGroupChanged(i);
            }
        }
    }

    /**
     * Clears the flag both through the index and on the remembered object. The object path still
     * works when the index no longer fits the list.
     */
    private void clearSpeedSelection() {
        if (selectedSpeedIndex >= 0 && selectedSpeedIndex < speedItems.size()) {
            MovieOperationSpeedItem item = speedItems.get(selectedSpeedIndex);
            if (item.isSelect()) {
                item.setSelect(false);
                presenter.notifySelectionItemChanged(selectedSpeedIndex);
            }
        }

        if (selectedSpeedItem != null) {
            selectedSpeedItem.setSelect(false);
        }
    }

    /**
     * Moves focus to moreIndex and, when select is true, also chooses it. The previous row loses
     * only its focus flag, and selection is narrowed only by selectSingleMoreItem, so entries of
     * different types can stay selected together.
     */
    @Override
    public void focusMoreItem(int moreIndex, boolean select, boolean requestFocus) {
        if (StringUtils.isListEmpty(moreItems)) {
            return;
        }

        if (moreIndex < 0 || moreIndex >= moreItems.size()) {
            return;
        }

        resetCountDown();

        if (this.moreIndex >= 0 && this.moreIndex < moreItems.size()) {
            MovieOperationMoreItem item = moreItems.get(this.moreIndex);
            if (this.moreIndex != moreIndex) {
                item.setFocus(false);
                presenter.notifyGroupChanged(this.moreIndex);
            }
        }

        this.moreIndex = moreIndex;
        focusedMoreItem = null;

        MovieOperationMoreItem item = moreItems.get(moreIndex);
        focusedMoreItem = item;
        if (select) {
            // Collection toggles instead of being set, and only for a logged-in user. Otherwise
            // its flag stays unchanged, but the selection steps below still run and the presenter
            // is still notified.
            if (item.getType() == MovieOperationMoreType.Collection) {
                // 收藏/取消收藏
                if (UserManager.getInstance().isLoggedIn()) { // 登录以后才能收藏
                    item.setSelect(!item.isSelect());
                }
            } else {
                item.setSelect(true);
            }
        }
        // The focus flag follows requestFocus, so a call with false leaves the row it just picked
        // without a highlight.
        item.setFocus(requestFocus);
        presenter.notifyGroupChanged(moreIndex);

        if (select) {
            selectSingleMoreItem(moreIndex);
            selectedMoreItem = item;
            selectedMoreIndex = moreIndex;
            presenter.notifyMoreItemChanged(moreIndex);
        }

    }

    /**
     * Returns null when no data source is set, which makes updateGroupItems fall back to group 0.
     */
    public MovieSelectionItem getCurrentSelection() {
        if (dataSource != null) {
            return dataSource.getSelection();
        }

        return null;
    }

    /**
     * Only toggles the focus flag of the current speed row. Like the other set*Focus methods, it
     * neither restarts the countdown nor changes the selection.
     */
    @Override
    public void setSpeedFocus(boolean isRequestFocus) {
        if (speedIndex < 0 || speedIndex >= speedItems.size()) {
            return;
        }

        MovieOperationSpeedItem item = speedItems.get(speedIndex);
        item.setFocus(isRequestFocus);
        presenter.notifySelectionItemChanged(speedIndex);
    }

    /**
     * Marks menuIndex as both focused and selected, unmarks the previous entry, and loads the
     * sub-list for the entry's type. If the user moves onto the entry that is already focused,
     * nothing changes beyond the countdown reset. With isRequestFocus false the same entry is
     * reapplied, which is how resetFocus refreshes the sub-list.
     */
    @Override
    public void focusMenuItem(int menuIndex, boolean isRequestFocus) {
        if (menuIndex < 0 || menuIndex >= menuItems.size()) {
            return;
        }

        resetCountDown();

        if (isRequestFocus && this.menuIndex == menuIndex) {
            return;
        }

        if (this.menuIndex >= 0 && this.menuIndex < menuItems.size()) {
            MovieOperationMenuItem item = menuItems.get(this.menuIndex);
            item.setSelect(false);
            item.setFocus(false);
            presenter.notifyPlayerChanged(this.menuIndex);
        }

        this.menuIndex = menuIndex;
        MovieOperationMenuItem item = menuItems.get(menuIndex);
        selectedMenuItem = item;
        item.setSelect(true);
        item.setFocus(isRequestFocus);
        presenter.notifyPlayerChanged(menuIndex);
        presenter.setMenuType(item.getType());
        // Menu types other than these three load no sub-list. isRequestFocus is passed on as
        // fromUserAction, so moves driven by the user skip the repositioning inside the sub-list.
        switch (item.getType()) {
            case Playlist: // 追剧
                updateGroupItems(isRequestFocus);
                break;
            case Speed: // 播放速度
                updateSpeedItems(isRequestFocus);
                break;
            case More: // 更多选项
                updateMoreItems(isRequestFocus);
                break;
        }
    }

    /**
     * Requires a focused menu entry. Focusing the group that is already focused returns right
     * after the countdown reset. Otherwise groupIndex is stored even when it is out of range,
     * which leaves no group selected.
     */
    @Override
    public void focusGroupItem(int groupIndex, boolean isRequestFocus) {
        if (menuIndex < 0 || menuIndex >= menuItems.size()) {
            return;
        }

        resetCountDown();


        if (!StringUtils.isListEmpty(groupItems) && this.groupIndex >= 0 && this.groupIndex < groupItems.size()) {
            MovieSelectionGroupItem item = groupItems.get(this.groupIndex);
            if (this.groupIndex == groupIndex) {
                return;
            }
            item.setFullScreenSelect(false);
            item.setFullScreenFocus(false);
            presenter.notifySpeedFocusChanged(this.groupIndex);
        }

        this.groupIndex = groupIndex;
        selectedGroupItem = null;

        if (StringUtils.isListEmpty(groupItems)) {
            return;
        }

        if (groupIndex < 0 || groupIndex >= groupItems.size()) {
            return;
        }

        MovieSelectionGroupItem item = groupItems.get(groupIndex);
        selectedGroupItem = item;
        item.setFullScreenSelect(true); // 选中状态就是当前列表
        item.setFullScreenFocus(isRequestFocus);
        presenter.notifySpeedFocusChanged(groupIndex);
        // The focused group's episodes become the list that focusSelectionItem and
        // setSelectionFocus index into. selectionIndex keeps its value from the previous list.
        selectionItems = item.getSelectionList();
        // The second argument is true whenever there is more than one group, since a valid
        // positive index already implies that. It is false for a single group.
        presenter.setSelectionItems(selectionItems, groupItems.size() > 1 || groupIndex > 0);
    }

    /**
     * Loads the menu items on first use and clears every selection flag. It then focuses the last
     * Playlist entry when isRequestFocus is true, the last Speed entry when it is false, or entry
     * 0 if none matches. Example: [Playlist, Speed, More] gives 0 for true and 1 for false.
     * focusMenuItem always gets false here, so the sub-list is repositioned to the current state.
     */
    @Override
    public void resetFocus(boolean isRequestFocus) {
        if (StringUtils.isListEmpty(menuItems)) {
            menuItems = getMenuItems();
            presenter.setMenuItems(menuItems);
        }

        int index = 0;
        for (int i = 0; i < menuItems.size(); i++) {
            menuItems.get(i).setSelect(false);
            if (isRequestFocus) {
                if (menuItems.get(i).getType() == MovieOperationMemuType.Playlist) {
                    index = i;
                }
            } else {
                if (menuItems.get(i).getType() == MovieOperationMemuType.Speed) {
                    index = i;
                }
            }
        }

        focusMenuItem(index, false);

        presenter.notifyGroupFocusChanged(index);
    }

    @Override
    public void setSelectionFocus(boolean isRequestFocus) {
        if (selectionIndex < 0 || selectionIndex >= selectionItems.size()) {
            return;
        }

        MovieSelectionItem item = selectionItems.get(selectionIndex);
        item.setFullScreenFocus(isRequestFocus);
        presenter.notifyMoreFocusChanged(selectionIndex);

    }

    @Override
    public void dismissPanel() {
        // CompositeDisposable.remove also disposes the subscription, which stops the countdown.
        // Setting the field to null lets resetCountDown start a fresh timer.
        if (countDownDisposable != null) {
            disposables.remove(countDownDisposable);
            countDownDisposable = null;
        }
    }

    /**
     * Focuses an episode row and, when select is true, chooses it and reports groupIndex and
     * selectionIndex to the presenter.
     */
    @Override
    public void focusSelectionItem(int selectionIndex, boolean select, boolean requestFocus) {
        if (StringUtils.isListEmpty(selectionItems)) {
            return;
        }

        if (selectionIndex < 0 || selectionIndex >= selectionItems.size()) {
            return;
        }

        resetCountDown();

        if (this.selectionIndex >= 0 && this.selectionIndex < selectionItems.size()) {
            MovieSelectionItem item = selectionItems.get(this.selectionIndex);

            // The row counts as the same only when its id also matches, because focusGroupItem may
            // have swapped in another group's list under the same index. Example: after focusing
            // index 0 of group A, switching to group B at index 0 with a different id is treated
            // as a new row.
            if (this.selectionIndex == selectionIndex && focusedSelectionItem != null &&
                    StringUtils.equalsStringNullSafe(focusedSelectionItem.getIdString(), item.getIdString())) {
                if (!select) {
                    return;
                }

                // Choosing the episode that is already chosen is ignored while the panel is
                // hidden. While the panel is showing, the choice is reported again.
                if (selectedSelectionItem != null &&
                        StringUtils.equalsStringNullSafe(selectedSelectionItem.getIdString(), item.getIdString())) {
                    if (!presenter.isPanelShowing()) {
                        return;
                    }
                }
            } else {
                // With select, the old row loses its select flag as well as its focus.
                if (select) {
                    item.setSelect(false);
                }

                item.setFullScreenFocus(false);
                presenter.notifyMoreFocusChanged(this.selectionIndex);
            }
        }

        this.selectionIndex = selectionIndex;
        focusedSelectionItem = null;

        MovieSelectionItem item = selectionItems.get(selectionIndex);
        focusedSelectionItem = item;

        if (select) {
            item.setSelect(true); // 辅助记住选中行
        }

        item.setFullScreenFocus(requestFocus);
        presenter.notifyMoreFocusChanged(selectionIndex);

        if (select) {
            // This must run before selectedSelectionItem is overwritten, because it reads the
            // previous choice.
            clearPreviousSelection(item);
            selectedSelectionItem = item;
            selectedSelectionIndex = selectionIndex;
            presenter.notifySelectionChanged(groupIndex, selectionIndex);
        }

    }

    @Override
    public void setGroupFocus(boolean isRequestFocus) {
        if (groupIndex < 0 || groupIndex >= groupItems.size()) {
            return;
        }

        MovieSelectionGroupItem item = groupItems.get(groupIndex);
        item.setFullScreenFocus(isRequestFocus);
        presenter.notifySpeedFocusChanged(groupIndex);
    }

    @Override
    public void setMenuFocus(boolean isRequestFocus) {
        if (menuIndex < 0 || menuIndex >= menuItems.size()) {
            return;
        }

        MovieOperationMenuItem item = menuItems.get(menuIndex);
        item.setFocus(isRequestFocus);
        presenter.notifyPlayerChanged(menuIndex);
    }

    /**
     * Each of these getters returns a new empty list when there is no data source. Callers store
     * that list, but isListEmpty treats it as not loaded, so the fetch is retried on the next
     * call.
     */
    public List<MovieOperationMenuItem> getMenuItems() {
        if (dataSource != null) {
            return dataSource.getMenuItems();
        }

        return new ArrayList<>();
    }

    public List<MovieOperationSpeedItem> getSpeedItems() {
        if (dataSource != null) {
            return dataSource.getSpeedItems();
        }

        return new ArrayList<>();
    }

    public List<MovieOperationMoreItem> getMoreItems() {
        if (dataSource != null) {
            return dataSource.getMoreItems();
        }

        return new ArrayList<>();
    }

    @Override
    public void setMoreFocus(boolean isRequestFocus) {
        if (moreIndex < 0 || moreIndex >= moreItems.size()) {
            return;
        }

        MovieOperationMoreItem item = moreItems.get(moreIndex);
        item.setFocus(isRequestFocus);
        presenter.notifyGroupChanged(moreIndex);
    }

    public List<MovieSelectionGroupItem> getGroupItems() {
        if (dataSource != null) {
            return dataSource.getGroups();
        }

        return new ArrayList<>();
    }

    /**
     * Follows the same focus and select pattern as focusSelectionItem, except that a row counts as
     * the same by index alone. Choosing a speed that is already flagged as selected returns early.
     */
    @Override
    public void focusSpeedItem(int speedIndex, boolean select, boolean requestFocus) {
        if (StringUtils.isListEmpty(speedItems)) {
            return;
        }

        if (speedIndex < 0 || speedIndex >= speedItems.size()) {
            return;
        }

        resetCountDown();

        if (this.speedIndex >= 0 && this.speedIndex < speedItems.size()) {
            MovieOperationSpeedItem item = speedItems.get(this.speedIndex);

            if (this.speedIndex == speedIndex && focusedSpeedItem != null) {
                if (!select) {
                    return;
                }

                if (item.isSelect()) {
                    return;
                }
            } else {
                if (select) {
                    item.setSelect(false);
                }

                item.setFocus(false);
                presenter.notifySelectionItemChanged(this.speedIndex);
            }
        }

        this.speedIndex = speedIndex;
        focusedSpeedItem = null;

        MovieOperationSpeedItem item = speedItems.get(speedIndex);
        focusedSpeedItem = item;

        if (select) {
            item.setSelect(true); // 辅助记住选中行
        }
        item.setFocus(requestFocus);
        presenter.notifySelectionItemChanged(speedIndex);

        if (select) {
            // When a different speed is chosen, the previous one is unmarked before the new choice
            // is recorded.
            if (selectedSpeedIndex != speedIndex) {
                clearSpeedSelection();
            }
            selectedSpeedItem = item;
            selectedSpeedIndex = speedIndex;
            presenter.notifySpeedItemChanged(speedIndex);
        }

    }

    /**
     * Logs through PrettyLogger, tagged with the runtime class's simple name.
     */
    private void logTimer(Object... args) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), args);
    }

    private void addDisposable(Disposable d) {
        this.disposables.add(d);
    }

    @Override
    public void setDataSource(MovieMenuProvider dataSource) {
        // Lists that are already loaded stay cached, so a new source only affects lists that are
        // still empty.
        this.dataSource = dataSource;
    }

    @Override
    public void onStop() {
    }

    /**
     * The countdown stops when the panel stops.
     */
    @Override
    public void onDestroy() {
        dismissPanel();
    }

    @Override
    public void onResume() {
        dismissPanel();
        // Stops the countdown and disposes everything else in disposables.
        // CompositeDisposable.clear leaves the container usable for later timers.
        disposables.clear();
    }
}
