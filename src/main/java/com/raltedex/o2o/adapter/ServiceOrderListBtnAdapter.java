package com.raltedex.o2o.adapter;

import android.app.Activity;

import com.raltedex.o2o.model.OperationModel;

import java.util.List;

/**
 * The action buttons of a service order: the same buttons as OrderListBtnAdapter, for an order
 * without an error tip.
 */
public class ServiceOrderListBtnAdapter extends OrderListBtnAdapter {

    public ServiceOrderListBtnAdapter(List<OperationModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setId(String id) {
        setId(id, null);
    }
}
