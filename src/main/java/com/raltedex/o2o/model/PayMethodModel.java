package com.raltedex.o2o.model;

import java.util.List;

/**
 * Unlike most models, payPrice, payPwdStatus and defaultPayment are camelCase keys.
 */
public class PayMethodModel extends BaseActModel {

    private String order_id;
    private String payPrice;
    private String payPwdStatus;
    private DefaultPaymentBean defaultPayment;
    private List<PaymentsBean> payments;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayPwdStatus() {
        return payPwdStatus;
    }

    public void setPayPwdStatus(String payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }

    public DefaultPaymentBean getDefaultPayment() {
        return defaultPayment;
    }

    public void setDefaultPayment(DefaultPaymentBean defaultPayment) {
        this.defaultPayment = defaultPayment;
    }

    public List<PaymentsBean> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentsBean> payments) {
        this.payments = payments;
    }

    public static class DefaultPaymentBean {

        private String id;
        private String code;
        private String name;
        private String format_payment_fee;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFormat_payment_fee() {
            return format_payment_fee;
        }

        public void setFormat_payment_fee(String format_payment_fee) {
            this.format_payment_fee = format_payment_fee;
        }
    }

    public static class PaymentsBean {

        private String id;
        private String code;
        private String name;
        private String logo;
        private String payment_fee;
        private String payment_info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPayment_fee() {
            return payment_fee;
        }

        public void setPayment_fee(String payment_fee) {
            this.payment_fee = payment_fee;
        }

        public String getPayment_info() {
            return payment_info;
        }

        public void setPayment_info(String payment_info) {
            this.payment_info = payment_info;
        }
    }
}
