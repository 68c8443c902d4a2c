/*
 * Stop, destroy and resume callbacks a presenter implements; T is unused.
 */
package app.base;

public interface BasePresenter<T> {
    void onStop();
    void onDestroy();
    void onResume();
}
