/*
 * Declares the two steps of a password reset, requesting an SMS code and then submitting it with a
 * new password; both report through one listener that receives the server response on success and
 * failure alike.
 */
package com.lorrilor.gla.model.deal.impldeal;

import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;

public interface ForgetPwdImpl {
    void getSms(String mobile, OnListener listener);

    void resetPassword(String mobile, String smsCode, String newPwd, OnListener listener);

    interface OnListener {
        void onSuccess(CommonBean<DataBean> commonBean);

        void onFailed(CommonBean<DataBean> commonBean);
    }
}
