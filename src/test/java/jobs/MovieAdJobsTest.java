package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import tvhost.AppDriver;
import tvhost.TestApp;

/**
 * The ads of the movie detail. 琅琊榜 (m2004) has a 3 s start ad (a web child, then a movie child) and a
 * 2 s mid-roll every 30 s of playback on its free line, and a start ad on its VIP line; every detail shows the
 * server's introduction ad. The countdowns run on Rx timers (real time); playback time is the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieAdJobsTest {

    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    private static boolean adShown(AppDriver tv) {
        return tv.current() instanceof MovieDetailActivity && Jobs.shows(tv, "layout_ad");
    }

    /** Lets playback time pass on the looper's clock, a second at a time as the player reports progress. */
    private static void play(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void startAdCountsDownOpensItsPageAndGoesOnAfterwardThenTheEpisodePlaysButNotForAVipWithPlaysLeft() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2004");
        assertTrue(tv.waitFor(() -> adShown(tv), 5000));
        assertEquals("广告：琅琊榜全集热播", Jobs.text(tv, "ad_content"));
        assertFalse(PlayerProbe.playing());
        assertTrue(tv.waitFor(() -> "广告 2 秒".equals(Jobs.text(tv, "ad_countdown")), 10000));

        // The first child points at a web page: a click opens it; back on the detail the ad goes on where it stopped.
        tv.click("layout_ad");
        assertTrue(tv.waitForActivity(MovieWebViewActivity.class, 3000));
        assertEquals(TestApp.server().url() + "web/event.html", tv.current().getIntent().getStringExtra("web_address"));
        tv.key("BACK");
        assertTrue(tv.waitFor(() -> adShown(tv), 3000));
        assertTrue(Jobs.text(tv, "ad_countdown").matches("广告 [12] 秒"));
        assertTrue(Jobs.playingUrlWith(tv, "/media/m2004/1.m3u8"));
        assertFalse(adShown(tv));

        // A logged-in user with plays left gets the VIP line's episode without its start ad.
        tv.click("layout_collection");
        Jobs.login(tv, "13800000012");
        tv.click("线路二");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "第1集"), 10000));
        tv.click("第1集");
        assertFalse(adShown(tv));
        assertTrue(Jobs.playingUrlWith(tv, "/media/m2004/v1.m3u8?yqk="));
    }

    @Test
    public void midRollAdPausesTheEpisodeEveryThirtySecondsOfPlayAndItsClickOpensTheMovieItShows() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2004");
        assertTrue(Jobs.playingUrlWith(tv, "/media/m2004/1.m3u8"));
        play(25);
        tv.settle();
        assertFalse(adShown(tv));
        play(6);
        tv.settle();
        assertTrue(adShown(tv));
        assertEquals("广告：狂飙", Jobs.text(tv, "ad_content"));
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, PlayerProbe.state());
        // The ad counts down, then the episode plays on.
        assertTrue(tv.waitFor(() -> !adShown(tv) && PlayerProbe.playing(), 10000));

        play(31);
        tv.settle();
        assertTrue(adShown(tv));
        tv.click("layout_ad");
        assertTrue(tv.waitFor(() -> tv.current() instanceof MovieDetailActivity
                && "m2001".equals(tv.current().getIntent().getStringExtra("movieId")), 3000));
        assertTrue(tv.waitFor(() -> "狂飙".equals(Jobs.text(tv, "movie_title")), 5000));
    }

    @Test
    public void introductionAdShowsOnTheDetailAndItsClickOpensTheMovieItShows() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2004");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "layout_ad_in_introduction"), 5000));
        tv.click("layout_ad_in_introduction");
        assertTrue(tv.waitFor(() -> tv.current() instanceof MovieDetailActivity
                && "m2001".equals(tv.current().getIntent().getStringExtra("movieId")), 3000));
        assertTrue(tv.waitFor(() -> "狂飙".equals(Jobs.text(tv, "movie_title")), 5000));
    }
}
