/*
 * Shows each service block as one large item view followed by a two-column grid. The grid gets a
 * fresh nested adapter over the rest of the block's services on every bind.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.D2DServiceItemView;
import com.raltedex.o2o.model.D2DServiceModel;

import java.util.List;

/**
 * 热门服务: each block shows its first service large and the others two per row below it.
 */
public class D2DServiceAdapter extends SDSimpleAdapter<D2DServiceModel.ServiceListBean> {

    public D2DServiceAdapter(List<D2DServiceModel.ServiceListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_d2d_service;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, D2DServiceModel.ServiceListBean model) {
        D2DServiceItemView view_service_item = get(R.id.view_service_item, convertView);
        SDGridLinearLayout grid_ll_service = get(R.id.grid_ll_service, convertView);

        List<D2DServiceModel.ServiceListBean.ListBeanX> list = model.getList();
        // A null list counts as empty, so neither part is shown.
        int size = list != null ? list.size() : 0;
        // A block without services shows nothing; with one service the grid stays hidden.
        if (size > 0) {
            SDViewUtil.show(view_service_item);
            view_service_item.setData(list.get(0));
        } else {
            SDViewUtil.hide(view_service_item);
        }
        // For example, with 3 services the first goes to the large view and subList(1, 3) puts the
        // other 2 in one grid row.
        if (size > 1) {
            SDViewUtil.show(grid_ll_service);
            grid_ll_service.setColNumber(2);
            // subList is a view of the model's list, not a copy, and a new adapter is built each
            // time the row is bound.
            grid_ll_service.setAdapter(new D2DServiceXAdapter(list.subList(1, size), getActivity()));
        } else {
            SDViewUtil.hide(grid_ll_service);
        }
    }
}
