/*
 * Fills one row per received coupon from a single layout, setting its three text lines from the
 * model.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.UserCenterActModel;

import java.util.List;

/**
 * Rows of the coupons just received: value, condition of use and validity.
 */
public class CouponDialogListAdapter extends SDSimpleAdapter<UserCenterActModel.Youhui_list> {

    public CouponDialogListAdapter(List<UserCenterActModel.Youhui_list> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_coupon_dialog_list;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, UserCenterActModel.Youhui_list model) {
        TextView tv_youhui_value = get(R.id.tv_youhui_value, convertView);
        TextView tv_use_info = get(R.id.tv_use_info, convertView);
        TextView tv_time_info = get(R.id.tv_time_info, convertView);

        // The value line is always set.
        SDViewBinder.setTextView(tv_youhui_value, model.getYouhui_value());
        // The condition-of-use and validity lines go through setTextOrHide, unlike the value.
        SDViewBinder.setTextOrHide(tv_use_info, model.getUse_info());
        SDViewBinder.setTextOrHide(tv_time_info, model.getTime_info());
    }
}
