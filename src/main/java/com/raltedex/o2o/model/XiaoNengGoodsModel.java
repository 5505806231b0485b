/*
 * Holds five strings used to open the customer-service chat: a setting id, and a goods title,
 * link, display link and price. Each has a plain getter and setter with no checks, so a field that
 * is never set reads back as null. DealDetailActModel has chat keys with the same five names and
 * types.
 */
package com.raltedex.o2o.model;

/**
 * What the customer-service chat is opened with, built on the device.
 */
public class XiaoNengGoodsModel {

    private String settingid;
    private String goodsTitle;
    private String goods_URL;
    private String goods_showURL;
    /**
     * The price stays text, so nothing here rounds or formats it as a number.
     */
    private String goodsPrice;

    public String getSettingid() {
        return settingid;
    }

    public void setSettingid(String settingid) {
        this.settingid = settingid;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoods_URL() {
        return goods_URL;
    }

    public void setGoods_URL(String goods_URL) {
        this.goods_URL = goods_URL;
    }

    public String getGoods_showURL() {
        return goods_showURL;
    }

    public void setGoods_showURL(String goods_showURL) {
        this.goods_showURL = goods_showURL;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
