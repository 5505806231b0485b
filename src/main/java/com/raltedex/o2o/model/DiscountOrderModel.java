/*
 * Response model for a list of promotions. On top of BaseActModel's status and info, it holds
 * PromoteModel entries, each a description text and a ConfigBean with two double amounts.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class DiscountOrderModel extends BaseActModel {

    /**
     * Nothing else sets this field, so it stays null when the answer has no promote field; an
     * empty result is null, not an empty list.
     */
    private List<PromoteModel> promote;

    public List<PromoteModel> getPromote() {
        return promote;
    }

    public void setPromote(List<PromoteModel> promote) {
        this.promote = promote;
    }

    /**
     * Static, so a parser can create it without a surrounding DiscountOrderModel instance.
     */
    public static class PromoteModel {

        private String description;
        private ConfigBean config;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        /**
         * discount_amount is taken off once the discountable amount reaches discount_limit.
         */
        public static class ConfigBean {

            /**
             * Both amounts are doubles, so a value such as 9.9 keeps its fraction; each stays 0.0
             * when its field is absent.
             */
            private double discount_amount;
            private double discount_limit;

            public double getDiscount_amount() {
                return discount_amount;
            }

            public void setDiscount_amount(double discount_amount) {
                this.discount_amount = discount_amount;
            }

            public double getDiscount_limit() {
                return discount_limit;
            }

            public void setDiscount_limit(double discount_limit) {
                this.discount_limit = discount_limit;
            }
        }
    }
}
