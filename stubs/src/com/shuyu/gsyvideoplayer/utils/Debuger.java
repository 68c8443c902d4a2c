/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * Debuger: the library's log calls.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        if (log != null) {
            Log.i(TAG, log);
        }
    }

    public static void printfWarning(String log) {
        if (log != null) {
            Log.w(TAG, log);
        }
    }

    public static void printfError(String log) {
        if (log != null) {
            Log.e(TAG, log);
        }
    }
}
