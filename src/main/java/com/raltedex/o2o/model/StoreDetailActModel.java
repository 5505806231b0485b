/*
 * Models a store page with store_info and the first items of each list: coupons, events, group-buy
 * items, goods, services, DPBean entries and other stores of the same merchant. Separate String
 * counts cover the group-buy, goods and service lists. DealListBean and TuanListBean add nothing
 * to DealListModel and serve only as distinct types. ServiceListStoreModel.ServiceInfoBean extends
 * this class's ServiceInfoBean, so a field change here also reaches that page model. Counts,
 * prices and coordinates are kept as text throughout and need parsing before use.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealCommentModel;

import java.util.List;

/**
 * A store with the first items of each kind. Its nested beans are reused by the list models of the
 * store tabs.
 */
public class StoreDetailActModel extends BaseActModel {

    /**
     * Details of the store itself. It is left null unless the reply sends it, so check it before
     * reading the name or address.
     */
    private StoreInfoBean store_info;
    private List<YouhuiListBean> youhui_list;
    private List<EventListBean> event_list;
    private List<TuanListBean> tuan_list;
    /**
     * Kept apart from tuan_list, whose size need not equal it. Parse it before comparing.
     */
    private String tuan_count;
    private List<DealListBean> deal_list;
    /**
     * Count for deal_list, as text, and not tied to that list's size.
     */
    private String deal_count;
    private List<ServiceInfoBean> service_info;
    /**
     * Count for service_info, as text, and not tied to that list's size.
     */
    private String service_info_count;
    /**
     * Reuses DealCommentModel's DPBean type instead of a bean of its own.
     */
    private List<DealCommentModel.DPBean> dp_list;
    /**
     * Each entry carries an id, name, address, phone and two coordinate strings.
     */
    private List<OtherSupplierLocationBean> other_supplier_location;

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public List<YouhuiListBean> getYouhui_list() {
        return youhui_list;
    }

    public void setYouhui_list(List<YouhuiListBean> youhui_list) {
        this.youhui_list = youhui_list;
    }

    public List<EventListBean> getEvent_list() {
        return event_list;
    }

    public void setEvent_list(List<EventListBean> event_list) {
        this.event_list = event_list;
    }

    public List<TuanListBean> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }

    public String getTuan_count() {
        return tuan_count;
    }

    public void setTuan_count(String tuan_count) {
        this.tuan_count = tuan_count;
    }

    public List<DealListBean> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<DealListBean> deal_list) {
        this.deal_list = deal_list;
    }

    public String getDeal_count() {
        return deal_count;
    }

    public void setDeal_count(String deal_count) {
        this.deal_count = deal_count;
    }

    public List<ServiceInfoBean> getService_info() {
        return service_info;
    }

    public void setService_info(List<ServiceInfoBean> service_info) {
        this.service_info = service_info;
    }

    public String getService_info_count() {
        return service_info_count;
    }

    public void setService_info_count(String service_info_count) {
        this.service_info_count = service_info_count;
    }

    public List<DealCommentModel.DPBean> getDp_list() {
        return dp_list;
    }

    public void setDp_list(List<DealCommentModel.DPBean> dp_list) {
        this.dp_list = dp_list;
    }

    public List<OtherSupplierLocationBean> getOther_supplier_location() {
        return other_supplier_location;
    }

    public void setOther_supplier_location(List<OtherSupplierLocationBean> other_supplier_location) {
        this.other_supplier_location = other_supplier_location;
    }

    public static class StoreInfoBean {

        private String name;
        private String preview;
        /**
         * The image count is text; parse it before showing a number or comparing.
         */
        private String img_count;
        /**
         * Both the price and the score are text, so parse them before formatting or comparing.
         */
        private String ref_avg_price;
        private String avg_point;
        private String brief;
        private String address;
        private String route;
        private String tel;
        /**
         * Plain strings with no bean around them; left null unless sent.
         */
        private List<String> tags;
        /**
         * Kept as a String, so compare its text instead of testing a boolean.
         */
        private String open_store_payment;
        /**
         * Held as text only; nothing here loads or checks it.
         */
        private String json_url;
        /**
         * Each StoreAreaBean holds just a name.
         */
        private List<StoreAreaBean> store_area;
        /**
         * Each PromotesBean holds just a description line.
         */
        private List<PromotesBean> promotes;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getImg_count() {
            return img_count;
        }

        public void setImg_count(String img_count) {
            this.img_count = img_count;
        }

        public String getRef_avg_price() {
            return ref_avg_price;
        }

        public void setRef_avg_price(String ref_avg_price) {
            this.ref_avg_price = ref_avg_price;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(String avg_point) {
            this.avg_point = avg_point;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getOpen_store_payment() {
            return open_store_payment;
        }

        public void setOpen_store_payment(String open_store_payment) {
            this.open_store_payment = open_store_payment;
        }

        public String getJson_url() {
            return json_url;
        }

        public void setJson_url(String json_url) {
            this.json_url = json_url;
        }

        public List<StoreAreaBean> getStore_area() {
            return store_area;
        }

        public void setStore_area(List<StoreAreaBean> store_area) {
            this.store_area = store_area;
        }

        public List<PromotesBean> getPromotes() {
            return promotes;
        }

        public void setPromotes(List<PromotesBean> promotes) {
            this.promotes = promotes;
        }

        /**
         * A business area of the store.
         */
        public static class StoreAreaBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * A promotion line of the store.
         */
        public static class PromotesBean {

            private String description;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }

    /**
     * A goods item of the store.
     */
    public static class DealListBean extends DealListModel {
    }

    /**
     * Carries only an id and a name for each event.
     */
    public static class EventListBean {

        private String id;
        private String name;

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
    }

    /**
     * Another store of the same merchant.
     */
    public static class OtherSupplierLocationBean {

        private String id;
        private String name;
        private String address;
        private String tel;
        /**
         * Coordinates are kept as text; parse both to numbers before placing the store on a map.
         */
        private String xpoint;
        private String ypoint;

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

    /**
     * Base of ServiceListStoreModel.ServiceInfoBean, so any field added or renamed here is
     * inherited there. That subclass's comment says current_price is a numeric string.
     */
    public static class ServiceInfoBean {

        private String id;
        /**
         * A single String for all ids; nothing here splits it.
         */
        private String location_ids;
        private String name;
        /**
         * The same NamePrefixModel type as PreSellModel's pre-sell items use.
         */
        private NamePrefixModel name_prefix;
        private String service_img;
        /**
         * Numeric text; parse it before comparing it with origin_price.
         */
        private String current_price;
        private String origin_price;
        /**
         * The sales count is text; parse it before any arithmetic.
         */
        private String buy_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLocation_ids() {
            return location_ids;
        }

        public void setLocation_ids(String location_ids) {
            this.location_ids = location_ids;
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

        public String getService_img() {
            return service_img;
        }

        public void setService_img(String service_img) {
            this.service_img = service_img;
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
     * A group-buy item.
     */
    public static class TuanListBean extends DealListModel {
    }

    /**
     * A coupon of the store.
     */
    public static class YouhuiListBean {

        private String id;
        /**
         * The coupon value is text; parse it before any arithmetic.
         */
        private String youhui_value;
        /**
         * Integer text.
         */
        private String start_use_price;
        /**
         * Kept as text, not parsed into a time here.
         */
        private String use_end_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getYouhui_value() {
            return youhui_value;
        }

        public void setYouhui_value(String youhui_value) {
            this.youhui_value = youhui_value;
        }

        public String getStart_use_price() {
            return start_use_price;
        }

        public void setStart_use_price(String start_use_price) {
            this.start_use_price = start_use_price;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }
    }
}
