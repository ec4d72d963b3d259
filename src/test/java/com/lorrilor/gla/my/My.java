package com.lorrilor.gla.my;

import android.app.Activity;
import android.content.Intent;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Test steps of the "my" area: the 我的 tab, clicks that open screens. */
final class My {

    private My() {
    }

    /** Signs in (or only launches when phone is null) and shows the 我的 tab. */
    static MainActivity tab(String phone, String password) {
        Intent main;
        if (phone == null) {
            StandIn.launch();
            main = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        } else {
            main = StandIn.login(phone, password);
        }
        MainActivity activity = StandIn.open(main);
        activity.findViewById(R.id.btn_main_my).performClick();
        StandIn.idle();
        return activity;
    }

    /** Clicks a view of the activity and opens the screen it starts. */
    static <T extends Activity> T click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StandIn.idle();
        return StandIn.open(StandIn.awaitStarted(activity));
    }

    /** The message of the latest dialog, if it is an AlertDialog. */
    static CharSequence dialogMessage() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof android.app.AlertDialog
                ? shadowOf((android.app.AlertDialog) d).getMessage() : null;
    }
}
