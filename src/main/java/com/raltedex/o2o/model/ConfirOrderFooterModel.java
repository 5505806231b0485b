/*
 * Holds order totals on top of BaseActModel: an int free value, total, promoted and payable prices
 * as doubles, a city name, three lists of ComfirOrderNameValueModel rows and a nested
 * ScorePurchase block. The static nested class carries score values in mixed String and int types.
 * Nothing is computed here. pay_price is stored as given rather than derived from total_price and
 * total_promote_price, so whoever sets them must keep them consistent.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class ConfirOrderFooterModel extends BaseActModel {

    private int free;
    private ScorePurchase score_purchase;
    /**
     * These prices are doubles, so sums carry binary rounding error, as in 0.1 + 0.2 giving
     * 0.30000000000000004; round or format before display or equality checks.
     */
    private double total_promote_price;
    private double pay_price;
    private double total_price;
    private String city_name;
    /**
     * feeinfo, paid and promote are separate lists of the same row type. Each stays null until
     * set, so check for null before iterating.
     */
    private List<ComfirOrderNameValueModel> feeinfo;
    private List<ComfirOrderNameValueModel> paid;
    private List<ComfirOrderNameValueModel> promote;

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public ScorePurchase getScore_purchase() {
        return score_purchase;
    }

    public void setScore_purchase(ScorePurchase score_purchase) {
        this.score_purchase = score_purchase;
    }

    public double getTotal_promote_price() {
        return total_promote_price;
    }

    public void setTotal_promote_price(double total_promote_price) {
        this.total_promote_price = total_promote_price;
    }

    public double getPay_price() {
        return pay_price;
    }

    public void setPay_price(double pay_price) {
        this.pay_price = pay_price;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public List<ComfirOrderNameValueModel> getFeeinfo() {
        return feeinfo;
    }

    public void setFeeinfo(List<ComfirOrderNameValueModel> feeinfo) {
        this.feeinfo = feeinfo;
    }

    public List<ComfirOrderNameValueModel> getPaid() {
        return paid;
    }

    public void setPaid(List<ComfirOrderNameValueModel> paid) {
        this.paid = paid;
    }

    public List<ComfirOrderNameValueModel> getPromote() {
        return promote;
    }

    public void setPromote(List<ComfirOrderNameValueModel> promote) {
        this.promote = promote;
    }

    public static class ScorePurchase {

        /**
         * score_purchase_switch is an int here, while user_score, exchange_money and
         * score_purchase_exchange_money are Strings. DiscountUseScoreModel declares same-named
         * fields with other types (String switch, float exchange_money), so values cannot be
         * copied across without conversion.
         */
        private int score_purchase_switch;
        private String user_score;
        private int user_use_score;//使用积分
        private String exchange_money;
        private String score_purchase_exchange_money;

        public int getScore_purchase_switch() {
            return score_purchase_switch;
        }

        public void setScore_purchase_switch(int score_purchase_switch) {
            this.score_purchase_switch = score_purchase_switch;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        public int getUser_use_score() {
            return user_use_score;
        }

        public void setUser_use_score(int user_use_score) {
            this.user_use_score = user_use_score;
        }

        public String getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(String exchange_money) {
            this.exchange_money = exchange_money;
        }

        public String getScore_purchase_exchange_money() {
            return score_purchase_exchange_money;
        }

        public void setScore_purchase_exchange_money(String score_purchase_exchange_money) {
            this.score_purchase_exchange_money = score_purchase_exchange_money;
        }
    }

    @Override
    public String toString() {
        // Prints every field, but only city_name is wrapped in single quotes. The lists print
        // through List.toString. ScorePurchase declares no toString, so score_purchase appears in
        // Object's default class-name-and-hash form.
        return "ConfirOrderFooterModel{" +
                "free=" + free +
                ", score_purchase=" + score_purchase +
                ", total_promote_price=" + total_promote_price +
                ", pay_price=" + pay_price +
                ", total_price=" + total_price +
                ", city_name='" + city_name + '\'' +
                ", feeinfo=" + feeinfo +
                ", paid=" + paid +
                ", promote=" + promote +
                '}';
    }
}
