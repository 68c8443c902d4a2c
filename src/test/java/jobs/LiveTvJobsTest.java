package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.config.CategorySync;
import app.config.CollectionRepository;
import app.config.SettingsStore;

import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.lorbetro.tv.yiqikantv.bean.enums.TVPlayerDecodeType;
import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Live TV: TVMainActivity, MainPresenter, CategorySync, the channel repositories and the player. */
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

    private String text(String id) {
        View v = tv.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    private boolean shown(String idOrText) {
        return tv.find(idOrText) != null;
    }

    private String server() {
        return TestApp.apiUrl();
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
        tv = LiveTvRig.startInTvMode("live/1a.m3u8");
        // The first channel with a source plays: its source decrypted and split, the first line given to the player.
        assertEquals(server() + "live/1a.m3u8", LiveTvRig.playerUrl(tv));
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
        tv = LiveTvRig.startInTvMode("live/1a.m3u8");
        LiveTvRig.keys(tv, "DPAD_DOWN");
        assertEquals(server() + "live/2a.m3u8", LiveTvRig.playerUrl(tv));
        assertEquals("2", text("tv_channel_id"));
        assertEquals("CCTV-2 财经", text("tv_channel_name"));
        // Past the last channel of a category: the first channel of the next one.
        LiveTvRig.keys(tv, "DPAD_DOWN", "DPAD_DOWN");
        assertEquals(server() + "live/21a.m3u8", LiveTvRig.playerUrl(tv));
        assertEquals("湖南卫视", text("tv_channel_name"));
        // Before the first: the last channel of the previous category.
        LiveTvRig.keys(tv, "DPAD_UP");
        assertEquals(server() + "live/5a.m3u8", LiveTvRig.playerUrl(tv));
        assertEquals("5", text("tv_channel_id"));
        // The channel banner hides 4 s after the last switch.
        assertTrue(tv.waitFor(() -> !shown("rl_switch_channel"), 15000));
        // After browsing another category in the list, UP still steps through the playing one.
        LiveTvRig.keys(tv, "DPAD_UP");
        String previous = LiveTvRig.playerUrl(tv);
        LiveTvRig.keys(tv, "DPAD_DOWN", "ENTER", "DPAD_LEFT", "DPAD_DOWN", "BACK", "DPAD_UP");
        assertEquals(previous, LiveTvRig.playerUrl(tv));
    }

    @Test
    public void listsMoveWithTheRemoteAndEnterPlaysTheFocusedChannel() {
        tv = LiveTvRig.startInTvMode("live/1a.m3u8");
        LiveTvRig.keys(tv, "ENTER", "DPAD_DOWN", "DPAD_DOWN");
        // Moving through the list plays nothing; ENTER plays the focused channel and hides the lists.
        assertEquals(server() + "live/1a.m3u8", LiveTvRig.playerUrl(tv));
        LiveTvRig.keys(tv, "ENTER");
        assertEquals(server() + "live/5a.m3u8", LiveTvRig.playerUrl(tv));
        assertFalse(shown("layout_all_tv_info"));
        assertTrue(tv.waitFor(() -> "1,5,0".equals(store().getLastPlayedChannel()), 10000));

        // LEFT to the categories; the focused one shows its channels; RIGHT into them and ENTER plays one.
        LiveTvRig.keys(tv, "ENTER", "DPAD_LEFT", "DPAD_DOWN");
        assertEquals(List.of("湖南卫视", "浙江卫视", "东方卫视"), LiveTvRig.channelList(tv));
        LiveTvRig.keys(tv, "DPAD_DOWN", "DPAD_RIGHT", "DPAD_DOWN", "ENTER");
        assertFalse(shown("layout_all_tv_info"));
        assertEquals("深圳卫视", text("tv_channel_name"));
        // A channel without a source: the player gets no address and stops.
        assertEquals("", LiveTvRig.playerUrl(tv));
        assertFalse(GSYVideoManager.instance().isPlaying());

        // An empty category shows no channels, and RIGHT stays on the categories.
        LiveTvRig.keys(tv, "ENTER", "DPAD_LEFT", "DPAD_DOWN");
        assertEquals(List.of(), LiveTvRig.channelList(tv));
        LiveTvRig.keys(tv, "DPAD_RIGHT", "ENTER");
        assertTrue(shown("layout_all_tv_info"));
        assertEquals("", LiveTvRig.playerUrl(tv));
    }

    @Test
    public void theLastPlayedChannelAndSourceAreRestoredAfterARestart() {
        tv = LiveTvRig.startInTvMode("live/1a.m3u8");
        LiveTvRig.keys(tv, "DPAD_DOWN", "DPAD_DOWN", "MENU", "DPAD_LEFT", "DPAD_DOWN", "ENTER");
        assertEquals(server() + "live/5b.m3u8", LiveTvRig.playerUrl(tv));
        // The line stays with the channel: away and back by key plays it again.
        LiveTvRig.keys(tv, "BACK", "DPAD_DOWN", "DPAD_UP");
        assertEquals(server() + "live/5b.m3u8", LiveTvRig.playerUrl(tv));
        assertTrue(tv.waitFor(() -> "1,5,1".equals(store().getLastPlayedChannel()), 10000));

        // A new process: the launcher opens TV mode again (the presenter stored it), on the same channel.
        CategorySync.getInstance().reset();
        tv = TestApp.launch();
        tv.key("ENTER");
        assertTrue(tv.waitForActivity(TVMainActivity.class, 15000));
        assertTrue(tv.waitFor(() -> (server() + "live/5b.m3u8").equals(LiveTvRig.playerUrl(tv)), 10000));
        assertEquals("CCTV-5 体育", text("tv_channel_name"));
    }

    @Test
    public void menuOpensTheSettingsWhoseItemsApplyAndAreStored() {
        tv = LiveTvRig.startInTvMode("live/1a.m3u8");
        LiveTvRig.keys(tv, "MENU");
        for (String name : new String[]{"切换线路", "画面比例", "解码方式", "检查更新", "登录", "影视模式"}) {
            assertTrue(name, shown(name));
        }
        // Aspect ratio: its options open on LEFT (on the current one), ENTER applies one and stores it.
        LiveTvRig.keys(tv, "DPAD_DOWN", "DPAD_LEFT", "DPAD_DOWN", "DPAD_DOWN", "ENTER");
        assertTrue(tv.waitFor(() -> store().getAspectRatio() == AspectRatioType.Ratio_4x3.getValue(), 3000));
        // Decoder: stored the same way.
        LiveTvRig.keys(tv, "DPAD_RIGHT", "DPAD_DOWN", "DPAD_LEFT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "ENTER");
        assertTrue(tv.waitFor(() -> store().getDecodeType() == TVPlayerDecodeType.ijkSoft.getValue(), 3000));
        // Check for upgrade: the server's config has no newer version.
        LiveTvRig.keys(tv, "DPAD_RIGHT", "DPAD_DOWN", "ENTER");
        assertTrue(tv.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The check's end moves the popup chain on to the interstitial ads: one may show.
        while (tv.waitFor(() -> tv.find("按返回键关闭") != null, 5000)) {
            tv.key("BACK");
        }
        // BACK closes the panel; movie mode opens the movie home.
        LiveTvRig.keys(tv, "BACK");
        assertFalse(shown("layout_setting_all"));
        LiveTvRig.keys(tv, "MENU");
        tv.click("影视模式");
        assertTrue(tv.waitForActivity(MovieIndexActivity.class, 5000));
    }

    @Test
    public void collectingNeedsALoginAndTheLoginItemOpensTheLoginScreen() {
        tv = LiveTvRig.startInTvMode("live/1a.m3u8");
        LiveTvRig.keys(tv, "ENTER", "DPAD_DOWN");
        tv.hold("ENTER");
        assertEquals("请先登录后再收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(CollectionRepository.getInstance().getCollections().isEmpty());
        LiveTvRig.keys(tv, "BACK", "MENU");
        tv.click("登录");
        assertTrue(tv.waitForActivity(LoginActivity.class, 5000));
    }

    @Test
    public void enterOnTheAdOpensItsMovieAndBackReturnsToTheChannelPlaying() {
        Jobs.newProcess(); // its first update check, then the server's ads over the live screen
        tv = LiveTvRig.launchInTvMode("live/1a.m3u8");
        tv.key("ENTER");
        assertTrue(tv.waitForActivity(MovieDetailActivity.class, 5000));
        // The movie's screen released the player on leaving: the live screen plays its channel again.
        tv.key("BACK");
        assertTrue(tv.current() instanceof TVMainActivity);
        assertTrue(Jobs.playingUrlEnding(tv, "live/1a.m3u8"));
    }

    @Test
    public void aDeadStreamCountsDownThenTheNextChannelPlays() {
        tv = LiveTvRig.startInTvMode("live/1a.m3u8");
        LiveTvRig.keys(tv, "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN");
        assertEquals("北京卫视", text("tv_channel_name"));
        assertTrue(tv.waitFor(() -> shown("rl_erro"), 5000));
        assertEquals("北京卫视", text("error_channel_name"));
        assertTrue(tv.waitFor(() -> "8".equals(text("error_tv_DeTime")), 5000));
        assertTrue(tv.waitFor(() -> "32".equals(text("tv_channel_id")), 30000));
        assertFalse(shown("rl_erro"));
    }

    @Test
    public void backOnTheLiveScreenAsksToExitAndExits() {
        tv = LiveTvRig.startInTvMode("live/1a.m3u8");
        LiveTvRig.keys(tv, "BACK");
        assertTrue(shown("退出应用"));
        assertTrue(shown("扫码分享给好友"));
        tv.click("tv_sign_out");
        assertTrue(tv.exited());
    }
}
