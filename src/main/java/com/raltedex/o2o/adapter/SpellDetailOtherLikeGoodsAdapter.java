/*
 * Shows recommended goods with image, price prefixed by "￥ ", sold count and name, while the
 * original-price view stays hidden. A presale item gets a colored "【预售】" tag and a visible shadow
 * label; any other item gets the optional colored name prefix and prefix shadow from setPrefix. A
 * click opens GoodsDetailActivity with the item's id, or shows a toast when the id is empty.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.PreSellModel.DealListBean;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class SpellDetailOtherLikeGoodsAdapter extends SDSimpleAdapter<DealListBean> {

    public SpellDetailOtherLikeGoodsAdapter(List<DealListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_mall_guess_like;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final DealListBean model) {
        ImageView iv_good = find(R.id.iv_good, convertView);
        TextView tv_good_name = find(R.id.tv_good_name, convertView);
        TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_org_price = find(R.id.tv_org_price, convertView);
        TextView tv_sold = find(R.id.tv_sold, convertView);
        TextView tv_shadow = find(R.id.tv_shadow, convertView);
        tv_org_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        String buy_count = model.getBuy_count();
        String origin_price = model.getOrigin_price();
        String f_icon_v1 = model.getF_icon_v1();
        GlideUtil.load(f_icon_v1).into(iv_good);
        String name = model.getName();
        SDViewBinder.setTextView(tv_price, "￥ " + model.getCurrent_price());
        SDViewUtil.hide(tv_org_price);//不显示原价
        // Sold count is hidden when empty or "0" and shown as "已售" plus the count otherwise.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")){
            SDViewUtil.hide(tv_sold);  //销量0不显示
        }else {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        }

        String is_presell = model.getIs_presell();
        if ("1".equals(is_presell)) {
            // "【预售】" is four characters, so the span 0 to 4 colors exactly the tag; the shadow is
            // shown with the text it already has.
            name = "【预售】" + name;
            SpannableStringBuilder span = new SpannableStringBuilder(name);
            span.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx)), 0, 4,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_good_name.setText(span);
            SDViewUtil.show(tv_shadow);
        } else {

            // The plain name is set first; setPrefix replaces it with a prefixed span when a
            // non-empty prefix exists.
            SDViewBinder.setTextView(tv_good_name, name);
            SDViewUtil.hide(tv_shadow);
            setPrefix(tv_good_name,tv_shadow,name,model.getName_prefix());
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (model == null) {
                    SDToast.showToast("数据为空");
                    return;
                }
                // The goods id, not a link, is what the detail page receives; the "url为空" toast
                // covers an empty id.
                String data_id = model.getId();
                if (!TextUtils.isEmpty(data_id)) {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("extra_data_id", data_id);
                    getActivity().startActivity(intent);
                } else {
                    SDToast.showToast("url为空");
                }
            }
        });

    }

    /**
     * With a non-empty prefix name, shows prefix plus content with the prefix colored, e.g. "新品"
     * and "Tea" give "新品Tea" with characters 0 to 2 colored. The color defaults to main_color and
     * is replaced by the prefix's own color string when Color.parseColor accepts it; an unparsable
     * value throws and is caught, keeping the default. The shadow shows the prefix only when
     * is_shadow is "1". A null prefix model sets the content or hides the name view; an empty
     * prefix name leaves both views unchanged.
     */
    private void setPrefix(TextView tv_name,TextView tv_shadow,String content,NamePrefixModel name_prefix){
        if (name_prefix != null) {
            String prefix = name_prefix.getName();
            if(!TextUtils.isEmpty(prefix)) {
                String s = prefix + content;
                SpannableStringBuilder span = new SpannableStringBuilder(s);
                int prefixColor = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    prefixColor = Color.parseColor(name_prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                span.setSpan(new ForegroundColorSpan(prefixColor),
                        0,
                        prefix.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                if (tv_name != null) {
                    tv_name.setText(span);
                }
                if (tv_shadow != null) {
                    if ("1".equals(name_prefix.getIs_shadow())) {
                        SDViewUtil.show(tv_shadow);
                        SDViewBinder.setTextView(tv_shadow, prefix);
                    }else {
                        SDViewUtil.hide(tv_shadow);
                    }
                }
            }
        } else {
            SDViewBinder.setTextOrHide(tv_name, content);
        }
    }
}
