/*
 * Holds one comment as fourteen string fields with plain getters and setters. Nothing is validated
 * or converted, so values that look numeric, such as praise and time, stay text and callers must
 * parse them. It has the same fields as ReplyBean, but it does not implement Serializable, so it
 * cannot go into an Intent or Bundle as a Serializable extra without first being copied into
 * another type.
 */
package com.lorrilor.gla.model.bean;

/**
 * 评论bean
 */
public class PingLunBean {

    /**
     * Every field starts null and stays null until it is set.
     */
    private String plid;
    private String zxid;
    private String rootplid;
    private String title;
    private String type;
    /**
     * dstplid, dstuuid and dstnick are independent strings, and nothing here keeps them
     * consistent, so a caller that sets one must set the others itself.
     */
    private String dstplid;
    private String dstuuid;
    private String dstnick;
    private String content;
    private String uuid;
    private String icon;
    private String nick;
    /**
     * praise is text. To change it, parse it, update it and set it back, with a default for a null
     * or non-numeric value.
     */
    private String praise;
    private String time;

    public String getPlid() {
        return plid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public String getZxid() {
        return zxid;
    }

    public void setZxid(String zxid) {
        this.zxid = zxid;
    }

    public String getRootplid() {
        return rootplid;
    }

    public void setRootplid(String rootplid) {
        this.rootplid = rootplid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDstplid() {
        return dstplid;
    }

    public void setDstplid(String dstplid) {
        this.dstplid = dstplid;
    }

    public String getDstuuid() {
        return dstuuid;
    }

    public void setDstuuid(String dstuuid) {
        this.dstuuid = dstuuid;
    }

    public String getDstnick() {
        return dstnick;
    }

    public void setDstnick(String dstnick) {
        this.dstnick = dstnick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
