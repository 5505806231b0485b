package com.raltedex.o2o.activity;

import android.os.Bundle;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.UcOrderWapIndexActModel;

/**
 * 退款/售后: the user's orders with a refund, listed as OrderListActivity lists orders, without its
 * tabs; a row opens the order's detail.
 */
public class OrderRefundListActivity extends OrderListActivity
{
    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        SDViewUtil.hide(find(R.id.ll_tab));
    }

    @Override
    protected void requestOrders(int page, AppRequestCallback<UcOrderWapIndexActModel> callback)
    {
        CommonInterface.requestUcRefundList(page, callback);
    }
}
