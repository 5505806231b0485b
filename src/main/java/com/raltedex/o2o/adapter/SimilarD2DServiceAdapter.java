/*
 * Lists services by name and current price, showing a selected item with a pink background and
 * pink text and any other with gray background and black text. A click on a row is passed to the
 * base class's itemClickListener with the row's position, model and view; selection itself is not
 * changed here.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.CateServiceBean;

import java.util.List;

public class SimilarD2DServiceAdapter extends SDSimpleAdapter<CateServiceBean> {
    public SimilarD2DServiceAdapter(List<CateServiceBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_similar_d2dservice;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final CateServiceBean model) {
        final TextView tv_name = get(R.id.tv_name, convertView);
        final TextView tv_price = get(R.id.tv_price, convertView);
        SDViewBinder.setTextView(tv_name, model.getName());
        SDViewBinder.setTextView(tv_price, model.getCurrent_price());
        // Both branches set background and both text colors, so a reused row view never keeps
        // another item's look.
        if (model.isSelected()) {
            SDViewUtil.setBackgroundResource(convertView, R.drawable.bg_selected_item_pink);
            SDViewUtil.setTextViewColorResId(tv_name, R.color.pink_xxx);
            SDViewUtil.setTextViewColorResId(tv_price, R.color.pink_xxx);

        } else {
            SDViewUtil.setBackgroundResource(convertView, R.drawable.bg_selected_item_gray);
            SDViewUtil.setTextViewColorResId(tv_name, R.color.text_black_x);
            SDViewUtil.setTextViewColorResId(tv_price, R.color.text_black_x);
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
