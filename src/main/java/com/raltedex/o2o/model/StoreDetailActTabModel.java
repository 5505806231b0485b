/*
 * Holds a store's details and the data for its tab bar as plain fields with getters and setters,
 * with no logic of its own. The top-level model carries a StoreInfoBean, a list of discount
 * entries typed by StoreDetailActModel, a list of BannerListBean tabs and four counts kept as
 * text. The nested beans are filled and read the same way. Every getter returns the stored
 * reference itself, so a caller that edits a returned list edits the model's own list. Unset
 * object fields read as null, and the int and double fields read as 0.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * A store with its tabs.
 */
public class StoreDetailActTabModel extends BaseActModel {

    /**
     * Null until set, and no getter builds a default, so callers must check it before reading the
     * store's fields.
     */
    private StoreInfoBean store_info;
    /**
     * The element type is the nested bean of StoreDetailActModel, so a change to that class
     * reshapes the entries held here too.
     */
    private List<StoreDetailActModel.YouhuiListBean> youhui_list;
    /**
     * Each entry is one tab, and the list order is the only order the model keeps, since nothing
     * here sorts it.
     */
    private List<BannerListBean> banner_list;
    /**
     * The four counts are text, not numbers. Integer.parseInt turns "12" into 12 but throws
     * NumberFormatException on null, on an empty string or on text such as "1.0".
     */
    private String deal_count;
    private String tuan_count;
    private String service_info_count;
    private String event_count;

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public List<StoreDetailActModel.YouhuiListBean> getYouhui_list() {
        return youhui_list;
    }

    public void setYouhui_list(List<StoreDetailActModel.YouhuiListBean> youhui_list) {
        this.youhui_list = youhui_list;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public String getDeal_count() {
        return deal_count;
    }

    public void setDeal_count(String deal_count) {
        this.deal_count = deal_count;
    }

    public String getTuan_count() {
        return tuan_count;
    }

    public void setTuan_count(String tuan_count) {
        this.tuan_count = tuan_count;
    }

    public String getService_info_count() {
        return service_info_count;
    }

    public void setService_info_count(String service_info_count) {
        this.service_info_count = service_info_count;
    }

    public String getEvent_count() {
        return event_count;
    }

    public void setEvent_count(String event_count) {
        this.event_count = event_count;
    }

    /**
     * A tab of the store.
     */
    public static class BannerListBean {

        private String name;
        /**
         * The tab: 0 goods, 1 group-buys, 2 services, 3 events.
         */
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns 0 when type was never set, because an int field defaults to 0. By the mapping on
         * the field that reads as the goods tab, so a missing type can't be told apart from a real
         * goods tab.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Unlike StoreDetailActModel.StoreInfoBean, xpoint and ypoint are doubles here.
     */
    public static class StoreInfoBean {

        private String name;
        private String preview;
        private String store_banner;
        private String img_count;
        private String avg_point;
        private String dp_count;
        private String ref_avg_price;
        private String mobile_brief;
        private String address;
        /**
         * Both coordinates default to 0.0 when never set, so an unset point and a real point at
         * 0.0, 0.0 look the same to callers.
         */
        private double xpoint;
        private double ypoint;
        private String tel;
        /**
         * Null when unset and possibly empty; a loop over it needs a null check first but runs
         * zero times on an empty list.
         */
        private List<String> tags;
        /**
         * Kept as text, so a test of it compares strings: "1".equals(value) is false for null,
         * whereas value.equals("1") throws NullPointerException when it is null.
         */
        private String open_store_payment;
        private String json_url;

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

        public String getStore_banner() {
            return store_banner;
        }

        public void setStore_banner(String store_banner) {
            this.store_banner = store_banner;
        }

        public String getImg_count() {
            return img_count;
        }

        public void setImg_count(String img_count) {
            this.img_count = img_count;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(String avg_point) {
            this.avg_point = avg_point;
        }

        public String getDp_count() {
            return dp_count;
        }

        public void setDp_count(String dp_count) {
            this.dp_count = dp_count;
        }

        public String getRef_avg_price() {
            return ref_avg_price;
        }

        public void setRef_avg_price(String ref_avg_price) {
            this.ref_avg_price = ref_avg_price;
        }

        public String getMobile_brief() {
            return mobile_brief;
        }

        public void setMobile_brief(String mobile_brief) {
            this.mobile_brief = mobile_brief;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getXpoint() {
            return xpoint;
        }

        public void setXpoint(double xpoint) {
            this.xpoint = xpoint;
        }

        public double getYpoint() {
            return ypoint;
        }

        public void setYpoint(double ypoint) {
            this.ypoint = ypoint;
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
    }
}
