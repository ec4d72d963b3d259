/*
 * xUtils maps this class onto the syscorps table, one row per team, with each annotated field as a
 * column of the given name. id is the local key the database assigns, while syscorpsid is a
 * separate text column that sysplayer rows also carry, so a team's players can be selected by it.
 */
package com.lorrilor.gla.manage.database.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Local copy of one official team (table syscorps). members holds the player ids comma-joined.
 */
@Table(name = "syscorps")
public class SysCorpsBean {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * Team id kept as text, so lookups and equality checks compare strings, not numbers.
     */
    @Column(name = "syscorpsid")
    private String syscorpsid;
    @Column(name = "nick")
    private String nick;
    @Column(name = "icon")
    private String icon;
    @Column(name = "des")
    private String des;
    /**
     * Stored as text, so comparing or sorting scores in a query compares strings, and "9" ranks
     * above "10".
     */
    @Column(name = "score")
    private String score;
    @Column(name = "baseinfo")
    private String baseinfo;
    @Column(name = "honorinfo")
    private String honorinfo;
    @Column(name = "time")
    private String time;
    /**
     * Reading the member ids means splitting this one string on commas.
     */
    @Column(name = "members")
    private String members;

    /**
     * Needed by the database layer to create each row it reads.
     */
    public SysCorpsBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }
}
