/*
 * Actions the history view forwards to its presenter: paging, refresh, focus changes, clicks, long
 * presses, single deletes, clear-all and category choice.
 */
package app.playhistory;

import app.base.BasePresenter;

public interface PlayHistoryPresenter extends BasePresenter {
    void refresh();

    void onItemSelected(int position);

    void onItemDeselected(int position);

    void onLoadMore();

    void onClearAll();

    void onItemClick(int position);

    void onItemLongClick(int position);

    void onDeleteItem(int position);

    void onCategorySelected(String category);
}
