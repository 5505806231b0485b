/*
 * Holds one goods line of an order as five text fields with getters and setters. It declares no
 * superclass, so unlike the page models it carries no base response data.
 */
package com.raltedex.o2o.model;

/**
 * A goods line of an order: image, name, spec, unit price and count.
 */
public class UcOrderItemDealOrderItemListModel {

    private String name;
    private String f_icon;
    private String attr_str;
    /**
     * Price and count are text, so a line total needs both parsed. For example, new
     * BigDecimal("12.50").multiply(new BigDecimal("3")) gives 37.50, and parsing throws on null or
     * non-numeric text.
     */
    private String unit_price;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getF_icon() {
        return f_icon;
    }

    public void setF_icon(String f_icon) {
        this.f_icon = f_icon;
    }

    public String getAttr_str() {
        return attr_str;
    }

    public void setAttr_str(String attr_str) {
        this.attr_str = attr_str;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
