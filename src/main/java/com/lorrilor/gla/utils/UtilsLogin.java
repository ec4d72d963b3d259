/*
 * Keeps the login state in shared preferences through UtilSPF, using the xUtils application
 * context. A non-empty login_type marks the user as logged in. setLoginType writes that key,
 * isLogin reads it, and setLoginOut blanks it together with the stored profile keys. toLoginDialog
 * is the prompt for a logged-out user to sign in.
 */
package com.lorrilor.gla.utils;

import android.content.Context;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.constants.Constants;
import com.lorrilor.gla.view.activity.LoginAndRegisterActivity;

import org.xutils.x;

/**
 * 做判断是否登录用的类
 * 记录登录状态也在这
 */

public class UtilsLogin {

    /**
     * 判断是否登录
     * 这里是通过登录类型是否为空来判断的
     *
     * @return
     */
    public static boolean isLogin() {

        // Any non-empty value counts as logged in; what the type says is not checked here.
        String logintype = UtilSPF.getString(x.app(), "login_type");
        return !logintype.equals("");
    }

    /**
     * 调用这个方法来存登录的方式
     */
    public static void setLoginType(String logintype) {
        UtilSPF.put(x.app(), "login_type", logintype);
    }

    /**
     * 调用这个方法清除本地存储的登录信息
     */
    public static void setLoginOut() {
        /**
         * 清空登录类型，那么自然就是没有登录
         * 用户名，密码，uuid，清空
         */

        UtilSPF.put(x.app(), "login_type", "");
        UtilSPF.put(x.app(), "username", "");
        UtilSPF.put(x.app(), "password", "");

        UtilSPF.put(x.app(), "uuid", "");
        UtilSPF.put(x.app(), "nick", "");
        UtilSPF.put(x.app(), "phone", "");
        UtilSPF.put(x.app(), "zdid", "");
        UtilSPF.put(x.app(), "sex", "");
        UtilSPF.put(x.app(), "invitecode", "");
        UtilSPF.put(x.app(), "coin", "");
        UtilSPF.put(x.app(), "scoin", "");
        // pursepw is reset to "0" rather than "", and UtilsPayPwd.isSetPayPwd treats both values
        // as no payment password.
        UtilSPF.put(x.app(), "pursepw", "0");
        UtilSPF.put(x.app(), "icon", "");
        UtilSPF.put(x.app(), "flag", "");
        UtilSPF.put(x.app(), "qq", "");
        UtilSPF.put(x.app(), "wx", "");
        UtilSPF.put(x.app(), "wb", "");
        UtilSPF.put(x.app(), "likegame", "");
        UtilSPF.put(x.app(), "birthday", "");
        // Unlike the other keys, this one is set to boolean true, not to a string.
        UtilSPF.put(x.app(), Constants.TAG_REFRSH_DATA_USER, true);
    }

    public static void toLoginDialog(final Context context) {
        UtilsDialog.createDialogYesNoWarming(context, 1, "是否登录", "您未登录", "登录", "取消", new UtilsDialog.EnterOrBackDialogListener() {
            @Override
            public void onWarningDialogOK(int flag) {
                // Only the confirm button navigates; cancel just closes the dialog.
                UtilsJump.jump2Act(context, LoginAndRegisterActivity.class);
            }

            @Override
            public void onWarningDialogCancel(int flag) {
            }
        }).show();
    }
}
