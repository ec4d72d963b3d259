package com.lorrilor.gla.community;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.StandIn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.Crypto;
import standin.server.State;
import standin.server.User;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the community area: fresh accounts, list rows, the picker panel. */
final class Community {

    private static int phones;

    private Community() {
    }

    /** A new phone account (password 123456) no other test knows; returns its phone. */
    static String freshPhone(String nick) {
        State s = StandIn.server().state();
        String phone = "1370000" + String.format("%04d", ++phones);
        User u = s.newUser();
        s.bindAccount("phone", phone, u);
        u.pw = Crypto.md5("123456");
        u.set("nick", nick);
        return phone;
    }

    /** Waits until the list shows at least n rows, lays it out and returns its RecyclerView. */
    static RecyclerView rows(PullLoadMoreRecyclerView list, int n) {
        RecyclerView rv = list.getRecyclerView();
        StandIn.await(n + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        return laidOut(rv);
    }

    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Every RecyclerView with this id on the screen (one per pager page). */
    static List<RecyclerView> all(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        List<RecyclerView> out = new ArrayList<>();
        for (View v : found) {
            if (v.getId() == id) {
                out.add(((PullLoadMoreRecyclerView) v).getRecyclerView());
            }
        }
        return out;
    }

    /** A tap; xUtils drops an @Event click within 300 ms of the last one, as a quick user's second tap. */
    static void click(View v) {
        try {
            Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the list still shows its pull-down refresh indicator. */
    static boolean refreshing(View list) {
        List<View> found = new ArrayList<>();
        collect(list, found);
        for (View v : found) {
            if (v instanceof SwipeRefreshLayout) {
                return ((SwipeRefreshLayout) v).isRefreshing();
            }
        }
        throw new AssertionError("no refresh layout");
    }

    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Sets the open picker's wheels to the given values and presses 确定. */
    static void pick(Activity activity, int... values) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        int w = 0;
        TextView ok = null;
        for (View v : found) {
            if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE && w < values.length) {
                ((NumberPicker) v).setValue(values[w++]);
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                ok = (TextView) v;
            }
        }
        ok.performClick();
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
