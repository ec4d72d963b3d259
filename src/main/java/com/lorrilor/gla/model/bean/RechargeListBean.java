/*
 * One recharge record of five strings with plain accessors. It implements Serializable, so a
 * record can travel whole in an Intent or Bundle extra.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;

/**
 * 充值记录bean
 */
public class RechargeListBean implements Serializable {

    private String id;
    private String time;
    /**coin 联赛币，scoin 元宝*/
    private String feetype;
    /**
     * cashfee is kept as the text it was given. Parse it before comparing or adding amounts,
     * because "10.00" and "9.50" compare wrongly as strings.
     */
    private String cashfee;
    /**al 支付宝，wx 微信，sys 系统支付*/
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFeetype() {
        return feetype;
    }

    public void setFeetype(String feetype) {
        this.feetype = feetype;
    }

    public String getCashfee() {
        return cashfee;
    }

    public void setCashfee(String cashfee) {
        this.cashfee = cashfee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
