/*
 * Holds one page of the user's service orders: paging data, an unpaid-order count and the order
 * rows. Each OrderListBean carries a store name, status text, a pay flag, an item count, its
 * ItemBean service lines and a list of OperationModel. Every count and price here is a String
 * except item_count, so callers must parse them before comparing or summing.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * One page of the user's service orders. notPayCount is a camelCase key.
 */
public class ServiceOrderListModel extends BaseActModel {

    /**
     * Paging data for this page, kept apart from the rows.
     */
    private PageModel page;
    /**
     * The count is text, so parse it before comparing it with zero.
     */
    private String notPayCount;
    /**
     * Left null unless the reply sets it, so check it before iterating.
     */
    private List<OrderListBean> order_list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public String getNotPayCount() {
        return notPayCount;
    }

    public void setNotPayCount(String notPayCount) {
        this.notPayCount = notPayCount;
    }

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }

    public static class OrderListBean {

        private String id;
        private String location_name;
        /**
         * Status shown as given, not derived from pay_status here.
         */
        private String order_status_txt;
        /**
         * "0" when not paid yet.
         */
        private String pay_status;
        /**
         * An int, unlike the other counts, so no parsing is needed. Nothing here ties it to the
         * size of item.
         */
        private int item_count;
        private String subscription;
        private List<ItemBean> item;
        /**
         * Left null unless the reply sends operators; check it before looping.
         */
        private List<OperationModel> operators;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getOrder_status_txt() {
            return order_status_txt;
        }

        public void setOrder_status_txt(String order_status_txt) {
            this.order_status_txt = order_status_txt;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public int getItem_count() {
            return item_count;
        }

        public void setItem_count(int item_count) {
            this.item_count = item_count;
        }

        public String getSubscription() {
            return subscription;
        }

        public void setSubscription(String subscription) {
            this.subscription = subscription;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        public List<OperationModel> getOperators() {
            return operators;
        }

        public void setOperators(List<OperationModel> operators) {
            this.operators = operators;
        }

        public static class ItemBean {

            private String service_name;
            private String service_img;
            private String attr;
            /**
             * The quantity is text; parse it before multiplying with disu_price.
             */
            private String number;
            /**
             * The price is text as well; parse it before any sum over the items.
             */
            private String disu_price;

            public String getService_name() {
                return service_name;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public String getService_img() {
                return service_img;
            }

            public void setService_img(String service_img) {
                this.service_img = service_img;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getDisu_price() {
                return disu_price;
            }

            public void setDisu_price(String disu_price) {
                this.disu_price = disu_price;
            }
        }
    }
}
