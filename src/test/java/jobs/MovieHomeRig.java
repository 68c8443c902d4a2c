package jobs;

import apiserver.ApiServer;

import android.app.Dialog;

import androidx.test.platform.app.InstrumentationRegistry;

import app.config.AdClickReporter;
import app.config.AppState;
import app.config.AppUpdateManager;
import app.config.DownloadManager;
import app.config.InterstitialAdManager;
import app.config.PublicNoticeManager;
import app.config.UpdateNotifier;
import app.movie.core.PlaybackHistoryManager;
import app.movie.core.SearchHistoryManager;
import app.config.SettingsStore;

import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tvhost.AppDriver;
import tvhost.TestApp;

/** What the movie home, search and filter tests share: a fresh start against a server, and the popups. */
final class MovieHomeRig {
    private MovieHomeRig() {
    }

    /**
     * Each test starts as a new process would: the app's static per-process state (popups shown, labels
     * and recommend lists loaded this session) outlives one test's Application under Robolectric.
     */
    static void freshProcess() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        AppState.popupShown = false;
        AppState.cachedKeys.clear();
        AppState.loadedCategoryIds.clear();
        AppState.completedTasks.clear();
        StartRig.dropSingletons(PublicNoticeManager.class, InterstitialAdManager.class, AppUpdateManager.class,
                AdClickReporter.class, DownloadManager.class, UpdateNotifier.class, SearchHistoryManager.class,
                PlaybackHistoryManager.class);
    }

    /** Starts the app from its launcher against that server and waits for the movie home. */
    static AppDriver launchHome(ApiServer server) {
        new SettingsStore(RuntimeEnvironment.getApplication()).setConfigServiceUrls(server.url() + "api/v1.0/config/get");
        AppDriver d = new AppDriver().launch();
        // The storage-permission request first: ENTER accepts.
        d.key("ENTER");
        d.waitForActivity(MovieIndexActivity.class, 15000);
        return d;
    }

    static AppDriver launchHome() {
        return launchHome(TestApp.server());
    }

    /** The dialog on top, if one shows. */
    static Dialog topDialog() {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                top = d;
            }
        }
        return top;
    }

    /** Closes the startup popups (notice, then each ad) with BACK until none shows. */
    static void closePopups(AppDriver d) {
        for (int i = 0; i < 5 && d.waitFor(() -> topDialog() != null, i < 2 ? 10000 : 3000); i++) {
            d.key("BACK");
        }
    }
}
