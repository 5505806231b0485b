/*
 * Holds the order confirmation response: the store id with its delivery and pickup flags, the
 * delivery address, a location, the goods grouped per store, and the red packets the buyer may
 * apply. Each CartInfoModel is one store block carrying its own delivery fee and its
 * OrderInfoModel goods lines. VoucherModel implements SDSelectManager.Selectable, so a selection
 * manager can flip its selected flag, and that flag lives only in memory. Most amounts arrive as
 * strings, while supplier_id, the two flags and delivery_fee are primitives that read 0 when the
 * key is missing.
 */
package com.raltedex.o2o.model;

import com.raltedex.library.common.SDSelectManager;

import java.util.List;

public class ConfirmOrderModel extends BaseActModel {

    /**
     * A primitive, so it reads 0 rather than null when absent, and a missing store id cannot be
     * told apart from an id of 0.
     */
    private int supplier_id;
    /**
     * Read as a flag that is 0 when the key is missing; is_pick sits beside it, and nothing here
     * stops both from being set at once.
     */
    private int is_delivery;
    private int is_pick;
    /**
     * Null when the response has no address, so check it before reading its fields.
     */
    private ConsigneeInfoModel consignee_info;
    /**
     * Reuses the location type of the group-purchase list response, so a change to that nested
     * class changes this field too.
     */
    private AppGroupPurListIndexActModel.LocationModel location;
    /**
     * One entry per store block; the delivery fee of each store sits on its block, not on this
     * model.
     */
    private List<CartInfoModel> cart_list;
    /**
     * The screen appends its own "no red packet" entry, so it must be a mutable list.
     */
    private List<VoucherModel> voucher_list;

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public int getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(int is_delivery) {
        this.is_delivery = is_delivery;
    }

    public int getIs_pick() {
        return is_pick;
    }

    public void setIs_pick(int is_pick) {
        this.is_pick = is_pick;
    }

    public ConsigneeInfoModel getConsignee_info() {
        return consignee_info;
    }

    public void setConsignee_info(ConsigneeInfoModel consignee_info) {
        this.consignee_info = consignee_info;
    }

    public AppGroupPurListIndexActModel.LocationModel getLocation() {
        return location;
    }

    public void setLocation(AppGroupPurListIndexActModel.LocationModel location) {
        this.location = location;
    }

    public List<CartInfoModel> getCart_list() {
        return cart_list;
    }

    public void setCart_list(List<CartInfoModel> cart_list) {
        this.cart_list = cart_list;
    }

    public List<VoucherModel> getVoucher_list() {
        return voucher_list;
    }

    /**
     * The list passed here must accept add, as the field note requires; a list from Arrays.asList
     * or Collections.unmodifiableList would throw UnsupportedOperationException when the extra
     * entry is appended.
     */
    public void setVoucher_list(List<VoucherModel> voucher_list) {
        this.voucher_list = voucher_list;
    }

    /**
     * One store block of the order.
     */
    public static class CartInfoModel {

        private String id;
        private String supplier_name;
        /**
         * A double, unlike the string prices of the goods lines, so it can be summed directly but
         * may show rounding when formatted.
         */
        private double delivery_fee;
        /**
         * The goods lines of this store only.
         */
        private List<OrderInfoModel> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public double getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(double delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public List<OrderInfoModel> getList() {
            return list;
        }

        public void setList(List<OrderInfoModel> list) {
            this.list = list;
        }

        /**
         * One goods line.
         */
        public static class OrderInfoModel {

            private String deal_id;
            private String name;
            private String f_icon;
            private String attr_str;
            /**
             * The quantity as a string; parse it before comparing it with stock, which is also a
             * string.
             */
            private String number;
            /**
             * The price for one unit; a line total is this times number and is worked out by the
             * reader. For example, "12.50" and "2" give 25.00.
             */
            private String unit_price;
            /**
             * Compared as text, "10" sorts before "9", so parse both stock and number before
             * checking one against the other.
             */
            private String stock;

            public String getDeal_id() {
                return deal_id;
            }

            public void setDeal_id(String deal_id) {
                this.deal_id = deal_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getF_icon() {
                return f_icon;
            }

            public void setF_icon(String f_icon) {
                this.f_icon = f_icon;
            }

            public String getAttr_str() {
                return attr_str;
            }

            public void setAttr_str(String attr_str) {
                this.attr_str = attr_str;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }
    }

    /**
     * The delivery address.
     */
    public static class ConsigneeInfoModel {

        private String id;
        private String consignee;
        private String mobile;
        /**
         * The whole address as one ready string, not split into parts.
         */
        private String full_address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFull_address() {
            return full_address;
        }

        public void setFull_address(String full_address) {
            this.full_address = full_address;
        }
    }

    /**
     * A red packet (voucher). sn "0" means none is used.
     */
    public static class VoucherModel implements SDSelectManager.Selectable {

        /**
         * Test it for "0" with equals rather than ==, because two equal strings may be different
         * objects.
         */
        private String sn;
        private String name;
        private String money;
        /**
         * An int key kept beside sn; nothing in this class ties the two together.
         */
        private int key;
        /**
         * Not from JSON. The adapter's SDSelectManager sets it through Selectable.
         */
        private boolean selected;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Writes only the in-memory flag; sn, money and key stay as the response gave them.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
