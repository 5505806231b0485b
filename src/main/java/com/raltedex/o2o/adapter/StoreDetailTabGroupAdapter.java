/*
 * Binds store group-buy entries to recycler cells. Each bind sizes a square image to half the
 * screen width and fills the name, a formatted current price, a struck-through original price and
 * a sold count. A tap opens the goods detail page for the entry's id. Sizes and texts are
 * recomputed on every bind instead of being kept between binds.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Spanned;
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
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

public class StoreDetailTabGroupAdapter extends SDSimpleRecyclerAdapter<StoreDetailActModel.TuanListBean> {
    public StoreDetailTabGroupAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_mall_guess_like;
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, int position, final StoreDetailActModel.TuanListBean model) {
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
        // Width is half the screen less 2.5dp converted to pixels. On a 1080-pixel-wide screen
        // that is 540 minus the converted gap. Height takes the same value, so the image stays
        // square.
        para.width = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        para.height = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        iv_group.setLayoutParams(para);

        ViewGroup.LayoutParams lp = tv_shadow.getLayoutParams();
        // The shadow label takes the image's width so it spans exactly the picture; only its width
        // is changed, and its height still comes from the layout.
        lp.width = para.width;
        tv_shadow.setLayoutParams(lp);
        String origin_price = model.getOrigin_price();
        // The struck-through original price is set only when the server sends one, and cleared
        // otherwise. The rounded double is concatenated directly, so "8" shows as ¥8.0 and "12.5"
        // as ¥12.5.
        if (!TextUtils.isEmpty(origin_price)) {
            double oPrice = SDNumberUtil.roundHalfUp(Double.parseDouble(model.getOrigin_price()), 2);
            SpannableString ss = new SpannableString("¥" + oPrice);
            StrikethroughSpan sts = new StrikethroughSpan();
            // The span runs from 0 to the full length, so the currency sign is struck through
            // along with the digits.
            ss.setSpan(sts, 0, ss.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_ori_price.setText(ss);
        } else {
            tv_ori_price.setText("");
        }
        // An exception from formatting is only printed, and the price view then keeps whatever
        // text it already held.
        try {
            tv_price.setText(SDNumberUtil.getFormatedPrice(model.getCurrent_price()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String buy_count = model.getBuy_count();
        GlideUtil.load(f_icon).into(iv_group);

        SDViewBinder.setTextView(tv_des, name);
        // The sold label is hidden when the count is empty or exactly "0". Any other string, such
        // as "12", is shown as 已售12.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_sold);
        } else {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        }
        // A new listener is set on every bind, so the tap uses this row's model rather than the
        // one the holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });
    }

}
