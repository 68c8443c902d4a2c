/*
 * Captures PlayerSettingItem as a generic Type through a Guava TypeToken subclass, so Gson can
 * parse it; restorePlayerSetting builds one on each read.
 */
package app.movie.player;

import com.google.common.reflect.TypeToken;
import com.lorbetro.tv.yiqikantv.mode.PlayerSettingItem;

class PlayerSettingTypeToken extends TypeToken<PlayerSettingItem> {

    final SportDetailPresenter presenter;

    PlayerSettingTypeToken(SportDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
