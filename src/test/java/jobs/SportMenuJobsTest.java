/*
 * Checks the full-screen player's MENU panel for sport matches and what its choices change in the
 * player. Each test opens a match, plays a line and opens the panel through
 * playFullScreenWithPanel, then moves with DPAD keys and OperationPanel.choose, asserting the
 * ticked option and the static state held by GSYVideoType, PlayerConfig and GSYVideoManager. The
 * last test instead follows an outside source into the web screen and checks the address it loads.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.config.PlayerConfig;

import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import tvhost.AppDriver;
import tvhost.TestApp;

/** The sport player's panel (MENU): its lines, speed only for a replay, ratio, engine and decoder; an outside source on the web screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class SportMenuJobsTest {

    @After
    public void newProcess() {
        Jobs.newProcess();
        // Choices made in the panel sit in static fields such as PlayerConfig.playerManagerType,
        // which outlive one test; this call follows newProcess in every teardown.
        OperationPanel.resetPlayerChoices();
    }

    /** Plays the line shown by that text in the detail, goes full screen and opens the panel with MENU. */
    private static void playFullScreenWithPanel(AppDriver tv, String line, String urlEnd) {
        // click finds no view until the label shows, so the detail must have loaded first.
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, line), 5000));
        tv.click(line);
        assertTrue(Jobs.playingUrlEnding(tv, urlEnd));
        tv.click("layout_full_screen");
        // MENU goes to the top shown dialog's window, or else the activity's; the panel counts as
        // open once 播放列表 shows.
        tv.key("MENU");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "播放列表"), 3000));
    }

    @Test
    public void aLiveMatchsPanelSwitchesLinesAndSetsRatioEngineAndDecoderButOffersNoSpeed() {
        AppDriver tv = Jobs.openSport("s2");
        playFullScreenWithPanel(tv, "高清", "/sport/s2.m3u8");
        assertTrue(Jobs.shows(tv, "更多"));
        // A live match's More has no speed entry; on a replay 多倍速 is the first item there.
        assertFalse(Jobs.shows(tv, "多倍速"));

        // The playlist: the match's lines, the playing one focused; another one plays.
        assertEquals("高清", OperationPanel.focusedName(tv));
        OperationPanel.choose(tv, "默认线路");
        assertTrue(Jobs.playingUrlEnding(tv, "/sport/s2-sd.m3u8"));

        // More: ratio, engine and decoder; the line plays again on the chosen device.
        tv.key("DPAD_DOWN");
        tv.key("DPAD_RIGHT");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "画面比例"), 2000));
        assertTrue(OperationPanel.ticked(tv, "原始比例"));
        tv.key("DPAD_UP");
        OperationPanel.choose(tv, "自适应");
        // 自适应 maps to SCREEN_MATCH_FULL, and the tick moves off 原始比例.
        assertEquals(GSYVideoType.SCREEN_MATCH_FULL, GSYVideoType.getShowType());
        assertTrue(OperationPanel.ticked(tv, "自适应"));
        assertFalse(OperationPanel.ticked(tv, "原始比例"));

        OperationPanel.choose(tv, "IJK播放器");
        assertEquals(PlayerManagerType.IJK, PlayerConfig.playerManagerType);
        // The engine swap ends with GSYVideoManager holding an IjkPlayerManager, waited for up to
        // 5000 ms, and the same -sd line playing again.
        assertTrue(tv.waitFor(() -> GSYVideoManager.instance().getPlayer() instanceof IjkPlayerManager, 5000));
        assertTrue(Jobs.playingUrlEnding(tv, "/sport/s2-sd.m3u8"));
        assertTrue(OperationPanel.ticked(tv, "IJK播放器"));
        assertFalse(OperationPanel.ticked(tv, "EXO播放器"));

        // Kept so that the player after choosing 硬解 can be told apart from the IJK one by
        // identity.
        IPlayerManager ijk = GSYVideoManager.instance().getPlayer();
        OperationPanel.choose(tv, "硬解");
        assertEquals(PlayerDecodeType.Hard, PlayerConfig.playerDecodeType);
        assertTrue(OperationPanel.mediaCodec());
        assertTrue(tv.waitFor(() -> GSYVideoManager.instance().getPlayer() != ijk, 5000));
        assertTrue(Jobs.playingUrlEnding(tv, "/sport/s2-sd.m3u8"));
        assertTrue(OperationPanel.ticked(tv, "硬解"));
    }

    @Test
    public void aReplaysPanelOffersSpeed() {
        AppDriver tv = Jobs.openSport("s1");
        playFullScreenWithPanel(tv, "全场回放", "/sport/s1.m3u8");
        tv.key("DPAD_DOWN");
        tv.key("DPAD_RIGHT");
        assertEquals("多倍速", OperationPanel.focusedName(tv));
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "2X"), 2000));
        assertTrue(OperationPanel.ticked(tv, "1X"));
        tv.key("DPAD_UP");
        OperationPanel.choose(tv, "2X");
        assertTrue(OperationPanel.ticked(tv, "2X"));
        assertFalse(OperationPanel.ticked(tv, "1X"));
        long before = PlayerProbe.position();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds on the main looper at 2X: the position moves 10000 × 2 = 20000 ms.
        assertEquals(20000, PlayerProbe.position() - before);
    }

    @Test
    public void anOutsideSourceOpensItsAddressInTheWebScreen() {
        AppDriver tv = Jobs.openSport("s5");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "集锦"), 5000));
        tv.click("集锦");
        assertTrue(tv.waitForActivity(MovieWebViewActivity.class, 5000));
        // The expected address is the test server's base URL plus web/s5/highlights.html; it must
        // arrive both as the web_address extra and as the WebView's last loaded URL.
        String address = TestApp.server().url() + "web/s5/highlights.html";
        assertEquals(address, tv.current().getIntent().getStringExtra("web_address"));
        WebView web = findWeb(tv.current().getWindow().getDecorView());
        assertEquals(address, shadowOf(web).getLastLoadedUrl());
        assertFalse(PlayerProbe.playing());
    }

    /**
     * Depth-first over the view tree, children in index order; the first WebView met is returned,
     * or null if there is none.
     */
    private static WebView findWeb(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
