package app.config;

import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;

/**
 * Process-wide player state and switches. The player manager and decoder in use are the ones
 * MovieResourceManager picks (from PlayerSettings and the config's player items) and the ones the
 * user picks in a player's menu.
 */
public class PlayerConfig {

    /**
     * Authority of the app's FileProvider (the manifest's provider entry uses the same value).
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.jaltetor.tv.television.all.fileprovider";

    /**
     * Player manager and decoder of the movie and sport players.
     */
    public static PlayerManagerType playerManagerType = PlayerManagerType.EXO;
    public static PlayerDecodeType playerDecodeType = PlayerDecodeType.Soft;

    /**
     * Player manager and decoder of the live TV player.
     */
    public static PlayerManagerType iptvManagerType = PlayerManagerType.EXO;
    public static PlayerDecodeType iptvDecodeType = PlayerDecodeType.Soft;

    /**
     * Age after which downloaded message files are deleted; set from the app config.
     */
    public static long msgFileDeleteMillis = 0L;

    /**
     * Fallbacks, in bytes, when the app config gives no upload limit.
     */
    public static long defaultUploadSizeLimit = 100L * 1024L * 1024L;
    public static long defaultUploadImageSizeLimit = 10L * 1024L * 1024L;

    /**
     * Start and mid-roll ads are shown while true.
     */
    public static boolean adEnabled = true;

    /**
     * The VIP play quota is enforced while true.
     */
    public static boolean vipLimitEnabled = true;

    /**
     * The startup popups (update, notice, interstitial ads) of the movie home are shown while true.
     */
    public static boolean popupEnabled = true;

    /**
     * The live TV screen checks for a new version while true.
     */
    public static boolean enabled = true;
}
