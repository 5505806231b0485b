/*
 * Binds each group-buy member model to an avatar cell with an optional tag, for a list adapter
 * whose base class holds the model list and the item click listener. Each bind chooses an image
 * source, styles the avatar, shows or hides the tag and sets a fresh click callback for the row.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.CircleImageView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.PtGroupListImgModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 拼团详情头部头像
 */

public class SpellGroupHeadAdapter extends SDSimpleAdapter<PtGroupListImgModel> {
    public SpellGroupHeadAdapter(List<PtGroupListImgModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_spell_head;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final PtGroupListImgModel model) {
        TextView tvTag = get(R.id.tv_tag, convertView);
        CircleImageView ivIcon = get(R.id.iv_header, convertView);
        // The border colour is resolved from a colour resource on each bind, and is applied only
        // when a remote image is loaded.
        int resId = R.color.main_color;
        int color = ContextCompat.getColor(getActivity(),resId);
        // The image field wins and the user avatar is the fallback; when both are null or empty,
        // the bundled default drawable is shown instead of a network load.
        String img = model.getImg();
        if (TextUtils.isEmpty(img)) {
            img = model.getUser_avatar();
        }
        if (TextUtils.isEmpty(img)) {
            ivIcon.setImageResource(R.drawable.ic_group_default);
        } else {
            ivIcon.setBorderColor(color);
            ivIcon.setBorderWidth(2);
            GlideUtil.load(img).into(ivIcon);
        }

        // Only the exact string "1" shows the tag, and any other value including null hides it;
        // calling equals on the literal keeps a null flag from throwing.
        if ("1".equals(model.getIs_pt_head())) {
            SDViewUtil.show(tvTag);
        } else {
            SDViewUtil.hide(tvTag);
        }

        // The listener is replaced on every bind so that the captured position and model match the
        // row now shown; when no listener is registered, a tap does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
