/*
 * Contract for an account form: filled from a UserproBean, it returns nick, sex, age, birthday,
 * openId and ptType strings.
 */
package com.lorrilor.gla.view.implview;

import com.lorrilor.gla.model.bean.UserproBean;

public interface MyAccountView {

    void setDate(UserproBean userproBean);

    String getNick();

    String getSex();

    String getAge();

    String getBirthday();

    String getOpenId();

    String getPtType();

    void finsh();
}
