package jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.SettingsStore;

import com.jaltetor.tv.movie.model.enums.LastPlayModelType;
import com.jaltetor.tv.television.all.R;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tvhost.AppDriver;
import tvhost.TestApp;

/** What the live TV tests share: the start in TV mode, the remote as the screen takes it, what it shows. */
final class LiveTvRig {
    private LiveTvRig() {
    }

    /**
     * Starts the app from its launcher with TV as the last play mode (the splash opens the live TV screen),
     * waits for the channel that plays, closes the ads over the screen and wakes the remote.
     */
    static AppDriver startInTvMode(String playing) {
        AppDriver tv = launchInTvMode(playing);
        // The server has two ads: each closes with BACK, then the next shows.
        while (tv.find("按返回键关闭") != null) {
            tv.key("BACK");
            tv.waitMs(300);
        }
        tv.key("DPAD_LEFT"); // the remote's first key only leaves touch mode
        return tv;
    }

    /** The start of startInTvMode up to the channel that plays and the first ad over it, if the process has ads due. */
    static AppDriver launchInTvMode(String playing) {
        new SettingsStore(RuntimeEnvironment.getApplication()).saveLastPlayModel(LastPlayModelType.TV);
        boolean adsDue = !app.config.AppState.updateChecked; // the process's first update check, then the server's ads
        AppDriver tv = TestApp.launch();
        tv.key("ENTER"); // the storage permission dialog
        assertTrue(tv.waitForActivity(TVMainActivity.class, 15000));
        assertTrue(tv.waitFor(() -> playerUrl(tv) != null && playerUrl(tv).endsWith(playing), 10000));
        tv.waitFor(() -> tv.find("按返回键关闭") != null, adsDue ? 10000 : 300);
        return tv;
    }

    static void keys(AppDriver tv, String... names) {
        for (String k : names) {
            tv.key(k);
            // The app's clock moves past the screen's 300 ms ENTER and the presenter's 200 ms key debounce.
            ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
            tv.waitMs(150);
        }
    }

    /** The URL the player was set up with. */
    static String playerUrl(AppDriver tv) {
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

    /** The channel names the channel list shows. */
    static List<String> channelList(AppDriver tv) {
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
}
