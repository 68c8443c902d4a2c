package app.settings;

import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;

/**
 * Chooses the player engine and decode mode. A click (click true) chooses the row's type; a focus
 * change (click false) only marks the row the user is on.
 */
public interface PlayerSettingPresenter {
    void load();

    void setEngine(boolean click, PlayerManagerType type);

    boolean isEngineSelected(PlayerManagerType type);

    void setDecode(boolean click, PlayerDecodeType type);

    boolean isDecodeSelected(PlayerDecodeType type);

    void stop();

    void release();
}
