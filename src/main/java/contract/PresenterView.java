package contract;

import app.base.BaseView;

/**
 * Contract of a web page screen; its presenter is an ActivityPresenter.
 */
public interface PresenterView extends BaseView<ActivityPresenter> {
}
