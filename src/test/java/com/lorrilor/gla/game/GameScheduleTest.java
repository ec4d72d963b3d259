/*
 * Robolectric tests for the schedule page, page 0 of the game tab. They cover the month list, the
 * message for a month without matches, the calendar view with its match-day backgrounds and
 * clicks, KCalendar backgrounds set by BgUtils, and the screen each kind of match row opens. setUp
 * opens the tab before every test and keeps the page and its calendar in fields. To find a match's
 * row, the helpers step to its month with the title arrows, rebuild that month's expected list
 * from the server's seed matches sorted by time, and use the match's index in that list as the row
 * position.
 */
package com.lorrilor.gla.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrilor.applibrary.test.utils.UtilsData;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsUnPlayActivity;
import com.lorrilor.gla.view.activity.InfoVideoLiveDetailsActivity;
import com.lorrilor.gla.view.activity.InfoVideoRecordDetailsActivity;
import com.lorrilor.gla.view.widget.KCalendar;
import com.lorrilor.gla.view.widget.LCalendars.BgUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Month schedule, schedule calendar, opening a match from the schedule. */
@RunWith(RobolectricTestRunner.class)
public class GameScheduleTest {

    /**
     * setUp sets these fields again before each test, and step, monthOf and row all read page and
     * calendar.
     */
    private MainActivity main;
    private View page;
    private KCalendar calendar;

    @Before
    public void setUp() {
        main = GameTab.open();
        page = GameTab.page(main, 0);
        calendar = page.findViewById(R.id.cv_game_schedule_time);
    }

    /** Steps the month with the title arrows, waiting for each month's list. */
    private RecyclerView step(int months) {
        // A positive count taps the next arrow that many times, a negative count taps the back
        // arrow, and zero taps nothing.
        RecyclerView rv = page.findViewById(R.id.recyclerview_game_schedule);
        for (int i = 0; i < Math.abs(months); i++) {
            RecyclerView.Adapter<?> before = rv.getAdapter();
            StandIn.tap(page.findViewById(months > 0 ? R.id.ll_title_sate_select_navigation_next : R.id.ll_title_sate_select_navigation_back));
            // Each month's load installs a new adapter, so the wait compares it by identity with
            // the adapter seen before the tap; a reload that kept the same adapter would never end
            // this wait.
            StandIn.await("month", () -> rv.getAdapter() != before);
        }
        return rv;
    }

    /** Steps from the month shown to the day's month and returns the stand-in's matches of that month in time order. */
    private List<Map<String, Object>> monthOf(LocalDate day) {
        YearMonth month = YearMonth.from(day);
        // The offset counts from the calendar's shown year and month: showing month 12 with a
        // target of month 2 in the next year gives 2, which means two taps on next.
        step((int) YearMonth.of(calendar.getCalendarYear(), calendar.getCalendarMonth()).until(month, ChronoUnit.MONTHS));
        // The title is the month's name from UtilsData.months, indexed from 0, followed by a space
        // and the year.
        assertEquals(UtilsData.months[month.getMonthValue() - 1] + " " + month.getYear(), GameTab.text(page, R.id.tv_title_sate_select_navigation_title));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : StandIn.server().state().seedList("game", "matches")) {
            // Matches are grouped by their local day in the system time zone, as computed by
            // GameTab.day.
            if (YearMonth.from(GameTab.day(m)).equals(month)) {
                list.add(m);
            }
        }
        // time is a string of epoch milliseconds and is parsed to Long, so the order is numeric
        // and not character by character.
        list.sort(Comparator.comparing(m -> Long.valueOf((String) m.get("time"))));
        return list;
    }

    /** The schedule row of a match, in its month. */
    private View row(String sysgameid) {
        Map<String, Object> m = GameTab.match(sysgameid);
        // indexOf finds the exact map, because monthOf filters the same seed objects that
        // GameTab.match returns.
        int p = monthOf(GameTab.day(m)).indexOf(m);
        return GameTab.row(GameTab.rows(page, R.id.recyclerview_game_schedule), p);
    }

    @Test
    public void monthListShowsMatchesAndArrowsChangeMonth() {
        // g202612051 is an ended match; its month is shown first, and its row is found by its
        // place in the time-sorted list.
        Map<String, Object> ended = GameTab.match("g202612051");
        List<Map<String, Object>> month = monthOf(GameTab.day(ended));
        RecyclerView rv = GameTab.rows(page, R.id.recyclerview_game_schedule);
        // After stepping, the page is in list mode, with the list visible and the calendar panel
        // hidden.
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_game_schedule_calendar).getVisibility());
        assertEquals(month.size(), rv.getAdapter().getItemCount());
        View first = GameTab.row(rv, month.indexOf(ended));
        // The row's time text is the local date followed by one space.
        assertEquals(GameTab.day(ended) + " ", GameTab.text(first, R.id.tv_item_schedule_time_line));
        assertEquals("武汉星辰队", GameTab.text(first, R.id.tv_item_schedule_zhudui_line));
        assertEquals("广州火焰队", GameTab.text(first, R.id.tv_item_schedule_kedui_line));
        assertEquals("2", GameTab.text(first, R.id.tv_item_schedule_kedui_score_line));
        // The type icon and the button background are compared by the resource ids they were
        // created from.
        assertEquals(R.mipmap.game_xiaoxingxianxia, org.robolectric.Shadows.shadowOf(
                ((android.widget.ImageView) first.findViewById(R.id.img_item_schedule_line_type)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.game_yijieshu, GameTab.background(first.findViewById(R.id.btn_item_schedule_zhibo_line)));

        // One month back, the earliest match is row 0. Its time view id depends on the row layout,
        // which follows the match's type: "0" uses the online layout and any other value uses the
        // line layout.
        Map<String, Object> before = monthOf(GameTab.day(ended).minusMonths(1)).get(0);
        assertEquals(GameTab.day(before) + " ", GameTab.text(GameTab.row(GameTab.rows(page, R.id.recyclerview_game_schedule), 0),
                "0".equals(before.get("type")) ? R.id.tv_item_schedule_time_online : R.id.tv_item_schedule_time_line));
    }

    @Test
    public void emptyMonthSaysNoMatches() {
        // The month after the season's last match.
        assertTrue(monthOf(GameTab.day(GameTab.match("g202701091")).plusMonths(1)).isEmpty());
        // An empty month shows the shared no-data panel together with the month-specific message.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_common_no_data).getVisibility());
        assertEquals("当月没有比赛数据！", GameTab.text(page, R.id.tv_common_no_data));
    }

    @Test
    public void calendarMarksMatchDaysAndPicksOne() {
        // The latest run of two past match days that lies in one month with the free day after it.
        TreeSet<LocalDate> days = new TreeSet<>();
        // Every seed match's local day is collected, and the TreeSet drops duplicate days and
        // iterates them in ascending order.
        StandIn.server().state().seedList("game", "matches").forEach(m -> days.add(GameTab.day(m)));
        LocalDate first = null;
        for (LocalDate d : days) {
            // A day qualifies when the next day also has a match, that next day is before today,
            // and the day after it is still in the same month. Because the loop runs oldest first,
            // the last qualifying day wins.
            if (days.contains(d.plusDays(1)) && d.plusDays(1).isBefore(LocalDate.now()) && d.getMonth() == d.plusDays(2).getMonth()) {
                first = d;
            }
        }
        // If no day qualifies, first is still null and this line throws, so the seed must contain
        // such a run.
        String left = first.toString();
        String right = first.plusDays(1).toString();
        monthOf(first);
        // Tapping the title swaps the list for the calendar.
        StandIn.tap(page.findViewById(R.id.ll_title_sate_select_navigation));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_game_schedule_calendar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recyclerview_game_schedule).getVisibility());
        // The match-day marks are applied after the calendar shows, so the wait is for a bitmap
        // background on the second day's cell.
        StandIn.await("match days marked", () -> GameTab.cell(calendar, right).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        // A run of two past days: left and right halves.
        assertEquals(R.mipmap.yijieshu_zuo, GameTab.background(GameTab.cell(calendar, left)));
        assertEquals(R.mipmap.yijieshu_you, GameTab.background(GameTab.cell(calendar, right)));

        // A day without matches does nothing; a match day is toasted and the list comes back.
        GameTab.cell(calendar, first.plusDays(2).toString()).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_game_schedule_calendar).getVisibility());
        GameTab.cell(calendar, right).performClick();
        // Clicking a match day toasts the date as yyyy-MM-dd, then hides the calendar and shows
        // the list again.
        assertEquals(right, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recyclerview_game_schedule).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_game_schedule_calendar).getVisibility());

        // A cell of the neighbouring month flips the calendar to that month.
        StandIn.tap(page.findViewById(R.id.ll_title_sate_select_navigation));
        // The first day of the next month sits in the trailing cells of the shown grid.
        // GameTab.cell counts from the Sunday on or before the shown month's first day, so this
        // index runs past the shown month's days.
        YearMonth next = YearMonth.from(first).plusMonths(1);
        GameTab.cell(calendar, next.atDay(1).toString()).performClick();
        // Clicking that cell moves both the calendar and the title to the next month.
        assertEquals(next.getMonthValue(), calendar.getCalendarMonth());
        assertEquals(UtilsData.months[next.getMonthValue() - 1] + " " + next.getYear(), GameTab.text(page, R.id.tv_title_sate_select_navigation_title));
    }

    @Test
    public void loneMatchDayIsACircleAndRunsAreJoined() {
        LocalDate today = LocalDate.now();
        // This KCalendar is built directly on the main screen, outside the page, so its
        // backgrounds come from BgUtils alone.
        KCalendar k = new KCalendar(main);
        if (today.minusDays(2).getMonthValue() != today.getMonthValue()) {
            k.lastMonth(); // that month's cells reach two days past today
        }
        // Days two apart have no neighbour in the list, so each is drawn alone: today gets bisaire
        // and the past day gets jieshu_hui.
        BgUtils.setCalendarBg(Arrays.asList(today.minusDays(2).toString(), today.toString(), today.plusDays(2).toString()), k);
        assertEquals(R.mipmap.bisaire, GameTab.background(GameTab.cell(k, today.toString())));
        assertEquals(R.mipmap.jieshu_hui, GameTab.background(GameTab.cell(k, today.minusDays(2).toString())));
        // With three days in a row, today is the middle of the run and tomorrow its right end,
        // which take bisaire_hui and yugao_you.
        BgUtils.setCalendarBg(Arrays.asList(today.minusDays(1).toString(), today.toString(), today.plusDays(1).toString()), k);
        assertEquals(R.mipmap.bisaire_hui, GameTab.background(GameTab.cell(k, today.toString())));
        assertEquals(R.mipmap.yugao_you, GameTab.background(GameTab.cell(k, today.plusDays(1).toString())));
    }

    @Test
    public void matchRowOpensByStatus() {
        // Ended g202612051 (v304), live g202612161 (v308), not played g202612191.
        assertEquals("v304", GameTab.click(main, row("g202612051").findViewById(R.id.rl_item_schedule_line),
                InfoVideoRecordDetailsActivity.class).getStringExtra("record"));
        // A live match opens the live screen from its online-layout button and passes its video id
        // under "live".
        assertEquals("v308", GameTab.click(main, row("g202612161").findViewById(R.id.btn_item_schedule_zhibo_online),
                InfoVideoLiveDetailsActivity.class).getStringExtra("live"));
        View open = row("g202612191");
        // A match not yet played opens the unplayed detail and passes the match id itself under
        // "bocai_to_unplay".
        assertEquals("g202612191", GameTab.click(main, open.findViewById(R.id.rl_item_schedule_online),
                DaShangDetailsUnPlayActivity.class).getStringExtra("bocai_to_unplay"));
        // The home team's icon in the same row opens the team detail with team id 102 under
        // "extra".
        assertEquals("102", GameTab.click(main, open.findViewById(R.id.circleImageView_item_schedule_zhudui_online),
                CommonTeamDetailsActivity.class).getStringExtra("extra"));
    }
}
