/*
 * Tests both steps of registration. Step one sends an SMS code, checks the input, creates the
 * account and signs it in. Step two uploads an avatar and saves the nick, sex and birthday. The
 * avatar helper plays the system side of the gallery pick and the crop. It writes a coloured JPEG
 * where the screen reads the cropped file, then feeds back the results, so the test can compare
 * the server's stored object byte for byte.
 */
package com.lorrilor.gla.start;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.gla.R;
import com.lorrilor.gla.StandIn;
import com.lorrilor.gla.utils.UtilsFile;
import com.lorrilor.gla.view.MainActivity;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;
import com.lorrilor.gla.view.activity.Register2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

import standin.server.State;
import standin.server.User;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register step 1 (SMS code, password); register step 2 (avatar, nick, sex, birthday). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The register button opens the login screen, and the right-hand title switches it to the
     * register form. After the switch the title reads "登录", which the assertion checks.
     */
    private LoginAndRegisterActivity registerPage() {
        MainActivity main = Screens.my(Screens.main());
        Screens.click(main, R.id.btn_common_my_title_regist);
        LoginAndRegisterActivity login = Screens.next(main, LoginAndRegisterActivity.class);
        Screens.click(login, R.id.tv_right_title);
        assertEquals("登录", Screens.text(login, R.id.tv_right_title));
        return login;
    }

    /**
     * Fills step one with the code the server sent, then waits for step two to open. The success
     * toast is awaited only after that, since it can show after the next screen starts.
     */
    private Register2Activity register(LoginAndRegisterActivity page, String phone, String pw) {
        Screens.type(page, R.id.et_register_username, phone);
        Screens.click(page, R.id.tv_reigster_getsms);
        StandIn.awaitToast("发送验证码成功");
        Screens.type(page, R.id.et_register_sms, StandIn.server().lastSms(phone));
        Screens.type(page, R.id.et_register_password, pw);
        Screens.click(page, R.id.btn_register_nextstep);
        Register2Activity step2 = Screens.next(page, Register2Activity.class);
        StandIn.awaitToast("注册成功");
        return step2;
    }

    @Test
    public void registerWithSmsCodeSignsIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Registration signs the user in: the stored uuid is the new server user's uuid, and the
        // login type is a phone login.
        register(registerPage(), "13900000061", "pass61");
        User u = StandIn.server().state().byPhone("13900000061");
        assertNotNull(u);
        assertEquals(u.uuid, UtilSPF.getString(app, "uuid"));
        assertEquals("phone_login", UtilSPF.getString(app, "login_type"));
    }

    @Test
    public void registerChecksInput() {
        LoginAndRegisterActivity page = registerPage();
        // The checks run in order: no phone, empty code, then a five-character password, then a
        // wrong code. The wrong code is the only one the server answers.
        Screens.click(page, R.id.tv_reigster_getsms);
        StandIn.awaitToast("请输入手机帐号");
        Screens.type(page, R.id.et_register_username, "13900000062");
        Screens.type(page, R.id.et_register_sms, "");
        Screens.click(page, R.id.btn_register_nextstep);
        StandIn.awaitToast("请输入验证码");
        Screens.type(page, R.id.et_register_sms, "1234");
        Screens.type(page, R.id.et_register_password, "12345");
        Screens.click(page, R.id.btn_register_nextstep);
        StandIn.awaitToast("请输入6-16位英文数字密码");
        Screens.type(page, R.id.et_register_password, "123456");
        Screens.click(page, R.id.btn_register_nextstep);
        StandIn.awaitToast("验证码错误");
        // No failed attempt creates an account for this phone.
        assertEquals(null, StandIn.server().state().byPhone("13900000062"));
    }

    /** Avatar: 相册, then the picked picture goes through the system crop, which writes the file. */
    private static byte[] avatar(Register2Activity step2, int color) throws Exception {
        // The shadow records the activities started for a result and feeds their results back in.
        ShadowActivity shadow = shadowOf(step2);
        Screens.tap(step2, R.id.circleImageView_register2_photo);
        // The negative button chooses the gallery.
        Screens.answer("请选择头像", DialogInterface.BUTTON_NEGATIVE);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery pick with an image content URI. The screen then asks for a crop.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 30×30 bitmap filled with one colour, compressed to JPEG at quality 90. Different
        // colours give different bytes, so each upload can be told apart.
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(color);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The bytes go to the temporary head-photo file, where the crop result is expected. The
        // crop result itself carries no data.
        try (FileOutputStream out = new FileOutputStream(UtilsFile.getHeadPhotoDir() + UtilsFile.HEADPHOTO_NAME_TEMP)) {
            out.write(jpeg.toByteArray());
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        // The same bytes are returned so callers can compare them with what the server stored.
        return jpeg.toByteArray();
    }

    @Test
    public void eachRegistrantUploadsOwnAvatar() throws Exception {
        // Two registrations in one test with different colours. Each account's icon object must
        // hold exactly its own avatar's bytes.
        Register2Activity first = register(registerPage(), "13900000072", "pass72");
        byte[] red = avatar(first, Color.RED);
        Screens.tap(first, R.id.btn_register2_finish);
        Screens.next(first, MainActivity.class);
        // The second registration opens the login screen directly, not through the main screen,
        // then switches to the register form.
        LoginAndRegisterActivity page = StandIn.open(new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class));
        Screens.click(page, R.id.tv_right_title);
        Register2Activity second = register(page, "13900000073", "pass73");
        byte[] blue = avatar(second, Color.BLUE);
        Screens.tap(second, R.id.btn_register2_finish);
        Screens.next(second, MainActivity.class);
        State st = StandIn.server().state();
        assertArrayEquals(red, st.object(st.byPhone("13900000072").icon()));
        assertArrayEquals(blue, st.object(st.byPhone("13900000073").icon()));
    }

    @Test
    public void profileStepUploadsAvatarAndDetails() throws Exception {
        Register2Activity step2 = register(registerPage(), "13900000071", "pass71");
        avatar(step2, Color.BLACK);

        Screens.type(step2, R.id.et_register2_nick, "新人71");
        // The girl option is stored as sex "0".
        Screens.click(step2, R.id.radiobutton_register2_girl);
        Screens.tap(step2, R.id.tv_register2_birthday);
        android.view.View root = step2.findViewById(android.R.id.content);
        // The first NumberPicker under the content view is taken as the year. The confirm button
        // is found by its text.
        NumberPicker year = Screens.find(root, NumberPicker.class, null);
        year.setValue(1995);
        Screens.find(root, TextView.class, "确定").performClick();
        // The birthday is read back from the screen so the server's value can be compared with
        // exactly what was shown.
        String birthday = Screens.text(step2, R.id.tv_register2_birthday);
        assertTrue(birthday, birthday.startsWith("1995"));

        Screens.tap(step2, R.id.btn_register2_finish);
        Screens.next(step2, MainActivity.class);
        User u = StandIn.server().state().byPhone("13900000071");
        assertEquals("新人71", u.nick());
        assertEquals("0", u.get("sex"));
        assertEquals(birthday, u.get("birthday"));
        assertTrue(StandIn.server().state().hasObject(u.icon()));
        // The icon name kept in preferences matches the server's.
        assertEquals(u.icon(), UtilSPF.getString(RuntimeEnvironment.getApplication(), "icon"));
    }
}
