/*
 * Contract for the forgot-password screen. The presenter pulls the phone number, entered password
 * and SMS code from it, writes countdown text through setSms, and calls finishActivity when done.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.view.activity.ForgetPwdActivity;

public interface ForgetPwdView {

    /**
     * 获取输入的手机号码
     *
     * @return
     */
    String getPhoneNumber();

    /**
     * 获取输入的密码
     *
     * @return
     */
    String getPassword();

    /**
     * 页面上下文
     *
     * @return
     */
    ForgetPwdActivity getContext();

    /**
     * 设置倒计时
     */
    void setSms(String text);

    /**
     * 获取短信验证码
     */
    String getSms();

    /**
     * 修改完成执行的动作
     */
    void finishActivity();
}
