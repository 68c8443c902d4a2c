/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * GSYVideoType: the global show type (aspect), render type and hardware-decoding switches.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** Fit inside the view, keeping the video's aspect. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    /** Fill the view, cropping the video. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** Stretch to the view. */
    public static final int SCREEN_MATCH_FULL = -4;

    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;
    public static final int GLSURFACE = 2;

    private static int sShowType = SCREEN_TYPE_DEFAULT;
    private static final int sRenderType = TEXTURE;
    private static boolean sMediaCodec = false;
    private static boolean sMediaCodecTexture = false;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getRenderType() {
        return sRenderType;
    }

    public static void enableMediaCodec() {
        sMediaCodec = true;
    }

    public static void disableMediaCodec() {
        sMediaCodec = false;
    }

    public static void enableMediaCodecTexture() {
        sMediaCodecTexture = true;
    }

    public static void disableMediaCodecTexture() {
        sMediaCodecTexture = false;
    }
}
