/*
 * Response model of the pickup stores of an order. Each store carries its id, name, address and
 * phone, all as strings.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * The stores where an order can be picked up.
 */
public class AppGroupPurListIndexActModel extends BaseActModel {

    /**
     * The list is null until set, not empty.
     */
    private List<LocationModel> list;

    public List<LocationModel> getList() {
        return list;
    }

    public void setList(List<LocationModel> list) {
        this.list = list;
    }

    /**
     * A self-pickup store. Not the top-level LocationModel, which is a map point.
     */
    public static class LocationModel {

        /**
         * The id is kept as a string, as received.
         */
        private String id;
        private String name;
        private String address;
        /**
         * The phone is kept as text.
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
}
