/*
 * Callbacks the filter screen sends to its presenter: option choices, focus and open actions on
 * result positions, paging and a text summary of the active filters.
 */
package movie.search;

import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOptionChild;
import com.jaltetor.tv.movie.model.HomeCategory2Item;

import app.base.BasePresenter;

public interface FilterPresenter extends BasePresenter {

    /**
     * When isPartial is true the choice is only recorded; when false the implementation also
     * reloads the results from page 1.
     */
    void onOptionSelected(SearchOption option, SearchOptionChild selectedOption, boolean isPartial);

    void onDetailRequested();

    void onItemUnfocused(int index);

    void onItemSelected(int index);

    void setCategory(HomeCategory2Item category);

    void onItemOpened(int index);

    void onRefresh();

    String getFilterSummary();
}
