/*
 * Binds each product tag as a row with a fixed check icon on the left and the tag's v value as
 * text on the right, and keeps no fields of its own.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

/**
 * 商品详情标签适配器
 *
 */
public class TagListAdapter extends SDSimpleAdapter<DealDetailActModel.DealTagsBean>
{

    public TagListAdapter(List<DealDetailActModel.DealTagsBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_goods_tag;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final DealDetailActModel.DealTagsBean model) {
        ImageView iv_left_img = get(R.id.iv_left_img, convertView);
        TextView tv_right_txt = get(R.id.tv_right_txt, convertView);
        // The text comes from getV(), the only tag field read here.
        SDViewBinder.setTextView(tv_right_txt, model.getV());
        // Every row gets the same ic_check_fill icon, whatever the tag.
        SDViewBinder.setImageViewResource(iv_left_img, R.drawable.ic_check_fill, false);
    }

}
