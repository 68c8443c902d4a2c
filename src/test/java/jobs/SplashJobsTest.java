/*
 * Tests the app's start against local API servers: loading config through the service list,
 * checking each candidate API domain, falling back to the stored config, the self-check dialog
 * with retry and cancel, and the splash ad with its countdown, skip rules and link. Servers come
 * from server(), which keeps each one so stopServers can stop them all, and each server's data is
 * edited by a JsonObject callback before it starts. Starts go through start(), which also answers
 * the storage-permission request.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import apiserver.ApiServer;

import app.config.SettingsStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.lorbetro.tv.yiqikantv.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tvhost.AppDriver;
import tvhost.TestApp;

/** The start — config from the service list, its fallbacks, the splash ad, the way to home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class SplashJobsTest {
    /**
     * Every server a test starts, including those made mid-test for a retry, is kept here and
     * stopped after the test.
     */
    private final List<ApiServer> servers = new ArrayList<>();

    @Before
    public void freshProcess() {
        // Resets the same three classes that each simulated restart in these tests resets.
        StartRig.freshProcess("app.config.AppConfigManager", "app.config.ConfigLoader", "core.AdManager");
    }

    @After
    public void stopServers() {
        servers.forEach(ApiServer::stop);
    }

    private ApiServer server(java.util.function.Consumer<JsonObject> edit) throws Exception {
        ApiServer s = StartRig.server(edit);
        servers.add(s);
        return s;
    }

    /** Starts from the launcher with these service URLs and accepts the storage-permission request. */
    private AppDriver start(String serviceUrls) {
        AppDriver d = StartRig.launch(serviceUrls);
        d.key("ENTER");
        return d;
    }

    private static boolean shows(AppDriver d, String idOrText) {
        return d.find(idOrText) != null;
    }

    private static String text(AppDriver d, String id) {
        View v = d.find(id);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
    }

    /**
     * The countdown label is used as the sign that the splash ad is on screen.
     */
    private static boolean adShown(AppDriver d) {
        return shows(d, "textView_countdown");
    }

    @Test
    public void startLoadsConfigFromServiceListShowsAdAndRightSkipsToMovieHome() throws Exception {
        ApiServer s = server(data -> { });
        AppDriver d = start(StartRig.configUrl(s.url()));
        assertTrue(d.waitFor(() -> adShown(d), 10000));
        // With this server's default data the ad counts from 3 seconds; the label shows the
        // seconds left.
        assertEquals("按【右键】跳过 3秒", text(d, "textView_countdown"));
        // The ad's picture shows while it counts down.
        assertTrue(shows(d, "ad_image"));
        // The domain that passed its check is the API base, and the config is stored for the next start.
        assertEquals(s.url(), MyApplication.getAppConfig().apiUrl2);
        // The stored config JSON carries the chosen API URL, which a later start with no answering
        // service falls back on.
        assertTrue(new SettingsStore(RuntimeEnvironment.getApplication()).getAppConfigJson().contains(s.url()));

        d.key("DPAD_RIGHT");
        assertTrue(d.current() instanceof MovieIndexActivity);
    }

    @Test
    public void adCountsDownAndAutoSkipsToHome() throws Exception {
        ApiServer s = server(data -> { });
        AppDriver d = start(StartRig.configUrl(s.url()));
        assertTrue(d.waitFor(() -> adShown(d), 10000));
        // Waiting for 2 seconds left shows the countdown ticks while the splash stays on screen.
        assertTrue(d.waitFor(() -> "按【右键】跳过 2秒".equals(text(d, "textView_countdown")), 10000));
        assertTrue(d.current() instanceof SplashActivity);
        // At 1 second left the auto-skip ad jumps on its own.
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 10000));
    }

    @Test
    public void enterOnAdOpensItsLinkInWebView() throws Exception {
        ApiServer s = server(data -> { });
        AppDriver d = start(StartRig.configUrl(s.url()));
        assertTrue(d.waitFor(() -> adShown(d), 10000));
        assertTrue(shows(d, "textView_press_tips"));
        // With a link and the press hint shown, ENTER opens MovieWebViewActivity on promo.html
        // under this server's URL.
        d.key("ENTER");
        assertTrue(d.current() instanceof MovieWebViewActivity);
        WebView web = findWebView(d.current().getWindow().getDecorView());
        assertNotNull(web);
        assertEquals(s.url() + "promo.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first from v through ViewGroup children, returning the first WebView in child order,
     * or null if the tree has none; ScreensJobsTest uses it too.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    @Test
    public void adWithoutLinkShowsNoHintAndEnterOpensNothing() throws Exception {
        // An empty linkAddress hides the press hint, and ENTER then leaves the splash where it is.
        ApiServer s = server(data -> data.getAsJsonObject("splashAd").addProperty("linkAddress", ""));
        AppDriver d = start(StartRig.configUrl(s.url()));
        assertTrue(d.waitFor(() -> adShown(d), 10000));
        assertFalse(shows(d, "textView_press_tips"));
        d.key("ENTER");
        assertTrue(d.current() instanceof SplashActivity);
    }

    @Test
    public void skipFollowsTheAdFlags() throws Exception {
        // Neither skippable nor auto-skipping: the skip works once the countdown reaches zero, when
        // the label turns to 跳过广告.
        ApiServer s = server(data -> {
            // time is 1 so the countdown ends soon; RIGHT and the click below are both tried
            // before it does and must leave the splash in place.
            JsonObject ad = data.getAsJsonObject("splashAd");
            ad.addProperty("isSkip", 0);
            ad.addProperty("isAutoSkip", 0);
            ad.addProperty("time", 1);
        });
        AppDriver d = start(StartRig.configUrl(s.url()));
        assertTrue(d.waitFor(() -> adShown(d), 10000));
        d.key("DPAD_RIGHT");
        d.click("textView_countdown");
        assertTrue(d.current() instanceof SplashActivity);
        assertTrue(d.waitFor(() -> "跳过广告".equals(text(d, "textView_countdown")), 10000));
        assertTrue(d.current() instanceof SplashActivity);
        // Once the label reads 跳过广告 the same click goes through.
        d.click("textView_countdown");
        assertTrue(d.current() instanceof MovieIndexActivity);
    }

    @Test
    public void lastPlayModeTvOpensTvMain() throws Exception {
        ApiServer s = server(data -> { });
        // The last-play mode TV is stored before launch, so skipping the ad goes to TVMainActivity
        // instead of the movie home.
        new SettingsStore(RuntimeEnvironment.getApplication()).setLastPlayModelType(LastPlayModelType.TV);
        AppDriver d = start(StartRig.configUrl(s.url()));
        assertTrue(d.waitFor(() -> adShown(d), 10000));
        d.key("DPAD_RIGHT");
        assertTrue(d.current() instanceof TVMainActivity);
    }

    @Test
    public void backOnSplashExitsTheApp() throws Exception {
        ApiServer s = server(data -> { });
        AppDriver d = start(StartRig.configUrl(s.url()));
        assertTrue(d.waitFor(() -> adShown(d), 10000));
        // BACK during the ad ends the app rather than going on to a home.
        d.key("BACK");
        assertTrue(d.exited());
    }

    @Test
    public void noServiceAnswersUsesTheLastStoredConfig() throws Exception {
        ApiServer s = server(data -> { });
        AppDriver first = start(StartRig.configUrl(s.url()));
        assertTrue(first.waitFor(() -> adShown(first), 10000));
        first.key("DPAD_RIGHT");
        assertTrue(first.current() instanceof MovieIndexActivity);

        // Simulated restart whose service URL nothing answers; the ad still shows, and the API
        // base is the one the first start stored.
        StartRig.freshProcess("app.config.AppConfigManager", "app.config.ConfigLoader", "core.AdManager");
        AppDriver d = StartRig.launch(StartRig.configUrl(StartRig.deadUrl()));
        assertTrue(d.waitFor(() -> adShown(d), 10000));
        assertEquals(s.url(), MyApplication.getAppConfig().apiUrl2);
    }

    @Test
    public void noServiceAndNoStoredConfigShowsSelfCheckThenRetryAndCancel() throws Exception {
        // dead is a config URL that nothing answers; the start ends at the self-check dialog,
        // whose message names each failed step.
        String dead = StartRig.configUrl(StartRig.deadUrl());
        AppDriver d = start(dead);
        assertTrue(d.waitFor(() -> shows(d, "重试"), 10000));
        String msg = text(d, "message");
        assertTrue(msg, msg.contains("网络自检结果"));
        assertTrue(msg, msg.contains("BD线路检查: 未通过"));
        assertTrue(msg, msg.contains("getCheckDomainList检查: 未通过"));

        // Retry with a service that answers: the config loads and the ad shows.
        ApiServer s = server(data -> { });
        // Retry reads the service URLs from SettingsStore, so pointing them at a live server lets
        // the second attempt load the config.
        new SettingsStore(RuntimeEnvironment.getApplication()).setConfigServiceUrls(StartRig.configUrl(s.url()));
        d.click("重试");
        assertTrue(d.waitFor(() -> adShown(d), 10000));

        // Cancel exits the app.
        StartRig.freshProcess("app.config.AppConfigManager", "app.config.ConfigLoader", "core.AdManager");
        // The config stored by the successful retry is erased, so the next start from dead has
        // nothing to fall back on and shows the dialog again.
        new SettingsStore(RuntimeEnvironment.getApplication()).setAppConfigJson("");
        AppDriver d2 = start(dead);
        assertTrue(d2.waitFor(() -> shows(d2, "重试"), 10000));
        d2.click("取消");
        assertTrue(d2.exited());
    }

    /**
     * One apiUrlList entry: the domain's URL, how it is checked, and whether failing its check
     * rules it out (1) or not (0), as the last test shows.
     */
    private static JsonObject domain(String url, String checkType, int mustPass) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("checkType", checkType);
        o.addProperty("isMustPass", mustPass);
        return o;
    }

    @Test
    public void domainsFailingTheirCheckArePassedOver() throws Exception {
        String dead = StartRig.deadUrl();
        // The first domain fails its check; the next one that passes becomes the API base.
        ApiServer s = server(data -> {
            // ${self} in the second entry stands for this server's URL; the first, dead entry
            // fails its check and is passed over.
            JsonArray list = new JsonArray();
            list.add(domain(dead, "httpGet", 1));
            list.add(domain("${self}", "httpGet", 1));
            data.getAsJsonObject("config").add("apiUrlList", list);
        });
        AppDriver d = start(StartRig.configUrl(s.url()));
        assertTrue(d.waitFor(() -> adShown(d), 10000));
        assertEquals(s.url(), MyApplication.getAppConfig().apiUrl2);
    }

    @Test
    public void noDomainPassingShowsWhichStepFailed() throws Exception {
        String dead = StartRig.deadUrl();
        // Every domain must pass and none does: the domain step fails.
        ApiServer mustPass = server(data -> {
            // The only domain must pass and cannot be reached: the domain-list step passes,
            // apiUrlList fails, and no configGet step is reached.
            JsonArray list = new JsonArray();
            list.add(domain(dead, "httpGet", 1));
            data.getAsJsonObject("config").add("apiUrlList", list);
        });
        AppDriver d = start(StartRig.configUrl(mustPass.url()));
        assertTrue(d.waitFor(() -> shows(d, "重试"), 10000));
        String msg = text(d, "message");
        assertTrue(msg, msg.contains("getCheckDomainList线路1检查: 通过"));
        assertTrue(msg, msg.contains("apiUrlList检查: 未通过"));
        assertFalse(msg, msg.contains("configGet"));

        // A domain that need not pass is taken anyway; then its config request fails.
        ApiServer optional = server(data -> {
            // With isMustPass 0 the unreachable domain is taken anyway, so the start gets past
            // apiUrlList and fails at its configGet request instead.
            JsonArray list = new JsonArray();
            list.add(domain(dead, "httpGet", 0));
            data.getAsJsonObject("config").add("apiUrlList", list);
        });
        // Retry uses the service list stored here, reaching the second server's config.
        new SettingsStore(RuntimeEnvironment.getApplication()).setConfigServiceUrls(StartRig.configUrl(optional.url()));
        d.click("重试");
        // The message may be absent while the retry runs, hence the null check before contains.
        assertTrue(d.waitFor(() -> text(d, "message") != null && text(d, "message").contains("configGet检查: 未通过"), 10000));
    }
}
