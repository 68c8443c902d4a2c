package history;

import com.jaltetor.tv.movie.model.enums.HistoryPageType;

import app.base.BasePresenter;

/**
 * Presenter of the history and collection screen: the left title list and the page shown beside it.
 */
public interface HistoryPresenter extends BasePresenter {

    /**
     * Shows the title list and opens the given page.
     */
    void setPageType(HistoryPageType pageType);

    /**
     * Selects the title at position. A click shows its page even when it is already selected;
     * a focus move only when the selection changes. showPage false only moves the selection.
     */
    void selectItem(int position, boolean isClick, boolean showPage);

    /**
     * The title list gained or lost focus.
     */
    void setFocusedState(boolean hasFocus);
}
