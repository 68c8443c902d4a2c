/*
 * Static fields shared app-wide: a flag, an index, the current channel and channel names.
 */
package app.common;

public class AppConstants {
    public static boolean enabled = true;
    public static int index = 0;

    public static String currentChannel = "";

    public static final String[] channelNames = {"CCTV", "你好,李焕英", "唐人街探案3", "综艺", "恐怖", "666", "NCBB"};
}
