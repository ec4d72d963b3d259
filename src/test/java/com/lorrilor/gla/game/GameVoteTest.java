/*
 * Robolectric tests for team voting: reaching the voting screen from a home banner, casting a vote
 * and seeing the count and button icons change, the dialog shown when a logged-out user votes, and
 * the list of past results. banner searches the view tree for the banner widget. imageOf reads
 * which drawable resource a row's vote button shows.
 */
package com.lorrilor.gla.game;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.TeamVotedActivity;
import com.lorrilor.gla.view.activity.TeamVotingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voting for a city's team from the 推荐 banner, past vote results. */
@RunWith(RobolectricTestRunner.class)
public class GameVoteTest {

    /**
     * This depth-first search checks each view before its children and returns the first
     * ConvenientBanner it meets, or null when the tree has none.
     */
    private static ConvenientBanner<?> banner(View v) {
        if (v instanceof ConvenientBanner) {
            return (ConvenientBanner<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ConvenientBanner<?> b = banner(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static int imageOf(View row) {
        // Button states are compared by the resource id their drawable was created from.
        return shadowOf(((android.widget.ImageView) row.findViewById(R.id.imgBtn_team_voting_vote)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void voteBannerOpensVotingAndAVoteCounts() {
        MainActivity main = StandIn.open(StandIn.login("13800000002", "abcdef"));
        // The wait covers both the banner and the adapter of its first child, the ViewPager whose
        // page is built below.
        StandIn.await("banners", () -> banner(main.getWindow().getDecorView()) != null
                && ((ViewPager) banner(main.getWindow().getDecorView()).getChildAt(0)).getAdapter() != null);
        ViewPager pages = (ViewPager) banner(main.getWindow().getDecorView()).getChildAt(0);
        ((View) pages.getAdapter().instantiateItem(pages, 5)).performClick();
        // Clicking banner page 5 is expected to start TeamVotingActivity, and the intent it
        // started is captured here.
        Intent intent = StandIn.awaitStarted(main);
        assertEquals(TeamVotingActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent is opened as a running screen.
        TeamVotingActivity voting = StandIn.open(intent);
        assertEquals("战队评选", GameTab.text(voting, R.id.tv_title));
        StandIn.tap(voting.findViewById(R.id.radioButton_team_voting_zhengzhou));
        RecyclerView rv = voting.findViewById(R.id.recyclerview_team_voting);
        // Switching city reloads the list, so the wait is for exactly three rows with the expected
        // team first.
        StandIn.await("zhengzhou", () -> rv.getAdapter().getItemCount() == 3
                && "郑州雷霆".equals(GameTab.text(GameTab.row(rv, 0), R.id.tv_team_voting_nick)));
        View row = GameTab.row(rv, 1);
        assertEquals("支持数：60", GameTab.text(row, R.id.tv_team_voting_supportnumber));
        // Before the vote, row 1 shows 60 supporters and the vote_state_has icon.
        assertEquals(R.mipmap.vote_state_has, imageOf(row));
        row.findViewById(R.id.imgBtn_team_voting_vote).performClick();
        StandIn.awaitToast("投票成功，感谢您对郑州星火的支持");
        // The count refreshes after the toast, so it is awaited as it goes from 60 to 61.
        StandIn.await("count raised", () -> "支持数：61".equals(GameTab.text(GameTab.row(rv, 1), R.id.tv_team_voting_supportnumber)));
        assertEquals(R.mipmap.vote_state_not, imageOf(GameTab.row(rv, 1)));
        // After one vote, row 1 shows vote_state_not and row 0 shows vote_state_forbid.
        assertEquals(R.mipmap.vote_state_forbid, imageOf(GameTab.row(rv, 0)));
    }

    @Test
    public void loggedOutVoteAsksToLogIn() {
        // The app is launched without logging in.
        StandIn.launch();
        TeamVotingActivity voting = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), TeamVotingActivity.class));
        RecyclerView rv = GameTab.rows(voting.getWindow().getDecorView(), R.id.recyclerview_team_voting);
        assertEquals("北京雷霆", GameTab.text(GameTab.row(rv, 0), R.id.tv_team_voting_nick));
        GameTab.row(rv, 0).findViewById(R.id.imgBtn_team_voting_vote).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A vote made while logged out shows a dialog, and the row is left as it was.
        assertTrue(dialog.isShowing());
        assertEquals("北京雷霆", GameTab.text(GameTab.row(rv, 0), R.id.tv_team_voting_nick));
    }

    @Test
    public void pastVoteResultsMostVotesFirst() {
        StandIn.launch();
        TeamVotedActivity voted = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), TeamVotedActivity.class));
        RecyclerView rv = GameTab.rows(voted.getWindow().getDecorView(), R.id.recyclerview_team_voted);
        // The results list holds 24 teams, and the first row is expected to be the one with the
        // most votes.
        assertEquals(24, rv.getAdapter().getItemCount());
        View first = GameTab.row(rv, 0);
        assertEquals("郑州蓝鲸", GameTab.text(first, R.id.tv_team_voted_nick));
        assertEquals("873", GameTab.text(first, R.id.tv_team_voted_supportnumber));
        assertEquals("高校联队，配合默契", GameTab.text(first, R.id.tv_team_voted_des));
    }
}
