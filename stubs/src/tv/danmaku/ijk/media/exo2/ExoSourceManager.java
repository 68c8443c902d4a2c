/*
 * Stand-in for GSYVideoPlayer's exo2 module (com.shuyu:gsyvideoplayer-exo2), written from the app's
 * calls (app/movie/core/ExoSourceConfigurator.java). ExoSourceManager: holds the global
 * ExoMediaSourceInterceptListener. The stand-in device loads nothing, so nothing asks it.
 */
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {

    private static ExoMediaSourceInterceptListener sExoMediaSourceInterceptListener;

    public static void setExoMediaSourceInterceptListener(ExoMediaSourceInterceptListener listener) {
        sExoMediaSourceInterceptListener = listener;
    }
}
