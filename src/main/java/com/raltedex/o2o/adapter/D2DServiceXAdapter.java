/*
 * Binds one ListBeanX entry of a service listing into a row holding an image, the service name,
 * its current price and the location name. Rows get no click handling here. The price string is
 * shown exactly as it arrives, without a currency sign or the ".00" padding that the
 * recommendation rows add.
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
import com.raltedex.o2o.model.D2DServiceModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class D2DServiceXAdapter extends SDSimpleAdapter<D2DServiceModel.ServiceListBean.ListBeanX> {
    public D2DServiceXAdapter(List<D2DServiceModel.ServiceListBean.ListBeanX> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_d2d_service_x;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final D2DServiceModel.ServiceListBean.ListBeanX model) {
        ImageView iv_icon = get(R.id.iv_icon, convertView);
        TextView tv_title = get(R.id.tv_title, convertView);
        TextView tv_price = get(R.id.tv_price, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);

        GlideUtil.load(model.getImg()).into(iv_icon);
        // Title, price and location text are taken straight from the model with no formatting,
        // unlike the image, which is loaded through Glide.
        SDViewBinder.setTextOrHide(tv_title, model.getVs_name());
        SDViewBinder.setTextOrHide(tv_price, model.getCurrent_price());
        SDViewBinder.setTextOrHide(tv_name, model.getLocation_name());

    }
}
