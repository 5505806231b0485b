/*
 * Holds a payment confirmation on top of BaseActModel: an order id, a title, two int status values
 * and a PaymentCode that wraps a PaySdkModel. Callers reach the SDK data through
 * getPayment_code().getSdk_code(), which throws NullPointerException if payment_code was never
 * set.
 */
package com.raltedex.o2o.model;

public class PayConfirmModel extends BaseActModel {

    private String order_id;
    private PaymentCode payment_code;
    private String title;
    private int is_account_pay;
    private int pay_status;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public PaymentCode getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(PaymentCode payment_code) {
        this.payment_code = payment_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_account_pay() {
        return is_account_pay;
    }

    public void setIs_account_pay(int is_account_pay) {
        this.is_account_pay = is_account_pay;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * Non-static inner class, so each instance must be created through an enclosing
     * PayConfirmModel and keeps a reference to that instance.
     */
    public class PaymentCode {
        private PaySdkModel sdk_code;

        public PaySdkModel getSdk_code() {
            return sdk_code;
        }

        public void setSdk_code(PaySdkModel sdk_code) {
            this.sdk_code = sdk_code;
        }

        @Override
        public String toString() {
            return "PaymentCode{" +
                    "sdk_code=" + sdk_code +
                    '}';
        }
    }
}
