package jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import apiserver.ApiServer;

import app.config.UserManager;
import app.util.CrashHandler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.lorbetro.tv.yiqikantv.mode.db.LocalLogErrorCache;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.result.UserInfoResult;
import com.lorbetro.tv.yiqikantv.mode.result.UserOauthResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import tvhost.AppDriver;
import tvhost.TestApp;

/** The crash handler MyApplication installs, and the error-log upload the movie home starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class CrashLogJobsTest {
    private static final String[] SINGLETONS = {"app.config.AppConfigManager", "app.config.ConfigLoader",
            "core.AdManager", "app.config.ErrorLogUploader"};
    private static final String TITLE = "java.lang.IllegalStateException: boom in worker";
    private ApiServer server;

    @Before
    public void freshProcess() throws Exception {
        StartRig.freshProcess(SINGLETONS);
        server = StartRig.server(data -> { });
    }

    @After
    public void logOut() {
        server.stop();
        UserManager.getInstance().setPublicUser();
    }

    private AppDriver home() {
        AppDriver d = StartRig.launch(StartRig.configUrl(server.url()));
        d.key("ENTER");
        assertTrue(d.waitFor(() -> d.find("textView_countdown") != null, 10000));
        d.key("DPAD_RIGHT");
        assertTrue(d.current() instanceof MovieIndexActivity);
        return d;
    }

    private static List<LocalLogErrorCache> storedLogs() {
        return TVLookDatabase.getInstance().getLocalLogErrorCacheDAO().localLogErrorList(100L);
    }

    @Test
    public void crashIsStoredAndUploadedOnTheNextStartWhenLoggedIn() throws Exception {
        AppDriver running = home();
        Gson gson = new Gson();
        UserManager.getInstance().saveLoginUser("86",
                gson.fromJson("{\"token\":\"token-7\"}", UserOauthResult.class),
                gson.fromJson("{\"userId\":7,\"nickname\":\"观众\"}", UserInfoResult.class));

        // An uncaught exception on a worker thread reaches the CrashHandler that MyApplication installs
        // (Umeng's handler, installed after it, is left out): it stores the error, then ends the
        // process (the ending is stopped here, as the start command's driver stops the app's own exit).
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        });
        worker.setUncaughtExceptionHandler(CrashHandler.getInstance());
        System.setProperty("tvhost.guardExit", "1");
        try {
            worker.start();
            worker.join(15000);
        } finally {
            System.clearProperty("tvhost.guardExit");
        }
        assertTrue(running.current() == null || running.current().isFinishing());
        // The handler stores on an io thread (its real-time sleep is the fake clock's here): wait for the row.
        assertTrue(running.waitFor(() -> storedLogs().stream().anyMatch(l -> TITLE.equals(l.getTitle())), 5000));

        // Next start, logged in from the stored login: the movie home uploads the log and drops the row.
        // The ended process's windows go with it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        StartRig.freshProcess(SINGLETONS);
        UserManager.getInstance().setUser(null);
        AppDriver d = home();
        assertTrue(d.waitFor(() -> !server.errorLogs.isEmpty(), 5000));
        JsonObject log = null;
        for (JsonElement e : server.errorLogs.get(0).getAsJsonArray()) {
            if (TITLE.equals(e.getAsJsonObject().get("title").getAsString())) {
                log = e.getAsJsonObject();
            }
        }
        assertNotNull(log);
        assertTrue(log.get("content").getAsString().contains("boom in worker"));
        assertTrue(log.get("clientVersion").getAsString().startsWith("2.3.2 / "));
        assertTrue(d.waitFor(() -> storedLogs().stream().noneMatch(l -> TITLE.equals(l.getTitle())), 10000));
    }
}
