/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * MeasureHelper: only its listener, through which a render view asks the player for the video's
 * size and rotation.
 */
package com.shuyu.gsyvideoplayer.utils;

public class MeasureHelper {

    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();

        int getVideoSarNum();

        int getVideoSarDen();
    }
}
