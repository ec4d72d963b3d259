package com.lorrilor.gla.game;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.manage.database.DataBaseManager;
import com.lorrilor.gla.manage.database.dao.SysPlayerListDao;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.widget.KCalendar;

import org.robolectric.Robolectric;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the 赛事 tab after the app's first start, its pages, lists and calendar cells. */
final class GameTab {

    private GameTab() {
    }

    static MainActivity open() {
        // xUtils keeps the database open for the whole JVM: start each test from an empty store.
        StandIn.server();
        try {
            DbManager db = x.getDb(DataBaseManager.getDaoConfig());
            db.delete(com.lorrilor.gla.manage.database.bean.SysCorpsBean.class);
            db.delete(com.lorrilor.gla.manage.database.bean.SysPlayerBean.class);
        } catch (DbException e) {
            throw new AssertionError(e);
        }
        StandIn.launch();
        StandIn.await("players in the local DB", () -> new SysPlayerListDao().getSysPlayer("216") != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_main_game).performClick();
        StandIn.idle();
        return main;
    }

    /** Shows page i of the tab and returns its view. */
    static View page(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.viewPager_main_game);
        pager.setCurrentItem(i, false);
        StandIn.idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }


    /** Waits for the list to hold at least one row and lays its rows out. */
    static RecyclerView rows(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        StandIn.await("rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** The laid-out view of row p. */
    static View row(RecyclerView rv, int p) {
        rv.scrollToPosition(p);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    /** Row p of a ListView, built by its adapter as the list would. */
    static View item(android.widget.AbsListView lv, int p) {
        return lv.getAdapter().getView(p, null, lv);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The stand-in's match with this id. */
    static Map<String, Object> match(String sysgameid) {
        for (Map<String, Object> m : StandIn.server().state().seedList("game", "matches")) {
            if (sysgameid.equals(m.get("sysgameid"))) {
                return m;
            }
        }
        throw new AssertionError("no match " + sysgameid);
    }

    /** The local day of a match (the stand-in moves the seed's days so that its own day is today). */
    static LocalDate day(Map<String, Object> m) {
        return Instant.ofEpochMilli(Long.parseLong((String) m.get("time"))).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The calendar cell of a yyyy-MM-dd date of the month shown. */
    static TextView cell(KCalendar calendar, String date) {
        LocalDate d = LocalDate.parse(date);
        LocalDate first = LocalDate.of(calendar.getCalendarYear(), calendar.getCalendarMonth(), 1);
        LocalDate start = first.minusDays(first.getDayOfWeek().getValue() % 7);
        int i = (int) (d.toEpochDay() - start.toEpochDay());
        return (TextView) ((ViewGroup) calendar.getChildAt(1 + i / 7)).getChildAt(i % 7);
    }

    static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Clicks the view and returns the screen it starts. */
    static Intent click(Activity from, View v, Class<?> expected) {
        v.performClick();
        Intent next = StandIn.awaitStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
