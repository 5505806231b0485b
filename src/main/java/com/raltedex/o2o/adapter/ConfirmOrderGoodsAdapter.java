/*
 * Binds each goods line inside a confirm-order store row: icon, name, unit price after ￥, quantity
 * as x plus the number, an optional specification line and a low-stock warning. A tap opens
 * GoodsDetailActivity for the line's deal_id. ConfirmOrderStoreAdapter builds one of these for
 * each store row and hands it that store's goods list.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.ConfirmOrderModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class ConfirmOrderGoodsAdapter extends SDSimpleAdapter<ConfirmOrderModel.CartInfoModel.OrderInfoModel> {

    public ConfirmOrderGoodsAdapter(List<ConfirmOrderModel.CartInfoModel.OrderInfoModel> listModel,
                                    Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_confirm_order_good;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final ConfirmOrderModel.CartInfoModel.OrderInfoModel model) {

        ImageView iv_deal_icon_for_one = get(R.id.iv_deal_icon, convertView);
        TextView tv_name_for_one = get(R.id.tv_name, convertView);
        TextView tv_unit_price_for_one = get(R.id.tv_unit_price, convertView);
        TextView tv_number_for_one = get(R.id.tv_number, convertView);
        TextView tv_specifications = get(R.id.tv_specifications, convertView);
        TextView tv_count = get(R.id.tv_count, convertView);

        GlideUtil.load(model.getF_icon()).into(iv_deal_icon_for_one);
        SDViewBinder.setTextView(tv_name_for_one, model.getName());
        SDViewBinder.setTextView(tv_unit_price_for_one, "￥" + model.getUnit_price());
        SDViewBinder.setTextView(tv_number_for_one, "x" + model.getNumber());
        // The specification line appears only when attr_str is non-empty, e.g. "M" shows 规格：M.
        if (!TextUtils.isEmpty(model.getAttr_str())) {
            SDViewBinder.setTextView(tv_specifications, "规格：" + model.getAttr_str());
            SDViewUtil.show(tv_specifications);
        } else {
            SDViewUtil.hide(tv_specifications);
        }

        if (!TextUtils.isEmpty(model.getStock())) {
            // The stock arrives as a string and is parsed here; a non-numeric value throws
            // NumberFormatException out of bindData.
            int stock = Integer.valueOf(model.getStock());
            // Fewer than 10 left shows a warning, e.g. stock "3" gives 仅剩3件, while 10 or more
            // hides it.
            if (stock < 10) {
                SDViewBinder.setTextView(tv_count, "仅剩" + model.getStock() + "件");
                SDViewUtil.show(tv_count);
            } else {
                SDViewUtil.hide(tv_count);
            }
        }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The detail screen receives deal_id under the "extra_data_id" key.
                intent.putExtra("extra_data_id", model.getDeal_id());
                getActivity().startActivity(intent);

            }
        });

    }

}
