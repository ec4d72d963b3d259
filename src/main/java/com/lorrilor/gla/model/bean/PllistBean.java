/*
 * Carries one comment entry as fourteen String fields plus a replylist of generic type T, each
 * with a getter and setter that store or return the value unchanged. T is unbounded, so replylist
 * can hold instances of this same class and build a nested reply tree, or hold any other type.
 * Serializable covers the whole entry, but Java serialization of it only succeeds when the list
 * and its elements are serializable too.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页评论列表bean
 */
public class PllistBean<T> implements Serializable {

    private String plid;
    private String zxid;
    /**
     * rootplid is stored beside plid; this class neither derives one from the other nor checks
     * that they differ.
     */
    private String rootplid;
    private String title;
    private String type;
    /**
     * dstplid, dstuuid and dstnick sit parallel to plid, uuid and nick; nothing here requires them
     * to be set together.
     */
    private String dstplid;
    private String dstuuid;
    private String dstnick;
    private String content;
    private String uuid;
    private String icon;
    private String nick;
    /**
     * praise is text, so a count must be parsed by the caller, who also has to handle null.
     */
    private String praise;
    private String time;

    private List<T> replylist;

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

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this bean;
     * the value is null until setReplylist runs.
     */
    public List<T> getReplylist() {
        return replylist;
    }

    public void setReplylist(List<T> replylist) {
        this.replylist = replylist;
    }

    /**
     * When the elements are PllistBean instances, each prints its own replylist, so the output
     * grows with the depth of the reply tree.
     */
    @Override
    public String toString() {
        return "PllistBean{" +
                "plid='" + plid + '\'' +
                ", zxid='" + zxid + '\'' +
                ", rootplid='" + rootplid + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", dstplid='" + dstplid + '\'' +
                ", dstuuid='" + dstuuid + '\'' +
                ", dstnick='" + dstnick + '\'' +
                ", content='" + content + '\'' +
                ", uuid='" + uuid + '\'' +
                ", icon='" + icon + '\'' +
                ", nick='" + nick + '\'' +
                ", praise='" + praise + '\'' +
                ", time='" + time + '\'' +
                ", replylist=" + replylist +
                '}';
    }
}
