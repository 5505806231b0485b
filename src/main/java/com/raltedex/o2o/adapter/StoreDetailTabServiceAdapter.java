/*
 * Binds a store's service items to recycler rows showing image, name, sold count, and current and
 * original prices rounded to two decimals. A tap opens the service detail page with the item's id
 * and location ids. The auto-order and new badges from the shared row layout are hidden for every
 * item.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.model.ServiceListStoreModel;
import com.raltedex.o2o.utils.GlideUtil;

public class StoreDetailTabServiceAdapter extends SDSimpleRecyclerAdapter<ServiceListStoreModel.ServiceInfoBean> {
    public StoreDetailTabServiceAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_tuan_list;
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, int position, final ServiceListStoreModel.ServiceInfoBean model) {
        super.bindData(holder, position, model);
        ImageView iv_image = holder.get(R.id.iv_image);
        ImageView iv_auto_order = holder.get(R.id.iv_auto_order);
        ImageView iv_is_new = holder.get(R.id.iv_is_new);
        TextView tv_brief = holder.get(R.id.tv_brief);
        TextView tv_current_price = holder.get(R.id.tv_current_price);
        TextView tv_original_price = holder.get(R.id.tv_original_price);
        TextView tv_buy_count = holder.get(R.id.tv_buy_count);
        TextView tv_buy_count_label = holder.get(R.id.tv_buy_count_label);

        // Both badges are hidden unconditionally; nothing in this adapter shows them again.
        SDViewUtil.hide(iv_auto_order);
        SDViewUtil.hide(iv_is_new);
        String buy_count = model.getBuy_count();
        GlideUtil.load(model.getService_img()).into(iv_image);

        SDViewBinder.setTextView(tv_brief, model.getName());
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags set.
        // Repeating it on each bind changes nothing once the flag is on.
        tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        // The count and its label are hidden together when the count is empty or "0", and shown
        // together otherwise.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_buy_count_label);
            SDViewUtil.hide(tv_buy_count);

        } else {
            SDViewUtil.show(tv_buy_count_label);
            SDViewUtil.show(tv_buy_count);
            SDViewBinder.setTextView(tv_buy_count, buy_count);
        }
        // The current price is rounded half-up to two places and shown as a bare double with no
        // currency sign. For example, "19.999" becomes 20.0 and "8" becomes 8.0.
        double price = SDNumberUtil.roundHalfUp(Double.valueOf(model.getCurrent_price()), 2);
        SDViewBinder.setTextView(tv_current_price, "" + price);
        // The original price is hidden when empty or "0"; otherwise it is rounded and shown the
        // same way as the current price.
        if (TextUtils.isEmpty(model.getOrigin_price()) || model.getOrigin_price().equals("0")) {
            SDViewUtil.hide(tv_original_price);
        } else {
            SDViewUtil.show(tv_original_price);
            double originPrice = SDNumberUtil.roundHalfUp(Double.valueOf(model.getOrigin_price()), 2);
            SDViewBinder.setTextView(tv_original_price, "" + originPrice);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into text before the check, and only a non-empty id, passed
                // with the location ids, starts the detail page.
                String id = String.valueOf(model.getId());
                if (!TextUtils.isEmpty(id)) {
                    D2DServiceDetailActivity.start(id, model.getLocation_ids(), getActivity());
                }
            }
        });
    }

}
