/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * OrientationUtils: turns the activity with the device or on request. A TV stays in landscape.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private boolean enable = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Toggles between landscape and portrait (only while following the device is enabled). */
    public void resolveByClick() {
        if (activity == null || !enable) {
            return;
        }
        landscape = !landscape;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; returns the delay the turn takes (0 when nothing turns). */
    public int backToProtVideo() {
        if (!landscape || activity == null) {
            return 0;
        }
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {
        enable = false;
    }
}
