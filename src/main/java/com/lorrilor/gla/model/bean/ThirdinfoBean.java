/*
 * Holds three key and secret String pairs, grouped by the wx, qq and sinawb prefixes. Each has a
 * getter and setter that store or return the value unchanged, and each stays null until set.
 */
package com.lorrilor.gla.model.bean;

public class ThirdinfoBean {

    /**
     * wx_key : <WX_APP_ID>
     * wx_secret : <WX_APP_SECRET>
     * qq_key : <QQ_APP_ID>
     * qq_secret : <QQ_APP_SECRET>
     * sinawb_key : <SINAWB_APP_KEY>
     * sinawb_secret : <SINAWB_APP_SECRET>
     */

    private String wx_key;
    /**
     * Field names keep their underscores and the accessors mirror them, as in getWx_secret.
     * Renaming a field therefore means renaming its getter, setter and toString label together.
     */
    private String wx_secret;
    private String qq_key;
    private String qq_secret;
    private String sinawb_key;
    private String sinawb_secret;

    public String getWx_key() {
        return wx_key;
    }

    public void setWx_key(String wx_key) {
        this.wx_key = wx_key;
    }

    public String getWx_secret() {
        return wx_secret;
    }

    public void setWx_secret(String wx_secret) {
        this.wx_secret = wx_secret;
    }

    public String getQq_key() {
        return qq_key;
    }

    public void setQq_key(String qq_key) {
        this.qq_key = qq_key;
    }

    public String getQq_secret() {
        return qq_secret;
    }

    public void setQq_secret(String qq_secret) {
        this.qq_secret = qq_secret;
    }

    public String getSinawb_key() {
        return sinawb_key;
    }

    public void setSinawb_key(String sinawb_key) {
        this.sinawb_key = sinawb_key;
    }

    public String getSinawb_secret() {
        return sinawb_secret;
    }

    public void setSinawb_secret(String sinawb_secret) {
        this.sinawb_secret = sinawb_secret;
    }

    /**
     * Prints the six fields in declaration order, with key before secret within each pair.
     */
    @Override
    public String toString() {
        return "ThirdinfoBean{" +
                "wx_key='" + wx_key + '\'' +
                ", wx_secret='" + wx_secret + '\'' +
                ", qq_key='" + qq_key + '\'' +
                ", qq_secret='" + qq_secret + '\'' +
                ", sinawb_key='" + sinawb_key + '\'' +
                ", sinawb_secret='" + sinawb_secret + '\'' +
                '}';
    }
}
