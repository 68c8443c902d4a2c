/*
 * Walks a collection through its whole round on movie m2001. The first click on the collection
 * control with no user leads to the login. After logging in, a second click collects the movie,
 * and both the server's collection list and a reopened detail show it collected. A third click
 * uncollects it, and the server's list is then empty.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Collecting needs a user; the detail asks for a login first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieAccountJobsTest {

    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    @Test
    public void collectAsksForLoginThenCollectsAndUncollectsOnTheServer() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2001");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "第1集"), 5000));
        tv.click("layout_collection");
        Jobs.login(tv, "13800000001");
        assertTrue(tv.current() instanceof MovieDetailActivity);

        // Waits 1.1 s of real time before clicking the same control again, so more than a second
        // lies between the two clicks.
        tv.waitMs(1100);
        tv.click("layout_collection");
        assertTrue(tv.waitFor(() -> "已收藏".equals(Jobs.text(tv, "collection_name")), 5000));
        // Asks the server directly, with Jobs.token(), for the first page of Movie collections.
        // One item with targetId m2001 shows that the click reached the server, not just the
        // label.
        JsonArray items = Jobs.serverGet("api/v1.0/collection/getPageList?type=Movie&pageIndex=1&pageSize=20", Jobs.token())
                .getAsJsonObject("data").getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals("m2001", items.get(0).getAsJsonObject().get("targetId").getAsString());

        // Left and opened again: the detail as the server answers it shows the title collected.
        tv.key("BACK");
        assertTrue(tv.waitFor(() -> !(tv.current() instanceof MovieDetailActivity), 3000));
        Jobs.openMovie(tv, "m2001");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "第1集") && "已收藏".equals(Jobs.text(tv, "collection_name")), 5000));
        // Here the gap before the uncollect click is made on the main looper's clock instead of by
        // a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        tv.click("layout_collection");
        assertTrue(tv.waitFor(() -> "收藏".equals(Jobs.text(tv, "collection_name")), 5000));
        assertEquals(0, Jobs.serverGet("api/v1.0/collection/getPageList?type=Movie&pageIndex=1&pageSize=20", Jobs.token())
                .getAsJsonObject("data").getAsJsonArray("items").size());
    }

}
