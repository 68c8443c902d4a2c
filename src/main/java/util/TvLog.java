/*
 * Writes debug and info log lines only while the static enabled flag is true. Each line is tagged
 * with the caller's simple class name, method and line number.
 */
package util;

import android.text.TextUtils;
import android.util.Log;

public class TvLog {
    public static boolean enabled = true;

    public static void debug(final String str) {
        if (!(TvLog.enabled)) {
            return;
        }
        Log.d(callerTag(), str);
    }

    private static String callerTag() {
        // Frame 2 skips callerTag itself and debug or info, and lands on their caller. Calling
        // callerTag from any other depth would tag the wrong frame.
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[2];
        String className = stackTraceElement.getClassName();
        String nameOnly = String.format("%s.%s(L:%d)", className.substring(className.lastIndexOf(".") + 1), stackTraceElement.getMethodName(), stackTraceElement.getLineNumber());
        // The literal is non-empty, so the prefix is always added.
        if (!TextUtils.isEmpty("[TVRV_LOG]")) {
            return "[TVRV_LOG]:" + nameOnly;
        }
        return nameOnly;
    }

    public static void info(final String str) {
        if (!(TvLog.enabled)) {
            return;
        }
        Log.i(callerTag(), str);
    }
}
