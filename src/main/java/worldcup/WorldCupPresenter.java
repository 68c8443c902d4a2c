/*
 * Presenter contract that WorldCupFragment drives with item clicks, focus and selection events,
 * list focus changes, and loading by label id.
 */
package worldcup;

import app.base.BasePresenter;

public interface WorldCupPresenter extends BasePresenter {

    void onItemClick(int pos);

    void onItemLongClick(int pos);

    void onItemHover(int pos);

    void onItemFocused(int pos);

    void onListFocusChanged(boolean focus);

    void onItemSelectionChanged(int position, boolean focus, int columnIndex);


    void loadData(String labelId);
}
