/*
 * Lists coupons that can be claimed from the cart, showing face value, usage rule and time limit.
 * A claim button's text, colours and enabled state follow the item status. A tap on the button
 * goes to the item click listener with a null view.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.CartYouHuiActModel;

import java.util.List;

public class CartGetYouHuiAdapter extends SDSimpleAdapter<CartYouHuiActModel.ListBean> {

    public CartGetYouHuiAdapter(List<CartYouHuiActModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_cart_youhui;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final CartYouHuiActModel.ListBean model) {
        TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_limit = find(R.id.tv_limit, convertView);
        TextView tv_deadline = find(R.id.tv_deadline, convertView);

        TextView tv_get_youhui = find(R.id.tv_get_youhui, convertView);

        String price = model.getYouhui_value();
        // Appends the yuan unit only when it is missing: "10" becomes "10元", "10元" stays as it is,
        // and null or empty is shown unchanged.
        if (!TextUtils.isEmpty(price) && !price.contains("元")) {
            price = price + "元";
        }

        SDViewBinder.setTextView(tv_price, price);
        SDViewBinder.setTextView(tv_limit, model.getUse_info());
        SDViewBinder.setTextView(tv_deadline, "使用期限：" + model.getTime_info());
        //状态为1时  可以点击
        //状态为0时  不可以点击
        String status = model.getStatus();
        // A null or empty status leaves the button as the last bind left it, which on a reused
        // view may be another coupon's state.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                tv_get_youhui.setEnabled(true);
                SDViewBinder.setTextView(tv_get_youhui, "领取");
                SDViewUtil.setBackgroundResource(tv_get_youhui, R.drawable.shape_rectangle_maincolor_stroke);
                SDViewUtil.setTextViewColorResId(tv_get_youhui, R.color.main_color);
            } else {
                // A disabled view does not deliver clicks, so a button disabled here never reaches
                // the listener below.
                tv_get_youhui.setEnabled(false);
                SDViewBinder.setTextView(tv_get_youhui, "已领取");
                SDViewUtil.setBackgroundResource(tv_get_youhui, R.drawable.shape_rectangle_textcontent_stroke);
                SDViewUtil.setTextViewColorResId(tv_get_youhui, R.color.text_item_content);
            }
        }

        tv_get_youhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes null as the view, unlike row clicks in the other adapters, so
                    // receivers cannot rely on it.
                    itemClickListener.onClick(position, model, null);
                }
            }
        });
    }

}
