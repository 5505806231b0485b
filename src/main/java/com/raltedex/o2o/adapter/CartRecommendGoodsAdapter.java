/*
 * Binds one cart recommendation to a row: a square image, the name, a formatted current price, a
 * struck-through original price and a sold count, and a tap opens GoodsDetailActivity with the
 * item's id. Presale items get 【预售】 prepended to the name in the pink_xxx colour and show
 * tv_shadow. Other items pass through setPrefix, which can prepend a coloured label from the
 * item's NamePrefixModel and repeat that label in tv_shadow.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.CartRecommendListActModel;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 购物车推荐商品类
 */

public class CartRecommendGoodsAdapter extends SDSimpleAdapter<CartRecommendListActModel.RefListBean> {

    public CartRecommendGoodsAdapter(List<CartRecommendListActModel.RefListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_cart_recommend_goods;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final CartRecommendListActModel.RefListBean model) {
        ImageView iv_group2 = find(R.id.iv_group2, convertView);
        TextView tv_des2 = find(R.id.tv_des2, convertView);
        TextView tv_price2 = find(R.id.tv_price2, convertView);
        TextView tv_sold2 = find(R.id.tv_sold2, convertView);
        TextView tv_original_price = find(R.id.tv_original_price, convertView);
        TextView tv_shadow = find(R.id.tv_shadow, convertView);
        //填充Imageveiw大小
        ViewGroup.LayoutParams para = iv_group2.getLayoutParams();
        // Each image is a square of half the screen width less 5dp; e.g. a 1080px screen at
        // density 3 gives 540 - 15 = 525px for both sides.
        para.width = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(5);
        para.height = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(5);
        iv_group2.setLayoutParams(para);

        String f_icon = model.getF_icon();//图标
        String name = model.getName();//名称
        String current_price = model.getCurrent_price();//现价
        String buy_count = model.getBuy_count();//购买人数
        GlideUtil.load(f_icon).into(iv_group2);

        if ("1".equals(model.getIs_presell())) {
            name = "【预售】" + name;
            SpannableStringBuilder differentName = new SpannableStringBuilder(name);
            // The span 0..4 covers exactly the four characters of 【预售】, so only the tag is
            // coloured and the name keeps the default colour.
            differentName.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx)), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tv_des2.setText(differentName);
        }else
        {
            SDViewBinder.setTextView(tv_des2,name);
            // Hidden first because setPrefix touches tv_shadow only for a non-empty prefix name;
            // otherwise a recycled row would keep the previous item's shadow label.
            SDViewUtil.hide(tv_shadow);
            // A non-empty prefix replaces the plain name just set with the prefixed, coloured
            // text.
            setPrefix(tv_des2,tv_shadow, name, model.getName_prefix());
        }
        tv_price2.setText(SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(40, 21), model.getCurrent_price()));
        SpannableString ss = new SpannableString(model.getOrigin_price());
        StrikethroughSpan sts = new StrikethroughSpan();
        ss.setSpan(sts, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_original_price.setText(ss);

        // Shown only for a non-empty value other than "0", e.g. "12" gives 已售12 while "" or "0"
        // hide the label.
        if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
            SDViewUtil.show(tv_sold2);
            SDViewBinder.setTextView(tv_sold2, "已售" + buy_count);
        } else {
            SDViewUtil.hide(tv_sold2);
        }

        // Presale rows show tv_shadow; the others keep what setPrefix set for their name prefix.
        String is_presell = model.getIs_presell();
        if ("1".equals(is_presell)) {
            SDViewUtil.show(tv_shadow);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("extra_data_id", model.getId());
                getActivity().startActivity(intent);
            }
        });

    }

    /**
     * Prepends name_prefix's name to content and colours only that prefix with name_prefix's
     * colour, or main_color when the colour does not parse; is_shadow "1" also shows the prefix in
     * tv_shadow, and any other value hides it. A null name_prefix passes content to setTextOrHide,
     * while one with an empty name changes nothing, leaving the text the caller set.
     */
    private void setPrefix(TextView tv_name, TextView tv_shadow, String content, NamePrefixModel name_prefix) {
        if (name_prefix != null) {
            String prefix = name_prefix.getName();
            if (!TextUtils.isEmpty(prefix)) {
                //前缀标签不为空
                String text = prefix + content;
                SpannableStringBuilder differentName = new SpannableStringBuilder(text);
                int color = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    // Color.parseColor throws on a null or unrecognised colour string; the catch
                    // then keeps main_color.
                    color = Color.parseColor(name_prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The span ends at the prefix length, e.g. prefix 新品 colours characters 0 to 2
                // only.
                differentName.setSpan(new ForegroundColorSpan(color), 0, prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                if (tv_name != null) {
                    tv_name.setText(differentName);  //名称前缀标签
                }
                if (tv_shadow != null) {
                    if ("1".equals(name_prefix.getIs_shadow())) {
                        SDViewUtil.show(tv_shadow);
                        SDViewBinder.setTextView(tv_shadow, prefix); //阴影标签
                    } else {
                        SDViewUtil.hide(tv_shadow);
                    }
                }
            }
        } else {
            SDViewBinder.setTextOrHide(tv_name, content);
        }
    }

}
