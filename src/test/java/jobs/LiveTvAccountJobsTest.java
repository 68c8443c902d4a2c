package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import app.config.CategorySync;
import app.config.CollectionRepository;
import app.config.SettingsStore;
import app.config.UserManager;

import com.google.gson.JsonArray;
import com.lorbetro.tv.yiqikantv.mode.db.Collection;
import com.lorbetro.tv.yiqikantv.mode.db.TVCategory;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Live TV with a user logged in on the TV's own login item: collecting channels and logging out. */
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

    /** Starts the app in TV mode as a new process: it syncs the categories once (the singleton outlives the test's application here). */
    private void startInTvMode(String playing) {
        CategorySync.getInstance().reset();
        tv = LiveTvRig.startInTvMode(playing);
    }

    /** Starts in TV mode, then logs in with the settings panel's login item. */
    private void startInTvModeAndLogIn(String phone) {
        startInTvMode("live/1a.m3u8");
        LiveTvRig.keys(tv, "MENU");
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

    /** The target ids of the user's channel collections on the server. */
    private static List<String> serverCollections(String token) {
        List<String> ids = new ArrayList<>();
        JsonArray items = Jobs.serverGet(COLLECTIONS, token).getAsJsonObject("data").getAsJsonArray("items");
        items.forEach(e -> ids.add(e.getAsJsonObject().get("targetId").getAsString()));
        return ids;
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
        String token = Jobs.token();
        // Long presses on CCTV-2 and CCTV-5: the server and Room get them, and the collection category lists them.
        LiveTvRig.keys(tv, "ENTER", "DPAD_DOWN");
        tv.hold("ENTER");
        assertTrue(tv.waitFor(() -> localCollections().equals(List.of("2")), 5000));
        LiveTvRig.keys(tv, "DPAD_DOWN");
        tv.hold("ENTER");
        assertTrue(tv.waitFor(() -> localCollections().size() == 2, 5000));
        assertEquals(List.of("5", "2"), serverCollections(token));
        assertTrue(tv.waitFor(() -> collectionCategorySize() == 2, 5000));
        LiveTvRig.keys(tv, "DPAD_LEFT", "DPAD_UP");
        assertEquals(List.of("CCTV-2 财经", "CCTV-5 体育"), LiveTvRig.channelList(tv));

        // A second long press on CCTV-5 in its own category: gone from the server, Room and the collection category.
        LiveTvRig.keys(tv, "BACK", "ENTER", "DPAD_DOWN", "DPAD_DOWN");
        tv.hold("ENTER");
        assertTrue(tv.waitFor(() -> serverCollections(token).equals(List.of("2")), 5000));
        assertTrue(tv.waitFor(() -> localCollections().equals(List.of("2")), 10000));
        assertTrue(tv.waitFor(() -> collectionCategorySize() == 1, 5000));
        LiveTvRig.keys(tv, "DPAD_LEFT", "DPAD_UP");
        assertEquals(List.of("CCTV-2 财经"), LiveTvRig.channelList(tv));

        // Played from the collection category and uncollected there: its row goes and the empty hint shows.
        LiveTvRig.keys(tv, "DPAD_RIGHT", "ENTER");
        assertTrue(LiveTvRig.playerUrl(tv).endsWith("live/2a.m3u8"));
        LiveTvRig.keys(tv, "ENTER");
        tv.hold("ENTER");
        assertTrue(tv.waitFor(() -> serverCollections(token).isEmpty(), 5000));
        assertTrue(tv.waitFor(() -> localCollections().isEmpty(), 10000));
        assertTrue(tv.waitFor(() -> LiveTvRig.channelList(tv).isEmpty(), 10000));
        assertTrue(tv.find("暂无收藏，长按频道可收藏").isShown());
    }

    @Test
    public void collectionsChangedOnAnotherDeviceAreTakenFromTheServerAtTheNextStart() {
        startInTvModeAndLogIn("13900000903");
        String token = Jobs.token();
        LiveTvRig.keys(tv, "ENTER", "DPAD_DOWN");
        tv.hold("ENTER");
        assertTrue(tv.waitFor(() -> localCollections().equals(List.of("2")), 5000));
        // Another device of the same user drops CCTV-2 and collects 东方卫视 and 北京卫视.
        Jobs.serverPost("api/v1.0/collection/remove", "{\"targetId\":[\"2\"],\"type\":\"IpTv\"}", token);
        Jobs.serverPost("api/v1.0/collection/add", "{\"targetId\":\"31\",\"type\":\"IpTv\"}", token);
        Jobs.serverPost("api/v1.0/collection/add", "{\"targetId\":\"23\",\"type\":\"IpTv\"}", token);

        // The next start: the first channel of the collection category Room holds plays (no channel
        // was chosen by hand), then the sync takes the server's list into Room and the category follows it.
        startInTvMode("live/2a.m3u8");
        assertTrue(tv.waitFor(() -> localCollections().size() == 2 && !localCollections().contains("2"), 5000));
        assertTrue(tv.waitFor(() -> collectionCategorySize() == 2, 5000));
        LiveTvRig.keys(tv, "ENTER", "DPAD_LEFT", "DPAD_UP"); // from the playing channel's category, 央视频道
        assertEquals(List.of("东方卫视", "北京卫视"), LiveTvRig.channelList(tv));
    }

    @Test
    public void theLoginItemOfALoggedInUserLogsOutOnTheServerAndLocallyThenTheAppExits() {
        startInTvModeAndLogIn("13900000902");
        String token = Jobs.token();
        LiveTvRig.keys(tv, "MENU");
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
        LiveTvRig.keys(tv, "MENU");
        assertTrue(tv.find("登录") != null);
        assertTrue(tv.find("退出登录") == null);
    }
}
