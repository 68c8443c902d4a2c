package app.util;

import com.lorbetro.tv.yiqikantv.MyApplication;

/**
 * The app-wide initialised flag (MyApplication.isInitialized, which the app config also sets).
 */
public class AppInitializer {

    public static boolean isInitialized() {
        return MyApplication.isInitialized;
    }

    public static void initialize() {
        MyApplication.isInitialized = true;
    }
}
