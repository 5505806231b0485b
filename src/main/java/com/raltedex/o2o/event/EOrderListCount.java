package com.raltedex.o2o.event;

/**
 * Carries order list counts as strings together with a title and an optional requirement. The
 * three-argument constructor leaves requirement null. Neither constructor sets pay_status, so it
 * reads 0 until setPay_status is called.
 */
public class EOrderListCount {
    private String title;
    private int pay_status;
    /**
     * Counts are held as strings, so receivers get exactly the text they were given and no
     * arithmetic is done here.
     */
    private String not_pay;
    private String not_use_coupon;
    private String requirement;

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    /**
     * Same as the three-argument form, but it also stores the requirement.
     */
    public EOrderListCount(String title, String not_pay, String not_use_coupon, String requirement) {
        this.title = title;
        this.not_pay = not_pay;
        this.not_use_coupon = not_use_coupon;
        this.requirement = requirement;
    }

    public EOrderListCount(String title, String not_pay, String not_use_coupon) {
        this.title = title;
        this.not_pay = not_pay;
        this.not_use_coupon = not_use_coupon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getNot_pay() {
        return not_pay;
    }

    public void setNot_pay(String not_pay) {
        this.not_pay = not_pay;
    }

    public String getNot_use_coupon() {
        return not_use_coupon;
    }

    public void setNot_use_coupon(String not_use_coupon) {
        this.not_use_coupon = not_use_coupon;
    }
}
