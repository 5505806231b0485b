/*
 * Holds score-purchase values on top of BaseActModel: a switch, the user's score, the score used,
 * an exchange amount, a score-purchase exchange text, a city name and a nested SendScoreBean.
 * SendScoreBean groups four Strings about sending integral against the actual pay price. Only
 * accessors exist, so no relation between user_use_score and exchange_money is computed in this
 * class.
 */
package com.raltedex.o2o.model;

public class DiscountUseScoreModel extends BaseActModel {

    /**
     * The switch is a String here but an int in ConfirOrderFooterModel.ScorePurchase. Compare it
     * with equals rather than ==, because == tests String identity.
     */
    private String score_purchase_switch;
    private String user_score;
    private int user_use_score;
    /**
     * exchange_money is a float, which holds about seven significant digits. For example,
     * 12345.67f is stored as 12345.669921875, so round it before showing it.
     */
    private float exchange_money;
    private String score_purchase_exchange_money;
    private String city_name;
    private SendScoreBean send_integral_data;

    public SendScoreBean getSend_integral_data() {
        return send_integral_data;
    }

    public void setSend_integral_data(SendScoreBean send_integral_data) {
        this.send_integral_data = send_integral_data;
    }

    public String getScore_purchase_switch() {
        return score_purchase_switch;
    }

    public void setScore_purchase_switch(String score_purchase_switch) {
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

    public float getExchange_money() {
        return exchange_money;
    }

    public void setExchange_money(float exchange_money) {
        this.exchange_money = exchange_money;
    }

    public String getScore_purchase_exchange_money() {
        return score_purchase_exchange_money;
    }

    public void setScore_purchase_exchange_money(String score_purchase_exchange_money) {
        this.score_purchase_exchange_money = score_purchase_exchange_money;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Static nested bean whose four fields are all Strings, including the pay price and the
     * proportion, so any calculation must parse them first.
     */
    public static class SendScoreBean {

        private String send_integral_switch;
        private String send_integral_proportion;
        private String actual_pay_price;
        private String actual_pay_price_send_score;

        public String getActual_pay_price() {
            return actual_pay_price;
        }

        public void setActual_pay_price(String actual_pay_price) {
            this.actual_pay_price = actual_pay_price;
        }

        public String getActual_pay_price_send_score() {
            return actual_pay_price_send_score;
        }

        public void setActual_pay_price_send_score(String actual_pay_price_send_score) {
            this.actual_pay_price_send_score = actual_pay_price_send_score;
        }

        public String getSend_integral_proportion() {
            return send_integral_proportion;
        }

        public void setSend_integral_proportion(String send_integral_proportion) {
            this.send_integral_proportion = send_integral_proportion;
        }

        public String getSend_integral_switch() {
            return send_integral_switch;
        }

        public void setSend_integral_switch(String send_integral_switch) {
            this.send_integral_switch = send_integral_switch;
        }
    }
}
