/*
 * Carries one YueZhan record as it appears in a list. It has the same string fields as YueZhanBean
 * plus a gameid and a members list. It implements Serializable so instances can go through Java
 * serialization, but that works only if the members list is serializable too. Fields are plain
 * storage with no checks or defaults, and every one starts null.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;
import java.util.List;

public class YueZhanListBean implements Serializable{
    private String yzid; // 约战id
    private String nick; // 名字
    private String icon; // 头像
    private String yztype; // 约战分类
    private String gametype; // 比赛类型
    private String gamepart; // 比赛区域
    private String gamemode; // 比赛模式
    private String gameid;
    private String uuid; // 约战发起人uuid
    private String dstuuid; // 被约人uuid
    private String des; // 约战描述
    private String begintime; // 开始时间
    private String time; // 约战时间
    /**
     * The list is held by reference: setMembers stores the caller's list and getMembers returns
     * that same object, so edits made through either side change what this bean holds.
     */
    private List<String> members; // 战队成员

    public String getYzid() {
        return yzid;
    }

    public void setYzid(String yzid) {
        this.yzid = yzid;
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

    public String getYztype() {
        return yztype;
    }

    public void setYztype(String yztype) {
        this.yztype = yztype;
    }

    public String getGametype() {
        return gametype;
    }

    public void setGametype(String gametype) {
        this.gametype = gametype;
    }

    public String getGamepart() {
        return gamepart;
    }

    public void setGamepart(String gamepart) {
        this.gamepart = gamepart;
    }

    public String getGamemode() {
        return gamemode;
    }

    public void setGamemode(String gamemode) {
        this.gamemode = gamemode;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDstuuid() {
        return dstuuid;
    }

    public void setDstuuid(String dstuuid) {
        this.dstuuid = dstuuid;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        // Members are appended through List.toString without quotes, so two members a and b print
        // as members=[a, b] and an unset list prints as members=null. The string fields are quoted
        // as in YueZhanBean.
        return "YueZhanListBean{" +
                "yzid='" + yzid + '\'' +
                ", nick='" + nick + '\'' +
                ", icon='" + icon + '\'' +
                ", yztype='" + yztype + '\'' +
                ", gametype='" + gametype + '\'' +
                ", gamepart='" + gamepart + '\'' +
                ", gamemode='" + gamemode + '\'' +
                ", gameid='" + gameid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", dstuuid='" + dstuuid + '\'' +
                ", des='" + des + '\'' +
                ", begintime='" + begintime + '\'' +
                ", time='" + time + '\'' +
                ", members=" + members +
                '}';
    }
}
