package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.CategorySync;
import app.config.CollectionRepository;
import app.config.SettingsStore;
import app.config.UserManager;

import com.google.gson.JsonArray;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;
import com.jaltetor.tv.television.all.R;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.Collection;
import com.lorbetro.tv.yiqikantv.mode.db.TVCategory;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Live TV (issue 9) with a user logged in on the TV's own login item: collecting channels and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS, shadows = TvTouchModeShadow.class)
public class LiveTvAccountJobsTest {

    private static final String COLLECTIONS = "api/v1.0/collection/getPageList?type=IpTv&pageIndex=1&pageSize=20";

    private AppDriver tv;

    /** The next test is a new start of the app: no logged-in user held in memory from this one. */
    @After
    public void newProcess() {
        Jobs.newProcess();
    }

    /** Starts the app from its launcher with TV as the last play mode, and closes the ads over the live screen. */
    private void startInTvMode(String playing) {
        // A new process syncs the categories once; the singleton outlives the test's application here.
        CategorySync.getInstance().reset();
        new SettingsStore(RuntimeEnvironment.getApplication()).saveLastPlayModel(LastPlayModelType.TV);
        boolean adsDue = !app.config.AppState.updateChecked; // the process's first update check, then the server's ads
        tv = TestApp.launch();
        tv.key("ENTER"); // the storage permission dialog
        assertTrue(tv.waitForActivity(TVMainActivity.class, 15000));
        assertTrue(tv.waitFor(() -> playerUrl() != null && playerUrl().endsWith(playing), 10000));
        tv.waitFor(() -> tv.find("按返回键关闭") != null, adsDue ? 10000 : 300);
        while (tv.find("按返回键关闭") != null) {
            tv.key("BACK");
            tv.waitMs(300);
        }
        tv.key("DPAD_LEFT"); // the remote's first key only leaves touch mode
    }

    /** Starts in TV mode, then logs in with the settings panel's login item. */
    private void startInTvModeAndLogIn(String phone) {
        startInTvMode("live/1a.m3u8");
        keys("MENU");
        Object shown = categories();
        tv.click("登录");
        Jobs.login(tv, phone);
        assertTrue(tv.current() instanceof TVMainActivity);
        assertTrue(UserManager.getInstance().isLoggedIn());
        // The login syncs the categories and the user's collections again, then the lists are rebuilt.
        assertTrue(tv.waitFor(() -> categories() != shown, 5000));
        tv.key("DPAD_LEFT"); // the login screen's keys were clicked: the remote leaves touch mode again
    }

    /** The category list the live screen's presenter shows (a new list after each reload). */
    private Object categories() {
        try {
            Field presenter = TVMainActivity.class.getDeclaredField("presenter");
            presenter.setAccessible(true);
            Object p = presenter.get(tv.current());
            Field f = p.getClass().getDeclaredField("categories");
            f.setAccessible(true);
            return f.get(p);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many channels the collection category (always the first) holds in the list the screen shows. */
    private int collectionCategorySize() {
        List<?> list = (List<?>) categories();
        List<?> channels = ((TVCategory) list.get(0)).getTvChannels();
        return channels == null ? 0 : channels.size();
    }

    private void keys(String... names) {
        for (String k : names) {
            tv.key(k);
            // The app's clock moves past the screen's 300 ms ENTER and the presenter's 200 ms key debounce.
            ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
            tv.waitMs(150);
        }
    }

    private String playerUrl() {
        View v = tv.find("sgsVideoPlayer");
        if (v == null) {
            return null;
        }
        try {
            Field f = GSYVideoView.class.getDeclaredField("mUrl");
            f.setAccessible(true);
            return (String) f.get(v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token() {
        return MyApplication.getAppUser().getToken();
    }

    /** The target ids of the user's channel collections on the server. */
    private static List<String> serverCollections(String token) {
        List<String> ids = new ArrayList<>();
        JsonArray items = Jobs.serverGet(COLLECTIONS, token).getAsJsonObject("data").getAsJsonArray("items");
        items.forEach(e -> ids.add(e.getAsJsonObject().get("targetId").getAsString()));
        return ids;
    }

    /** A request of the user's other device to the API server. */
    private static void serverPost(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("accessToken", token);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            assertEquals(200, c.getResponseCode());
            c.getInputStream().readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The channel names the channel list shows. */
    private List<String> channelList() {
        List<String> names = new ArrayList<>();
        RecyclerView rv = (RecyclerView) tv.current().findViewById(R.id.tvChannelRecyclerView);
        if (!rv.isShown()) {
            return names;
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return names;
    }

    private void longPressEnter() {
        View root = tv.current().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now + 500, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 1));
        root.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now + 600, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0));
        tv.settle();
        tv.waitMs(300);
    }

    private List<String> localCollections() {
        List<String> ids = new ArrayList<>();
        for (Collection c : CollectionRepository.getInstance().getCollections()) {
            ids.add(c.getTargetId());
        }
        return ids;
    }

    @Test
    public void aLongPressCollectsAndUncollectsTheChannelInTheCollectionCategoryAndOnTheServer() {
        startInTvModeAndLogIn("13900000901");
        String token = token();
        // Long presses on CCTV-2 and CCTV-5: the server and Room get them, and the collection category lists them.
        keys("ENTER", "DPAD_DOWN");
        longPressEnter();
        assertTrue(tv.waitFor(() -> localCollections().equals(List.of("2")), 5000));
        keys("DPAD_DOWN");
        longPressEnter();
        assertTrue(tv.waitFor(() -> localCollections().size() == 2, 5000));
        assertEquals(List.of("5", "2"), serverCollections(token));
        keys("DPAD_LEFT");
        tv.click("我的收藏");
        assertEquals(List.of("CCTV-2 财经", "CCTV-5 体育"), channelList());

        // A second long press on CCTV-5 in its own category: gone from the server, Room and the collection category.
        keys("BACK", "ENTER", "DPAD_DOWN", "DPAD_DOWN");
        longPressEnter();
        assertTrue(tv.waitFor(() -> serverCollections(token).equals(List.of("2")), 5000));
        assertTrue(tv.waitFor(() -> localCollections().equals(List.of("2")), 10000));
        keys("DPAD_LEFT");
        tv.click("我的收藏");
        assertEquals(List.of("CCTV-2 财经"), channelList());

        // Played from the collection category and uncollected there: its row goes and the empty hint shows.
        keys("DPAD_RIGHT");
        tv.click("CCTV-2 财经");
        assertTrue(playerUrl().endsWith("live/2a.m3u8"));
        keys("ENTER");
        longPressEnter();
        assertTrue(tv.waitFor(() -> serverCollections(token).isEmpty(), 5000));
        assertTrue(tv.waitFor(() -> localCollections().isEmpty(), 10000));
        assertTrue(tv.waitFor(() -> channelList().isEmpty(), 10000));
        assertTrue(tv.find("暂无收藏，长按频道可收藏").isShown());
    }

    @Test
    public void collectionsChangedOnAnotherDeviceAreTakenFromTheServerAtTheNextStart() {
        startInTvModeAndLogIn("13900000903");
        String token = token();
        keys("ENTER", "DPAD_DOWN");
        longPressEnter();
        assertTrue(tv.waitFor(() -> localCollections().equals(List.of("2")), 5000));
        // Another device of the same user drops CCTV-2 and collects 东方卫视 and 北京卫视.
        serverPost("api/v1.0/collection/remove", "{\"targetId\":[\"2\"],\"type\":\"IpTv\"}", token);
        serverPost("api/v1.0/collection/add", "{\"targetId\":\"31\",\"type\":\"IpTv\"}", token);
        serverPost("api/v1.0/collection/add", "{\"targetId\":\"23\",\"type\":\"IpTv\"}", token);

        // The next start: the first channel of the collection category Room holds plays (no channel
        // was chosen by hand), then the sync takes the server's list into Room and the category follows it.
        startInTvMode("live/2a.m3u8");
        assertTrue(tv.waitFor(() -> localCollections().size() == 2 && !localCollections().contains("2"), 5000));
        assertTrue(tv.waitFor(() -> collectionCategorySize() == 2, 5000));
        keys("ENTER", "DPAD_LEFT");
        tv.click("我的收藏");
        assertEquals(List.of("东方卫视", "北京卫视"), channelList());
    }

    @Test
    public void theLoginItemOfALoggedInUserLogsOutOnTheServerAndLocallyThenTheAppExits() {
        startInTvModeAndLogIn("13900000902");
        String token = token();
        keys("MENU");
        tv.click("退出登录");
        assertTrue(tv.waitFor(() -> tv.find("tv_determine") != null, 3000));
        tv.click("tv_determine");
        // The server drops the token, the local user is the placeholder again, and the app exits.
        assertTrue(tv.waitFor(() -> tv.exited(), 5000));
        assertEquals(20000, Jobs.serverGet("api/v1.0/user/get", token).get("resultCode").getAsInt());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(0, new SettingsStore(RuntimeEnvironment.getApplication()).getLoginState());

        // Started again (the ended process took its windows along): the settings panel offers the login.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        startInTvMode("live/1a.m3u8");
        keys("MENU");
        assertTrue(tv.find("登录") != null);
        assertTrue(tv.find("退出登录") == null);
    }
}
