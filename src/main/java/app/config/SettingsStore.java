package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.login.PrefsStore;

import com.jaltetor.tv.movie.model.enums.LastPlayModelType;

/**
 * The app's key/value settings, kept in the same SharedPreferences file that LoginPrefs reads, so
 * every value survives a restart. Reads go through PrefsStore; writes are committed at once.
 */
public class SettingsStore extends PrefsStore {

    private static final String PREFS_NAME = "login_user_info";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LOGIN_USER_ID = "login_user_id";
    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_APP_CONFIG_JSON = "app_config_json";
    private static final String KEY_EDIT_CONFIG_JSON = "edit_config_json";
    private static final String KEY_SHOW_EDIT_CONFIG = "show_edit_config";
    private static final String KEY_CAMERAX_ENABLED = "camerax_enabled";
    private static final String KEY_LAST_PLAY_ITEM = "last_play_item_";
    private static final String KEY_ASPECT_RATIO = "aspect_ratio";
    private static final String KEY_DECODE_TYPE = "decode_type";
    private static final String KEY_LAST_PLAYED_CHANNEL = "last_played_channel";
    private static final String KEY_LAST_PLAY_MODEL = "last_play_model";
    private static final String KEY_HOME_LABEL_CACHE = "home_label_cache";
    private static final String KEY_LOCAL_CATEGORY_JSON = "local_category_json";
    private static final String KEY_OPTION_CACHE = "option_cache_";
    private static final String KEY_NOTICE_SHOWN_DATE = "notice_shown_date";
    private static final String KEY_CONFIG_SERVICE_URLS = "config_service_urls";

    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        super(context, PREFS_NAME);
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private boolean put(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    private boolean put(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Config service URLs, comma-separated, that replace ConfigLoader's built-in list; empty for the
     * built-in list.
     */
    public String getConfigServiceUrls() {
        return getString(KEY_CONFIG_SERVICE_URLS, "");
    }

    public void setConfigServiceUrls(String urls) {
        put(KEY_CONFIG_SERVICE_URLS, urls);
    }

    // ---------------------------------------------------------------- login

    /**
     * The id of the user the app runs for; LoginPrefs.getUserId reads it back.
     */
    public void setUserId(String userId) {
        put(KEY_USER_ID, userId);
    }

    public String getLoginUserId() {
        return getString(KEY_LOGIN_USER_ID, "");
    }

    public void setLoginUserId(String userId) {
        put(KEY_LOGIN_USER_ID, userId);
    }

    /**
     * 1 while a user is logged in, 0 otherwise.
     */
    public int getLoginState() {
        return prefs.getInt(KEY_LOGIN_STATE, 0);
    }

    public void setLoginState(int loginState) {
        put(KEY_LOGIN_STATE, loginState);
    }

    // ---------------------------------------------------------------- config

    /**
     * The last app config received from the server, as JSON.
     */
    public String getAppConfigJson() {
        return getString(KEY_APP_CONFIG_JSON, "");
    }

    public void setAppConfigJson(String json) {
        put(KEY_APP_CONFIG_JSON, json);
    }

    /**
     * The config edited in the development mode, as JSON.
     */
    public String getConfigJson() {
        return getString(KEY_EDIT_CONFIG_JSON, "");
    }

    public void setConfigJson(String json) {
        put(KEY_EDIT_CONFIG_JSON, json);
    }

    /**
     * Same value as setConfigJson: the development mode clears it when it is switched off.
     */
    public void setStoredValue(String json) {
        put(KEY_EDIT_CONFIG_JSON, json);
    }

    /**
     * Whether the development mode's config editor is switched on (off by default).
     */
    public boolean isEnabled() {
        return prefs.getBoolean(KEY_SHOW_EDIT_CONFIG, false);
    }

    public void setEnabled(Boolean enabled) {
        prefs.edit().putBoolean(KEY_SHOW_EDIT_CONFIG, enabled != null && enabled).commit();
    }

    /**
     * Same value as isEnabled: a development build then opens the config editor at start.
     */
    public boolean isShowEditConfig() {
        return isEnabled();
    }

    public void setCameraXEnabled(int enabled) {
        put(KEY_CAMERAX_ENABLED, enabled);
    }

    // ---------------------------------------------------------------- player

    /**
     * The player setting (JSON) of one user, stored under the user id itself.
     */
    public String loadPlayerSetting(String userId) {
        return getString(userId);
    }

    public String getPlayerSetting(String userId) {
        return loadPlayerSetting(userId);
    }

    public void savePlayerSetting(String userId, String json) {
        put(userId, json);
    }

    /**
     * The last played item (JSON) of one user.
     */
    public void saveLastPlayItem(String userId, String json) {
        put(KEY_LAST_PLAY_ITEM + userId, json);
    }

    // ---------------------------------------------------------------- live TV

    public int getAspectRatio() {
        return prefs.getInt(KEY_ASPECT_RATIO, 0);
    }

    public Boolean saveAspectRatio(Integer value) {
        return put(KEY_ASPECT_RATIO, value == null ? 0 : value);
    }

    public int getDecodeType() {
        return prefs.getInt(KEY_DECODE_TYPE, 0);
    }

    public Boolean saveDecodeType(Integer value) {
        return put(KEY_DECODE_TYPE, value == null ? 0 : value);
    }

    /**
     * "categoryId,stationNumber,sourceIndex" of the channel played last; empty when none.
     */
    public String getLastPlayedChannel() {
        return getString(KEY_LAST_PLAYED_CHANNEL, "");
    }

    public Boolean saveLastPlayedChannel(String value) {
        return put(KEY_LAST_PLAYED_CHANNEL, value);
    }

    /**
     * Movies or live TV, whichever the user used last; Movies when nothing is stored.
     */
    public LastPlayModelType getLastPlayModelType() {
        return LastPlayModelType.valueOfValue(prefs.getInt(KEY_LAST_PLAY_MODEL, LastPlayModelType.Movies.getValue()));
    }

    public void setLastPlayModelType(LastPlayModelType type) {
        put(KEY_LAST_PLAY_MODEL, type.getValue());
    }

    public void saveLastPlayModel(LastPlayModelType type) {
        setLastPlayModelType(type);
    }

    // ---------------------------------------------------------------- caches

    public String getHomeLabelCache() {
        return getString(KEY_HOME_LABEL_CACHE, "");
    }

    public void setHomeLabelCache(String json) {
        put(KEY_HOME_LABEL_CACHE, json);
    }

    public String getLocalCategoryJson() {
        return getString(KEY_LOCAL_CATEGORY_JSON, "");
    }

    public void saveLocalCategoryJson(String json) {
        put(KEY_LOCAL_CATEGORY_JSON, json);
    }

    /**
     * Filter options (JSON) of one category.
     */
    public String getOptionCache(String category) {
        return getString(KEY_OPTION_CACHE + category, "");
    }

    public void saveOptionCache(String category, String json) {
        put(KEY_OPTION_CACHE + category, json);
    }

    /**
     * Whether the once-a-day notice was already shown on this date.
     */
    public boolean isNoticeShownDate(String date) {
        return date != null && date.equals(getString(KEY_NOTICE_SHOWN_DATE, ""));
    }

    public void saveNoticeShownDate(String date) {
        put(KEY_NOTICE_SHOWN_DATE, date);
    }
}
