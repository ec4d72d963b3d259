/*
 * Describes one entry of a player list as eleven String fields, with plain getters and setters and
 * a toString that prints them in declaration order. sortLetters is the only camelCase field and is
 * filled only through setSortLetters; nothing here derives it from nick or any other field.
 * Serializable works without extra setup since all fields are Strings.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;

//比赛界面，选手列表参数
public class SysplayerlistBean implements Serializable {

    /**
     * sysplayerid and syscorpsid are stored side by side and never checked against each other.
     */
    private String sysplayerid;
    private String syscorpsid;
    private String type;
    private String nick;
    private String hero;
    private String icon;
    /**
     * playerstar is text; any numeric use needs the caller to parse it and handle null.
     */
    private String playerstar;
    private String sortLetters;
    private String title;
    private String des;
    private String time;

    /**
     * Null fields print as the text null inside quotes, e.g. sortLetters='null'.
     */
    @Override
    public String toString() {
        return "SysplayerlistBean{" +
                "sysplayerid='" + sysplayerid + '\'' +
                ", syscorpsid='" + syscorpsid + '\'' +
                ", type='" + type + '\'' +
                ", nick='" + nick + '\'' +
                ", hero='" + hero + '\'' +
                ", icon='" + icon + '\'' +
                ", playerstar='" + playerstar + '\'' +
                ", sortLetters='" + sortLetters + '\'' +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    public String getSysplayerid() {
        return sysplayerid;
    }

    public void setSysplayerid(String sysplayerid) {
        this.sysplayerid = sysplayerid;
    }

    public String getSyscorpsid() {
        return syscorpsid;
    }

    public void setSyscorpsid(String syscorpsid) {
        this.syscorpsid = syscorpsid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHero() {
        return hero;
    }

    public void setHero(String hero) {
        this.hero = hero;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlayerstar() {
        return playerstar;
    }

    public void setPlayerstar(String playerstar) {
        this.playerstar = playerstar;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }


    /**
     * time is returned exactly as stored; no date format is applied or checked.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
