package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

/**
 * The World Cup schedule tab and the match states the detail checks. Its own sandbox (the
 * instrumented player utils package makes it one): the app keeps state in static singletons that a
 * played match in another test leaves behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS, instrumentedPackages = "com.shuyu.gsyvideoplayer.utils")
public class SportScheduleJobsTest {

    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    @Test
    public void aMatchNotStartedRefusesItsLineAndAMatchWithoutSourcesShowsNone() {
        AppDriver tv = Jobs.openSport("s3");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "高清"), 5000));
        tv.click("高清");
        assertTrue(tv.waitFor(() -> Jobs.toasted("比赛尚未开始，暂时无法播放"), 3000));
        assertFalse(PlayerProbe.playing());

        Sport2DetailActivity.start(tv.current(), "s4");
        tv.settle();
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "法国"), 5000));
        assertFalse(Jobs.shows(tv, "直播源"));
        assertFalse(Jobs.shows(tv, "高清"));
    }

    @Test
    public void worldCupTabListsTheMatchesByDateAndOpensAMatch() {
        AppDriver tv = Jobs.home();
        // The notice, then the interstitial ads the home shows: closed.
        MovieHomeRig.closePopups(tv);
        tv.click("世界杯");
        // The days of the schedule, the last one chosen (they are all past): its one match, a replay.
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "西班牙"), 5000));
        assertTrue(Jobs.shows(tv, "回放"));
        assertFalse(Jobs.shows(tv, "阿根廷"));
        // The day before, by the remote: its two matches.
        tv.key("DPAD_DOWN");
        tv.key("DPAD_LEFT");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "阿根廷"), 5000));
        assertTrue(Jobs.shows(tv, "法国"));
        assertTrue(Jobs.shows(tv, "未开始"));
        assertTrue(Jobs.shows(tv, "进行中"));
        assertFalse(Jobs.shows(tv, "西班牙"));
        assertFalse(Jobs.shows(tv, "英格兰"));

        // Back to the last day: its match opens, and its outside source on the web screen.
        tv.key("DPAD_RIGHT");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "西班牙"), 5000));
        tv.click("西班牙");
        assertTrue(tv.waitForActivity(Sport2DetailActivity.class, 5000));
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "集锦"), 5000));
        tv.click("集锦");
        assertTrue(tv.waitForActivity(MovieWebViewActivity.class, 5000));
    }
}
