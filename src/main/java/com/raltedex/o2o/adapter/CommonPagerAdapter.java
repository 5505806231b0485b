package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.model.ParentModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * Banner pages: one ad image per page. A tap on a page goes to the item click listener.
 */
public class CommonPagerAdapter extends SDPagerAdapter<ParentModel.BaseAdvsBean> {

    private SDAdapter.ItemClickListener<ParentModel.BaseAdvsBean> itemClickListener;

    public CommonPagerAdapter(List<ParentModel.BaseAdvsBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    /**
     * Read when a page is tapped, so it may be set after the pages were built.
     */
    public void setItemClicklistener(SDAdapter.ItemClickListener<ParentModel.BaseAdvsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        final ParentModel.BaseAdvsBean model = getItemModel(position);
        ImageView iv_image = new ImageView(mActivity);
        iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.load(model.getImg()).into(iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, v);
                }
            }
        });
        return iv_image;
    }
}
