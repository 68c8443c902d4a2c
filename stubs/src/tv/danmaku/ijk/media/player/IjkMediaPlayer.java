/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media), written from the app's calls and those of the
 * GSYVideoPlayer stand-in. No native player: the device is the stand-in media player of
 * com.shuyu.gsyvideoplayer.player.
 * IjkMediaPlayer: only the log levels the app passes to IjkPlayerManager.setLogLevel.
 */
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    public static final int IJK_LOG_DEFAULT = 1;
    public static final int IJK_LOG_SILENT = 8;

    private IjkMediaPlayer() {
    }
}
