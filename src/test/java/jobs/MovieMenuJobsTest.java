/*
 * Drives the movie detail player the way a remote would: each test opens a movie from the home,
 * waits until an episode URL plays, then goes full screen and presses MENU, DPAD keys and ENTER to
 * pick options in the operation panel. Each choice is checked three ways: the tick in the panel,
 * the static player state it writes (PlayerConfig fields, GSYVideoType's show type, the
 * GSYVideoManager player instance) and what plays next. The aspect ratio is also read back from
 * SettingsStore under the user's id and then from a second movie. Because that state is static, it
 * is cleared after every test.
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
import app.config.SettingsStore;

import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.television.all.R;
import com.lorbetro.tv.yiqikantv.MyApplication;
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

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tvhost.AppDriver;
import tvhost.TestApp;

/** The movie player's menu (speed, aspect ratio, engine, decoder), web play and the guess list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MovieMenuJobsTest {

    /**
     * Runs after each test, not before, so the static player choices one test makes through the
     * menu cannot reach the next test's player.
     */
    @After
    public void newProcess() {
        Jobs.newProcess();
        OperationPanel.resetPlayerChoices();
    }

    /**
     * Depth-first: v itself is checked first, then each child in order, and the first WebView
     * found is returned; null when the tree holds none.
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

    @Test
    public void theMenuSetsSpeedRatioEngineAndDecoderOfThePlayerAndKeepsTheRatio() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m1001");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m1001/1.m3u8"));
        // The panel is opened from full screen: the full-screen click comes before MENU.
        tv.click("layout_full_screen");
        tv.key("MENU");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "多倍速"), 3000));

        // Speed: 1X is the chosen one; 1.5X plays the device one and a half times as fast.
        tv.key("DPAD_DOWN");
        tv.key("DPAD_RIGHT");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "1.5X"), 2000));
        assertTrue(OperationPanel.ticked(tv, "1X"));
        tv.key("DPAD_UP");
        OperationPanel.choose(tv, "1.5X");
        assertTrue(OperationPanel.ticked(tv, "1.5X"));
        assertFalse(OperationPanel.ticked(tv, "1X"));
        // Main-looper time drives the position here: 10 s of idling at 1.5X must move it by 10 000
        // × 1.5 = 15 000 ms.
        long before = PlayerProbe.position();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(15000, PlayerProbe.position() - before);

        // More: aspect ratio. Adapt fills the screen, and it is kept for the user.
        tv.key("DPAD_DOWN");
        tv.key("DPAD_RIGHT");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "画面比例"), 2000));
        assertTrue(OperationPanel.ticked(tv, "原始比例"));
        assertTrue(OperationPanel.ticked(tv, "EXO播放器"));
        tv.key("DPAD_UP");
        OperationPanel.choose(tv, "自适应");
        assertEquals(GSYVideoType.SCREEN_MATCH_FULL, GSYVideoType.getShowType());
        assertTrue(OperationPanel.ticked(tv, "自适应"));
        assertFalse(OperationPanel.ticked(tv, "原始比例"));
        SettingsStore settings = new SettingsStore(MyApplication.getAppContext());
        String userId = MyApplication.getAppUser().getUserId();
        // Polled because the save can land after the tick; with Adapt chosen, the user's stored
        // setting holds aspectRatioType 0.
        assertTrue(tv.waitFor(() -> settings.loadPlayerSetting(userId).contains("\"aspectRatioType\":0"), 3000));

        // Engine: IJK; the episode plays again on an IJK device.
        IPlayerManager exo = GSYVideoManager.instance().getPlayer();
        assertTrue(exo instanceof Exo2PlayerManager);
        OperationPanel.choose(tv, "IJK播放器");
        assertEquals(PlayerManagerType.IJK, PlayerConfig.playerManagerType);
        assertTrue(tv.waitFor(() -> GSYVideoManager.instance().getPlayer() instanceof IjkPlayerManager, 5000));
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m1001/1.m3u8"));
        assertTrue(OperationPanel.ticked(tv, "IJK播放器"));
        assertFalse(OperationPanel.ticked(tv, "EXO播放器"));

        // Decoder: hard turns MediaCodec on and plays the episode again.
        IPlayerManager ijk = GSYVideoManager.instance().getPlayer();
        OperationPanel.choose(tv, "硬解");
        assertEquals(PlayerDecodeType.Hard, PlayerConfig.playerDecodeType);
        assertTrue(OperationPanel.mediaCodec());
        assertTrue(tv.waitFor(() -> GSYVideoManager.instance().getPlayer() != ijk, 5000));
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m1001/1.m3u8"));
        assertTrue(OperationPanel.ticked(tv, "硬解"));
        assertFalse(OperationPanel.ticked(tv, "软解"));

        // Another movie reads the kept ratio: its player fills the screen, its menu ticks Adapt.
        tv.key("BACK");
        tv.key("BACK");
        Jobs.openMovie(tv, "m1003");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m1003/1.m3u8"));
        assertEquals(GSYVideoType.SCREEN_MATCH_FULL, GSYVideoType.getShowType());
        tv.click("layout_full_screen");
        tv.key("MENU");
        // From a freshly opened menu the ratio page takes one DOWN and two RIGHTs, unlike the
        // earlier path that started on the speed page.
        tv.key("DPAD_DOWN");
        tv.key("DPAD_RIGHT");
        tv.key("DPAD_RIGHT");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "画面比例"), 2000));
        assertTrue(OperationPanel.ticked(tv, "自适应"));
        assertFalse(OperationPanel.ticked(tv, "原始比例"));
    }

    @Test
    public void thePanelsPlaylistPlaysTheChosenEpisodeOfAGroup() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m2001");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/1.m3u8"));
        tv.click("layout_full_screen");
        tv.key("MENU");
        // The playlist: the playing episode's group and its episodes, the playing one focused.
        assertTrue(tv.waitFor(() -> "第1集".equals(OperationPanel.focusedName(tv)), 3000));
        assertTrue(Jobs.shows(tv, "11-12"));
        OperationPanel.choose(tv, "第3集");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/3.m3u8"));

        // UP leaves the episode row for the group row; choosing 11-12 loads that group's episodes,
        // and DOWN returns to them.
        tv.key("DPAD_UP");
        OperationPanel.choose(tv, "11-12");
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "第12集"), 2000));
        tv.key("DPAD_DOWN");
        OperationPanel.choose(tv, "第12集");
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m2001/12.m3u8"));
    }

    @Test
    public void aWebSourcePlaysItsDecryptedAddressInTheDetailsWebView() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m1008");
        View webLayout = tv.current().findViewById(R.id.rl_web_play);
        // Both conditions are polled, since the layout can show before its WebView is in the tree.
        assertTrue(tv.waitFor(() -> webLayout.isShown() && findWeb(webLayout) != null, 5000));
        WebView web = findWeb(webLayout);
        // The address loaded is the server's play page for m1008, not a media stream.
        assertEquals(TestApp.server().url() + "web/m1008/play.html", shadowOf(web).getLastLoadedUrl());
        // The native player view is only hidden, so it keeps its place in the layout, and nothing
        // plays through it.
        assertEquals(View.INVISIBLE, tv.current().findViewById(R.id.detail_player).getVisibility());
        assertFalse(PlayerProbe.playing());
    }

    @Test
    public void aGuessedMovieOpensItsDetail() {
        AppDriver tv = Jobs.openMovie(Jobs.home(), "m1001");
        // The first detail is kept so the next check can tell a new detail from the same one.
        MovieDetailActivity first = (MovieDetailActivity) tv.current();
        assertTrue(tv.waitFor(() -> Jobs.shows(tv, "长津湖"), 5000));
        tv.click("长津湖");
        assertTrue(tv.waitFor(() -> tv.current() instanceof MovieDetailActivity && tv.current() != first, 5000));
        // The guessed movie replaces this detail instead of stacking a second one on it.
        assertTrue(first.isFinishing());
        assertEquals("m1003", tv.current().getIntent().getStringExtra("movieId"));
        assertTrue(tv.waitFor(() -> "长津湖".equals(Jobs.text(tv, "movie_title")), 5000));
        assertTrue(Jobs.playingUrlEnding(tv, "/media/m1003/1.m3u8"));
    }
}
