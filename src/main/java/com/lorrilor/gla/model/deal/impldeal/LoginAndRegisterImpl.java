/*
 * Declares account registration, login and the registration SMS request, each with its own
 * listener type. Register and login success both deliver a login payload combining profile,
 * status, purse and address beans, while SMS success delivers a plain data bean. Every failure
 * arrives as a message string rather than a response object, so failure handlers here cannot read
 * response fields.
 */
package com.lorrilor.gla.model.deal.impldeal;

import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.bean.DataLoginBean;
import com.lorrilor.gla.model.bean.UserAddressBean;
import com.lorrilor.gla.model.bean.UserPurseBean;
import com.lorrilor.gla.model.bean.UserproBean;
import com.lorrilor.gla.model.bean.UserstatusBean;

public interface LoginAndRegisterImpl {
    void accountRegister(String number, String passWord, String mobile, String smsCode, OnRegisterListener onRegisterListener);

    void accountLogin(String number, String passWord, String loginType, OnLoginListener onLoginListener);

    void getRegisterSms(String mobile, OnGetSmsListener onGetSmsListener);

    interface OnRegisterListener {
        void onSuccess(CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>> commonBean);

        void onFailed(String msg);
    }

    interface OnGetSmsListener {
        void onSuccess(CommonBean<DataBean> commonBean);

        void onFailed(String msg);
    }

    interface OnLoginListener {
        void onSuccess(CommonBean<DataLoginBean<UserproBean, UserstatusBean, UserPurseBean, UserAddressBean>> commonBean);

        void onFailed(String msg);
    }
}
