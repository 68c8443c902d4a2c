/*
 * Android application object that sets up the app's libraries in a fixed order when the process
 * starts, then acts as a static access point. onCreate stores the instance and application context
 * in static fields, initialises toasts, logging, utilities, user and session managers, player
 * settings, the crash handler, Umeng analytics, the ExoPlayer HTTP source, the RxJava error
 * handler and Fresco. Static getters and setters forward to AppConfigManager and UserManager.
 * exitApp finishes every activity in the shared static list and then ends the process.
 */
package com.lorbetro.tv.yiqikantv;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import app.util.CrashHandler;
import app.util.PrettyLogger;
import app.util.RxErrorHandlerSetup;

import com.lorbetro.tv.yiqikantv.bean.AppConfig;
import com.lorbetro.tv.yiqikantv.mode.db.User;
import com.lorbetro.tv.yiqikantv.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.toast.ToastUtils;

import com.facebook.drawee.backends.pipeline.Fresco;

import androidx.multidex.MultiDex;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.movie.core.ExoSourceConfigurator;

import app.config.AppConfigManager;
import app.config.LocalSessionManager;
import app.config.SettingsStore;
import app.config.UserManager;
import app.settings.PlayerSettingPresenterImpl;


public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null before that runs.
     */
    private static MyApplication instance = null;
    /**
     * Also assigned in onCreate; getAppContext returns null if called earlier.
     */
    private static Context appContext; // 确保使用 Application Context
    public int counter;
    public static boolean isInitialized = true;
    /**
     * List that exitApp walks; nothing in this class adds to it, and null entries are skipped
     * there.
     */
    public static List<Activity> activities = new ArrayList<>();
    public boolean ready = false;

    /**
     * Wraps the current default verifier and forwards each check to it, so results equal the
     * default's; a setup exception is printed and startup continues.
     */
    private void installHostnameVerifier() {
        try {
            // Delegates to the platform's default hostname verification
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return defaultVerifier.verify(s, sslSession);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initServices() {
        // Image memory on the Java heap: the build carries Fresco's Java memory module, not its native ones.
        Fresco.initialize(this,
                ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        // Arguments are app key, channel "Umeng", device type 1 and an empty push secret.
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "Umeng", 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so secondary dex classes can load before onCreate.
        MultiDex.install(this);
    }


    public void exitApp() {
        for (Activity activity : activities) {
            if (activity != null) {
                // On API 21 and up the task is also removed from recents; older devices only
                // finish the activity.
                if (Build.VERSION.SDK_INT >= 21) {
                    activity.finishAndRemoveTask();
                } else {
                    activity.finish();
                }
            }
        }
        // Ends the process even if some activity did not finish.
        System.exit(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Verifier goes first so HTTPS connections opened by the later setup calls use it.
        installHostnameVerifier();
        // Static fields are set before the managers initialise, so the accessors return non-null
        // from here on.
        instance = this;
        appContext = getApplicationContext();
        ToastUtils.init(this);
        PrettyLogger.initLogger();
        Utils.init(this);
        UserManager.getInstance().init(this);
        LocalSessionManager.getInstance().init(this);
        PlayerSettingPresenterImpl.restore(new SettingsStore(this));
        initEventBus();
        initUmeng();
        ExoSourceConfigurator.getInstance().installHttpSourceFactory();
        RxErrorHandlerSetup.setRxJavaErrorHandler();
        initServices();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static AppConfig getAppConfig() {

        return AppConfigManager.getInstance().getAppConfig();
    }

    public static User getAppUser() {

        return UserManager.getInstance().getPublicUser();
    }

    public static void setUser(User user) {
        UserManager.getInstance().setUser(user)
        ;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static String getSessionToken() {

        // The session token is UserManager's token2 value.
        return UserManager.getInstance().getToken2();
    }

    public static void setSessionToken(String token) {
        UserManager.getInstance().setToken2(token)
        ;    }


    private void initEventBus() {

        // Only initialises CrashHandler with this application; no event bus is set up here.
        CrashHandler.getInstance().init(this);
    }

}
