/*
 * Binds a store's services into the same row layout as the goods list, with image, name, prices
 * and sold count, and opens the service detail screen on tap. The store location id is set on the
 * adapter from outside and is handed to that screen together with the service id.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class StoreDetailServiceAdapter extends SDSimpleAdapter<StoreDetailActModel.ServiceInfoBean> {
    /**
     * This value is read when a row is tapped, not when it is bound, so setting it after the list
     * is shown still reaches every row. Until it is set, it is null.
     */
    private String location_id;

    public StoreDetailServiceAdapter(List<StoreDetailActModel.ServiceInfoBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_detail_common;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.ServiceInfoBean model) {
        ImageView iv_group = find(R.id.iv_group, convertView);
        TextView tv_des = find(R.id.tv_des, convertView);
        TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_ori_price = find(R.id.tv_ori_price, convertView);
        TextView tv_sold = find(R.id.tv_sold, convertView);

        String f_icon = model.getService_img();
        String name = model.getName();
        String origin_price = model.getOrigin_price();
        // A non-numeric origin price throws inside this try. The exception is printed and binding
        // goes on with the rest of the row, leaving the original-price view as it was.
        try {
            if (!TextUtils.isEmpty(origin_price)) {
                // Half-up rounding to two places turns 9.996 into 10.0, and concatenation prints
                // that as "¥10.0".
                double oPrice = SDNumberUtil.roundHalfUp(Double.parseDouble(origin_price), 2);
                SpannableString ss = new SpannableString("¥" + oPrice);
                StrikethroughSpan sts = new StrikethroughSpan();
                ss.setSpan(sts, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // This adapter hides the original-price view when there is no value and shows it
                // again when there is one, whereas the goods adapter only blanks the text.
                SDViewUtil.show(tv_ori_price);
                tv_ori_price.setText(ss);
            } else {
                SDViewUtil.hide(tv_ori_price);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
        tv_price.setText(SDNumberUtil.getFormatedPrice(model.getCurrent_price()));

        String buy_count = model.getBuy_count();

        GlideUtil.load(f_icon).into(iv_group);
        SDViewBinder.setTextView(tv_des, name);
        // A null, empty or "0" count hides the sold line; anything else is shown after the sold
        // prefix.
        if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        } else {
            SDViewUtil.hide(tv_sold);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocation_id() is called at tap time, so the adapter's current value is what
                // goes to the detail screen.
                D2DServiceDetailActivity.start(model.getId(), getLocation_id(), getActivity());
            }
        });
    }


}
