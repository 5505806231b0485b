/*
 * Binds order-confirmation name/value pairs, writing the name as is and formatting the value by
 * the model's symbol, and puts back the value's default text colour on each bind so a recycled row
 * doesn't keep an earlier row's colour.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ComfirOrderNameValueModel;

import java.util.List;

/**
 * 确认订单 订单详情 属性键值对
 */
public class ConfirmNameValueAdapter extends BaseNameValueAdapter {

    public ConfirmNameValueAdapter(List<ComfirOrderNameValueModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, Object itemModel) {
        TextView tv_name = (TextView) get(R.id.tv_name, convertView);
        TextView tv_value = (TextView) get(R.id.tv_value, convertView);

        // Items must be ComfirOrderNameValueModel instances; anything else throws
        // ClassCastException here.
        ComfirOrderNameValueModel model = (ComfirOrderNameValueModel) itemModel;

        SDViewBinder.setTextView(tv_name, model.getName());

        // -1 shows a negative amount in main_color, 1 a positive amount, and 2 the raw value, the
        // last two in the layout's colour. Other symbols leave tv_value's text unchanged from the
        // last bind.
        if (tv_value.getTag() == null) tv_value.setTag(tv_value.getTextColors());
        // The tag holds the colours tv_value had at its first bind, before any case could change
        // them, so resetting from it undoes the main_color left by an earlier -1 row when a 1 or 2
        // row reuses the view.
        tv_value.setTextColor((ColorStateList) tv_value.getTag());
        switch (model.getSymbol()) {
            case -1:
                SDViewBinder.setTextView(tv_value, "-￥" + model.getValue());
                tv_value.setTextColor(SDResourcesUtil.getColor(R.color.main_color));
                break;
            case 1:
                SDViewBinder.setTextView(tv_value, "￥" + model.getValue());
                break;
            case 2:
                SDViewBinder.setTextView(tv_value, "" + model.getValue());
                break;
        }
    }

}
