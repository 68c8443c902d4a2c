/*
 * Presenter contract that adds a refresh call to the base presenter.
 */
package app.screen;

import app.base.BasePresenter;

public interface Screen extends BasePresenter {
    void refresh();
}
