/*
 * Starts the settings screen, saves an API address, and stops the countdown.
 */
package app.settings;

import app.base.BasePresenter;

public interface SettingsPresenter extends BasePresenter {
    void saveApiUrl(boolean useApiUrl, String apiUrl);

    void start();

    void cancelCountdown();
}
