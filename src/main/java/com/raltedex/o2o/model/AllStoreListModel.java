/*
 * Response model of a list of store locations. Each row reuses the bean of StoreDetailActModel.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * List items share the StoreDetailActModel.OtherSupplierLocationBean type.
 */
public class AllStoreListModel extends BaseActModel {

    /**
     * The list is null until set; each row has the same fields as a store detail's other
     * locations.
     */
    private List<StoreDetailActModel.OtherSupplierLocationBean> supplier_location_list;

    public List<StoreDetailActModel.OtherSupplierLocationBean> getSupplier_location_list() {
        return supplier_location_list;
    }

    public void setSupplier_location_list(List<StoreDetailActModel.OtherSupplierLocationBean> supplier_location_list) {
        this.supplier_location_list = supplier_location_list;
    }
}
