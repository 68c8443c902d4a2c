/*
 * Declares the calls for a user-centre screen on top of BasePresenter: page and tab selection,
 * item updates, loading and error states, messages and toasts, login checks and a logout request
 * followed by its success callback.
 */
package tv.main.presenter;

import com.lorbetro.tv.yiqikantv.mode.request.UserLogoutRequest;

import app.base.BasePresenter;

public interface UserCenterView extends BasePresenter {

    void setPageIndex(int Po_index);

    void clearCache();

    void showMenu();

    void setSelected(int Po_index);

    public void selectTab(int Po_index);

    void updateItem(int Po_index, boolean Po_selected);

    void dismissDialog();

    void showMessage(int Po_resource);

    void showLoginView();

    void showEmptyView();

    void scrollTo(int Po_index);

    void hideLoading();

    void showError(int code);

    void showToast(String hint_share);

    void refreshUserInfo();

    boolean isLoggedIn();

    void showLogoutDialog();

    void requestLogout(UserLogoutRequest Po_request);

    void onLogoutSuccess();



}
