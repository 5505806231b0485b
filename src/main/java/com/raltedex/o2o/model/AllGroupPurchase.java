/*
 * Wraps an id and a list of StoreDetailActModel.TuanListBean items on top of BaseActModel. The
 * setter stores the given list and the getter returns that same reference, so changes made by one
 * caller are seen by all.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class AllGroupPurchase extends BaseActModel {

    private String id;
    private List<StoreDetailActModel.TuanListBean> tuan_list;

    public List<StoreDetailActModel.TuanListBean> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<StoreDetailActModel.TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
