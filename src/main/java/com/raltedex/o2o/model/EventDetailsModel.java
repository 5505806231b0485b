/*
 * Response model for one event's details, parsed from JSON into nested static types. event_info
 * holds the event's own texts, counts, times, sign-up fields and share data, and submit holds the
 * sign-up button's state. The top level adds the collect flag and count, the comment count and
 * list, and the stores that hold the event. The nested types are static so a parser can build them
 * without an outer instance. Nearly every value is a String, a list or an int left at its default
 * when absent, so callers meet null strings and lists and zero ints.
 */
package com.raltedex.o2o.model;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsModel extends BaseActModel {

    /**
     * Stays null when the answer has no event_info, and isOk() does not look at it, so a status of
     * 1 does not promise it is there.
     */
    private EventInfo event_info;
    private Submit submit;
    /**
     * An int flag rather than a boolean; it stays 0 when the field is absent.
     */
    private int is_collect;
    /**
     * Both counts are kept as strings, so any arithmetic on them needs parsing, and parsing an
     * empty string throws.
     */
    private String collect_count;
    private String dp_count;
    /**
     * An ArrayList, as the screen keeps it in an ArrayList field.
     */
    private ArrayList<AllCommentModel> dp_list;
    /**
     * Its items are the nested SupplierLocationListModel, which adds nothing, so each carries only
     * the fields of StoreDetailActModel.OtherSupplierLocationBean.
     */
    private List<SupplierLocationListModel> supplier_location_list;

    public EventInfo getEvent_info() {
        return event_info;
    }

    public void setEvent_info(EventInfo event_info) {
        this.event_info = event_info;
    }

    public Submit getSubmit() {
        return submit;
    }

    public void setSubmit(Submit submit) {
        this.submit = submit;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    /**
     * Hands out the list itself, not a copy, so a caller that adds to it changes this model.
     */
    public ArrayList<AllCommentModel> getDp_list() {
        return dp_list;
    }

    public void setDp_list(ArrayList<AllCommentModel> dp_list) {
        this.dp_list = dp_list;
    }

    public List<SupplierLocationListModel> getSupplier_location_list() {
        return supplier_location_list;
    }

    public void setSupplier_location_list(List<SupplierLocationListModel> supplier_location_list) {
        this.supplier_location_list = supplier_location_list;
    }

    /**
     * isEmpty() is called on several of these strings, so the server sends "" rather than leaving
     * them out.
     */
    public static class EventInfo {

        private String id;
        private String name;
        private String img;
        private String supplier_info_name;
        /**
         * The counts and limits below are strings as sent; comparing submit_count with total_count
         * needs both parsed first.
         */
        private String total_count;
        private String submit_count;
        private String score_limit;
        private String point_limit;
        /**
         * The three times are plain strings; this model does no date parsing.
         */
        private String submit_end_time_format;
        private String event_begin_time_format;
        private String event_end_time_format;
        private String address;
        private String avg_point;
        /**
         * The sign-up form; an empty list means no form.
         */
        private List<StoreEventRegistrationModel.FieldModel> event_fields;
        /**
         * The four share fields are separate from name and img, so what is shared can differ from
         * what the screen shows.
         */
        private String share_title;
        private String share_content;
        private String share_img;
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSupplier_info_name() {
            return supplier_info_name;
        }

        public void setSupplier_info_name(String supplier_info_name) {
            this.supplier_info_name = supplier_info_name;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getSubmit_count() {
            return submit_count;
        }

        public void setSubmit_count(String submit_count) {
            this.submit_count = submit_count;
        }

        public String getScore_limit() {
            return score_limit;
        }

        public void setScore_limit(String score_limit) {
            this.score_limit = score_limit;
        }

        public String getPoint_limit() {
            return point_limit;
        }

        public void setPoint_limit(String point_limit) {
            this.point_limit = point_limit;
        }

        public String getSubmit_end_time_format() {
            return submit_end_time_format;
        }

        public void setSubmit_end_time_format(String submit_end_time_format) {
            this.submit_end_time_format = submit_end_time_format;
        }

        public String getEvent_begin_time_format() {
            return event_begin_time_format;
        }

        public void setEvent_begin_time_format(String event_begin_time_format) {
            this.event_begin_time_format = event_begin_time_format;
        }

        public String getEvent_end_time_format() {
            return event_end_time_format;
        }

        public void setEvent_end_time_format(String event_end_time_format) {
            this.event_end_time_format = event_end_time_format;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(String avg_point) {
            this.avg_point = avg_point;
        }

        /**
         * Returns the list itself; it is null when the field is absent, which differs from the
         * empty list that means no form.
         */
        public List<StoreEventRegistrationModel.FieldModel> getEvent_fields() {
            return event_fields;
        }

        public void setEvent_fields(List<StoreEventRegistrationModel.FieldModel> event_fields) {
            this.event_fields = event_fields;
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
     * Its status and info are separate from the response's own status and info of the same names,
     * which isOk() reads; a response with status 1 can still carry a Submit status of 0.
     */
    public static class Submit {

        /**
         * 0 disables the sign-up button.
         */
        private int status;
        /**
         * The text of the sign-up button.
         */
        private String info;

        /**
         * When the answer leaves status out it stays 0, which the field comment ties to a disabled
         * button.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * A store that holds the event.
     */
    public static class SupplierLocationListModel extends StoreDetailActModel.OtherSupplierLocationBean {
    }
}
