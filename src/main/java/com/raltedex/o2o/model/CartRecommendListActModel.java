/*
 * Response model of the goods recommended in the cart. ref_list holds one bean per goods, with its
 * id, name, name prefix, icon, both prices, bought count and presell flag.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * Adds only ref_list to the status fields of BaseActModel.
 */
public class CartRecommendListActModel extends BaseActModel {

    /**
     * The list is null until set, not empty.
     */
    private List<RefListBean> ref_list;

    public List<RefListBean> getRef_list() {
        return ref_list;
    }

    public void setRef_list(List<RefListBean> ref_list) {
        this.ref_list = ref_list;
    }

    public static class RefListBean {

        private String id;
        private String name;
        /**
         * A nested NamePrefixModel, the only field of a row that is not a string.
         */
        private NamePrefixModel name_prefix;
        private String f_icon;
        /**
         * Both prices are text, so comparing or adding them needs a parse first.
         */
        private String current_price;
        private String origin_price;
        private String buy_count;
        /**
         * A flag kept as text, not as a boolean.
         */
        private String is_presell;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public NamePrefixModel getName_prefix() {
            return name_prefix;
        }

        public void setName_prefix(NamePrefixModel name_prefix) {
            this.name_prefix = name_prefix;
        }

        public String getF_icon() {
            return f_icon;
        }

        public void setF_icon(String f_icon) {
            this.f_icon = f_icon;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public String getIs_presell() {
            return is_presell;
        }

        public void setIs_presell(String is_presell) {
            this.is_presell = is_presell;
        }
    }
}
