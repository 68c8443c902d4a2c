package jobs;

import com.jaltetor.tv.movie.activity.detailsport2.Sport2DetailActivity;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class ExploreSportTest {
    @Test
    public void explore() {
        if (System.getProperty("plog") != null) {
            try {
                java.lang.reflect.Field f = app.util.PrettyLogger.class.getDeclaredField("enabled");
                f.setAccessible(true);
                f.set(null, true);
            } catch (Exception e) { throw new RuntimeException(e); }
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        AppDriver tv = TestApp.launch();
        tv.key("ENTER");
        tv.waitForActivity(MovieIndexActivity.class, 10000);
        String id = System.getProperty("sport", "");
        if (!id.isEmpty()) {
            Sport2DetailActivity.start(tv.current(), id);
            tv.settle();
        }
        tv.waitMs(2000);
        System.out.println("SCREEN1\n" + tv.screen());
        String steps = System.getProperty("steps", "");
        for (String s : steps.split(",")) {
            if (s.isEmpty()) continue;
            if (s.startsWith("w")) tv.waitMs(Long.parseLong(s.substring(1)));
            else if (s.startsWith("c:")) tv.click(s.substring(2));
            else tv.key(s);
            System.out.println("STEP " + s + "\n" + tv.screen());
            System.out.println("PLAYER " + PlayerProbe.url() + " " + PlayerProbe.headers() + " state=" + PlayerProbe.state() + " pos=" + PlayerProbe.position());
        }
    }
}
