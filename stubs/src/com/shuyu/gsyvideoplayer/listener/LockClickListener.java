/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * LockClickListener: told when the fullscreen lock is switched.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
