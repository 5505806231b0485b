/*
 * Binds recommended deals into cells sized so two fit across the screen: a square image, a name
 * with an optional colored bracket prefix, a price with its integer part enlarged, a sold count
 * and a struck-through original price. Tapping a cell opens GoodsDetailActivity with the deal's
 * id. setPrefix fills the name and the separate shadow label, and resets the shadow label on every
 * bind.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class DealSuggestAdapter extends SDSimpleAdapter<DealSuggestModel.RecommendDataBean> {

    public DealSuggestAdapter(List<DealSuggestModel.RecommendDataBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_deal_suggest;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final DealSuggestModel.RecommendDataBean model) {
        ImageView iv_group2 = find(R.id.iv_group2, convertView);
        TextView tv_des2 = find(R.id.tv_des2, convertView);
        TextView tv_price2 = find(R.id.tv_price2, convertView);
        TextView tv_sold2 = find(R.id.tv_sold2, convertView);
        TextView tv_shadow2 = find(R.id.tv_shadow2, convertView);
        TextView tv_origin_price2 = find(R.id.tv_origin_price2, convertView);

        ViewGroup.LayoutParams para = iv_group2.getLayoutParams();
        // Width and height are both half the screen width minus 5dp, so the image stays square.
        // For example, on a 1080px screen at density 3 this gives 540 - 15 = 525px.
        para.width = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(5);
        para.height = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(5);
        iv_group2.setLayoutParams(para);

        String f_icon = model.getF_icon();
        String name = model.getName();
        String price = model.getF_current_price();
        String buy_count = model.getBuy_count();

        GlideUtil.load(f_icon).into(iv_group2);

        NamePrefixModel name_prefix = model.getName_prefix();
        setPrefix(tv_des2, tv_shadow2, name, name_prefix);

        String formated = "¥" + price;
        // The string holds the same text as formated, so the indexes computed on formated match
        // it.
        SpannableString s = new SpannableString("¥" + price);
        // The size 40 is in pixels, because AbsoluteSizeSpan without its dip flag measures in
        // pixels.
        AbsoluteSizeSpan absoluteSpan = new AbsoluteSizeSpan(40);
        // enlarge the integer part; whole number when there is no decimal point
        int dotIndex = formated.indexOf(".");
        if (dotIndex < 0) {
            dotIndex = formated.length();
        }
        // Start index 1 skips the currency sign. In "¥12.50" the dot is at index 3, so "12" is
        // enlarged. "¥12" has no dot, so dotIndex becomes its length, 3, and "12" is enlarged too.
        s.setSpan(absoluteSpan, 1, dotIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price2.setText(s);
        // A null, empty or "0" count hides the label, so a reused cell does not keep the previous
        // deal's sold count.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_sold2);
        } else {
            SDViewUtil.show(tv_sold2);
            SDViewBinder.setTextView(tv_sold2, "已售" + buy_count);
        }
        // The origin price is formatted as text, and its first character is then dropped before
        // the strike-through is applied.
        String originPrice = SDNumberUtil.getFormatedPrice(String.valueOf(model.getOrigin_price()));
        if (!TextUtils.isEmpty(originPrice)) {
            originPrice = originPrice.substring(1, originPrice.length());
        }
        SpannableString spanString = new SpannableString(originPrice);

        StrikethroughSpan sp = new StrikethroughSpan();

        // The strike covers the whole remaining string.
        spanString.setSpan(sp, 0, originPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tv_origin_price2.setText(spanString);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The id is passed under the extra key extra_data_id.
                intent.putExtra("extra_data_id", model.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Writes the deal name into tv_name and controls tv_shadow. With a non-empty prefix, the name
     * becomes the bracketed prefix followed by the content, and only the bracketed part is
     * colored.
     */
    private void setPrefix(TextView tv_name, TextView tv_shadow, String content, NamePrefixModel name_prefix) {
        // A reused row drops the shadow label of the deal shown there before.
        SDViewUtil.hide(tv_shadow);
        if (name_prefix != null) {
            String prefix = name_prefix.getName();
            if (!TextUtils.isEmpty(prefix)) {
                prefix = "【" + prefix + "】";
                String s = prefix + content;

                SpannableStringBuilder span = new SpannableStringBuilder(s);
                // main_color is used when the prefix's color string cannot be parsed, because
                // parseColor throws in that case and the exception is caught below.
                int prefixColor = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    prefixColor = Color.parseColor(name_prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The span covers the bracketed prefix. For example, the prefix "New" becomes
                // "【New】" and colors the first five characters, leaving the name in the default
                // color.
                span.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                if (tv_name != null) {
                    tv_name.setText(span);
                }
                if (tv_shadow != null) {
                    // Only the string "1" shows the shadow label, which repeats the bracketed
                    // prefix. Any other value, including null, keeps it hidden.
                    if ("1".equals(name_prefix.getIs_shadow())) {
                        SDViewUtil.show(tv_shadow);
                        SDViewBinder.setTextView(tv_shadow, prefix);
                    } else {
                        SDViewUtil.hide(tv_shadow);
                    }
                }
            } else {
                // An empty prefix name and a null prefix both fall back to plain content through
                // setTextOrHide.
                SDViewBinder.setTextOrHide(tv_name, content);
            }
        } else {
            SDViewBinder.setTextOrHide(tv_name, content);
        }
    }
}
