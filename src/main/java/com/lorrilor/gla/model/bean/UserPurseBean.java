/*
 * Holds scoin, pursepw and coin as Strings, with getters and setters that pass values through
 * unchanged.
 */
package com.lorrilor.gla.model.bean;

public class UserPurseBean {

    /**
     * scoin : 0
     * pursepw : 0
     * coin : ["2","20170612,155508"]
     */

    String scoin;
    /**
     * The three fields have no access modifier, so classes in this package can read or write them
     * directly, bypassing the accessors.
     */
    String pursepw;
    String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getPursepw() {
        return pursepw;
    }

    public void setPursepw(String pursepw) {
        this.pursepw = pursepw;
    }

    public String getScoin() {
        return scoin;
    }

    public void setScoin(String scoin) {
        this.scoin = scoin;
    }

    /**
     * Prints coin first, the reverse of declaration order.
     */
    @Override
    public String toString() {
        return "UserPurseBean{" +
                "coin='" + coin + '\'' +
                ", pursepw='" + pursepw + '\'' +
                ", scoin='" + scoin + '\'' +
                '}';
    }
}
