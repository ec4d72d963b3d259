/*
 * Robolectric tests drive the followed-teams tab (page 3) and the followed-players tab (page 4) of
 * MainActivity. They open the first row's detail screen and check its news and video lists, its
 * follow button and the support action. Each test logs in through Screens.main with a phone and
 * password. It then waits for lists to fill before touching any row. firstFollowShowsOnPullDown
 * changes the follows of user u1002 and clears them in a finally block, so the next run again
 * starts with no follows. The u1001 tests end with the same follows they began with, because
 * unfollowAndFollow restores each one.
 */
package com.lorrilor.gla.info;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Followed teams and team page, followed players and player page. */
@RunWith(RobolectricTestRunner.class)
public class TeamStarTest {

    @Test
    public void followedTeamOpensItsPageWithNewsAndVideo() {
        MainActivity main = Screens.main("13800000001", "123456");
        // Page index 3 is the teams tab here and 4 is the players tab further down; both go
        // through the same steps with their own ids.
        PullLoadMoreRecyclerView teams = Screens.page(main, 3, R.id.recycler_info_team);
        Screens.awaitRows(teams, 1);
        assertEquals(1, Screens.rows(teams));
        // Clicking the first row starts InfoTeamDetailsActivity; awaitOpens is given that class,
        // and its result is opened as the team screen.
        Screens.row(teams.getRecyclerView(), 0).performClick();
        InfoTeamDetailsActivity team = StandIn.open(Screens.awaitOpens(main, InfoTeamDetailsActivity.class));
        assertEquals("北京猎鹰", ((TextView) team.findViewById(R.id.tv_info_team_details_name)).getText().toString());
        Screens.awaitRows(team.findViewById(R.id.recycler_team_news), 1);

        ((RadioButton) team.findViewById(R.id.radiobutton_info_team_video)).setChecked(true);
        // Checking the video radio button only flips its state; StandIn.idle runs between the
        // check and the wait so the switch can take effect before the video list is awaited.
        StandIn.idle();
        Screens.awaitRows(team.findViewById(R.id.recycler_team_video), 1);
    }

    @Test
    public void firstFollowShowsOnPullDown() {
        MainActivity main = Screens.main("13800000002", "abcdef");
        try {
            // The team tab and then the player tab go through the same first-follow flow, each
            // with its own prompt, icon, list and button ids.
            firstFollow(main, 3, R.id.recycler_info_team, R.id.ll_info_corps, R.id.img_info_corps_follow,
                    R.id.lv_follow_corps, R.id.btn_item_follow_corps_follow);
            firstFollow(main, 4, R.id.recycler_info_star, R.id.ll_info_star, R.id.img_info_star_follow,
                    R.id.lv_follow_star, R.id.btn_item_follow_star_follow);
        } finally {
            // Clearing both follow lists of u1002 in finally returns the account to no follows
            // even when an assertion fails; the no-follow check at the start of firstFollow
            // depends on that on the next run.
            Screens.user("u1002").focusCorps.clear();
            Screens.user("u1002").focusPlayers.clear();
        }
    }

    /** A tab with no follows: its follow icon, a first follow on the full list, then a pull-down on the tab. */
    private static void firstFollow(MainActivity main, int page, int listId, int promptId, int iconId, int allId, int buttonId) {
        PullLoadMoreRecyclerView list = Screens.page(main, page, listId);
        // The prompt layout must be visible before any tap, which confirms the tab starts with no
        // follows.
        StandIn.await("no-follow layout", () -> main.findViewById(promptId).getVisibility() == View.VISIBLE);
        StandIn.tap(main.findViewById(iconId));
        ListView all = StandIn.open(StandIn.awaitStarted(main)).findViewById(allId);
        StandIn.await("full list", () -> all.getAdapter() != null);
        // getView is called straight on the adapter, so the click reaches row 0's button without
        // any layout; the wait below calls getView again because each call builds a new view from
        // the current data.
        all.getAdapter().getView(0, null, all).findViewById(buttonId).performClick();
        StandIn.await("followed", () -> ((TextView) all.getAdapter().getView(0, null, all).findViewById(buttonId))
                .getText().toString().equals("取消关注"));
        // The pull-down is the step under test: after it the tab must list exactly the one new
        // follow and hide the prompt.
        Screens.pullDown(list);
        StandIn.await("first follow listed", () -> Screens.rows(list) == 1
                && main.findViewById(promptId).getVisibility() == View.GONE);
    }

    @Test
    public void followedPlayerOpensItsPageWithNewsAndVideo() {
        MainActivity main = Screens.main("13800000001", "123456");
        PullLoadMoreRecyclerView stars = Screens.page(main, 4, R.id.recycler_info_star);
        Screens.awaitRows(stars, 1);
        View row = Screens.row(stars.getRecyclerView(), 0);
        // Only the 投票数 label is checked, not the count itself.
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
    public void followedTeamAndPlayerUnfollowAndFollowOnTheirPages() {
        MainActivity main = Screens.main("13800000001", "123456");
        Activity team = openFirst(main, 3, R.id.recycler_info_team, InfoTeamDetailsActivity.class);
        // Team 101 and player 201 are the u1001 follows that the other tests open;
        // unfollowAndFollow leaves them followed again.
        unfollowAndFollow(team.findViewById(R.id.btn_info_team_details_follow), Screens.user("u1001").focusCorps, "101");
        Activity star = openFirst(main, 4, R.id.recycler_info_star, InfoStarDetailsActivity.class);
        unfollowAndFollow(star.findViewById(R.id.btn_info_star_details_follow), Screens.user("u1001").focusPlayers, "201");

        // Support is tried on the player page that is still open, and success shows only in the
        // latest toast; String.valueOf turns a missing toast into the text null, so the check
        // keeps failing until a matching toast appears.
        StandIn.tap(star.findViewById(R.id.btn_info_star_details_support));
        StandIn.await("support des", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支持成功"));
    }

    /**
     * Opens the given tab, waits for a row, clicks the first one and returns the detail screen it
     * started, typed only as Activity.
     */
    private static Activity openFirst(MainActivity main, int page, int listId, Class<?> screen) {
        PullLoadMoreRecyclerView list = Screens.page(main, page, listId);
        Screens.awaitRows(list, 1);
        Screens.row(list.getRecyclerView(), 0).performClick();
        return StandIn.open(Screens.awaitOpens(main, screen));
    }

    /**
     * Toggles the follow button twice and checks the user's stored list after each step. The text
     * must first read 取消关注; one tap must turn it to 关注 and drop id; a second tap must restore
     * both, so the follow ends as it began.
     */
    private static void unfollowAndFollow(TextView follow, List<String> followed, String id) {
        assertEquals("取消关注", follow.getText().toString());
        StandIn.tap(follow);
        StandIn.await("unfollowed", () -> follow.getText().toString().equals("关注"));
        assertFalse(followed.contains(id));
        StandIn.tap(follow);
        StandIn.await("followed again", () -> follow.getText().toString().equals("取消关注"));
        assertTrue(followed.contains(id));
    }
}
