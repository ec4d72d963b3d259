/*
 * Checks the header of the 我的 tab and its login gates. Signing in must fill the nick from the
 * server and clear the "tag_refresh_data_user" preference. That preference defaults to true, so
 * false means the profile was stored, and the same must happen when the screen is destroyed before
 * the answer comes. Signed out, an entry must ask for login instead of opening a screen, and two
 * screens opened only by Intent must render their titles.
 */
package com.lorrilor.gla.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.MyPersonInfoActivity;
import com.lorrilor.gla.view.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab header and its login gates. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Test
    public void signedInHeaderComesFromTheServer() {
        // The test expects the server to know this phone with nick 小明.
        MainActivity main = My.tab("13800000001", "123456");
        TextView name = main.findViewById(R.id.tv_common_my_title_name);
        StandIn.await("nick", () -> "小明".equals(name.getText().toString()));
        assertFalse((boolean) UtilSPF.get(RuntimeEnvironment.getApplication(), "tag_refresh_data_user", true));
    }

    @Test
    public void profileArrivingAfterTheScreenClosedIsStillStored() {
        // Built by hand through a controller so the screen can be destroyed while the profile
        // request is pending.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StandIn.login("13800000001", "123456")).setup();
        main.get().findViewById(R.id.btn_main_my).performClick();
        // Runs the tab switch's fragment transaction now, so the tab's work starts before the
        // destroy.
        main.get().getSupportFragmentManager().executePendingTransactions();
        main.pause().stop().destroy();
        StandIn.await("stored profile", () -> !(boolean) UtilSPF.get(RuntimeEnvironment.getApplication(), "tag_refresh_data_user", true));
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        MainActivity main = My.tab(null, null);
        StandIn.tap(main.findViewById(R.id.ll_my_collection));
        StandIn.idle();
        assertEquals("是否登录", String.valueOf(My.dialogMessage()));
        assertEquals("您未登录", String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
        // No screen may start; the login dialog is the whole response.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The profile and test screens, which only an Intent opens. */
    @Test
    public void personInfoAndTestScreensOpenByIntent() {
        StandIn.launch();
        // No sign-in is done; the screens must render from an Intent alone.
        android.app.Activity info = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), MyPersonInfoActivity.class));
        assertEquals("主页", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(info.getString(R.string.edit), ((TextView) info.findViewById(R.id.tv_right_title)).getText().toString());
        android.app.Activity test = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        assertEquals("测试页面", ((TextView) test.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(test.findViewById(R.id.viewpager_test));
    }
}
