/*
 * Seven strings per team entry, with plain accessors. sum is text, so sorting entries by it as
 * strings would put "10" before "9". Parse it to a number before ordering.
 */
package com.lorrilor.gla.model.bean;

/**
 * 投票列表bean
 */
public class VotelistBean {

    private String syscorpsid;
    private String nick;
    private String icon;
    private String des;
    private String sum;
    /**
     * childtype and city are plain strings, so filtering by them means comparing exact text, with
     * case and spacing as stored.
     */
    private String childtype;
    private String city;

    public String getSyscorpsid() {
        return syscorpsid;
    }

    public void setSyscorpsid(String syscorpsid) {
        this.syscorpsid = syscorpsid;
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

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getChildtype() {
        return childtype;
    }

    public void setChildtype(String childtype) {
        this.childtype = childtype;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
