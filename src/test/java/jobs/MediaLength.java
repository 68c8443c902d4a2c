package jobs;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The media the player stand-in plays in these tests is an hour long (the stand-in itself knows no length). */
@Implements(BasePlayerManager.class)
public class MediaLength {
    static final long LENGTH_MS = 60 * 60 * 1000L;

    @Implementation
    public long getDuration() {
        return LENGTH_MS;
    }
}
