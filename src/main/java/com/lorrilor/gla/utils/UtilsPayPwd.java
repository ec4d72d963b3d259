/*
 * Reads the stored pursepw value to decide whether a payment password is set. When it is not,
 * toSetPayPwd offers a dialog that leads to AccountSetPasswordActivity.
 */
package com.lorrilor.gla.utils;

import android.content.Context;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.view.activity.AccountSetPasswordActivity;

import org.xutils.x;

/**
 * 做判断是否设置支付密码用的类
 */

public class UtilsPayPwd {
    /**
     * 判断是否设置支付密码
     *
     * @return
     */
    public static boolean isSetPayPwd() {
        // Both "0", which setLoginOut writes, and "" count as unset; any other value counts as
        // set.
        return !UtilSPF.getString(x.app(), "pursepw").equals("0") && !UtilSPF.getString(x.app(), "pursepw").equals("");
    }

    /**
     * 提示用户设置支付密码
     */
    public static void toSetPayPwd(final Context context) {
        UtilsDialog.createDialogYesNoWarming(context, 1, "是否设置支付密码", "您未设置支付密码", "设置", "取消", new UtilsDialog.EnterOrBackDialogListener() {
            @Override
            public void onWarningDialogOK(int flag) {
                // Confirm opens the password screen; cancel does nothing.
                UtilsJump.jump2Act(context, AccountSetPasswordActivity.class);
            }

            @Override
            public void onWarningDialogCancel(int flag) {

            }
        }).show();
    }
}
