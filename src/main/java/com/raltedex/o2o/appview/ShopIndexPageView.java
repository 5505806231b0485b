/*
 * Shows the index entries as a grid of cells, each an icon with a name. init inflates the layout
 * and fixes the grid at five columns. setmIndexModel then either hides the whole view or shows it
 * and gives the grid a fresh adapter over the list. The nested adapter binds one entry to each
 * cell.
 */
package com.raltedex.o2o.appview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ShopIndexIndexsListModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 上门服务首页分类入口: the index entries as icons with names, five per row.
 */
public class ShopIndexPageView extends SDAppView {

    private SDGridLinearLayout grid_ll_index;

    public ShopIndexPageView(Context context) {
        super(context);
        init();
    }

    public ShopIndexPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_shop_index_page);
        grid_ll_index = (SDGridLinearLayout) find(R.id.grid_ll_index);
        // With five columns, for example, 7 entries fill one row of five and a second row of two.
        grid_ll_index.setColNumber(5);
    }

    /**
     * Each call replaces the entries; a null or empty list hides the view.
     */
    public void setmIndexModel(List<ShopIndexIndexsListModel> listModel) {
        if (SDCollectionUtil.isEmpty(listModel)) {
            hide();
        } else {
            show();
            // A new adapter is made on each call, so the grid shows only the latest list. show
            // runs first, so a view hidden by an earlier empty list appears again.
            grid_ll_index.setAdapter(new IndexAdapter(listModel, getActivity()));
        }
    }

    /**
     * Static, so it holds no reference to the enclosing view; it reaches the activity only through
     * its constructor.
     */
    private static class IndexAdapter extends SDSimpleAdapter<ShopIndexIndexsListModel> {

        public IndexAdapter(List<ShopIndexIndexsListModel> listModel, Activity activity) {
            super(listModel, activity);
        }

        @Override
        public int getLayoutId(int position, View convertView, ViewGroup parent) {
            return R.layout.item_index_menu;
        }

        @Override
        public void bindData(int position, View convertView, ViewGroup parent, ShopIndexIndexsListModel model) {
            ImageView iv_icon = get(R.id.iv_icon, convertView);
            TextView tv_name = get(R.id.tv_name, convertView);

            GlideUtil.load(model.getImg()).into(iv_icon);
            SDViewBinder.setTextView(tv_name, model.getName());
        }
    }
}
