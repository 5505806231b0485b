/*
 * Groups an order's goods lines under one supplier: a supplier name, a NamePrefixModel and the
 * list of UcOrderItemDealOrderItemListModel lines, all returned exactly as set.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * One store block of an order.
 */
public class UcOrderItemDealOrderItemModel {

    private String supplier_name;
    private NamePrefixModel name_prefix;
    /**
     * Null until set; the lines keep the order of this list.
     */
    private List<UcOrderItemDealOrderItemListModel> list;

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public NamePrefixModel getName_prefix() {
        return name_prefix;
    }

    public void setName_prefix(NamePrefixModel name_prefix) {
        this.name_prefix = name_prefix;
    }

    public List<UcOrderItemDealOrderItemListModel> getList() {
        return list;
    }

    public void setList(List<UcOrderItemDealOrderItemListModel> list) {
        this.list = list;
    }
}
