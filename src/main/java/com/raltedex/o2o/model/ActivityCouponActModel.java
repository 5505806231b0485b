/*
 * Holds one page of the user's group-buy coupons: the paging data in page and the rows in list.
 * Each row is a plain bean of strings, with the coupon's end time, icon, text, QR code, serial
 * number, status and name. Both top-level fields, and every field of a row, are null until set.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * A page of the user's group-buy coupons.
 */
public class ActivityCouponActModel extends BaseActModel {

    /**
     * Paging data of this answer, set apart from the rows.
     */
    private PageModel page;
    private List<ActivityCouponModel> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ActivityCouponModel> getList() {
        return list;
    }

    public void setList(List<ActivityCouponModel> list) {
        this.list = list;
    }

    public static class ActivityCouponModel {

        /**
         * The end time is kept as text, not as a date.
         */
        private String event_end_time;
        private String icon;
        private String info;
        /**
         * The QR code of the coupon. Per the status field below, it is opened only for rows whose
         * status is "1".
         */
        private String qrcode;
        private String sn;
        /**
         * A String: "0" greys the row, "1" opens the QR code of the coupon.
         */
        private String status;
        /**
         * The accessors keep the lowercase e after get and set, as geteName and seteName.
         */
        private String eName;

        public String getEvent_end_time() {
            return event_end_time;
        }

        public void setEvent_end_time(String event_end_time) {
            this.event_end_time = event_end_time;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String geteName() {
            return eName;
        }

        public void seteName(String eName) {
            this.eName = eName;
        }
    }
}
