/*
 * Five strings with plain accessors; nothing is parsed or checked.
 */
package com.lorrilor.gla.model.bean;

/**
 * 商品列表bean
 */
public class GoodsListBean {

    private String goodsuuid;
    private String goodsname;
    /**
     * price is text; to order items by price, parse it first, since "100" sorts before "20" as a
     * string.
     */
    private String price;
    private String icon;
    private String time;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
