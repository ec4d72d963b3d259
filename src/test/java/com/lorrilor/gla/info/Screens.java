package com.lorrilor.gla.info;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.User;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;

/** Test helper: reaches the 资讯 screens from the app's start and works their lists as a finger would. */
public final class Screens {

    private Screens() {
    }

    /** The app started with no user signed in, on MainActivity (资讯 tab). */
    static MainActivity main() {
        StandIn.launch();
        return StandIn.open(StandIn.awaitStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
    }

    /** The app started with this phone login, on MainActivity. */
    static MainActivity main(String phone, String password) {
        return StandIn.open(StandIn.login(phone, password));
    }

    /** Swipes the 资讯 pager to a page and returns the list with that id once it holds rows. */
    static PullLoadMoreRecyclerView page(Activity main, int index, int listId) {
        ViewPager pager = main.findViewById(R.id.viewPager_main_infomation);
        pager.setCurrentItem(index);
        StandIn.idle();
        return main.findViewById(listId);
    }

    /** Opens a screen as another screen's Intent would, with one String extra. */
    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen to start the given screen and returns that Intent. */
    static Intent awaitOpens(Activity from, Class<?> screen) {
        Intent next = StandIn.awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static int rows(PullLoadMoreRecyclerView list) {
        RecyclerView.Adapter<?> a = list.getRecyclerView().getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    static void awaitRows(PullLoadMoreRecyclerView list, int atLeast) {
        StandIn.await(atLeast + " rows", () -> rows(list) >= atLeast);
    }


    /** A drag of the ScrollView to its bottom, ending with the finger lifted. */
    static void dragToBottom(ScrollView scroll) {
        layout(scroll);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= 3; i++) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10, 300 - 60 * i, 0));
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, 120, 0));
        StandIn.idle();
    }

    /** The server's record of a user. */
    static User user(String uuid) {
        return StandIn.server().state().user(uuid);
    }

    /** Waits until the list has ended its refresh and load-more indicators. */
    static void awaitSettled(PullLoadMoreRecyclerView list) {
        StandIn.await("list settled", () -> !flag(list, "isLoadMore") && !flag(list, "isRefresh"));
    }

    private static boolean flag(PullLoadMoreRecyclerView list, String name) {
        try {
            Field f = PullLoadMoreRecyclerView.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getBoolean(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pull-down gesture: the refresh listener of the swipe layout fires. */
    public static void pullDown(PullLoadMoreRecyclerView list) {
        try {
            Field f = PullLoadMoreRecyclerView.class.getDeclaredField("swipeRefreshLayout");
            f.setAccessible(true);
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) f.get(list);
            Field l = SwipeRefreshLayout.class.getDeclaredField("mListener");
            l.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) l.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pull-up gesture: the list is scrolled to its end, where it asks for more (as its scroll listener does). */
    public static void pullUp(PullLoadMoreRecyclerView list) {
        awaitSettled(list);
        RecyclerView rv = list.getRecyclerView();
        row(rv, rv.getAdapter().getItemCount() - 1);
        try {
            Method m = PullLoadMoreRecyclerView.class.getDeclaredMethod("checkLoadMore");
            m.setAccessible(true);
            m.invoke(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The row view at an adapter position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        layout(rv);
        rv.scrollToPosition(position);
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new AssertionError("no row at " + position);
        }
        return h.itemView;
    }

    /** The rows the list has laid out on the page. */
    static int laidOut(RecyclerView rv) {
        layout(rv);
        return rv.getChildCount();
    }

    static void layout(View v) {
        StandIn.idle();
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
}
