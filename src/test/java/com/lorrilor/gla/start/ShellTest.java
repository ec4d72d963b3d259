/*
 * Tests the version check and update download on the splash screen, the same check from settings,
 * and the main screen's tab shell. The update tests raise the server's updateVersion before the
 * splash screen is built, then answer the update dialog. The after-test method puts the version
 * back. The shell tests check tab selection, the visible fragment and the title, and the exit on a
 * second back press.
 */
package com.lorrilor.gla.start;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.MySettingActivity;
import com.lorrilor.gla.view.activity.SplashActivity;
import com.lorrilor.gla.view.fragment.MainGameFragment;
import com.lorrilor.gla.view.fragment.MainMyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check and update download; main tab shell. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * Puts the server's version back to "1.0.0", the value at which the settings check reports the
     * app as up to date.
     */
    @After
    public void resetVersion() {
        StandIn.server().state().updateVersion = "1.0.0";
    }

    @Test
    public void splashOffersUpdateAndDownloadsIt() {
        StandIn.launch();
        // The version is raised after launch() and before the splash screen is built, so the
        // splash check sees an update.
        StandIn.server().state().updateVersion = "1.0.1";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.ok("检查有更新");
        // The stand-in package is no installable APK of this app, so it is refused once downloaded.
        StandIn.awaitToast("安装包校验失败");
        // The download succeeds first and then fails the package check, so no next screen is
        // started.
        assertTrue(ShadowToast.showedToast("下载成功"));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedDownloadSaysSo() {
        StandIn.launch();
        StandIn.server().state().updateVersion = "1.0.1";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the offer is on screen. Only then is the version changed, so the offer is
        // for 1.0.1 but the fetch finds no such package.
        StandIn.await("the offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The offered 1.0.1 package is gone by the time it is fetched.
        StandIn.server().state().updateVersion = "1.0.2";
        Screens.ok("检查有更新");
        StandIn.awaitToast("下载失败");
    }

    @Test
    public void cancelledUpdateGoesOnToMain() {
        StandIn.launch();
        StandIn.server().state().updateVersion = "1.1.0";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining the update lets the splash screen go on to the main screen.
        Screens.answer("检查有更新", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), StandIn.awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void settingsCheckSaysLatestForSameVersion() {
        MainActivity main = Screens.my(Screens.main());
        Screens.click(main, R.id.rl_my_setting);
        MySettingActivity setting = Screens.next(main, MySettingActivity.class);
        // tap spaces this click a full second from the last one, because this button drops fast
        // repeats.
        Screens.tap(setting, R.id.ll_setting_update);
        StandIn.awaitToast("已经是最新版了");
    }

    @Test
    public void tabsSwitchFragmentsAndTitle() {
        // The main screen starts with no one signed in, and no tab is clicked before this one.
        MainActivity main = Screens.main();
        Screens.click(main, R.id.btn_main_game);
        assertEquals("赛事", Screens.text(main, R.id.tv_title));
        assertTrue(main.findViewById(R.id.btn_main_game).isSelected());
        assertFalse(main.findViewById(R.id.btn_main_information).isSelected());
        assertTrue(fragment(main, MainGameFragment.class).isVisible());
        Screens.click(main, R.id.btn_main_my);
        // The "my" tab shows an empty title.
        assertEquals("", Screens.text(main, R.id.tv_title));
        assertTrue(fragment(main, MainMyFragment.class).isVisible());
        // Switching tabs hides the earlier fragment; the fragment manager still holds it.
        assertTrue(fragment(main, MainGameFragment.class).isHidden());
        Screens.click(main, R.id.btn_main_information);
        assertEquals("资讯", Screens.text(main, R.id.tv_title));
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = Screens.main();
        // onKeyDown is called directly. The first back press only shows a toast, and a second
        // press while that prompt is shown finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StandIn.awaitToast("再按一次退出程序");
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first fragment of the given class among those the support fragment manager
     * holds. It fails the test if there is none.
     */
    private static <F extends android.support.v4.app.Fragment> F fragment(MainActivity main, Class<F> c) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }
}
