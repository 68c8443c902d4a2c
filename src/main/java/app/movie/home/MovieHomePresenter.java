/*
 * Contract the home screen view uses to drive tab selection, focus, data loading, back handling
 * and refresh.
 */
package app.movie.home;

import app.base.BasePresenter;

public interface MovieHomePresenter extends BasePresenter {
    void setFocusedState(boolean isRight);

    void selectItem(int position, boolean showPanel, boolean focused);

    /**
     * 初始化加载数据
     */
    void onStart2();

    boolean handleBackPressed();

    void refresh();
}
