package worldcup;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.api.MovieApi;
import app.config.SettingsStore;
import app.ui.ErrorMessages2;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.SportWorldCupItem;
import com.jaltetor.tv.movie.model.SportWorldCupItemMatch;
import com.jaltetor.tv.movie.model.SportWorldCupItemMatchDate;
import com.jaltetor.tv.movie.model.SportWorldCupItemTopBanner;
import com.jaltetor.tv.movie.model.enums.SportWorldCupType;
import com.jaltetor.tv.movie.model.result.WorldCupListItemResult;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * World Cup schedule of one home label: a top banner, a strip with the match days, the matches
 * of the chosen day and a bottom row (search, back to top). The whole schedule is loaded once;
 * moving the focus along the day strip shows that day's matches.
 */
public class WorldCupPresenterImpl implements WorldCupPresenter {

    private static final String KEY_UPDATE_OPTION_POSITION = "key_update_option_position";

    private final WorldCupView view;
    private final MovieApi movieApi;
    private final SettingsStore settingsStore;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Every match of the label, sorted by start time. */
    private final List<SportWorldCupItemMatch> matches = new ArrayList<>();
    /** Day strip, one entry per day (start of day, ms) that has a match. */
    private final List<SportWorldCupItemMatchDate> matchDates = new ArrayList<>();
    /** Rows shown now. */
    private List<SportWorldCupItem> items = new ArrayList<>();

    private int selectedDateIndex = -1;
    private int focusedPosition = -1;

    public WorldCupPresenterImpl(WorldCupView view, MovieApi movieApi, SettingsStore settingsStore) {
        this.view = view;
        this.movieApi = movieApi;
        this.settingsStore = settingsStore;
        view.attachPresenter(this);
    }

    @Override
    public void loadData(String labelId) {
        view.setLoading(true);
        // An empty date asks for the whole schedule of the label.
        movieApi.getWorldCupList(StringUtils.nullToEmpty(labelId), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<List<WorldCupListItemResult>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResult<List<WorldCupListItemResult>> result) {
                        view.setLoading(false);
                        if (!StringUtils.isSuccess(result)) {
                            view.showMessage(result != null ? result.getResultMsg() : null);
                            return;
                        }
                        buildSchedule(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.setLoading(false);
                        view.showMessage(ErrorMessages2.toMessage(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void buildSchedule(List<WorldCupListItemResult> results) {
        matches.clear();
        matchDates.clear();
        if (results != null) {
            for (WorldCupListItemResult result : results) {
                if (result != null) {
                    matches.add(new SportWorldCupItemMatch(result));
                }
            }
        }
        matches.sort((a, b) -> Long.compare(a.getEventStartTime(), b.getEventStartTime()));
        for (SportWorldCupItemMatch match : matches) {
            long day = startOfDay(match.getEventStartTime());
            if (matchDates.isEmpty() || matchDates.get(matchDates.size() - 1).getMatchDate() != day) {
                matchDates.add(new SportWorldCupItemMatchDate(day));
            }
        }
        // Today is chosen first; else the next day with matches; else the last one.
        selectedDateIndex = matchDates.isEmpty() ? -1 : matchDates.size() - 1;
        long today = startOfDay(System.currentTimeMillis());
        for (int i = 0; i < matchDates.size(); i++) {
            if (matchDates.get(i).getMatchDate() >= today) {
                selectedDateIndex = i;
                break;
            }
        }
        if (selectedDateIndex >= 0) {
            matchDates.get(selectedDateIndex).setSelect(true);
        }
        showRows();
    }

    /**
     * Builds the rows for the selected day and hands them to the view with the changes from the
     * rows shown before.
     */
    private void showRows() {
        List<SportWorldCupItem> rows = new ArrayList<>();

        SportWorldCupItem banner = new SportWorldCupItem();
        banner.setViewItemType(SportWorldCupType.topBanner);
        banner.setChildTopBanner(new SportWorldCupItemTopBanner());
        rows.add(banner);

        if (!matchDates.isEmpty()) {
            SportWorldCupItem dateRow = new SportWorldCupItem();
            dateRow.setViewItemType(SportWorldCupType.matchDate);
            dateRow.setChildMatchDataList(matchDates);
            rows.add(dateRow);
        }

        if (selectedDateIndex >= 0) {
            long day = matchDates.get(selectedDateIndex).getMatchDate();
            for (SportWorldCupItemMatch match : matches) {
                if (startOfDay(match.getEventStartTime()) == day) {
                    SportWorldCupItem row = new SportWorldCupItem(match);
                    // The row keeps the match's id, so the same match is the same row in the diff.
                    row.setIdString(match.getIdString());
                    rows.add(row);
                }
            }
        }

        SportWorldCupItem bottom = new SportWorldCupItem();
        bottom.setViewItemType(SportWorldCupType.bottomAll);
        rows.add(bottom);

        // Banner, day strip and bottom rows keep their ids across rebuilds.
        if (items.size() > 0) {
            rows.get(0).setIdString(items.get(0).getIdString());
            rows.get(rows.size() - 1).setIdString(items.get(items.size() - 1).getIdString());
            if (rows.size() > 2 && items.size() > 2
                    && rows.get(1).getViewItemType() == SportWorldCupType.matchDate
                    && items.get(1).getViewItemType() == SportWorldCupType.matchDate) {
                rows.get(1).setIdString(items.get(1).getIdString());
            }
        }

        DiffUtil.DiffResult diff = items.isEmpty() ? null : DiffUtil.calculateDiff(new RowDiff(items, rows), true);
        items = rows;
        view.showItems(items, diff);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void onItemClick(int pos) {
        if (!StringUtils.isValidIndex(pos, items)) {
            return;
        }
        SportWorldCupItem item = items.get(pos);
        if (item.getViewItemType() == SportWorldCupType.normal && item.getChildMatch() != null) {
            view.openDetail(item.getChildMatch().getRemoteId());
        }
    }

    /**
     * Search button of the bottom row.
     */
    @Override
    public void onItemLongClick(int pos) {
        view.openSearch();
    }

    /**
     * Back-to-top button of the bottom row.
     */
    @Override
    public void onItemHover(int pos) {
        view.showTitleBar();
    }

    @Override
    public void onItemFocused(int pos) {
        focusedPosition = pos;
        // The title bar stays while the focus is on the banner or the day strip.
        view.setTitleBarVisible(pos > 1);
    }

    /**
     * The list lost the focus (or went back to the top): nothing in it is focused any more.
     */
    @Override
    public void onListFocusChanged(boolean focus) {
        if (focus) {
            focusedPosition = -1;
        }
    }

    /**
     * Focus moves along the day strip: the focused day becomes the selected one and its matches
     * are shown.
     */
    @Override
    public void onItemSelectionChanged(int position, boolean focus, int columnIndex) {
        if (!StringUtils.isValidIndex(position, items) || !StringUtils.isValidIndex(columnIndex, matchDates)) {
            return;
        }
        SportWorldCupItemMatchDate date = matchDates.get(columnIndex);
        date.setFocus(focus);
        updateDate(position, columnIndex);
        if (focus && columnIndex != selectedDateIndex) {
            if (selectedDateIndex >= 0) {
                matchDates.get(selectedDateIndex).setSelect(false);
                updateDate(position, selectedDateIndex);
            }
            selectedDateIndex = columnIndex;
            date.setSelect(true);
            updateDate(position, columnIndex);
            showRows();
        }
    }

    private void updateDate(int position, int columnIndex) {
        Bundle payload = new Bundle();
        payload.putInt(KEY_UPDATE_OPTION_POSITION, columnIndex);
        view.updateItem(position, payload);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }

    @Override
    public void onResume() {
    }

    /**
     * Rows are the same when their ids are; a match row's content changes with its status and
     * scores, the day strip's with its selection.
     */
    private static class RowDiff extends DiffUtil.Callback {

        private final List<SportWorldCupItem> oldList;
        private final List<SportWorldCupItem> newList;

        RowDiff(List<SportWorldCupItem> oldList, List<SportWorldCupItem> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return StringUtils.equalsStringNullSafe(oldList.get(oldItemPosition).getIdString(), newList.get(newItemPosition).getIdString());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            SportWorldCupItem oldItem = oldList.get(oldItemPosition);
            SportWorldCupItem newItem = newList.get(newItemPosition);
            if (oldItem.getViewItemType() != newItem.getViewItemType()) {
                return false;
            }
            return oldItem.getChildMatch() == newItem.getChildMatch()
                    && oldItem.getChildMatchDataList() == newItem.getChildMatchDataList();
        }
    }
}
