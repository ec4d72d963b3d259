package com.lorrilor.gla.view.implview;

import android.content.Context;

/**
 * Login and register contract. It covers toasts, step changes, the forgot-password and main-screen
 * moves, and loading display.
 */
public interface LoginAndRegisterView {

    /**
     * 显示一个吐丝
     *
     * @param text
     */
    void showToast(String text);

    /**
     * 进入下一个界面 或 下一个状态
     */
    void toNextStep();

    /**
     * 忘记密码
     */
    void toForgetPwd();

    /**
     * 进入主界面
     */
    void toMainActivity();

    /**
     * 获取 context
     *
     * @return
     */
    Context getContext();

    void showLoading();

    void hideLoading();
}
