/*
 * Fills each row of a list of other deals with an icon, name, struck-through original price,
 * size-styled current price and a sold count. The row logic follows the recommended-service
 * adapter, but it differs in the price styling and the fixed image size. A tap opens the goods
 * detail screen with only the deal id.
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
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class DealHotTuanAdapter extends SDSimpleAdapter<DealDetailActModel.OtherLocationDealBean> {
    public DealHotTuanAdapter(List<DealDetailActModel.OtherLocationDealBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_detail_common;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final DealDetailActModel.OtherLocationDealBean model) {
        ImageView iv_group = find(R.id.iv_group, convertView);
        TextView tv_des = find(R.id.tv_des, convertView);
        TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_ori_price = find(R.id.tv_ori_price, convertView);
        TextView tv_sold = find(R.id.tv_sold, convertView);

        String f_icon = model.getIcon();
        String name = model.getName();

        String formated;
        // A dot anywhere in the original price keeps it as it is; otherwise ".00" is added, so "8"
        // becomes "¥8.00" and "8.5" stays "¥8.5".
        if (model.getOrigin_price().contains(".")) {
            formated = "¥" + model.getOrigin_price();
        } else {
            formated = "¥" + model.getOrigin_price() + ".00";
        }
        SpannableString ss = new SpannableString(formated);
        StrikethroughSpan sts = new StrikethroughSpan();
        ss.setSpan(sts, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体删除线

        tv_ori_price.setText(ss);
        // The current price text is built with the size span returned by compatAbsoluteSizeSpan,
        // so it carries a size style, while the original price only gets a strikethrough.
        SpannableString s = SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(40, 21), model.getCurrent_price());

        tv_price.setText(s);

        String buy_count = model.getBuy_count();
        // The icon is cropped to fill and requested at 80 by 80 before it is placed in the image
        // view, so every row image has the same size whatever the source.
        GlideUtil.load(f_icon).centerCrop().override(80,80).into(iv_group);
        SDViewBinder.setTextView(tv_des, name);

        // A missing, empty or "0" count hides the label; the show call in the other branch
        // restores it on a row that last held a hidden count.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_sold);
        } else {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }
}
