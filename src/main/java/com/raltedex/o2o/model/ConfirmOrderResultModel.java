/*
 * Result of submitting an order: the new order id and the payment state. Both are ints that read 0
 * when absent, so a missing pay_status looks unpaid.
 */
package com.raltedex.o2o.model;

public class ConfirmOrderResultModel extends BaseActModel {

    private int order_id;
    /**
     * 1 when the order is already paid.
     */
    private int pay_status;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
