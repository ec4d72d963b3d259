package com.lorrilor.gla.my;

import android.app.Activity;
import android.content.Intent;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.Crypto;
import standin.server.Json;
import standin.server.State;
import standin.server.User;

import static org.robolectric.Shadows.shadowOf;

@SuppressWarnings("unchecked")
/** Test steps of the "my" area: the 我的 tab, clicks that open screens. */
final class My {

    private My() {
    }

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 900000));

    /** A new server user with its own phone and password 123456, so tests may change it freely. */
    static User fresh(String nick) {
        State st = StandIn.server().state();
        synchronized (st) {
            User u = st.newUser();
            st.bindAccount("phone", String.format("1390%07d", PHONES.incrementAndGet()), u);
            u.pw = Crypto.md5("123456");
            u.set("nick", nick);
            u.set("sex", "1");
            u.set("icon", "h_" + u.uuid + ".png");
            st.addSeedImage(u.icon());
            return u;
        }
    }

    /**
     * owner's comment on item zxid with one reply from other, stored as the server keeps them
     * (the reply is listed under owner's 回复我的). Returns the comment.
     */
    static Map<String, Object> commentWithReply(User owner, User other, String zxid, String text, String reply) {
        State st = StandIn.server().state();
        synchronized (st) {
            long now = Long.parseLong(st.now());
            Map<String, Object> root = Json.obj("plid", st.nextId("pl"), "zxid", zxid, "uuid", owner.uuid,
                    "nick", owner.nick(), "icon", owner.icon(), "content", text, "time", String.valueOf(now - 2000),
                    "praise", "0", "replies", new ArrayList<Map<String, Object>>());
            Map<String, Object> r = Json.obj("plid", st.nextId("pl"), "uuid", other.uuid, "nick", other.nick(),
                    "icon", other.icon(), "content", reply, "time", String.valueOf(now - 1000), "praise", "0",
                    "dstplid", root.get("plid"));
            ((List<Map<String, Object>>) root.get("replies")).add(r);
            st.seedList("information", "comments").add(root);
            Map<String, Object> title = null;
            for (Map<String, Object> i : st.seedList("information", "informations")) {
                if (zxid.equals(i.get("id"))) {
                    title = i;
                }
            }
            owner.replies.add(0, Json.obj("plid", r.get("plid"), "zxid", zxid, "rootplid", root.get("plid"),
                    "title", title.get("title"), "type", title.get("type"), "dstplid", root.get("plid"),
                    "dstuuid", owner.uuid, "dstnick", owner.nick(), "content", reply, "uuid", other.uuid,
                    "icon", other.icon(), "nick", other.nick(), "praise", "0", "time", r.get("time")));
            return root;
        }
    }

    /** Signs in as that user and shows the 我的 tab. */
    static MainActivity tab(User u) {
        return tab(u.phone(), "123456");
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
        StandIn.tap(activity.findViewById(id));
        return StandIn.open(StandIn.awaitStarted(activity));
    }

    /** The message of the latest dialog, if it is an AlertDialog. */
    static CharSequence dialogMessage() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof android.app.AlertDialog
                ? shadowOf((android.app.AlertDialog) d).getMessage() : null;
    }

    /** The first view under root showing this text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A view of the newest window (popup or dialog) that holds this id. */
    static View window(int id) {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no window holds " + id);
    }
}
