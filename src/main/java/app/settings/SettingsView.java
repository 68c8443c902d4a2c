/*
 * Callbacks the settings presenter makes: countdown seconds, the loaded config map, and the end of
 * a save or of the countdown.
 */
package app.settings;

import java.util.HashMap;

import app.base.BaseView;

public interface SettingsView extends BaseView<SettingsPresenter> {
    void showCountdown(int seconds);

    void showConfig(HashMap<String, String> configMap);

    void onSaveSuccess();

    void onCountdownFinished();
}
