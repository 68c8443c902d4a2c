/*
 * Checks the sport match detail through AppDriver as a remote user would. Each test opens a match
 * by id, waits for its line labels, clicks them and checks the ending of the playing URL. The
 * collection test also logs in and reads the server's collection list with the user's token to see
 * each click's effect stored there.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.lorbetro.tv.yiqikantv.MyApplication;

import com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

/** The sport match detail (Sport2DetailActivity): a live match's lines, an ended match's replay, collecting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class SportJobsTest {

    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    @Test
    public void aLiveMatchShowsItsLinesAndPlaysTheChosenOne() {
        AppDriver tv = Jobs.openSport("s2");
        // waitFor settles the looper and retries every 100 ms for up to 5000 ms, so the detail's
        // load can finish before any check runs.
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "高清"), 5000));
        assertTrue(Jobs.shows(tv, "英格兰"));
        assertTrue(Jobs.shows(tv, "直播源"));
        // A live line without a name gets the default line name.
        assertTrue(Jobs.shows(tv, "默认线路"));
        tv.click("默认线路");
        // The unnamed line plays s2-sd and the 高清 line plays s2, so each click is seen to switch
        // the URL.
        assertTrue(Jobs.playingUrlEnding(tv, "/sport/s2-sd.m3u8"));
        tv.click("高清");
        assertTrue(Jobs.playingUrlEnding(tv, "/sport/s2.m3u8"));
    }

    @Test
    public void anEndedMatchPlaysItsReplay() {
        AppDriver tv = Jobs.openSport("s1");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "全场回放"), 5000));
        tv.click("全场回放");
        assertTrue(Jobs.playingUrlEnding(tv, "/sport/s1.m3u8"));
    }

    @Test
    public void collectingAMatchAsksForLoginThenCollectsAndUncollectsOnTheServer() {
        AppDriver tv = Jobs.openSport("s2");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "高清"), 5000));
        // Clicked while logged out; after login the test expects the detail, not the login screen,
        // to be on top again.
        tv.click("layout_collection");
        Jobs.login(tv, "13800000002");
        assertTrue(tv.current() instanceof Sport2DetailActivity);

        // waitMs moves the app's clock and real time together by 1100 ms before the next click.
        tv.waitMs(1100);
        tv.click("layout_collection");
        assertTrue(tv.waitFor(() -> "已收藏".equals(Jobs.text(tv, "collection_name")), 5000));
        String token = MyApplication.getAppUser().getToken();
        // One item with targetId s2 and isSchedule 1 on the first page of 20 shows that the server
        // stored this match.
        JsonArray items = Jobs.serverGet("api/v1.0/collection/getPageList?pageIndex=1&pageSize=20", token)
                .getAsJsonObject("data").getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("s2", items.get(0).getAsJsonObject().get("targetId").getAsString());
        assertEquals(1, items.get(0).getAsJsonObject().get("isSchedule").getAsInt());

        // Moves only the main looper's clock by 1100 ms, with no real-time sleep as waitMs would
        // add.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        tv.click("layout_collection");
        assertTrue(tv.waitFor(() -> "收藏".equals(Jobs.text(tv, "collection_name")), 5000));
        assertEquals(0, Jobs.serverGet("api/v1.0/collection/getPageList?pageIndex=1&pageSize=20", token)
                .getAsJsonObject("data").getAsJsonArray("items").size());
    }
}
