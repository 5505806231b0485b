/*
 * Holds the detail of one door-to-door service: the service in ServiceInfoBean, the store in
 * LocationInfoBean, the collect state, package and notes text, promotions reused from the deal
 * detail response, related services, and the days open for booking. Each TimeChooseBean is one day
 * holding its ListBean time slots. Both levels carry a client-side selected flag, so one object
 * tree holds the user's choice of day and slot. A new field added to any of these classes must
 * itself be Serializable or be marked transient, or Java serialization throws
 * NotSerializableException when the model is written.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a door-to-door service. Serializable, as the screen hands it to its fragment in a
 * Bundle, so every bean it holds is Serializable too.
 */
public class D2DServiceDetailModel extends BaseActModel implements Serializable {

    /**
     * Null when the key is absent; the getter returns it as is.
     */
    private ServiceInfoBean service_info;
    private LocationInfoBean location_info;
    /**
     * A string here, while CouponDetailsModel keeps a field of the same name as an int, so compare
     * its text with equals, not ==.
     */
    private String is_collect;
    private String collect_count;
    private String set_meal;
    private String notes;
    /**
     * The store count as a string; parse it before comparing it with a number.
     */
    private String supplier_location_count;
    /**
     * Java serialization of this model also writes these promotion beans, so they must be
     * serializable for the model to be written.
     */
    private List<DealDetailActModel.PromotesListBean> promotes_list;
    private List<CateServiceBean> cate_service;
    private List<RecommendServiceBean> recommend_service;
    /**
     * Days in the order the response gives them. Their selected flags, and those of their slots,
     * start false because Java defaults booleans to false and the response does not set them.
     */
    private List<TimeChooseBean> time_choose;

    public ServiceInfoBean getService_info() {
        return service_info;
    }

    public void setService_info(ServiceInfoBean service_info) {
        this.service_info = service_info;
    }

    public LocationInfoBean getLocation_info() {
        return location_info;
    }

    public void setLocation_info(LocationInfoBean location_info) {
        this.location_info = location_info;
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

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getSet_meal() {
        return set_meal;
    }

    public void setSet_meal(String set_meal) {
        this.set_meal = set_meal;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSupplier_location_count() {
        return supplier_location_count;
    }

    public void setSupplier_location_count(String supplier_location_count) {
        this.supplier_location_count = supplier_location_count;
    }

    public List<DealDetailActModel.PromotesListBean> getPromotes_list() {
        return promotes_list;
    }

    public void setPromotes_list(List<DealDetailActModel.PromotesListBean> promotes_list) {
        this.promotes_list = promotes_list;
    }

    public List<CateServiceBean> getCate_service() {
        return cate_service;
    }

    public void setCate_service(List<CateServiceBean> cate_service) {
        this.cate_service = cate_service;
    }

    public List<RecommendServiceBean> getRecommend_service() {
        return recommend_service;
    }

    public void setRecommend_service(List<RecommendServiceBean> recommend_service) {
        this.recommend_service = recommend_service;
    }

    public List<TimeChooseBean> getTime_choose() {
        return time_choose;
    }

    public void setTime_choose(List<TimeChooseBean> time_choose) {
        this.time_choose = time_choose;
    }

    public static class ServiceInfoBean implements Serializable {

        private String id;
        private String name;
        /**
         * Image addresses in order; the list may be null or empty, so check it before taking the
         * first entry.
         */
        private List<String> imgs;
        /**
         * Prices are strings, so a discount worked out against origin_price must parse both values
         * first.
         */
        private String current_price;
        private String origin_price;
        /**
         * The sold count as a string.
         */
        private String buy_count;
        private String subscription;
        private String phone_description;
        private String pc_notice;
        /**
         * Tag texts, null when the key is absent.
         */
        private List<String> tags;
        private String json_url;
        private String share_title;
        private String share_content;
        private String share_img;
        /**
         * Here the four share_ fields sit on the service info, not on the outer model as in
         * CouponDetailsModel.
         */
        private String share_url;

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

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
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

        public String getSubscription() {
            return subscription;
        }

        public void setSubscription(String subscription) {
            this.subscription = subscription;
        }

        public String getPhone_description() {
            return phone_description;
        }

        public void setPhone_description(String phone_description) {
            this.phone_description = phone_description;
        }

        public String getPc_notice() {
            return pc_notice;
        }

        public void setPc_notice(String pc_notice) {
            this.pc_notice = pc_notice;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getJson_url() {
            return json_url;
        }

        public void setJson_url(String json_url) {
            this.json_url = json_url;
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
    }

    /**
     * The store that offers the service.
     */
    public static class LocationInfoBean implements Serializable {

        private String id;
        private String name;
        private String address;
        /**
         * Kept as text, so leading zeros and signs in the number survive, which a numeric type
         * would drop.
         */
        private String tel;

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
    }

    /**
     * One related service with its id, name, image, two prices and sold count, all held as
     * strings.
     */
    public static class RecommendServiceBean implements Serializable {

        private String id;
        private String name;
        private String service_img;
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
     * One day that can be booked, with its time slots.
     */
    public static class TimeChooseBean implements Serializable {

        /**
         * The date comes as separate strings for year, day and weekday; they are not joined or
         * checked here.
         */
        private String year;
        private String day;
        private String weekday;
        /**
         * The type of the day as a string; this class gives no meaning to its values.
         */
        private String dateType;
        /**
         * The time slots of this day only, null when the key is absent.
         */
        private List<ListBean> list;
        /**
         * Client-side flag, not from JSON.
         */
        private boolean selected;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getDateType() {
            return dateType;
        }

        public void setDateType(String dateType) {
            this.dateType = dateType;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Sets only this day; clearing the flag on other days, or on this day's slots, is left to
         * the caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * One time slot of the day.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String begin_time;
            /**
             * Begin and end times are strings and are not compared here, so nothing ensures
             * begin_time comes before end_time.
             */
            private String end_time;
            /**
             * Client-side flag, not from JSON.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public boolean isSelected() {
                return selected;
            }

            /**
             * Touches only this slot, not the parent day or sibling slots, so keeping a single
             * slot chosen is up to the caller.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
