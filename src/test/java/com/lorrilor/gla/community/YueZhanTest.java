/*
 * Robolectric tests of the challenge screens: personal and team lists, the user's own list,
 * launching, cancelling and boarding. Most tests add challenge maps to the server's seeded list
 * through challenges(), log in, build the list screen and switch tabs by tapping titles. They then
 * open detail pages from the intents the list starts. The helper challenge() builds those maps
 * with nick equal to yzid, so nickOf can tell which page opened. The added maps are the server's
 * own entries, so fields the server writes, such as dstuuid, can be read back from them after a
 * tap.
 */
package com.lorrilor.gla.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.model.bean.YueZhanListBean;
import com.lorrilor.gla.view.activity.CommunityYueZhanActivity;
import com.lorrilor.gla.view.activity.YueZhanLaunchActivity;
import com.lorrilor.gla.view.activity.YuezhanCropContentJoinedActivity;
import com.lorrilor.gla.view.activity.YuezhanCropContentUnJoinedActivity;
import com.lorrilor.gla.view.activity.YuezhanPersonContentJoinedActivity;
import com.lorrilor.gla.view.activity.YuezhanPersonContentUnJoinedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import standin.server.Json;

import static com.lorrilor.gla.community.Community.row;
import static com.lorrilor.gla.community.Community.rows;
import static com.lorrilor.gla.community.Community.text;
import static com.lorrilor.gla.community.Community.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal, team and my challenges, launching one, open and joined challenge pages. */
@RunWith(RobolectricTestRunner.class)
public class YueZhanTest {

    /**
     * Logs in as the given phone with the password every test in this class uses, then builds the
     * challenge list screen.
     */
    private static CommunityYueZhanActivity yuezhan(String phone) {
        StandIn.login(phone, "123456");
        return Robolectric.buildActivity(CommunityYueZhanActivity.class).setup().get();
    }

    /**
     * Returns the seeded challenge list itself: entries added here are what the server lists, and
     * later reads see its changes.
     */
    private static List<Map<String, Object>> challenges() {
        return StandIn.server().state().seedList("community", "yuezhan");
    }

    /**
     * Text lookups on a detail page go through the window's root view, which holds the whole
     * layout.
     */
    private static View decor(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void personalChallengesPerGameAndOwnRowButtonSaysSo() {
        CommunityYueZhanActivity a = yuezhan("13800000001");
        RecyclerView rv = rows(a.findViewById(R.id.recycler_yuezhan_personchild), 1);
        View own = row(rv, 0);
        assertEquals("源氏对决", text(own, R.id.tv_item_yuezhanperson_name));
        // The first personal row was created by this user, so its board button only toasts, while
        // tapping the row opens the joined page.
        click(own.findViewById(R.id.btn_yuezhanperson_gocar));
        StandIn.awaitToast("此约战是您自己创建的");
        own.performClick();
        Intent joined = shadowOf(a).getNextStartedActivity();
        assertEquals(YuezhanPersonContentJoinedActivity.class.getName(), joined.getComponent().getClassName());
    }

    @Test
    public void openPersonalChallengeShowsLauncher() throws Exception {
        CommunityYueZhanActivity a = yuezhan("13800000001");
        rows(a.findViewById(R.id.recycler_yuezhan_personchild), 1);
        ((ViewPager) a.findViewById(R.id.viewPager_yuezhan_person)).setCurrentItem(1);
        StandIn.idle();
        // A one-slot array carries the found row out of the lambda, which cannot assign a local.
        View[] lol = new View[1];
        StandIn.await("the 英雄联盟 challenge", () -> {
            for (RecyclerView rv : Community.all(a, R.id.recycler_yuezhan_personchild)) {
                for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                    if ("今晚solo一把".equals(text(row(Community.laidOut(rv), i), R.id.tv_item_yuezhanperson_name))) {
                        lol[0] = row(rv, i);
                    }
                }
            }
            return lol[0] != null;
        });
        lol[0].performClick();
        YuezhanPersonContentUnJoinedActivity page = StandIn.open(shadowOf(a).getNextStartedActivity());
        assertEquals("英雄联盟", text(decor(page), R.id.tv_yuezhan_personcontentunjoin_gamename));
        // The shown start time is parsed back and must lie after now and less than four hours
        // ahead.
        long shown = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text(decor(page), R.id.tv_yuezhan_personcontentunjoin_time)).getTime();
        assertTrue(shown > System.currentTimeMillis() && shown < System.currentTimeMillis() + 4 * 3600_000L);
        StandIn.await("launcher", () -> "疾风剑客".equals(text(decor(page), R.id.tv_yuezhan_personcontentunjoin_launchname)));
    }

    @Test
    public void unknownLauncherShowsNoNameAndChallengeCanStillBeBoarded() {
        // The challenge names u9999 as its launcher; the page still looks the launcher up, and the
        // launcher name must end up empty.
        Map<String, Object> y = challenge("yz9301", "u9999", "");
        challenges().add(y);
        StandIn.login(Community.freshPhone("乘客"), "123456");
        // Only log lines after this point count, so an earlier lookup is not mistaken for this
        // page's.
        int sent = StandIn.server().state().log().size();
        YuezhanPersonContentUnJoinedActivity page = StandIn.open(new Intent(RuntimeEnvironment.getApplication(),
                YuezhanPersonContentUnJoinedActivity.class).putExtra("yuezhanpersonchild", new Gson().fromJson(Json.write(y), YueZhanListBean.class)));
        StandIn.await("the launcher lookup", () -> StandIn.server().state().log().subList(sent, StandIn.server().state().log().size())
                .stream().anyMatch(l -> l.startsWith("API user_getusersimpleinfo")));
        click(page.findViewById(R.id.rl_yuezhan_personcontentunjoin_gocar));
        StandIn.awaitToast("上车成功");
        assertEquals("", text(decor(page), R.id.tv_yuezhan_personcontentunjoin_launchname));
    }

    @Test
    public void teamChallengesNeedOwnCorpsToBoardAndOpenUnjoinedPage() {
        CommunityYueZhanActivity a = yuezhan("13800000001");
        // The title tap shows team challenges.
        click(a.findViewById(R.id.tv_title));
        RecyclerView rv = rows(a.findViewById(R.id.recycler_yuezhan_cropschild), 1);
        View open = row(rv, 0);
        assertEquals("暗夜守望约战", text(open, R.id.tv_item_yuezhancrop_name));
        // The row shows the member count as 3人, and the detail page shows it against a limit as
        // 3/12人.
        assertEquals("3人", text(open, R.id.tv_item_yuezhancrop_number));
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_item_yuezhancrop_gocar).getVisibility());
        click(open.findViewById(R.id.btn_item_yuezhancrop_gocar));
        // The logged-in user has no corps, so boarding a team challenge is refused with a toast,
        // while tapping the row still opens the unjoined page.
        StandIn.awaitToast("您还未创建战队");
        open.performClick();
        YuezhanCropContentUnJoinedActivity page = StandIn.open(shadowOf(a).getNextStartedActivity());
        assertEquals("3/12人", text(decor(page), R.id.tv_yuezhan_cropcontent_unjoin_lunchnumber));
        RecyclerView members = page.findViewById(R.id.recycler_yuezhan_cropcontent_unjoin);
        StandIn.await("members", () -> members.getAdapter() != null && members.getAdapter().getItemCount() == 3);
    }

    @Test
    public void myChallengesMixBothKindsAndOpenJoinedPages() {
        CommunityYueZhanActivity a = yuezhan("13800000001");
        // The right title shows the user's own challenges, personal and team together.
        click(a.findViewById(R.id.tv_title_right));
        RecyclerView rv = rows(a.findViewById(R.id.recycler_yuezhan_my), 3);
        assertEquals(3, rv.getAdapter().getItemCount());
        int team = -1;
        // Rows have different layouts, so a team row is found by whether its team name view exists
        // and holds the expected name.
        for (int i = 0; i < 3; i++) {
            if (row(rv, i).findViewById(R.id.tv_item_yuezhanwodecrop_name) != null
                    && "暗夜守望约战".equals(text(row(rv, i), R.id.tv_item_yuezhanwodecrop_name))) {
                team = i;
            }
        }
        row(rv, team).performClick();
        YuezhanCropContentJoinedActivity page = StandIn.open(shadowOf(a).getNextStartedActivity());
        assertEquals("暗夜守望约战", text(decor(page), R.id.tv_yuezhan_cropcontent_nick));
        RecyclerView members = page.findViewById(R.id.recycler_yuezhan_cropcontent);
        StandIn.await("members", () -> members.getAdapter() != null && members.getAdapter().getItemCount() == 3);
    }

    @Test
    public void launchPersonalDota2Challenge() {
        // A fresh phone gives a new user; appending the phone to the name lets the saved entry be
        // matched to this run.
        String phone = Community.freshPhone("发起者");
        CommunityYueZhanActivity a = yuezhan(phone);
        click(a.findViewById(R.id.tv_right_title));
        YueZhanLaunchActivity l = StandIn.open(shadowOf(a).getNextStartedActivity());
        // Launching checks the type first, then the name, each with its own toast.
        click(l.findViewById(R.id.btn_yuezhanlaunch_launch));
        StandIn.awaitToast("请选择约战类型");
        click(l.findViewById(R.id.tv_yuezhanlaunch_gametype));
        Community.pick(l, 1);
        // Picking item 1 shows DATO2, and the saved challenge stores it as gametype dt.
        assertEquals("DATO2", text(decor(l), R.id.tv_yuezhanlaunch_gametype));
        click(l.findViewById(R.id.btn_yuezhanlaunch_launch));
        StandIn.awaitToast("请填写约战名称");
        ((EditText) l.findViewById(R.id.et_yuezhanlaunch_gamename)).setText("肉山之战" + phone);
        // A time two days ahead is refused as outside 24 hours. Stepping back two days and forward
        // two hours is accepted: for example, from Monday 10:00 to Wednesday 10:00, then to Monday
        // 12:00.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 2);
        pickTime(l, c);
        StandIn.awaitToast("请选择24小时之内的时间");
        c.add(Calendar.DAY_OF_MONTH, -2);
        c.add(Calendar.HOUR_OF_DAY, 2);
        pickTime(l, c);
        click(l.findViewById(R.id.tv_yuezhanlaunch_gamearea));
        // The area picker takes two indices; 1, 0 gives the area stored as 中国区电信.
        Community.pick(l, 1, 0);
        ((EditText) l.findViewById(R.id.et_yuezhanlaunch_gameip)).setText("dota-1");
        click(l.findViewById(R.id.tv_yuezhanlaunch_gamemode));
        Community.pick(l, 1);
        ((EditText) l.findViewById(R.id.et_yuezhanlaunch_gamesign)).setText("不服来战");
        click(l.findViewById(R.id.btn_yuezhanlaunch_launch));
        StandIn.awaitToast("创建成功");
        assertTrue(l.isFinishing());
        // The new challenge is expected as the last entry of the seeded list.
        Map<String, Object> y = challenges().get(challenges().size() - 1);
        assertEquals("肉山之战" + phone, y.get("nick"));
        assertEquals("dt", y.get("gametype"));
        assertEquals("gr", y.get("yztype"));
        assertEquals("中国区电信", y.get("gamepart"));
        assertEquals("BO3", y.get("gamemode"));
        assertTrue(String.valueOf(y.get("icon")).startsWith("community_data2_"));
    }

    @Test
    public void hearthstoneCannotBeTeamChallenge() {
        StandIn.login("13800000001", "123456");
        YueZhanLaunchActivity l = Robolectric.buildActivity(YueZhanLaunchActivity.class).setup().get();
        // With team mode chosen, picking item 2 (炉石传说) is refused when the area picker is opened
        // next.
        click(l.findViewById(R.id.radiobutton_yuezhanlaunch_crops));
        click(l.findViewById(R.id.tv_yuezhanlaunch_gametype));
        Community.pick(l, 2);
        click(l.findViewById(R.id.tv_yuezhanlaunch_gamearea));
        StandIn.awaitToast("炉石传说不能选择战队约战");
    }

    @Test
    public void creatorCancelsOwnOpenChallengeButNotOneWithOpponent() {
        String phone = Community.freshPhone("撤销者");
        String uuid = StandIn.server().state().byPhone(phone).uuid;
        // Two challenges by this user: yz9101 has no opponent, and yz9102 already has u2003 as its
        // opponent.
        challenges().add(challenge("yz9101", uuid, ""));
        challenges().add(challenge("yz9102", uuid, "u2003"));
        CommunityYueZhanActivity a = yuezhan(phone);
        click(a.findViewById(R.id.tv_title_right));
        RecyclerView rv = rows(a.findViewById(R.id.recycler_yuezhan_my), 2);
        // Row order is not assumed; the shown nick, which equals yzid, decides which outcome to
        // expect.
        for (int i = 0; i < 2; i++) {
            row(rv, i).performClick();
            YuezhanPersonContentJoinedActivity page = StandIn.open(shadowOf(a).getNextStartedActivity());
            assertEquals(View.VISIBLE, page.findViewById(R.id.rl_yuezhan_personcontent_relieve).getVisibility());
            click(page.findViewById(R.id.rl_yuezhan_personcontent_relieve));
            if ("yz9102".equals(nickOf(page))) {
                StandIn.awaitToast("已经有人应战，该约战无法解除");
                assertFalse(page.isFinishing());
            } else {
                StandIn.awaitToast("约战已解除");
                assertTrue(page.isFinishing());
            }
        }
        // Only the challenge with an opponent is left for this user.
        assertEquals(1, challenges().stream().filter(y -> uuid.equals(y.get("uuid"))).count());
        assertEquals("yz9102", challenges().stream().filter(y -> uuid.equals(y.get("uuid"))).findFirst().get().get("yzid"));
    }

    @Test
    public void boardingMakesTakerTheOpponentAndOpensJoinedPages() {
        String phone = Community.freshPhone("上车者");
        String uuid = StandIn.server().state().byPhone(phone).uuid;
        // Seeds an sw corps whose only member is this user, so the team boarding below passes the
        // own-corps check.
        StandIn.server().state().seedList("community", "corps").add(Json.obj("zdid", "zd9201", "uuid", uuid, "nick", "上车队",
                "gametype", "sw", "icon", "community_shouwang_1.jpg", "des", "", "time", "1", "members", new ArrayList<>(Arrays.asList(uuid))));
        Map<String, Object> gr = challenge("yz9201", "u2003", "");
        Map<String, Object> zd = challenge("yz9202", "u2003", "");
        // The same builder makes a team challenge by switching yztype to zd; both challenges then
        // get gametype sw and time 1.
        zd.put("yztype", "zd");
        for (Map<String, Object> y : Arrays.asList(gr, zd)) {
            y.put("gametype", "sw");
            y.put("time", "1");
            challenges().add(y);
        }
        CommunityYueZhanActivity a = yuezhan(phone);
        RecyclerView rv = rows(a.findViewById(R.id.recycler_yuezhan_personchild), 2);
        row(rv, 1).performClick();
        YuezhanPersonContentUnJoinedActivity p = StandIn.open(shadowOf(a).getNextStartedActivity());
        click(p.findViewById(R.id.rl_yuezhan_personcontentunjoin_gocar));
        StandIn.awaitToast("上车成功");
        // Boarding closes the unjoined page and starts the joined one for the same challenge, and
        // the server records the taker as dstuuid in the shared map.
        assertTrue(p.isFinishing());
        assertEquals("yz9201", nickOf(StandIn.open(shadowOf(p).getNextStartedActivity())));
        assertEquals(uuid, gr.get("dstuuid"));
        // Once the challenge is taken, the list row's board button only reports that it is already
        // underway.
        click(row(rv, 1).findViewById(R.id.btn_yuezhanperson_gocar));
        StandIn.awaitToast("该约战已在路上");
        click(a.findViewById(R.id.tv_title));
        row(rows(a.findViewById(R.id.recycler_yuezhan_cropschild), 2), 1).performClick();
        YuezhanCropContentUnJoinedActivity t = StandIn.open(shadowOf(a).getNextStartedActivity());
        click(t.findViewById(R.id.rl_yuezhan_cropcontent_unjoin_gocar));
        StandIn.awaitToast("上车成功");
        assertTrue(t.isFinishing());
        YuezhanCropContentJoinedActivity joined = StandIn.open(shadowOf(t).getNextStartedActivity());
        assertEquals("yz9202", text(decor(joined), R.id.tv_yuezhan_cropcontent_nick));
        assertEquals(uuid, zd.get("dstuuid"));
    }

    private static String nickOf(YuezhanPersonContentJoinedActivity page) {
        return text(decor(page), R.id.tv_yuezhan_personcontent_nick);
    }

    /**
     * Builds a personal challenge map that begins in one hour. Its time is now, or one second
     * earlier when an opponent is set, and the creator is its only member.
     */
    private static Map<String, Object> challenge(String yzid, String uuid, String dst) {
        return Json.obj("yzid", yzid, "yztype", "gr", "gametype", "ms", "nick", yzid, "icon", "community_moshou_1.jpg",
                "gamepart", "一区", "gameid", "x", "gamemode", "BO1", "uuid", uuid, "dstuuid", dst, "des", "来",
                "begintime", String.valueOf(System.currentTimeMillis() + 3600_000L), "time",
                String.valueOf(System.currentTimeMillis() - ("".equals(dst) ? 0 : 1000)),
                "members", new ArrayList<>(Arrays.asList(uuid)));
    }

    /**
     * Calendar months count from 0, so 1 is added: March (2) is picked as 3.
     */
    private static void pickTime(YueZhanLaunchActivity l, Calendar c) {
        click(l.findViewById(R.id.tv_yuezhanlaunch_gametime));
        Community.pick(l, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }
}
