/*
 * Response model that BuyOrderListFragment gets through AppRequestCallback. list holds the order
 * rows of one page, and page the paging data that the fragment hands to its own PageModel. Each
 * row keeps the order's status, store name, amounts, time, score fields and order number, all as
 * strings.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * Store-pay orders of the user.
 */
public class BuyOrderActModel extends BaseActModel {

    /**
     * The rows of this page. The fragment puts them into its own list, replacing its rows or
     * appending to them.
     */
    private List<BuyOrderModel> list;
    /**
     * Given to PageModel.update in the fragment after an ok answer.
     */
    private PageModel page;

    public List<BuyOrderModel> getList() {
        return list;
    }

    public void setList(List<BuyOrderModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    /**
     * Every value is kept as the string received.
     */
    public static class BuyOrderModel {

        /**
         * The status is kept as text, and its values are not interpreted here.
         */
        private String status;
        private String location_name;
        /**
         * total_price, discount_price, pay_amount, exchange_money and user_discount are strings,
         * so any sum needs a parse first.
         */
        private String total_price;
        private String discount_price;
        private String pay_amount;
        private String create_time;
        private String exchange_money;
        /**
         * A flag kept as text, paired with consumer_send_score below.
         */
        private String is_consumer_send_score;
        private String consumer_send_score;
        /**
         * The order number is kept as a string.
         */
        private String order_sn;
        private String user_discount;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(String exchange_money) {
            this.exchange_money = exchange_money;
        }

        public String getIs_consumer_send_score() {
            return is_consumer_send_score;
        }

        public void setIs_consumer_send_score(String is_consumer_send_score) {
            this.is_consumer_send_score = is_consumer_send_score;
        }

        public String getConsumer_send_score() {
            return consumer_send_score;
        }

        public void setConsumer_send_score(String consumer_send_score) {
            this.consumer_send_score = consumer_send_score;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getUser_discount() {
            return user_discount;
        }

        public void setUser_discount(String user_discount) {
            this.user_discount = user_discount;
        }
    }
}
