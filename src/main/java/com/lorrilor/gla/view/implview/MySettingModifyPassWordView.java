package com.lorrilor.gla.view.implview;

/**
 * Password change contract. It reads the phone and both passwords, clears the form, and runs the
 * code countdown.
 */
public interface MySettingModifyPassWordView {

    /**
     * 清洗表单
     */
    void clean();

    /**
     * 设置发送验证码的倒计时
     */
    void setting();

    /**
     * 当前输入的手机号码
     */
    String getNumber();

    /**
     * 当前输入的 旧密码
     */
    String getOncePw();

    /**
     * 当前输入的 新密码
     */
    String getNewPw();
}
