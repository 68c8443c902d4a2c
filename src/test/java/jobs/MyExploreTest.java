package jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jaltetor.tv.movie.activity.detail.MovieDetailActivity;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.activity.my.MovieMyActivity;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tvhost.AppDriver;
import tvhost.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class MyExploreTest {
    @Before
    public void p() {
        MovieHomeRig.freshProcess();
    }

    @Test
    public void explore() {
        AppDriver d = MovieHomeRig.launchHome();
        MovieHomeRig.closePopups(d);
        d.click("layout_login");
        assertTrue(d.waitForActivity(MovieMyActivity.class, 5000));
        d.waitMs(1500);
        System.out.println("MY1 " + d.screen());
        d.click("layout_login_button");
        assertTrue(d.waitForActivity(LoginActivity.class, 5000));
        String phone = "13900001111";
        String[] ids = {"tv_zero", "tv_one", "tv_two", "tv_three", "tv_four", "tv_five", "tv_six", "tv_seven", "tv_eight", "tv_nine"};
        for (char c : phone.toCharArray()) {
            d.click(ids[c - '0']);
        }
        d.click("tv_get_code");
        d.waitFor(() -> d.find("tv_input_code") != null, 5000);
        for (char c : TestApp.server().lastCode("86", phone).toCharArray()) {
            d.click(ids[c - '0']);
        }
        assertTrue(d.waitForActivity(MovieMyActivity.class, 5000));
        d.waitMs(1500);
        System.out.println("MY2 " + d.screen());
        d.open(new android.content.Intent(d.current(), MovieDetailActivity.class).putExtra("movieId", "m1003"));
        d.waitMs(3000);
        d.click("layout_collection");
        d.waitMs(1000);
        System.out.println("DETAIL " + d.screen());
        d.key("BACK");
        d.key("BACK");
        d.key("BACK");
        d.waitMs(1000);
        System.out.println("AFTER " + d.screen());
        d.click("layout_history");
        d.waitMs(2000);
        System.out.println("HIST " + d.screen());
    }
}
