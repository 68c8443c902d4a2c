package app.base;

/**
 * Lifecycle calls that a view forwards to its presenter.
 */
public interface BasePresenter<T> {
    void onStart();
    void onStop2();
    void onDestroy2();
}
