/*
 * Holds the app configuration, stored as JSON in SettingsStore and turned into an AppConfig on
 * demand. getAppConfig reads the cached JSON on first use and accepts it only when it parses and
 * has a non-empty apiUrl3; otherwise it falls back to a default AppConfig, so it never returns
 * null. saveConfig normalizes both API URLs, writes the JSON back, replaces the in-memory
 * AppConfig and sets the message-file deletion period. Gson and the store are created lazily, and
 * the store needs the application context to exist.
 */
package app.config;

import app.config.PlayerConfig;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.AppConfig;
import com.lorbetro.tv.yiqikantv.bean.ConfigBean;

public class AppConfigManager {
  private static AppConfigManager instance = null;
  private AppConfig appConfig = null;
  private SettingsStore cacheStore;
  private Gson gson;

   private AppConfigManager() {
  }
    private Gson getGson() {
        if (gson == null) {
            gson =   new  Gson();
        }
        return gson;
    }
  public static synchronized AppConfigManager getInstance
      () {
    if (instance == null) {
      instance = new AppConfigManager();
    }
    return instance;
  }
    private SettingsStore getCacheStore() {
        if (cacheStore == null) {
            cacheStore = new SettingsStore(MyApplication.getAppContext());
        }
        return cacheStore;
    }

  private boolean isValidConfig(ConfigBean config) {
    return config != null &&
            !StringUtils.isEmpty(config.getApiUrl3())  ;
  }

  public AppConfig getAppConfig() {
    if (appConfig == null) {
      appConfig = buildAppConfig();
    }
    // A default built here is cached as well, so the stored JSON is not read again until
    // saveConfig replaces it.
    if (appConfig == null) {
      appConfig = new AppConfig();
    }
    return appConfig;
  }

  private AppConfig buildAppConfig() {
    ConfigBean config = readCachedConfig();
    if (config != null && isValidConfig(config)) {
      return AppConfig.initConfig(config);
    }
    return null;
  }

    /**
     * An empty stored string yields null, and any read or parse exception is printed and also
     * yields null.
     */
    public ConfigBean readCachedConfig() {
        ConfigBean config = null;
        try {
            String str = getCacheStore().getAppConfigJson();
            if (!StringUtils.isEmpty(str)){
                config = getGson().fromJson(str,ConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public void saveConfig(ConfigBean configBean) {
        // Both URLs are normalized before the JSON is written, so the cache and the new AppConfig
        // hold the same values; configBean must not be null.
        configBean.setApiUrl(StringUtils.ensureHttpPrefix(StringUtils.ensureTrailingSlash(configBean.getApiUrl())));
        configBean.setApiUrl3(StringUtils.ensureHttpPrefix(StringUtils.ensureTrailingSlash(configBean.getApiUrl3())));
        getCacheStore().setAppConfigJson(getGson().toJson(configBean));
        this.appConfig = AppConfig.initConfig(configBean);
        // 天数换算为毫秒
        PlayerConfig.msgFileDeleteMillis = Math.max(0L, StringUtils.parseLongOrDefault(configBean.getMsgFileDeleteDay()))*24L*60L*60L*1000L;
        log("setCurrentAppConfig", configBean);
    }

  public void log(Object... objects) {
    PrettyLogger.prettyLog(this.getClass().getSimpleName(), objects);
  }
}
