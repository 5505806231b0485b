package com.raltedex.o2o.model;

/**
 * One cart line as sent when the cart is checked out, built on the device from an EShopCartItem.
 */
public class ShopCartCommitModel {

    private String id;
    /**
     * The chosen attribute ids, separated by commas.
     */
    private String attr;
    private String attr_str;
    private String number;
    /**
     * The line total worked out on the device; the server prices the line itself.
     */
    private double newPrice;

    /**
     * Turns the attribute ids of a cart line, given either as the server's "7,12" or as the spec
     * dialog's "7_12", into "7,12". Null gives "".
     */
    public static String getForamtAttrIds(String selectAttrIds) {
        if (selectAttrIds == null) {
            return "";
        }
        return selectAttrIds.replace("_", ",");
    }

    /**
     * Strips the "规格:" label that the cart shows before the spec text. Null gives "".
     */
    public static String getForamtAttrStr(String attrStr) {
        if (attrStr == null) {
            return "";
        }
        String spec = attrStr.trim();
        if (spec.startsWith("规格:")) {
            spec = spec.substring("规格:".length());
        }
        return spec;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getAttr_str() {
        return attr_str;
    }

    public void setAttr_str(String attr_str) {
        this.attr_str = attr_str;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }
}
