package app.base;

import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;

/**
 * Contract a screen implements so its presenter, of type T, can attach itself and report progress,
 * messages and errors.
 */
public interface BaseView<T> {
    void showProgress();
    void showToastById(int resID);
    void showToast(CharSequence content);

    void dismissProgress();
    void showError(Throwable throwable);
    void showResultError(BaseResult result);

    default void attachPresenter(T presenter) {
        setPresenter(presenter);
    }

    void setPresenter(T presenter);


}
