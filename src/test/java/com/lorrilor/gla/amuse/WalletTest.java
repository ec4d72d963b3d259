/*
 * Robolectric tests of the account wallet against the StandIn server: balances, recharge history
 * with a detail screen, recharge by code, and recharge through Alipay and WeChat. Each test
 * reaches AccountActivity through account, which waits until the shown coin balance equals the
 * user's coin field, then drives the recharge popup and the pay-type dialog. Orders are checked in
 * the server's "rechargeorders" seed, where lastOrder takes the most recent entry. In the paid
 * Alipay case, coins are credited once completeRecharge confirms the order, and tearDown clears
 * the paid flag again.
 */
package com.lorrilor.gla.amuse;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.AccountActivity;
import com.lorrilor.gla.view.activity.AccountRechargeDetailsActivity;
import com.lorrilor.gla.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Wallet (balances, recharge history, detail) and recharge (code, Alipay, WeChat). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void tearDown() {
        PayTask.setPaidForTest(false);
    }

    /**
     * Opens the My tab, then AccountActivity, and blocks until tv_account_money equals u.coin, so
     * callers start from a loaded balance.
     */
    private static AccountActivity account(User u) {
        MainActivity main = Amuse.main(u);
        main.findViewById(R.id.btn_main_my).performClick();
        StandIn.idle();
        AccountActivity acc = Amuse.clickOpen(main, main.findViewById(R.id.btn_my_account));
        StandIn.await("balances", () -> Amuse.text(acc, R.id.tv_account_money).equals(String.valueOf(u.coin)));
        return acc;
    }

    @Test
    public void walletShowsBalancesAndRechargeHistoryWithDetail() {
        // Seeded user u1001 already has recharges. Its newest record is the last list entry but is
        // expected in row 0, so the history shows the newest first.
        User u = StandIn.server().state().user("u1001");
        AccountActivity acc = account(u);
        assertEquals(String.valueOf(u.scoin), Amuse.text(acc, R.id.tv_account_money_yuanbao));
        View row = Amuse.row(Amuse.awaitRows(acc.findViewById(R.id.recyclerview_account), 2), 0);
        Map<String, Object> newest = u.recharges.get(u.recharges.size() - 1);
        // Amounts are shown with a leading plus, e.g. a cashfee of "30" as "+30".
        assertEquals("+" + newest.get("cashfee"), Amuse.text(row, R.id.tv_item_account_recharge_money));
        AccountRechargeDetailsActivity detail = Amuse.clickOpen(acc, row.findViewById(R.id.ll_item_account_recharge));
        assertEquals("充值订单号：" + newest.get("id"), Amuse.text(detail, R.id.tv_account_recharge_number));
        // Seeded recharges are expected to show the system pay type.
        assertEquals("支付方式：系统支付", Amuse.text(detail, R.id.tv_account_recharge_type));
    }

    @Test
    public void codeRechargeCreditsAndZeroAmountIsRefused() {
        User u = Amuse.freshUser(0, 0);
        AccountActivity acc = account(u);
        StandIn.tap(acc.findViewById(R.id.btn_account_recharge));
        View pop = Amuse.popup();
        // Paying with no amount chosen is refused.
        pop.findViewById(R.id.btn_popwindow_amuse_chongzhi_zhifu).performClick();
        StandIn.awaitToast("充值金额需要大于0");
        ((android.widget.EditText) pop.findViewById(R.id.et_popwindow_amuse_chongzhi_self)).setText("99999999999");
        assertEquals("支付0元", Amuse.text(pop, R.id.btn_popwindow_amuse_chongzhi_zhifu));

        pop.findViewById(R.id.tv_popwindow_amuse_chongzhi_chongzhi).performClick();
        View dialog = Amuse.dialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_dialog_ticket_code_charge)).setText("GL0003");
        dialog.findViewById(R.id.btn_dialog_ticket_code_charge).performClick();
        StandIn.await("coin credited", () -> Amuse.text(acc, R.id.tv_account_money).equals("20"));
        StandIn.await("recharge row", () -> Amuse.list(acc.findViewById(R.id.recyclerview_account)).getAdapter().getItemCount() == 1);

        // the same code a second time is refused by the server
        StandIn.tap(acc.findViewById(R.id.btn_account_recharge));
        // pop still refers to the recharge popup from the first tap and is reused after the new
        // tap.
        pop.findViewById(R.id.tv_popwindow_amuse_chongzhi_chongzhi).performClick();
        dialog = Amuse.dialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_dialog_ticket_code_charge)).setText("GL0003");
        dialog.findViewById(R.id.btn_dialog_ticket_code_charge).performClick();
        StandIn.awaitToast("充值码已被使用");
    }

    @Test
    public void alipayAndWechatRechargeStayUnpaidUntilProviderConfirms() {
        User u = Amuse.freshUser(0, 0);
        AccountActivity acc = account(u);
        StandIn.tap(acc.findViewById(R.id.btn_account_recharge));
        View pop = Amuse.popup();
        pop.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_50).performClick();
        // The pay button label follows the chosen preset, here 50 yuan.
        assertEquals("支付50元", Amuse.text(pop, R.id.btn_popwindow_amuse_chongzhi_zhifu));
        pop.findViewById(R.id.btn_popwindow_amuse_chongzhi_zhifu).performClick();
        // With the paid flag false, as tearDown leaves it, Alipay answers cancelled and the purse
        // stays at 0.
        Amuse.dialog().findViewById(R.id.rl_dialog_chosepaytype_zhifubao).performClick();
        StandIn.awaitToast("用户中途取消");
        assertEquals(0, u.coin);

        // WeChat: the stand-in answers "cancelled" on the app's WXPayEntryActivity
        StandIn.tap(acc.findViewById(R.id.btn_account_recharge));
        pop.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_20).performClick();
        pop.findViewById(R.id.btn_popwindow_amuse_chongzhi_zhifu).performClick();
        // WeChat opens WXPayEntryActivity, and the order is recorded in cents, so 20 yuan gives
        // "2000".
        WXPayEntryActivity wx = Amuse.clickOpen(acc, Amuse.dialog().findViewById(R.id.rl_dialog_chosepaytype_weixin));
        assertEquals("用户取消", Amuse.text(wx, R.id.tv_wxpay_result));
        assertEquals("2000", lastOrder().get("cents"));

        // paid Alipay: the popup closes; the coins come with the provider's confirmation
        PayTask.setPaidForTest(true);
        StandIn.tap(acc.findViewById(R.id.btn_account_recharge));
        pop.findViewById(R.id.radiobutton_popwindow_amuse_chongzhi_10).performClick();
        pop.findViewById(R.id.btn_popwindow_amuse_chongzhi_zhifu).performClick();
        Amuse.dialog().findViewById(R.id.rl_dialog_chosepaytype_zhifubao).performClick();
        StandIn.await("popup closed", () -> !Amuse.popupWindow().isShowing());
        // 10 yuan is stored as 1000 cents. completeRecharge must find the order by its id, and the
        // user then holds 10 coins.
        assertEquals("1000", lastOrder().get("cents"));
        assertTrue(StandIn.server().completeRecharge((String) lastOrder().get("id")));
        assertEquals(10, u.coin);
    }

    /**
     * Returns the recharge orders as the server keeps them. New orders are expected at the end,
     * which lastOrder relies on.
     */
    private static List<Map<String, Object>> orders() {
        return StandIn.server().state().seedList("users", "rechargeorders");
    }

    /**
     * Takes the most recent order, which is the last list entry.
     */
    private static Map<String, Object> lastOrder() {
        List<Map<String, Object>> o = orders();
        return o.get(o.size() - 1);
    }
}
