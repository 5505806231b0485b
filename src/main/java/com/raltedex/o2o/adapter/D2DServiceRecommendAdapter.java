/*
 * Fills each row of a recommended-service list from a RecommendServiceBean: picture, name,
 * struck-through original price, current price, and a sold count that appears only when it is
 * non-zero. Tapping a row opens the service detail screen with that item's id and the location id
 * held by the adapter. The caller supplies that location id through setLocation_id.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class D2DServiceRecommendAdapter extends SDSimpleAdapter<D2DServiceDetailModel.RecommendServiceBean> {
    /**
     * Passed along with each service id when a row is tapped; it stays null until setLocation_id
     * is called.
     */
    private String location_id;

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public D2DServiceRecommendAdapter(List<D2DServiceDetailModel.RecommendServiceBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_d2d_service_recommend;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final D2DServiceDetailModel.RecommendServiceBean model) {
        ImageView iv_group = find(R.id.iv_group, convertView);
        TextView tv_des = find(R.id.tv_des, convertView);
        TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_ori_price = find(R.id.tv_ori_price, convertView);
        TextView tv_sold = find(R.id.tv_sold, convertView);

        String f_icon = model.getService_img();
        String name = model.getName();

        String formated;
        // Only the presence of a dot is checked, so "12" becomes "¥12.00" while "12.5" stays
        // "¥12.5" without padding to two decimals.
        if (model.getOrigin_price().contains(".")) {
            formated = "¥" + model.getOrigin_price();
        } else {
            formated = "¥" + model.getOrigin_price() + ".00";
        }
        SpannableString ss = new SpannableString(formated);
        StrikethroughSpan sts = new StrikethroughSpan();
        ss.setSpan(sts, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体删除线

        tv_ori_price.setText(ss);
        tv_price.setText(SDNumberUtil.getFormatedPrice(model.getCurrent_price()));

        String buy_count = model.getBuy_count();
        GlideUtil.load(f_icon).into(iv_group);
        SDViewBinder.setTextView(tv_des, name);

        // Null, empty and "0" all hide the label, while "15" shows as 已售15. Both branches set
        // visibility because a row view may have been shown for another item before.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_sold);
        } else {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location id is read when the tap happens, not when the row is bound, so a
                // later setLocation_id call applies to rows already on screen.
                D2DServiceDetailActivity.start(model.getId(), getLocation_id(), getActivity());
            }
        });
    }
}
