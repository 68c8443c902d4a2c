package app.base;

import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;

/**
 * Contract a screen implements so its presenter can report progress, messages, errors and results
 * of type T.
 */
public interface BaseView<T> {
    void showProgress();
    void showToastById(int resID);
    void showToast(CharSequence content);

    void dismissProgress();
    void showError(Throwable throwable);
    void showResultError(BaseResult result);

    default void onSuccess(T info) {
        setPresenter(info);
    }

    void setPresenter(T presenter);


}
