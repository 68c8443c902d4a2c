/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * IjkPlayerManager: the ijkplayer kind of device, with ijkplayer's log level.
 */
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager extends BasePlayerManager {

    private static int logLevel = IjkMediaPlayer.IJK_LOG_DEFAULT;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
