package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import apiserver.ApiServer;

import app.config.AppState;

import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.model.ResourceAddressParse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

/**
 * The branches the detail checks: a movie with no resources, a play address the server
 * cannot resolve, and the resolved play addresses kept until the movie's expiration time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieDetailBranchesJobsTest {

    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    private static void leave(AppDriver tv) {
        tv.key("BACK");
        assertTrue(tv.waitFor(() -> !(tv.current() instanceof MovieDetailActivity), 3000));
    }

    @Test
    public void aMovieWithoutResourcesShowsItsInfoAndNothingToPlay() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m5001");
        assertTrue(tv.waitFor(() -> "无片源".equals(Jobs.text(tv, "movie_title")), 5000));
        // The rest of the page still loads: the guess list comes after the detail.
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "流浪地球"), 5000));
        assertEquals(0, ((ViewGroup) tv.find("selection_type_list")).getChildCount());
        assertEquals(0, ((ViewGroup) tv.find("selection_list")).getChildCount());
        assertNull(PlayerProbe.url());
    }

    @Test
    public void anAddressTheServerCannotResolveShowsTheAddressError() {
        ApiServer server = TestApp.server();
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m5002");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "第2集"), 5000));
        // Episode 2's page has no play address on the server: the play detail request fails.
        tv.click("第2集");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "layout_play_error_message"), 5000));
        assertEquals("获取播放地址失败", Jobs.text(tv, "layout_play_error_message"));
        assertTrue(Jobs.shows(tv, "layout_play_error_refresh_full_screen"));
        assertTrue(server.playDetails.get(server.playDetails.size() - 1).endsWith("/web/m5002/2.html"));
        assertFalse(PlayerProbe.playing());
    }

    @Test
    public void aResolvedAddressIsReusedUntilTheMoviesExpirationTime() {
        ApiServer server = TestApp.server();
        int asked = server.playDetails.size();
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m5002");
        // A ClientGet source: the app asks the server for the play detail of the page, encrypted.
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m5002/1.m3u8"));
        assertEquals(asked + 1, server.playDetails.size());
        assertTrue(server.playDetails.get(asked).endsWith("/web/m5002/1.html"));

        // Opened again within the expiration time (ten minutes here): the cached address, no request.
        leave(tv);
        Jobs.openMovie(tv, "m5002");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m5002/1.m3u8"));
        assertEquals(asked + 1, server.playDetails.size());

        // The app reads the wall clock, which the test cannot move: the entry is made ten minutes older.
        leave(tv);
        for (ResourceAddressParse p : AppState.parseCache.values()) {
            p.setParseStartTime(p.getParseStartTime() - 600_000);
        }
        Jobs.openMovie(tv, "m5002");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m5002/1.m3u8"));
        assertEquals(asked + 2, server.playDetails.size());
    }
}
