/*
 * Fills a shared row layout for each deal of a store with a thumbnail, name, current price,
 * struck-through original price and sold count, and opens the goods detail screen on tap. Every
 * field is set or cleared on each bind, so recycled rows show no values from earlier rows.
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
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class StoreDetailGoodsAdapter extends SDSimpleAdapter<StoreDetailActModel.DealListBean> {
    public StoreDetailGoodsAdapter(List<StoreDetailActModel.DealListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_detail_common;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.DealListBean model) {
        ImageView iv_group = find(R.id.iv_group, convertView);
        TextView tv_des = find(R.id.tv_des, convertView);
        TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_ori_price = find(R.id.tv_ori_price, convertView);
        TextView tv_sold = find(R.id.tv_sold, convertView);

        String f_icon = model.getF_icon_v1();
        String name = model.getName();


        // A null or empty origin_price leaves the original price blank. The rounded double is
        // printed as-is, so "10" shows as "¥10.0".
        if (!TextUtils.isEmpty(model.getOrigin_price())) {
            // Rounding is half-up to two places, for example 12.345 becomes 12.35, and the value
            // must parse as a double.
            double oPrice = SDNumberUtil.roundHalfUp(Double.parseDouble(model.getOrigin_price()), 2);
            SpannableString ss = new SpannableString("¥" + oPrice);
            StrikethroughSpan sts = new StrikethroughSpan();
            // The strikethrough covers the whole string, currency sign included.
            ss.setSpan(sts, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_ori_price.setText(ss);
        } else {
            tv_ori_price.setText("");
        }

        // The current price goes through the library's price formatter, while the original price
        // above is printed from the raw double.
        tv_price.setText(SDNumberUtil.getFormatedPrice(model.getCurrent_price()));

        String buy_count = model.getBuy_count();

        GlideUtil.load(f_icon).into(iv_group);
        SDViewBinder.setTextView(tv_des, name);
        // A null, empty or "0" count hides the sold line. Any other string, even a non-numeric
        // one, is shown after the sold prefix, so "25" appears as the prefix followed by 25.
        if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        } else {
            SDViewUtil.hide(tv_sold);
        }

        // A tap opens the goods detail screen with this deal's id and the hosting activity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }


}
