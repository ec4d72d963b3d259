/*
 * Three strings, nick, icon and sex, with plain accessors and a toString that prints all three
 * quoted, for logging.
 */
package com.lorrilor.gla.model.bean;

/**
 * 第三方平台用户信息，转为json后用于 user_update
 */
public class ThiredPartInfoBean {

    private String nick;
    private String icon;
    private String sex;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        // A null field prints inside the quotes as text, for example nick='null'.
        return "ThiredPartInfoBean{" +
                "nick='" + nick + '\'' +
                ", icon='" + icon + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
