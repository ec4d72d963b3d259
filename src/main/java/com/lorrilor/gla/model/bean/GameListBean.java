/*
 * Holds one match-list entry as twenty-one String fields. Each has a getter and setter that store
 * or return the value as given, with no validation, trimming or conversion, so a field stays null
 * until its setter runs. Implementing Serializable lets a whole entry pass through Java object
 * serialization, which needs no further setup because every field is a String. toString prints
 * every field, but in its own order rather than declaration order.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;

/**
 * 比赛列表bean
 */
public class GameListBean implements Serializable {

    /**赛区类型*/
    private String type;

    private String jingcai;

    /**赛事id*/
    private String id;

    /**赛区唯一id*/
    private String gamesessionid;

    /**
     * sysgameid is kept apart from id and gamesessionid; the three identifiers are set
     * independently and nothing here checks them against each other.
     */
    private String sysgameid;

    /**主队*/
    private String home;

    /**客队*/
    private String away;

    /**
     * homewin and awaywin are independent Strings; setting one never changes the other.
     */
    private String homewin;

    private String awaywin;

    private String gamepos;

    /**
     * As far as this class goes, data1 to data4 are four unrelated slots; none is required and
     * none is derived from another.
     */
    private String data1;

    private String data2;

    private String data3;

    private String data4;

    /**比赛时间*/
    private String time;

    /**主队赛事币*/
    private String homecoin;

    /**主队正式币*/
    private String homenum;

    /**客队赛事币*/
    private String awaycoin;

    /**客队正式币*/
    private String awaynum;

    /**
     * Stored as a single String with no parsing or splitting.
     */
    private String hero;

    /**赛事状态*/
    private String status;

    @Override
    public String toString() {
        // Puts gamesessionid and sysgameid first, then the remaining fields in declaration order;
        // a null field prints as the text null inside the quotes, e.g. home='null'.
        return "GameListBean{" +
                "gamesessionid='" + gamesessionid + '\'' +
                ", sysgameid='" + sysgameid + '\'' +
                ", type='" + type + '\'' +
                ", jingcai='" + jingcai + '\'' +
                ", id='" + id + '\'' +
                ", home='" + home + '\'' +
                ", away='" + away + '\'' +
                ", homewin='" + homewin + '\'' +
                ", awaywin='" + awaywin + '\'' +
                ", gamepos='" + gamepos + '\'' +
                ", data1='" + data1 + '\'' +
                ", data2='" + data2 + '\'' +
                ", data3='" + data3 + '\'' +
                ", data4='" + data4 + '\'' +
                ", time='" + time + '\'' +
                ", homecoin='" + homecoin + '\'' +
                ", homenum='" + homenum + '\'' +
                ", awaycoin='" + awaycoin + '\'' +
                ", awaynum='" + awaynum + '\'' +
                ", hero='" + hero + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJingcai() {
        return jingcai;
    }

    public void setJingcai(String jingcai) {
        this.jingcai = jingcai;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGamesessionid() {
        return gamesessionid;
    }

    public void setGamesessionid(String gamesessionid) {
        this.gamesessionid = gamesessionid;
    }

    public String getSysgameid() {
        return sysgameid;
    }

    public void setSysgameid(String sysgameid) {
        this.sysgameid = sysgameid;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getHomewin() {
        return homewin;
    }

    public void setHomewin(String homewin) {
        this.homewin = homewin;
    }

    public String getAwaywin() {
        return awaywin;
    }

    public void setAwaywin(String awaywin) {
        this.awaywin = awaywin;
    }

    public String getGamepos() {
        return gamepos;
    }

    public void setGamepos(String gamepos) {
        this.gamepos = gamepos;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public String getData3() {
        return data3;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public String getData4() {
        return data4;
    }

    public void setData4(String data4) {
        this.data4 = data4;
    }

    /**
     * The time is returned exactly as stored; no date format is applied or checked.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Coin amounts come back as raw text. A caller doing arithmetic must parse them and handle
     * null, which is what is returned before the setter is called.
     */
    public String getHomecoin() {
        return homecoin;
    }

    public void setHomecoin(String homecoin) {
        this.homecoin = homecoin;
    }

    public String getHomenum() {
        return homenum;
    }

    public void setHomenum(String homenum) {
        this.homenum = homenum;
    }

    public String getAwaycoin() {
        return awaycoin;
    }

    public void setAwaycoin(String awaycoin) {
        this.awaycoin = awaycoin;
    }

    public String getAwaynum() {
        return awaynum;
    }

    public void setAwaynum(String awaynum) {
        this.awaynum = awaynum;
    }

    public String getHero() {
        return hero;
    }

    public void setHero(String hero) {
        this.hero = hero;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any String, including null, is accepted; no list of allowed status values is enforced here.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
