package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.SettingsStore;
import app.home.recommend.MovieRecommendFragment;

import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.filter.MovieFilterActivity;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import movie.category.MovieCategoryFragment;

import tvhost.AppDriver;
import tvhost.TestApp;

/** The movie home: tabs from the server's labels, its fragments, the startup popups, exit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieHomeJobsTest {

    @Before
    public void newProcess() {
        MovieHomeRig.freshProcess();
    }

    private static Fragment shown(AppDriver d) {
        return ((FragmentActivity) d.current()).getSupportFragmentManager().findFragmentByTag("movie_index_fragment_tag");
    }

    @Test
    public void homeShowsTheServersLabelsAsTabsAndTheLabelsRecommendList() {
        AppDriver d = MovieHomeRig.launchHome();
        MovieHomeRig.closePopups(d);
        // Tab 0 is the local category tab, then one tab per label; the first label's tab is selected.
        for (String tab : new String[]{"分类", "电影", "电视剧", "综艺", "动漫", "世界杯"}) {
            assertNotNull(tab, d.find(tab));
        }
        assertTrue(d.waitFor(() -> d.find("流浪地球") != null, 5000));
        assertTrue(shown(d) instanceof MovieRecommendFragment);
        // The server's resources by type come first, then the label's own sections with their movies.
        assertNotNull(d.find("科幻"));
        // DOWN into the grid, ENTER on the first poster opens its detail.
        d.key("DPAD_DOWN");
        d.key("ENTER");
        assertTrue(d.waitForActivity(MovieDetailActivity.class, 3000));
        assertEquals("m1001", d.current().getIntent().getStringExtra("movieId"));
        d.key("BACK");
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 3000));
        RecyclerView grid = (RecyclerView) d.find("tv_recycler_view");
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        d.settle();
        assertTrue(d.waitFor(() -> d.find("喜剧精选") != null, 3000));
        assertNotNull(d.find("让子弹飞"));
        SettingsStore store = new SettingsStore(d.app());
        assertTrue(store.getHomeLabelCache().contains("电视剧"));
        assertEquals(LastPlayModelType.Movies, store.getLastPlayModelType());
    }

    @Test
    public void categoryTabListsLabelsAndTheSelectedTabOpensTheFilter() {
        AppDriver d = MovieHomeRig.launchHome();
        MovieHomeRig.closePopups(d);
        // ENTER on the selected tab (电影) opens the filter for its label.
        d.key("ENTER");
        assertTrue(d.waitForActivity(MovieFilterActivity.class, 3000));
        d.key("BACK");
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 3000));
        // LEFT to the category tab: its fragment lists the labels after the TV mode tile.
        d.key("DPAD_LEFT");
        assertTrue(d.waitFor(() -> shown(d) instanceof MovieCategoryFragment, 3000));
        RecyclerView tiles = (RecyclerView) shown(d).getView().findViewById(com.jaltetor.tv.television.all.R.id.tv_recycler_view);
        assertTrue(d.waitFor(() -> tiles.getChildCount() >= 5, 5000));
        // The TV mode tile, then every label but the World Cup one (it has no filter).
        assertEquals(List.of("电视模式", "电影", "电视剧", "综艺", "动漫"), texts(tiles));
        d.key("DPAD_DOWN");
        d.key("DPAD_RIGHT");
        d.key("DPAD_RIGHT");
        d.key("ENTER");
        assertTrue(d.waitForActivity(MovieFilterActivity.class, 3000));
        // The filter of the label chosen: 电视剧's option groups and its movies.
        assertTrue(d.waitFor(() -> d.find("狂飙") != null, 5000));
        assertNotNull(d.find("古装"));
        assertNull(d.find("流浪地球"));
    }

    private static List<String> texts(ViewGroup g) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof TextView) {
                out.add(((TextView) c).getText().toString());
            } else if (c instanceof ViewGroup) {
                out.addAll(texts((ViewGroup) c));
            }
        }
        return out;
    }

    @Test
    public void backOnTheTabsAsksBeforeExiting() {
        AppDriver d = MovieHomeRig.launchHome();
        MovieHomeRig.closePopups(d);
        d.key("BACK");
        assertNotNull(d.find("positive"));
        d.click("negative");
        assertFalse(d.exited());
        d.key("BACK");
        d.click("positive");
        assertTrue(d.exited());
    }

    @Test
    public void startupPopupsComeInOrderAndAnAdClickOpensItsMovieAndIsReported() {
        ApiServer server = TestApp.server();
        AppDriver d = MovieHomeRig.launchHome(server);
        // The notice first (shown every time: type -1), then the ads one after the other.
        assertTrue(d.waitFor(() -> d.find("web_view") != null, 5000));
        assertNull(d.find("textView_press_tips"));
        d.click("关闭");
        assertTrue(d.waitFor(() -> d.find("textView_press_tips") != null, 5000));
        int clicks = server.adClicks.size();
        d.key("ENTER");
        assertTrue(d.waitForActivity(MovieDetailActivity.class, 5000));
        assertEquals("m1002", d.current().getIntent().getStringExtra("movieId"));
        assertTrue(d.waitFor(() -> server.adClicks.size() > clicks, 3000));
        assertEquals("ad1:MarAdvertisingImg", server.adClicks.get(server.adClicks.size() - 1));
    }
}
