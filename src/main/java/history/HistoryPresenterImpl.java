/*
 * Builds every title once in the constructor and then keeps one title selected, with its focus
 * flag mirroring the list's focus. setPageType hands the titles to the view and selects one by
 * click, selectItem clears the old title, marks the new one and swaps the old page for the new one
 * through the view, and setFocusedState updates only the selected title. Fragments are cached per
 * page type until onResume empties the cache.
 */
package history;

import androidx.fragment.app.Fragment;

import com.jaltetor.tv.movie.model.HistoryIndexTitleItem;
import com.jaltetor.tv.movie.model.enums.HistoryPageType;
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
import com.lorbetro.tv.yiqikantv.mode.enums.PlayHistoryType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.api.MovieApi;
import app.config.SettingsStore;
import app.playhistory.PlayHistoryFragment;
import app.util.StringUtils;
import ui.collection.CollectionFragment;

/**
 * One title per HistoryPageType, in declaration order. Each page is a fragment made on first use
 * and kept, so switching back shows the page as it was left.
 */
public class HistoryPresenterImpl implements HistoryPresenter {

    private HistoryView view;
    private final MovieApi movieApi;
    private final SettingsStore settingsStore;

    private final List<HistoryIndexTitleItem> titleItems = new ArrayList<>();
    private final Map<HistoryPageType, Fragment> fragments = new EnumMap<>(HistoryPageType.class);

    private Fragment shownFragment;
    /**
     * -1 means nothing is selected yet, so the first selectItem has no old title to clear and
     * passes a null fragment to hide.
     */
    private int selectedIndex = -1;
    private boolean listFocused = false;

    public HistoryPresenterImpl(HistoryView view, MovieApi movieApi, SettingsStore settingsStore) {
        this.view = view;
        this.movieApi = movieApi;
        this.settingsStore = settingsStore;
        for (HistoryPageType pageType : HistoryPageType.values()) {
            titleItems.add(new HistoryIndexTitleItem(pageType));
        }
        view.setPresenter(this);
    }

    @Override
    public void setPageType(HistoryPageType pageType) {
        view.setTitleItems(titleItems);
        // The ordinal works as a list position only because the constructor adds the titles in
        // values() order, so a page type's ordinal matches its title's index.
        int index = pageType.ordinal();
        selectItem(index, true, true);
        view.selectAndFocus(index);
    }

    @Override
    public void selectItem(int position, boolean isClick, boolean showPage) {
        if (!StringUtils.isValidIndex(position, titleItems)) {
            return;
        }
        int oldIndex = selectedIndex;
        // A focus move onto the title that is already selected changes nothing, while a click goes
        // on and shows that title's page again.
        if (position == oldIndex && !isClick) {
            return;
        }
        Fragment oldFragment = null;
        if (StringUtils.isValidIndex(oldIndex, titleItems)) {
            HistoryIndexTitleItem oldItem = titleItems.get(oldIndex);
            // The shown fragment is taken before shownFragment is replaced below, so the view can
            // hide it.
            oldFragment = shownFragment;
            // Clicking the selected title again keeps its flags, so it is only marked as selected
            // once more below.
            if (oldIndex != position) {
                oldItem.setSelect(false);
                oldItem.setFocus(false);
                view.notifyItemChangedAt(oldIndex);
            }
        }
        selectedIndex = position;
        HistoryIndexTitleItem item = titleItems.get(position);
        item.setSelect(true);
        // A title selected while the list has no focus is marked selected but not focused.
        item.setFocus(listFocused);
        view.notifyItemChangedAt(position);
        if (showPage) {
            // Clicking the title that is already selected returns the cached fragment, so
            // showFragment gets the same fragment as both the one to hide and the one to show.
            shownFragment = getOrCreateFragment(item.getPageType());
            view.showFragment(oldFragment, shownFragment);
        }
    }

    @Override
    public void setFocusedState(boolean hasFocus) {
        listFocused = hasFocus;
        if (StringUtils.isValidIndex(selectedIndex, titleItems)) {
            titleItems.get(selectedIndex).setFocus(hasFocus);
            view.notifyItemChangedAt(selectedIndex);
        }
    }

    private Fragment getOrCreateFragment(HistoryPageType pageType) {
        Fragment fragment = fragments.get(pageType);
        if (fragment == null) {
            switch (pageType) {
                case HistorySport:
                    fragment = PlayHistoryFragment.newInstance(PlayHistoryType.Sports);
                    break;
                case Collection:
                    fragment = CollectionFragment.newInstance(CollectionType.Movie);
                    break;
                case CollectionSport:
                    fragment = CollectionFragment.newInstance(CollectionType.Sports);
                    break;
                case History:
                default:
                    fragment = PlayHistoryFragment.newInstance(PlayHistoryType.Movie);
                    break;
            }
            // Cached under its page type, so later selections of this page reuse the instance and
            // its state.
            fragments.put(pageType, fragment);
        }
        return fragment;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
        // The cache and the shown fragment are dropped here, so the next page shown is a newly
        // created fragment and the view gets null as the fragment to hide.
        fragments.clear();
        shownFragment = null;
    }
}
