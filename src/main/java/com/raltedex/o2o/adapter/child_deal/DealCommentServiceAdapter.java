/*
 * Binds service comments into the same row layout as deal comments, filling avatar, name,
 * formatted date, text and star rating. Unlike deal comments, the merchant reply and image blocks
 * are hidden on every bind, so a recycled row never shows either of them.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.CircleImageView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DealCommentServiceAdapter extends SDSimpleAdapter<CommentServiceModel.ListBean> {

    private boolean showReply = true;

    public DealCommentServiceAdapter(List<CommentServiceModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    public DealCommentServiceAdapter(List<CommentServiceModel.ListBean> listModel, Activity activity, boolean showReply) {
        super(listModel, activity);
        this.showReply = false;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_comment;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, CommentServiceModel.ListBean model) {
        CircleImageView civ_icon = get(R.id.civ_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_time = get(R.id.tv_time, convertView);
        TextView tv_content = get(R.id.tv_content, convertView);
        TextView tv_reply_content = get(R.id.tv_reply_content, convertView);
        MaterialRatingBar mrb_rate = get(R.id.mrb_rate, convertView);
        LinearLayout ll_store_reply = get(R.id.ll_store_reply, convertView);
        SDGridLinearLayout grid_ll_imgs_list = get(R.id.grid_ll_imgs_list, convertView);

        GlideUtil.load(model.getUser_avatar()).into(civ_icon);

        SDViewBinder.setTextView(tv_name, model.getUser_name());
        // The time shown comes from format_show_date, not from a raw creation time.
        SDViewBinder.setTextView(tv_time, model.getFormat_show_date());
        SDViewBinder.setTextView(tv_content, model.getContent());

        // Both blocks exist in the shared item_comment layout, so hiding them on each bind is what
        // keeps them out of service rows.
        SDViewUtil.hide(ll_store_reply);
        SDViewUtil.hide(grid_ll_imgs_list);
        // The point string must parse as a float; for example, "5" fills five stars.
        mrb_rate.setRating(Float.parseFloat(model.getPoint()));
    }
}
