/*
 * Holds one player team as strings plus a list of member ids, with plain accessors and a toString
 * that prints every field. It implements Serializable, so the whole bean, list included, can be
 * written by Java serialization.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 玩家战队bean（战队大厅、我的战队）
 */
public class CorpsListBean implements Serializable {

    /**战队id*/
    private String zdid;
    /**创建者id*/
    private String uuid;
    /**战队名称*/
    private String nick;
    private String icon;
    /**游戏类型：ls/ms/yx/cs/sw/dt*/
    private String gametype;
    /**战队简介*/
    private String des;
    /**成员人数*/
    private String membernum;
    /**成员uuid集合*/
    private List<String> members;

    public String getZdid() {
        return zdid;
    }

    public void setZdid(String zdid) {
        this.zdid = zdid;
    }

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

    public String getGametype() {
        return gametype;
    }

    public void setGametype(String gametype) {
        this.gametype = gametype;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * membernum is kept apart from members, and nothing here keeps the count and the list size in
     * step; parse it before any numeric comparison.
     */
    public String getMembernum() {
        return membernum;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this bean; it is
     * null until set.
     */
    public List<String> getMembers() {
        return members;
    }

    /**
     * Serialization succeeds only if the list given here is itself Serializable, as ArrayList is.
     */
    public void setMembers(List<String> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        // Null fields print as null, and members prints through the list's own toString.
        return "CorpsListBean{" +
                "zdid='" + zdid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", nick='" + nick + '\'' +
                ", icon='" + icon + '\'' +
                ", gametype='" + gametype + '\'' +
                ", des='" + des + '\'' +
                ", membernum='" + membernum + '\'' +
                ", members=" + members +
                '}';
    }
}
