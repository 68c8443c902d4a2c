/*
 * Sets decor view flags so the layout extends under the status bar and the status bar asks for
 * dark icons; a null activity is ignored.
 */
package app.util;

import android.app.Activity;
import android.view.View;

public class FullscreenUtils {
    
    public static void setFullscreen(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    
}
