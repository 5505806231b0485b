/*
 * Holds cashier data for one order on top of BaseActModel: an order id, several price amounts,
 * account-balance values, int status values and a list of PaymentTypeModel options. Every member
 * is a plain accessor, plus a toString that prints each field, and no value is checked or computed
 * here. Money appears in mixed types, so callers must convert before comparing or adding amounts.
 */
package com.raltedex.o2o.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also walks payment_list, so each PaymentTypeModel in it must
 * itself be Serializable or writing the object fails with NotSerializableException.
 */
public class CashierOrderModel extends BaseActModel implements Serializable {

    private int order_id;
    /**
     * total_price, pay_amount, pay_price and account_money are Strings, while payment_fee is a
     * double and all_account_money an int; parse the strings before doing arithmetic with the
     * numeric fields.
     */
    private String total_price;
    private String pay_amount;
    private String pay_price;
    private double payment_fee;
    /**
     * The int fields default to 0 until a setter runs, so 0 cannot be told apart from a value that
     * was never set.
     */
    private int all_account_money;
    private int payment;
    private int show_payment;
    private int has_account;
    private String account_money;
    private List<PaymentTypeModel> payment_list;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public double getPayment_fee() {
        return payment_fee;
    }

    public void setPayment_fee(double payment_fee) {
        this.payment_fee = payment_fee;
    }

    public int getAll_account_money() {
        return all_account_money;
    }

    public void setAll_account_money(int all_account_money) {
        this.all_account_money = all_account_money;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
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

    @Override
    public String toString() {
        // Builds a one-line dump of every field. Null strings print as "null", and payment_list is
        // rendered by the List's own toString, which calls toString on each PaymentTypeModel.
        return "CashierOrderModel{" +
                "order_id=" + order_id +
                ", total_price=" + total_price +
                ", pay_amount=" + pay_amount +
                ", pay_price=" + pay_price +
                ", payment_fee=" + payment_fee +
                ", all_account_money=" + all_account_money +
                ", payment=" + payment +
                ", show_payment=" + show_payment +
                ", has_account=" + has_account +
                ", account_money=" + account_money +
                ", payment_list=" + payment_list +
                '}';
    }
}
