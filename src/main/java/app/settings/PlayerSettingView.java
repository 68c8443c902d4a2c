package app.settings;

import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;

/**
 * The player settings screen: it marks the engine and the decode mode that are chosen.
 */
public interface PlayerSettingView {
    void onEngineChanged(PlayerManagerType type);

    void onDecodeChanged(PlayerDecodeType type);

    void setPresenter(PlayerSettingPresenter presenter);
}
