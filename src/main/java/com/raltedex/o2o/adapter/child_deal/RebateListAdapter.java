/*
 * Lists a deal's promotions as rows of an icon and a text, choosing the icon from the promotion
 * type. Only the exact type "return" gets the rebate icon. Every other type, including null, gets
 * the discount icon.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

public class RebateListAdapter extends SDSimpleAdapter<DealDetailActModel.PromotesListBean> {

    public RebateListAdapter(List<DealDetailActModel.PromotesListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.deal_img_txt_horizontal;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final DealDetailActModel.PromotesListBean model) {
        ImageView iv_left_img = get(R.id.iv_left_img, convertView);
        TextView tv_right_txt = get(R.id.tv_right_txt, convertView);

        String type = model.getType();

        // The null check comes first, so a missing type gets the discount icon instead of failing
        // on equals.
        if (type != null && type.equals("return")) {
            SDViewUtil.setImageViewImageDrawableRes(iv_left_img, R.drawable.ic_rebate);
        } else {
            SDViewUtil.setImageViewImageDrawableRes(iv_left_img, R.drawable.ic_discount);
        }

        SDViewBinder.setTextView(tv_right_txt, model.getContent());
    }
}
