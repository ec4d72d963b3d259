/*
 * Robolectric tests of the community corps screens. Each test logs in through StandIn and opens
 * CommunityCropsActivity with hall, then covers the hall list, another corps's page and its join
 * request, the user's own corps, leaving, disbanding, search, and creating a corps. Several tests
 * edit the server's community corps seed list in place before the screen loads, adding corps or
 * members, and check that list again after the app acts. Navigation is checked by taking the next
 * started intent from the shadow activity and opening it with StandIn.open or Robolectric.
 * Community supplies row lookup, manual layout and clicks free of the double-tap guard.
 */
package com.lorrilor.gla.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.info.Screens;
import com.lorrilor.gla.view.activity.CommunityCropsActivity;
import com.lorrilor.gla.view.activity.CreateCropsActivity;
import com.lorrilor.gla.view.activity.CreateCropsAddMemberActivity;
import com.lorrilor.gla.view.activity.HallCropsMainActivity;
import com.lorrilor.gla.view.activity.HallCropsMainMyActivity;
import com.lorrilor.gla.view.activity.HallCropsSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.Json;
import standin.server.State;

import static com.lorrilor.gla.community.Community.row;
import static com.lorrilor.gla.community.Community.rows;
import static com.lorrilor.gla.community.Community.text;
import static com.lorrilor.gla.community.Community.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Corps hall, another corps, my corps, disband / leave, search, create. */
@RunWith(RobolectricTestRunner.class)
public class CorpsTest {

    /**
     * Logs the phone account in first, so the hall that setup creates and resumes loads for that
     * user.
     */
    private static CommunityCropsActivity hall(String phone, String password) {
        StandIn.login(phone, password);
        return Robolectric.buildActivity(CommunityCropsActivity.class).setup().get();
    }

    /**
     * Returns the live corps list of the seed. Entries added here are expected in the hall, and
     * removals made by the app are checked here.
     */
    private static List<Map<String, Object>> corps() {
        return StandIn.server().state().seedList("community", "corps");
    }

    @Test
    public void hallListsCorpsOfGameAndOpensJoinedOneForManaging() {
        // 13800000001 is expected to belong to the first corps, 暗夜守望, so tapping it starts the
        // managing screen with the joined marker extra instead of the plain corps page.
        CommunityCropsActivity hall = hall("13800000001", "123456");
        RecyclerView rv = rows(hall.findViewById(R.id.recycler_hall_crops_child), 1);
        View first = row(rv, 0);
        assertEquals("暗夜守望", text(first, R.id.tv_item_hallcrop_cropname));
        assertEquals("3", text(first, R.id.tv_item_hallcrop_personnumber));
        assertEquals("守望先锋", text(first, R.id.tv_item_hallcrop_gamename));
        first.performClick();
        Intent next = shadowOf(hall).getNextStartedActivity();
        assertEquals(HallCropsMainMyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("intohallcropsmainmyjoined", next.getStringExtra("intohallcropsmain"));
    }

    @Test
    public void hallPullDownAfterReachingTheEndReloads() {
        // Twenty extra corps, ids zd920 to zd9219, owned by u2002 and with small string times,
        // give the hall enough rows to reach its end.
        for (int i = 0; i < 20; i++) {
            corps().add(Json.obj("zdid", "zd92" + i, "uuid", "u2002", "nick", "守望" + i, "gametype", "sw",
                    "icon", "community_shouwang_1.jpg", "des", "", "time", String.valueOf(i + 2), "members",
                    new java.util.ArrayList<>(Arrays.asList("u2002"))));
        }
        PullLoadMoreRecyclerView list = hall("13800000001", "123456").findViewById(R.id.recycler_hall_crops_child);
        RecyclerView rv = rows(list, 20);
        // Pulling up at the end is expected to show the 上拉加载 toast. A pull down must then replace
        // the adapter instance, which is how the reload is detected.
        Screens.pullUp(list);
        StandIn.awaitToast("上拉加载");
        RecyclerView.Adapter<?> before = rv.getAdapter();
        Screens.pullDown(list);
        StandIn.await("a reloaded list", () -> rv.getAdapter() != before);
    }

    @Test
    public void otherCorpsShowsMembersAndJoinOnlyWaitsForCaptain() {
        // 13800000002 is not a member of the first corps, so its row opens HallCropsMainActivity
        // showing 3 of 6 places.
        CommunityCropsActivity hall = hall("13800000002", "abcdef");
        row(rows(hall.findViewById(R.id.recycler_hall_crops_child), 1), 0).performClick();
        HallCropsMainActivity corps = StandIn.open(shadowOf(hall).getNextStartedActivity());
        assertEquals("3/6人", text(corps.getWindow().getDecorView(), R.id.tv_hallcropmain_cropnumber));
        RecyclerView members = corps.findViewById(R.id.recycler_hallcropmain);
        StandIn.await("members", () -> members.getAdapter() != null);
        // The members list is laid out by hand so that row 0 has a view holder to read.
        Community.laidOut(members);
        assertEquals("夜行者", text(row(members, 0), R.id.tv_item_cropsmembers_name));
        // Community.click clears the xUtils double-tap guard first. Joining only sends a request,
        // answered by a wait-for-captain toast.
        click(corps.findViewById(R.id.rl_hallcropmain_join));
        StandIn.awaitToast("等待队长同意加入");
    }

    @Test
    public void myCorpsShowsCreatedHeaderAndHidesEmptyJoinedList() {
        CommunityCropsActivity a = hall("13800000002", "abcdef");
        // The title-right button switches to my corps. This user created 红色闪电 with 2 people and
        // joined none, so the joined section must be GONE and the list must not stay refreshing.
        click(a.findViewById(R.id.tv_title_right));
        StandIn.await("my corps", () -> a.findViewById(R.id.tv_item_mycrop_cropname) != null
                && "红色闪电".equals(text(a.getWindow().getDecorView(), R.id.tv_item_mycrop_cropname)));
        assertEquals("2人", text(a.getWindow().getDecorView(), R.id.tv_item_mycrop_personnumber));
        assertEquals(View.GONE, a.findViewById(R.id.ll_mycrops_myjoined).getVisibility());
        assertFalse(Community.refreshing(a.findViewById(R.id.recycler_my_crops)));
    }

    @Test
    public void memberLeavesJoinedCorps() {
        String phone = Community.freshPhone("退队者");
        String uuid = StandIn.server().state().byPhone(phone).uuid;
        // The fresh account is added straight into the members of corps zd3007, so the app sees it
        // as a joined member rather than the owner.
        Map<String, Object> tavern = find("zd3007");
        ((List<String>) tavern.get("members")).add(uuid);
        CommunityCropsActivity a = hall(phone, "123456");
        click(a.findViewById(R.id.tv_title_right));
        row(rows(a.findViewById(R.id.recycler_my_crops), 1), 0).performClick();
        HallCropsMainMyActivity my = StandIn.open(shadowOf(a).getNextStartedActivity());
        assertEquals("退出战队", text(my.getWindow().getDecorView(), R.id.tv_hallcropmainmy_liftyuezhan));
        // Leaving must show a toast, finish the screen and drop the uuid from the seeded members
        // list.
        click(my.findViewById(R.id.rl_hallcropmainmy_liftyuezhan));
        StandIn.awaitToast("已退出战队");
        assertTrue(my.isFinishing());
        assertFalse(((List<String>) tavern.get("members")).contains(uuid));
    }

    @Test
    public void ownerDisbandsCorps() {
        String phone = Community.freshPhone("队长");
        State s = StandIn.server().state();
        String uuid = s.byPhone(phone).uuid;
        // Corps zd9101 is owned by the fresh user, who is its only member, so the created header
        // shows it.
        corps().add(Json.obj("zdid", "zd9101", "uuid", uuid, "nick", "解散队", "gametype", "ms",
                "icon", "community_moshou_1.jpg", "des", "短命", "time", "1", "members",
                new java.util.ArrayList<>(Arrays.asList(uuid))));
        CommunityCropsActivity a = hall(phone, "123456");
        click(a.findViewById(R.id.tv_title_right));
        StandIn.await("my corps", () -> a.findViewById(R.id.tv_item_mycrop_cropname) != null
                && "解散队".equals(text(a.getWindow().getDecorView(), R.id.tv_item_mycrop_cropname)));
        click(a.findViewById(R.id.ll_mycrops_mycreate));
        HallCropsMainMyActivity my = StandIn.open(shadowOf(a).getNextStartedActivity());
        assertEquals("解散战队", text(my.getWindow().getDecorView(), R.id.tv_hallcropmainmy_liftyuezhan));
        // Disbanding must remove the corps from the seed, so findOrNull then returns null.
        click(my.findViewById(R.id.rl_hallcropmainmy_liftyuezhan));
        StandIn.awaitToast("战队已解散");
        assertTrue(my.isFinishing());
        assertEquals(null, findOrNull("zd9101"));
    }

    @Test
    public void searchCorpsByNameAndBlankHidesButtons() {
        CommunityCropsActivity hall = hall("13800000001", "123456");
        rows(hall.findViewById(R.id.recycler_hall_crops_child), 1);
        click(hall.findViewById(R.id.ll_hall_crops_searchview));
        HallCropsSearchActivity search = StandIn.open(shadowOf(hall).getNextStartedActivity());
        EditText et = search.findViewById(R.id.et_titlesearch_search);
        // Whitespace alone counts as blank, so the search and delete buttons stay GONE.
        et.setText("   ");
        assertEquals(View.GONE, search.findViewById(R.id.tv_titlesearch_search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.img_titlesearch_delete).getVisibility());
        et.setText("峡谷");
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_titlesearch_search).getVisibility());
        click(search.findViewById(R.id.tv_titlesearch_search));
        // Search results are checked through the latest toast text, which must name 峡谷之巅 and not
        // 红色闪电.
        StandIn.await("search result", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("峡谷之巅"));
        assertFalse(ShadowToast.getTextOfLatestToast().contains("红色闪电"));
    }

    @Test
    public void createCorpsWithPickedMember() {
        String phone = Community.freshPhone("建队者");
        CommunityCropsActivity hall = hall(phone, "123456");
        click(hall.findViewById(R.id.tv_right_title));
        // The create screen is built from the started intent through a controller, so the test can
        // pause it later.
        ActivityController<CreateCropsActivity> screen = Robolectric.buildActivity(CreateCropsActivity.class, shadowOf(hall).getNextStartedActivity()).setup();
        CreateCropsActivity create = screen.get();
        RecyclerView tiles = Community.laidOut(create.findViewById(R.id.recycler_create_crops_addfriends));
        ((EditText) create.findViewById(R.id.et_create_crops_cropsname)).setText("新战队" + phone);
        ((EditText) create.findViewById(R.id.et_create_crops_sign)).setText("一起玩");
        click(create.findViewById(R.id.tv_create_crops_gametype));
        // Picker wheel value 2 sets the game type, which is expected to be saved as "ms" at the
        // end.
        Community.pick(create, 2);
        // Tapping the first tile finishes this screen and starts the member picker. The name and
        // sign typed above are expected back on the CreateCropsActivity that the picker starts.
        row(tiles, 0).performClick();
        assertTrue(create.isFinishing());
        screen.pause();
        CreateCropsAddMemberActivity picker = StandIn.open(shadowOf(create).getNextStartedActivity());
        RecyclerView users = picker.findViewById(R.id.recycler_createcrops_addmembers);
        StandIn.await("candidates", () -> users.getAdapter() != null && users.getAdapter().getItemCount() > 0);
        View candidate = row(Community.laidOut(users), 0);
        String name = text(candidate, R.id.tv_item_addmember_name);
        click(candidate.findViewById(R.id.checkbox_item_addmember_chose));
        // Confirming the chosen candidate starts a new CreateCropsActivity.
        click(picker.findViewById(R.id.tv_right_title));

        CreateCropsActivity again = StandIn.open(shadowOf(picker).getNextStartedActivity());
        StandIn.idle();
        RecyclerView picked = Community.laidOut(again.findViewById(R.id.recycler_create_crops_addfriends));
        assertEquals(name, text(row(picked, 0), R.id.tv_item_cropsmembers_name));
        assertEquals("一起玩", ((EditText) again.findViewById(R.id.et_create_crops_sign)).getText().toString());
        EditText cropsName = again.findViewById(R.id.et_create_crops_cropsname);
        assertEquals("新战队" + phone, cropsName.getText().toString());
        // An empty name must be refused with a toast and the screen kept open.
        cropsName.setText("");
        click(again.findViewById(R.id.btn_create_crops_create));
        StandIn.awaitToast("请输入战队名称");
        cropsName.setText("新战队" + phone);
        click(again.findViewById(R.id.btn_create_crops_create));
        StandIn.await("created", again::isFinishing);
        // The new corps is expected as the last seed entry, with two members and the picked user
        // at index 1.
        Map<String, Object> z = corps().get(corps().size() - 1);
        assertEquals("新战队" + phone, z.get("nick"));
        assertEquals("ms", z.get("gametype"));
        List<String> members = (List<String>) z.get("members");
        assertEquals(2, members.size());
        assertEquals(name, StandIn.server().state().user(members.get(1)).nick());
    }

    /**
     * Works like findOrNull but fails the test with the missing id.
     */
    private static Map<String, Object> find(String zdid) {
        Map<String, Object> z = findOrNull(zdid);
        if (z == null) {
            throw new AssertionError(zdid);
        }
        return z;
    }

    /**
     * Scans the seed corps in order by zdid and returns the first match, or null when none
     * matches.
     */
    private static Map<String, Object> findOrNull(String zdid) {
        for (Map<String, Object> z : corps()) {
            if (zdid.equals(z.get("zdid"))) {
                return z;
            }
        }
        return null;
    }
}
