/*
 * Robolectric tests of the amuse tab's tipping screens, run against the StandIn server's seeded
 * state. They cover the list of matches not yet started, tipping a side from a list row or from a
 * match's detail screen, recharging from the tip popup, the betting-close notice, past tips and
 * the offline game page. Each test builds MainActivity through amuseTab, waits for rows, and
 * drives popups and dialogs by taps. It then checks both the screen and the seed maps the server
 * reads ("pools" and "matches"), so expected values come from the same data the app shows.
 */
package com.lorrilor.gla.amuse;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.jungly.gridpasswordview.GridPasswordView;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.DaShangBeforeActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsPlayedActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsPlayingActivity;
import com.lorrilor.gla.view.activity.DaShangDetailsUnPlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Upcoming tip matches, tip from the list, match detail + tip, past tips, 游戏 tab. */
@RunWith(RobolectricTestRunner.class)
public class TipTest {

    /**
     * Looks up the display name of a corps code in the local SysCorpsListDao to build expected
     * team labels, e.g. nick("102") + "队" for the home side of the first row.
     */
    private static String nick(String corps) {
        return new SysCorpsListDao().getSysCorps(corps).getNick();
    }

    /**
     * Returns the pool map of one match from the server's "amuse-mall" seed under "pools". Its
     * homecoin and awaycoin values are strings holding coin totals, and a successful tip is
     * expected to raise them in place.
     */
    private static Map<String, Object> pool(String sysgameid) {
        return (Map<String, Object>) ((Map<String, Object>) StandIn.server().state().seed("amuse-mall").get("pools")).get(sysgameid);
    }

    /**
     * Opens MainActivity for the user, switches to the amuse tab and idles the looper, so the
     * tab's first work has run before the caller waits for rows.
     */
    private static MainActivity amuseTab(User u) {
        MainActivity main = Amuse.main(u);
        main.findViewById(R.id.btn_main_amuse).performClick();
        StandIn.idle();
        return main;
    }

    @Test
    public void upcomingMatchesListAndTipFromList() {
        // freshUser(1000, 0) gives a 1000-coin purse, so the later 200-coin tip is checked as 1000
        // minus 200, giving 800.
        User u = Amuse.freshUser(1000, 0);
        MainActivity main = amuseTab(u);
        View pull = main.findViewById(R.id.recycler_amuse_bocai);
        RecyclerView rv = Amuse.awaitRows(pull, 6);
        assertEquals(6, rv.getAdapter().getItemCount()); // header + the 5 matches not started
        View row = Amuse.row(rv, 1); // the earliest: g202612191, 102 vs 104
        assertEquals(nick("102") + "队", Amuse.text(row, R.id.tv_item_bocai_zhudui));
        assertEquals(nick("104") + "队", Amuse.text(row, R.id.tv_item_bocai_kedui));
        // The expected support count is taken from the pool seed rather than written as a literal,
        // so the row must show exactly the server's homecoin string.
        String home = (String) pool("g202612191").get("homecoin");
        assertEquals(home, Amuse.text(row, R.id.tv_item_bocai_zhudui_support_number));

        row.findViewById(R.id.btn_item_bocai_zhudui_support).performClick();
        View pop = Amuse.popup();
        ((GridPasswordView) pop.findViewById(R.id.gridpassword_popwindow_amuse_coin_input)).setPassword("");
        pop.findViewById(R.id.btn_popwindow_amuse_touzhu).performClick();
        StandIn.awaitToast("请输入金额");

        // Picking the 200 preset fills the amount, and the password dialog then echoes it as
        // "200币".
        pop.findViewById(R.id.radiobutton_popwindow_amuse_200).performClick();
        pop.findViewById(R.id.btn_popwindow_amuse_touzhu).performClick();
        View dialog = Amuse.dialog();
        assertEquals("200币", Amuse.text(dialog, R.id.tv_dialog_inputpassword_money));
        ((GridPasswordView) dialog.findViewById(R.id.password_dialog_input_password)).setPassword("654321");
        StandIn.awaitToast("支付密码错误");
        assertEquals(1000, u.coin);

        // The pop reference from the first tap is reused after this tap, and the 200 preset is
        // expected to still be chosen, because the balance check below is 800.
        row.findViewById(R.id.btn_item_bocai_zhudui_support).performClick();
        pop.findViewById(R.id.btn_popwindow_amuse_touzhu).performClick();
        ((GridPasswordView) Amuse.dialog().findViewById(R.id.password_dialog_input_password)).setPassword("123456");
        StandIn.awaitToast("打赏主队成功");
        assertEquals(800, u.coin);
        // The new balance must also be written to shared preferences under "coin" as the string
        // "800".
        assertEquals("800", UtilSPF.getString(RuntimeEnvironment.getApplication(), "coin"));
        // The pool total after the tip is the seeded homecoin plus 200; e.g. a seeded "500" must
        // read "700" both in the seed and in row 1 looked up again.
        String now = String.valueOf(Long.parseLong(home) + 200);
        assertEquals(now, pool("g202612191").get("homecoin"));
        assertEquals(now, Amuse.text(Amuse.row(rv, 1), R.id.tv_item_bocai_zhudui_support_number));
    }

    @Test
    public void matchDetailBeforeStartTipsAwaySide() {
        User u = Amuse.freshUser(1000, 0);
        MainActivity main = amuseTab(u);
        RecyclerView rv = Amuse.awaitRows(main.findViewById(R.id.recycler_amuse_bocai), 6);
        // Row 2 is the second upcoming match, g202612201 (104 vs 103), and its detail screen
        // receives the match id through the "bocai_to_unplay" extra.
        DaShangDetailsUnPlayActivity detail = Amuse.clickOpen(main, Amuse.row(rv, 2).findViewById(R.id.ll_amuse_bocai));
        assertEquals("g202612201", detail.getIntent().getStringExtra("bocai_to_unplay"));
        // The title is built from the two corps nicknames joined by " VS ", with the home side
        // first.
        StandIn.await("title", () -> Amuse.text(detail, R.id.tv_title).equals(nick("104") + " VS " + nick("103")));
        String away = (String) pool("g202612201").get("awaycoin");
        assertEquals(away, Amuse.text(detail, R.id.tv_bocai_details_unplay_kedui_number));

        StandIn.tap(detail.findViewById(R.id.btn_bocai_details_unplay_kedui_support));
        View pop = Amuse.popup();
        ((GridPasswordView) pop.findViewById(R.id.gridpassword_popwindow_amuse_coin_input)).setPassword("000");
        pop.findViewById(R.id.btn_popwindow_amuse_touzhu).performClick();
        StandIn.awaitToast("请输入金额");
        ((GridPasswordView) pop.findViewById(R.id.gridpassword_popwindow_amuse_coin_input)).setPassword("003");
        pop.findViewById(R.id.btn_popwindow_amuse_touzhu).performClick();
        ((GridPasswordView) Amuse.dialog().findViewById(R.id.password_dialog_input_password)).setPassword("123456");
        StandIn.awaitToast("打赏客队成功");
        assertEquals(700, u.coin);
        assertEquals(String.valueOf(Long.parseLong(away) + 300), Amuse.text(detail, R.id.tv_bocai_details_unplay_kedui_number));
    }

    /**
     * Resets the Alipay result flag after each test, so a paid answer set by one test does not
     * carry into the next.
     */
    @After
    public void tearDown() {
        PayTask.setPaidForTest(false);
    }

    /**
     * Counts server log lines for user_getuserinfo requests. Comparing the count before and after
     * an action shows whether the app asked for the user's balance again.
     */
    private static long purseReads() {
        return StandIn.server().state().log().stream().filter(l -> l.startsWith("API user_getuserinfo")).count();
    }

    @Test
    public void rechargeFromMatchDetailRefusesZeroAndReloadsBalanceWhenPaid() {
        MainActivity main = amuseTab(Amuse.freshUser(0, 0));
        RecyclerView rv = Amuse.awaitRows(main.findViewById(R.id.recycler_amuse_bocai), 6);
        DaShangDetailsUnPlayActivity detail = Amuse.clickOpen(main, Amuse.row(rv, 1).findViewById(R.id.ll_amuse_bocai));
        StandIn.await("title", () -> Amuse.text(detail, R.id.tv_title).contains(" VS "));
        StandIn.tap(detail.findViewById(R.id.btn_bocai_details_unplay_zhudui_support));
        // From the home-side support popup, the recharge link replaces it with the recharge popup,
        // which the next Amuse.popup call returns.
        Amuse.popup().findViewById(R.id.tv_popwindow_amuse_chongzhi).performClick();
        View pop = Amuse.popup();
        ((EditText) pop.findViewById(R.id.et_popwindow_amuse_chongzhi_self)).setText("");
        pop.findViewById(R.id.btn_popwindow_amuse_chongzhi_zhifu).performClick();
        StandIn.awaitToast("充值金额需要大于0");

        pop.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_10).performClick();
        pop.findViewById(R.id.btn_popwindow_amuse_chongzhi_zhifu).performClick();
        // The flag is set before Alipay is chosen, so the pay call made on that tap answers paid.
        PayTask.setPaidForTest(true);
        // This is the baseline of balance reads just before paying. The await below passes only
        // after a new user_getuserinfo request follows the paid answer, and the popup must be
        // closed by then.
        long reads = purseReads();
        Amuse.dialog().findViewById(R.id.rl_dialog_chosepaytype_zhifubao).performClick();
        StandIn.await("balance reloaded after a paid Alipay answer", () -> purseReads() > reads);
        assertFalse(Amuse.popupWindow().isShowing());
    }

    @Test
    public void closeNoticeCountsMinutesUntilBettingCloses() {
        // Finds the seeded match g202701091 so its start time can be moved. The test then expects
        // it as the earliest upcoming match, in row 1.
        Map<String, Object> match = null;
        for (Map<String, Object> m : StandIn.server().state().seedList("game", "matches")) {
            if ("g202701091".equals(m.get("sysgameid"))) {
                match = m;
            }
        }
        Object time = match.get("time");
        // With the start 30 min 55 s away, the notice is expected to read 20 minutes. This means
        // the channel is taken to close ten minutes before the start and whole minutes are shown.
        // The extra 55 s gives slack, so seconds passing before rendering cannot change the
        // figure.
        match.put("time", String.valueOf(System.currentTimeMillis() + 30 * 60000L + 55000L));
        try {
            MainActivity main = amuseTab(Amuse.freshUser(0, 0));
            RecyclerView rv = Amuse.awaitRows(main.findViewById(R.id.recycler_amuse_bocai), 6);
            View row = Amuse.row(rv, 1);
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_item_amuse_bocai_realse).getVisibility());
            assertEquals("*该场比赛还有20分钟将关闭下注通道", Amuse.text(row, R.id.tv_item_amuse_bocai_realse));
            // Row 2, a match further off, must show no notice at all.
            assertEquals(View.GONE, Amuse.row(rv, 2).findViewById(R.id.tv_item_amuse_bocai_realse).getVisibility());
            DaShangDetailsUnPlayActivity detail = Amuse.clickOpen(main, row.findViewById(R.id.ll_amuse_bocai));
            StandIn.await("notice", () -> Amuse.text(detail, R.id.tv_bocai_details_unplay_realisetime).equals("*该场比赛还有20分钟将关闭下注通道"));

            // betting has closed: no notice, rather than a negative count of minutes
            match.put("time", String.valueOf(System.currentTimeMillis() + 5 * 60000L + 30000L));
            // A new MainActivity loads the list again, so the moved time, 5 min 30 s away and so
            // inside the closing window, is read afresh.
            MainActivity later = amuseTab(Amuse.freshUser(0, 0));
            View closed = Amuse.row(Amuse.awaitRows(later.findViewById(R.id.recycler_amuse_bocai), 6), 1);
            assertEquals(View.GONE, closed.findViewById(R.id.tv_item_amuse_bocai_realse).getVisibility());
            DaShangDetailsUnPlayActivity closedDetail = Amuse.clickOpen(later, closed.findViewById(R.id.ll_amuse_bocai));
            StandIn.await("title", () -> Amuse.text(closedDetail, R.id.tv_title).contains(" VS "));
            // The detail screen hides the notice as INVISIBLE, keeping its space, while the list
            // row uses GONE.
            assertEquals(View.INVISIBLE, closedDetail.findViewById(R.id.tv_bocai_details_unplay_realisetime).getVisibility());
        } finally {
            // Restores the seeded time even when an assertion fails, so the changed start does not
            // outlive this test.
            match.put("time", time);
        }
    }

    @Test
    public void pastTipsOpenPlayingAndPlayedDetails() {
        MainActivity main = amuseTab(Amuse.freshUser(0, 0));
        // Only the header is needed here, because row 0 holds the button that opens past tips.
        RecyclerView rv = Amuse.awaitRows(main.findViewById(R.id.recycler_amuse_bocai), 1);
        DaShangBeforeActivity before = Amuse.clickOpen(main, Amuse.row(rv, 0).findViewById(R.id.btn_layout_bocaiheard_wangqibocai));
        RecyclerView past = Amuse.awaitRows(before.findViewById(R.id.recycler_bocai_before), 20);
        // newest first: g202612161 is being played (0:0), g202612131 is finished 2:0 (101 vs 104)
        DaShangDetailsPlayingActivity playing = Amuse.clickOpen(before,
                Amuse.row(past, 0).findViewById(R.id.ll_item_bocai_before_playing));
        // A match being played opens DaShangDetailsPlayingActivity, titled with the nicknames of
        // 102 and 103.
        StandIn.await("playing title", () -> Amuse.text(playing, R.id.tv_title).equals(nick("102") + " VS " + nick("103")));
        View played = Amuse.row(past, 1);
        // Finished rows show the final scores as plain strings, here 2 and 0.
        assertEquals("2", Amuse.text(played, R.id.tv_item_bocai_zhudui_result_before_played));
        assertEquals("0", Amuse.text(played, R.id.tv_item_bocai_kedui_result_before_played));
        DaShangDetailsPlayedActivity detail = Amuse.clickOpen(before, played.findViewById(R.id.ll_item_bocai_before_played));
        StandIn.await("played scores", () -> Amuse.text(detail, R.id.tv_bocai_details_played_zhudui_result).equals("2"));
        // The played detail shows the home coin total from the pool seed of g202612131.
        assertEquals(pool("g202612131").get("homecoin"), Amuse.text(detail, R.id.tv_bocai_details_played_zhudui_number));
    }

    @Test
    public void gameTabAndOfflineTipList() {
        MainActivity main = Amuse.main(Amuse.freshUser(0, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the active network before the tab opens makes its first load fail with the
        // network toast. Pager item 1, the game page, still shows its placeholder text.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.btn_main_amuse).performClick();
        StandIn.awaitToast("请检查网络");
        ((ViewPager) main.findViewById(R.id.viewPager_main_amuse)).setCurrentItem(1);
        StandIn.idle();
        assertEquals("游戏即将上线，敬请期待", Amuse.text(main, R.id.tv_amuse_game_nocontent));
    }
}
