/*
 * Tests resetting a forgotten login password with an SMS code, and changing the login password
 * from settings. Each test makes its own server account, then drives the screen's fields and
 * buttons. It checks the toasts the screen shows and the MD5 password the server stores. The
 * validation tests fill one field per step so that each check is reached only after the ones
 * before it pass, and they end by checking that the stored password did not change.
 */
package com.lorrilor.gla.start;

import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.AccountPasswordActivity;
import com.lorrilor.gla.view.activity.ForgetPwdActivity;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;
import com.lorrilor.gla.view.activity.MySettingActivity;
import com.lorrilor.gla.view.activity.MySettingModifyPassWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Crypto;
import standin.server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten login password; change of the login password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Path to the reset screen: main screen, the "my" tab, the header's login button, then the
     * forgotten-password link.
     */
    private ForgetPwdActivity forgetScreen() {
        MainActivity main = Screens.my(Screens.main());
        Screens.click(main, R.id.btn_common_my_title_login);
        LoginAndRegisterActivity login = Screens.next(main, LoginAndRegisterActivity.class);
        Screens.click(login, R.id.tv_login_forgetpwd);
        return Screens.next(login, ForgetPwdActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        // The account is made before the screen opens, and the User is kept so its stored hash can
        // be read after the reset.
        User u = Screens.account("13900000081", "old081", null);
        ForgetPwdActivity forget = forgetScreen();
        Screens.type(forget, R.id.et_forget_username, "13900000081");
        Screens.click(forget, R.id.tv_forget_sms);
        StandIn.awaitToast("验证发送成功");
        // After a successful send the code button stays disabled.
        assertFalse(forget.findViewById(R.id.tv_forget_sms).isEnabled());
        // lastSms returns the code the server last sent to this phone, so the test enters the
        // right code without knowing it in advance.
        Screens.type(forget, R.id.et_forget_sms, StandIn.server().lastSms("13900000081"));
        Screens.type(forget, R.id.et_forget_password, "new081");
        Screens.click(forget, R.id.btn_forget_finish);
        // The screen closes only after the server answers, so the test waits for it rather than
        // checking at once.
        StandIn.await("screen closed", forget::isFinishing);
        assertEquals(Crypto.md5("new081"), u.pw);
    }

    @Test
    public void forgottenPasswordChecksInputAndCode() {
        User u = Screens.account("13900000082", "old082", null);
        ForgetPwdActivity forget = forgetScreen();
        // With no phone typed, the code button only asks for a phone number and sends nothing.
        Screens.click(forget, R.id.tv_forget_sms);
        StandIn.awaitToast("请输入手机号");
        Screens.type(forget, R.id.et_forget_username, "13900000082");
        Screens.type(forget, R.id.et_forget_sms, "0000");
        // "12345" has five characters, one short of the six-character minimum. The length check
        // fires before the code "0000" is ever checked.
        Screens.type(forget, R.id.et_forget_password, "12345");
        Screens.click(forget, R.id.btn_forget_finish);
        StandIn.awaitToast("请输入6-16位英文数字密码");
        // With a six-character password the input passes, and the server rejects the code "0000".
        Screens.type(forget, R.id.et_forget_password, "123456");
        Screens.click(forget, R.id.btn_forget_finish);
        StandIn.awaitToast("验证码错误");
        assertFalse(forget.isFinishing());
        // No reset happened, so the hash is still that of the old password.
        assertEquals(Crypto.md5("old082"), u.pw);
    }

    /**
     * Signs in with pay password "654321" so the account has one. The test then reaches the change
     * screen through settings.
     */
    private MySettingModifyPassWordActivity modifyScreen(String phone, String pw) {
        MainActivity main = Screens.myAs(phone, pw, "654321");
        Screens.click(main, R.id.rl_my_setting);
        MySettingActivity setting = Screens.next(main, MySettingActivity.class);
        Screens.click(setting, R.id.ll_setting_pw);
        return Screens.next(setting, MySettingModifyPassWordActivity.class);
    }

    @Test
    public void loginPasswordIsChangedThenPayPasswordScreenOpens() {
        MySettingModifyPassWordActivity modify = modifyScreen("13900000091", "old091");
        Screens.type(modify, R.id.et_my_setting_modify_pw_number, "13900000091");
        Screens.type(modify, R.id.et_my_setting_modify_pw_once, "old091");
        Screens.type(modify, R.id.et_my_setting_modify_pw_new, "new091");
        Screens.click(modify, R.id.btn_my_setting_modify_pw_sure);
        StandIn.awaitToast("密码修改成功");
        // A successful change goes on to the pay-password screen.
        Screens.next(modify, AccountPasswordActivity.class);
        // The account is looked up again by phone, because modifyScreen does not return the User.
        assertEquals(Crypto.md5("new091"), StandIn.server().state().byPhone("13900000091").pw);
    }

    @Test
    public void loginPasswordChangeChecksInput() {
        MySettingModifyPassWordActivity modify = modifyScreen("13900000092", "old092");
        // The checks run in this order: phone, original password, new password, new password equal
        // to the original, and finally a wrong original password. Each click adds one field.
        Screens.click(modify, R.id.btn_my_setting_modify_pw_sure);
        StandIn.awaitToast("手机号不能为空");
        Screens.type(modify, R.id.et_my_setting_modify_pw_number, "13900000092");
        Screens.click(modify, R.id.btn_my_setting_modify_pw_sure);
        StandIn.awaitToast("原密码不能为空");
        Screens.type(modify, R.id.et_my_setting_modify_pw_once, "old092");
        Screens.click(modify, R.id.btn_my_setting_modify_pw_sure);
        StandIn.awaitToast("新密码不能为空");
        // The new password is set to the original on purpose, to reach the "same as original"
        // check.
        Screens.type(modify, R.id.et_my_setting_modify_pw_new, "old092");
        Screens.click(modify, R.id.btn_my_setting_modify_pw_sure);
        StandIn.awaitToast("新密码不能为原密码");
        // With the original now wrong and a different new password, only the server's
        // wrong-original answer remains.
        Screens.type(modify, R.id.et_my_setting_modify_pw_once, "bad092");
        Screens.type(modify, R.id.et_my_setting_modify_pw_new, "new092");
        Screens.click(modify, R.id.btn_my_setting_modify_pw_sure);
        StandIn.awaitToast("原密码错误");
        // None of the failed attempts starts another screen.
        assertNull(shadowOf(modify).getNextStartedActivity());
        assertEquals(Crypto.md5("old092"), StandIn.server().state().byPhone("13900000092").pw);
    }
}
