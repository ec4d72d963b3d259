/*
 * xUtils maps this class onto the sysplayer table, one row per person, with each annotated field
 * as a column of the given name. syscorpsid ties a row to the syscorps row carrying the same
 * value, and id is only the local key the database assigns.
 */
package com.lorrilor.gla.manage.database.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Local copy of one official player or coach (table sysplayer). type "0" is a player, anything else a coach.
 */
@Table(name = "sysplayer")
public class SysPlayerBean {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "sysplayerid")
    private String sysplayerid;
    @Column(name = "syscorpsid")
    private String syscorpsid;
    /**
     * Compared as text: only the exact string "0" counts as a player, so a null or "00" type reads
     * as a coach.
     */
    @Column(name = "type")
    private String type;
    @Column(name = "nick")
    private String nick;
    @Column(name = "icon")
    private String icon;
    @Column(name = "playerstar")
    private String playerstar;
    @Column(name = "des")
    private String des;

    /**
     * Kept for the database layer, which creates each row it reads through it.
     */
    public SysPlayerBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
