package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltetor.tv.movie.activity.search.MovieSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Search from the movie home: the on-screen keyboard, candidates, hot words and history, paged results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieSearchJobsTest {

    @Before
    public void newProcess() {
        MovieHomeRig.freshProcess();
    }

    /** The data with 25 more episodes of 罗小黑战记 ("罗小黑战记1".."罗小黑战记25"): 26 hits, two pages of 22. */
    private static ApiServer manyResults() throws Exception {
        return MovieHomeRig.server(data -> {
            JsonArray movies = data.getAsJsonArray("movies");
            JsonObject base = null;
            for (int i = 0; i < movies.size(); i++) {
                if (movies.get(i).getAsJsonObject().get("movieId").getAsString().equals("m4002")) {
                    base = movies.get(i).getAsJsonObject();
                }
            }
            for (int n = 1; n <= 25; n++) {
                JsonObject m = base.deepCopy();
                m.addProperty("movieId", "m49" + n);
                m.addProperty("name", "罗小黑战记" + n);
                movies.add(m);
            }
        });
    }

    private static AppDriver openSearch(ApiServer server) {
        AppDriver d = MovieHomeRig.launchHome(server);
        MovieHomeRig.closePopups(d);
        d.click("layout_search");
        assertTrue(d.waitForActivity(MovieSearchActivity.class, 3000));
        return d;
    }

    /** Whether the focused view lies in the view with that id. */
    private static boolean focusIn(AppDriver d, String id) {
        View area = d.find(id);
        View v = d.current().getWindow().getDecorView().findFocus();
        while (v != null) {
            if (v == area) {
                return true;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return false;
    }

    /** Presses the key until focus is in the view with that id (at most max times). */
    private static boolean moveInto(AppDriver d, String key, String id, int max) {
        for (int i = 0; i < max && !focusIn(d, id); i++) {
            d.key(key);
        }
        return focusIn(d, id);
    }

    @Test
    public void keysOnTheKeyboardListCandidatesAndTheFirstOnesResultsPagedByScrolling() throws Exception {
        ApiServer server = manyResults();
        AppDriver d = openSearch(server);
        d.click("L");
        d.click("X");
        assertEquals("LX", ((TextView) d.find("edit_input")).getText().toString());
        // Candidates by pinyin initials: the typed text first, the server's first word preselected and searched.
        assertTrue(d.waitFor(() -> d.find("罗小黑战记1") != null, 5000));
        assertNotNull(d.find("selected_tips"));
        assertTrue(d.waitFor(() -> "搜索罗小黑战记的结果".contentEquals(((TextView) d.find("search_result_title")).getText()), 5000));
        RecyclerView results = d.current().findViewById(com.jaltetor.tv.television.all.R.id.result_recycler_view);
        assertTrue(d.waitFor(() -> results.getAdapter().getItemCount() == 22, 5000));
        // RIGHT across to the results, DOWN through them: the second page loads, the last one.
        assertTrue(moveInto(d, "DPAD_RIGHT", "candidate_word_recycler_view", 15));
        assertTrue(moveInto(d, "DPAD_RIGHT", "result_recycler_view", 3));
        for (int i = 0; i < 12 && results.getAdapter().getItemCount() < 26; i++) {
            d.key("DPAD_DOWN");
            d.waitFor(() -> results.getAdapter().getItemCount() == 26, 300);
        }
        assertEquals(26, results.getAdapter().getItemCount());
        server.stop();
    }
}
