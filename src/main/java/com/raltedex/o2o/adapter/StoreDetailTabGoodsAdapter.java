/*
 * Shows a store's deals as cards in a RecyclerView: a square image sized from half the screen, a
 * shadow view as wide as the image, a name, current and struck-through original prices, and a sold
 * count. Tapping a card opens the goods detail screen for that deal.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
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
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.DealListModel;
import com.raltedex.o2o.utils.GlideUtil;

public class StoreDetailTabGoodsAdapter extends SDSimpleRecyclerAdapter<DealListModel> {
    public StoreDetailTabGoodsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_mall_guess_like;
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, final DealListModel model) {
        super.bindData(holder, position, model);

        ImageView iv_group = holder.get(R.id.iv_good);
        TextView tv_des = holder.get(R.id.tv_good_name);
        TextView tv_price = holder.get(R.id.tv_price);
        TextView tv_ori_price = holder.get(R.id.tv_org_price);
        TextView tv_sold = holder.get(R.id.tv_sold);
        TextView tv_shadow = holder.get(R.id.tv_shadow);

        String f_icon = model.getF_icon_v1();
        String name = model.getName();

        ViewGroup.LayoutParams para = iv_group.getLayoutParams();
        // Width and height are equal, giving a square half the screen wide minus 2.5 dp. On a
        // 1080-pixel screen where dp2px(2.5f) returns 8, that is 540 - 8 = 532 pixels.
        para.width = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        para.height = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        iv_group.setLayoutParams(para);

        ViewGroup.LayoutParams lp = tv_shadow.getLayoutParams();
        // The shadow view takes the image width so that it lines up with the image; its height is
        // left to the layout.
        lp.width = para.width;
        tv_shadow.setLayoutParams(lp);

        String origin_price = model.getOrigin_price();
        // An empty origin price clears the struck-through price. A present one must be numeric,
        // because this parse is outside the try below.
        if (!TextUtils.isEmpty(origin_price)) {
            // The value is rounded half-up to two places and printed from the double, so "10"
            // shows as ¥10.0.
            double oPrice = SDNumberUtil.roundHalfUp(Double.parseDouble(model.getOrigin_price()), 2);
            SpannableString ss = new SpannableString("¥" + oPrice);
            StrikethroughSpan sts = new StrikethroughSpan();
            ss.setSpan(sts, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_ori_price.setText(ss);
        } else {
            tv_ori_price.setText("");
        }
        // The formatter call is guarded: if it throws, the stack trace is printed and the price
        // view is left unchanged.
        try {
            tv_price.setText(SDNumberUtil.getFormatedPrice(model.getCurrent_price()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        String buy_count = model.getBuy_count();

        GlideUtil.load(f_icon).into(iv_group);
        SDViewBinder.setTextView(tv_des, name);
        // A null, empty or "0" count hides the sold line; any other value is shown after the sold
        // prefix.
        if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        } else {
            SDViewUtil.hide(tv_sold);
        }

        // A tap opens the goods detail screen with this deal's id. The listener is set on each
        // bind, so it follows the model now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }
}
