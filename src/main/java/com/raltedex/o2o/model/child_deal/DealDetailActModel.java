/*
 * Carries what the goods screen needs about one deal: name, images, prices, buying limits, timing,
 * presale and group-buy terms, cart and collect state, spec groups, tags, promotions, related
 * goods, other deals, stores, share text and chat keys. The repeated parts are static nested
 * beans, so none holds a reference to an outer instance, and each can be serialized on its own.
 * Apart from the ints in_cart and cart_num, every scalar field of the outer class is a String, so
 * callers get flags, counts, prices and times as text to compare or parse. No value is validated.
 */
package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.NamePrefixModel;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a deal. Serializable, as the goods screen hands it to its pages in a Bundle, so every
 * bean it holds is Serializable too. goodsTitle, goods_URL, goods_showURL and goodsPrice are
 * camelCase keys for the customer-service chat.
 */
public class DealDetailActModel extends BaseActModel implements Serializable {

    private String id;
    private String name;
    /**
     * This type is declared in com.raltedex.o2o.model rather than nested here, so writing this
     * model also writes a NamePrefixModel, and that class has to stay Serializable.
     */
    private NamePrefixModel name_prefix;
    private String brief;
    /**
     * A single image link kept next to the f_images list; nothing in this class keeps the two in
     * step.
     */
    private String icon;
    /**
     * The screen adds icon when it is empty, so it must be a mutable list.
     */
    private List<String> f_images;
    /**
     * The video link is text, and it is null when never set.
     */
    private String video;
    /**
     * Prices stay exactly as set; nothing here rounds, formats or compares them.
     */
    private String f_current_price;
    private String f_origin_price;
    /**
     * A third price next to the current and origin prices; none of the three is derived from the
     * others here.
     */
    private String end_price;
    private String buy_count;
    /**
     * The buy type is a text code, and nothing here limits which values it takes.
     */
    private String buy_type;
    /**
     * The average score is text and is not computed here from the comments' points.
     */
    private String avg_point;
    /**
     * The buying limits are text, and nothing checks them against each other: user_min_bought "5"
     * and user_max_bought "2" are stored as given. Compared as strings, "10" sorts before "9", so
     * parse them before comparing.
     */
    private String max_bought;
    private String user_min_bought;
    private String user_max_bought;
    /**
     * Long texts are kept as given, with no escaping or trimming here.
     */
    private String description;
    private String notes;
    private String set_meal;
    private String discount_name;
    /**
     * The timing values are text, and nothing here relates now_time, end_time and count_time, so
     * they must be parsed before a countdown can be worked out.
     */
    private String now_time;
    private String end_time;
    private String count_time;
    private String qg_id;
    private String qg_buy_time;
    /**
     * Flags such as is_shop, is_presell and is_pt are strings, and a flag that is never set is
     * null, not "0".
     */
    private String is_shop;
    private String is_presell;
    private String presell_type;
    private String presell_notes;
    private String presell_rule;
    /**
     * The deposit and discount money are separate texts, and no total is computed from them here.
     */
    private String f_presell_deposit_money;
    private String f_presell_discount_money;
    private String is_pt;
    /**
     * These are text values; pt_success_user_limit is a count as text, so parse it before any
     * comparison with an open group's less_user_number.
     */
    private String pt_money;
    private String pt_notes;
    private String pt_success_user_limit;
    /**
     * The open groups are held as PtOtherGroupBean entries; the list is null, not empty, when
     * never set.
     */
    private List<PtOtherGroupBean> pt_other_group;
    /**
     * This is an int, so it is 0 when never set, while the String fields around it start as null.
     */
    private int in_cart;
    /**
     * This is also 0 when never set, and no link to in_cart is enforced, so in_cart 0 with
     * cart_num 3 can be stored.
     */
    private int cart_num;
    /**
     * This is a String here but an int in CollectModel, so a collect result such as 1 has to
     * become "1" before it is passed to setIs_collect.
     */
    private String is_collect;
    private String collect_count;
    /**
     * Raw JSON text kept unparsed beside the parsed deal_attr list, so stock data is read by
     * parsing this string on its own.
     */
    private String deal_attr_stock_json;
    private List<DealAttrBean> deal_attr;
    private List<DealTagsBean> deal_tags;
    /**
     * PromotesListBean is shared with D2DServiceDetailModel, so a change to that bean changes that
     * model too.
     */
    private List<PromotesListBean> promotes_list;
    /**
     * This is one object, not a list, and it is null when never set, so the bean itself needs a
     * null check before its status is read.
     */
    private CheckDealTimeBean check_deal_time;
    /**
     * The goods are wrapped one level deeper, so getRelate_data().getGoodsList() needs a null
     * check at both steps.
     */
    private RelateDataBean relate_data;
    /**
     * The other deals are held as lighter summaries, not as full instances of this class.
     */
    private List<OtherLocationDealBean> other_location_deal;
    /**
     * This text id is kept apart from the ids in supplier_location_list, and nothing here ties it
     * to one of them.
     */
    private String location_id;
    private String supplier_name;
    /**
     * This count is text and is set apart from supplier_location_list, so it is not derived from
     * that list's size.
     */
    private String supplier_location_count;
    private List<SupplierLocationListBean> supplier_location_list;
    private String json_url;
    /**
     * These three texts are stored independently; allow_user_fx_discount is a flag as text, like
     * the other flags.
     */
    private String user_fx_url;
    private String user_fx_price;
    private String allow_user_fx_discount;
    /**
     * Chat keys; XiaoNengGoodsModel is made up of the same five names and types.
     */
    private String settingid;
    private String goodsTitle;
    private String goods_URL;
    private String goods_showURL;
    private String goodsPrice;
    /**
     * The share texts and image link are kept as given; none is built here from name, brief or
     * icon.
     */
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;
    /**
     * Client-side, not from JSON: "0" once the goods screen has it, "2" sends the comment row to
     * another target.
     */
    private String fromType;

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

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns the stored list, not a copy, so adding to it changes the model that is later passed
     * on.
     */
    public List<String> getF_images() {
        return f_images;
    }

    /**
     * Stores the caller's list itself, so passing an unmodifiable list such as
     * Collections.emptyList() would make the screen's later add of icon throw
     * UnsupportedOperationException.
     */
    public void setF_images(List<String> f_images) {
        this.f_images = f_images;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getF_current_price() {
        return f_current_price;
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

    public String getEnd_price() {
        return end_price;
    }

    public void setEnd_price(String end_price) {
        this.end_price = end_price;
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

    public String getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(String avg_point) {
        this.avg_point = avg_point;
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

    public String getDiscount_name() {
        return discount_name;
    }

    public void setDiscount_name(String discount_name) {
        this.discount_name = discount_name;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCount_time() {
        return count_time;
    }

    public void setCount_time(String count_time) {
        this.count_time = count_time;
    }

    public String getQg_id() {
        return qg_id;
    }

    public void setQg_id(String qg_id) {
        this.qg_id = qg_id;
    }

    public String getQg_buy_time() {
        return qg_buy_time;
    }

    public void setQg_buy_time(String qg_buy_time) {
        this.qg_buy_time = qg_buy_time;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public String getIs_presell() {
        return is_presell;
    }

    public void setIs_presell(String is_presell) {
        this.is_presell = is_presell;
    }

    public String getPresell_type() {
        return presell_type;
    }

    public void setPresell_type(String presell_type) {
        this.presell_type = presell_type;
    }

    public String getPresell_notes() {
        return presell_notes;
    }

    public void setPresell_notes(String presell_notes) {
        this.presell_notes = presell_notes;
    }

    public String getPresell_rule() {
        return presell_rule;
    }

    public void setPresell_rule(String presell_rule) {
        this.presell_rule = presell_rule;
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

    public String getIs_pt() {
        return is_pt;
    }

    public void setIs_pt(String is_pt) {
        this.is_pt = is_pt;
    }

    public String getPt_money() {
        return pt_money;
    }

    public void setPt_money(String pt_money) {
        this.pt_money = pt_money;
    }

    public String getPt_notes() {
        return pt_notes;
    }

    public void setPt_notes(String pt_notes) {
        this.pt_notes = pt_notes;
    }

    public String getPt_success_user_limit() {
        return pt_success_user_limit;
    }

    public void setPt_success_user_limit(String pt_success_user_limit) {
        this.pt_success_user_limit = pt_success_user_limit;
    }

    public List<PtOtherGroupBean> getPt_other_group() {
        return pt_other_group;
    }

    public void setPt_other_group(List<PtOtherGroupBean> pt_other_group) {
        this.pt_other_group = pt_other_group;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public void setIn_cart(int in_cart) {
        this.in_cart = in_cart;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    /**
     * Takes the count as text, which matches the type of CollectModel's getCollect_count, so that
     * value needs no conversion.
     */
    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getDeal_attr_stock_json() {
        return deal_attr_stock_json;
    }

    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
    }

    /**
     * Returns the stored list, so setting toSelected on an option changes this model's state
     * directly.
     */
    public List<DealAttrBean> getDeal_attr() {
        return deal_attr;
    }

    public void setDeal_attr(List<DealAttrBean> deal_attr) {
        this.deal_attr = deal_attr;
    }

    public List<DealTagsBean> getDeal_tags() {
        return deal_tags;
    }

    public void setDeal_tags(List<DealTagsBean> deal_tags) {
        this.deal_tags = deal_tags;
    }

    public List<PromotesListBean> getPromotes_list() {
        return promotes_list;
    }

    public void setPromotes_list(List<PromotesListBean> promotes_list) {
        this.promotes_list = promotes_list;
    }

    public CheckDealTimeBean getCheck_deal_time() {
        return check_deal_time;
    }

    public void setCheck_deal_time(CheckDealTimeBean check_deal_time) {
        this.check_deal_time = check_deal_time;
    }

    public RelateDataBean getRelate_data() {
        return relate_data;
    }

    public void setRelate_data(RelateDataBean relate_data) {
        this.relate_data = relate_data;
    }

    public List<OtherLocationDealBean> getOther_location_deal() {
        return other_location_deal;
    }

    public void setOther_location_deal(List<OtherLocationDealBean> other_location_deal) {
        this.other_location_deal = other_location_deal;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplier_location_count() {
        return supplier_location_count;
    }

    public void setSupplier_location_count(String supplier_location_count) {
        this.supplier_location_count = supplier_location_count;
    }

    /**
     * Returns the stored list, which can be empty or null even when supplier_location_count is not
     * "0".
     */
    public List<SupplierLocationListBean> getSupplier_location_list() {
        return supplier_location_list;
    }

    public void setSupplier_location_list(List<SupplierLocationListBean> supplier_location_list) {
        this.supplier_location_list = supplier_location_list;
    }

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    public String getUser_fx_url() {
        return user_fx_url;
    }

    public void setUser_fx_url(String user_fx_url) {
        this.user_fx_url = user_fx_url;
    }

    public String getUser_fx_price() {
        return user_fx_price;
    }

    public void setUser_fx_price(String user_fx_price) {
        this.user_fx_price = user_fx_price;
    }

    public String getAllow_user_fx_discount() {
        return allow_user_fx_discount;
    }

    public void setAllow_user_fx_discount(String allow_user_fx_discount) {
        this.allow_user_fx_discount = allow_user_fx_discount;
    }

    public String getSettingid() {
        return settingid;
    }

    public void setSettingid(String settingid) {
        this.settingid = settingid;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoods_URL() {
        return goods_URL;
    }

    public void setGoods_URL(String goods_URL) {
        this.goods_URL = goods_URL;
    }

    public String getGoods_showURL() {
        return goods_showURL;
    }

    public void setGoods_showURL(String goods_showURL) {
        this.goods_showURL = goods_showURL;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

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

    /**
     * Null until setFromType is called, because nothing else in this class assigns it; the field
     * is not transient, so it is written whenever the model is serialized.
     */
    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Puts a text status and a text message in one object, so when the bean is null neither of
     * them is present.
     */
    public static class CheckDealTimeBean implements Serializable {

        /**
         * "1" when the deal can be bought now.
         */
        private String status;
        /**
         * The message shown otherwise.
         */
        private String data;

        /**
         * Returns text, so compare it with "1" using equals; two strings with the same digits need
         * not be ==.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * A spec group, e.g. colour.
     */
    public static class DealAttrBean implements Serializable {

        private String id;
        private String name;
        /**
         * The options of this group; each option carries its own selection flag.
         */
        private List<AttrListBean> attr_list;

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

        public List<AttrListBean> getAttr_list() {
            return attr_list;
        }

        public void setAttr_list(List<AttrListBean> attr_list) {
            this.attr_list = attr_list;
        }

        /**
         * One option of a spec group.
         */
        public static class AttrListBean implements Serializable {

            private String id;
            private String name;
            /**
             * Client-side flag, not from JSON.
             */
            private boolean toSelected;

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

            /**
             * toSelected is a primitive boolean, so an option starts as false until it is set, and
             * since the field is not transient the selection is kept when the model is serialized.
             */
            public boolean isToSelected() {
                return toSelected;
            }

            public void setToSelected(boolean toSelected) {
                this.toSelected = toSelected;
            }
        }
    }

    /**
     * Holds one string, v, and nothing else, so deal_tags is a list of these beans rather than a
     * list of plain strings.
     */
    public static class DealTagsBean implements Serializable {

        private String v;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Another hot group-buy.
     */
    public static class OtherLocationDealBean implements Serializable {

        /**
         * In this summary the prices are named current_price and origin_price, without the outer
         * class's f_ names, and they are text too.
         */
        private String id;
        private String name;
        private String icon;
        private String current_price;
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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
    }

    /**
     * A promotion line; also used by D2DServiceDetailModel.
     */
    public static class PromotesListBean implements Serializable {

        /**
         * Two texts, type and content; nothing here limits which type values occur.
         */
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * An open group of the group-buy.
     */
    public static class PtOtherGroupBean implements Serializable {

        private String id;
        private String img;
        private String user_name;
        /**
         * This is text, as is count_time, so convert it to a number before any arithmetic.
         */
        private String less_user_number;
        /**
         * Seconds left, as text; "" or "0" shows no countdown.
         */
        private String count_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getLess_user_number() {
            return less_user_number;
        }

        public void setLess_user_number(String less_user_number) {
            this.less_user_number = less_user_number;
        }

        /**
         * Returns the text unparsed, so the caller checks for the "" and "0" cases.
         */
        public String getCount_time() {
            return count_time;
        }

        public void setCount_time(String count_time) {
            this.count_time = count_time;
        }
    }

    public static class RelateDataBean implements Serializable {

        /**
         * This list is null when never set, like the other lists in this class.
         */
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * A goods of the best combination. end_price is shown when not empty, else current_price.
         */
        public static class GoodsListBean implements Serializable {

            private String id;
            private String f_icon_middle;
            private String current_price;
            /**
             * This is text, and an empty string and null are different values; the choice between
             * end_price and current_price is not made in this class.
             */
            private String end_price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getF_icon_middle() {
                return f_icon_middle;
            }

            public void setF_icon_middle(String f_icon_middle) {
                this.f_icon_middle = f_icon_middle;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getEnd_price() {
                return end_price;
            }

            public void setEnd_price(String end_price) {
                this.end_price = end_price;
            }
        }
    }

    /**
     * One store of the supplier; nothing here stops two entries from both having is_main "1".
     */
    public static class SupplierLocationListBean implements Serializable {

        private String id;
        /**
         * "1" for the main store.
         */
        private String is_main;
        private String address;
        /**
         * The phone number is kept as given, with no format check.
         */
        private String tel;
        /**
         * A numeric string.
         */
        private String xpoint;
        /**
         * A numeric string.
         */
        private String ypoint;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * This is a text flag, and a null value from a store that was never given one does not
         * equal "1".
         */
        public String getIs_main() {
            return is_main;
        }

        public void setIs_main(String is_main) {
            this.is_main = is_main;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Returns text; Double.parseDouble throws on "" or null, so a store with no coordinates
         * needs a guard before its position is used.
         */
        public String getXpoint() {
            return xpoint;
        }

        public void setXpoint(String xpoint) {
            this.xpoint = xpoint;
        }

        public String getYpoint() {
            return ypoint;
        }

        public void setYpoint(String ypoint) {
            this.ypoint = ypoint;
        }
    }
}
