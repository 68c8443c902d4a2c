package app.settings;

import app.api.MovieApi;
import app.config.PlayerSettings;
import app.config.SettingsStore;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;

/**
 * Keeps the user's engine and decode choice in PlayerSettings, where the players read it, and in
 * the SettingsStore, so the choice survives a restart.
 */
public class PlayerSettingPresenterImpl implements PlayerSettingPresenter {
    private static final String KEY_PLAYER_MANAGER_TYPE = "player_manager_type";
    private static final String KEY_PLAYER_DECODE_TYPE = "player_decode_type";

    private PlayerSettingView view;
    private MovieApi movieApi;
    private SettingsStore settingsStore;

    public PlayerSettingPresenterImpl(PlayerSettingView view, MovieApi movieApi, SettingsStore settingsStore) {
        this.view = view;
        this.movieApi = movieApi;
        this.settingsStore = settingsStore;
        view.setPresenter(this);
    }

    /**
     * Restores a choice saved earlier; without one the current choice stays.
     */
    @Override
    public void load() {
        restore(settingsStore);
        if (view != null) {
            view.onEngineChanged(PlayerSettings.managerType);
            view.onDecodeChanged(PlayerSettings.decodeType);
        }
    }

    /**
     * Puts the saved choice into PlayerSettings; called where the app starts too, so the players read it
     * before 设置 is opened.
     */
    public static void restore(SettingsStore settingsStore) {
        String engine = settingsStore.getString(KEY_PLAYER_MANAGER_TYPE);
        if (!StringUtils.isEmpty(engine)) {
            PlayerSettings.managerType = PlayerManagerType.valueOfValue(engine);
        }
        String decode = settingsStore.getString(KEY_PLAYER_DECODE_TYPE);
        if (!StringUtils.isEmpty(decode)) {
            PlayerSettings.decodeType = PlayerDecodeType.valueOfValue(decode);
        }
    }

    @Override
    public void setEngine(boolean click, PlayerManagerType type) {
        // A focus change alone chooses nothing; the screen redraws the row from isEngineSelected.
        if (!click || type == null || type == PlayerSettings.managerType) {
            return;
        }
        PlayerSettings.managerType = type;
        if (view != null) {
            view.onEngineChanged(type);
        }
    }

    @Override
    public boolean isEngineSelected(PlayerManagerType type) {
        return PlayerSettings.managerType == type;
    }

    @Override
    public void setDecode(boolean click, PlayerDecodeType type) {
        if (!click || type == null || type == PlayerSettings.decodeType) {
            return;
        }
        PlayerSettings.decodeType = type;
        if (view != null) {
            view.onDecodeChanged(type);
        }
    }

    @Override
    public boolean isDecodeSelected(PlayerDecodeType type) {
        return PlayerSettings.decodeType == type;
    }

    /**
     * Called whenever the screen stops: the choices made so far are saved.
     */
    @Override
    public void stop() {
        settingsStore.putString(KEY_PLAYER_MANAGER_TYPE, PlayerSettings.managerType.getValue());
        settingsStore.putString(KEY_PLAYER_DECODE_TYPE, PlayerSettings.decodeType.getValue());
    }

    /**
     * After this no callback reaches the destroyed screen.
     */
    @Override
    public void release() {
        view = null;
    }
}
