package com.lorrilor.gla.amuse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Crypto;
import standin.server.State;
import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the amuse area: fresh accounts, main tabs, list rows, popups and dialogs. */
final class Amuse {

    private static int phones;

    private Amuse() {
    }

    /** A new account (phone login, password and pay password 123456) with these purses. */
    static User freshUser(long coin, long scoin) {
        State st = StandIn.server().state();
        synchronized (st) {
            User u = st.newUser();
            st.bindAccount("phone", "1370000" + String.format("%04d", ++phones), u);
            u.set("nick", "测试" + phones);
            u.pw = Crypto.md5("123456");
            u.payPw = Crypto.md5("123456");
            u.coin = coin;
            u.scoin = scoin;
            return u;
        }
    }

    /** Gives the user a default address (as the address screens would have stored it). */
    static User withAddress(User u) {
        synchronized (StandIn.server().state()) {
            u.addresses.add(standin.server.Json.obj("addressid", "a" + u.uuid, "contacts", u.nick(), "tel", u.phone(),
                    "province", "上海市", "city", "上海市", "district", "徐汇区", "street", "", "detail", "漕溪北路2号"));
            u.defaultAddressId = "a" + u.uuid;
            return u;
        }
    }

    /** Signs the user in through the app's start and opens MainActivity. */
    static MainActivity main(User u) {
        return StandIn.open(StandIn.login(u.phone(), "123456"));
    }


    /** Clicks a view and returns the screen it starts, opened. */
    static <T extends Activity> T clickOpen(Activity from, View v) {
        StandIn.tap(v);
        return StandIn.open(StandIn.awaitStarted(from));
    }

    /** Clicks a view and checks the started screen's class; returns its Intent. */
    static Intent clickStarts(Activity from, View v, Class<?> screen) {
        StandIn.tap(v);
        Intent next = StandIn.awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Lets the app's one-second double-click guard (and xUtils' quick-click filter) pass. */
    static void afterGuard() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static RecyclerView list(View pull) {
        return layout(((PullLoadMoreRecyclerView) pull).getRecyclerView());
    }

    private static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Waits until the list shows at least n rows. */
    static RecyclerView awaitRows(View pull, int n) {
        StandIn.await(n + " rows", () -> {
            RecyclerView.Adapter<?> a = ((PullLoadMoreRecyclerView) pull).getRecyclerView().getAdapter();
            return a != null && a.getItemCount() >= n;
        });
        return list(pull);
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the list's own pull-down / pull-up gesture calls. */
    static void pull(View pull, boolean more) {
        try {
            java.lang.reflect.Field f = PullLoadMoreRecyclerView.class.getDeclaredField("listener");
            f.setAccessible(true);
            PullLoadMoreRecyclerView.PullLoadMoreListener l = (PullLoadMoreRecyclerView.PullLoadMoreListener) f.get(pull);
            if (more) {
                l.onLoadMore();
            } else {
                l.onRefresh();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static PopupWindow popupWindow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View popup() {
        return popupWindow().getContentView();
    }

    /** Waits for the pay-password dialog to show. */
    static View awaitPayDialog() {
        StandIn.await("pay dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(com.lorrilor.gla.R.id.password_dialog_input_password) != null;
        });
        return dialog();
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }
}
