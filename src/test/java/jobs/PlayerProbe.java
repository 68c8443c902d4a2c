/*
 * Reads, by reflection on GSYVideoView's private fields, what the app handed the player: the view
 * is whatever the video manager now reports to as its listener, and URL, headers and state come
 * from that view. Each reader answers null or -1 while no view listens.
 */
package jobs;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.lang.reflect.Field;
import java.util.Map;

/** Reads what the app handed the player stand-in: the view the device reports to, its URL, headers and state. */
final class PlayerProbe {
    private PlayerProbe() {
    }

    /** The player view the device reports to now, or null. */
    static GSYVideoView current() {
        Object l = GSYVideoManager.instance().listener();
        return l instanceof GSYVideoView ? (GSYVideoView) l : null;
    }

    static String url() {
        GSYVideoView v = current();
        return v == null ? null : (String) field(v, "mUrl");
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> headers() {
        GSYVideoView v = current();
        return v == null ? null : (Map<String, String>) field(v, "mMapHeadData");
    }

    static int state() {
        GSYVideoView v = current();
        // -1 matches no player state, so playing() stays false while no view listens.
        return v == null ? -1 : (Integer) field(v, "mCurrentState");
    }

    static boolean playing() {
        // Both the view's own state and the manager's player must report playing.
        return state() == GSYVideoView.CURRENT_STATE_PLAYING && GSYVideoManager.instance().isPlaying();
    }

    static long position() {
        return GSYVideoManager.instance().getCurrentPosition();
    }

    private static Object field(Object o, String name) {
        try {
            // Looked up on GSYVideoView, not o's class, as getDeclaredField sees only that class's
            // own fields.
            Field f = GSYVideoView.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
