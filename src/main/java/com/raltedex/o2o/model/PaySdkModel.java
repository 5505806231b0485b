package com.raltedex.o2o.model;

/**
 * What a payment SDK is handed.
 */
public class PaySdkModel {

    /**
     * Matched without case against "uppay", "alipay" and "wxpay".
     */
    private String pay_sdk_type;

    public String getPay_sdk_type() {
        return pay_sdk_type;
    }

    public void setPay_sdk_type(String pay_sdk_type) {
        this.pay_sdk_type = pay_sdk_type;
    }
}
