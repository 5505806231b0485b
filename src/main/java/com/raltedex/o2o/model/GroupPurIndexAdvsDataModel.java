/*
 * Pairs a cate_id String with a url String. It has the same shape as ShopIndexAdvsDataModel but is
 * a distinct type.
 */
package com.raltedex.o2o.model;

public class GroupPurIndexAdvsDataModel {

    private String cate_id;
    private String url;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
