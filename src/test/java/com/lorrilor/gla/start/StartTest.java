/*
 * Walks the app's start-up paths under Robolectric and checks where each one lands. Each test
 * takes the Intent a screen starts, compares its target class, and reads back values stored
 * through UtilSPF or the local corps table. setUp calls StandIn.server() and grants
 * WRITE_EXTERNAL_STORAGE before any test builds an activity. The three cases are a first run that
 * goes through Welcome to Main, a later run that uses a stored phone login, and a start with no
 * active network that still reaches Main.
 */
package com.lorrilor.gla.start;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.SplashActivity;
import com.lorrilor.gla.view.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Start, config, token, corps/player sync, first-run guide, auto-login, offline start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;

    @Before
    public void setUp() {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstRunSyncsAndShowsGuideThenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = StandIn.awaitStarted(splash);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // UtilSPF.get is given true as the fallback, so this fails both when is_first was never
        // written and when it is still true.
        assertFalse((boolean) UtilSPF.get(app, "is_first", true));
        assertFalse(UtilSPF.getString(app, "token").isEmpty());
        // Polled rather than checked once, so corps 101 still passes if it is saved after the
        // splash screen has already moved on.
        StandIn.await("corps in the local DB", () -> new SysCorpsListDao().getSysCorps("101") != null);

        WelcomeActivity welcome = StandIn.open(next);
        ViewPager pager = welcome.findViewById(R.id.viewPager_welcome);
        pager.setCurrentItem(1);
        // Idles the looper after the page change so the pager has settled before ll_welcome03 is
        // clicked.
        StandIn.idle();
        welcome.findViewById(R.id.ll_welcome03).performClick();
        assertEquals(MainActivity.class.getName(), StandIn.awaitStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void laterRunLogsInWithStoredPhoneLogin() {
        Intent next = StandIn.login("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1001", UtilSPF.getString(app, "uuid"));
        assertEquals("phone_login", UtilSPF.getString(app, "login_type"));
        assertNotNull(StandIn.open(next));
    }

    @Test
    public void offlineStartSaysNoNetworkAndOpensMain() {
        ShadowConnectivityManager cm = shadowOf((android.net.ConnectivityManager)
                app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
        // With the active network set to null, getActiveNetworkInfo() returns null through this
        // shadow, which is the state the offline start runs under.
        cm.setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = StandIn.awaitStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        StandIn.awaitToast("无网络");
    }
}
