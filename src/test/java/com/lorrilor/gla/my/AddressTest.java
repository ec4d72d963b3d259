/*
 * Robolectric tests cover the address list screen and the add and edit screen, using users whose
 * address maps and default id are seeded into the server state. The list screen loads at create
 * and again at resume. Tests therefore either stop at create through created, or wait in manage
 * until the resume reload has replaced the first list, compared by reference. Rows are built by
 * hand through row, which waits for the expected count and binds a new holder, so taps reach rows
 * without layout. A new default is checked both on the server user and in the default_addressid
 * shared preference.
 */
package com.lorrilor.gla.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.view.recyclerview.PullLoadMoreRecyclerView;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.model.adapter.AccountManageAddressAdapter;
import com.lorrilor.gla.model.bean.AdlistBean;
import com.lorrilor.gla.view.activity.AccountManageAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import standin.server.Json;
import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Managing addresses and adding / editing one. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Seeds two addresses with ids ad_<uuid>_1 and _2 and makes the first one the default. A row
     * shows province, city, district, street and detail joined together, so the empty street
     * vanishes from 上海市上海市浦东新区二号楼.
     */
    private static User withAddresses(String nick) {
        User u = My.fresh(nick);
        u.addresses.add(Json.obj("addressid", "ad_" + u.uuid + "_1", "contacts", nick, "tel", "13900000001",
                "province", "北京市", "city", "北京市", "district", "海淀区", "street", "", "detail", "一号院"));
        u.addresses.add(Json.obj("addressid", "ad_" + u.uuid + "_2", "contacts", nick, "tel", "13900000001",
                "province", "上海市", "city", "上海市", "district", "浦东新区", "street", "", "detail", "二号楼"));
        u.defaultAddressId = "ad_" + u.uuid + "_1";
        return u;
    }

    private static Intent manageIntent(User u) {
        // The address screen opens from the account screen's toolbar menu. Idling first lets the
        // menu be built before the item action runs, and the started intent is returned unlaunched
        // so callers control the lifecycle.
        Activity account = My.click(My.tab(u), R.id.btn_my_account);
        StandIn.idle();
        ((Toolbar) account.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_account_address, 0);
        return StandIn.awaitStarted(account);
    }

    /** The screen loads its list at create and again at resume; it is resumed once the first is shown. */
    private static ActivityController<AccountManageAddressActivity> created(User u) {
        // Only create runs here; the adapter stays null until the first load arrives.
        ActivityController<AccountManageAddressActivity> screen = Robolectric.buildActivity(AccountManageAddressActivity.class, manageIntent(u)).create();
        StandIn.await("first list", () -> adapter(screen.get()) != null);
        return screen;
    }

    /** The screen once both its loads are shown, so no late answer brings back an older list. */
    private static AccountManageAddressActivity manage(User u) {
        ActivityController<AccountManageAddressActivity> screen = created(u);
        // The current list object is kept so the reload can be told apart by reference, since both
        // loads return the same addresses.
        List<AdlistBean> shown = adapter(screen.get()).getAdlistBeanList();
        screen.start().postCreate(null).resume().visible();
        StandIn.await("reloaded list", () -> adapter(screen.get()).getAdlistBeanList() != shown);
        return screen.get();
    }

    private static AccountManageAddressAdapter adapter(AccountManageAddressActivity a) {
        // Throws ClassCastException if the list holds another adapter type, and returns null
        // before the first load.
        return (AccountManageAddressAdapter) ((PullLoadMoreRecyclerView) a.findViewById(R.id.recyclerView_account_manage_address)).getRecyclerView().getAdapter();
    }

    private static View row(AccountManageAddressActivity a, int count, int p) {
        RecyclerView rv = ((PullLoadMoreRecyclerView) a.findViewById(R.id.recyclerView_account_manage_address)).getRecyclerView();
        StandIn.await("addresses", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // The holder is created and bound outside layout, so each call gives a new view bound to
        // position p as it is now; views from earlier calls are not updated.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(p));
        rv.getAdapter().bindViewHolder(h, p);
        return h.itemView;
    }

    @Test
    public void listSetDefaultAndDelete() {
        User u = withAddresses("收件人");
        // This test stays at create so it can start the resume reload itself, just before the tap.
        ActivityController<AccountManageAddressActivity> screen = created(u);
        AccountManageAddressActivity a = screen.get();
        View second = row(a, 2, 1);
        assertEquals("上海市上海市浦东新区二号楼",
                ((TextView) second.findViewById(R.id.tv_item_account_address_addressname)).getText().toString());
        CheckBox def = second.findViewById(R.id.checkbox_item_account_address_default);
        assertEquals("  设为默认", def.getText().toString());
        // The resume's reload of the list, whose answer, the old default, lands after the tap.
        List<AdlistBean> shown = adapter(a).getAdlistBeanList();
        screen.start().postCreate(null).resume();
        // Spins for up to 20 seconds until the main looper has work queued by the resume, so the
        // reload is in flight when the default is tapped.
        for (long end = System.currentTimeMillis() + 20000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) {
            Thread.yield();
        }
        def.performClick();
        // The new default must reach both the shared preference and the server user; after that,
        // the reload started above must still replace the list.
        StandIn.await("default set", () -> ("ad_" + u.uuid + "_2").equals(UtilSPF.getString(RuntimeEnvironment.getApplication(), "default_addressid")));
        assertEquals("ad_" + u.uuid + "_2", u.defaultAddressId);
        StandIn.await("reloaded list", () -> adapter(a).getAdlistBeanList() != shown);

        // Delete goes through a confirm dialog, and only its positive button sends the request.
        row(a, 2, 0).findViewById(R.id.tv_item_account_address_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await("deleted", () -> u.addresses.size() == 1);
        // A fresh row call also serves as the wait for the list to show a single address.
        row(a, 1, 0);
    }

    @Test
    public void refusedDefaultKeepsTheOldOne() {
        User u = withAddresses("旧默认");
        AccountManageAddressActivity a = manage(u);
        CheckBox def = row(a, 2, 1).findViewById(R.id.checkbox_item_account_address_default);
        // Removing under the state's lock keeps this change from interleaving with a request the
        // server is handling.
        synchronized (StandIn.server().state()) {
            u.addresses.remove(1); // removed on another device first
        }
        def.performClick();
        StandIn.awaitToast("地址不存在");
        // After the refusal, freshly bound rows must still show the first address as the checked
        // default and the tapped one unchecked.
        assertTrue(((CheckBox) row(a, 2, 0).findViewById(R.id.checkbox_item_account_address_default)).isChecked());
        assertFalse(((CheckBox) row(a, 2, 1).findViewById(R.id.checkbox_item_account_address_default)).isChecked());
    }

    @Test
    public void twoDeletesConfirmedBeforeEitherAnswers() {
        User u = withAddresses("连删");
        AccountManageAddressActivity a = manage(u);
        // Both rows are bound before any delete, so the second confirm acts on a view made while
        // two addresses were listed.
        View first = row(a, 2, 0);
        View second = row(a, 2, 1);
        first.findViewById(R.id.tv_item_account_address_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        second.findViewById(R.id.tv_item_account_address_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView rv = ((PullLoadMoreRecyclerView) a.findViewById(R.id.recyclerView_account_manage_address)).getRecyclerView();
        // Both the server list and the adapter must end empty.
        StandIn.await("both deleted", () -> u.addresses.isEmpty() && rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void addNeedsEveryFieldThenBecomesDefault() {
        User u = My.fresh("新地址");
        AccountManageAddressActivity a = manage(u);
        Activity add = My.click(a, R.id.img_account_manage_address_add);
        // Saving with every field empty stops at the first check, the recipient; with name and
        // phone filled, it stops next at the area.
        StandIn.tap(add.findViewById(R.id.tv_right_title));
        StandIn.awaitToast("请输入收货人");
        ((EditText) add.findViewById(R.id.et_account_add_address_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_account_add_address_callphone)).setText("13900000009");
        StandIn.tap(add.findViewById(R.id.tv_right_title));
        StandIn.awaitToast("请选择省市县");
        StandIn.tap(add.findViewById(R.id.rl_account_add_address_chosearea));
        // Confirming the area dialog unchanged must still fill in a district.
        StandIn.tap(My.text(add.findViewById(android.R.id.content), "确定"));
        ((EditText) add.findViewById(R.id.et_account_add_address_details_address)).setText("三号门");
        StandIn.tap(add.findViewById(R.id.tv_right_title));
        StandIn.await("closed", add::isFinishing);
        Map<String, Object> saved = u.addresses.get(0);
        assertEquals("三号门", saved.get("detail"));
        assertTrue(!String.valueOf(saved.get("district")).isEmpty());
        // The first address saved becomes the default in the shared preference.
        assertEquals(saved.get("addressid"), UtilSPF.getString(add, "default_addressid"));
    }

    @Test
    public void editAnAddress() {
        User u = withAddresses("改地址");
        AccountManageAddressActivity a = manage(u);
        row(a, 2, 0).findViewById(R.id.tv_item_account_address_edit).performClick();
        Activity edit = StandIn.open(StandIn.awaitStarted(a));
        EditText detail = edit.findViewById(R.id.et_account_add_address_details_address);
        // The edit screen is filled from the chosen row's address.
        assertEquals("一号院", detail.getText().toString());
        detail.setText("一号院二单元");
        StandIn.tap(edit.findViewById(R.id.tv_right_title));
        StandIn.await("closed", edit::isFinishing);
        assertEquals("一号院二单元", u.addresses.get(0).get("detail"));
    }
}
