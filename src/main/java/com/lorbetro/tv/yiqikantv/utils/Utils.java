package com.lorbetro.tv.yiqikantv.utils;

import android.app.Application;
import android.os.Looper;

/**
 * Holds the application given at start-up and answers thread questions.
 */
public class Utils {

    private static Application application;

    private Utils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
