/*
 * Lists upcoming pre-sale goods. Each row hands its model to an ItemPreSellGoodsView, and one
 * listener is shared by all rows. On a click, that listener reads the model back from the clicked
 * view, so it needs no position. If the item has an id, it opens the goods detail screen; if not,
 * it shows a toast.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.appview.ItemPreSellGoodsView;
import com.raltedex.o2o.model.PreSellModel;

import java.util.List;

/**
 * 预告商品列表adapter
 */

public class PreSellGoodsAdapter extends SDSimpleAdapter<PreSellModel.DealListBean> {


    public PreSellGoodsAdapter(List<PreSellModel.DealListBean> listModel,
                               Activity activity) {
        super(listModel, activity);
    }

    /**
     * One instance serves every row. It works only because bindData registers it on the
     * ItemPreSellGoodsView itself, which makes the cast of v valid.
     */
    private View.OnClickListener clickHeadImageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ItemPreSellGoodsView view = (ItemPreSellGoodsView) v;
            PreSellModel.DealListBean model = view.getModel();
            if (model == null) {
                SDToast.showToast("数据为空");
            } else {
                String data_id = model.getId();
                if (!TextUtils.isEmpty(data_id)) {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    // The detail screen receives the goods id under the key "extra_data_id".
                    intent.putExtra("extra_data_id", data_id);
                    getActivity().startActivity(intent);
                } else {
                    SDToast.showToast("url为空");
                }
            }
        }

    };


    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pre_sell_good;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final PreSellModel.DealListBean model) {
        ItemPreSellGoodsView item0 = get(R.id.item_view0, convertView);
        // The model is stored on the view, and the shared click listener later reads it back from
        // there.
        item0.setModel(model);
        item0.setOnClickListener(clickHeadImageListener);

    }
}
