/*
 * Renders a store's coupons as fixed-width cards in a RecyclerView. Each card shows its discount
 * value, a minimum-spend line and an end time, and card taps go to the base adapter's item click
 * notification.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.StoreDetailActModel;

public class StoreCouponAdapter extends SDSimpleRecyclerAdapter<StoreDetailActModel.YouhuiListBean> {
    /**
     * Holds only the label of the row bound last; each bind overwrites it before reading it, so it
     * carries nothing between rows.
     */
    private String start_use_price = null;
    public StoreCouponAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_store_coupon;
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, final StoreDetailActModel.YouhuiListBean model) {
        super.bindData(holder, position, model);

        final LinearLayout llCoupon = holder.get(R.id.ll_item_coupon);
        // Integer division makes each card about three sevenths of the screen: on a 1080-pixel
        // width, 1080 / 7 = 154, and 154 times 3 gives 462 pixels, so two cards and part of a
        // third fit across.
        ViewGroup.LayoutParams layoutParams = llCoupon.getLayoutParams();
        layoutParams.width = SDViewUtil.getScreenWidth() / 7 * 3;
        llCoupon.setLayoutParams(layoutParams);

        TextView tvMoney = holder.get(R.id.tv_coupon_money);
        TextView tvLimit = holder.get(R.id.tv_coupon_limit);
        TextView tvTerm = holder.get(R.id.tv_coupon_term);

        // start_use_price is shown as the server writes it, e.g. "100" or "99.5".
        String value = model.getStart_use_price();
        // A missing, zero or negative threshold means the coupon has no minimum spend.
        if (!SDNumberUtil.isPositive(value)) {
            start_use_price = "无金额限制";
        } else {
            start_use_price = "本店满" + value + "元使用";
        }

        SDViewBinder.setTextView(tvLimit, start_use_price);
        // The discount value and the end time are set exactly as received, with no formatting.
        SDViewBinder.setTextView(tvMoney, model.getYouhui_value());
        SDViewBinder.setTextView(tvTerm, model.getUse_end_time());

        // The card rather than the whole item view takes the click, and it passes the bound
        // position and model to the base class's listener dispatch.
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClickListener(position, model, llCoupon);
            }
        });
    }
}
