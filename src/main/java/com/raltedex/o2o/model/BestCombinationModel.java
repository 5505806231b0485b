/*
 * Response model of a deal combination: a main deal, the subject, and the goods sold with it, with
 * the spec stock data kept as one raw JSON string. GoodsListBean extends SubjectBean, so each
 * goods has the same specs, price, icon and buy-count fields as the main deal. It also adds an
 * icon of its own and two client-side fields that are set while the user picks specs.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

/**
 * Is a BaseActModel, so isOk, info and page_title come with it.
 */
public class BestCombinationModel extends BaseActModel {

    /**
     * The spec stock data is kept as a raw JSON string and is not parsed here.
     */
    private String deal_attr_stock_json;
    /**
     * The subject and the goods list; null until set.
     */
    private RelateDataBean relate_data;

    public String getDeal_attr_stock_json() {
        return deal_attr_stock_json;
    }

    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
    }

    public RelateDataBean getRelate_data() {
        return relate_data;
    }

    public void setRelate_data(RelateDataBean relate_data) {
        this.relate_data = relate_data;
    }

    /**
     * Wraps the main deal and the goods of the combination.
     */
    public static class RelateDataBean {

        private SubjectBean subject;
        /**
         * The goods of the combination; null until set.
         */
        private List<GoodsListBean> goodsList;

        public SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(SubjectBean subject) {
            this.subject = subject;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * The main deal of the combination.
         */
        public static class SubjectBean {

            /**
             * The specs of the deal, typed with the deal-detail model's spec bean.
             */
            private List<DealDetailActModel.DealAttrBean> deal_attr;
            /**
             * The price is kept as text, so any arithmetic needs a parse first.
             */
            private String f_current_price;
            private String icon;
            private String id;
            /**
             * max_bought, user_max_bought and user_min_bought are all strings, like every other
             * value of this bean.
             */
            private String max_bought;
            private String name;
            private String user_max_bought;
            private String user_min_bought;

            public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
                return deal_attr;
            }

            public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
                this.deal_attr = deal_attr;
            }

            public String getF_current_price() {
                return f_current_price;
            }

            public void setF_current_price(String f_current_price) {
                this.f_current_price = f_current_price;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMax_bought() {
                return max_bought;
            }

            public void setMax_bought(String max_bought) {
                this.max_bought = max_bought;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUser_max_bought() {
                return user_max_bought;
            }

            public void setUser_max_bought(String user_max_bought) {
                this.user_max_bought = user_max_bought;
            }

            public String getUser_min_bought() {
                return user_min_bought;
            }

            public void setUser_min_bought(String user_min_bought) {
                this.user_min_bought = user_min_bought;
            }
        }

        /**
         * A goods of the combination. The main deal is copied into one of these too.
         */
        public static class GoodsListBean extends SubjectBean {

            /**
             * The goods' own icon, kept beside the icon field inherited from SubjectBean.
             */
            private String f_icon;
            /**
             * Client-side price of the chosen spec, not from JSON. 0 when none is chosen.
             */
            private double newPrice;
            /**
             * Client-side flag, not from JSON: every spec of this goods is chosen.
             */
            private boolean allSpecsSelect;

            public String getF_icon() {
                return f_icon;
            }

            public void setF_icon(String f_icon) {
                this.f_icon = f_icon;
            }

            public double getNewPrice() {
                return newPrice;
            }

            public void setNewPrice(double newPrice) {
                this.newPrice = newPrice;
            }

            public boolean isAllSpecsSelect() {
                return allSpecsSelect;
            }

            public void setAllSpecsSelect(boolean allSpecsSelect) {
                this.allSpecsSelect = allSpecsSelect;
            }
        }
    }
}
