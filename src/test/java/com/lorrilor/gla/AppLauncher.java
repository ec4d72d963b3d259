package com.lorrilor.gla;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (tools/start.sh): runs the app from the manifest's launcher against the
 * stand-in backend, twice, and reports each screen it reaches. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        StandIn.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println("== first run");
        run();
        // As after a phone login in the first run: a later start logs in again by itself.
        UtilSPF.put(RuntimeEnvironment.getApplication(), "login_type", "phone_login");
        UtilSPF.put(RuntimeEnvironment.getApplication(), "username", System.getProperty("gla.phone", "13800000001"));
        UtilSPF.put(RuntimeEnvironment.getApplication(), "password", System.getProperty("gla.password", "123456"));
        System.out.println("== later run, with a stored phone login");
        run();
    }

    private static void run() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        while (true) {
            Intent next;
            try {
                next = StandIn.awaitStarted(screen);
            } catch (AssertionError e) {
                break;
            }
            screen = StandIn.open(next);
            System.out.println("screen: " + screen.getClass().getSimpleName());
            ViewPager guide = screen.findViewById(R.id.viewPager_welcome);
            if (guide != null) {
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                StandIn.idle();
                screen.findViewById(R.id.ll_welcome03).performClick();
            }
        }
    }
}
