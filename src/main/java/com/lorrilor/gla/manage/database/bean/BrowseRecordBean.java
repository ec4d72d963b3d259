/*
 * xUtils maps this class onto the browserecord table through its annotations: each annotated field
 * becomes a column with the name given in @Column, and the DAOs opened with DataBaseManager's
 * config read and write rows through these fields. Every column except the key is text, so counts
 * such as praise or browse come back as strings and must be parsed before arithmetic or numeric
 * ordering.
 */
package com.lorrilor.gla.manage.database.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One browsed news, video or information item (table browserecord). zxid is the item's own id.
 */
@Table(name = "browserecord")
public class BrowseRecordBean {

    /**
     * Local row key only, separate from zxid; with autoGen set, the database assigns it on insert.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "resname")
    private String resname;
    @Column(name = "content")
    private String content;
    @Column(name = "url")
    private String url;
    @Column(name = "title")
    private String title;
    @Column(name = "type")
    private String type;
    @Column(name = "pinglun")
    private String pinglun;
    /**
     * Ordering records by this text column follows string order, which matches time order only if
     * every value has one fixed-width format.
     */
    @Column(name = "mtime")
    private String mtime;
    @Column(name = "praise")
    private String praise;
    @Column(name = "icon")
    private String icon;
    @Column(name = "childtype")
    private String childtype;
    @Column(name = "author")
    private String author;
    @Column(name = "flag")
    private String flag;
    @Column(name = "zxid")
    private String zxid;
    @Column(name = "browse")
    private String browse;

    /**
     * The database layer creates each row it reads through this parameterless constructor before
     * filling the fields, so it must stay.
     */
    public BrowseRecordBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResname() {
        return resname;
    }

    public void setResname(String resname) {
        this.resname = resname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getChildtype() {
        return childtype;
    }

    public void setChildtype(String childtype) {
        this.childtype = childtype;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getZxid() {
        return zxid;
    }

    public void setZxid(String zxid) {
        this.zxid = zxid;
    }

    public String getBrowse() {
        return browse;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }
}
