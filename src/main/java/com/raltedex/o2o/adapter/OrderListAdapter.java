/*
 * Binds one order per row. The order's stores go into a one-column grid through a nested
 * OrderDetailsStoreAdapter, and its operations into a horizontal strip through
 * OrderListBtnAdapter. Both nested adapters are rebuilt on every bind from that order's data. The
 * row's tap listener is also reset on each bind so it reports the current position and model.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.view.HorizontalScrollViewPageIndicator;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;

import java.util.List;

/**
 * One order a row: its number and state, its store blocks with their goods, the count and total, and
 * its action buttons. A tap on the row goes to the item click listener.
 */
public class OrderListAdapter extends SDSimpleAdapter<UcOrderWapViewItemActModel>
{

    public OrderListAdapter(List<UcOrderWapViewItemActModel> listModel, Activity activity)
    {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_order_list;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final UcOrderWapViewItemActModel model)
    {
        TextView tv_order_sn = get(R.id.tv_order_sn, convertView);
        TextView tv_status = get(R.id.tv_status, convertView);
        SDGridLinearLayout gv_store = get(R.id.gv_store, convertView);
        TextView tv_total = get(R.id.tv_total, convertView);
        HorizontalScrollViewPageIndicator sv_btn = get(R.id.sv_btn, convertView);

        SDViewBinder.setTextView(tv_order_sn, "订单号：" + model.getOrder_sn());
        SDViewBinder.setTextView(tv_status, model.getOrder_status());
        // A new store adapter per bind, so a reused row never shows another order's stores.
        OrderDetailsStoreAdapter storeAdapter = new OrderDetailsStoreAdapter(model.getDeal_order_item(), getActivity());
        // The order type is handed to the store adapter, which passes it on to its goods lines.
        storeAdapter.setType(model.getOrder_type());
        // One column stacks the store blocks vertically.
        gv_store.setColNumber(1);
        gv_store.setAdapter(storeAdapter);
        // For example, c = 3 and total_price = 58 give "共3件商品 合计：￥58".
        SDViewBinder.setTextView(tv_total, "共" + model.getC() + "件商品 合计：￥" + model.getTotal_price());

        OrderListBtnAdapter btnAdapter = new OrderListBtnAdapter(model.getOperation(), getActivity());
        // The buttons get the order id and error tip so their actions act on this order.
        btnAdapter.setId(model.getId(), model.getError_tip());
        // The share setting is passed to the button adapter along with the order's operations.
        btnAdapter.setShareSettingBean(model.getShare_setting());
        sv_btn.setAdapter(btnAdapter);

        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (itemClickListener != null)
                {
                    // The whole row view is passed as the clicked view.
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
