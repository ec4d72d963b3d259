/*
 * xUtils maps this class onto the commentreply table: each annotated field is a column with the
 * given name, filled by reflection when rows are read. Apart from the key, every column is text,
 * including the id-like columns plid, rootplid, dstplid and zxid, so matching replies by any of
 * them compares strings.
 */
package com.lorrilor.gla.manage.database.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One reply to a comment, kept locally (table commentreply).
 */
@Table(name = "commentreply")
public class CommentReplyBean {

    /**
     * Local key the database assigns on insert; it is not one of the plid values.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * A reply can be selected by its own plid, by rootplid or by dstplid; each is a separate
     * column, and nothing in the annotations links them.
     */
    @Column(name = "plid")
    private String plid;
    @Column(name = "zxid")
    private String zxid;
    @Column(name = "rootplid")
    private String rootplid;
    @Column(name = "title")
    private String title;
    @Column(name = "type")
    private String type;
    @Column(name = "dstplid")
    private String dstplid;
    @Column(name = "dstuuid")
    private String dstuuid;
    @Column(name = "dstnick")
    private String dstnick;
    @Column(name = "content")
    private String content;
    @Column(name = "uuid")
    private String uuid;
    @Column(name = "icon")
    private String icon;
    @Column(name = "nick")
    private String nick;
    /**
     * Text like the other columns, so a count here has to be parsed before arithmetic and written
     * back as a string.
     */
    @Column(name = "praise")
    private String praise;
    /**
     * Ordering by this column sorts the stored strings, which matches time order only if every
     * value has the same fixed-width format.
     */
    @Column(name = "time")
    private String time;

    /**
     * The database layer creates each row it reads through this parameterless constructor.
     */
    public CommentReplyBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
