/*
 * Tests the movie filter reached from the movie home, against a server whose data gets 25 copies
 * of its first movie. It checks the filter's option groups, one option narrowing the results to a
 * single film, and 全部 restoring every film. It also checks focus moving between the results and an
 * option chip, and DOWN presses loading the second page until all 28 show, after which ENTER opens
 * a detail.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.filter.MovieFilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

/** The filter from the movie home: option groups from the server, choosing options, the paged list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieFilterJobsTest {

    @Before
    public void newProcess() {
        MovieHomeRig.freshProcess();
    }

    /** Whether the focused view lies in v. */
    private static boolean focusIn(AppDriver d, View area) {
        // Climbs from the focused view of the current window through its parents. It stops with
        // false when nothing has focus or a parent is not a View, as at the top of the hierarchy.
        View v = d.current().getWindow().getDecorView().findFocus();
        while (v != null) {
            if (v == area) {
                return true;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return false;
    }

    @Test
    public void optionsNarrowTheListAndScrollingLoadsTheNextPage() throws Exception {
        // 25 more science-fiction films: 28 in all, 32 films.
        ApiServer server = StartRig.server(data -> {
            JsonArray movies = data.getAsJsonArray("movies");
            JsonObject base = movies.get(0).getAsJsonObject();
            for (int n = 1; n <= 25; n++) {
                // Each copy is a deep copy of the first movie, so it keeps the base's other fields
                // while its id (m191 to m1925) and name are its own.
                JsonObject m = base.deepCopy();
                m.addProperty("movieId", "m19" + n);
                m.addProperty("name", "科幻片" + n);
                movies.add(m);
            }
        });
        AppDriver d = MovieHomeRig.launchHome(server);
        MovieHomeRig.closePopups(d);
        // ENTER on the selected tab (电影) opens its filter: the server's groups, every film, a page of 22.
        d.key("ENTER");
        assertTrue(d.waitForActivity(MovieFilterActivity.class, 3000));
        RecyclerView results = d.current().findViewById(com.jaltetor.tv.television.all.R.id.result_recycler_view);
        // The first page holds 22 of the 28 matching films; the other 6 come with the next page.
        assertTrue(d.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 22, 5000));
        for (String option : new String[]{"类型", "科幻", "地区", "香港", "年份", "2014", "排序", "评分"}) {
            assertNotNull(option, d.find(option));
        }
        d.click("战争");
        assertTrue(d.waitFor(() -> results.getAdapter().getItemCount() == 1, 5000));
        assertNotNull(d.find("长津湖"));
        // 全部 after another value: every film again.
        d.click("全部");
        assertTrue(d.waitFor(() -> results.getAdapter().getItemCount() == 22, 5000));
        d.click("科幻");
        assertTrue(d.waitFor(() -> results.getAdapter().getItemCount() == 22, 5000));
        // At most ten DOWN presses from the options to reach the results; the assertion after it
        // fails if focus never gets there.
        for (int i = 0; i < 10 && !focusIn(d, results); i++) {
            d.key("DPAD_DOWN");
        }
        assertTrue(focusIn(d, results));
        // UP from the results reaches an option chip (in a row's own list), DOWN goes back.
        d.key("DPAD_UP");
        View chip = d.current().getWindow().getDecorView().findFocus();
        assertEquals(com.jaltetor.tv.television.all.R.id.tv_recycler_view, ((View) chip.getParent()).getId());
        d.key("DPAD_DOWN");
        assertTrue(focusIn(d, results));
        // Each DOWN press in the results waits up to 300 ms for the second page; the loop stops
        // once 28 items show or after twelve presses.
        for (int i = 0; i < 12 && results.getAdapter().getItemCount() < 28; i++) {
            d.key("DPAD_DOWN");
            d.waitFor(() -> results.getAdapter().getItemCount() == 28, 300);
        }
        assertTrue(d.waitFor(() -> results.getAdapter().getItemCount() == 28, 10000));
        d.key("ENTER");
        assertTrue(d.waitForActivity(MovieDetailActivity.class, 3000));
        // Stops the server that StartRig built for this test.
        server.stop();
    }
}
