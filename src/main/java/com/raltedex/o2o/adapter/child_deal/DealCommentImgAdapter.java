/*
 * Binds each comment image string to one thumbnail cell. The base adapter asks getLayoutId for the
 * cell layout, then calls bindData with each position's string.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * One thumbnail per comment image.
 */
public class DealCommentImgAdapter extends SDSimpleAdapter<String> {

    public DealCommentImgAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_deal_comment_img;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, String model) {
        ImageView iv_image = get(R.id.iv_image, convertView);

        // The string goes unchanged to GlideUtil.load, and that request draws into the cell's
        // image view.
        GlideUtil.load(model).into(iv_image);
    }
}
