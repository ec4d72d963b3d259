/*
 * Robolectric tests for the team screens: the ranking list on page 1 of the game tab, the team
 * cards on page 3 driven by a gallery, the team detail with its match list, member grid and follow
 * toggle, and a team with no matches. List rows are built through GameTab.row or GameTab.item.
 * Each click is checked by the screen it starts and the extra it passes. The follow test reads the
 * server state directly, and the last test adds a team to the seed list and removes it in a
 * finally block.
 */
package com.lorrilor.gla.game;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.CommonPlayerDetailAvtivity;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.activity.GameCoachDetailAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Team ranking, browsing teams, team detail with follow. */
@RunWith(RobolectricTestRunner.class)
public class GameTeamTest {

    @Test
    public void rankingListsTeamsWithBadges() {
        MainActivity main = GameTab.open();
        RecyclerView rv = GameTab.rows(GameTab.page(main, 1), R.id.rv_game_raking);
        // The ranking holds the four seed teams.
        assertEquals(4, rv.getAdapter().getItemCount());
        View first = GameTab.row(rv, 0);
        View last = GameTab.row(rv, 3);
        // The first row's rank is an image rather than text, so it is compared by the resource it
        // was created from.
        assertEquals(R.mipmap.ranking1, org.robolectric.Shadows.shadowOf(((android.widget.ImageView)
                first.findViewById(R.id.tv_game_ranking_item_ranking)).getDrawable()).getCreatedFromResId());
        int win = Integer.parseInt(GameTab.text(first, R.id.tv_game_ranking_item_win));
        // The order by wins is checked only between the first row and the last row.
        assertTrue(win >= Integer.parseInt(GameTab.text(last, R.id.tv_game_ranking_item_win)));
        // The score is three points per win, so a team with 5 wins shows 15.
        assertEquals(String.valueOf(win * 3), GameTab.text(first, R.id.tv_game_ranking_item_score));
        Intent team = GameTab.click(main, first.findViewById(R.id.civ_game_ranking_item_icon), CommonTeamDetailsActivity.class);
        assertFalse(GameTab.text(first, R.id.tv_game_ranking_item_name).isEmpty());
        // The extra is a team id in the range 101 to 104.
        assertTrue(team.getStringExtra("extra").matches("10[1-4]"));
    }

    @Test
    public void teamCardsFromLocalStoreOpenDetail() {
        MainActivity main = GameTab.open();
        View page = GameTab.page(main, 3);
        ViewPager cards = page.findViewById(R.id.id_viewpager);
        // There is no wait here: the test relies on the four teams being in the local store once
        // GameTab.open has seen its players there.
        assertEquals(4, cards.getAdapter().getCount());
        Gallery gallery = page.findViewById(R.id.gallery);
        // Clicking gallery position 2 moves the pager to card 2; no view is passed, only position
        // and id 2.
        gallery.performItemClick(null, 2, 2);
        StandIn.idle();
        assertEquals(2, cards.getCurrentItem());
        View card = (View) cards.getAdapter().instantiateItem(cards, 2);
        assertEquals("广州火焰", GameTab.text(card, R.id.tv_game_team_item_name));
        assertEquals("来自广州的战队", GameTab.text(card, R.id.tv_game_team_item_txt));
        // Card 2 is team 103, and its id reaches the detail screen in "extra".
        assertEquals("103", GameTab.click(main, card.findViewById(R.id.btn_game_team_item), CommonTeamDetailsActivity.class)
                .getStringExtra("extra"));
    }

    @Test
    public void teamDetailShowsDataInfoAndFollows() {
        Intent intent = new Intent(StandIn.open(StandIn.login("13800000002", "abcdef")), CommonTeamDetailsActivity.class)
                .putExtra("extra", "103");
        CommonTeamDetailsActivity detail = StandIn.open(intent);
        // The follow view is fetched once here and tapped twice at the end of the test.
        View follow = detail.findViewById(R.id.tv_game_team_detail_follow);
        StandIn.await("follow state", () -> "未关注".equals(GameTab.text(detail, R.id.tv_game_team_detail_follow)));
        assertEquals("战队", GameTab.text(detail, R.id.tv_title));
        StandIn.await("header", () -> "广州火焰".equals(GameTab.text(detail, R.id.tv_game_team_detail_name)));

        ListView games = detail.findViewById(R.id.lv_common);
        // The adapter is set once the team's matches arrive, and item 0 is taken as the newest
        // match.
        StandIn.await("team's matches", () -> games.getAdapter() != null);
        View newest = GameTab.item(games, 0);
        assertEquals("广州火焰", GameTab.text(newest, R.id.tv_game_team_detail_data_item_name1));
        assertEquals("北京猎鹰", GameTab.text(newest, R.id.tv_game_team_detail_data_item_name2));
        // The opponent's icon opens that team's own detail, here team 101.
        assertEquals("101", GameTab.click(detail, newest.findViewById(R.id.iv_game_team_detail_data_item_icon2),
                CommonTeamDetailsActivity.class).getStringExtra("extra"));

        StandIn.tap(detail.findViewById(R.id.rb_navigtion_select_data_or_info));
        assertEquals("战队简介", GameTab.text(detail, R.id.tv_game_team_detail_info_baseinfo));
        GridView members = detail.findViewById(R.id.gv_game_team_detail_info);
        assertEquals(4, members.getAdapter().getCount());
        assertEquals("广州教练", GameTab.text(GameTab.item(members, 0), R.id.tv_game_team_detail_info_gv_item_name));
        boolean coach = false;
        // Each of the four member cells is built and its icon tapped. The coach opens the coach
        // screen with 212, and every other member opens the player screen.
        for (int i = 0; i < 4; i++) {
            View cell = GameTab.item(members, i);
            if ("广州教练".equals(GameTab.text(cell, R.id.tv_game_team_detail_info_gv_item_name))) {
                coach = true;
                assertEquals("212", GameTab.click(detail, cell.findViewById(R.id.cir_game_team_detail_info_gv_item_icon),
                        GameCoachDetailAcitvity.class).getStringExtra("extra"));
            } else {
                GameTab.click(detail, cell.findViewById(R.id.cir_game_team_detail_info_gv_item_icon), CommonPlayerDetailAvtivity.class);
            }
        }
        // This confirms that one of the four cells was the coach.
        assertTrue(coach);

        State state = StandIn.server().state();
        StandIn.tap(follow);
        StandIn.await("followed", () -> "已关注".equals(GameTab.text(detail, R.id.tv_game_team_detail_follow)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Team follows land in the user's focusCorps list, which is separate from the list that
        // player follows use.
        assertTrue(state.user("u1002").focusCorps.contains("103"));
        StandIn.tap(follow);
        StandIn.await("unfollowed", () -> "未关注".equals(GameTab.text(detail, R.id.tv_game_team_detail_follow)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(state.user("u1002").focusCorps.contains("103"));
    }

    @Test
    public void teamWithoutMatchesSaysNoData() {
        List<Map<String, Object>> corps = StandIn.server().state().seedList("official", "syscorps");
        Map<String, Object> fresh = new java.util.HashMap<>(corps.get(0));
        // The copy of the first seed team gets a new id and an empty member list, so it has
        // neither matches nor members.
        fresh.put("syscorpsid", "199");
        fresh.put("members", new ArrayList<>());
        corps.add(fresh);
        try {
            StandIn.launch(); // stores the team with members ""
            CommonTeamDetailsActivity detail = StandIn.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CommonTeamDetailsActivity.class)
                    .putExtra("extra", "199"));
            StandIn.await("no-data text", () -> "该战队还没有数据呢！".equals(GameTab.text(detail, R.id.tv_common_no_data)));
            assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_common_no_data).getVisibility());
            StandIn.tap(detail.findViewById(R.id.rb_navigtion_select_data_or_info));
            // The info tab's member grid exists but holds no cells.
            assertEquals(0, ((GridView) detail.findViewById(R.id.gv_game_team_detail_info)).getAdapter().getCount());
        } finally {
            // The added team is removed from the seed list even when an assert fails.
            corps.remove(fresh);
        }
    }
}
