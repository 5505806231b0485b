package com.raltedex.o2o.event;

/**
 * Has no constructor. pay_status starts at 0 and requirement at null until the setters run.
 */
public class EOrderListRefresh {
    private int pay_status;
    private String requirement;

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }
}
