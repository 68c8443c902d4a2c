package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.MoviePlaybackProgress;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Issue 12, the jobs that need a user: collecting, the VIP gate, progress kept and synced to the play history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS, instrumentedPackages = "com.shuyu.gsyvideoplayer.player", shadows = MediaLength.class)
public class MovieAccountJobsTest {

    private static AppDriver open(AppDriver tv, String movieId) {
        MovieDetailActivity.start(tv.current(), movieId);
        tv.settle();
        assertTrue(tv.waitForActivity(MovieDetailActivity.class, 5000));
        return tv;
    }

    private static boolean playing(AppDriver tv, String urlPart) {
        return tv.waitFor(() -> PlayerProbe.playing() && PlayerProbe.url() != null && PlayerProbe.url().contains(urlPart), 5000);
    }

    private static String token() {
        return MyApplication.getAppUser().getToken();
    }

    @Test
    public void collectAsksForLoginThenCollectsAndUncollectsOnTheServer() {
        AppDriver tv = open(Jobs.home(), "m2001");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "第1集"), 5000));
        tv.click("layout_collection");
        Jobs.login(tv, "13800000001");
        assertTrue(tv.current() instanceof MovieDetailActivity);

        tv.click("layout_collection");
        assertTrue(tv.waitFor(() -> Jobs.toasted("收藏成功"), 5000));
        assertEquals("已收藏", Jobs.text(tv, "collection_name"));
        JsonArray items = Jobs.serverGet("api/v1.0/collection/getPageList?type=Movie&pageIndex=1&pageSize=20", token())
                .getAsJsonObject("data").getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("m2001", items.get(0).getAsJsonObject().get("targetId").getAsString());

        tv.click("layout_collection");
        assertTrue(tv.waitFor(() -> Jobs.toasted("已取消收藏"), 5000));
        assertEquals("收藏", Jobs.text(tv, "collection_name"));
        assertEquals(0, Jobs.serverGet("api/v1.0/collection/getPageList?type=Movie&pageIndex=1&pageSize=20", token())
                .getAsJsonObject("data").getAsJsonArray("items").size());
    }

    @Test
    public void aVipSourceIsRefusedToAGuestAndPlaysSignedAfterLogin() {
        AppDriver tv = open(Jobs.home(), "m2003");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "今日观看次数已用完，登录后可获得更多次数"), 5000));
        assertFalse(PlayerProbe.playing());

        tv.click("去登录");
        Jobs.login(tv, "13800000002");
        assertTrue(tv.current() instanceof MovieDetailActivity);
        tv.click("第2集");
        assertTrue(playing(tv, "/media/m2003/2.m3u8?yqk="));
    }

    @Test
    public void progressIsSavedResumedAndSyncedToThePlayHistoryOnLeaving() {
        AppDriver tv = open(Jobs.home(), "m2001");
        tv.click("layout_collection");
        Jobs.login(tv, "13800000003");
        assertTrue(playing(tv, "/media/m2001/1.m3u8"));
        String userId = MyApplication.getAppUser().getUserId();

        // Ten seconds of playback: the progress is saved to Room every five.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(tv.waitFor(() -> {
            MoviePlaybackProgress p = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO()
                    .loadMoviePlaybackProgress(userId, "m2001", "高清", "第1集");
            return p != null && p.getCurrentPosition() >= 5000;
        }, 5000));
        long saved = TVLookDatabase.getInstance().getMoviePlaybackProgressDAO()
                .loadMoviePlaybackProgress(userId, "m2001", "高清", "第1集").getCurrentPosition();

        tv.key("BACK");
        assertTrue(tv.waitFor(() -> !(tv.current() instanceof MovieDetailActivity), 3000));
        assertTrue(tv.waitFor(() -> Jobs.serverGet("api/v1.0/playHistory/getPageList?historyType=Movie&pageIndex=1&pageSize=20", token())
                .getAsJsonObject("data").getAsJsonArray("items").size() == 1, 5000));
        assertEquals("第1集", Jobs.serverGet("api/v1.0/playHistory/getPageList?historyType=Movie&pageIndex=1&pageSize=20", token())
                .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get("watchTime").getAsString());

        open(tv, "m2001");
        assertTrue(playing(tv, "/media/m2001/1.m3u8"));
        assertTrue(PlayerProbe.position() >= saved);
    }
}
