/*
 * Integer ids for the app's animation resources, passed to Android calls that load animations.
 */
package com.lorbetro.tv.yiqikantv;

public final class R$anim {
    public static final int translate_dialog_in = 0x7f010020;
    public static final int translate_dialog_out = 0x7f010021;
    public static final int video_progressbar_drawable = 0x7f010022;

    private R$anim() {
    }
}
