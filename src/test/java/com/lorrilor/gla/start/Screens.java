package com.lorrilor.gla.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Small steps the start-area tests share: open screens as the app does, answer its dialogs. */
final class Screens {

    private Screens() {
    }

    /** The main screen, after a start with no one signed in. */
    static MainActivity main() {
        StandIn.launch();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main screen with the 我的 tab shown. */
    static MainActivity my(MainActivity main) {
        main.findViewById(R.id.btn_main_my).performClick();
        StandIn.idle();
        return main;
    }

    /** Waits for the screen to open the given one and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = StandIn.awaitStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return StandIn.open(intent);
    }

    /** The latest dialog, checked to show the given message, answered with its button. */
    static void answer(String message, int button) {
        StandIn.await("dialog " + message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView text = d.findViewById(android.R.id.message);
        assertEquals(message, text.getText().toString());
        d.getButton(button).performClick();
        StandIn.idle();
    }

    static void ok(String message) {
        answer(message, DialogInterface.BUTTON_POSITIVE);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        StandIn.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
