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

    /** A phone account made on the server for one test alone (password and pay password as given). */
    static standin.server.User account(String phone, String pw, String payPw) {
        standin.server.State st = StandIn.server().state();
        standin.server.User u = st.newUser();
        st.bindAccount("phone", phone, u);
        u.pw = standin.server.Crypto.md5(pw);
        u.payPw = payPw == null ? null : standin.server.Crypto.md5(payPw);
        return u;
    }

    /** Signs in through the app's start as this new account and shows the 我的 tab. */
    static MainActivity myAs(String phone, String pw, String payPw) {
        account(phone, pw, payPw);
        return my(StandIn.open(StandIn.login(phone, pw)));
    }

    /** Signs in through the app's start as a new WeChat account (no phone) and shows the 我的 tab. */
    static MainActivity myAsWeChat(String openid) {
        standin.server.State st = StandIn.server().state();
        st.bindAccount("wx", openid, st.newUser());
        StandIn.launch();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.lorrilor.applibrary.util.UtilSPF.put(app, "login_type", "wx_login");
        com.lorrilor.applibrary.util.UtilSPF.put(app, "username", openid);
        com.lorrilor.applibrary.util.UtilSPF.put(app, "password", openid);
        Intent main = StandIn.awaitStarted(Robolectric.buildActivity(
                com.lorrilor.gla.view.activity.SplashActivity.class).setup().get());
        return my(StandIn.open(main));
    }

    /** Picks an item of the screen's toolbar menu. */
    static void menu(Activity a, int itemId) {
        android.support.v7.widget.Toolbar bar = a.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(itemId, 0);
        StandIn.idle();
    }

    /** Types six digits into a pay-password grid. */
    static void grid(Activity a, int id, String digits) {
        ((com.jungly.gridpasswordview.GridPasswordView) a.findViewById(id)).setPassword(digits);
    }

    /** Waits for the screen to open the given one and opens it (system requests on the way are passed over). */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = StandIn.awaitStarted(from);
        while (intent.getComponent() == null) {
            intent = StandIn.awaitStarted(from);
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return StandIn.open(intent);
    }

    /** The latest dialog, checked to show the given title, answered with its button. */
    static void answer(String title, int button) {
        StandIn.await("dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, String.valueOf(org.robolectric.Shadows.shadowOf(d).getTitle()));
        d.getButton(button).performClick();
        StandIn.idle();
    }

    static void ok(String title) {
        answer(title, DialogInterface.BUTTON_POSITIVE);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }


    private static long lastTap;

    /** A click; xUtils drops @Event clicks less than 300 ms apart, so taps are spaced as a user's. */
    static void click(Activity a, int id) {
        pause(350);
        a.findViewById(id).performClick();
        StandIn.idle();
    }

    /** A click on a screen that also drops taps less than a second apart (UtilsCommon.isFastDoubleClick). */
    static void tap(Activity a, int id) {
        pause(1100);
        click(a, id);
    }

    private static void pause(long gap) {
        long wait = lastTap + gap - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = System.currentTimeMillis();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root showing this text, or of this class when text is null. */
    static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null
                || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
