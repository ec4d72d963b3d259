package com.lorrilor.gla.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G1 month schedule, G2 schedule calendar, G3 opening a match from the schedule. */
@RunWith(RobolectricTestRunner.class)
public class GameScheduleTest {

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
        RecyclerView rv = page.findViewById(R.id.recyclerview_game_schedule);
        for (int i = 0; i < Math.abs(months); i++) {
            RecyclerView.Adapter<?> before = rv.getAdapter();
            StandIn.tap(page.findViewById(months > 0 ? R.id.ll_title_sate_select_navigation_next : R.id.ll_title_sate_select_navigation_back));
            StandIn.await("month", () -> rv.getAdapter() != before);
        }
        return rv;
    }

    /** December 2026, the seed's month. */
    private RecyclerView december2026() {
        LocalDate now = LocalDate.now();
        step(2026 * 12 + 12 - (now.getYear() * 12 + now.getMonthValue()));
        assertEquals("十二月 2026", GameTab.text(page, R.id.tv_title_sate_select_navigation_title));
        return GameTab.rows(page, R.id.recyclerview_game_schedule);
    }

    @Test
    public void monthListShowsMatchesAndArrowsChangeMonth() {
        RecyclerView rv = december2026();
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_game_schedule_calendar).getVisibility());
        assertEquals(9, rv.getAdapter().getItemCount());
        View first = GameTab.row(rv, 0);
        assertEquals("2026-12-05 ", GameTab.text(first, R.id.tv_item_schedule_time_line));
        assertEquals("武汉星辰队", GameTab.text(first, R.id.tv_item_schedule_zhudui_line));
        assertEquals("广州火焰队", GameTab.text(first, R.id.tv_item_schedule_kedui_line));
        assertEquals("2", GameTab.text(first, R.id.tv_item_schedule_kedui_score_line));
        assertEquals(R.mipmap.game_xiaoxingxianxia, org.robolectric.Shadows.shadowOf(
                ((android.widget.ImageView) first.findViewById(R.id.img_item_schedule_line_type)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.game_yijieshu, GameTab.background(first.findViewById(R.id.btn_item_schedule_zhibo_line)));

        step(-1);
        assertEquals("十一月 2026", GameTab.text(page, R.id.tv_title_sate_select_navigation_title));
        assertEquals("2026-11-01 ", GameTab.text(GameTab.row(GameTab.rows(page, R.id.recyclerview_game_schedule), 0),
                R.id.tv_item_schedule_time_online));
    }

    @Test
    public void emptyMonthSaysNoMatches() {
        december2026();
        step(2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_common_no_data).getVisibility());
        assertEquals("二月 2027", GameTab.text(page, R.id.tv_title_sate_select_navigation_title));
        assertEquals("当月没有比赛数据！", GameTab.text(page, R.id.tv_common_no_data));
    }

    @Test
    public void calendarMarksMatchDaysAndPicksOne() {
        december2026();
        StandIn.tap(page.findViewById(R.id.ll_title_sate_select_navigation));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_game_schedule_calendar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recyclerview_game_schedule).getVisibility());
        StandIn.await("match days marked", () -> GameTab.cell(calendar, "2026-12-13").getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        // 12-05 and 12-06 are a run of two past days: left and right halves; 12-12/13 likewise.
        assertEquals(R.mipmap.yijieshu_zuo, GameTab.background(GameTab.cell(calendar, "2026-12-05")));
        assertEquals(R.mipmap.yijieshu_you, GameTab.background(GameTab.cell(calendar, "2026-12-06")));

        // A day without matches does nothing; a match day is toasted and the list comes back.
        GameTab.cell(calendar, "2026-12-08").performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_game_schedule_calendar).getVisibility());
        GameTab.cell(calendar, "2026-12-13").performClick();
        assertEquals("2026-12-13", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recyclerview_game_schedule).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_game_schedule_calendar).getVisibility());

        // A cell of the neighbouring month flips the calendar to that month.
        StandIn.tap(page.findViewById(R.id.ll_title_sate_select_navigation));
        GameTab.cell(calendar, "2026-11-29").performClick();
        assertEquals(11, calendar.getCalendarMonth());
        assertEquals("十一月 2026", GameTab.text(page, R.id.tv_title_sate_select_navigation_title));
    }

    @Test
    public void loneMatchDayIsACircleAndRunsAreJoined() {
        LocalDate today = LocalDate.now();
        KCalendar k = new KCalendar(main);
        BgUtils.setCalendarBg(Arrays.asList(today.minusDays(3).toString(), today.toString(), today.plusDays(3).toString()), k);
        assertEquals(R.mipmap.bisaire, GameTab.background(GameTab.cell(k, today.toString())));
        assertEquals(R.mipmap.jieshu_hui, GameTab.background(GameTab.cell(k, today.minusDays(3).toString())));
        BgUtils.setCalendarBg(Arrays.asList(today.minusDays(1).toString(), today.toString(), today.plusDays(1).toString()), k);
        assertEquals(R.mipmap.bisaire_hui, GameTab.background(GameTab.cell(k, today.toString())));
        assertEquals(R.mipmap.yugao_you, GameTab.background(GameTab.cell(k, today.plusDays(1).toString())));
    }

    @Test
    public void matchRowOpensByStatus() {
        RecyclerView rv = december2026();
        // Rows of December: 0 ended 12-05 (v304), 4 live 12-16 (v308), 5 not played 12-19.
        assertEquals("v304", GameTab.click(main, GameTab.row(rv, 0).findViewById(R.id.rl_item_schedule_line),
                InfoVideoRecordDetailsActivity.class).getStringExtra("record"));
        assertEquals("v308", GameTab.click(main, GameTab.row(rv, 4).findViewById(R.id.btn_item_schedule_zhibo_online),
                InfoVideoLiveDetailsActivity.class).getStringExtra("live"));
        assertEquals("g202612191", GameTab.click(main, GameTab.row(rv, 5).findViewById(R.id.rl_item_schedule_online),
                DaShangDetailsUnPlayActivity.class).getStringExtra("bocai_to_unplay"));
        assertEquals("102", GameTab.click(main, GameTab.row(rv, 5).findViewById(R.id.circleImageView_item_schedule_zhudui_online),
                CommonTeamDetailsActivity.class).getStringExtra("extra"));
    }
}
