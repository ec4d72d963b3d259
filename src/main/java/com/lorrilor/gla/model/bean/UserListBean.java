/*
 * Four strings per user with accessors. It is Serializable, so it can go into an Intent or Bundle
 * extra, and toString prints every field for logging.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;

/**
 * 用户简要信息bean
 */
public class UserListBean implements Serializable {

    private String uuid;
    private String nick;
    private String icon;
    private String phone;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        // The output includes phone, so any log line built from this bean contains the phone
        // number as stored.
        return "UserListBean{" +
                "uuid='" + uuid + '\'' +
                ", nick='" + nick + '\'' +
                ", icon='" + icon + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
