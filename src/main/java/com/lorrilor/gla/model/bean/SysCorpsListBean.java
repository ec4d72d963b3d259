/*
 * One list entry for a team: nine strings plus a members list, with plain accessors. It shares the
 * syscorpsid, nick, icon, baseinfo and honorinfo fields with SysCorpsBean, but unlike that bean it
 * is not Serializable, so moving data between the two is a field-by-field copy.
 */
package com.lorrilor.gla.model.bean;

import java.util.List;

/**
 * 官方战队列表bean
 */
public class SysCorpsListBean {

    private String syscorpsid;
    private String nick;
    private String icon;
    private String des;
    private String score;
    private String baseinfo;
    private String honorinfo;
    private String time;
    private String title;
    /**
     * members is null until it is set. getMembers returns the stored list itself, so changes made
     * through it change this bean.
     */
    private List<String> members;

    public String getSyscorpsid() {
        return syscorpsid;
    }

    public void setSyscorpsid(String syscorpsid) {
        this.syscorpsid = syscorpsid;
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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(String baseinfo) {
        this.baseinfo = baseinfo;
    }

    public String getHonorinfo() {
        return honorinfo;
    }

    public void setHonorinfo(String honorinfo) {
        this.honorinfo = honorinfo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        // The list passed in is stored by reference, not copied, so later changes by the caller
        // show up here as well.
        this.members = members;
    }
}
