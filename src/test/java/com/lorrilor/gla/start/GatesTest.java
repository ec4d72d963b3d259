/*
 * Tests the sign-in gates by driving the real screens under Robolectric. Signing out from the
 * settings screen empties the stored session, and after that the account button asks the user to
 * log in. A recharge order will not pay until the account has a bound phone and a pay password.
 * Each test creates its own new account with the Screens helpers, then confirms the gate's dialog
 * and checks which screen it opens.
 */
package com.lorrilor.gla.start;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.model.bean.GoodsInfoBean;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.AccountSetPasswordActivity;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;
import com.lorrilor.gla.view.activity.MallConfirmOrderRechageActivity;
import com.lorrilor.gla.view.activity.MyAccountBingNumberActivity;
import com.lorrilor.gla.view.activity.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log out; the login, phone and pay-password gates. */
@RunWith(RobolectricTestRunner.class)
public class GatesTest {

    /**
     * Used only to read the values that UtilSPF keeps in the app's preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logoutClearsSessionAndLoginGateOpensLogin() {
        // The null pay password means this account has none; the test does not need one to reach
        // settings.
        MainActivity main = Screens.myAs("13900000141", "pw0141", null);
        Screens.click(main, R.id.rl_my_setting);
        MySettingActivity setting = Screens.next(main, MySettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_setting_signout).getVisibility());
        Screens.click(setting, R.id.tv_setting_signout);
        Screens.ok("是否退出当前帐号");
        assertTrue(setting.isFinishing());
        // Confirming the dialog resets four stored values: login type, uuid and password become
        // empty, and the pay-password flag becomes "0".
        assertEquals("", UtilSPF.getString(app, "login_type"));
        assertEquals("", UtilSPF.getString(app, "uuid"));
        assertEquals("", UtilSPF.getString(app, "password"));
        assertEquals("0", UtilSPF.getString(app, "pursepw"));

        // The main screen stays alive after settings closes, so its account button now meets the
        // signed-out gate.
        Screens.click(main, R.id.btn_my_account);
        Screens.ok("您未登录");
        Screens.next(main, LoginAndRegisterActivity.class);
    }

    /**
     * Builds the order screen directly, skipping the mall. The first seeded entry of the
     * "amuse-mall" goods list goes through a Gson round trip into a GoodsInfoBean, so the bean
     * carries the seed's fields. It is sent under the "mall_to_details" extra, and setup() runs
     * the activity through create, start and resume.
     */
    private static MallConfirmOrderRechageActivity rechargeOrder() {
        // A recharge card of the mall, as the mall's detail screen hands it on.
        GoodsInfoBean goods = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(
                StandIn.server().state().seedList("amuse-mall", "goods").get(0)), GoodsInfoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallConfirmOrderRechageActivity.class)
                .putExtra("mall_to_details", goods);
        return Robolectric.buildActivity(MallConfirmOrderRechageActivity.class, intent).setup().get();
    }

    @Test
    public void paymentAsksToBindPhoneFirst() {
        // A WeChat account has no phone bound, so the phone gate fires before the pay-password
        // gate can be reached.
        Screens.myAsWeChat("wx_openid_gates");
        MallConfirmOrderRechageActivity order = rechargeOrder();
        Screens.tap(order, R.id.btn_confirmorder_recharge_submitorder);
        Screens.ok("您未绑定手机号码");
        Screens.next(order, MyAccountBingNumberActivity.class);
    }

    @Test
    public void paymentAsksToSetPayPasswordFirst() {
        // A phone account with a null pay password passes the phone gate and stops at the
        // pay-password gate.
        Screens.myAs("13900000142", "pw0142", null);
        MallConfirmOrderRechageActivity order = rechargeOrder();
        Screens.tap(order, R.id.btn_confirmorder_recharge_submitorder);
        Screens.ok("您未设置支付密码");
        Screens.next(order, AccountSetPasswordActivity.class);
    }
}
