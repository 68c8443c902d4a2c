package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

/**
 * Issue 13: the World Cup schedule tab and the match states the detail checks. Its own sandbox (the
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
        // The notice, then the interstitial ad the home shows: closed.
        tv.waitFor(() -> tv.click("关闭"), 10000);
        tv.waitFor(() -> tv.find("按返回键关闭") != null, 10000);
        tv.key("BACK");
        tv.waitMs(500);
        tv.click("世界杯");
        // The days of the schedule, the last one chosen (they are all past): its two matches.
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "阿根廷"), 5000));
        assertTrue(Jobs.shows(tv, "法国"));
        assertTrue(Jobs.shows(tv, "未开始"));
        assertTrue(Jobs.shows(tv, "进行中"));
        assertFalse(Jobs.shows(tv, "英格兰"));

        tv.click("阿根廷");
        assertTrue(tv.waitForActivity(Sport2DetailActivity.class, 5000));
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "沙特"), 5000));
    }
}
