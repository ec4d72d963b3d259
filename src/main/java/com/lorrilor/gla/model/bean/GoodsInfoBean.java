/*
 * Holds the detail of one shop item as strings plus a list of banner entries, with plain
 * accessors. Coded fields such as goodstype and type stay digit strings, so compare them with "1"
 * and so on, not with ints. It implements Serializable, so the bean can be written by Java
 * serialization as long as the banners list is Serializable too.
 */
package com.lorrilor.gla.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情bean
 */
public class GoodsInfoBean implements Serializable {

    private String goodsuuid;
    private String goodsname;
    /**商品类别：1 点卡充值，2 数码产品，3 游戏周边，4 生活周边*/
    private String goodstype;
    /**充值帐号类型：1 本人uuid，2 手机号，3 QQ号*/
    private String type;
    /**库存*/
    private String goodsnum;
    /**元宝价格*/
    private String price;
    /**商品参数（HTML）*/
    private String baseinfo;
    /**售后服务（HTML）*/
    private String customerservice;
    /**
     * Must be a Serializable list such as ArrayList for serialization to succeed; it is null until
     * set.
     */
    private List<String> banners;

    public String getGoodsuuid() {
        return goodsuuid;
    }

    public void setGoodsuuid(String goodsuuid) {
        this.goodsuuid = goodsuuid;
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

    public String getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(String goodsnum) {
        this.goodsnum = goodsnum;
    }

    /**
     * price and goodsnum are text; parse them before comparing, since as strings "10" sorts before
     * "9".
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBaseinfo() {
        return baseinfo;
    }

    public void setBaseinfo(String baseinfo) {
        this.baseinfo = baseinfo;
    }

    public String getCustomerservice() {
        return customerservice;
    }

    public void setCustomerservice(String customerservice) {
        this.customerservice = customerservice;
    }

    public List<String> getBanners() {
        return banners;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }
}
