package app.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts with the application context. A thread with a Looper shows it itself (as the
 * crash handler's thread does); any other thread hands it to the main thread. init must run first
 * (MyApplication.onCreate).
 */
public class ToastUtils {

    private static Application application;
    private static Handler mainHandler;

    public static void init(Application app) {
        application = app;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void show(CharSequence text) {
        if (application == null) {
            return;
        }
        if (Looper.myLooper() != null) {
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(int stringId) {
        if (application == null) {
            return;
        }
        show(application.getText(stringId));
    }
}
