/*
 * Response model of the coupons offered in the cart. list holds one bean per coupon, with its id,
 * value, use and time text, and its status.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class CartYouHuiActModel extends BaseActModel {

    /**
     * The list is null until set, not empty.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The id is kept as a string, as received.
         */
        private String id;
        /**
         * The coupon's value is kept as text.
         */
        private String youhui_value;
        private String use_info;
        private String time_info;
        /**
         * "1" means the coupon can still be taken, "0" that it cannot.
         */
        private String status;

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

        public String getUse_info() {
            return use_info;
        }

        public void setUse_info(String use_info) {
            this.use_info = use_info;
        }

        public String getTime_info() {
            return time_info;
        }

        public void setTime_info(String time_info) {
            this.time_info = time_info;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
