package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.historyandcollection.HistoryAndCollectionActivity;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.activity.my.MovieMyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

/**
 * Logged in: the My page shows what the user played and collected; the history and
 * collection pages delete one item or clear all, on the server too. Every test here logs in (a
 * guest's pages are in MovieHomeJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieHistoryJobsTest {

    @Before
    public void freshProcess() {
        MovieHomeRig.freshProcess();
        app.config.AppState.playHistorySynced = false;
    }

    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    private static JsonArray serverItems(String pathAndQuery) {
        return Jobs.serverGet(pathAndQuery, Jobs.token()).getAsJsonObject("data").getAsJsonArray("items");
    }

    private static JsonArray history() {
        return serverItems("api/v1.0/playHistory/getPageList?historyType=Movie&pageIndex=1&pageSize=20");
    }

    private static JsonArray collections() {
        return serverItems("api/v1.0/collection/getPageList?type=Movie&pageIndex=1&pageSize=20");
    }

    private static void played(String movieId) {
        JsonObject h = new JsonObject();
        h.addProperty("historyType", "Movie");
        h.addProperty("targetId", movieId);
        h.addProperty("playItem", "正片");
        Jobs.serverPost("api/v1.1/playHistory/add", h.toString(), Jobs.token());
    }

    private static void collected(String movieId) {
        JsonObject c = new JsonObject();
        c.addProperty("type", "Movie");
        c.addProperty("targetId", movieId);
        Jobs.serverPost("api/v1.0/collection/add", c.toString(), Jobs.token());
    }

    private static RecyclerView grid(AppDriver d) {
        return (RecyclerView) d.find("tv_recycler_view");
    }

    /** DOWN along the page titles on the left to the given one (focus moves the selection there). */
    private static void toPage(AppDriver d, String page) {
        int index = java.util.List.of("观看历史", "体育历史", "我的收藏", "体育收藏").indexOf(page);
        for (int i = 0; i < index; i++) {
            d.key("DPAD_DOWN");
        }
    }

    /** From the home's history button to the given page, logged in there through its login panel. */
    private static AppDriver pageLoggedIn(String page, String phone) {
        AppDriver d = MovieHomeRig.launchHome();
        MovieHomeRig.closePopups(d);
        d.click("layout_history");
        assertTrue(d.waitForActivity(HistoryAndCollectionActivity.class, 3000));
        toPage(d, page);
        assertTrue(d.waitFor(() -> d.find("立即登录") != null, 3000));
        d.click("立即登录");
        Jobs.login(d, phone);
        assertTrue(d.waitForActivity(HistoryAndCollectionActivity.class, 3000));
        // Back from the login the page reloads: nothing played or collected yet, its empty view.
        assertTrue(d.waitFor(() -> Jobs.shows(d, "layout_empty_layout"), 5000));
        return d;
    }

    /** Leaves the page and opens it again from the home, as the user does to see it anew. */
    private static void reopen(AppDriver d, String page) {
        d.key("BACK");
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 3000));
        // The head's buttons take one click a second.
        d.waitMs(1100);
        d.click("layout_history");
        assertTrue(d.waitForActivity(HistoryAndCollectionActivity.class, 3000));
        toPage(d, page);
    }

    @Test
    public void myPageShowsWhatTheUserPlayedAndCollected() {
        AppDriver d = MovieHomeRig.launchHome();
        MovieHomeRig.closePopups(d);
        d.click("layout_login");
        assertTrue(d.waitForActivity(MovieMyActivity.class, 3000));
        d.click("layout_login_button");
        Jobs.login(d, "13800000011");
        assertTrue(d.waitForActivity(MovieMyActivity.class, 3000));
        assertTrue(d.waitFor(() -> "13800000011".equals(Jobs.text(d, "my_phone")), 10000));
        assertEquals("退出登录", Jobs.text(d, "my_login"));
        assertEquals("3/3", Jobs.text(d, "watch_remaining_count"));

        // Play a series and collect it, then back to the My page.
        d.key("BACK");
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 3000));
        MovieDetailActivity.start(d.current(), "m2001");
        d.settle();
        assertTrue(d.waitForActivity(MovieDetailActivity.class, 5000));
        assertTrue(d.waitFor(PlayerProbe::playing, 5000));
        d.click("layout_collection");
        assertTrue(d.waitFor(() -> "已收藏".equals(Jobs.text(d, "collection_name")), 5000));
        d.key("BACK");
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 3000));
        d.waitMs(1100);
        d.click("layout_login");
        assertTrue(d.waitForActivity(MovieMyActivity.class, 3000));

        // The history row: what was played, then the whole-history tile.
        assertTrue(d.waitFor(() -> d.find("狂飙") != null, 5000));
        assertNotNull(d.find("全部历史"));
        d.click("狂飙");
        assertTrue(d.waitForActivity(MovieDetailActivity.class, 3000));
        assertEquals("m2001", d.current().getIntent().getStringExtra("movieId"));
        d.key("BACK");
        assertTrue(d.waitForActivity(MovieMyActivity.class, 3000));

        // The whole history: the server's list of what was played.
        d.click("全部历史");
        assertTrue(d.waitForActivity(HistoryAndCollectionActivity.class, 3000));
        assertTrue(d.waitFor(() -> grid(d) != null && d.find("狂飙") != null, 5000));
        assertEquals(1, grid(d).getAdapter().getItemCount());
        d.key("BACK");

        // The collection tile: the collections page with the collected series.
        assertTrue(d.waitForActivity(MovieMyActivity.class, 3000));
        ((android.view.ViewGroup) d.find("collection_TvRecyclerView")).getChildAt(0).requestFocus();
        d.key("ENTER");
        assertTrue(d.waitForActivity(HistoryAndCollectionActivity.class, 3000));
        assertTrue(d.waitFor(() -> grid(d) != null && d.find("狂飙") != null, 5000));
        assertEquals(1, grid(d).getAdapter().getItemCount());
    }

    @Test
    public void historyPageDeletesOneItemThenClearsAll() {
        AppDriver d = pageLoggedIn("观看历史", "13800000012");
        played("m1001");
        played("m2001");
        reopen(d, "观看历史");
        assertTrue(d.waitFor(() -> d.find("狂飙") != null && d.find("流浪地球") != null, 5000));

        // Into the grid, on its first item (the last played), held ENTER: delete this one.
        d.key("DPAD_RIGHT");
        d.hold("ENTER");
        assertTrue(d.waitFor(() -> d.find("删除") != null, 3000));
        d.click("删除");
        assertTrue(d.waitFor(() -> history().size() == 1, 5000));
        assertEquals("m1001", history().get(0).getAsJsonObject().get("targetId").getAsString());
        assertTrue(d.waitFor(() -> grid(d).getAdapter().getItemCount() == 1, 10000));
        assertFalse(Jobs.shows(d, "狂飙"));

        // Focus went back to the titles with the item: RIGHT into the grid, held again: clear all.
        // The server's list is empty and the page shows its empty view.
        d.key("DPAD_RIGHT");
        d.hold("ENTER");
        assertTrue(d.waitFor(() -> d.find("全部清空") != null, 3000));
        d.click("全部清空");
        assertTrue(d.waitFor(() -> history().size() == 0, 5000));
        assertTrue(d.waitFor(() -> Jobs.shows(d, "layout_empty_layout"), 10000));
        assertFalse(Jobs.shows(d, "流浪地球"));
    }

    @Test
    public void collectionPageDeletesOneItemThenClearsAll() {
        AppDriver d = pageLoggedIn("我的收藏", "13800000013");
        collected("m1001");
        collected("m1002");
        collected("m2001");
        reopen(d, "我的收藏");
        assertTrue(d.waitFor(() -> grid(d) != null && grid(d).getAdapter().getItemCount() == 3, 5000));
        assertTrue(Jobs.shows(d, "狂飙"));

        d.key("DPAD_RIGHT");
        d.hold("ENTER");
        assertTrue(d.waitFor(() -> d.find("删除") != null, 3000));
        d.click("删除");
        assertTrue(d.waitFor(() -> collections().size() == 2, 5000));
        assertTrue(d.waitFor(() -> grid(d).getAdapter().getItemCount() == 2, 10000));
        assertFalse(Jobs.shows(d, "狂飙"));

        d.key("DPAD_RIGHT");
        d.hold("ENTER");
        assertTrue(d.waitFor(() -> d.find("全部清空") != null, 3000));
        d.click("全部清空");
        assertTrue(d.waitFor(() -> collections().size() == 0, 5000));
        assertTrue(d.waitFor(() -> Jobs.shows(d, "layout_empty_layout"), 10000));
    }
}
