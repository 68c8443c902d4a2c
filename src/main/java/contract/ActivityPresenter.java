package contract;

/**
 * Lifecycle calls that a web page screen forwards to its presenter.
 */
public interface ActivityPresenter {
    void onStop();

    void onDestroy();
}
