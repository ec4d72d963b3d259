/*
 * Checks the settings screen and feedback. Toggling the message-alert switch must turn the
 * "flag_messagealert" preference from its default of true to false. Confirming the cache dialog
 * must reset the size label, and the about screen must show the version. Feedback is sent by a
 * fresh user, and the server's feedback list shows whether it arrived.
 */
package com.lorrilor.gla.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.activity.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (switch, cache, about) and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void alertSwitchIsKeptCacheClearsAndAboutShowsVersion() {
        MySettingActivity settings = My.click(My.tab(null, null), R.id.rl_my_setting);
        // The flag reads true when unset, so only a stored false passes the wait.
        StandIn.tap(settings.findViewById(R.id.switchButton_setting_messagealert));
        StandIn.await("alert flag", () -> !(boolean) UtilSPF.get(RuntimeEnvironment.getApplication(), "flag_messagealert", true));

        StandIn.tap(settings.findViewById(R.id.ll_setting_clean));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the clearing finish before the cache label is read.
        StandIn.idle();
        assertEquals("0.0KB", ((TextView) settings.findViewById(R.id.tv_setting_cache)).getText().toString());

        Activity about = My.click(settings, R.id.ll_setting_about);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_my_setting_about_gl_edition)).getText().toString());

        MySettingActivity again = StandIn.open(new android.content.Intent(settings, MySettingActivity.class));
        assertTrue(((SwitchButton) again.findViewById(R.id.switchButton_setting_messagealert)).isChecked());
    }

    private static Activity opinion(User u) {
        // Signs in, opens settings, then opens the feedback screen from it.
        return My.click(My.click(My.tab(u), R.id.rl_my_setting), R.id.ll_setting_opinion);
    }

    @Test
    public void feedbackReachesTheServer() {
        User u = My.fresh("反馈");
        Activity a = opinion(u);
        ((EditText) a.findViewById(R.id.tv_my_seting_opinion_content)).setText("希望多些比赛直播");
        StandIn.tap(a.findViewById(R.id.btn_my_seting_opinion_send));
        // The screen closing marks a sent feedback, stored as the user's first entry.
        StandIn.await("closed", a::isFinishing);
        assertEquals("希望多些比赛直播", u.feedback.get(0).get("content"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        User u = My.fresh("空反馈");
        Activity a = opinion(u);
        StandIn.tap(a.findViewById(R.id.btn_my_seting_opinion_send));
        StandIn.awaitToast("意见不能为空");
        // Empty text is refused: the screen stays open and nothing is stored.
        assertFalse(a.isFinishing());
        assertTrue(u.feedback.isEmpty());
    }
}
