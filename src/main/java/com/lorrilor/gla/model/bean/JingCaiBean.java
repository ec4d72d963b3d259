/*
 * Holds one record as five strings with plain accessors: time, syscorpsid, home, away and coin.
 */
package com.lorrilor.gla.model.bean;

/**
 * 打赏记录bean
 */
public class JingCaiBean {

    private String time;
    /**打赏的战队*/
    private String syscorpsid;
    /**
     * home and away are separate strings; nothing here relates them to syscorpsid or to each
     * other.
     */
    private String home;
    private String away;
    /**打赏的联赛币*/
    private String coin;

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

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
