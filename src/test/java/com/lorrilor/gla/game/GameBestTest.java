package com.lorrilor.gla.game;

import android.view.View;
import android.widget.ListView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.CommonPlayerDetailAvtivity;
import com.lorrilor.gla.view.widget.KCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

/** Best players per match day; empty server data for ranking and best. */
@RunWith(RobolectricTestRunner.class)
public class GameBestTest {

    /** The seed's match days of this year up to today, oldest first. */
    private static List<String> matchDays() {
        TreeSet<String> days = new TreeSet<>();
        LocalDate today = LocalDate.now();
        for (Map<String, Object> m : StandIn.server().state().seedList("game", "matches")) {
            LocalDate d = GameTab.day(m);
            if (d.getYear() == today.getYear() && !d.isAfter(today)) {
                days.add(d.toString());
            }
        }
        return new ArrayList<>(days);
    }

    @Test
    public void bestPlayersOfLatestDayThenStepAndPick() {
        MainActivity main = GameTab.open();
        View page = GameTab.page(main, 2);
        List<String> days = matchDays();
        if (days.isEmpty()) {
            // 1 to 3 January, late in the day: Asia/Shanghai is a day ahead, so the year's first match day is tomorrow here.
            StandIn.await("no match day yet", () -> "当前没有比赛数据！".equals(GameTab.text(page, R.id.tv_common_no_data)));
            return;
        }
        String latest = days.get(days.size() - 1);
        ListView list = page.findViewById(R.id.lv_common);
        StandIn.await("latest day", () -> list.getAdapter() != null);
        assertEquals(latest, GameTab.text(page, R.id.tv_title_sate_select_navigation_title));
        // The page steps through this year's match days up to today: from 1 to 3 January only today's is one.
        assumeTrue(days.size() > 1);

        // Back steps to the previous match day; next wraps from the latest to the first.
        StandIn.tap(page.findViewById(R.id.ll_title_sate_select_navigation_back));
        String previous = days.get(days.size() - 2);
        StandIn.await("previous day", () -> previous.equals(GameTab.text(page, R.id.tv_title_sate_select_navigation_title)));
        View match = GameTab.item(list, 0);
        assertEquals(View.VISIBLE, match.findViewById(R.id.ll_game_best1).getVisibility());
        String best = GameTab.text(match, R.id.tv_game_best_item_name1);
        String id = GameTab.click(main, match.findViewById(R.id.ll_game_best1), CommonPlayerDetailAvtivity.class).getStringExtra("extra");
        assertEquals(best, new com.lorrilor.gla.manage.database.dao.SysPlayerListDao().getSysPlayer(id).getNick());
        StandIn.tap(page.findViewById(R.id.ll_title_sate_select_navigation_next));
        StandIn.tap(page.findViewById(R.id.ll_title_sate_select_navigation_next));
        StandIn.await("first day", () -> days.get(0).equals(GameTab.text(page, R.id.tv_title_sate_select_navigation_title)));

        // The title opens the calendar; a marked day loads that day in the list.
        StandIn.tap(page.findViewById(R.id.ll_title_sate_select_navigation));
        KCalendar calendar = page.findViewById(R.id.cv_game_schedule_time);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_game_schedule_calendar).getVisibility());
        while (calendar.getCalendarMonth() != LocalDate.parse(previous).getMonthValue()) {
            StandIn.tap(page.findViewById(R.id.ll_title_sate_select_navigation_back));
        }
        GameTab.cell(calendar, previous).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        StandIn.await("picked day", () -> previous.equals(GameTab.text(page, R.id.tv_title_sate_select_navigation_title)));
    }

    @Test
    public void noServerDataSaysSoOnScheduleRankingAndBest() {
        StandIn.server();
        Map<String, Object> game = StandIn.server().state().seed("game");
        Object matches = game.put("matches", new ArrayList<>());
        try {
            MainActivity main = GameTab.open();
            View ranking = GameTab.page(main, 1);
            StandIn.await("no ranking", () -> "当前没有排名赛数据！".equals(GameTab.text(ranking, R.id.tv_common_no_data)));
            View best = GameTab.page(main, 2);
            StandIn.await("no match days", () -> "当前没有比赛数据！".equals(GameTab.text(best, R.id.tv_common_no_data)));
            // Without dates the title arrows do nothing.
            StandIn.tap(best.findViewById(R.id.ll_title_sate_select_navigation));
            assertEquals(View.GONE, best.findViewById(R.id.ll_game_schedule_calendar).getVisibility());
            View schedule = GameTab.page(main, 0);
            StandIn.await("no month matches", () -> "当月没有比赛数据！".equals(GameTab.text(schedule, R.id.tv_common_no_data)));
        } finally {
            game.put("matches", matches);
        }
    }
}
