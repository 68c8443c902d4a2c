package presenter;

/**
 * Presenter of the device information screen.
 */
public interface DeviceInfoPresenter {

    /**
     * Collects the device information and hands it to the view.
     */
    void loadData();

    void onStop();

    void onDestroy();
}
