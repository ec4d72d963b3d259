package com.lorrilor.gla.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.InfoStarDetailsActivity;
import com.lorrilor.gla.view.activity.InfoTeamDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** I15 followed teams and team page, I16 followed players and player page. */
@RunWith(RobolectricTestRunner.class)
public class TeamStarTest {

    @Test
    public void followedTeamOpensItsPageWithNewsAndVideo() {
        MainActivity main = Screens.main("13800000001", "123456");
        PullLoadMoreRecyclerView teams = Screens.page(main, 3, R.id.recycler_info_team);
        Screens.awaitRows(teams, 1);
        assertEquals(1, Screens.rows(teams));
        Screens.row(teams.getRecyclerView(), 0).performClick();
        InfoTeamDetailsActivity team = StandIn.open(Screens.awaitOpens(main, InfoTeamDetailsActivity.class));
        assertEquals("北京猎鹰", ((TextView) team.findViewById(R.id.tv_info_team_details_name)).getText().toString());
        Screens.awaitRows(team.findViewById(R.id.recycler_team_news), 1);

        ((RadioButton) team.findViewById(R.id.radiobutton_info_team_video)).setChecked(true);
        StandIn.idle();
        Screens.awaitRows(team.findViewById(R.id.recycler_team_video), 1);
    }

    @Test
    public void noFollowedTeamShowsFollowPromptAndFollowToggles() {
        MainActivity main = Screens.main("13800000002", "abcdef");
        Screens.page(main, 3, R.id.recycler_info_team);
        StandIn.await("no-follow layout", () -> main.findViewById(R.id.ll_info_corps).getVisibility() == View.VISIBLE);

        InfoTeamDetailsActivity team = Screens.open(InfoTeamDetailsActivity.class, "infoteamtodetails", "103");
        TextView follow = team.findViewById(R.id.btn_info_team_details_follow);
        StandIn.tap(follow);
        StandIn.await("followed", () -> follow.getText().toString().equals("取消关注"));
        assertTrue(Screens.user("u1002").focusCorps.contains("103"));
        StandIn.tap(follow);
        StandIn.await("unfollowed", () -> follow.getText().toString().equals("关注"));
        assertFalse(Screens.user("u1002").focusCorps.contains("103"));
    }

    @Test
    public void followedPlayerOpensItsPageWithNewsAndVideo() {
        MainActivity main = Screens.main("13800000001", "123456");
        PullLoadMoreRecyclerView stars = Screens.page(main, 4, R.id.recycler_info_star);
        Screens.awaitRows(stars, 1);
        View row = Screens.row(stars.getRecyclerView(), 0);
        assertTrue(((TextView) row.findViewById(R.id.tv_item_info_recomment_star_number)).getText().toString().contains("投票数"));
        row.performClick();
        InfoStarDetailsActivity star = StandIn.open(Screens.awaitOpens(main, InfoStarDetailsActivity.class));
        assertTrue(((TextView) star.findViewById(R.id.tv_info_star_details_number)).getText().toString().startsWith("投票数："));
        Screens.awaitRows(star.findViewById(R.id.recycler_star_news), 1);
        ((RadioButton) star.findViewById(R.id.radiobutton_info_star_video)).setChecked(true);
        StandIn.idle();
        Screens.awaitRows(star.findViewById(R.id.recycler_star_video), 1);
    }

    @Test
    public void playerFollowTogglesAndSupportToastsDes() {
        Screens.main("13800000002", "abcdef");
        InfoStarDetailsActivity star = Screens.open(InfoStarDetailsActivity.class, "infostartodetails", "212");
        TextView follow = star.findViewById(R.id.btn_info_star_details_follow);
        StandIn.tap(follow);
        StandIn.await("followed", () -> follow.getText().toString().equals("取消关注"));
        assertTrue(Screens.user("u1002").focusPlayers.contains("212"));
        StandIn.tap(follow);
        StandIn.await("unfollowed", () -> follow.getText().toString().equals("关注"));

        StandIn.tap(star.findViewById(R.id.btn_info_star_details_support));
        StandIn.await("support des", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支持成功"));
    }
}
