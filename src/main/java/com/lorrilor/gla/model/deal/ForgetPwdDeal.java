/*
 * Drives the password reset flow against the login HTTP helper. getSms asks for a code to be sent
 * to a phone, and resetPassword submits the phone, that code and the new password. Both calls are
 * asynchronous and report to the same OnListener, passing the whole reply to onSuccess or onFailed
 * according to its isSuccess flag.
 */
package com.lorrilor.gla.model.deal;

import com.lorrilor.applibrary.http.xutils.DataResult;
import com.lorrilor.gla.manage.network.HttpDataResultLogin;
import com.lorrilor.gla.model.bean.CommonBean;
import com.lorrilor.gla.model.bean.DataBean;
import com.lorrilor.gla.model.deal.impldeal.ForgetPwdImpl;

public class ForgetPwdDeal implements ForgetPwdImpl {
    @Override
    public void getSms(String phone, final OnListener onListener) {
        HttpDataResultLogin.forgetPw(phone, new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                if(result.isSuccess()){
                    onListener.onSuccess(result);
                }else{
                    onListener.onFailed(result);
                }
            }
        });
    }

    @Override
    public void resetPassword(String phone, String sms, String password, final OnListener onListener) {
        // Unlike login, nothing is stored locally here; the caller gets the reply and decides what
        // happens next.
        HttpDataResultLogin.modifyPw(phone, sms, password, new DataResult<CommonBean<DataBean>>() {
            @Override
            public void onSuccessData(CommonBean<DataBean> result) {
                if(result.isSuccess()){
                    onListener.onSuccess(result);
                }else{
                    onListener.onFailed(result);
                }
            }
        });
    }
}
