/*
 * Contract for a phone-verified password screen. It supplies the password, SMS code and the phone
 * number carried in as an extra, and receives countdown text and a finished callback.
 */
package com.lorrilor.gla.view.implview;

public interface MyAccountBingNumberSetPwView {

    /**
     * 获取输入的密码
     *
     * @return
     */
    String getPw();

    /**
     * 验证码
     *
     * @return
     */
    String getSms();

    /**
     * 获取手机号码
     * （这个页面是要手机验证的，需要随着页面传递）
     *
     * @return
     */
    String getExtra();

    void setSms(String text);

    void finishBinding();
}
