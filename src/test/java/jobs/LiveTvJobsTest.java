package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.CategorySync;
import app.config.CollectionRepository;
import app.config.SettingsStore;

import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;
import com.jaltetor.tv.television.all.R;
import com.lorbetro.tv.yiqikantv.bean.enums.TVPlayerDecodeType;
import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Live TV (issue 9): TVMainActivity, MainPresenter, CategorySync, the channel repositories and the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS, shadows = TvTouchModeShadow.class)
public class LiveTvJobsTest {

    private AppDriver tv;

    @Before
    public void freshProcess() {
        // A new process syncs the categories once; the singleton outlives the test's application here.
        CategorySync.getInstance().reset();
    }

    private SettingsStore store() {
        return new SettingsStore(RuntimeEnvironment.getApplication());
    }

    /** Starts the app from its launcher with TV as the last play mode: the splash opens the live TV screen. */
    private AppDriver startInTvMode() {
        store().saveLastPlayModel(LastPlayModelType.TV);
        boolean adsDue = !app.config.AppState.updateChecked; // the process's first update check, then the server's ads
        tv = TestApp.launch();
        tv.key("ENTER"); // the storage permission dialog
        assertTrue(tv.waitForActivity(TVMainActivity.class, 15000));
        assertTrue(tv.waitFor(() -> playerUrl() != null && playerUrl().contains("live/1a.m3u8"), 10000));
        closeDialogs(adsDue);
        return tv;
    }

    /** Closes the ads shown over the screen, then wakes the remote (its first key only leaves touch mode). */
    private void closeDialogs(boolean adsDue) {
        tv.waitFor(() -> tv.find("按返回键关闭") != null, adsDue ? 10000 : 300);
        // The server has two ads: each closes with BACK, then the next shows.
        while (tv.find("按返回键关闭") != null) {
            tv.key("BACK");
            tv.waitMs(300);
        }
        tv.key("DPAD_LEFT");
    }

    private String text(String id) {
        View v = tv.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    private boolean shown(String idOrText) {
        return tv.find(idOrText) != null;
    }

    /** The URL the player was set up with. */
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

    private String server() {
        return TestApp.apiUrl();
    }

    private void keys(String... names) {
        for (String k : names) {
            tv.key(k);
            // The app's clock moves past the screen's 300 ms ENTER and the presenter's 200 ms key debounce.
            ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
            tv.waitMs(150);
        }
    }

    private TVChannel channelInRoom(int stationNumber) {
        for (TVChannel c : TVLookDatabase.getInstance().getTvChannelDAO().loadTVChannels()) {
            if (c.getStationNumber() == stationNumber) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void categoriesAndChannelsLoadFromTheServerIntoRoomAndShowOnEnter() {
        startInTvMode();
        // The first channel with a source plays: its source decrypted and split, the first line given to the player.
        assertEquals(server() + "live/1a.m3u8", playerUrl());
        assertTrue(tv.waitFor(() -> GSYVideoManager.instance().isPlaying(), 5000));
        assertEquals("1", text("tv_channel_id"));
        assertEquals("CCTV-1 综合", text("tv_channel_name"));
        // Stored in Room: every channel of the server's categories.
        assertEquals("东方卫视", channelInRoom(23).getName());
        assertEquals("北京卫视", channelInRoom(31).getName());

        tv.key("ENTER");
        assertTrue(shown("layout_all_tv_info"));
        for (String name : new String[]{"我的收藏", "央视频道", "卫视频道", "地方频道", "轮播频道", "CCTV-1 综合", "CCTV-2 财经", "CCTV-5 体育"}) {
            assertTrue(name, shown(name));
        }
        tv.key("BACK");
        assertFalse(shown("layout_all_tv_info"));
    }

    @Test
    public void upAndDownSwitchChannelsAcrossCategoriesAndTheInfoOverlayHides() {
        startInTvMode();
        keys("DPAD_DOWN");
        assertEquals(server() + "live/2a.m3u8", playerUrl());
        assertEquals("2", text("tv_channel_id"));
        assertEquals("CCTV-2 财经", text("tv_channel_name"));
        // Past the last channel of a category: the first channel of the next one.
        keys("DPAD_DOWN", "DPAD_DOWN");
        assertEquals(server() + "live/21a.m3u8", playerUrl());
        assertEquals("湖南卫视", text("tv_channel_name"));
        // Before the first: the last channel of the previous category.
        keys("DPAD_UP");
        assertEquals(server() + "live/5a.m3u8", playerUrl());
        assertEquals("5", text("tv_channel_id"));
        // The channel banner hides 4 s after the last switch.
        assertTrue(tv.waitFor(() -> !shown("rl_switch_channel"), 15000));
    }

    @Test
    public void listsMoveWithTheRemoteAndEnterPlaysTheFocusedChannel() {
        startInTvMode();
        keys("ENTER", "DPAD_DOWN", "DPAD_DOWN");
        // Moving through the list plays nothing; ENTER plays the focused channel and hides the lists.
        assertEquals(server() + "live/1a.m3u8", playerUrl());
        keys("ENTER");
        assertEquals(server() + "live/5a.m3u8", playerUrl());
        assertFalse(shown("layout_all_tv_info"));
        assertTrue(tv.waitFor(() -> "1,5,0".equals(store().getLastPlayedChannel()), 10000));

        // LEFT to the categories; choosing one shows its channels; RIGHT into them and a click plays one.
        keys("ENTER", "DPAD_LEFT");
        tv.click("卫视频道");
        assertEquals(List.of("湖南卫视", "浙江卫视", "东方卫视"), channelList());
        tv.click("地方频道");
        keys("DPAD_RIGHT");
        tv.click("深圳卫视");
        assertFalse(shown("layout_all_tv_info"));
        assertEquals("深圳卫视", text("tv_channel_name"));
        // A channel without a source: the player gets no address and stops.
        assertEquals("", playerUrl());
        assertFalse(GSYVideoManager.instance().isPlaying());

        // An empty category shows no channels, and RIGHT stays on the categories.
        keys("ENTER", "DPAD_LEFT");
        tv.click("轮播频道");
        assertEquals(List.of(), channelList());
        keys("DPAD_RIGHT");
        tv.click("轮播频道");
        assertTrue(shown("layout_all_tv_info"));
        assertEquals("", playerUrl());
    }

    @Test
    public void theLastPlayedChannelAndSourceAreRestoredAfterARestart() {
        startInTvMode();
        keys("DPAD_DOWN", "DPAD_DOWN", "MENU", "DPAD_LEFT");
        tv.click("线路2");
        assertEquals(server() + "live/5b.m3u8", playerUrl());
        // The line stays with the channel: away and back by key plays it again.
        keys("BACK", "DPAD_DOWN", "DPAD_UP");
        assertEquals(server() + "live/5b.m3u8", playerUrl());
        assertTrue(tv.waitFor(() -> "1,5,1".equals(store().getLastPlayedChannel()), 10000));

        // A new process: the launcher opens TV mode again (the presenter stored it), on the same channel.
        CategorySync.getInstance().reset();
        tv = TestApp.launch();
        tv.key("ENTER");
        assertTrue(tv.waitForActivity(TVMainActivity.class, 15000));
        assertTrue(tv.waitFor(() -> (server() + "live/5b.m3u8").equals(playerUrl()), 10000));
        assertEquals("CCTV-5 体育", text("tv_channel_name"));
    }

    @Test
    public void menuOpensTheSettingsWhoseItemsApplyAndAreStored() {
        startInTvMode();
        keys("MENU");
        for (String name : new String[]{"切换线路", "画面比例", "解码方式", "检查更新", "登录", "影视模式"}) {
            assertTrue(name, shown(name));
        }
        // Aspect ratio: its options open on LEFT, ENTER applies one and stores it.
        keys("DPAD_DOWN", "DPAD_LEFT");
        tv.click("4:3");
        assertTrue(tv.waitFor(() -> store().getAspectRatio() == AspectRatioType.Ratio_4x3.getValue(), 3000));
        // Decoder: stored the same way.
        keys("DPAD_RIGHT");
        tv.click("解码方式");
        keys("DPAD_LEFT");
        tv.click("IJK软解");
        assertTrue(tv.waitFor(() -> store().getDecodeType() == TVPlayerDecodeType.ijkSoft.getValue(), 3000));
        // Check for upgrade: the server's config has no newer version.
        keys("DPAD_RIGHT");
        tv.click("检查更新");
        assertTrue(tv.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The check's end moves the popup chain on to the interstitial ads: one may show.
        while (tv.waitFor(() -> tv.find("按返回键关闭") != null, 5000)) {
            tv.key("BACK");
        }
        // BACK closes the panel; movie mode opens the movie home.
        keys("BACK");
        assertFalse(shown("layout_setting_all"));
        keys("MENU");
        tv.click("影视模式");
        assertTrue(tv.waitForActivity(MovieIndexActivity.class, 5000));
    }

    @Test
    public void collectingNeedsALoginAndTheLoginItemOpensTheLoginScreen() {
        startInTvMode();
        keys("ENTER", "DPAD_DOWN");
        longPressEnter();
        assertEquals("请先登录后再收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(CollectionRepository.getInstance().getCollections().isEmpty());
        keys("BACK", "MENU");
        tv.click("登录");
        assertTrue(tv.waitForActivity(LoginActivity.class, 5000));
    }

    @Test
    public void aDeadStreamCountsDownThenTheNextChannelPlays() {
        startInTvMode();
        keys("DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN");
        assertEquals("北京卫视", text("tv_channel_name"));
        assertTrue(tv.waitFor(() -> shown("rl_erro"), 5000));
        assertEquals("北京卫视", text("error_channel_name"));
        assertTrue(tv.waitFor(() -> "8".equals(text("error_tv_DeTime")), 5000));
        assertTrue(tv.waitFor(() -> "32".equals(text("tv_channel_id")), 30000));
        assertFalse(shown("rl_erro"));
    }

    @Test
    public void backOnTheLiveScreenAsksToExitAndExits() {
        startInTvMode();
        keys("BACK");
        assertTrue(shown("退出应用"));
        assertTrue(shown("扫码分享给好友"));
        tv.click("tv_sign_out");
        assertTrue(tv.exited());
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
}
