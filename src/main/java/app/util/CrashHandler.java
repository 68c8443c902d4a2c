/*
 * Installs itself as the process-wide handler for uncaught exceptions. It records the error, shows
 * a crash toast, then finishes every tracked activity and kills the process. init must run with a
 * context before any crash, since it stores the previous default handler and the context used to
 * save a setting. When the crash message mentions androidx.camera, a stored camera setting is
 * switched off.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.jaltetor.tv.television.all.R;

import app.config.ErrorLogUploader;
import app.config.SettingsStore;
import app.toast.ToastUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 捕获未处理的错误
 */
@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static String TAG = "MyCrash";
    /**
     * Eagerly created singleton; getInstance always returns this one object.
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * Set by init and called only when handleException returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private final Map<String, String> infos = new HashMap<>();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private CrashHandler() {

    }

    /**
     * @return 返回 false 使用系统默认提示崩溃
     */
    private boolean handleException(Throwable e) {
        if (e == null) {
            return false;
        }
        e.printStackTrace();
        try {
            ErrorLogUploader.getInstance().recordError(e);
            // Matches only the exception's own message, not messages of its causes.
            boolean isCameraX = StringUtils.containsIgnoreCase(e.getMessage(), "androidx.camera");
            if (isCameraX) {
                SettingsStore settingsStore = new SettingsStore(context);
                settingsStore.setCameraXEnabled(StringUtils.booleanToInt(false));
            }

            // The toast runs on a new thread with its own Looper, because the crashing thread
            // cannot keep processing messages. Looper.loop does not return, so this thread lives
            // until the process is killed.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    if (isCameraX) {
                        ToastUtils.show(R.string.tip_crash_camerax);
                    } else {
                        ToastUtils.show(R.string.tip_crash);
                    }
                    Looper.loop();
                }
            }.start();
            // Blocks the crashing thread for 3 seconds so the toast can appear before the process
            // ends.
            SystemClock.sleep(3000);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Returns true for any non-null exception, even when the steps above threw.
        return true;
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        Log.e(TAG, "handleException: ", e);
        // When handleException returns true, the else branch adds another 3-second wait, about 6
        // seconds in total before shutdown.
        if (!handleException(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            SystemClock.sleep(3000);
        }

        // Finishes each activity in the shared MyApplication.activities list, skipping null
        // entries, before killing the process.
        if (MyApplication.activities.size() > 0) {
            for (int i = 0; i < MyApplication.activities.size(); i++) {
                Activity activity = MyApplication.activities.get(i);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        // killProcess ends the process at once; System.exit follows as a second way of ending it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    public static CrashHandler getInstance() {
        return instance;
    }
}
