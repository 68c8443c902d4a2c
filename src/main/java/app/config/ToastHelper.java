/*
 * Shows a message through ToastUtils. Under EMUI, when given an Activity, it first hides the soft
 * keyboard. A null context or empty text shows nothing, and any exception is printed rather than
 * thrown.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.toast.ToastUtils;
import app.util.EmuiUtils;
import app.util.KeyboardUtils;

/**
 * ToastUtils的封装
 */
public class ToastHelper {
    private static ToastHelper instance;

    public static synchronized ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    private ToastHelper() {
    }

    public void show(Context context, CharSequence msg) {
        if (context == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(msg)) {
                if (EmuiUtils.isEmui()) {
                    if (context instanceof Activity) {
                        KeyboardUtils.hideSoftKeyboard((Activity) context);
                    }
                }
                // The context is used only for the keyboard step; ToastUtils shows the message
                // without it.
                ToastUtils.show(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
