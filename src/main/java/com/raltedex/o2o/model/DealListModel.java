/*
 * Holds one goods item of a store as plain strings: id, name, icon, current and original price,
 * and sold count. It extends nothing, so it carries no status fields of its own. No value is
 * parsed or checked here, so a reader comparing current_price with origin_price must parse both,
 * e.g. "19.9" against "29.9".
 */
package com.raltedex.o2o.model;

/**
 * One goods item of a store. origin_price is a numeric string.
 */
public class DealListModel {

    private String id;
    private String name;
    private String f_icon_v1;
    private String current_price;
    private String origin_price;
    private String buy_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getF_icon_v1() {
        return f_icon_v1;
    }

    public void setF_icon_v1(String f_icon_v1) {
        this.f_icon_v1 = f_icon_v1;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }
}
