/*
 * Robolectric tests cover the my-follows screen, with its team and player fragments, and the full
 * team and player lists with their follow buttons. Follows are seeded into the user's focusCorps
 * and focusPlayers before a screen opens and are checked there after each tap. Rows and buttons
 * are found by id rather than by position. Every check builds a new row view, because a view built
 * before a tap keeps its old text.
 */
package com.lorrilor.gla.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.manage.database.bean.SysCorpsBean;
import com.lorrilor.gla.manage.database.bean.SysPlayerBean;
import com.lorrilor.gla.view.activity.CommonTeamDetailsActivity;
import com.lorrilor.gla.view.activity.FollowCorpsActivity;
import com.lorrilor.gla.view.activity.FollowStarActivity;
import com.lorrilor.gla.view.activity.MyFollowActivity;
import com.lorrilor.gla.view.fragment.MyFollowCorpsFragment;
import com.lorrilor.gla.view.fragment.MyFollowStarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My follows, and following teams and players from their full lists. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * Finds the attached fragment of the given class, waits for its list to hold exactly one entry
     * and returns it; if no such fragment is attached, an AssertionError names the class.
     */
    private static ListView list(MyFollowActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                ListView lv = f.getView().findViewById(R.id.lv_common);
                StandIn.await("follow list", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
                return lv;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void myFollowsShowTeamsAndPlayers() {
        User u = My.fresh("粉丝");
        u.focusCorps.add("101");
        u.focusPlayers.add("201");
        MyFollowActivity a = My.click(My.tab(u), R.id.rl_my_follow);
        ListView corps = list(a, MyFollowCorpsFragment.class);
        View row = corps.getAdapter().getView(0, null, corps);
        assertEquals("北京猎鹰", ((TextView) row.findViewById(R.id.tv_common_follow_item_name)).getText().toString());
        // An item click at position 0 must open the team details screen with 101 under the key
        // extra.
        corps.performItemClick(row, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonTeamDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("extra"));
        ListView stars = list(a, MyFollowStarFragment.class);
        assertEquals("北京选手1", ((TextView) stars.getAdapter().getView(0, null, stars)
                .findViewById(R.id.tv_common_follow_item_name)).getText().toString());
    }

    /**
     * Walks the adapter items, taking the id from SysCorpsBean and otherwise casting to
     * SysPlayerBean, and returns the button from a new view of the matching row. A missing id
     * fails with AssertionError, and any other item type with ClassCastException.
     */
    private static Button button(ListView lv, String id, int buttonId) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            String itemId = o instanceof SysCorpsBean ? ((SysCorpsBean) o).getSyscorpsid() : ((SysPlayerBean) o).getSysplayerid();
            if (itemId.equals(id)) {
                return lv.getAdapter().getView(i, null, lv).findViewById(buttonId);
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void followAndUnfollowFromTheFullLists() {
        User u = My.fresh("追队");
        // The list screens are opened straight from intents, so the login is done here rather than
        // through the main tab.
        StandIn.login(u.phone(), "123456");
        FollowCorpsActivity teams = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), FollowCorpsActivity.class));
        ListView lv = teams.findViewById(R.id.lv_follow_corps);
        StandIn.await("teams", () -> lv.getAdapter() != null);
        // Team 102 starts unfollowed for this fresh user, so its button reads 关注.
        Button follow = button(lv, "102", R.id.btn_item_follow_corps_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // The button is looked up again inside the wait because the view from before the click
        // keeps its old text.
        StandIn.await("followed", () -> "取消关注".equals(button(lv, "102", R.id.btn_item_follow_corps_follow).getText().toString()));
        assertTrue(u.focusCorps.contains("102"));
        button(lv, "102", R.id.btn_item_follow_corps_follow).performClick();
        StandIn.await("unfollowed", () -> "关注".equals(button(lv, "102", R.id.btn_item_follow_corps_follow).getText().toString()));
        assertFalse(u.focusCorps.contains("102"));

        // Player 202 is followed through the same button lookup on the player list.
        FollowStarActivity players = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), FollowStarActivity.class));
        ListView plv = players.findViewById(R.id.lv_follow_star);
        StandIn.await("players", () -> plv.getAdapter() != null);
        button(plv, "202", R.id.btn_item_follow_star_follow).performClick();
        StandIn.await("player followed", () -> "取消关注".equals(button(plv, "202", R.id.btn_item_follow_star_follow).getText().toString()));
        assertTrue(u.focusPlayers.contains("202"));
    }
}
