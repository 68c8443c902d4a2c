/*
 * Holds the selection and focus state of a TV playback operation panel: a top menu whose selected
 * entry picks one content list, either sport groups with their sport items, playback speeds or
 * "more" options. Each list keeps a focused index and, separately, a clicked selection. Every
 * change marks the model items and then asks the view to redraw only the affected rows. Lists are
 * loaded lazily from the SportMenuProvider the first time their menu entry is shown. Every select
 * call restarts a seven-second idle countdown that ends by calling view.onAdCountDownFinished.
 */
package app.sport.operation;

import app.util.PrettyLogger;
import app.util.StringUtils;

import app.config.UserManager;

import callback.SportMenuProvider;

import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;
import com.jaltetor.tv.movie.model.enums.MovieOperationMoreType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.PlayerConfig;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The view is told about this presenter in the constructor. setDataProvider must be called before
 * refreshMenu, because the lists are only fetched while they are empty.
 */
public class MovieOperationPresenterImpl implements MovieOperationPresenter {

    private MovieOperationView view;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the countdown subscription, so onResume can clear it without touching anything
     * else.
     */
    private CompositeDisposable countDownDisposables = new CompositeDisposable();

    // 选中的菜单项
    private int selectedMenuIndex = -1;
    /**
     * Kept in step with selectedMenuIndex; the index is what the other methods check.
     */
    private MovieOperationMenuItem selectedMenuItem = null;
    private List<MovieOperationMenuItem> menuItems = new ArrayList<>();

    // 赛事组索引
    private int sportGroupIndex = -1;
    /**
     * Loaded once by updateSportItems. Its items carry full-screen select and focus flags that
     * this class sets and clears.
     */
    private List<SportSelectionGroupItem> sportGroups = new ArrayList<>();
    private SportSelectionGroupItem selectedSportGroup = null;

    // 赛事项
    private List<SportSelectionItem> sportItems = new ArrayList<>();

    // 赛事列表焦点和选择
    private int sportItemIndex = -1;
    /**
     * The focused item is where the cursor rests. The selected item is the one last clicked and
     * reported to the view. They can differ, and the selected one may belong to another group's
     * list.
     */
    private SportSelectionItem focusedSportItem = null;
    private SportSelectionItem selectedSportItem = null;
    private int selectedSportItemIndex = -1;
    private SportMenuProvider dataProvider = null;

    /**
     * Same focus/selection split as the sport items, but the model flag is setFocus rather than
     * setFullScreenFocus.
     */
    private List<MovieOperationSpeedItem> speedItems = new ArrayList<>();
    private int speedIndex = -1;
    private MovieOperationSpeedItem focusedSpeedItem = null;
    private MovieOperationSpeedItem selectedSpeedItem = null;
    private int selectedSpeedIndex = -1;

    // 更多
    private List<MovieOperationMoreItem> moreItems = new ArrayList<>();
    /**
     * The more list keeps the same split, but selection is tracked per item type rather than as a
     * single choice; see deselectOtherMoreItems.
     */
    private int moreIndex = -1;
    private MovieOperationMoreItem focusedMoreItem = null;
    private MovieOperationMoreItem selectedMoreItem = null;
    private int selectedMoreIndex = -1;

    /**
     * Non-null only while a countdown is running. ensureAdCountDown checks it to avoid starting a
     * second interval.
     */
    private Disposable countDownTimer = null;
    private long adCountDownMillis = -1; // 广告倒计时毫秒数，默认 -1 表示无广告倒计时

    /**
     * onData hands this presenter back to the view so the view can call the select and focus
     * methods.
     */
    public MovieOperationPresenterImpl(MovieOperationView movieOperationView) {
        this.view = movieOperationView;
        movieOperationView.onData(this);
    }

    // ===================== 视图方法 =====================

    @Override
    public void selectMenuItem(int position, boolean focus) {

        // Out-of-range positions are ignored before the countdown is touched. An empty menu
        // therefore never restarts the timer.
        if (position < 0 || position >= menuItems.size())
            return;

        ensureAdCountDown();

        // A focus-only move onto the already selected entry changes nothing. Calls with focus
        // false go on, which lets refreshMenu reload the content list even for the same index.
        if (focus && selectedMenuIndex == position) {
            return;
        }

        // The previous entry loses both select and focus before the new one is marked. This keeps
        // at most one selected menu row.
        if (selectedMenuIndex >= 0 && selectedMenuIndex < menuItems.size()) {
            MovieOperationMenuItem oldSelectedItem = menuItems.get(selectedMenuIndex);
            oldSelectedItem.setSelect(false);
            oldSelectedItem.setFocus(false);
            view.refreshMenuItem(selectedMenuIndex);
        }

        selectedMenuIndex = position;
        MovieOperationMenuItem newSelectedItem = menuItems.get(position);
        selectedMenuItem = newSelectedItem;
        newSelectedItem.setSelect(true);
        newSelectedItem.setFocus(focus);

        view.refreshMenuItem(position);

        view.onMenuTypeChanged(newSelectedItem.getType());

        // Each menu type loads and syncs its own list. Other types only trigger onMenuTypeChanged.
        switch (newSelectedItem.getType()) {
            case Playlist:
                updateSportItems(focus);
                break;
            case Speed:
                updateSpeedItems(focus);
                break;
            case More:
                updateMoreItems(focus);
                break;
        }
    }

    @Override
    public void selectSportGroup(int position, boolean focus) {
        // Sport groups can only be chosen once some menu entry is selected.
        if (selectedMenuIndex < 0 || selectedMenuIndex >= menuItems.size())
            return;

        ensureAdCountDown();

        // Choosing the current valid group again returns early, so its sport items are not
        // reloaded or re-shown.
        if (!StringUtils.isListEmpty(sportGroups)
                && sportGroupIndex >= 0
                && sportGroupIndex < sportGroups.size()) {
            SportSelectionGroupItem oldSelectedSportGroup = sportGroups.get(sportGroupIndex);
            if (sportGroupIndex == position)
                return;
            oldSelectedSportGroup.setFullScreenSelect(false);
            oldSelectedSportGroup.setFullScreenFocus(false);
            view.refreshSportGroupFocus(sportGroupIndex);
        }

        // The index is stored even when the groups are empty or the position is out of range;
        // selectedSportGroup then stays null.
        sportGroupIndex = position;
        selectedSportGroup = null;

        if (StringUtils.isListEmpty(sportGroups))
            return;

        if (position >= 0 && position < sportGroups.size()) {
            SportSelectionGroupItem sportGroupItem = sportGroups.get(position);
            selectedSportGroup = sportGroupItem;
            sportGroupItem.setFullScreenSelect(true);
            sportGroupItem.setFullScreenFocus(focus);

            view.refreshSportGroupFocus(position);

            // sportItems now refers to the group's own list, so select flags set later land on
            // that group's items.
            sportItems = sportGroupItem.getSelectionList();
            // The second argument is false only for a single group at position 0. Examples: one
            // group at 0 gives false, two groups at 0 give true.
            view.showSportItems(sportItems, sportGroups.size() > 1 || position > 0);
        }
    }

    @Override
    public void selectSportItem(int position, boolean click, boolean focus) {

        // sportItemIndex is not reset on a group switch, so its old value is checked against the
        // newly shown list.
        if (StringUtils.isListEmpty(sportItems))
            return;

        if (position < 0 || position >= sportItems.size())
            return;

        ensureAdCountDown();

        if (sportItemIndex >= 0 && sportItemIndex < sportItems.size()) {
            SportSelectionItem oldSportItem = sportItems.get(sportItemIndex);
            // Same row with the same item id: a focus-only move is ignored. A click on the row
            // that is already selected is also ignored unless the view reports full-screen
            // selection.
            if (sportItemIndex == position && focusedSportItem != null
                    && StringUtils.equalsStringNullSafe(focusedSportItem.getIdString(), oldSportItem.getIdString())) {

                if (!click)
                    return;

                // 满足条件直接返回，防止重复刷新
                if (selectedSportItem != null
                        && StringUtils.equalsStringNullSafe(selectedSportItem.getIdString(), oldSportItem.getIdString())
                        && !view.isFullScreenSelected())
                    return;
            } else {
                // Moving away clears the old row's focus. Its select flag is cleared only when
                // this move is a click.
                if (click)
                    oldSportItem.setSelect(false);
                oldSportItem.setFullScreenFocus(false);
                view.refreshSportItemFocus(sportItemIndex);
            }
        }

        sportItemIndex = position;
        focusedSportItem = null;

        SportSelectionItem sportItem = sportItems.get(position);
        focusedSportItem = sportItem;
        if (click)
            sportItem.setSelect(true);
        sportItem.setFullScreenFocus(focus);

        view.refreshSportItemFocus(position);

        // Only clicks change the selection and notify the view, with the current group index and
        // the item position.
        if (click) {
            clearSelectedSportItem(sportItem);
            selectedSportItem = sportItem;
            selectedSportItemIndex = position;
            view.onSportItemSelected(sportGroupIndex, position);
        }
    }

    /**
     * 清除已经选中的赛事
     *
     * @param sportItem
     */
    private void clearSelectedSportItem(SportSelectionItem sportItem) {
        // Clicking the item that is already selected, matched by id, leaves it as is.
        if (selectedSportItem == null)
            return;

        if (StringUtils.equalsStringNullSafe(selectedSportItem.getIdString(), sportItem.getIdString()))
            return;

        selectedSportItem.setSelect(false);

        // The old selection may have come from another group's list. So the row at the stored
        // index is only unselected and redrawn when its group id matches the old selection's group
        // id.
        if (!StringUtils.isValidIndex(selectedSportItemIndex, sportItems))
            return;

        SportSelectionItem sportItemFromLast = sportItems.get(selectedSportItemIndex);
        if (StringUtils.equalsStringNullSafe(sportItemFromLast.getGroupIdString(), selectedSportItem.getGroupIdString())) {
            sportItemFromLast.setSelect(false);
            view.refreshSportItemFocus(selectedSportItemIndex);
        }
    }

    @Override
    public void selectSpeedItem(int position, boolean click, boolean focus) {

        if (StringUtils.isListEmpty(speedItems))
            return;

        if (position < 0 || position >= speedItems.size())
            return;

        ensureAdCountDown();

        if (speedIndex >= 0 && speedIndex < speedItems.size()) {
            MovieOperationSpeedItem oldSpeedItem = speedItems.get(speedIndex);
            // Same rule as sport items: a focus-only repeat is ignored, and so is a click on a
            // speed that is already selected.
            if (speedIndex == position && focusedSpeedItem != null) {
                if (!click)
                    return;
                // 满足条件直接返回，防止重复刷新
                if (oldSpeedItem.isSelect())
                    return;
            } else {
                if (click)
                    oldSpeedItem.setSelect(false);
                oldSpeedItem.setFocus(false);
                view.refreshSpeedItem(speedIndex);
            }
        }

        speedIndex = position;
        focusedSpeedItem = null;

        MovieOperationSpeedItem speedItem = speedItems.get(position);
        focusedSpeedItem = speedItem;
        // The old selection is cleared before the new item is marked. Clearing afterwards at the
        // same index would undo the new mark.
        if (click) {
            clearSpeedSelection();
            speedItem.setSelect(true);
        }
        speedItem.setFocus(focus);

        view.refreshSpeedItem(position);

        if (click) {
            selectedSpeedItem = speedItem;
            selectedSpeedIndex = position;

            view.onSpeedItemSelected(position);
        }
    }

    /**
     * 清除已选中的倍率
     */
    private void clearSpeedSelection() {
        // The row is redrawn only if it was actually selected. The stored item object is
        // unselected anyway, in case it is no longer at that index.
        if (selectedSpeedIndex >= 0 && selectedSpeedIndex < speedItems.size()) {
            MovieOperationSpeedItem speedItem = speedItems.get(selectedSpeedIndex);
            if (speedItem.isSelect()) {
                speedItem.setSelect(false);
                view.refreshSpeedItem(selectedSpeedIndex);
            }
        }

        if (selectedSpeedItem != null)
            selectedSpeedItem.setSelect(false);
    }

    @Override
    public void updateMoreItem(int position, boolean click, boolean focus) {

        if (StringUtils.isListEmpty(moreItems))
            return;

        if (position < 0 || position >= moreItems.size())
            return;

        ensureAdCountDown();

        if (moreIndex >= 0 && moreIndex < moreItems.size()) {
            MovieOperationMoreItem oldMoreItem = moreItems.get(moreIndex);
            // Focus leaves the old row only when the position changes. Re-selecting the same row
            // keeps its focus until setFocus below.
            if (moreIndex != position) {
                oldMoreItem.setFocus(false);
                view.refreshMoreItem(moreIndex);
            }
        }

        moreIndex = position;
        focusedMoreItem = null;

        MovieOperationMoreItem moreItem = moreItems.get(position);
        focusedMoreItem = moreItem;
        if (click) {
            // Collection is a toggle. For example, a selected collection item clicked while logged
            // in becomes unselected. When logged out its state stays unchanged, but the view is
            // still notified below.
            if (moreItem.getType() == MovieOperationMoreType.Collection) {
                // 收藏的特殊处理：已登录时切换选中状态，否则不改变
                if (UserManager.getInstance().isLoggedIn())
                    moreItem.setSelect(!moreItem.isSelect());
            } else {
                moreItem.setSelect(true);
            }
        }

        moreItem.setFocus(focus);

        view.refreshMoreItem(position);

        if (click) {
            // 取消同种操作类型下其余选中条目
            deselectOtherMoreItems(position);
            selectedMoreItem = moreItem;
            selectedMoreIndex = position;

            view.onMoreItemSelected(position);
        }
    }

    /**
     * 取消同类型下其余选中条目
     *
     * @param position
     */
    private void deselectOtherMoreItems(int position) {

        // Items sharing a type act as a radio group: one selection per type, while different types
        // keep their own selections.
        if (!StringUtils.isValidIndex(position, moreItems))
            return;

        MovieOperationMoreItem selectedMoreItem = moreItems.get(position);
        MovieOperationMoreType moreType = selectedMoreItem.getType();

        for (int i = 0; i < moreItems.size(); i++) {
            MovieOperationMoreItem moreItem = moreItems.get(i);
            if (moreItem.getType() != moreType)
                continue;

            if (i == position)
                continue;

            if (moreItem.isSelect()) {
                moreItem.setSelect(false);
                view.refreshMoreItem(i);
            }
        }
    }

    @Override
    public void refreshMenu(boolean isPlaylistFirst, boolean isFullScreen) {
        // 非全屏模式下显示菜单操作项
        view.setMenuVisible(!isFullScreen);

        // Menu items are fetched once. With no provider this yields an empty list, so the fetch is
        // tried again on the next call.
        if (StringUtils.isListEmpty(menuItems)) {
            menuItems = getMenuItems();
            view.showMenuItems(menuItems);
        }

        // 遍历取消所有选中的条目
        // 查找播放列表或倍率操作项索引

        int selectedIndex = 0;
        // No break, so if several entries match, the last one wins. When none matches, index 0 is
        // used.
        for (int i = 0; i < menuItems.size(); i++) {
            menuItems.get(i).setSelect(false);
            if (isPlaylistFirst) {
                if (menuItems.get(i).getType() == MovieOperationMemuType.Playlist) {
                    selectedIndex = i;
                }

            } else {
                if (menuItems.get(i).getType() == MovieOperationMemuType.Speed) {
                    selectedIndex = i;
                }
            }

        }

        // focus false makes selectMenuItem reload the content list even if this index was already
        // selected. With an empty menu it returns at once, though scrollMenuTo(0) still runs.
        selectMenuItem(selectedIndex, false);
        view.scrollMenuTo(selectedIndex);
    }

    @Override
    public void stopAdCountDown() {
        // CompositeDisposable.remove also disposes the subscription, so the interval stops here.
        if (countDownTimer != null) {
            countDownDisposables.remove(countDownTimer);
            countDownTimer = null;
        }
    }

    @Override
    public void setMenuFocus(boolean focus) {
        // Each focus setter only changes the row at the current index and is a no-op when no row
        // has been chosen.
        if (selectedMenuIndex < 0 || selectedMenuIndex >= menuItems.size())
            return;

        MovieOperationMenuItem menuItem = menuItems.get(selectedMenuIndex);
        menuItem.setFocus(focus);

        view.refreshMenuItem(selectedMenuIndex);
    }

    @Override
    public void setSportGroupFullScreenFocus(boolean focus) {
        if (sportGroupIndex < 0 || sportGroupIndex >= sportGroups.size())
            return;

        SportSelectionGroupItem sportGroupItem = sportGroups.get(sportGroupIndex);
        sportGroupItem.setFullScreenFocus(focus);

        view.refreshSportGroupFocus(sportGroupIndex);
    }

    @Override
    public void setSportItemFullScreenFocus(boolean focus) {
        if (sportItemIndex < 0 || sportItemIndex >= sportItems.size())
            return;

        SportSelectionItem sportItem = sportItems.get(sportItemIndex);
        sportItem.setFullScreenFocus(focus);

        view.refreshSportItemFocus(sportItemIndex);
    }

    @Override
    public void setSpeedFocus(boolean focus) {
        if (speedIndex < 0 || speedIndex >= speedItems.size())
            return;

        MovieOperationSpeedItem speedItem = speedItems.get(speedIndex);
        speedItem.setFocus(focus);

        view.refreshSpeedItem(speedIndex);
    }

    @Override
    public void setMoreFocus(boolean focus) {
        if (moreIndex < 0 || moreIndex >= moreItems.size())
            return;

        MovieOperationMoreItem moreItem = moreItems.get(moreIndex);
        moreItem.setFocus(focus);

        view.refreshMoreItem(moreIndex);
    }

    // ===================== 动态数据 =====================

    public List<MovieOperationMenuItem> getMenuItems() {
        // Each getter returns a fresh empty list without a provider, so callers never receive null
        // from this fallback.
        if (dataProvider != null)
            return dataProvider.getMenuItems();
        return new ArrayList<>();
    }

    public List<SportSelectionGroupItem> getSportGroups() {
        if (dataProvider != null)
            return dataProvider.getSportGroups();
        return new ArrayList<>();
    }

    public List<MovieOperationSpeedItem> getSpeedItems() {
        if (dataProvider != null)
            return dataProvider.getSpeedItems();
        return new ArrayList<>();
    }

    public List<MovieOperationMoreItem> getMoreItems() {
        if (dataProvider != null)
            return dataProvider.getMoreItems();
        return new ArrayList<>();
    }

    private void updateSportItems(boolean focus) {

        // 第一次进入初始化数据列表
        if (StringUtils.isListEmpty(sportGroups)) {
            // Resetting the index first keeps selectSportGroup from comparing against a stale
            // position in the freshly loaded list.
            sportGroupIndex = -1;
            sportGroups = getSportGroups();

            for (SportSelectionGroupItem sportGroup : sportGroups) {
                sportGroup.setFullScreenFocus(false);
                sportGroup.setFullScreenSelect(false);
            }

            view.showSportGroups(sportGroups);
        }

        // With focus the call only ensures the groups are loaded. Scrolling and default selection
        // happen only on non-focus calls such as refreshMenu.
        if (focus)
            return;

        // 更新焦点选择以及滚动位置
        int sportGroupListScrollIndex = 0;
        // The provider's current selection replaces selectedSportItem. Its group id locates the
        // group to show, and index 0 is used when there is none or no group matches.
        selectedSportItem = getDefaultSportItem();
        if (selectedSportItem != null) {
            for (int i = 0; i < sportGroups.size(); i++) {
                if (StringUtils.equalsStringNullSafe(sportGroups.get(i).getIdString(), selectedSportItem.getGroupIdString())) {
                    sportGroupListScrollIndex = i;
                    break;
                }
            }
        }

        view.scrollSportGroupTo(sportGroupListScrollIndex);
        // If that group is already the current one, selectSportGroup returns early and sportItems
        // keeps the list it already shows.
        selectSportGroup(sportGroupListScrollIndex, false);

        int sportItemListScrollIndex = 0;
        if (!StringUtils.isListEmpty(sportItems) && selectedSportItem != null) {
            for (int i = 0; i < sportItems.size(); i++) {
                if (StringUtils.equalsStringNullSafe(sportItems.get(i).getIdString(), selectedSportItem.getIdString())) {
                    // The selected index is synced from the id match so clearSelectedSportItem can
                    // later find and unselect this row.
                    selectedSportItemIndex = i;
                    sportItemListScrollIndex = i;
                    break;
                }
            }
        }
        view.scrollSportItemTo(sportItemListScrollIndex);

        view.refreshSportList();
    }

    public SportSelectionItem getDefaultSportItem() {

        if (dataProvider != null)
            return dataProvider.getSportSelection();

        return null;
    }

    private void updateSpeedItems(boolean focus) {
        // 首次进入时初始化倍率列表
        if (StringUtils.isListEmpty(speedItems)) {
            speedItems = getSpeedItems();

            // The first item already marked selected sets both the focus and selection state. If
            // none is marked, speedIndex stays -1 and that value is passed to scrollSpeedTo.
            for (int i = 0; i < speedItems.size(); i++) {
                MovieOperationSpeedItem speedItem = speedItems.get(i);
                if (speedItem.isSelect()) {
                    speedIndex = i;
                    focusedSpeedItem = speedItems.get(i);

                    selectedSpeedIndex = i;
                    selectedSpeedItem = speedItems.get(i);
                    break;
                }
            }

            view.showSpeedItems(speedItems);
        }

        if (focus)
            return;

        // 未获得焦点，刷新倍率滚动位置
        view.scrollSpeedTo(speedIndex);

        view.refreshSpeedList();
    }

    private void updateMoreItems(boolean focus) {
        if (StringUtils.isListEmpty(moreItems)) {
            moreItems = getMoreItems();

            for (int i = 0; i < moreItems.size(); i++) {
                MovieOperationMoreItem moreItem = moreItems.get(i);
                // Engine and decode rows are marked selected when they match the current
                // PlayerConfig values. This happens only on first load, so later config changes
                // are not re-read here.
                if (moreItem.getType() == MovieOperationMoreType.PlayerEngine) {
                    moreItem.setSelect(moreItem.getPlayerManagerType() == PlayerConfig.playerManagerType);
                } else if (moreItem.getType() == MovieOperationMoreType.Decode) {
                    moreItem.setSelect(moreItem.getPlayerDecodeType() == PlayerConfig.playerDecodeType);
                }
            }
        }

        // Unlike speeds, the more list is re-rendered every time its menu entry is chosen.
        view.showMoreItems(moreItems);
    }

    private void ensureAdCountDown() {
        // Each interaction refills the budget to 7000 ms. A running interval is kept, so the
        // finish arrives between six and seven seconds after the last call, depending on the tick
        // phase.
        adCountDownMillis = 7000L;
        if (countDownTimer == null || countDownTimer.isDisposed())
            startAdCountDown();
    }

    private void startAdCountDown() {
        logDebug("startAdCountDownTimer === ", adCountDownMillis);

        // 先取消已有的倒计时，再重新开始
        stopAdCountDown();
        // The interval first fires after one second. observeOn moves the ticks and the view
        // callback onto the Android main thread.
        Observable
                .interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored here so ensureAdCountDown and stopAdCountDown can find the live
                        // subscription.
                        countDownTimer = d;
                        addCountDownDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Example: starting from 7000, the seventh tick brings the value to 0. The
                        // value is then set to -1, the interval is disposed and the view is told
                        // once.
                        adCountDownMillis -= 1000L;

                        if (adCountDownMillis <= 0) {
                            adCountDownMillis = -1;
                            stopAdCountDown();
                            view.onAdCountDownFinished();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error drops the timer reference, so the next interaction starts a new
                        // countdown.
                        stopAdCountDown();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void logDebug(Object... values) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), values);
    }

    private void addCountDownDisposable(Disposable disposable) {
        countDownDisposables.add(disposable);
    }

    @Override
    public void onStop() {
    }

    /**
     * The idle countdown stops when the panel stops.
     */
    @Override
    public void onDestroy() {
        // Only the active timer is stopped here. The composite itself stays usable.
        stopAdCountDown();
    }

    @Override
    public void onResume() {
        // The timer is stopped and every tracked countdown disposable is dropped. The next select
        // call starts a fresh countdown.
        stopAdCountDown();
        countDownDisposables.clear();
    }

    @Override
    public void setDataProvider(SportMenuProvider dataProvider) {
        // Already loaded lists are not refetched, since the getters are only called while the
        // matching list is empty.
        this.dataProvider = dataProvider;
    }
}
