/*
 * Holds the first page of the door-to-door service home: the shortcut icons in IndexsBean, groups
 * of services in ServiceListBean, each with its ListBeanX entries, and the has_next flag. It
 * extends ParentModel, not BaseActModel like the other models. D2DServiceLoadMoreModel reuses
 * ServiceListBean for further pages, so a change to that nested class changes both responses.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * The door-to-door service home.
 */
public class D2DServiceModel extends ParentModel {

    /**
     * 1 when another page follows.
     */
    private int has_next;
    /**
     * Wraps the icon list one level down; read getIndexs().getList() and check both steps for
     * null.
     */
    private IndexsBean indexs;
    /**
     * Each entry is a group, not one service; the services sit in the group's own list.
     */
    private List<ServiceListBean> service_list;

    /**
     * An int that is 0 when the key is absent, so a missing flag reads as no further page.
     */
    public int getHas_next() {
        return has_next;
    }

    public void setHas_next(int has_next) {
        this.has_next = has_next;
    }

    public IndexsBean getIndexs() {
        return indexs;
    }

    public void setIndexs(IndexsBean indexs) {
        this.indexs = indexs;
    }

    public List<ServiceListBean> getService_list() {
        return service_list;
    }

    public void setService_list(List<ServiceListBean> service_list) {
        this.service_list = service_list;
    }

    /**
     * The shortcut icons of the home.
     */
    public static class IndexsBean {

        private List<ShopIndexIndexsListModel> list;

        public List<ShopIndexIndexsListModel> getList() {
            return list;
        }

        public void setList(List<ShopIndexIndexsListModel> list) {
            this.list = list;
        }
    }

    /**
     * A group of services.
     */
    public static class ServiceListBean {

        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX {

            private String img;
            /**
             * "敬请期待" marks a placeholder.
             */
            private String vs_name;
            /**
             * The price as text; nothing here parses or formats it.
             */
            private String current_price;
            private String location_name;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getVs_name() {
                return vs_name;
            }

            public void setVs_name(String vs_name) {
                this.vs_name = vs_name;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getLocation_name() {
                return location_name;
            }

            public void setLocation_name(String location_name) {
                this.location_name = location_name;
            }
        }
    }
}
