/*
 * Holds the server's reply to a payment request: on top of BaseActModel it carries a paid flag, a
 * QR code string and the data handed to a payment SDK.
 */
package com.raltedex.o2o.model;

public class PayResultModel extends BaseActModel {

    /**
     * 1 when the order is paid.
     */
    private int pay_status;
    private String qrcode;
    /**
     * Left null unless the reply sets it; its pay_sdk_type picks the SDK by name.
     */
    private PaySdkModel sdk_code;

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public PaySdkModel getSdk_code() {
        return sdk_code;
    }

    public void setSdk_code(PaySdkModel sdk_code) {
        this.sdk_code = sdk_code;
    }
}
