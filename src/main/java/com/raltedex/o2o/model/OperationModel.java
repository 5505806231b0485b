package com.raltedex.o2o.model;

/**
 * An action button of an order.
 */
public class OperationModel {

    private String name;
    /**
     * The action, e.g. "j-payment".
     */
    private String type;
    private String url;
    private int allow_pay;
    private ParamBean param;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAllow_pay() {
        return allow_pay;
    }

    public void setAllow_pay(int allow_pay) {
        this.allow_pay = allow_pay;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean {

        private int coupon_status;

        public int getCoupon_status() {
            return coupon_status;
        }

        public void setCoupon_status(int coupon_status) {
            this.coupon_status = coupon_status;
        }
    }
}
