package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import tvhost.AppDriver;
import tvhost.TestApp;

/** The movie detail screen and its playback, driven from the movie home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieDetailJobsTest {

    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    @Test
    public void detailShowsTypesGroupsEpisodesAndGuessListAndPlaysTheFirstEpisodeWithHeaders() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2001");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "第10集"), 5000));
        assertEquals("狂飙", Jobs.text(tv, "movie_title"));
        assertTrue(Jobs.shows(tv, "线路一"));
        assertTrue(Jobs.shows(tv, "01-10"));
        assertTrue(Jobs.shows(tv, "11-12"));
        assertFalse(Jobs.shows(tv, "第11集"));
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "流浪地球"), 5000));
        // With no saved progress the first episode plays, with the headers the config gives its resource type.
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/1.m3u8"));
        assertEquals("YiQiKanTV/2.3.2", PlayerProbe.headers().get("User-Agent"));
    }

    @Test
    public void choosingAGroupAndAnEpisodePlaysIt() throws InterruptedException {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2001");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "11-12"), 5000));
        tv.click("11-12");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "第12集"), 3000));
        assertFalse(Jobs.shows(tv, "第1集"));
        tv.click("第12集");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/12.m3u8"));
        assertFalse(Jobs.shows(tv, "loading_text"));

        // While the chosen episode prepares, the loading text stands over the player; once it plays, it is gone.
        tv.clickable("第11集").performClick();
        // The main looper runs one task at a time until the player prepares, before the stand-in's prepared event.
        long end = System.currentTimeMillis() + 5000;
        while (PlayerProbe.state() != GSYVideoView.CURRENT_STATE_PREPAREING && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertEquals(GSYVideoView.CURRENT_STATE_PREPAREING, PlayerProbe.state());
        assertTrue(Jobs.shows(tv, "loading_text"));
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/11.m3u8"));
        assertFalse(Jobs.shows(tv, "loading_text"));
    }

    @Test
    public void anEncryptedAddressPlaysDecrypted() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m1002");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m1002/1.m3u8"));
    }

    /** Seeks the playing episode to two seconds before its end, as the remote would, and lets it play out. */
    private static void playToTheEnd() {
        GSYVideoManager.instance().seekTo(GSYVideoManager.instance().getDuration() - 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void completionPlaysTheNextEpisodeThenTheNextGroupAndToastsAfterTheLast() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2001");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/1.m3u8"));
        playToTheEnd();
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/2.m3u8"));

        tv.click("第10集");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/10.m3u8"));
        playToTheEnd();
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/11.m3u8"));
        assertTrue(Jobs.shows(tv, "第12集"));

        playToTheEnd();
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/12.m3u8"));
        playToTheEnd();
        tv.settle();
        assertTrue(Jobs.toasted("已经是最后一集了"));
    }
}
