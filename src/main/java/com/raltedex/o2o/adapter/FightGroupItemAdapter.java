/*
 * Fills each row of a group-buy list with an icon, group price, sold count and a name that may
 * carry a coloured prefix label. bindData sets the simple fields first. It then passes the name,
 * the shadow label view and the prefix model to setPrefix, which builds the styled title. A tap
 * opens the goods detail screen with the row's deal id.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.FightGroupModel;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class FightGroupItemAdapter extends SDSimpleAdapter<FightGroupModel.ListBean> {
    public FightGroupItemAdapter(List<FightGroupModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_fg_item;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final FightGroupModel.ListBean model) {
        ImageView ivIcon = get(R.id.iv_fg, convertView);
        TextView tvName = get(R.id.tv_des, convertView);
        TextView tvPrice = get(R.id.tv_price, convertView);
        TextView tvOriPrice = get(R.id.tv_ori_price, convertView);
        TextView tvSold = get(R.id.tv_sold, convertView);

        TextView tvFg = get(R.id.tv_fg, convertView);
        TextView tvShadow = get(R.id.tv_shadow, convertView);

        GlideUtil.load(model.getIcon()).into(ivIcon);

        // The group price gets a currency sign and a space, so "19.9" shows as "¥ 19.9"; no
        // decimal padding is added here.
        SDViewBinder.setTextOrHide(tvPrice, "¥ " + model.getPt_money());
        String buy_count = model.getBuy_count();
        // The count string is parsed as an integer; "3" shows as 已售3件, while "0", negative, null
        // or empty counts hide the label.
        if (!TextUtils.isEmpty(buy_count)) {
            int count = Integer.valueOf(buy_count);
            if (count > 0){
                SDViewBinder.setTextOrHide(tvSold, "已售" + model.getBuy_count() + "件");
            }else {
                SDViewUtil.hide(tvSold);
            }
        }else {
            SDViewUtil.hide(tvSold);
        }

        NamePrefixModel name_prefix = model.getName_prefix();
        setPrefix(tvName, tvShadow, model.getName(), name_prefix);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(model.getDeal_id(), getActivity());
            }
        });
    }

    /**
     * Prepends the prefix name in 【】 and colours only that part. A null prefix model or an empty
     * name leaves just the plain content. tv_shadow is hidden unless a non-empty prefix asks for
     * it, so a reused row drops the label of the item shown there before.
     */
    private void setPrefix(TextView tv_name, TextView tv_shadow, String content, NamePrefixModel name_prefix) {
        // Hiding first means any path that never reaches the is_shadow check still leaves the
        // label hidden.
        SDViewUtil.hide(tv_shadow);
        if (name_prefix != null) {
            String prefix = name_prefix.getName();

            if (!TextUtils.isEmpty(prefix)) {
                // With prefix "Hot" and content "Rice", the text becomes "【Hot】Rice". The colour
                // span then covers characters 0 to 5, which is only the bracketed prefix.
                prefix = "【" + prefix + "】";
                String s = prefix + content;
                SpannableStringBuilder span = new SpannableStringBuilder(s);
                int prefixColor = SDResourcesUtil.getColor(R.color.main_color);
                // The main colour is the fallback; a colour string that Color.parseColor rejects
                // is logged and leaves that fallback in place.
                try {
                    prefixColor = Color.parseColor(name_prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                span.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if (tv_name != null) {
                    tv_name.setText(span);
                }
                if (tv_shadow != null) {
                    // Only the exact string "1" shows the shadow label, which repeats the
                    // bracketed prefix without the content.
                    if ("1".equals(name_prefix.getIs_shadow())) {
                        SDViewUtil.show(tv_shadow);
                        SDViewBinder.setTextView(tv_shadow, prefix);
                    } else {
                        SDViewUtil.hide(tv_shadow);
                    }
                }
            } else {
                SDViewBinder.setTextOrHide(tv_name, content);
            }
        } else {
            SDViewBinder.setTextOrHide(tv_name, content);
        }
    }
}
