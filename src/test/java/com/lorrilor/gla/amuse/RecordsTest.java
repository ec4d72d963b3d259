/*
 * Checks the tip records and mall order screens against rows that the tests write straight into
 * the server state. tip() and order() append maps to the amuse-mall lists under the state's lock;
 * each test then signs in and opens a screen from the 我的 tab. The asserts compare row texts in the
 * app's lists. For pay, cancel and delete they also check the very map objects in the server's
 * orders list, which the server updates in place or removes.
 */
package com.lorrilor.gla.amuse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.manage.database.dao.SysCorpsListDao;
import com.lorrilor.gla.model.bean.OrderBean;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.MyDaShangRecordActivity;
import com.lorrilor.gla.view.activity.OrderActivity;
import com.lorrilor.gla.view.activity.OrderMallFinishedActivity;
import com.lorrilor.gla.view.activity.OrderMallUnpayActivity;
import com.lorrilor.gla.view.activity.OrderMallVirtualFailedActivity;
import com.lorrilor.gla.view.activity.OrderMallVirtualWatingDealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import standin.server.Json;
import standin.server.State;
import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My tips + share, tip records (paged) and GLstore tab, mall orders: pay, cancel, delete, details. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Team nick as synced into the local database at launch, so expected texts follow the seeded
     * data.
     */
    private static String nick(String corps) {
        return new SysCorpsListDao().getSysCorps(corps).getNick();
    }

    private static void tip(User u, String game, String corps, String coin, long time) {
        State st = StandIn.server().state();
        // Writes under the state's lock, as Amuse.freshUser does, so no request reads the list
        // while it changes.
        synchronized (st) {
            st.seedList("amuse-mall", "tips").add(Json.obj("tipid", st.nextId("jc"), "uuid", u.uuid, "sysgameid", game,
                    "syscorpsid", corps, "coin", coin, "time", String.valueOf(time), "settled", Boolean.FALSE));
        }
    }

    /**
     * type becomes goodstype, kind the order's type field and status its orderstatus. Every order
     * gets remark 10001 and the user's default address id.
     */
    private static Map<String, Object> order(User u, String goods, String type, String kind, String price, String status, long time) {
        State st = StandIn.server().state();
        synchronized (st) {
            // Order numbers are GLT followed by the state's next id, so they are unique within a
            // run.
            Map<String, Object> o = Json.obj("uuid", u.uuid, "ordernumber", "GLT" + st.nextId(""), "goodsuuid", goods,
                    "goodsname", goods, "goodstype", type, "type", kind, "price", price, "buynum", "1", "totalfee", price,
                    "banners", "goods_badge_set.png", "orderstatus", status, "time", String.valueOf(time),
                    "address", u.defaultAddressId, "express", "", "expressorder", "", "remark", "10001");
            st.seedList("amuse-mall", "orders").add(o);
            return o;
        }
    }

    /**
     * The idle runs the tab switch before the caller taps a button on the 我的 page.
     */
    private static MainActivity myTab(User u) {
        MainActivity main = Amuse.main(u);
        main.findViewById(R.id.btn_main_my).performClick();
        StandIn.idle();
        return main;
    }

    /** Opens the orders screen from 我的 and switches it to the mall orders. */
    private static OrderActivity mallOrders(User u) {
        MainActivity main = myTab(u);
        OrderActivity orders = Amuse.clickOpen(main, main.findViewById(R.id.btn_my_order));
        // The title tap comes right after the tap that opened the screen, so it waits out the
        // guard first or it would be dropped.
        Amuse.afterGuard();
        StandIn.tap(orders.findViewById(R.id.tv_title));
        StandIn.idle();
        return orders;
    }

    @Test
    public void myTipsShowOutcomeAndTippedSideAndShare() {
        User u = Amuse.freshUser(0, 0);
        tip(u, "g202612131", "104", "100", 1797082800001L); // away side, home won 2:0 → lost
        tip(u, "g202612121", "103", "200", 1796991300001L); // home side, home won 2:0 → won
        // The tip with the larger time value is expected as row 0, which makes the lost tip the
        // first row.
        MainActivity main = myTab(u);
        MyDaShangRecordActivity mine = Amuse.clickOpen(main, main.findViewById(R.id.ll_my_dashang));
        RecyclerView rv = Amuse.awaitRows(mine.findViewById(R.id.recyclerview_my_dashang), 2);
        View lost = Amuse.row(rv, 0);
        // A lost tip shows its stake negated: 100 becomes -100币.
        assertEquals("-100币", Amuse.text(lost, R.id.tv_item_mydashang_played_money));
        assertEquals("失败", Amuse.text(lost, R.id.tv_item_mydashang_played_state));
        assertEquals(nick("104") + "队", Amuse.text(lost, R.id.tv_item_mydashang_played_support_corp));
        View won = Amuse.row(rv, 1);
        // Only the sign is checked for the won tip, so its payout figure is not fixed here.
        assertTrue(Amuse.text(won, R.id.tv_item_mydashang_played_money).startsWith("+"));
        assertEquals("胜利", Amuse.text(won, R.id.tv_item_mydashang_played_state));
        assertEquals(nick("103") + "队", Amuse.text(won, R.id.tv_item_mydashang_played_support_corp));

        Amuse.row(rv, 0).findViewById(R.id.tv_item_mydashang_unplay_share).performClick();
        PopupWindow pop = Amuse.popupWindow();
        pop.getContentView().findViewById(R.id.ll_pop_share_weixinpengyou).performClick();
        // Choosing a share target closes the popup and shows the share link in an alert, whose
        // message is checked next.
        assertTrue(!pop.isShowing());
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(share).getMessage().toString();
        // Each parameter is encoded with Uri.encode, including the full-width colon in the score
        // 2：0 and the tipped team's label.
        assertTrue(message, message.contains("/page/share?yuanbao=") && message.contains("&bsBF=" + Uri.encode("2：0") + "&")
                && message.contains("&dszd=" + Uri.encode("打赏战队：" + nick("104") + "队") + "&dsNum=" + Uri.encode("总打赏:100联赛币")));

        // a scrolled list hands the lost card's holder on to the won card
        RecyclerView.ViewHolder recycled = rv.getChildViewHolder(lost);
        rv.getAdapter().bindViewHolder(recycled, 1);
        // Rebinding must reset the state text, so a reused holder does not keep 失败.
        assertEquals("胜利", Amuse.text(recycled.itemView, R.id.tv_item_mydashang_played_state));
    }

    @Test
    public void myTipsOffline() {
        MainActivity main = myTab(Amuse.freshUser(0, 0));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        StandIn.tap(main.findViewById(R.id.ll_my_dashang));
        StandIn.open(StandIn.awaitStarted(main));
        StandIn.awaitToast("请检查网络");
    }

    @Test
    public void tipRecordsLoadMoreAppendsEachPageOnceAndGlstoreTab() {
        User u = Amuse.freshUser(0, 0);
        // Eleven tips with stakes 10 to 20, a minute apart. The newest (stake 20) comes first, and
        // a page of ten leaves one row for load more.
        for (int i = 0; i < 11; i++) {
            tip(u, "g202612191", "102", String.valueOf(10 + i), 1797000000000L + i * 60000L);
        }
        MainActivity main = myTab(u);
        OrderActivity orders = Amuse.clickOpen(main, main.findViewById(R.id.btn_my_order));
        View pull = orders.findViewById(R.id.recyclerview_record_jingcai);
        RecyclerView rv = Amuse.awaitRows(pull, 10);
        View first = Amuse.row(rv, 0);
        assertEquals("-20", Amuse.text(first, R.id.tv_item_record_dashang_money));
        assertEquals("打赏" + nick("102") + "队", Amuse.text(first, R.id.tv_item_record_dashang_corp));
        Amuse.pull(pull, true);
        // Waits for any change from 10, then requires exactly 11, so a page appended twice (for
        // example 12 rows) fails.
        StandIn.await("11 rows", () -> rv.getAdapter().getItemCount() != 10);
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("-10", Amuse.text(Amuse.row(rv, 10), R.id.tv_item_record_dashang_money));

        Amuse.afterGuard();
        // The right-hand title opens the GLstore tab.
        StandIn.tap(orders.findViewById(R.id.tv_title_right));
        StandIn.idle();
        View glPull = null;
        // The GLstore list shares its view id with the tip records list, so it is looked up inside
        // its own fragment's view.
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lorrilor.gla.view.fragment.OrderGLstoreFragment) {
                glPull = f.getView().findViewById(R.id.recyclerview_record_jingcai);
            }
        }
        // These rows come from the server's own data; the same once-only paging check as above
        // applies.
        RecyclerView gl = Amuse.awaitRows(glPull, 10);
        Amuse.pull(glPull, true);
        StandIn.await("11 GLstore rows", () -> gl.getAdapter().getItemCount() != 10);
        assertEquals(11, gl.getAdapter().getItemCount());
    }

    @Test
    public void mallOrdersPayCancelDeleteAndDetails() {
        // 100 scoin with an address, enough for the 15 元宝 unpaid order.
        User u = Amuse.withAddress(Amuse.freshUser(0, 100));
        // Times rise from finished to unpaid, and the list shows newest first. So row 0 is unpaid,
        // row 1 virtualUnpaid, row 2 waiting and row 3 finished.
        Map<String, Object> finished = order(u, "gd2004", "2", "", "30", "1", 1797000000000L);
        Map<String, Object> waiting = order(u, "gd1003", "1", "3", "20", "3", 1797000001000L);
        Map<String, Object> virtualUnpaid = order(u, "gd1002", "1", "2", "40", "0", 1797000002000L);
        Map<String, Object> unpaid = order(u, "gd3004", "3", "", "15", "0", 1797000003000L);
        List<Map<String, Object>> all = StandIn.server().state().seedList("amuse-mall", "orders");
        OrderActivity orders = mallOrders(u);
        RecyclerView rv = Amuse.awaitRows(orders.findViewById(R.id.recyclerview_order_mall), 4);

        // Each status has its own row layout and detail screen: unpaid, waiting-deal (status 3)
        // and finished (status 1).
        OrderMallUnpayActivity unpayDetail = Amuse.clickOpen(orders, Amuse.row(rv, 0).findViewById(R.id.ll_item_record_mall_unpay));
        StandIn.await("address", () -> Amuse.text(unpayDetail, R.id.tv_order_mall_unpay_contact_name).equals("收货人：" + u.nick()));
        OrderMallVirtualWatingDealActivity waitDetail = Amuse.clickOpen(orders, Amuse.row(rv, 2).findViewById(R.id.ll_item_record_mall_watingdeal));
        // For an order of type 3 the account label reads QQ号.
        assertEquals("QQ号", Amuse.text(waitDetail, R.id.tv_order_mall_virtual_watingdeal_express_name));
        OrderMallFinishedActivity finishedDetail = Amuse.clickOpen(orders, Amuse.row(rv, 3).findViewById(R.id.ll_item_record_mall_finished));
        StandIn.await("address", () -> Amuse.text(finishedDetail, R.id.tv_order_mall_finished_contact_name).equals("收货人：" + u.nick()));

        // pay the unpaid physical order from the list
        Amuse.row(rv, 0).findViewById(R.id.btn_item_record_mall_unpay_duihuan).performClick();
        ((GridPasswordView) Amuse.awaitPayDialog().findViewById(R.id.password_dialog_input_password)).setPassword("123456");
        // After payment the row is rebound with the finished layout, so the wait is for that
        // layout's view to appear.
        StandIn.await("paid row", () -> Amuse.row(rv, 0).findViewById(R.id.tv_item_record_mall_finished_state) != null);
        assertEquals("交易完成", Amuse.text(Amuse.row(rv, 0), R.id.tv_item_record_mall_finished_state));
        // 100 − 15 = 85. The server updated the same order map to status 1.
        assertEquals(85, u.scoin);
        assertEquals("1", unpaid.get("orderstatus"));

        // cancel the unpaid virtual order after confirming
        Amuse.row(rv, 1).findViewById(R.id.btn_item_record_mall_unpay_delete_order).performClick();
        // Confirming the cancel removes the order from both the server list and the list on
        // screen, 4 → 3.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        StandIn.await("cancelled", () -> rv.getAdapter().getItemCount() == 3);
        assertTrue(!all.contains(virtualUnpaid));

        // delete the finished order: "否"/取消 keeps it, 删除 removes it
        View last = Amuse.row(rv, 2);
        // After the cancel, the finished order is row 2 of three.
        last.findViewById(R.id.btn_item_record_mall_finished_delete_order).performClick();
        // The negative button keeps the order on the server.
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_NEGATIVE).performClick();
        StandIn.idle();
        assertTrue(all.contains(finished));
        last.findViewById(R.id.btn_item_record_mall_finished_delete_order).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // 3 → 2, and only the finished order is gone; the waiting one stays.
        StandIn.await("deleted", () -> rv.getAdapter().getItemCount() == 2);
        assertTrue(!all.contains(finished) && all.contains(waiting));
    }

    @Test
    public void orderOfAnotherStatusLeavesTheListShowing() {
        User u = Amuse.freshUser(0, 0);
        // The status-2 order has the larger time, so it is row 0, and the finished order sits at
        // row 1.
        order(u, "gd1002", "1", "2", "40", "2", 1797000001000L);
        order(u, "gd2004", "2", "", "30", "1", 1797000000000L);
        RecyclerView rv = Amuse.awaitRows(mallOrders(u).findViewById(R.id.recyclerview_order_mall), 2);
        assertEquals("交易完成", Amuse.text(Amuse.row(rv, 1), R.id.tv_item_record_mall_finished_state));
    }

    @Test
    public void refusedDeleteOfFailedVirtualOrderShowsWhy() {
        // Signs in so that the delete request is made for a user.
        Amuse.main(Amuse.freshUser(0, 0));
        OrderBean gone = new OrderBean(); // deleted on another device already
        gone.setOrdernumber("GLT-gone");
        gone.setTime("1797000000000");
        gone.setType("3");
        // The order reaches the screen through the orderdetails extra.
        OrderMallVirtualFailedActivity failed = StandIn.open(new Intent(RuntimeEnvironment.getApplication(),
                OrderMallVirtualFailedActivity.class).putExtra("orderdetails", gone));
        StandIn.tap(failed.findViewById(R.id.btn_order_mall_virtual_failed_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The server refuses with 订单不存在; the screen shows that message and stays open.
        StandIn.awaitToast("订单不存在");
        assertTrue(!failed.isFinishing());
    }
}
