/*
 * Holds one order as plain fields: ids and status texts, money and payment text, supplier blocks
 * with their goods lines, fee rows, invoice data, pre-sell progress, offered operations, share
 * settings and the consignee. Types defined outside this file are held by reference, and three
 * small beans are declared here. No method checks or converts a value; each getter returns what
 * the setter stored, so lists read back are the same objects. Unset object fields are null and the
 * numeric ones 0.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * The order itself.
 */
public class UcOrderWapViewItemActModel extends BaseActModel {

    private String id;
    /**
     * Two levels deep: each entry is a supplier block with its own list of goods lines. Reaching a
     * line takes two loops, and each loop needs a null check on its list.
     */
    private List<UcOrderItemDealOrderItemModel> deal_order_item;
    private List<FeeinfoModel> feeinfo;
    private Invoice_info invoice_info;
    private Order_status_arr order_status_arr;
    /**
     * Null and an empty list both leave nothing to iterate, but only null needs a check before the
     * loop.
     */
    private List<OperationModel> operation;
    private ShareSettingBean share_setting;
    private String order_sn;
    private String create_time;
    private String order_status;
    private int c;
    private String total_price;
    private String payment_name;
    private String error_tip;
    /**
     * The status-like fields are of mixed kinds: order_type is an int, pay_status and
     * delivery_status are text, and order_status_id is a float, so each needs its own kind of
     * comparison.
     */
    private int order_type;
    private String pay_status;
    /**
     * A float holds every whole number up to 16,777,216 exactly. Comparing it with an int such as
     * 3, which is promoted to 3.0f, therefore matches a stored 3 exactly; an unset value reads
     * 0.0.
     */
    private float order_status_id;
    private String delivery_status;
    private String is_pt_order;
    /**
     * The consignee type is borrowed from PayResultActModel, so that class fixes which address
     * fields an order can carry.
     */
    private PayResultActModel.ConsigneeInfoBean consignee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<UcOrderItemDealOrderItemModel> getDeal_order_item() {
        return deal_order_item;
    }

    public void setDeal_order_item(List<UcOrderItemDealOrderItemModel> deal_order_item) {
        this.deal_order_item = deal_order_item;
    }

    public List<FeeinfoModel> getFeeinfo() {
        return feeinfo;
    }

    public void setFeeinfo(List<FeeinfoModel> feeinfo) {
        this.feeinfo = feeinfo;
    }

    public Invoice_info getInvoice_info() {
        return invoice_info;
    }

    public void setInvoice_info(Invoice_info invoice_info) {
        this.invoice_info = invoice_info;
    }

    public Order_status_arr getOrder_status_arr() {
        return order_status_arr;
    }

    public void setOrder_status_arr(Order_status_arr order_status_arr) {
        this.order_status_arr = order_status_arr;
    }

    public List<OperationModel> getOperation() {
        return operation;
    }

    public void setOperation(List<OperationModel> operation) {
        this.operation = operation;
    }

    public ShareSettingBean getShare_setting() {
        return share_setting;
    }

    public void setShare_setting(ShareSettingBean share_setting) {
        this.share_setting = share_setting;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getError_tip() {
        return error_tip;
    }

    public void setError_tip(String error_tip) {
        this.error_tip = error_tip;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public float getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(float order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public String getIs_pt_order() {
        return is_pt_order;
    }

    public void setIs_pt_order(String is_pt_order) {
        this.is_pt_order = is_pt_order;
    }

    public PayResultActModel.ConsigneeInfoBean getConsignee() {
        return consignee;
    }

    public void setConsignee(PayResultActModel.ConsigneeInfoBean consignee) {
        this.consignee = consignee;
    }

    /**
     * The invoice asked for.
     */
    public static class Invoice_info {

        private String persons;
        private String content;
        /**
         * 1 shows taxnu, 0 hides it.
         */
        private int title;
        private String taxnu;

        public String getPersons() {
            return persons;
        }

        public void setPersons(String persons) {
            this.persons = persons;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Reads 0 when never set, which by the field's comment hides taxnu even when taxnu holds
         * text.
         */
        public int getTitle() {
            return title;
        }

        public void setTitle(int title) {
            this.title = title;
        }

        public String getTaxnu() {
            return taxnu;
        }

        public void setTaxnu(String taxnu) {
            this.taxnu = taxnu;
        }
    }

    /**
     * The progress of a pre-sell order.
     */
    public static class Order_status_arr {

        private String order_tip;
        private String order_title;
        private String order_status;
        /**
         * Seconds left, as integer text.
         */
        private String count_time;

        public String getOrder_tip() {
            return order_tip;
        }

        public void setOrder_tip(String order_tip) {
            this.order_tip = order_tip;
        }

        public String getOrder_title() {
            return order_title;
        }

        public void setOrder_title(String order_title) {
            this.order_title = order_title;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        /**
         * Parse before counting down. For example, "3725" gives 3725 seconds: 3725 / 3600 = 1
         * hour, the remaining 125 / 60 = 2 minutes, remainder 5 seconds. Integer.parseInt throws
         * on null or empty text.
         */
        public String getCount_time() {
            return count_time;
        }

        public void setCount_time(String count_time) {
            this.count_time = count_time;
        }
    }

    /**
     * What the invite button of the order shares.
     */
    public static class ShareSettingBean {

        /**
         * All four share values are text and null until set, and the bean does not require any of
         * them.
         */
        private String share_title;
        private String share_content;
        private String share_img;
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
