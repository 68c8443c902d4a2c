package app.config;

/**
 * Settings of the live TV screen.
 */
public class TvSettings {

    private static TvSettings instance;

    public static synchronized TvSettings getInstance() {
        if (instance == null) {
            instance = new TvSettings();
        }
        return instance;
    }

    private TvSettings() {
    }

    /**
     * The IPTV collections (a logged-in user's collected channels) are synced with the categories
     * while a user is logged in.
     */
    public boolean isIpTvEnabled() {
        return UserManager.getInstance().isLoggedIn();
    }
}
