/*
 * Data object for a list of recommended goods: a list of RecommendDataBean items, each holding one
 * entry's id, name, name prefix, icon, prices and buy count. Every accessor only reads or replaces
 * its field, with no checks, defaults or conversion.
 */
package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.NamePrefixModel;

import java.util.List;

/**
 * Goods the user may also like.
 */
public class DealSuggestModel extends BaseActModel {

    /**
     * Null until the setter runs. The setter keeps the caller's list itself, not a copy, so later
     * changes to that list show through the getter.
     */
    private List<RecommendDataBean> recommend_data;

    public List<RecommendDataBean> getRecommend_data() {
        return recommend_data;
    }

    public void setRecommend_data(List<RecommendDataBean> recommend_data) {
        this.recommend_data = recommend_data;
    }

    /**
     * Static nested class, so items can be created without an instance of the outer model.
     */
    public static class RecommendDataBean {

        private String id;
        private String name;
        /**
         * The only field that is an object rather than text; it stays null unless set.
         */
        private NamePrefixModel name_prefix;
        private String f_icon;
        /**
         * Both prices and the buy count are kept as text exactly as set. Nothing here parses or
         * compares them, so formatting and numeric checks fall to the caller.
         */
        private String f_current_price;
        private String origin_price;
        private String buy_count;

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

        public String getF_current_price() {
            return f_current_price;
        }

        public void setF_current_price(String f_current_price) {
            this.f_current_price = f_current_price;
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
    }
}
