package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.search.MovieSearchActivity;

import java.util.List;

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
        return StartRig.server(data -> {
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

    private static String text(AppDriver d, String id) {
        View v = d.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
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
        assertEquals("LX", text(d, "edit_input"));
        // Candidates by pinyin initials: the typed text first, the server's first word preselected and searched.
        assertTrue(d.waitFor(() -> d.find("罗小黑战记1") != null, 5000));
        assertNotNull(d.find("selected_tips"));
        assertTrue(d.waitFor(() -> "搜索罗小黑战记的结果".equals(text(d, "search_result_title")), 5000));
        RecyclerView results = d.current().findViewById(com.jaltetor.tv.television.all.R.id.result_recycler_view);
        assertTrue(d.waitFor(() -> results.getAdapter().getItemCount() == 22, 5000));
        // RIGHT across to the results, DOWN through them: the second page loads, the last one.
        assertTrue(moveInto(d, "DPAD_RIGHT", "candidate_word_recycler_view", 15));
        // BACK in the candidates returns to the keyboard; the screen stays.
        d.key("BACK");
        assertTrue(d.current() instanceof MovieSearchActivity && focusIn(d, "keyboard_recycler_view"));
        assertTrue(moveInto(d, "DPAD_RIGHT", "candidate_word_recycler_view", 15));
        assertTrue(moveInto(d, "DPAD_RIGHT", "result_recycler_view", 3));
        for (int i = 0; i < 12 && results.getAdapter().getItemCount() < 26; i++) {
            d.key("DPAD_DOWN");
            d.waitFor(() -> results.getAdapter().getItemCount() == 26, 300);
        }
        assertTrue(d.waitFor(() -> results.getAdapter().getItemCount() == 26, 10000));
        server.stop();
    }

    @Test
    public void anOpenedResultsKeywordIsKeptInTheHistoryAcrossARestartAndClearAllErasesIt() {
        AppDriver d = openSearch(TestApp.server());
        // Before any search: the hot words from the server, no history.
        assertTrue(d.waitFor(() -> d.find("长津湖") != null, 5000));
        assertNull(d.find("历史搜索"));
        d.click("W");
        d.click("J");
        assertTrue(d.waitFor(() -> "搜索无间道的结果".equals(text(d, "search_result_title")), 5000));
        RecyclerView results = d.current().findViewById(com.jaltetor.tv.television.all.R.id.result_recycler_view);
        assertTrue(d.waitFor(() -> results.getAdapter().getItemCount() == 1, 5000));
        assertTrue(moveInto(d, "DPAD_RIGHT", "result_recycler_view", 20));
        d.key("ENTER");
        assertTrue(d.waitForActivity(MovieDetailActivity.class, 3000));
        assertEquals("m1005", d.current().getIntent().getStringExtra("movieId"));
        // The keyword is stored on an io thread: in Room before the new start reads it.
        assertTrue(d.waitFor(() -> app.movie.core.SearchHistoryManager.getInstance().loadRecentHistory().stream().anyMatch(h -> "无间道".equals(h.getKeyword())), 10000));
        // Back on the search screen: the history lists it at once, and a new search answers.
        d.key("BACK");
        assertTrue(d.waitForActivity(MovieSearchActivity.class, 3000));
        d.click("清空");
        assertTrue(d.waitFor(() -> d.find("搜索历史") != null, 5000));
        d.click("K");
        d.click("B");
        assertTrue(d.waitFor(() -> MovieHomeJobsTest.texts(results).contains("狂飙"), 5000));

        // A new start: the search screen lists the keyword under the history, before the hot words.
        MovieHomeRig.freshProcess();
        AppDriver again = openSearch(TestApp.server());
        assertTrue(again.waitFor(() -> again.find("搜索历史") != null, 5000));
        ViewGroup hot = again.current().findViewById(com.jaltetor.tv.television.all.R.id.hot_search_word_recycler_view);
        List<String> rows = MovieHomeJobsTest.texts(hot);
        assertEquals("无间道", rows.get(rows.indexOf("搜索历史") + 2));
        assertTrue(rows.indexOf("热门搜索") > rows.indexOf("无间道"));
        // Clear all erases the history.
        again.click("clear_search_history");
        assertTrue(again.waitFor(() -> again.find("搜索历史") == null, 10000));
        assertNotNull(again.find("热门搜索"));
    }

    @Test
    public void deleteClearAndAKeyWithoutMatches() {
        AppDriver d = openSearch(TestApp.server());
        d.click("L");
        d.click("X");
        d.click("删除");
        assertEquals("L", text(d, "edit_input"));
        d.click("清空");
        assertEquals("请输入片名首字母", text(d, "edit_input"));
        // Back to the hot words; a key no title starts with: no candidate, no result.
        assertTrue(d.waitFor(() -> d.find("热门搜索") != null, 10000));
        d.click("Q");
        assertTrue(d.waitFor(() -> "搜索Q的结果".equals(text(d, "search_result_title")), 5000));
        assertTrue(d.waitFor(() -> d.find("layout_loading_layout_empty_title") != null, 10000));
        assertEquals("暂无数据", text(d, "layout_loading_layout_empty_title"));
    }
}
