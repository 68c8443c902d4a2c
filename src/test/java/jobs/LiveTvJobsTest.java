package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.CategorySync;
import app.config.SettingsStore;

import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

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
        tv = TestApp.launch();
        tv.key("ENTER"); // the storage permission dialog
        assertTrue(tv.waitForActivity(TVMainActivity.class, 15000));
        assertTrue(tv.waitFor(() -> playerUrl() != null && playerUrl().contains("live/1a.m3u8"), 10000));
        closeDialogs();
        return tv;
    }

    /** Closes the ad shown over the screen, then wakes the remote (its first key only leaves touch mode). */
    private void closeDialogs() {
        tv.waitMs(300);
        if (tv.find("按返回键关闭") != null) {
            tv.key("BACK");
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

    @Test
    public void categoriesAndChannelsLoadFromTheServerAndShowOnEnter() {
        startInTvMode();
        // The first channel with a source plays: its source decrypted and split, the first line given to the player.
        assertEquals(server() + "live/1a.m3u8", playerUrl());
        assertTrue(tv.waitFor(() -> GSYVideoManager.instance().isPlaying(), 5000));
        assertEquals("1", text("tv_channel_id"));
        assertEquals("CCTV-1 综合", text("tv_channel_name"));

        for (String k : new String[]{"ENTER", "BACK", "DPAD_DOWN", "ENTER", "BACK", "MENU", "DPAD_DOWN"}) {
            tv.key(k);
            tv.waitMs(300);
            String sc = tv.screen();
            System.out.println("KEY " + k + " | " + sc.split("\n")[1] + " | ch=" + text("tv_channel_id") + " lists=" + shown("layout_all_tv_info") + " set=" + shown("layout_setting_all") + " dialog=" + sc.contains("dialog:"));
        }
    }
}
