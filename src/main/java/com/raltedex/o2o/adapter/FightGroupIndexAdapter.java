/*
 * Fills one category cell with its icon, loaded through GlideUtil, and its name.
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
import com.raltedex.o2o.model.FightGroupModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * One group-buy category cell: icon above name.
 */
public class FightGroupIndexAdapter extends SDSimpleAdapter<FightGroupModel.CateInfoBean> {

    public FightGroupIndexAdapter(List<FightGroupModel.CateInfoBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        // Uses the same cell layout as item_index_menu.
        return R.layout.item_index_menu;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, FightGroupModel.CateInfoBean model) {
        ImageView iv_icon = get(R.id.iv_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);

        // The image loads asynchronously into the cell's icon view.
        GlideUtil.load(model.getIcon()).into(iv_icon);
        SDViewBinder.setTextView(tv_name, model.getName());
    }
}
