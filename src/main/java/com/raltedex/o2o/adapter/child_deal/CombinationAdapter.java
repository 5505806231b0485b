/*
 * Renders the goods of a combination deal as a row of thumbnails with prices and add markers, and
 * opens a goods detail page when a thumbnail is tapped. Each cell is bound from its own
 * GoodsListBean. Only the marker's visibility depends on the item's place in the list.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class CombinationAdapter extends
        SDSimpleAdapter<DealDetailActModel.RelateDataBean.GoodsListBean> {

    public CombinationAdapter(List<DealDetailActModel.RelateDataBean.GoodsListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_combination;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final DealDetailActModel.RelateDataBean.GoodsListBean model) {
        ImageView iv_img = get(R.id.iv_img, convertView);
        TextView tv_price = get(R.id.tv_price, convertView);
        ImageView iv_add = get(R.id.iv_add, convertView);
        GlideUtil.load(model.getF_icon_middle()).into(iv_img);

        // The end price is used when present. The current price is the fallback only when the end
        // price is null or empty, so an end price of "0" is still shown as ¥0.
        String price = model.getEnd_price();
        if (TextUtils.isEmpty(price)) {
            price = model.getCurrent_price();
        }

        SDViewBinder.setTextView(tv_price, "¥" + price);
        // The marker is hidden only on the last item, so with three goods only the first two show
        // it. It is shown again explicitly so that a reused cell does not stay hidden.
        if (position == getCount() - 1) {
            SDViewUtil.hide(iv_add);
        } else {
            SDViewUtil.show(iv_add);
        }

        // Only the image is clickable, not the whole cell. The captured final model belongs to
        // this bind, so a reused cell opens the right goods.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }
}
