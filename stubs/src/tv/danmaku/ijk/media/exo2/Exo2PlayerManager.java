/*
 * Stand-in for GSYVideoPlayer's exo2 module (com.shuyu:gsyvideoplayer-exo2), written from the app's
 * calls. Exo2PlayerManager: the ExoPlayer kind of device; like every kind in the stand-in it drives
 * the stand-in device of com.shuyu.gsyvideoplayer.player and decodes nothing.
 */
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

public class Exo2PlayerManager extends BasePlayerManager {
}
