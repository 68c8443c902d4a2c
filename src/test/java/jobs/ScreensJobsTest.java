/*
 * Drives the app's secondary screens against a local API server started before each test: settings
 * and their effect on a later player, about, device info, development mode, the config editor, the
 * notice and agreement web views and the custom-source QR page. Most tests reach the movie home
 * through homeWithNotice and home, then click or key through one screen. Restarts are simulated
 * inside a test by calling StartRig.freshProcess again, so what is checked afterwards is what the
 * app stored before.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import apiserver.ApiServer;

import app.common.AppConstants;
import app.config.PlayerConfig;
import app.config.PlayerSettings;
import app.config.SettingsStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jaltetor.tv.movie.activity.aboutus.MovieAboutUsActivity;
import com.jaltetor.tv.movie.activity.developmentmode.DevelopmentModeActivity;
import com.jaltetor.tv.movie.activity.deviceinfo.DeviceInfoActivity;
import com.jaltetor.tv.movie.activity.editconfig.EditConfigActivity;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.activity.setting.MovieSettingActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.activity.AboutActivity;
import com.lorbetro.tv.yiqikantv.ui.activity.CustomOnDemandSourceActivity;
import com.lorbetro.tv.yiqikantv.ui.activity.WebViewActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Settings, about, device info, development screens, web views, custom source. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class ScreensJobsTest {
    /**
     * Replaced in noticeOpenNowOpensItsUrlInWebViewActivity, and reassigned there so stopServer
     * stops whichever server is current.
     */
    private ApiServer server;

    @Before
    public void freshProcess() throws Exception {
        // Called with the same three class names at each simulated restart below, so a test's
        // second start begins like its first.
        StartRig.freshProcess("app.config.AppConfigManager", "app.config.ConfigLoader", "core.AdManager");
        // These settings are static fields, so they are set back here; a value one test chose
        // would otherwise reach the next.
        PlayerSettings.managerType = PlayerManagerType.AUTO;
        PlayerSettings.decodeType = PlayerDecodeType.Auto;
        AppConstants.currentChannel = "";
        // No start-up ad after the notice: these jobs start from a home without popups.
        server = StartRig.server(data -> data.add("interstitialAds", new com.google.gson.JsonArray()));
    }

    @After
    public void stopServer() {
        server.stop();
        // The player menu's choices are process-wide, so they go back to a new process's values
        // after every test.
        OperationPanel.resetPlayerChoices();
    }

    /** Starts the app against the server and goes past the splash ad and the notice to the movie home. */
    private AppDriver home() {
        // homeWithNotice stops with the notice up; the click on 关闭 dismisses it, and the assert
        // fails the test if no such view is found.
        AppDriver d = homeWithNotice();
        assertTrue(d.click("关闭"));
        return d;
    }

    private AppDriver homeWithNotice() {
        // The app is started with a config URL built from this test's server.
        AppDriver d = StartRig.launch(StartRig.configUrl(server.url()));
        d.key("ENTER");
        assertTrue(d.waitFor(() -> d.find("textView_countdown") != null, 10000));
        // Skips the splash ad once its countdown shows; RIGHT jumps straight to the movie home, as
        // the next assert checks.
        d.key("DPAD_RIGHT");
        assertTrue(d.current() instanceof MovieIndexActivity);
        // The notice appears on the home after the ad; its 关闭 is what home() presses.
        assertTrue(d.waitFor(() -> d.find("关闭") != null, 10000));
        return d;
    }

    /** Home → 我的 → a tile of the "more" row. */
    private AppDriver openFromMy(String tile) {
        AppDriver d = home();
        // The app drops a click within a second of the device's start (ThrottledClickListener).
        d.waitFor(() -> android.os.SystemClock.elapsedRealtime() > 1100, 10000);
        // layout_login opens 我的; the tile is then looked up by its text for up to three seconds.
        assertTrue(d.click("layout_login"));
        assertTrue(d.waitFor(() -> d.find(tile) != null, 3000));
        d.click(tile);
        return d;
    }

    private static boolean shows(AppDriver d, String id) {
        return d.find(id) != null;
    }

    private static String text(AppDriver d, String id) {
        View v = d.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void playerSettingChosenIsKeptAfterRestart() {
        // Both default ticks show at first; choosing IJK and hard decoding moves the ticks and
        // writes PlayerSettings at once.
        AppDriver d = openFromMy("设置");
        assertTrue(d.current() instanceof MovieSettingActivity);
        assertTrue(shows(d, "play_engine_default_imageView"));
        assertTrue(shows(d, "play_decode_default_imageView"));
        // The development-mode entry is only in development builds.
        assertFalse(shows(d, "layout_development_mode"));
        d.click("layout_play_engine_ijk");
        d.click("layout_play_decode_hard");
        assertTrue(shows(d, "play_engine_ijk_imageView"));
        assertFalse(shows(d, "play_engine_default_imageView"));
        assertTrue(shows(d, "play_decode_hard_imageView"));
        // The players read the choice from here.
        assertEquals(PlayerManagerType.IJK, PlayerSettings.managerType);
        assertEquals(PlayerDecodeType.Hard, PlayerSettings.decodeType);
        d.key("BACK");

        // A restart: a new process starts with the defaults, the app's start reads the stored choice,
        // and a movie plays with it without 设置 being opened.
        PlayerSettings.managerType = PlayerManagerType.AUTO;
        PlayerSettings.decodeType = PlayerDecodeType.Auto;
        StartRig.freshProcess("app.config.AppConfigManager", "app.config.ConfigLoader", "core.AdManager");
        // After the statics are set back to AUTO and Auto and the process state is reset, running
        // onCreate again makes the app's start read the stored choice.
        MyApplication.getInstance().onCreate();
        // m1001 plays without 设置 being opened; the player in use and PlayerConfig's decode type
        // show the stored choice reached it.
        AppDriver again = Jobs.openMovie(home(), "m1001");
        assertTrue(Jobs.playingUrlEnding(again, "/media/m1001/1.m3u8"));
        assertTrue(GSYVideoManager.instance().getPlayer() instanceof IjkPlayerManager);
        assertEquals(PlayerDecodeType.Hard, PlayerConfig.playerDecodeType);
    }

    @Test
    public void aboutUsShowsVersionAndOpensAgreementAndPrivacy() {
        AppDriver d = openFromMy("关于我们");
        assertTrue(d.current() instanceof MovieAboutUsActivity);
        assertEquals("版本号：2.3.2", text(d, "version_name"));
        d.click("layout_user_agreement");
        assertTrue(d.current() instanceof MovieWebViewActivity);
        assertEquals(server.url() + "agreement.html", loadedUrl(d));
        d.key("BACK");
        assertTrue(d.current() instanceof MovieAboutUsActivity);
        // Waits just over a second before clicking again, the same margin openFromMy keeps for the
        // app's throttled clicks.
        d.waitMs(1100);
        d.click("layout_privacy_policy");
        assertEquals(server.url() + "privacy.html", loadedUrl(d));
    }

    private static String loadedUrl(AppDriver d) {
        // Takes the first WebView found depth-first under the window's decor view and asks its
        // Robolectric shadow for the last URL given to loadUrl.
        android.webkit.WebView web = SplashJobsTest.findWebView(d.current().getWindow().getDecorView());
        assertNotNull(web);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void noticeOpenNowOpensItsUrlInWebViewActivity() throws Exception {
        // The server from freshProcess is stopped first, so only the replacement below is running.
        server.stop();
        server = StartRig.server(data -> {
            // ${self} in the notice URL becomes this server's own URL, which is what the final
            // assert expects.
            data.getAsJsonObject("notice").addProperty("url", "${self}notice.html");
            // The empty interstitial list is set again on the new server to keep the home free of
            // that ad.
            data.add("interstitialAds", new com.google.gson.JsonArray());
        });
        AppDriver d = homeWithNotice();
        assertTrue(d.click("open_now"));
        assertTrue(d.current() instanceof WebViewActivity);
        assertEquals(server.url() + "notice.html", loadedUrl(d));
    }

    /**
     * Copies the bitmap's ARGB pixels row by row (stride w) into one array, binarizes them and
     * lets ZXing's MultiFormatReader decode a code; decode throws if none is found, failing the
     * test.
     */
    private static String decodeQr(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        return new MultiFormatReader().decode(binary).getText();
    }

    @Test
    public void customSourceShowsTheAddressAndItsQrCode() throws Exception {
        AppDriver d = new AppDriver();
        // The address is set before each open; each screen shows the value as it stood then.
        AppConstants.currentChannel = "http://127.0.0.1:1/live/cctv1.m3u8";
        d.open(new Intent(RuntimeEnvironment.getApplication(), CustomOnDemandSourceActivity.class));
        assertEquals(AppConstants.currentChannel, text(d, "tv_address"));
        ImageView qr = (ImageView) d.find("addressImageView");
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        assertEquals(250, bitmap.getWidth());
        assertEquals(AppConstants.currentChannel, decodeQr(bitmap));

        // Without an address: the failure text and no QR code.
        AppConstants.currentChannel = "";
        AppDriver d2 = new AppDriver();
        d2.open(new Intent(RuntimeEnvironment.getApplication(), CustomOnDemandSourceActivity.class));
        assertEquals("地址获取失败，重启APP试试", text(d2, "tv_address"));
        assertNull(((ImageView) d2.current().findViewById(com.jaltetor.tv.television.all.R.id.addressImageView)).getDrawable());
    }

    @Test
    public void deviceInfoListsTheDeviceRows() {
        AppDriver d = home();
        // Opened by intent from the home's activity; each assert message prints the whole screen
        // text on failure.
        d.open(new Intent(d.current(), DeviceInfoActivity.class));
        assertTrue(d.current() instanceof DeviceInfoActivity);
        String screen = d.screen();
        assertTrue(screen, screen.contains("软件版本"));
        assertTrue(screen, screen.contains("2.3.2"));
        assertTrue(screen, screen.contains("设备型号"));
        assertTrue(screen, screen.contains("屏幕分辨率"));
    }

    @Test
    public void customApiUrlIsSavedAndUsedOnTheNextStart() throws Exception {
        AppDriver d = home();
        // Development mode: the switch stores "show the config editor".
        d.open(new Intent(d.current(), DevelopmentModeActivity.class));
        // The switch starts off; the stored flag is polled for up to two seconds after the click
        // and then asserted, as it may lag the click.
        SwitchCompat sw = (SwitchCompat) d.find("enable_set_config_switch");
        assertFalse(sw.isChecked());
        d.click("enable_set_config_switch");
        d.waitFor(() -> new SettingsStore(RuntimeEnvironment.getApplication()).isShowEditConfig(), 2000);
        assertTrue(new SettingsStore(RuntimeEnvironment.getApplication()).isShowEditConfig());
        d.key("BACK");

        // The config editor: the switch fills in the current API URL; another one is typed and saved.
        ApiServer other = StartRig.server(data -> { });
        // other is started by this test, so it is stopped in finally; stopServer only stops
        // server.
        try {
            d.open(new Intent(d.current(), EditConfigActivity.class));
            // The editor first shows the current API base, this test's server; the switch copies
            // it into the box, which is then overwritten with other's URL.
            assertEquals(server.url(), text(d, "source_apiUrlList"));
            d.click("switch_apiUrlList");
            TextView box = (TextView) d.find("editText_apiUrlList");
            assertEquals(server.url(), box.getText().toString());
            box.setText(other.url());
            d.click("保存");
            assertTrue(d.waitForActivity(MovieIndexActivity.class, 3000));
            assertEquals("保存配置成功", ShadowToast.getTextOfLatestToast());
            assertEquals(other.url(), MyApplication.getAppConfig().apiUrl2);

            // Next start: the editor shows the saved URL and its countdown applies it on its own.
            StartRig.freshProcess("app.config.AppConfigManager", "app.config.ConfigLoader", "core.AdManager");
            // After the restart the start still uses server's config, so apiUrl2 is server's URL
            // until the editor is opened.
            AppDriver next = home();
            assertEquals(server.url(), MyApplication.getAppConfig().apiUrl2);
            next.open(new Intent(next.current(), EditConfigActivity.class));
            assertEquals(other.url(), ((TextView) next.find("editText_apiUrlList")).getText().toString());
            // With the switch on and the saved URL in the box, the editor's countdown applies it
            // within five seconds and returns to the movie home.
            assertTrue(((SwitchCompat) next.find("switch_apiUrlList")).isChecked());
            assertTrue(next.waitFor(() -> other.url().equals(MyApplication.getAppConfig().apiUrl2), 5000));
            assertTrue(next.current() instanceof MovieIndexActivity);
        } finally {
            other.stop();
        }
    }

    @Test
    public void aboutSwitchesFollowTheRemoteKeys() {
        AppDriver d = new AppDriver();
        d.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        SwitchCompat decoding = (SwitchCompat) d.find("sw_01");
        d.find("rl_intelligent_decoding").requestFocus();
        assertFalse(decoding.isChecked());
        // RIGHT turns the row's switch on, LEFT off, CENTER flips it.
        d.key("DPAD_RIGHT");
        assertTrue(decoding.isChecked());
        // Focus is put back on the row before each key so every key reaches it, whatever the
        // previous key did with focus.
        d.find("rl_intelligent_decoding").requestFocus();
        d.key("DPAD_LEFT");
        assertFalse(decoding.isChecked());
        d.find("rl_intelligent_decoding").requestFocus();
        d.key("DPAD_CENTER");
        assertTrue(decoding.isChecked());
    }
}
