/*
 * Drives the mall screens through Robolectric and checks both the screens' texts and the orders
 * that StandIn.server() records. Each test launches the app or signs a user in, then opens the
 * mall from the 我的 tab with mall(). It picks a goods list with tab() and follows a row into the
 * detail and order screens. lastOrder() reads the server's newest mall order to check its status,
 * address and remark.
 */
package com.lorrilor.gla.amuse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.AccountAddAddressActivity;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;
import com.lorrilor.gla.view.activity.MallActivity;
import com.lorrilor.gla.view.activity.MallConfirmOrderActivity;
import com.lorrilor.gla.view.activity.MallConfirmOrderRechageActivity;
import com.lorrilor.gla.view.activity.MallDetailsActivity;
import com.lorrilor.gla.view.activity.MallShopingCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mall tabs and cart, goods detail, physical goods order + pay, recharge goods. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * The idle runs what the tab click posted before the mall button is tapped.
     */
    private static MallActivity mall(MainActivity main) {
        main.findViewById(R.id.btn_main_my).performClick();
        StandIn.idle();
        return Amuse.clickOpen(main, main.findViewById(R.id.btn_my_mall));
    }

    /** The goods list of tab i (goodstype i + 1), shown. */
    private static View tab(MallActivity mall, int i) {
        // Tab index i runs from 0 to 3 in these tests.
        ViewPager vp = mall.findViewById(R.id.viewPager_mall);
        vp.setCurrentItem(i);
        StandIn.idle();
        // The list is taken from the view of the fragment that getItem(i) returns, so that view
        // must exist once the idle after setCurrentItem has run.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.recycler_mall_child);
    }

    private static Map<String, Object> lastOrder(User u) {
        // The last entry is taken as the newest order; the uuid check makes sure it belongs to
        // this test's user.
        List<Map<String, Object>> orders = StandIn.server().state().seedList("amuse-mall", "orders");
        Map<String, Object> o = orders.get(orders.size() - 1);
        assertEquals(u.uuid, o.get("uuid"));
        return o;
    }

    @Test
    public void browseTabsMoreCartAndDetailAskLogin() {
        // Launch only, with no sign-in, so the exchange button on the detail screen later asks the
        // user to log in.
        StandIn.launch();
        MainActivity main = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MallActivity mall = mall(main);
        assertEquals("元宝商城", Amuse.text(mall, R.id.tv_title));
        View cards = tab(mall, 0);
        // The first tab holds exactly four goods, so a pull-up gets the no-more toast and the
        // count stays at 4.
        RecyclerView rv = Amuse.awaitRows(cards, 4);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("元宝：1000", Amuse.text(Amuse.row(rv, 0), R.id.tv_item_mall_price));
        Amuse.pull(cards, true);
        StandIn.awaitToast("没有更多了，亲");
        assertEquals(4, rv.getAdapter().getItemCount());

        RecyclerView digital = Amuse.awaitRows(tab(mall, 1), 4);
        View first = Amuse.row(digital, 0);
        assertEquals("超大电竞鼠标垫", Amuse.text(first, R.id.tv_item_mall_name));

        // awaitStarted takes the cart Intent off mall's queue, so the next awaitStarted(mall)
        // inside clickOpen sees the detail screen.
        Amuse.clickStarts(mall, mall.findViewById(R.id.rl_right_title), MallShopingCartActivity.class);

        MallDetailsActivity detail = Amuse.clickOpen(mall, first.findViewById(R.id.cardview_item_mall));
        // Goods info arrives from a request, so the name is polled before the price and stock are
        // read.
        StandIn.await("goods info", () -> Amuse.text(detail, R.id.tv_mall_details_name).equals("超大电竞鼠标垫"));
        assertEquals("元宝：390", Amuse.text(detail, R.id.tv_mall_details_price));
        assertEquals("120", Amuse.text(detail, R.id.tv_mall_details_number));
        // With nobody signed in, exchange shows an alert; its positive button leads to
        // LoginAndRegisterActivity.
        StandIn.tap(detail.findViewById(R.id.btn_mall_details_exchange));
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(), StandIn.awaitStarted(detail).getComponent().getClassName());
    }

    @Test
    public void buyPhysicalGoodsWithQuantityAddressAndPayPassword() {
        // 1000 scoin pays the 元宝 prices; the balance checks below (970) start from it.
        User u = Amuse.withAddress(Amuse.freshUser(0, 1000));
        MallActivity mall = mall(Amuse.main(u));
        View sticker = Amuse.row(Amuse.awaitRows(tab(mall, 2), 4), 0); // gd3004, 15 元宝
        MallDetailsActivity detail = Amuse.clickOpen(mall, sticker.findViewById(R.id.cardview_item_mall));
        StandIn.await("goods info", () -> !Amuse.text(detail, R.id.tv_mall_details_name).isEmpty());
        MallConfirmOrderActivity order = Amuse.clickOpen(detail, detail.findViewById(R.id.btn_mall_details_exchange));
        // Opening the order screen finishes the detail screen.
        assertTrue(detail.isFinishing());
        StandIn.await("address", () -> Amuse.text(order, R.id.tv_comfirmorder_address).equals("上海市上海市徐汇区漕溪北路2号"));
        // The quantity starts at 1. Minus is refused with a toast, and plus then makes 2, so the
        // total is 2 × 15 = 30 元宝.
        order.findViewById(R.id.btn_confirmorder_jian).performClick();
        StandIn.awaitToast("亲，不能再减了");
        order.findViewById(R.id.btn_confirmorder_jia).performClick();
        assertEquals("30元宝", Amuse.text(order, R.id.tv_confirmorder_allallgoodsprice));

        // Waits out the one-second guard since the earlier taps, so the submit tap is not dropped.
        Amuse.afterGuard();
        StandIn.tap(order.findViewById(R.id.btn_confirmorder_submitorder));
        assertEquals("30元宝", Amuse.text(Amuse.awaitPayDialog(), R.id.tv_dialog_inputpassword_money));
        // Submitting already created the order with status 0 (unpaid) before any password was
        // entered.
        assertEquals("0", lastOrder(u).get("orderstatus"));
        ((GridPasswordView) Amuse.dialog().findViewById(R.id.password_dialog_input_password)).setPassword("111111");
        // A wrong pay password keeps the order screen open and the order unpaid, so submit can be
        // tried again.
        StandIn.awaitToast("支付密码错误");
        assertFalse(order.isFinishing());

        Amuse.afterGuard();
        StandIn.tap(order.findViewById(R.id.btn_confirmorder_submitorder));
        ((GridPasswordView) Amuse.awaitPayDialog().findViewById(R.id.password_dialog_input_password)).setPassword("123456");
        StandIn.awaitToast("支付成功");
        assertTrue(order.isFinishing());
        // 1000 − 30 = 970, both on the server's user and in the app's stored scoin.
        assertEquals(970, u.scoin);
        assertEquals("970", UtilSPF.getString(RuntimeEnvironment.getApplication(), "scoin"));
        // Status 1 marks the order paid, and the order carries the default address id that
        // withAddress set.
        assertEquals("1", lastOrder(u).get("orderstatus"));
        assertEquals("a" + u.uuid, lastOrder(u).get("address"));
    }

    @Test
    public void buyRechargeGoodsNeedsAccountAndPhysicalNeedsAddress() {
        // No address is given here; the physical order at the end depends on that.
        User u = Amuse.freshUser(0, 1000);
        MallActivity mall = mall(Amuse.main(u));
        RecyclerView cards = Amuse.awaitRows(tab(mall, 0), 4);
        MallDetailsActivity detail = Amuse.clickOpen(mall, Amuse.row(cards, 1).findViewById(R.id.cardview_item_mall)); // Q币, type 3
        StandIn.await("goods info", () -> !Amuse.text(detail, R.id.tv_mall_details_name).isEmpty());
        MallConfirmOrderRechageActivity order = Amuse.clickOpen(detail, detail.findViewById(R.id.btn_mall_details_exchange));
        EditText account = order.findViewById(R.id.et_mall_comfirmorder_recharge_number);
        // The hint follows the kind of recharge goods.
        assertEquals("请输入QQ号", account.getHint().toString());
        Amuse.afterGuard();
        StandIn.tap(order.findViewById(R.id.btn_confirmorder_recharge_submitorder));
        // An empty account is refused before any pay dialog appears.
        StandIn.awaitToast("请输入充值帐号");

        account.setText("10001");
        Amuse.afterGuard();
        StandIn.tap(order.findViewById(R.id.btn_confirmorder_recharge_submitorder));
        ((GridPasswordView) Amuse.awaitPayDialog().findViewById(R.id.password_dialog_input_password)).setPassword("123456");
        StandIn.awaitToast("支付成功");
        // The card cost 110 元宝 (1000 − 890).
        assertEquals(890, u.scoin);
        // The typed recharge account is stored as the order's remark.
        assertEquals("10001", lastOrder(u).get("remark"));
        assertEquals("3", lastOrder(u).get("orderstatus")); // QQ top-ups wait for the operator

        // physical goods without an address: the order is refused, the address block opens "add"
        MallDetailsActivity shirt = Amuse.clickOpen(mall, Amuse.row(Amuse.awaitRows(tab(mall, 3), 4), 0)
                .findViewById(R.id.cardview_item_mall));
        StandIn.await("goods info", () -> !Amuse.text(shirt, R.id.tv_mall_details_name).isEmpty());
        MallConfirmOrderActivity physical = Amuse.clickOpen(shirt, shirt.findViewById(R.id.btn_mall_details_exchange));
        Amuse.afterGuard();
        // Without an address the submit is refused with a toast, before any payment.
        StandIn.tap(physical.findViewById(R.id.btn_confirmorder_submitorder));
        StandIn.awaitToast("请填写收货地址");
        Amuse.afterGuard();
        // Tapping the address block then opens the add-address screen.
        Amuse.clickStarts(physical, physical.findViewById(R.id.ll_comfirmorder_addressinfo), AccountAddAddressActivity.class);
    }
}
