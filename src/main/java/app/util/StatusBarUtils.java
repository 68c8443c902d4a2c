package app.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Makes the status bar transparent so the activity draws under it (its action bar is then pushed
 * down by the status bar height).
 */
public class StatusBarUtils {

    public static void init(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().init();
    }
}
