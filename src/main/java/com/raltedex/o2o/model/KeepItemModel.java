package com.raltedex.o2o.model;

/**
 * A collected service. sid is the service id and lid the store id.
 */
public class KeepItemModel {

    private String sid;
    private String lid;
    private String sname;
    private String lname;
    private String format_service_img;
    private String format_distance;
    private float avg_point;
    private int buy_count;
    private String current_price;
    private double origin_price;
    /**
     * Client-side edit state, not from JSON: 0 not editing, 1 editing and unchecked, 2 editing and
     * checked.
     */
    private int is_select;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getFormat_service_img() {
        return format_service_img;
    }

    public void setFormat_service_img(String format_service_img) {
        this.format_service_img = format_service_img;
    }

    public String getFormat_distance() {
        return format_distance;
    }

    public void setFormat_distance(String format_distance) {
        this.format_distance = format_distance;
    }

    public float getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(float avg_point) {
        this.avg_point = avg_point;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public double getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }
}
