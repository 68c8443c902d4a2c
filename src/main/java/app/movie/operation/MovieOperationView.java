/*
 * Commands the handler implements to drive the panel, plus the BasePresenter lifecycle. In
 * MovieOperationHandler, each focus*(index, select, requestFocus) checks the index, restarts the
 * auto-dismiss countdown, moves focus and optionally chooses the row. Each set*Focus only toggles
 * the focus flag on the current row.
 */
package app.movie.operation;

import app.base.BasePresenter;
import callback.MovieMenuProvider;

public interface MovieOperationView extends BasePresenter {
    void focusMoreItem(int moreIndex, boolean select, boolean requestFocus);

    void setSpeedFocus(boolean isRequestFocus);

    void focusMenuItem(int menuIndex, boolean isRequestFocus);

    void focusGroupItem(int groupIndex, boolean isRequestFocus);

    void setDataSource(MovieMenuProvider dataSource);

    void resetFocus(boolean isRequestFocus);

    void setSelectionFocus(boolean isRequestFocus);

    void dismissPanel();

    void focusSelectionItem(int selectionIndex, boolean select, boolean requestFocus);

    void setGroupFocus(boolean isRequestFocus);

    void setMenuFocus(boolean isRequestFocus);

    void setMoreFocus(boolean isRequestFocus);

    void focusSpeedItem(int speedIndex, boolean select, boolean requestFocus);
}
