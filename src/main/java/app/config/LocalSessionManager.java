/*
 * Holds the app context and settings store that local logout and the user check screen need.
 * logout clears the stored login flag, swaps in a public user, and resets app state, VIP play
 * records, pending requests and category sync before making sure app initialization has run. init
 * must be called first. Without it, logout skips the login flag and showUserChecked does nothing.
 */
package app.config;

import android.content.Context;

import app.config.SettingsStore;
import app.config.AppState;
import app.util.AppInitializer;
import app.util.StringUtils;
import app.movie.core.VipPlayQuota;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.userchecked.UserCheckedActivity;

import util.log.Logger;

public class LocalSessionManager {
    private static LocalSessionManager instance;

    private Context context;
    private SettingsStore dataStore;

    /**
     * Runs AppInitializer only when it is not yet initialized. Any exception is printed and
     * swallowed, so logout still finishes.
     */
    private void ensureAppInitialized() {
        try {
            if (!AppInitializer.isInitialized()) {
                AppInitializer.initialize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized LocalSessionManager getInstance() {
        if (instance == null) {
            instance = new LocalSessionManager();
        }
        return instance;
    }

    private LocalSessionManager() {
    }

    public void init(Context context) {
        this.context = context;
        dataStore = new SettingsStore(context);
    }

    public void showUserChecked(int leftMinutes, String message) {
        if (context == null) {
            return;
        }
        UserCheckedActivity.launch(context, leftMinutes, message);
    }

    public void logout() {
        Logger.debug("logoutLocal 退出登录。清空本地数据");
        if (dataStore != null) {
            dataStore.setLoginState(StringUtils.booleanToInt(false));
        }
        // counter is set to 4 here, while UserManager.saveLoginUser sets it to 6 on login.
        MyApplication.getInstance().counter = 4;
        UserManager.getInstance().setPublicUser();
        AppState.clear();

        VipPlayQuota.getInstance().clearVipRecords();
        RequestCanceller.getInstance().cancelAll();
        CategorySync.getInstance().reset();

        ensureAppInitialized();
    }
}
