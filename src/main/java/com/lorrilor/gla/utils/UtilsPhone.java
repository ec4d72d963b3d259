/*
 * Treats a non-empty stored phone value as a bound phone number, and offers a dialog whose confirm
 * button opens MyAccountBingNumberActivity to bind one.
 */
package com.lorrilor.gla.utils;

import android.content.Context;

import com.lorrilor.applibrary.util.UtilSPF;
import com.lorrilor.applibrary.util.UtilsDialog;
import com.lorrilor.applibrary.util.UtilsJump;
import com.lorrilor.gla.view.activity.MyAccountBingNumberActivity;

import org.xutils.x;

/**
 * 做判断是否绑定手机号用的类
 */

public class UtilsPhone {
    /**
     * 判断是否绑定手机号
     *
     * @return
     */
    public static boolean isBindPhoneNumber() {
        // setLoginOut blanks phone, so after logout this returns false until a number is stored
        // again.
        return !UtilSPF.getString(x.app(), "phone").equals("");
    }

    /**
     * 提示去绑定
     */
    public static void toBindPhoneNumber(final Context context) {
        UtilsDialog.createDialogYesNoWarming(context, 1, "是否绑定", "您未绑定手机号码", "绑定", "取消", new UtilsDialog.EnterOrBackDialogListener() {
            @Override
            public void onWarningDialogOK(int flag) {
                UtilsJump.jump2Act(context, MyAccountBingNumberActivity.class);
            }

            // Cancel only closes the dialog.
            @Override
            public void onWarningDialogCancel(int flag) {

            }
        }).show();
    }
}
