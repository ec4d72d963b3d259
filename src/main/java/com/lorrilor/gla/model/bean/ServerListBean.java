/*
 * Holds thirteen String settings in a flat bean, each with a getter and setter that store or
 * return the value unchanged, and a toString that prints all of them. It does not implement
 * Serializable, so writing it with Java object serialization throws NotSerializableException.
 */
package com.lorrilor.gla.model.bean;

public class ServerListBean {

    /**
     * Access_Key and Access_Secret keep their capitals and underscores, and their accessors, such
     * as getAccess_Key, mirror that spelling. Renaming a field changes the label toString prints
     * and the name any name-based mapper would look for.
     */
    private String Access_Key;
    private String Access_Secret;
    private String login;
    private String upname;
    /**
     * upurl is kept as plain text; no URL format is checked.
     */
    private String upurl;
    private String downpic;
    private String dsgz;
    private String yhxy;
    private String yszc;
    private String zhgz;
    /**
     * Like every field here, these start null and stay null until their setters run.
     */
    private String vote;
    private String share;
    private String yqm;

    public String getAccess_Key() {
        return Access_Key;
    }

    public void setAccess_Key(String Access_Key) {
        this.Access_Key = Access_Key;
    }

    public String getAccess_Secret() {
        return Access_Secret;
    }

    public void setAccess_Secret(String Access_Secret) {
        this.Access_Secret = Access_Secret;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getUpname() {
        return upname;
    }

    public void setUpname(String upname) {
        this.upname = upname;
    }

    public String getUpurl() {
        return upurl;
    }

    public void setUpurl(String upurl) {
        this.upurl = upurl;
    }

    public String getDownpic() {
        return downpic;
    }

    public void setDownpic(String downpic) {
        this.downpic = downpic;
    }

    public String getDsgz() {
        return dsgz;
    }

    public void setDsgz(String dsgz) {
        this.dsgz = dsgz;
    }

    public String getYhxy() {
        return yhxy;
    }

    public void setYhxy(String yhxy) {
        this.yhxy = yhxy;
    }

    public String getYszc() {
        return yszc;
    }

    public void setYszc(String yszc) {
        this.yszc = yszc;
    }

    public String getZhgz() {
        return zhgz;
    }

    public void setZhgz(String zhgz) {
        this.zhgz = zhgz;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getYqm() {
        return yqm;
    }

    public void setYqm(String yqm) {
        this.yqm = yqm;
    }

    /**
     * Fields appear in declaration order, each quoted, with a null one shown as the text null.
     */
    @Override
    public String toString() {
        return "ServerListBean{" +
                "Access_Key='" + Access_Key + '\'' +
                ", Access_Secret='" + Access_Secret + '\'' +
                ", login='" + login + '\'' +
                ", upname='" + upname + '\'' +
                ", upurl='" + upurl + '\'' +
                ", downpic='" + downpic + '\'' +
                ", dsgz='" + dsgz + '\'' +
                ", yhxy='" + yhxy + '\'' +
                ", yszc='" + yszc + '\'' +
                ", zhgz='" + zhgz + '\'' +
                ", vote='" + vote + '\'' +
                ", share='" + share + '\'' +
                ", yqm='" + yqm + '\'' +
                '}';
    }
}
