/*
 * Shows each tag string of a service as a row of text beside the same check-mark icon; the model
 * is the plain string, so position plays no part in what is drawn.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;

import java.util.List;

public class D2DServiceTagsAdapter extends SDSimpleAdapter<String> {
    public D2DServiceTagsAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_goods_tag;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, String model) {
        ImageView iv_left_img = get(R.id.iv_left_img, convertView);
        TextView tv_right_txt = get(R.id.tv_right_txt, convertView);

        SDViewBinder.setTextView(tv_right_txt, model);


        // The icon is identical for every tag; only the text differs from row to row.
        SDViewBinder.setImageViewResource(iv_left_img, R.drawable.ic_check_fill, false);

    }
}
