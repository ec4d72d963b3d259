/*
 * Stores one player's profile as eleven String fields, each with a getter and setter that store or
 * return the value as given. A toString prints all of them in declaration order. It implements
 * Serializable, which works without further setup because every field is a String.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;

//玩家实体类
public class SysPlayer implements Serializable {

    /**
     * syscorpsid is also a field of SysplayerlistBean, but nothing in this class links the two
     * types.
     */
    private String syscorpsid;
    private String type;
    private String nick;
    private String icon;
    private String des;
    private String hero;
    /**
     * baseinfo, gameinfo and honorinfo are each a single String; any structure inside them is left
     * for the caller to parse.
     */
    private String baseinfo;
    private String gameinfo;
    private String honorinfo;
    /**
     * gamedata and lastdata are stored separately; the class never compares, merges or copies one
     * into the other.
     */
    private String gamedata;
    private String lastdata;

    /**
     * A null field prints as the text null inside its quotes, for example des='null'.
     */
    @Override
    public String toString() {
        return "SysPlayer{" +
                "syscorpsid='" + syscorpsid + '\'' +
                ", type='" + type + '\'' +
                ", nick='" + nick + '\'' +
                ", icon='" + icon + '\'' +
                ", des='" + des + '\'' +
                ", hero='" + hero + '\'' +
                ", baseinfo='" + baseinfo + '\'' +
                ", gameinfo='" + gameinfo + '\'' +
                ", honorinfo='" + honorinfo + '\'' +
                ", gamedata='" + gamedata + '\'' +
                ", lastdata='" + lastdata + '\'' +
                '}';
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

    public String getHero() {
        return hero;
    }

    public void setHero(String hero) {
        this.hero = hero;
    }

    public String getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(String baseinfo) {
        this.baseinfo = baseinfo;
    }

    public String getGameinfo() {
        return gameinfo;
    }

    public void setGameinfo(String gameinfo) {
        this.gameinfo = gameinfo;
    }

    public String getHonorinfo() {
        return honorinfo;
    }

    public void setHonorinfo(String honorinfo) {
        this.honorinfo = honorinfo;
    }

    public String getGamedata() {
        return gamedata;
    }

    public void setGamedata(String gamedata) {
        this.gamedata = gamedata;
    }

    public String getLastdata() {
        return lastdata;
    }

    public void setLastdata(String lastdata) {
        this.lastdata = lastdata;
    }
}
