/*
 * Keeps the cart reply and the cart screen's own state on the same objects. cart_list holds one
 * CartListBean per store, each with its goods lines, and total_data holds the item count. The
 * server's fields are mostly Strings. StoreStateModel and GoodsStateModel are filled in on the
 * device and hold check, edit and delete marks, counts and the EShopCartItem. Because that state
 * lives on the beans, replacing cart_list with a fresh reply starts every store and line with null
 * state.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

/**
 * The user's cart, one CartListBean per store.
 */
public class ShopCartListActModel extends BaseActModel {

    /**
     * The screen removes the "disable" group from it, so it must be a mutable list.
     */
    private List<CartListBean> cart_list;
    /**
     * Carries only the total item count.
     */
    private TotalDataBean total_data;

    public List<CartListBean> getCart_list() {
        return cart_list;
    }

    /**
     * Pass a list that supports remove, since the screen drops the "disable" group from it.
     */
    public void setCart_list(List<CartListBean> cart_list) {
        this.cart_list = cart_list;
    }

    public TotalDataBean getTotal_data() {
        return total_data;
    }

    public void setTotal_data(TotalDataBean total_data) {
        this.total_data = total_data;
    }

    /**
     * One store of the cart.
     */
    public static class CartListBean {

        /**
         * "disable" for the group of goods that can no longer be bought.
         */
        private String id;
        /**
         * The store name shown at the head of the group.
         */
        private String supplier_name;
        /**
         * "true", "false" or a count.
         */
        private String youhui_count;
        /**
         * The goods lines of this store. Each line gets its own GoodsStateModel once it is bound.
         */
        private List<ListBean> list;
        /**
         * Client-side state, not from JSON. Null until the row is first bound.
         */
        private StoreStateModel storeStateModel;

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

        /**
         * Before reading it as a number, callers must handle all three text forms: "true", "false"
         * and a count.
         */
        public String getYouhui_count() {
            return youhui_count;
        }

        public void setYouhui_count(String youhui_count) {
            this.youhui_count = youhui_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public StoreStateModel getStoreStateModel() {
            return storeStateModel;
        }

        public void setStoreStateModel(StoreStateModel storeStateModel) {
            this.storeStateModel = storeStateModel;
        }

        /**
         * One goods line of the cart.
         */
        public static class ListBean {

            /**
             * Integer text.
             */
            private String id;
            /**
             * Held separately from id, which has its own value.
             */
            private String deal_id;
            private String name;
            private String icon;
            private String f_icon;
            /**
             * ShopCartCommitModel.getForamtAttrIds turns this into comma form. For example, "7_12"
             * becomes "7,12", "7,12" stays as it is, and null becomes "".
             */
            private String attr;
            /**
             * ShopCartCommitModel.getForamtAttrStr trims this and drops a leading "规格:" label. For
             * example, " 规格:红 " becomes "红".
             */
            private String attr_str;
            /**
             * Integer text.
             */
            private String number;
            /**
             * A numeric string.
             */
            private String unit_price;
            /**
             * Text like unit_price, so parse both before any arithmetic.
             */
            private String current_price;
            /**
             * The server's stock. The adapter uses it while GoodsStateModel.stock is still 0.
             */
            private int stock;
            /**
             * "1" when the goods can be bought.
             */
            private String is_effect;
            /**
             * Limits are text; callers must parse them and handle empty or missing values.
             */
            private String max_bought;
            private String user_min_bought;
            private String user_max_bought;
            /**
             * Reuses DealDetailActModel's attribute bean, so changes to that bean reach the cart
             * too.
             */
            private List<DealDetailActModel.DealAttrBean> deal_attr;
            /**
             * A raw JSON string that is not decoded here; callers parse it themselves.
             */
            private String deal_attr_stock_json;
            /**
             * Holds a CheckInfoBean whose info text gives the reason.
             */
            private CheckInfoBean check_info;
            /**
             * Client-side state, not from JSON. Null until the row is first bound.
             */
            private GoodsStateModel goodsStateModel;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getF_icon() {
                return f_icon;
            }

            public void setF_icon(String f_icon) {
                this.f_icon = f_icon;
            }

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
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

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            /**
             * Kept as text, so test it with "1".equals(...) to cope with null.
             */
            public String getIs_effect() {
                return is_effect;
            }

            public void setIs_effect(String is_effect) {
                this.is_effect = is_effect;
            }

            public String getMax_bought() {
                return max_bought;
            }

            public void setMax_bought(String max_bought) {
                this.max_bought = max_bought;
            }

            public String getUser_min_bought() {
                return user_min_bought;
            }

            public void setUser_min_bought(String user_min_bought) {
                this.user_min_bought = user_min_bought;
            }

            public String getUser_max_bought() {
                return user_max_bought;
            }

            public void setUser_max_bought(String user_max_bought) {
                this.user_max_bought = user_max_bought;
            }

            public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
                return deal_attr;
            }

            public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
                this.deal_attr = deal_attr;
            }

            public String getDeal_attr_stock_json() {
                return deal_attr_stock_json;
            }

            public void setDeal_attr_stock_json(String deal_attr_stock_json) {
                this.deal_attr_stock_json = deal_attr_stock_json;
            }

            public CheckInfoBean getCheck_info() {
                return check_info;
            }

            public void setCheck_info(CheckInfoBean check_info) {
                this.check_info = check_info;
            }

            public GoodsStateModel getGoodsStateModel() {
                return goodsStateModel;
            }

            public void setGoodsStateModel(GoodsStateModel goodsStateModel) {
                this.goodsStateModel = goodsStateModel;
            }

            /**
             * Why the goods can no longer be bought.
             */
            public static class CheckInfoBean {

                private String info;

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
            }

            /**
             * Client-side state of a goods line. count and stock stay 0 until recorded; the adapter
             * then uses the server's values.
             */
            public static class GoodsStateModel {

                /**
                 * 0 means no count has been recorded yet, so the line's own number applies. For
                 * example, with count 0 and number "3", the line shows 3.
                 */
                private int count;
                /**
                 * 0 means unset, in the same way as count, so the line's stock field applies.
                 */
                private int stock;
                /**
                 * The EShopCartItem of this line, from which a ShopCartCommitModel is built at
                 * checkout.
                 */
                private EShopCartItem eShopCartItem;
                /**
                 * check, deleted and edit are plain flags that are false on a new instance.
                 */
                private boolean check;
                private boolean deleted;
                private boolean edit;

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public EShopCartItem geteShopCartItem() {
                    return eShopCartItem;
                }

                public void seteShopCartItem(EShopCartItem eShopCartItem) {
                    this.eShopCartItem = eShopCartItem;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public boolean isDeleted() {
                    return deleted;
                }

                public void setDeleted(boolean deleted) {
                    this.deleted = deleted;
                }

                public boolean isEdit() {
                    return edit;
                }

                public void setEdit(boolean edit) {
                    this.edit = edit;
                }
            }
        }

        /**
         * Client-side state of a store of the cart.
         */
        public static class StoreStateModel {

            /**
             * A new StoreStateModel starts unchecked and not editing, with allChildGoodsDeleted
             * false and goodsCount 0.
             */
            private boolean check;
            private boolean edit;
            /**
             * Set from outside. Nothing here derives it from the lines' deleted marks, so keep it
             * in step when lines are deleted.
             */
            private boolean allChildGoodsDeleted;
            /**
             * Stored, not computed from list, so update it whenever lines are added or removed.
             */
            private int goodsCount;

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public boolean isAllChildGoodsDeleted() {
                return allChildGoodsDeleted;
            }

            public void setAllChildGoodsDeleted(boolean allChildGoodsDeleted) {
                this.allChildGoodsDeleted = allChildGoodsDeleted;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }
        }
    }

    /**
     * Cart totals; only the item count is carried.
     */
    public static class TotalDataBean {

        /**
         * Integer text.
         */
        private String total_num;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }
    }
}
