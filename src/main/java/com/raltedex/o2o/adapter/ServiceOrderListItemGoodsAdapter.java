/*
 * Binds one thumbnail of the goods strip inside a multi-item service order row, showing the
 * service image and its quantity. ServiceOrderListAdapter creates a new instance of this adapter
 * for each order row.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ServiceOrderListModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class ServiceOrderListItemGoodsAdapter extends SDSimpleAdapter<ServiceOrderListModel.OrderListBean.ItemBean> {

    public ServiceOrderListItemGoodsAdapter(List<ServiceOrderListModel.OrderListBean.ItemBean> listModel,
                                            Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_order_list_item_goods;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final ServiceOrderListModel.OrderListBean.ItemBean model) {
        // The work is passed to a private helper that receives the same arguments.
        binddefaultData(position, convertView, parent, model);
    }

    private void binddefaultData(int position, View convertView, ViewGroup parent, final ServiceOrderListModel.OrderListBean.ItemBean model) {
        ImageView iv_deal_icon_for_more = get(R.id.iv_deal_icon_for_more, convertView);
        TextView tv_number = get(R.id.tv_number, convertView);


        // Each thumbnail shows only the image and number; the name and price are left out, because
        // this strip is used for orders with more than one item.
        GlideUtil.load(model.getService_img()).into(iv_deal_icon_for_more);
        SDViewBinder.setTextView(tv_number, model.getNumber());
    }

}
