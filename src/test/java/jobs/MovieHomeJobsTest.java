package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.config.SettingsStore;
import app.home.recommend.MovieRecommendFragment;

import com.google.gson.JsonObject;
import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.filter.MovieFilterActivity;
import com.jaltetor.tv.movie.activity.historyandcollection.HistoryAndCollectionActivity;
import com.jaltetor.tv.movie.activity.my.MovieMyActivity;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;

import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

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
        ApiServer server = TestApp.server();
        int loginLogs = server.loginLogs.size();
        AppDriver d = MovieHomeRig.launchHome(server);
        // The home posts the device's login log, signed.
        assertTrue(d.waitFor(() -> server.loginLogs.size() > loginLogs, 5000));
        JsonObject log = server.loginLogs.get(server.loginLogs.size() - 1).getAsJsonObject();
        assertEquals("tv_channel", log.get("agentCode").getAsString());
        assertEquals(32, log.get("sign").getAsString().length());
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
        assertTrue(d.waitFor(() -> d.find("喜剧精选") != null, 10000));
        assertNotNull(d.find("让子弹飞"));
        SettingsStore store = new SettingsStore(d.app());
        assertTrue(store.getHomeLabelCache().contains("电视剧"));
        assertEquals(LastPlayModelType.Movies, store.getLastPlayModelType());
    }

    @Test
    public void categoryTabListsLabelsAndTheSelectedTabOpensTheFilter() throws Exception {
        // 电视剧's label comes with its own year option.
        ApiServer server = StartRig.server(data -> data.getAsJsonArray("labels").get(1).getAsJsonObject().addProperty("optionYear", "2023"));
        AppDriver d = MovieHomeRig.launchHome(server);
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
        // The filter of the label chosen: 电视剧's option groups and its movies of the label's year.
        assertTrue(d.waitFor(() -> d.find("狂飙") != null, 5000));
        assertNotNull(d.find("古装"));
        assertNull(d.find("流浪地球"));
        assertNull(d.find("琅琊榜"));
        server.stop();
    }

    static List<String> texts(ViewGroup g) {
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
        assertTrue(d.waitFor(() -> server.adClicks.size() > clicks, 10000));
        assertEquals("ad1:MarAdvertisingImg", server.adClicks.get(server.adClicks.size() - 1));
    }

    @Test
    public void onceADayNoticeShowsOnTheFirstStartOnlyAndTheAdsFollowOneAfterTheOther() throws Exception {
        ApiServer server = StartRig.server(data -> data.getAsJsonObject("notice").addProperty("type", 0));
        AppDriver d = MovieHomeRig.launchHome(server);
        assertTrue(d.waitFor(() -> d.find("web_view") != null, 5000));
        d.click("关闭");
        // Closing the first ad shows the second; ENTER on that web ad opens its page and reports the click.
        assertTrue(d.waitFor(() -> d.find("textView_press_tips") != null, 5000));
        d.key("BACK");
        assertTrue(d.waitFor(() -> d.find("textView_press_tips") != null, 3000));
        d.key("ENTER");
        assertTrue(d.waitForActivity(MovieWebViewActivity.class, 5000));
        assertEquals(server.url() + "web/event.html", d.current().getIntent().getStringExtra("web_address"));
        assertTrue(d.waitFor(() -> server.adClicks.contains("ad2:MarAdvertisingImg"), 10000));
        assertFalse(server.adClicks.contains("ad1:MarAdvertisingImg"));

        // The next start the same day: no notice, the ads come at once.
        MovieHomeRig.freshProcess();
        AppDriver again = MovieHomeRig.launchHome(server);
        assertTrue(again.waitFor(() -> again.find("textView_press_tips") != null, 5000));
        assertNull(again.find("web_view"));
        server.stop();
    }

    @Test
    public void anUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        byte[] apk = "PK-apk-bytes".getBytes(StandardCharsets.UTF_8);
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The file comes in two halves, each when the test says: the app shows the progress between them.
        java.util.concurrent.CountDownLatch firstHalf = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CountDownLatch secondHalf = new java.util.concurrent.CountDownLatch(1);
        files.createContext("/tv.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream os = ex.getResponseBody()) {
                await(firstHalf);
                os.write(apk, 0, apk.length / 2);
                os.flush();
                await(secondHalf);
                os.write(apk, apk.length / 2, apk.length - apk.length / 2);
            }
        });
        files.start();
        String apkUrl = "http://127.0.0.1:" + files.getAddress().getPort() + "/tv.apk";
        ApiServer server = StartRig.server(data -> {
            data.getAsJsonObject("config").addProperty("androidTVUpdateVersion", "20230101");
            data.getAsJsonObject("config").addProperty("androidTVAppUrl", apkUrl);
        });
        AppDriver d = MovieHomeRig.launchHome(server);
        // The update dialog comes first, before the notice.
        assertTrue(d.waitFor(() -> d.find("experience_now") != null, 5000));
        assertNull(d.find("web_view"));
        assertNotNull(d.find("not_updated_yet"));
        d.click("experience_now");
        // Half the file after more than the 100 ms between progress reports: 50 % in the dialog and the notification.
        d.waitMs(300);
        firstHalf.countDown();
        assertTrue(d.waitFor(() -> "已下载 50%".equals(Jobs.text(d, "message")), 5000));
        assertEquals(50, ((android.widget.ProgressBar) d.find("progressBar3")).getProgress());
        assertFalse(d.find("experience_now").isEnabled());
        android.app.Notification progress = org.robolectric.Shadows.shadowOf((android.app.NotificationManager)
                d.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(600);
        assertEquals(50, progress.extras.getInt(android.app.Notification.EXTRA_PROGRESS));
        secondHalf.countDown();
        assertTrue(d.waitFor(() -> !d.external.isEmpty(), 10000));
        Intent install = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.jaltetor.tv.television.all.fileprovider", install.getData().getAuthority());
        // The file it names is the downloaded APK in the app's files.
        String name = install.getData().getLastPathSegment();
        try (Stream<Path> found = Files.walk(d.app().getFilesDir().toPath())) {
            Path file = found.filter(f -> f.getFileName().toString().equals(name)).findFirst().orElseThrow();
            assertArrayEquals(apk, Files.readAllBytes(file));
        }
        files.stop(0);
        server.stop();
    }

    private static void await(java.util.concurrent.CountDownLatch latch) {
        try {
            latch.await(10, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void aForcedUpdateOffersNoLater() throws Exception {
        ApiServer server = StartRig.server(data -> {
            data.getAsJsonObject("config").addProperty("androidTVUpdateVersion", "20230101");
            data.getAsJsonObject("config").addProperty("androidTVDisableVersion", "20230101");
        });
        AppDriver d = MovieHomeRig.launchHome(server);
        assertTrue(d.waitFor(() -> d.find("experience_now") != null, 5000));
        assertNull(d.find("not_updated_yet"));
        // BACK does not close it.
        d.key("BACK");
        assertNotNull(d.find("experience_now"));
        server.stop();
    }

    @Test
    public void historyAndMyPagesOfAGuestOfferTheLogin() {
        AppDriver d = MovieHomeRig.launchHome();
        MovieHomeRig.closePopups(d);
        // The head's history button: the four pages on the left, the login panel for a guest.
        d.click("layout_history");
        assertTrue(d.waitForActivity(HistoryAndCollectionActivity.class, 3000));
        for (String page : new String[]{"观看历史", "体育历史", "我的收藏", "体育收藏"}) {
            assertNotNull(page, d.find(page));
        }
        assertTrue(d.waitFor(() -> d.find("立即登录") != null, 3000));
        d.click("立即登录");
        assertTrue(d.waitForActivity(LoginActivity.class, 3000));
        d.key("BACK");
        assertTrue(d.waitForActivity(HistoryAndCollectionActivity.class, 3000));
        d.key("BACK");
        // The head's My button: the guest's My page with its history, collection and more rows.
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 3000));
        d.click("layout_login");
        assertTrue(d.waitForActivity(MovieMyActivity.class, 3000));
        assertTrue(d.waitFor(() -> d.find("全部历史") != null, 10000));
        assertNotNull(d.find("layout_login_button"));
        assertNotNull(d.find("设置"));
        assertNotNull(d.find("关于我们"));
        // ENTER on the collection tile opens the collections page.
        ViewGroup collections = (ViewGroup) d.find("collection_TvRecyclerView");
        collections.getChildAt(0).requestFocus();
        d.key("ENTER");
        assertTrue(d.waitForActivity(HistoryAndCollectionActivity.class, 3000));
    }

    @Test
    public void withoutLabelsTheHomeHasNoTabsAndNoPage() throws Exception {
        ApiServer server = StartRig.server(data -> data.add("labels", new com.google.gson.JsonArray()));
        AppDriver d = MovieHomeRig.launchHome(server);
        MovieHomeRig.closePopups(d);
        RecyclerView tabs = d.current().findViewById(com.jaltetor.tv.television.all.R.id.title_RecyclerView);
        assertTrue(d.waitFor(() -> "[]".equals(new SettingsStore(d.app()).getHomeLabelCache()), 5000));
        d.settle();
        assertEquals(0, tabs.getAdapter().getItemCount());
        assertNull(d.find("分类"));
        assertNull(shown(d));
        server.stop();
    }
}
