/*
 * Tests phone login and the three third-party logins, starting each time from the login screen
 * reached through the main screen's "my" tab. For phone login, a success stores the session and
 * opens the main screen. A bad input or a wrong password keeps the screen open with a toast. For
 * third-party login, the first login creates a server user whose nick, avatar object and sex are
 * checked. QQ and WeChat need their client packages registered with Robolectric's package manager
 * first.
 */
package com.lorrilor.gla.start;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login; third-party login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Application app;
    private LoginAndRegisterActivity login;

    /**
     * Runs before each test and opens the login screen the way a user would: main screen, the "my"
     * tab, then the header's login button.
     */
    @Before
    public void openLogin() {
        app = RuntimeEnvironment.getApplication();
        MainActivity main = Screens.my(Screens.main());
        Screens.click(main, R.id.btn_common_my_title_login);
        login = Screens.next(main, LoginAndRegisterActivity.class);
    }

    @Test
    public void phoneLoginStoresSessionAndOpensMain() {
        // This phone and password must match an account already seeded on the server. The asserted
        // uuid "u1001", coin "500" and pay-password flag "1" are that seed's values, copied into
        // preferences.
        Screens.type(login, R.id.et_login_username, "13800000001");
        Screens.type(login, R.id.et_login_password, "123456");
        Screens.click(login, R.id.btn_login_login);
        Screens.next(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("u1001", UtilSPF.getString(app, "uuid"));
        assertEquals("phone_login", UtilSPF.getString(app, "login_type"));
        assertEquals("500", UtilSPF.getString(app, "coin"));
        assertEquals("1", UtilSPF.getString(app, "pursepw"));
    }

    @Test
    public void phoneLoginChecksInputAndServerAnswer() {
        // The checks run in order: empty username first, then empty password, then the server's
        // wrong-password answer. Each click is made so that only one of them fails at a time.
        Screens.type(login, R.id.et_login_username, "");
        Screens.click(login, R.id.btn_login_login);
        StandIn.awaitToast("请输入用户名");
        Screens.type(login, R.id.et_login_username, "13800000001");
        Screens.type(login, R.id.et_login_password, "");
        Screens.click(login, R.id.btn_login_login);
        StandIn.awaitToast("请输入密码");
        Screens.type(login, R.id.et_login_password, "wrong1");
        Screens.click(login, R.id.btn_login_login);
        StandIn.awaitToast("密码错误");
        // A failed login leaves the screen open and never stores a login type.
        assertFalse(login.isFinishing());
        assertEquals("", UtilSPF.getString(app, "login_type"));
    }

    @Test
    public void weiboFirstLoginCreatesAccountWithAvatarAndProfile() {
        // No client package is installed before this click, yet the login goes through.
        Screens.click(login, R.id.ll_login_weibo);
        Screens.next(login, MainActivity.class);
        assertEquals("xlwb_login", UtilSPF.getString(app, "login_type"));
        User u = StandIn.server().state().user(UtilSPF.getString(app, "uuid"));
        assertNotNull(u);
        // The first login makes a new user whose nick starts with "SINA_". Its icon names an
        // object the server really holds.
        assertTrue(u.nick().startsWith("SINA_"));
        assertFalse(u.icon().isEmpty());
        assertTrue(StandIn.server().state().hasObject(u.icon()));
    }

    @Test
    public void qqFirstLoginSyncsProfileAndOwnAvatar() {
        // Registers the QQ client package so the app finds it installed.
        install("com.tencent.mobileqq");
        Screens.click(login, R.id.ll_login_qq);
        Screens.next(login, MainActivity.class);
        User u = StandIn.server().state().user(UtilSPF.getString(app, "uuid"));
        assertTrue(u.nick().startsWith("QQ_"));
        // The avatar object is named after the user's uuid; for uuid "u2000" it would be
        // "h_u2000.png".
        assertEquals("h_" + u.uuid + ".png", u.icon());
        assertTrue(StandIn.server().state().hasObject(u.icon()));
    }

    @Test
    public void weChatLoginNeedsItsClientAndShowsAMan() {
        // Without the client installed the click only shows a toast. The same click succeeds after
        // install() registers the package.
        Screens.click(login, R.id.ll_login_weixin);
        StandIn.awaitToast("请先安装客户端");
        install("com.tencent.mm");
        Screens.click(login, R.id.ll_login_weixin);
        MainActivity main = Screens.my(Screens.next(login, MainActivity.class));
        assertEquals("wx_login", UtilSPF.getString(app, "login_type"));
        // The server stores sex "1" for the new WeChat user. The header's sex icon is awaited
        // rather than read at once and must be created from the system_sex_nan resource.
        assertEquals("1", StandIn.server().state().user(UtilSPF.getString(app, "uuid")).get("sex"));
        ImageView sex = main.findViewById(R.id.iv_common_my_title_sex);
        StandIn.await("male icon", () -> shadowOf(sex.getDrawable()).getCreatedFromResId() == R.mipmap.system_sex_nan);
    }

    /**
     * Adds a bare PackageInfo with only the package name to Robolectric's shadow package manager.
     * That is enough for an installed-package lookup to find it.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
