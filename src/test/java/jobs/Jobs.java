package jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;

import org.robolectric.shadows.ShadowToast;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Steps the detail-screen tests share: the app started to its movie home, a phone login, the screen's texts. */
final class Jobs {
    private Jobs() {
    }

    /** Starts the app from its launcher and waits for the movie home. */
    static AppDriver home() {
        AppDriver tv = TestApp.launch();
        tv.key("ENTER");
        assertTrue(tv.waitForActivity(MovieIndexActivity.class, 10000));
        return tv;
    }

    static boolean shows(AppDriver tv, String idOrText) {
        View v = tv.find(idOrText);
        return v != null && v.isShown();
    }

    static String text(AppDriver tv, String id) {
        View v = tv.find(id);
        return v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText().toString() : null;
    }

    /** Opens a movie's detail the way the app's own screens do, and waits for that movie's screen. */
    static AppDriver openMovie(AppDriver tv, String movieId) {
        com.jaltetor.tv.movie.activity.detail.MovieDetailActivity.start(tv.current(), movieId);
        tv.settle();
        assertTrue(tv.waitFor(() -> tv.current() instanceof com.jaltetor.tv.movie.activity.detail.MovieDetailActivity
                && movieId.equals(tv.current().getIntent().getStringExtra("movieId")), 5000));
        return tv;
    }

    /** Starts the app to its movie home and opens a match's sports detail the way the app's own screens do. */
    static AppDriver openSport(String scheduleId) {
        AppDriver tv = home();
        com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity.start(tv.current(), scheduleId);
        tv.settle();
        assertTrue(tv.waitForActivity(com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity.class, 5000));
        return tv;
    }

    /** Waits until the player stand-in plays a URL ending so. */
    static boolean playingUrlEnding(AppDriver tv, String urlEnd) {
        return tv.waitFor(() -> PlayerProbe.playing() && PlayerProbe.url() != null && PlayerProbe.url().endsWith(urlEnd), 8000);
    }

    /** Waits until the player stand-in plays a URL holding that part. */
    static boolean playingUrlWith(AppDriver tv, String urlPart) {
        return tv.waitFor(() -> PlayerProbe.playing() && PlayerProbe.url() != null && PlayerProbe.url().contains(urlPart), 8000);
    }

    /** The logged-in user's token. */
    static String token() {
        return com.lorbetro.tv.yiqikantv.MyApplication.getAppUser().getToken();
    }

    /** A POST of the user's other device to the API server, as that user (its token). */
    static void serverPost(String path, String json, String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestApp.server().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("accessToken", token);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            org.junit.Assert.assertEquals(200, c.getResponseCode());
            c.getInputStream().readAllBytes();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the API server answers to a GET of the given user (its token), as the app's own call would get it. */
    static com.google.gson.JsonObject serverGet(String pathAndQuery, String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestApp.server().url() + pathAndQuery).openConnection();
            c.setRequestProperty("accessToken", token);
            try (java.io.InputStream in = c.getInputStream()) {
                return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next test is a new start of the app: no user, VIP records, parse results, toast, shown popups or open database held in memory from this one. */
    static void newProcess() {
        StartRig.dropSingletons(app.config.UserManager.class, app.movie.core.VipPlayQuota.class,
                com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase.class, app.config.ToastHelper.class,
                app.config.InterstitialAdManager.class);
        app.config.AppState.parseCache.clear();
        app.config.AppState.clickTimes.clear();
        app.config.AppState.popupShown = false;
        app.config.AppState.updateChecked = false;
    }

    static boolean toasted(String text) {
        return text.contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    private static final String[] KEYS = {"tv_zero", "tv_one", "tv_two", "tv_three", "tv_four", "tv_five", "tv_six",
            "tv_seven", "tv_eight", "tv_nine"};

    /** Logs in on the login screen the app opened, with the code the server sent, and waits until it closes. */
    static void login(AppDriver tv, String phone) {
        assertTrue(tv.waitForActivity(LoginActivity.class, 5000));
        for (char c : phone.toCharArray()) {
            tv.click(KEYS[c - '0']);
        }
        tv.click("tv_get_code");
        assertTrue(tv.waitFor(() -> TestApp.server().lastCode("86", phone) != null && shows(tv, "tv_input_code"), 5000));
        for (char c : TestApp.server().lastCode("86", phone).toCharArray()) {
            tv.click(KEYS[c - '0']);
        }
        assertTrue(tv.waitFor(() -> !(tv.current() instanceof LoginActivity), 8000));
    }
}
