/*
 * Shows service listings in the shared group-buy item layout, one row per service with its image,
 * name, current price, struck-through original price and buy count. The layout's auto-order and
 * new badges are hidden on every row. The buy count and original price are shown only when they
 * hold real values. A row click goes to the external item listener with the row's position and
 * model.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ServiceListActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class ServiceListItemAdapter extends SDSimpleAdapter<ServiceListActModel.LocationListBean.ListBean> {

    private boolean mShowDistance;

    public ServiceListItemAdapter(List<ServiceListActModel.LocationListBean.ListBean> listModel,
                                  Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_tuan_list;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final ServiceListActModel.LocationListBean.ListBean model) {

        ImageView iv_image = get(R.id.iv_image, convertView);
        // This badge and iv_is_new below are hidden on every bind, so recycled rows never show
        // them.
        ImageView iv_auto_order = get(R.id.iv_auto_order, convertView);
        ImageView iv_is_new = get(R.id.iv_is_new, convertView);
        TextView tv_brief = get(R.id.tv_brief, convertView);

        TextView tv_current_price = get(R.id.tv_current_price, convertView);
        TextView tv_original_price = get(R.id.tv_original_price, convertView);
        TextView tv_buy_count = get(R.id.tv_buy_count, convertView);
        TextView tv_buy_count_label = get(R.id.tv_buy_count_label, convertView);

        SDViewUtil.hide(iv_auto_order);
        SDViewUtil.hide(iv_is_new);
        String buy_count = model.getBuy_count();
        GlideUtil
                .load(model.getImg())
                .into(iv_image);
        SDViewBinder.setTextView(tv_brief, model.getName());
        // setFlags replaces all of the paint's flags with the strike-through flag only; it does
        // not add to the existing flags.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // An empty count or the literal "0" hides both the number and its label, so a row never
        // shows a bare label.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_buy_count_label);
            SDViewUtil.hide(tv_buy_count);

        } else {
            SDViewUtil.show(tv_buy_count_label);
            SDViewUtil.show(tv_buy_count);
            SDViewBinder.setTextView(tv_buy_count, buy_count);
        }
        SDViewBinder.setTextView(tv_current_price, model.getCurrent_price_format());
        // An empty or "0" original price hides the struck-through price. Otherwise the view is
        // shown again, because a recycled row may have hidden it.
        if (TextUtils.isEmpty(model.getOrigin_price_format()) || model.getOrigin_price_format().equals("0")) {
            SDViewUtil.hide(tv_original_price);
        } else {
            SDViewUtil.show(tv_original_price);
            SDViewBinder.setTextView(tv_original_price, model.getOrigin_price_format());
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Unlike the other adapters in this package, this passes the clicked view v,
                    // which is the row itself.
                    itemClickListener.onClick(position, model, v);
                }
            }
        });
    }
}
