/*
 * Plain holder for one team record as parsed from a reply. It keeps the id, the display and
 * lower-case names, game type, icon, description, creator uuid, creation time, member count and
 * member list, each with a plain getter and setter.
 */
package com.lorrilor.gla.model.bean;

import java.util.ArrayList;

/**
 * 创建战队被解析对象
 */
public class CoprsBean {
    private String zdid;  //战队  Id
    private String nick;  //战队名称
    private String nickdowncase;//战队小写名称
    private String gametype;  //游戏类型
    private String icon;//战队Icon
    private String dex;//战队介绍
    private String uuid;//创建者 id
    private String time;//创建时间
    /**
     * membernum is kept as a String and nothing here ties it to zdmembers; code needing a count
     * must parse it or read the list size.
     */
    private String membernum; //战队成员数量
    private ArrayList<String> zdmembers; //战队成员

    public String getZdid() {
        return zdid;
    }

    public void setZdid(String zdid) {
        this.zdid = zdid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNickdowncase() {
        return nickdowncase;
    }

    public void setNickdowncase(String nickdowncase) {
        this.nickdowncase = nickdowncase;
    }

    public String getGametype() {
        return gametype;
    }

    public void setGametype(String gametype) {
        this.gametype = gametype;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDex() {
        return dex;
    }

    public void setDex(String dex) {
        this.dex = dex;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMembernum() {
        return membernum;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }

    /**
     * Returns the stored list itself, so the caller's changes show in this bean; null until set.
     */
    public ArrayList<String> getZdmembers() {
        return zdmembers;
    }

    public void setZdmembers(ArrayList<String> zdmembers) {
        this.zdmembers = zdmembers;
    }

    /**
     * String fields print in single quotes and the member list through ArrayList.toString, so a
     * null nick shows as nick='null'.
     */
    @Override
    public String toString() {
        return "CoprsBean{" +
                "zdid='" + zdid + '\'' +
                ", nick='" + nick + '\'' +
                ", nickdowncase='" + nickdowncase + '\'' +
                ", gametype='" + gametype + '\'' +
                ", icon='" + icon + '\'' +
                ", dex='" + dex + '\'' +
                ", uuid='" + uuid + '\'' +
                ", time='" + time + '\'' +
                ", membernum='" + membernum + '\'' +
                ", zdmembers=" + zdmembers +
                '}';
    }
}
