/*
 * Ten strings describing one game and a coin stake, with plain accessors. Every value is text, so
 * status, coin and the win fields must be parsed, or compared as exact strings, by the code that
 * reads them.
 */
package com.lorrilor.gla.model.bean;

/**
 * 粉丝竞猜bean
 */
public class UserjcBean {

    private String sysgameid;
    private String home;
    private String away;
    private String time;
    /**打赏的战队*/
    private String syscorpsid;
    private String coin;
    /**0 未开赛，1 进行中，2、3 已结束，4 已取消*/
    private String status;
    /**
     * homewin, awaywin and win are separate strings, and nothing here derives one from the others.
     */
    private String homewin;
    private String awaywin;
    private String win;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSyscorpsid() {
        return syscorpsid;
    }

    public void setSyscorpsid(String syscorpsid) {
        this.syscorpsid = syscorpsid;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
