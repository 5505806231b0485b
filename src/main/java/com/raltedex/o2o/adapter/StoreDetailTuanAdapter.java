/*
 * Binds store group-buy entries to list-view rows showing image, name, current price, a
 * struck-through original price and a sold count. A tap on the row opens goods detail for the
 * entry's id. Every bind sets each field again on the row view passed in, so a reused view shows
 * the current entry.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Spanned;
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

public class StoreDetailTuanAdapter extends SDSimpleAdapter<StoreDetailActModel.TuanListBean> {
    public StoreDetailTuanAdapter(List<StoreDetailActModel.TuanListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_detail_tuan;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.TuanListBean model) {
        ImageView iv_group = find(R.id.iv_group, convertView);
        TextView tv_des = find(R.id.tv_des, convertView);
        TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_ori_price = find(R.id.tv_ori_price, convertView);
        TextView tv_sold = find(R.id.tv_sold, convertView);
        String f_icon = model.getF_icon_v1();
        String name = model.getName();
        String formated = "";
        // A price containing a decimal point is shown unchanged, and one without gets ".00". So
        // "12" becomes ¥12.00, while "12.5" stays ¥12.5 with no padding to two places.
        if (model.getOrigin_price().contains(".")) {
            formated = "¥" + model.getOrigin_price();
        } else {
            formated = "¥" + model.getOrigin_price() + ".00";
        }
        SpannableString ss = new SpannableString(formated);
        StrikethroughSpan sts = new StrikethroughSpan();
        // The strike-through covers the whole string, currency sign included.
        ss.setSpan(sts, 0, ss.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_ori_price.setText(ss);
        // No try block surrounds this call, so an exception from the formatter propagates out of
        // bindData.
        tv_price.setText(SDNumberUtil.getFormatedPrice(model.getCurrent_price()));
        String buy_count = model.getBuy_count();
        GlideUtil.load(f_icon).into(iv_group);

        SDViewBinder.setTextView(tv_des, name);
        // Hidden when empty or exactly "0"; otherwise shown as 已售 followed by the count.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_sold);
        } else {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        }
        // The listener is replaced on each bind, so the reused row opens this row's entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }
}
