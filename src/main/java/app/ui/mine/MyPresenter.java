/*
 * Presenter contract for the mine page; MyFragment forwards list clicks, selections, login, logout
 * and lifecycle events through it.
 */
package app.ui.mine;

import app.base.BasePresenter;

public interface MyPresenter extends BasePresenter {

    void onHistoryItemClick(int position);

    void onLoginButtonClick();

    void onMoreItemClick(int position);

    void onHistoryItemSelected(int pos);

    void onLoginResult();

    void onHistoryItemPreSelected(int i);

    void loadData();

    void onCollectionItemClick(int position);

    void onLogout();
}
