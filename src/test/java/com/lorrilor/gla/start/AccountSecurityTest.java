/*
 * Walks the wallet's security flows through the Screens helpers: binding a phone to an account
 * without one, setting a first pay password after an SMS code, changing it after checking the old
 * one, and resetting a forgotten one. Each flow starts from wallet(), and the state of the account
 * decides the next screen. No phone leads to a bind prompt, no pay password leads to the SMS
 * screen, and an existing pay password leads to the password menu. Results are checked against the
 * server state, where passwords are kept as MD5, and against the app's preferences.
 */
package com.lorrilor.gla.start;

import android.app.Application;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.AccountActivity;
import com.lorrilor.gla.view.activity.AccountFindPasswordActivity;
import com.lorrilor.gla.view.activity.AccountModifyPassword01Activity;
import com.lorrilor.gla.view.activity.AccountModifyPassword02Activity;
import com.lorrilor.gla.view.activity.AccountModifyPassword03Activity;
import com.lorrilor.gla.view.activity.AccountPasswordActivity;
import com.lorrilor.gla.view.activity.AccountReSetPassword01Activity;
import com.lorrilor.gla.view.activity.AccountReSetPassword02Activity;
import com.lorrilor.gla.view.activity.AccountSetPassword01Activity;
import com.lorrilor.gla.view.activity.AccountSetPassword02Activity;
import com.lorrilor.gla.view.activity.AccountSetPasswordActivity;
import com.lorrilor.gla.view.activity.MyAccountActivity;
import com.lorrilor.gla.view.activity.MyAccountBingNumberActivity;
import com.lorrilor.gla.view.activity.MyAccountBingNumberSetPwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Crypto;
import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Bind phone; first pay password; change pay password; reset a forgotten pay password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * The application whose preferences hold the phone, uuid and pay-password flag read by the
     * assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the account screen and picks its password menu item; the caller then expects whichever
     * screen or dialog that account's state leads to.
     */
    private static AccountActivity wallet(MainActivity main) {
        Screens.click(main, R.id.btn_my_account);
        AccountActivity account = Screens.next(main, AccountActivity.class);
        Screens.menu(account, R.id.menu_item_account_password);
        return account;
    }

    @Test
    public void phoneIsBoundFromWalletMenu() {
        // The account from myAsWeChat has no phone yet, so the menu first shows a prompt titled
        // 提示, which is confirmed.
        AccountActivity account = wallet(Screens.myAsWeChat("wx_openid_bind"));
        Screens.ok("提示");
        MyAccountBingNumberActivity number = Screens.next(account, MyAccountBingNumberActivity.class);
        Screens.type(number, R.id.et_my_bindnumber_number, "13900000101");
        Screens.click(number, R.id.btn_my_bindnumber_next);
        MyAccountBingNumberSetPwActivity setPw = Screens.next(number, MyAccountBingNumberSetPwActivity.class);
        // The SMS code is read from what the server last sent to this number.
        Screens.type(setPw, R.id.et_setpw_sms, StandIn.server().lastSms("13900000101"));
        Screens.type(setPw, R.id.et_setpw_password, "bind101");
        Screens.click(setPw, R.id.btn_setpw_ok);
        // A bind that succeeds starts MyAccountActivity and shows the success toast.
        Screens.next(setPw, MyAccountActivity.class);
        StandIn.awaitToast("绑定成功");
        assertEquals("13900000101", UtilSPF.getString(app, "phone"));
        User u = StandIn.server().state().byPhone("13900000101");
        // The phone is bound to the app's signed-in account: the server user found by phone has
        // the uuid the app stored, and its password is the MD5 of the one typed.
        assertEquals(UtilSPF.getString(app, "uuid"), u.uuid);
        assertEquals(Crypto.md5("bind101"), u.pw);
    }

    @Test
    public void bindPhoneChecksInput() {
        AccountActivity account = wallet(Screens.myAsWeChat("wx_openid_bind2"));
        Screens.ok("提示");
        MyAccountBingNumberActivity number = Screens.next(account, MyAccountBingNumberActivity.class);
        // Checks run in order: an empty number, then a seven-digit number, each refused by toast
        // before the next screen opens.
        Screens.click(number, R.id.btn_my_bindnumber_next);
        StandIn.awaitToast("号码不能为空");
        Screens.type(number, R.id.et_my_bindnumber_number, "1390000");
        Screens.click(number, R.id.btn_my_bindnumber_next);
        StandIn.awaitToast("请输入手机号码");
        Screens.type(number, R.id.et_my_bindnumber_number, "13900000102");
        Screens.click(number, R.id.btn_my_bindnumber_next);
        MyAccountBingNumberSetPwActivity setPw = Screens.next(number, MyAccountBingNumberSetPwActivity.class);
        // On the second screen the password is checked before the code, and a wrong code "0000" is
        // refused.
        Screens.click(setPw, R.id.btn_setpw_ok);
        StandIn.awaitToast("密码不能为空");
        Screens.type(setPw, R.id.et_setpw_password, "bind102");
        Screens.click(setPw, R.id.btn_setpw_ok);
        StandIn.awaitToast("请输入验证码");
        Screens.type(setPw, R.id.et_setpw_sms, "0000");
        Screens.click(setPw, R.id.btn_setpw_ok);
        StandIn.awaitToast("验证码错误");
        // After the failures nothing is bound: the server has no user with this phone and the
        // stored phone stays empty.
        assertNull(StandIn.server().state().byPhone("13900000102"));
        assertEquals("", UtilSPF.getString(app, "phone"));
    }

    @Test
    public void firstPayPasswordIsSetWithSmsCode() {
        // A null pay password makes the menu open the SMS screen, which sends a code as it opens.
        AccountActivity account = wallet(Screens.myAs("13900000111", "pw0111", null));
        AccountSetPasswordActivity sms = Screens.next(account, AccountSetPasswordActivity.class);
        StandIn.awaitToast("验证码已发送");
        // The phone is masked to its first three and last four digits: 13900000111 shows as
        // 139****0111.
        assertEquals("139****0111", Screens.text(sms, R.id.tv_account_setpassword_phone));
        Screens.click(sms, R.id.btn_account_setpassword_next);
        // Next without a code keeps the screen open.
        assertFalse(sms.isFinishing());
        Screens.type(sms, R.id.et_account_setpassword_input, StandIn.server().lastSms("13900000111"));
        Screens.click(sms, R.id.btn_account_setpassword_next);
        AccountSetPassword01Activity first = Screens.next(sms, AccountSetPassword01Activity.class);
        // Screens.grid enters the six digits into the password grid.
        Screens.grid(first, R.id.password_account_setpassword01_input, "246810");
        Screens.click(first, R.id.btn_account_setpassword01_next);
        AccountSetPassword02Activity second = Screens.next(first, AccountSetPassword02Activity.class);
        Screens.grid(second, R.id.password_account_setpassword02_input, "246811");
        Screens.click(second, R.id.btn_account_setpassword02_finish);
        // 246811 differs from 246810, so the confirm step refuses it; the matching entry then
        // finishes.
        StandIn.awaitToast("两次输入密码不一致");
        Screens.grid(second, R.id.password_account_setpassword02_input, "246810");
        Screens.click(second, R.id.btn_account_setpassword02_finish);
        StandIn.await("screen closed", second::isFinishing);
        // The "pursepw" preference "1" marks a pay password as set; the server keeps its MD5.
        assertEquals("1", UtilSPF.getString(app, "pursepw"));
        assertEquals(Crypto.md5("246810"), StandIn.server().state().byPhone("13900000111").payPw);
    }

    @Test
    public void payPasswordIsChangedAfterTheOldOne() {
        // An existing pay password of 111111 makes the menu open the password menu instead of the
        // SMS screen.
        AccountActivity account = wallet(Screens.myAs("13900000121", "pw0121", "111111"));
        AccountPasswordActivity menu = Screens.next(account, AccountPasswordActivity.class);
        Screens.click(menu, R.id.rl_account_password_modify_password);
        AccountModifyPassword01Activity old = Screens.next(menu, AccountModifyPassword01Activity.class);
        Screens.grid(old, R.id.password_account_modifypassword01_input, "999999");
        // The log size before the click bounds the search below to entries made by this attempt.
        int before = StandIn.server().state().log().size();
        Screens.click(old, R.id.btn_account_modifypassword01_next);
        // A wrong old pay password is refused and the screen stays (it shows nothing for it).
        StandIn.await("the server's answer", () -> StandIn.server().state().log().subList(before,
                StandIn.server().state().log().size()).stream().anyMatch(l -> l.startsWith("API user_validatepaypw fail")));
        StandIn.idle();
        // Idling lets any pending start be queued, so a null here means the wrong password opened
        // no next step.
        assertNull(shadowOf(old).getNextStartedActivity());
        Screens.grid(old, R.id.password_account_modifypassword01_input, "111111");
        Screens.click(old, R.id.btn_account_modifypassword01_next);
        // With the right old password the flow moves to entering and then confirming the new one.
        AccountModifyPassword02Activity now = Screens.next(old, AccountModifyPassword02Activity.class);
        Screens.grid(now, R.id.password_account_modifypassword02_input, "222222");
        Screens.click(now, R.id.btn_account_modifypassword02_next);
        AccountModifyPassword03Activity again = Screens.next(now, AccountModifyPassword03Activity.class);
        Screens.grid(again, R.id.password_account_modifypassword03_input, "222223");
        Screens.click(again, R.id.btn_account_modifypassword03_finish);
        StandIn.awaitToast("两次输入密码不一致");
        Screens.grid(again, R.id.password_account_modifypassword03_input, "222222");
        Screens.click(again, R.id.btn_account_modifypassword03_finish);
        StandIn.await("screen closed", again::isFinishing);
        assertEquals(Crypto.md5("222222"), StandIn.server().state().byPhone("13900000121").payPw);
    }

    @Test
    public void forgottenPayPasswordIsResetWithFilledInCode() {
        AccountActivity account = wallet(Screens.myAs("13900000131", "pw0131", "333333"));
        AccountPasswordActivity menu = Screens.next(account, AccountPasswordActivity.class);
        Screens.click(menu, R.id.rl_account_password_forget_password);
        AccountFindPasswordActivity find = Screens.next(menu, AccountFindPasswordActivity.class);
        // The forgot screen fills the code in itself; the test waits until the field equals the
        // server's last SMS to this phone and types nothing.
        StandIn.await("code filled in", () -> Screens.text(find, R.id.et_account_findpassword_input)
                .equals(StandIn.server().lastSms("13900000131")));
        Screens.click(find, R.id.btn_account_findpassword_next);
        AccountReSetPassword01Activity first = Screens.next(find, AccountReSetPassword01Activity.class);
        Screens.grid(first, R.id.password_account_resetpassword01_input, "444444");
        Screens.click(first, R.id.btn_account_resetpassword01_next);
        AccountReSetPassword02Activity second = Screens.next(first, AccountReSetPassword02Activity.class);
        Screens.grid(second, R.id.password_account_resetpassword02_input, "444445");
        Screens.click(second, R.id.btn_account_resetpassword02_finish);
        StandIn.awaitToast("两次输入密码不一致");
        Screens.grid(second, R.id.password_account_resetpassword02_input, "444444");
        Screens.click(second, R.id.btn_account_resetpassword02_finish);
        StandIn.await("screen closed", second::isFinishing);
        // A reset replaces 333333 with the MD5 of 444444 on the server.
        assertEquals(Crypto.md5("444444"), StandIn.server().state().byPhone("13900000131").payPw);
    }
}
