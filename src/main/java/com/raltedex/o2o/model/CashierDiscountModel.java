/*
 * Response model of the cashier payment screen. It holds order_info with the payment fee and
 * total, two int flags about payment and the account, the account balance and the list of payment
 * types.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class CashierDiscountModel extends BaseActModel {

    private OrderInfoModel order_info;
    /**
     * show_payment and has_account are ints, not booleans, as received.
     */
    private int show_payment;
    private int has_account;
    /**
     * The balance is kept as text, unlike total_price, which is a float.
     */
    private String account_money;
    /**
     * The list is null until set, not empty.
     */
    private List<PaymentTypeModel> payment_list;

    public OrderInfoModel getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoModel order_info) {
        this.order_info = order_info;
    }

    public int getShow_payment() {
        return show_payment;
    }

    public void setShow_payment(int show_payment) {
        this.show_payment = show_payment;
    }

    public int getHas_account() {
        return has_account;
    }

    public void setHas_account(int has_account) {
        this.has_account = has_account;
    }

    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public List<PaymentTypeModel> getPayment_list() {
        return payment_list;
    }

    public void setPayment_list(List<PaymentTypeModel> payment_list) {
        this.payment_list = payment_list;
    }

    public static class OrderInfoModel {

        /**
         * The payment fee is a string, so adding it to total_price takes Float.parseFloat first.
         */
        private String payment_fee;
        /**
         * A float, so it adds to Float.parseFloat results without a cast.
         */
        private float total_price;

        public String getPayment_fee() {
            return payment_fee;
        }

        public void setPayment_fee(String payment_fee) {
            this.payment_fee = payment_fee;
        }

        public float getTotal_price() {
            return total_price;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }
    }
}
