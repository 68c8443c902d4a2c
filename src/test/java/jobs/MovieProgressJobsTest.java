/*
 * Checks movie progress end to end: a guest logs in from the detail's collection button, reopens a
 * series, and ten seconds of main-looper time are played. The Room row for that user, movie,
 * quality 高清 and episode must then hold at least five seconds. Leaving the detail must add one
 * entry to the server's movie play history, fetched with the user's token, and reopening must
 * resume at or past the saved position.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.MoviePlaybackProgress;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Progress kept in Room, resumed, and synced to the server's play history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieProgressJobsTest {


    /**
     * Runs after the test, which leaves a logged-in user and a played movie in per-process state.
     */
    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    @Test
    public void progressIsSavedResumedAndSyncedToThePlayHistoryOnLeaving() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2001");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "第1集"), 5000));
        tv.click("layout_collection");
        Jobs.login(tv, "13800000003");
        // Back on the detail, logged in: leave it and open the movie again as this user.
        tv.key("BACK");
        assertTrue(tv.waitFor(() -> !(tv.current() instanceof MovieDetailActivity), 3000));
        Jobs.openMovie(tv, "m2001");
        assertTrue(Jobs.playingUrlWith(tv, "/media/m2001/1.m3u8"));
        String userId = MyApplication.getAppUser().getUserId();

        // Ten seconds of playback: the progress is saved to Room every five.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(tv.waitFor(() -> {
            MoviePlaybackProgress p = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO()
                    .loadMoviePlaybackProgress(userId, "m2001", "高清", "第1集");
            // At least 5000 ms means at least one five-second save has been written.
            return p != null && p.getCurrentPosition() >= 5000;
        }, 5000));
        // Read once and kept, so the resume check below compares against this stored value.
        long saved = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO()
                .loadMoviePlaybackProgress(userId, "m2001", "高清", "第1集").getCurrentPosition();

        tv.key("BACK");
        assertTrue(tv.waitFor(() -> !(tv.current() instanceof MovieDetailActivity), 3000));
        // Polled because the history is posted only after the detail is left; exactly one item
        // means a single entry for this movie.
        assertTrue(tv.waitFor(() -> Jobs.serverGet("api/v1.0/playHistory/getPageList?historyType=Movie&pageIndex=1&pageSize=20", Jobs.token())
                .getAsJsonObject("data").getAsJsonArray("items").size() == 1, 5000));
        assertEquals("第1集", Jobs.serverGet("api/v1.0/playHistory/getPageList?historyType=Movie&pageIndex=1&pageSize=20", Jobs.token())
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get("watchTime").getAsString());

        Jobs.openMovie(tv, "m2001");
        assertTrue(Jobs.playingUrlWith(tv, "/media/m2001/1.m3u8"));
        // Resuming may start at the saved position or later, never earlier.
        assertTrue(PlayerProbe.position() >= saved);
    }
}
