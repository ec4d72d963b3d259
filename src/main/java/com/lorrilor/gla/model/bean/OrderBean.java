/*
 * Holds one shop order as fourteen string fields with plain accessors. Status, type codes and
 * amounts all stay strings, so callers compare codes as text and parse amounts. It implements
 * Serializable, and because every field is a String the whole bean serializes with no further
 * conditions.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;

/**
 * 商城订单bean
 */
public class OrderBean implements Serializable {

    /**
     * ordernumber is text, so leading zeros and long digit runs survive unchanged.
     */
    private String ordernumber;
    private String goodsname;
    private String goodstype;
    private String type;
    private String price;
    private String buynum;
    /**
     * totalfee is stored as given, not computed here: setting price "50" and buynum "2" leaves
     * totalfee unchanged until its own setter runs.
     */
    private String totalfee;
    /**商品图片（一个）*/
    private String banners;
    /**0 待支付，1 交易完成，3 等待处理，4 交易失败*/
    private String orderstatus;
    private String time;
    /**收货地址id*/
    private String address;
    private String express;
    private String expressorder;
    /**充值帐号*/
    private String remark;

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuynum() {
        return buynum;
    }

    public void setBuynum(String buynum) {
        this.buynum = buynum;
    }

    public String getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }

    public String getBanners() {
        return banners;
    }

    /**
     * Takes one String, unlike the List in GoodsInfoBean, so converting between them means
     * choosing a single entry.
     */
    public void setBanners(String banners) {
        this.banners = banners;
    }

    /**
     * Returns the raw code string; compare it with equals against "0", "1", "3" or "4", never with
     * ==.
     */
    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpressorder() {
        return expressorder;
    }

    public void setExpressorder(String expressorder) {
        this.expressorder = expressorder;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
