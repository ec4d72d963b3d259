/*
 * Robolectric tests for the player screens of the game tab: the card pager on page 4, the player
 * detail with its data and info tabs and follow toggle, a player with a single ended match, and
 * placeholders for empty info. Each test reaches its screen through GameTab helpers or
 * StandIn.open, waits with StandIn.await for text that loads in the background, then reads views
 * by id. Follow checks compare the label with the user record in StandIn's server state. Tests
 * that edit the server's seed lists undo those edits in a finally block.
 */
package com.lorrilor.gla.game;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorrilor.applibrary.util.UtilsString;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.CommonPlayerDetailAvtivity;
import com.lorrilor.gla.view.activity.GameCoachDetailAcitvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browsing players, player detail with follow, coach detail. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayerTest {

    @Test
    public void playerCardsShowTeamAndOpenDetail() {
        // GameTab.open empties the local team and player tables and waits until players are stored
        // again, so the cards below come from a fresh load.
        MainActivity main = GameTab.open();
        View page = GameTab.page(main, 4);
        ViewPager cards = page.findViewById(R.id.viewPager_game_player);
        // The pager's adapter is set only once the player list has loaded; calling getCount before
        // that would hit a null adapter.
        StandIn.await("player cards", () -> cards.getAdapter() != null);
        assertEquals(16, cards.getAdapter().getCount());
        // instantiateItem builds the card for position 4 without scrolling the pager; the clicks
        // below show that this card belongs to player 205.
        View card = (View) cards.getAdapter().instantiateItem(cards, 4);
        assertEquals("上海选手1", GameTab.text(card, R.id.tv_game_player_vp_item_name));
        assertEquals("上海龙腾", GameTab.text(card, R.id.tv_game_player_vp_item_nameteam));
        assertEquals("上海龙腾的1号队员", GameTab.text(card, R.id.tv_game_player_vp_item_nameteam_introduce_a));
        // The player id reaches the detail screen in the "extra" string, and both the more button
        // and the whole card start the same screen with it.
        assertEquals("205", GameTab.click(main, card.findViewById(R.id.btn_item_game_player_vp_more),
                CommonPlayerDetailAvtivity.class).getStringExtra("extra"));
        assertEquals("205", GameTab.click(main, card.findViewById(R.id.rl_item_game_player_vp),
                CommonPlayerDetailAvtivity.class).getStringExtra("extra"));
    }

    @Test
    public void playerDetailShowsDataInfoAndFollowsFromItsState() {
        // The detail is started from a screen opened after login, so the follow requests later in
        // this test are made for that user, whose server record is read as u1002.
        Intent intent = new Intent(StandIn.open(StandIn.login("13800000002", "abcdef")), CommonPlayerDetailAvtivity.class)
                .putExtra("extra", "205");
        CommonPlayerDetailAvtivity detail = StandIn.open(intent);
        // The name is awaited first so that the header asserts after it do not read views that are
        // still empty.
        StandIn.await("player", () -> "上海选手1".equals(GameTab.text(detail, R.id.tv_common_personal_detail_name)));
        assertEquals("选手", GameTab.text(detail, R.id.tv_title));
        assertEquals("擅长英雄：猎空", GameTab.text(detail, R.id.tv_common_personal_detail_des));
        // The follow label is filled by its own request, so it gets a separate wait; it starts in
        // the not-followed state.
        StandIn.await("follow state", () -> "未关注".equals(GameTab.text(detail, R.id.tv_common_personal_detail_follow)));
        // Latest ended match of 205: g202612061, "21,8000,0,7".
        StandIn.idle();
        // Of the stats string named in the comment above, the first field is shown as eliminations
        // and the fourth as the kills of the newest date slot.
        assertEquals("21", GameTab.text(detail, R.id.tv_game_player_detail_data_eliminate));
        // Dates appear as month and day: substring(5) drops the year and dash from the ISO
        // yyyy-MM-dd form, leaving MM-dd.
        assertEquals(GameTab.day(GameTab.match("g202612061")).toString().substring(5), GameTab.text(detail, R.id.tv_game_player_detail_data__date1));
        assertEquals("7", GameTab.text(detail, R.id.tv_game_player_detail_data__date1_kill));
        // The fifth date slot is only checked for content, since this code does not fix which
        // match lands there.
        assertFalse(GameTab.text(detail, R.id.tv_game_player_detail_data__date5).isEmpty());

        // The radio button switches from the data tab to the info tab, whose section headings are
        // checked next.
        StandIn.tap(detail.findViewById(R.id.rb_navigtion_select_data_or_info));
        assertEquals("基本信息", GameTab.text(detail, R.id.tv_common_personal_detail_base_baseinfo));
        assertEquals("比赛信息", GameTab.text(detail, R.id.tv_common_personal_detail_base_gameinfo));

        // The first tap follows.
        State state = StandIn.server().state();
        // The same view is tapped twice, and its current state decides whether a tap follows or
        // unfollows.
        View follow = detail.findViewById(R.id.tv_common_personal_detail_follow);
        StandIn.tap(follow);
        StandIn.await("followed", () -> "已关注".equals(GameTab.text(detail, R.id.tv_common_personal_detail_follow)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // state is the live server state, so the user's focusPlayers list already shows the follow
        // once the label has changed.
        assertTrue(state.user("u1002").focusPlayers.contains("205"));
        // A second tap on a followed player sends the unfollow, which removes 205 from that same
        // list.
        StandIn.tap(follow);
        StandIn.await("unfollowed", () -> "未关注".equals(GameTab.text(detail, R.id.tv_common_personal_detail_follow)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(state.user("u1002").focusPlayers.contains("205"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void playerWithOneEndedMatchShowsItsDate() {
        // The app is launched before the seed lists are edited; the detail screen opened
        // afterwards asks the server for player 299.
        StandIn.launch();
        List<Map<String, Object>> players = StandIn.server().state().seedList("official", "sysplayers");
        // This copies the fifth seed player and changes only its id, so the expected name stays
        // the same and the original entry is left untouched.
        Map<String, Object> rookie = new HashMap<>(players.get(4));
        rookie.put("sysplayerid", "299");
        players.add(rookie);
        Map<String, Object> stats = (Map<String, Object>) GameTab.match("g202612061").get("stats");
        // Player 299 has stats in this match alone, so its latest data holds exactly one record.
        stats.put("299", "21,8000,0,7");
        try {
            // Its lastdata is one record and has no "|".
            CommonPlayerDetailAvtivity detail = StandIn.open(new Intent(RuntimeEnvironment.getApplication(),
                    CommonPlayerDetailAvtivity.class).putExtra("extra", "299"));
            StandIn.await("player", () -> "上海选手1".equals(GameTab.text(detail, R.id.tv_common_personal_detail_name)));
            StandIn.idle();
            // Even with a single record, the first date slot shows the match's day and the fourth
            // stats field as kills.
            assertEquals(GameTab.day(GameTab.match("g202612061")).toString().substring(5), GameTab.text(detail, R.id.tv_game_player_detail_data__date1));
            assertEquals("7", GameTab.text(detail, R.id.tv_game_player_detail_data__date1_kill));
            // The page counts a stats string's fields with this; a leading comma counts too.
            assertEquals(1, UtilsString.numberforChar(",a", ","));
        } finally {
            // Both edits are undone even when an assert fails, which returns the seed lists to
            // their earlier contents.
            players.remove(rookie);
            stats.remove("299");
        }
    }

    @Test
    public void emptyInfoShowsPlaceholders() {
        StandIn.launch();
        // Entries 10 and 11 are taken to be player 211 and coach 212, the ids opened below, and
        // their gameinfo is blanked.
        Map<String, Object> player = StandIn.server().state().seedList("official", "sysplayers").get(10);
        Map<String, Object> coach = StandIn.server().state().seedList("official", "sysplayers").get(11);
        // put returns the previous gameinfo, which the finally block writes back.
        Object info = player.put("gameinfo", "");
        coach.put("gameinfo", "");
        try {
            CommonPlayerDetailAvtivity detail = StandIn.open(new Intent(RuntimeEnvironment.getApplication(),
                    CommonPlayerDetailAvtivity.class).putExtra("extra", "211"));
            StandIn.await("player", () -> "广州选手3".equals(GameTab.text(detail, R.id.tv_common_personal_detail_name)));
            StandIn.tap(detail.findViewById(R.id.rb_navigtion_select_data_or_info));
            // An empty gameinfo on the player screen becomes the placeholder 暂无资料, which differs
            // from the text the coach screen uses below.
            assertEquals("暂无资料", GameTab.text(detail, R.id.tv_common_personal_detail_base_gameinfo));

            GameCoachDetailAcitvity coachScreen = StandIn.open(new Intent(RuntimeEnvironment.getApplication(),
                    GameCoachDetailAcitvity.class).putExtra("extra", "212"));
            StandIn.await("coach", () -> "广州教练".equals(GameTab.text(coachScreen, R.id.tv_common_personal_detail_name)));
            // The coach screen reuses the player detail's view ids, and its title and description
            // both show the fixed word 教练.
            assertEquals("教练", GameTab.text(coachScreen, R.id.tv_title));
            assertEquals("教练", GameTab.text(coachScreen, R.id.tv_common_personal_detail_des));
            assertEquals("基本信息", GameTab.text(coachScreen, R.id.tv_common_personal_detail_base_baseinfo));
            assertEquals("暂无信息", GameTab.text(coachScreen, R.id.tv_common_personal_detail_base_gameinfo));
            assertEquals("荣誉", GameTab.text(coachScreen, R.id.tv_common_personal_detail_base_homorinfo));
        } finally {
            player.put("gameinfo", info);
            coach.put("gameinfo", info);
        }
    }
}
