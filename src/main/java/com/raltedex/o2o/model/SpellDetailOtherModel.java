/*
 * Holds the detail data for one deal as mutable fields exposed through plain getters and setters,
 * on top of whatever BaseActModel supplies. Nothing is computed, converted or checked here: each
 * setter stores its argument as given and each getter returns the stored value or reference. Int
 * and long fields read 0 and object fields read null until a setter runs. List elements reuse
 * types from DealDetailActModel and PtGroupListImgModel, while the nested DeliveryFreeInfoBean and
 * DealTagsBean classes hold the delivery and tag entries.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

/**
 * Instances carry the fields of BaseActModel alongside the ones declared here, and no method here
 * overrides or calls into the parent.
 */
public class SpellDetailOtherModel extends BaseActModel {

    /**
     * Kept as a String, so comparing two ids needs equals rather than ==, and numeric use needs
     * parsing by the caller.
     */
    private String id;
    private String name;
    private String sub_name;
    private String brief;
    /**
     * Declared as a String although callers may treat it as a number; Integer.parseInt on a null
     * or non-numeric value throws NumberFormatException, so readers must guard before converting.
     */
    private String max_bought;
    /**
     * Prices are plain ints with no range check, so a negative or zero value is stored as is.
     */
    private int current_price;
    private int origin_price;
    private String icon;
    /**
     * The formatted price fields are independent of the int prices above; setting current_price
     * leaves f_current_price unchanged, so updating one does not update the other.
     */
    private String f_current_price;
    private String f_origin_price;
    /**
     * An int here while begin_time and end_time below are Strings; no code in this class converts
     * between them.
     */
    private int f_end_time;
    private String supplier_id;
    private String f_icon;
    private String f_icon_middle;
    /**
     * No bounds are enforced, so a value outside any expected range, such as 150 or -1, is stored
     * unchanged.
     */
    private int percent;
    private String phone_description;
    private String begin_time;
    private String end_time;
    /**
     * Defaults to 0 until set, so a reader cannot tell an unset status from one explicitly set to
     * 0.
     */
    private int time_status;
    private int now_time;
    private String buy_count;
    private String buy_type;
    private String is_shop;
    private int avg_point;
    private String dp_count;
    /**
     * Declared as Object, so it accepts any value; readers must check the runtime type with
     * instanceof before casting, or a ClassCastException follows.
     */
    private Object supplier_location_count;
    private int last_time;
    private String last_time_format;
    private String delivery_type;
    private String description;
    private String notes;
    private String set_meal;
    private String share_url;
    /**
     * Stored as ints, so any fractional part is lost before the value reaches this class.
     */
    private int ypoint;
    private int xpoint;
    /**
     * These flag-like fields are ints rather than booleans, so any int can be stored and each
     * caller decides what a non-zero value means.
     */
    private int buyin_app;
    private int is_fx;
    private int allow_promote;
    private int auto_order;
    private int expire_refund;
    private int any_refund;
    private int deal_stock;
    /**
     * Held as a raw string and never parsed here; any structure in it must be decoded by the
     * reader, which has to cope with null.
     */
    private String deal_attr_stock_json;
    /**
     * The per-user limits are Strings, unlike deal_stock above, so comparing them with numbers
     * needs a parse that can fail on null or non-numeric text.
     */
    private String user_min_bought;
    private String user_max_bought;
    private String allow_user_discount;
    private String is_delivery;
    private String json_url;
    /**
     * Null until set; the getter hands back the same object, so changes made through it show up in
     * this model too.
     */
    private DeliveryFreeInfoBean delivery_free_info;
    private String presell_type;
    /**
     * The presell amounts are ints here, while their formatted forms at f_presell_deposit_money
     * and f_presell_discount_money are separate Strings set on their own.
     */
    private int presell_deposit_money;
    private int presell_discount_money;
    private String presell_buy_count;
    private int is_presell;
    /**
     * Another int flag with no check; the many pt_ fields that follow are mostly Strings and are
     * not tied to it in any way in this class.
     */
    private int is_pt;
    private String pt_id;
    private String pt_money;
    private String pt_start_time;
    private String pt_end_time;
    private String pt_success_user_limit;
    private String pt_success_time_limit;
    private String pt_cate_id;
    private String pt_buy_count;
    private String pt_cut_money;
    private String f_presell_deposit_money;
    private String f_presell_discount_money;
    private String presell_end_time;
    /**
     * Status, message and type are three separate fields; setting one leaves the others as they
     * were.
     */
    private int check_pt_status;
    private String check_pt_msg;
    private int check_pt_type;
    private int pt_group_id;
    private String pt_less_user_number;
    /**
     * The only long field, so an int assigned to it widens without loss, but reading it back into
     * an int needs a cast that can cut off high bits.
     */
    private long pt_count_time;
    private String city_name;
    /**
     * The element type belongs to DealDetailActModel, so any change to DealAttrBean changes what
     * this list holds as well.
     */
    private List<DealDetailActModel.DealAttrBean> deal_attr;
    private List<DealTagsBean> deal_tags;
    /**
     * Lists are stored by reference and may be null; a caller that changes a list after setting it
     * changes this model's contents too.
     */
    private List<String> images;
    private List<String> oimages;
    /**
     * Nothing ties this list to f_current_price or current_price, so it can hold a different
     * number of entries or different values.
     */
    private List<String> f_current_price_arr;
    private List<String> f_images;
    private List<String> f_presell_deposit_money_arr;
    /**
     * Shares its element type with DealDetailActModel, like deal_attr.
     */
    private List<DealDetailActModel.PtOtherGroupBean> pt_other_group;
    private List<PtGroupListImgModel> pt_group_list_img;
    /**
     * These two fields are declared after the lists, and their accessors sit between
     * getF_current_price and setF_current_price; the order has no effect on behaviour.
     */
    private String pt_notes;
    private String pt_rule;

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

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getMax_bought() {
        return max_bought;
    }

    public void setMax_bought(String max_bought) {
        this.max_bought = max_bought;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(int current_price) {
        this.current_price = current_price;
    }

    public int getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(int origin_price) {
        this.origin_price = origin_price;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getF_current_price() {
        return f_current_price;
    }

    /**
     * Placed between the f_current_price getter and setter, which is harmless since Java does not
     * depend on method order.
     */
    public String getPt_rule() {
        return pt_rule;
    }

    public void setPt_rule(String pt_rule) {
        this.pt_rule = pt_rule;
    }

    public String getPt_notes() {
        return pt_notes;
    }

    public void setPt_notes(String pt_notes) {
        this.pt_notes = pt_notes;
    }

    public void setF_current_price(String f_current_price) {
        this.f_current_price = f_current_price;
    }

    public String getF_origin_price() {
        return f_origin_price;
    }

    public void setF_origin_price(String f_origin_price) {
        this.f_origin_price = f_origin_price;
    }

    public int getF_end_time() {
        return f_end_time;
    }

    public void setF_end_time(int f_end_time) {
        this.f_end_time = f_end_time;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getF_icon() {
        return f_icon;
    }

    public void setF_icon(String f_icon) {
        this.f_icon = f_icon;
    }

    public String getF_icon_middle() {
        return f_icon_middle;
    }

    public void setF_icon_middle(String f_icon_middle) {
        this.f_icon_middle = f_icon_middle;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getPhone_description() {
        return phone_description;
    }

    public void setPhone_description(String phone_description) {
        this.phone_description = phone_description;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getTime_status() {
        return time_status;
    }

    public void setTime_status(int time_status) {
        this.time_status = time_status;
    }

    public int getNow_time() {
        return now_time;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public int getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(int avg_point) {
        this.avg_point = avg_point;
    }

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    /**
     * Returns whatever object was stored, of any type, so callers must check the type before use.
     */
    public Object getSupplier_location_count() {
        return supplier_location_count;
    }

    public void setSupplier_location_count(Object supplier_location_count) {
        this.supplier_location_count = supplier_location_count;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getLast_time_format() {
        return last_time_format;
    }

    public void setLast_time_format(String last_time_format) {
        this.last_time_format = last_time_format;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSet_meal() {
        return set_meal;
    }

    public void setSet_meal(String set_meal) {
        this.set_meal = set_meal;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getYpoint() {
        return ypoint;
    }

    public void setYpoint(int ypoint) {
        this.ypoint = ypoint;
    }

    public int getXpoint() {
        return xpoint;
    }

    public void setXpoint(int xpoint) {
        this.xpoint = xpoint;
    }

    public int getBuyin_app() {
        return buyin_app;
    }

    public void setBuyin_app(int buyin_app) {
        this.buyin_app = buyin_app;
    }

    public int getIs_fx() {
        return is_fx;
    }

    public void setIs_fx(int is_fx) {
        this.is_fx = is_fx;
    }

    public int getAllow_promote() {
        return allow_promote;
    }

    public void setAllow_promote(int allow_promote) {
        this.allow_promote = allow_promote;
    }

    public int getAuto_order() {
        return auto_order;
    }

    public void setAuto_order(int auto_order) {
        this.auto_order = auto_order;
    }

    public int getExpire_refund() {
        return expire_refund;
    }

    public void setExpire_refund(int expire_refund) {
        this.expire_refund = expire_refund;
    }

    public int getAny_refund() {
        return any_refund;
    }

    public void setAny_refund(int any_refund) {
        this.any_refund = any_refund;
    }

    public int getDeal_stock() {
        return deal_stock;
    }

    public void setDeal_stock(int deal_stock) {
        this.deal_stock = deal_stock;
    }

    public String getDeal_attr_stock_json() {
        return deal_attr_stock_json;
    }

    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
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

    public String getAllow_user_discount() {
        return allow_user_discount;
    }

    public void setAllow_user_discount(String allow_user_discount) {
        this.allow_user_discount = allow_user_discount;
    }

    public String getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    /**
     * Returns the stored instance itself, not a copy, so edits through the result alter this
     * model.
     */
    public DeliveryFreeInfoBean getDelivery_free_info() {
        return delivery_free_info;
    }

    public void setDelivery_free_info(DeliveryFreeInfoBean delivery_free_info) {
        this.delivery_free_info = delivery_free_info;
    }

    public String getPresell_type() {
        return presell_type;
    }

    public void setPresell_type(String presell_type) {
        this.presell_type = presell_type;
    }

    public int getPresell_deposit_money() {
        return presell_deposit_money;
    }

    public void setPresell_deposit_money(int presell_deposit_money) {
        this.presell_deposit_money = presell_deposit_money;
    }

    public int getPresell_discount_money() {
        return presell_discount_money;
    }

    public void setPresell_discount_money(int presell_discount_money) {
        this.presell_discount_money = presell_discount_money;
    }

    public String getPresell_buy_count() {
        return presell_buy_count;
    }

    public void setPresell_buy_count(String presell_buy_count) {
        this.presell_buy_count = presell_buy_count;
    }

    public int getIs_presell() {
        return is_presell;
    }

    public void setIs_presell(int is_presell) {
        this.is_presell = is_presell;
    }

    public int getIs_pt() {
        return is_pt;
    }

    public void setIs_pt(int is_pt) {
        this.is_pt = is_pt;
    }

    public String getPt_id() {
        return pt_id;
    }

    public void setPt_id(String pt_id) {
        this.pt_id = pt_id;
    }

    public String getPt_money() {
        return pt_money;
    }

    public void setPt_money(String pt_money) {
        this.pt_money = pt_money;
    }

    public String getPt_start_time() {
        return pt_start_time;
    }

    public void setPt_start_time(String pt_start_time) {
        this.pt_start_time = pt_start_time;
    }

    public String getPt_end_time() {
        return pt_end_time;
    }

    public void setPt_end_time(String pt_end_time) {
        this.pt_end_time = pt_end_time;
    }

    public String getPt_success_user_limit() {
        return pt_success_user_limit;
    }

    public void setPt_success_user_limit(String pt_success_user_limit) {
        this.pt_success_user_limit = pt_success_user_limit;
    }

    public String getPt_success_time_limit() {
        return pt_success_time_limit;
    }

    public void setPt_success_time_limit(String pt_success_time_limit) {
        this.pt_success_time_limit = pt_success_time_limit;
    }

    public String getPt_cate_id() {
        return pt_cate_id;
    }

    public void setPt_cate_id(String pt_cate_id) {
        this.pt_cate_id = pt_cate_id;
    }

    public String getPt_buy_count() {
        return pt_buy_count;
    }

    public void setPt_buy_count(String pt_buy_count) {
        this.pt_buy_count = pt_buy_count;
    }

    public String getPt_cut_money() {
        return pt_cut_money;
    }

    public void setPt_cut_money(String pt_cut_money) {
        this.pt_cut_money = pt_cut_money;
    }

    public String getF_presell_deposit_money() {
        return f_presell_deposit_money;
    }

    public void setF_presell_deposit_money(String f_presell_deposit_money) {
        this.f_presell_deposit_money = f_presell_deposit_money;
    }

    public String getF_presell_discount_money() {
        return f_presell_discount_money;
    }

    public void setF_presell_discount_money(String f_presell_discount_money) {
        this.f_presell_discount_money = f_presell_discount_money;
    }

    public String getPresell_end_time() {
        return presell_end_time;
    }

    public void setPresell_end_time(String presell_end_time) {
        this.presell_end_time = presell_end_time;
    }

    public int getCheck_pt_status() {
        return check_pt_status;
    }

    public void setCheck_pt_status(int check_pt_status) {
        this.check_pt_status = check_pt_status;
    }

    public String getCheck_pt_msg() {
        return check_pt_msg;
    }

    public void setCheck_pt_msg(String check_pt_msg) {
        this.check_pt_msg = check_pt_msg;
    }

    public int getCheck_pt_type() {
        return check_pt_type;
    }

    public void setCheck_pt_type(int check_pt_type) {
        this.check_pt_type = check_pt_type;
    }

    public int getPt_group_id() {
        return pt_group_id;
    }

    public void setPt_group_id(int pt_group_id) {
        this.pt_group_id = pt_group_id;
    }

    public String getPt_less_user_number() {
        return pt_less_user_number;
    }

    public void setPt_less_user_number(String pt_less_user_number) {
        this.pt_less_user_number = pt_less_user_number;
    }

    /**
     * Returns a long; callers storing it in an int must cast and may lose the high bits.
     */
    public long getPt_count_time() {
        return pt_count_time;
    }

    public void setPt_count_time(long pt_count_time) {
        this.pt_count_time = pt_count_time;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Returns the list reference itself, so adding or removing items through it changes this
     * model.
     */
    public List<String> getF_current_price_arr() {
        return f_current_price_arr;
    }

    public void setF_current_price_arr(List<String> f_current_price_arr) {
        this.f_current_price_arr = f_current_price_arr;
    }

    /**
     * Returns the stored list itself, so edits through the result change this model, and null
     * comes back until a list is set.
     */
    public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
        return deal_attr;
    }

    public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
        this.deal_attr = deal_attr;
    }

    public List<DealTagsBean> getDeal_tags() {
        return deal_tags;
    }

    public void setDeal_tags(List<DealTagsBean> deal_tags) {
        this.deal_tags = deal_tags;
    }

    /**
     * Same reference rule as the other list getters: no copy is made, and the result can be null.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getOimages() {
        return oimages;
    }

    public void setOimages(List<String> oimages) {
        this.oimages = oimages;
    }

    public List<String> getF_images() {
        return f_images;
    }

    public void setF_images(List<String> f_images) {
        this.f_images = f_images;
    }

    public List<String> getF_presell_deposit_money_arr() {
        return f_presell_deposit_money_arr;
    }

    public void setF_presell_deposit_money_arr(List<String> f_presell_deposit_money_arr) {
        this.f_presell_deposit_money_arr = f_presell_deposit_money_arr;
    }

    public List<DealDetailActModel.PtOtherGroupBean> getPt_other_group() {
        return pt_other_group;
    }

    public void setPt_other_group(List<DealDetailActModel.PtOtherGroupBean> pt_other_group) {
        this.pt_other_group = pt_other_group;
    }

    public List<PtGroupListImgModel> getPt_group_list_img() {
        return pt_group_list_img;
    }

    public void setPt_group_list_img(List<PtGroupListImgModel> pt_group_list_img) {
        this.pt_group_list_img = pt_group_list_img;
    }

    /**
     * Static, so instances hold no reference to an outer SpellDetailOtherModel and can be created
     * alone.
     */
    public static class DeliveryFreeInfoBean {

        /**
         * An int with no range check; a negative value is stored unchanged.
         */
        private int delivery_free_money;
        /**
         * An int flag, so any value can be stored and readers decide what non-zero means.
         */
        private int is_open_delivery_free;

        public int getDelivery_free_money() {
            return delivery_free_money;
        }

        public void setDelivery_free_money(int delivery_free_money) {
            this.delivery_free_money = delivery_free_money;
        }

        public int getIs_open_delivery_free() {
            return is_open_delivery_free;
        }

        public void setIs_open_delivery_free(int is_open_delivery_free) {
            this.is_open_delivery_free = is_open_delivery_free;
        }
    }

    /**
     * Static like DeliveryFreeInfoBean, so a tag entry exists without any outer instance.
     */
    public static class DealTagsBean {

        /**
         * An int that defaults to 0 until setK runs.
         */
        private int k;
        private String v;
        /**
         * Separate from the outer class's icon field; setting one leaves the other unchanged.
         */
        private String icon;

        public int getK() {
            return k;
        }

        public void setK(int k) {
            this.k = k;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
