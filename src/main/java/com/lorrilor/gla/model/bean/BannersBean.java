/*
 * Four strings with plain accessors; nothing is parsed or checked.
 */
package com.lorrilor.gla.model.bean;

/**
 * 首页轮播图bean
 */
public class BannersBean {

    private String id;
    private String icon;
    /**
     * type and childtype are the same pair InformationBean and NewsBean carry, kept as text, so
     * callers compare them with equals rather than as numbers.
     */
    private String type;
    private String childtype;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
}
