package app.config;

import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.lorbetro.tv.yiqikantv.bean.enums.TVPlayerDecodeType;

/**
 * The player choices the user made. AUTO / Auto / auto leave the choice to the player items of the
 * app config (see MovieResourceManager).
 */
public class PlayerSettings {

    public static PlayerManagerType managerType = PlayerManagerType.AUTO;

    public static PlayerDecodeType decodeType = PlayerDecodeType.Auto;

    /**
     * Decoder choice of the live TV player, read from SettingsStore.getDecodeType().
     */
    public static TVPlayerDecodeType tvDecodeType = TVPlayerDecodeType.auto;
}
