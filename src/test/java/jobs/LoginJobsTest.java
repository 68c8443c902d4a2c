package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.config.LocalSessionManager;
import app.config.SettingsStore;
import app.config.UserManager;

import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.activity.my.MovieMyActivity;
import com.jaltetor.tv.movie.activity.selectareacode.SearchAreaCodeActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.db.User;
import com.lorbetro.tv.yiqikantv.ui.login.LoginActivity;
import com.lorbetro.tv.yiqikantv.ui.userchecked.UserCheckedActivity;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tvhost.AppDriver;
import tvhost.TestApp;

/** Login by phone code, the area code, logout and the forced-logout screen, through the real screens and the API server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS)
public class LoginJobsTest {

    private static int nextPhone = 1000;

    @Before
    public void tv() {
        // A TV has no touch screen: its windows start out of touch mode, so the app's requestFocus works.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** The next test is a new start of the app: no user held in memory from this one. */
    @After
    public void newProcess() {
        StartRig.dropSingletons(UserManager.class);
    }

    private static String newPhone() {
        return "1380013" + (nextPhone++);
    }

    private static String text(AppDriver d, String id) {
        View v = d.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Presses the on-screen digit keys of the login screen. */
    private static void digits(AppDriver d, String number) {
        String[] ids = {"tv_zero", "tv_one", "tv_two", "tv_three", "tv_four", "tv_five", "tv_six", "tv_seven", "tv_eight", "tv_nine"};
        for (char c : number.toCharArray()) {
            assertTrue(d.click(ids[c - '0']));
        }
    }

    /** The app from its launcher to the movie home, its notice closed. */
    private static AppDriver home() {
        boolean noticeDue = !app.config.AppState.popupShown; // the process's first movie home: the notice
        AppDriver d = TestApp.launch();
        d.key("ENTER");
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 15000));
        d.waitFor(() -> d.click("关闭"), noticeDue ? 10000 : 0);
        return d;
    }

    /** The login screen as the My page's login button opens it. */
    private static AppDriver openLogin() {
        AppDriver d = home();
        return d.open(new Intent(d.current(), LoginActivity.class));
    }

    /** From the movie home to the My page, then its login button to the login screen. */
    private static AppDriver openLoginFromMy() {
        AppDriver d = home();
        d.click("layout_login");
        assertTrue(d.waitForActivity(MovieMyActivity.class, 5000));
        assertTrue(d.waitFor(() -> d.find("layout_login_button") != null, 5000));
        d.click("layout_login_button");
        assertTrue(d.waitForActivity(LoginActivity.class, 5000));
        return d;
    }

    /** On the login screen: the number, a code from the server, the code. */
    private static void login(AppDriver d, String area, String phone) {
        digits(d, phone);
        d.click("tv_get_code");
        assertTrue(d.waitFor(() -> d.find("tv_input_code") != null, 5000));
        String code = TestApp.server().lastCode(area, phone);
        assertNotNull(code);
        digits(d, code);
    }

    @Test
    public void loginByPhoneCodeRegistersTheNewNumberAndShowsTheUserOnMyPage() throws IOException {
        AppDriver d = openLoginFromMy();
        // The remote: focus starts on the 5 key.
        assertTrue(d.waitFor(() -> "tv_five".equals(idOf(d.current().getWindow().getDecorView().findFocus())), 2000));
        d.key("ENTER");
        String phone = "5" + newPhone().substring(1);
        digits(d, phone.substring(1));
        assertEquals(phone, text(d, "tv_input_phone"));
        d.click("tv_get_code");
        assertTrue(d.waitFor(() -> d.find("tv_input_code") != null, 5000));
        assertNull(d.find("layout_input_phone"));
        assertEquals("重新获取验证码(60s)", text(d, "tv_get_code"));
        assertFalse(d.find("tv_get_code").isEnabled());
        digits(d, TestApp.server().lastCode("86", phone));

        assertTrue(d.waitForActivity(MovieMyActivity.class, 5000));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.waitFor(() -> ("用户" + phone.substring(7)).equals(text(d, "my_name")), 5000));
        assertEquals(phone, text(d, "my_phone"));
        assertEquals("退出登录", text(d, "my_login"));
        assertTrue(UserManager.getInstance().isLoggedIn());
        SettingsStore store = new SettingsStore(d.app());
        assertEquals(1, store.getLoginState());
        assertEquals(UserManager.getInstance().getPublicUser().getUserId(), store.getLoginUserId());
        User saved = TVLookDatabase.getInstance().getUserDAO().getUserByUserId(store.getLoginUserId());
        assertEquals(phone, saved.getPhone());
        assertEquals("86", saved.getAreaCode());
        assertEquals(200, userGetResult(saved.getToken()));
    }

    @Test
    public void areaCodeChosenBySearchIsReturnedToLoginAndSentWithTheNumber() {
        AppDriver d = openLogin();
        assertEquals("中国大陆", text(d, "area_code_name"));
        assertEquals("+86", text(d, "area_code_value"));
        d.click("layout_area_code");
        assertTrue(d.waitForActivity(SearchAreaCodeActivity.class, 5000));
        assertTrue(d.waitFor(() -> d.find("安道尔") != null, 5000));
        // A spelling that starts at a later syllable: HEIS, hei sai of 黑塞, after he of 和.
        for (String key : new String[] {"H", "E", "I", "S"}) {
            d.click(key);
        }
        assertTrue(d.waitFor(() -> d.find("波斯尼亚和黑塞哥维那") != null, 5000));
        d.click("layout_clear_input");
        // The keyboard: the initials of 日本 (Ri Ben).
        d.click("R");
        d.click("B");
        assertEquals("RB", text(d, "edit_input"));
        assertTrue(d.waitFor(() -> d.find("安道尔") == null && d.find("日本") != null, 5000));
        d.click("日本");

        assertTrue(d.waitForActivity(LoginActivity.class, 5000));
        assertEquals("日本", text(d, "area_code_name"));
        assertEquals("+81", text(d, "area_code_value"));
        String phone = newPhone();
        digits(d, phone);
        d.click("tv_get_code");
        assertTrue(d.waitFor(() -> d.find("tv_input_code") != null, 5000));
        assertNotNull(TestApp.server().lastCode("81", phone));
        assertNull(TestApp.server().lastCode("86", phone));
    }

    @Test
    public void emptyNumberEmptyCodeAndWrongCodeAreRefused() {
        AppDriver d = openLogin();
        int toasts = ShadowToast.shownToastCount();
        // Empty number: "get code" sends nothing; deleting the last digit shows the hint.
        d.click("tv_get_code");
        d.waitMs(300);
        assertNull(d.find("tv_input_code"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        d.click("tv_one");
        d.click("tv_delete");
        assertEquals("请输入手机号", text(d, "tv_input_phone"));

        String phone = newPhone();
        digits(d, phone);
        d.click("tv_get_code");
        assertTrue(d.waitFor(() -> d.find("tv_input_code") != null, 5000));
        String code = TestApp.server().lastCode("86", phone);
        // Empty code: deleting the last digit shows the hint.
        d.click("tv_two");
        d.click("tv_delete");
        assertEquals("请输入验证码", text(d, "tv_input_code"));

        // Wrong code: the server refuses it, the app shows its message and stays logged out.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000);
        digits(d, wrong);
        assertTrue(d.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(d.current() instanceof LoginActivity);
        assertFalse(UserManager.getInstance().isLoggedIn());

        // Resend: the countdown runs from 60 s, and the button comes back after it.
        assertFalse(d.find("tv_get_code").isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(d, "tv_get_code").matches("重新获取验证码\\((2|3)\\ds\\)"));
        assertFalse(d.find("tv_get_code").isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", text(d, "tv_get_code"));
        d.click("tv_get_code");
        assertTrue(d.waitFor(() -> "重新获取验证码(60s)".equals(text(d, "tv_get_code")), 5000));
        assertNotEquals(code, TestApp.server().lastCode("86", phone));
    }

    /** The server's answer code for user/get with this token. */
    private static int userGetResult(String token) {
        return Jobs.serverGet("api/v1.0/user/get", token).get("resultCode").getAsInt();
    }

    @Test
    public void logoutAfterConfirmEndsTheSessionOnServerAndDevice() throws IOException {
        AppDriver d = openLoginFromMy();
        String phone = newPhone();
        login(d, "86", phone);
        assertTrue(d.waitForActivity(MovieMyActivity.class, 5000));
        assertTrue(d.waitFor(() -> "退出登录".equals(text(d, "my_login")), 5000));
        String userId = UserManager.getInstance().getPublicUser().getUserId();
        String token = UserManager.getInstance().getToken2();
        assertEquals(200, userGetResult(token));

        // The login button takes one click a second: the user pauses before each.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        d.click("layout_login_button");
        assertNotNull(d.find("确定要退出登录吗？"));
        d.click("取消");
        assertTrue(UserManager.getInstance().isLoggedIn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        d.click("layout_login_button");
        d.click("positive");
        assertTrue(d.waitFor(() -> "登录".equals(text(d, "my_login")), 5000));
        assertEquals("登录后可同步观看记录", text(d, "my_name"));
        assertNull(d.find("my_phone"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(0, new SettingsStore(d.app()).getLoginState());
        assertEquals(20000, userGetResult(token));

        // The same number logs back in as the user the server knows (verification type 0, then user/get).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        d.click("layout_login_button");
        assertTrue(d.waitForActivity(LoginActivity.class, 5000));
        login(d, "86", phone);
        assertTrue(d.waitForActivity(MovieMyActivity.class, 5000));
        assertTrue(d.waitFor(() -> ("用户" + phone.substring(7)).equals(text(d, "my_name")), 5000));
        assertEquals(userId, UserManager.getInstance().getPublicUser().getUserId());
    }

    @Test
    public void userCheckLogsOutAtOnceAndBackLeadsToLogin() {
        AppDriver d = openLogin();
        login(d, "86", newPhone());
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 5000));
        assertTrue(UserManager.getInstance().isLoggedIn());

        // "Logged in on another device": the session manager starts the check screen as a new task.
        LocalSessionManager.getInstance().showUserChecked(20002, null);
        Intent started = shadowOf(d.app()).getNextStartedActivity();
        d.open(started);
        assertTrue(d.current() instanceof UserCheckedActivity);
        assertEquals("提示", text(d, "title"));
        assertEquals("您的账号已在其他设备登录，请重新登录", text(d, "message"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(0, new SettingsStore(d.app()).getLoginState());

        d.key("BACK");
        assertTrue(d.waitForActivity(LoginActivity.class, 5000));
    }

    @Test
    public void aTokenTheServerDroppedLogsOutWithTheServersMessage() {
        AppDriver d = openLogin();
        login(d, "86", newPhone());
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 5000));
        // Another device logs the account out: the server drops the token and refuses the app's next request.
        Jobs.serverPost("api/v1.0/member/logout", "{\"deviceType\":\"android\"}", Jobs.token());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        d.click("layout_login");
        assertTrue(d.waitForActivity(UserCheckedActivity.class, 5000));
        assertEquals("登录已失效，请重新登录", text(d, "message"));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheConfiguredPages() {
        AppDriver d = openLogin();
        d.click("protocol_text_2");
        assertTrue(d.waitForActivity(MovieWebViewActivity.class, 5000));
        assertEquals(TestApp.apiUrl() + "agreement.html", d.current().getIntent().getStringExtra("web_address"));
        d.key("BACK");
        assertTrue(d.waitForActivity(LoginActivity.class, 5000));
        d.click("protocol_text_4");
        assertTrue(d.waitForActivity(MovieWebViewActivity.class, 5000));
        assertEquals(TestApp.apiUrl() + "privacy.html", d.current().getIntent().getStringExtra("web_address"));
        // BACK leaves the page, then the login screen, to where login was asked from.
        d.key("BACK");
        assertTrue(d.waitForActivity(LoginActivity.class, 5000));
        d.key("BACK");
        assertTrue(d.waitForActivity(MovieIndexActivity.class, 5000));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    private static String idOf(View v) {
        return v == null || v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
    }
}
