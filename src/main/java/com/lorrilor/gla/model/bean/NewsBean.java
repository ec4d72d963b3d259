/*
 * Holds one news item as fifteen string fields with plain accessors. The field set is
 * InformationBean's plus mtime, so the two convert field by field with only mtime left over. It is
 * not Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.lorrilor.gla.model.bean;

/**
 * 新闻bean
 */
public class NewsBean {

    /**
     * Every field starts null and no constructor fills it.
     */
    private String id;
    private String type;
    private String childtype;
    private String title;
    private String time;
    /**
     * Stored as an independent string beside time; nothing here orders, compares or derives one
     * from the other.
     */
    private String mtime;
    private String icon;
    /**
     * browse, pinglun and praise are text; to raise one locally, parse it, add and store the
     * string back, as "41" to "42", guarding against null first.
     */
    private String browse;
    private String pinglun;
    private String praise;
    private String content;
    private String url;
    private String resname;
    private String author;
    /**
     * flag is kept as text; compare it with equals, not ==, since two equal strings need not be
     * the same object.
     */
    private String flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChildtype() {
        return childtype;
    }

    public void setChildtype(String childtype) {
        this.childtype = childtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBrowse() {
        return browse;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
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

    public String getResname() {
        return resname;
    }

    public void setResname(String resname) {
        this.resname = resname;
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
}
