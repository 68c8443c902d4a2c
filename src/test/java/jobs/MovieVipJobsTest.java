package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

/**
 * The VIP play gate (VipPlayQuota) on a VIP source. Its own sandbox (the instrumented player view
 * package makes it one), so no user that another test logged in is held in the app's static singletons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS, instrumentedPackages = "com.shuyu.gsyvideoplayer.video")
public class MovieVipJobsTest {

    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    @Test
    public void aVipSourceIsRefusedToAGuestAndPlaysSignedAfterLogin() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2003");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "今日观看次数已用完，登录后可获得更多次数"), 5000));
        assertFalse(PlayerProbe.playing());

        tv.click("去登录");
        Jobs.login(tv, "13800000002");
        assertTrue(tv.current() instanceof MovieDetailActivity);
        tv.click("第2集");
        assertTrue(Jobs.playingUrlWith(tv, "/media/m2003/2.m3u8?yqk="));
    }
}
