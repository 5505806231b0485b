/*
 * Holds the coupon detail response: the coupon in YouhuiInfoBean, the collect flag and count, the
 * comment count and comment entries, the other stores where it applies, and four share fields.
 * OtherSupplierLocationBean adds nothing to the store type it extends and only gives it a name
 * local to this response. Counts and limits arrive as strings, while is_collect, location_count
 * and status are ints that read 0 when absent.
 */
package com.raltedex.o2o.model;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailsModel extends BaseActModel {

    private YouhuiInfoBean youhui_info;
    /**
     * An int that is 0 when absent, so a missing key is the same as a 0 from the server.
     */
    private int is_collect;
    /**
     * A string count, so any change to it must parse it first.
     */
    private String collect_count;
    /**
     * Kept apart from dp_list, and the two are not checked against each other here.
     */
    private String dp_count;
    /**
     * An ArrayList, as the screen keeps it in an ArrayList field.
     */
    private ArrayList<AllCommentModel> dp_list;
    /**
     * Entries are the local subclass; because Java generics are invariant, a List of the parent
     * StoreDetailActModel type cannot be set here without a copy or cast.
     */
    private List<OtherSupplierLocationBean> other_supplier_location;
    /**
     * The four share_ fields are independent strings, and each is null when its key is missing.
     */
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;

    public YouhuiInfoBean getYouhui_info() {
        return youhui_info;
    }

    public void setYouhui_info(YouhuiInfoBean youhui_info) {
        this.youhui_info = youhui_info;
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
     * Returns the stored list itself, so a change the caller makes to it shows up in this model.
     */
    public ArrayList<AllCommentModel> getDp_list() {
        return dp_list;
    }

    public void setDp_list(ArrayList<AllCommentModel> dp_list) {
        this.dp_list = dp_list;
    }

    public List<OtherSupplierLocationBean> getOther_supplier_location() {
        return other_supplier_location;
    }

    public void setOther_supplier_location(List<OtherSupplierLocationBean> other_supplier_location) {
        this.other_supplier_location = other_supplier_location;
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
     * The coupon itself.
     */
    public static class YouhuiInfoBean {

        private String name;
        private String supplier_info_name;
        private String image_3;
        private String total_num;
        private String user_count;
        /**
         * An int store count, 0 when absent, kept apart from the other_supplier_location list on
         * the outer model.
         */
        private int location_count;
        /**
         * Claim state: 0 log in first, 1 ended, 2 not started, 3 none left, 4 none left today, 5
         * too few experience points, 6 too few points, 9 claim now.
         */
        private int status;
        private String format_expire;
        private String format_end_time;
        /**
         * score_limit, user_limit and point_limit are strings, so compare them as numbers only
         * after parsing.
         */
        private String score_limit;
        private String user_limit;
        private String point_limit;
        /**
         * The average score as a string, held on the coupon rather than on the outer model.
         */
        private String avg_point;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSupplier_info_name() {
            return supplier_info_name;
        }

        public void setSupplier_info_name(String supplier_info_name) {
            this.supplier_info_name = supplier_info_name;
        }

        public String getImage_3() {
            return image_3;
        }

        public void setImage_3(String image_3) {
            this.image_3 = image_3;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }

        public int getLocation_count() {
            return location_count;
        }

        public void setLocation_count(int location_count) {
            this.location_count = location_count;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Takes any int. Codes 7 and 8 have no meaning given in the list, and 0 is both the Java
         * default and "log in first", so a response without status reads as that state.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getFormat_expire() {
            return format_expire;
        }

        public void setFormat_expire(String format_expire) {
            this.format_expire = format_expire;
        }

        public String getFormat_end_time() {
            return format_end_time;
        }

        public void setFormat_end_time(String format_end_time) {
            this.format_end_time = format_end_time;
        }

        public String getScore_limit() {
            return score_limit;
        }

        public void setScore_limit(String score_limit) {
            this.score_limit = score_limit;
        }

        public String getUser_limit() {
            return user_limit;
        }

        public void setUser_limit(String user_limit) {
            this.user_limit = user_limit;
        }

        public String getPoint_limit() {
            return point_limit;
        }

        public void setPoint_limit(String point_limit) {
            this.point_limit = point_limit;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(String avg_point) {
            this.avg_point = avg_point;
        }
    }

    /**
     * A store where the coupon can be used.
     */
    public static class OtherSupplierLocationBean extends StoreDetailActModel.OtherSupplierLocationBean {
    }
}
