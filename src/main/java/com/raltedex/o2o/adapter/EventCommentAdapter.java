/*
 * Renders user comments, each with avatar, name, time, text, star rating, an optional store reply
 * and an optional grid of photos. A flag chosen at construction decides whether store replies may
 * appear at all. The photo grid gets its own image adapter for each row. Every optional block is
 * shown or hidden on each bind, so a reused row never keeps another comment's reply or photos.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.raltedex.o2o.adapter.child_deal.DealCommentImgAdapter;
import com.raltedex.o2o.model.AllCommentModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EventCommentAdapter extends SDSimpleAdapter<AllCommentModel> {
    /**
     * Defaults to true, so the two-argument constructor shows replies; passing false through the
     * other constructor hides the reply block even when reply text exists.
     */
    private boolean showReply = true;

    public EventCommentAdapter(List<AllCommentModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    public EventCommentAdapter(List<AllCommentModel> listModel, Activity activity, boolean showReply) {
        super(listModel, activity);
        this.showReply = showReply;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_comment_coupon;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, AllCommentModel model) {
        CircleImageView civ_icon = get(R.id.civ_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_time = get(R.id.tv_time, convertView);
        TextView tv_content = get(R.id.tv_content, convertView);
        TextView tv_reply_content = get(R.id.tv_reply_content, convertView);

        MaterialRatingBar mrb_rate = get(R.id.mrb_rate, convertView);

        LinearLayout ll_store_reply = get(R.id.ll_store_reply, convertView);

        final SDGridLinearLayout grid_ll_imgs_list = get(R.id.grid_ll_imgs_list, convertView);


        GlideUtil.load(model.getUser_avatar()).into(civ_icon);
        SDViewBinder.setTextView(tv_name, model.getUser_name());
        SDViewBinder.setTextView(tv_time, model.getCreate_time());
        SDViewBinder.setTextView(tv_content, model.getContent());

        if (showReply && !TextUtils.isEmpty(model.getReply_content())) {
            SDViewUtil.show(ll_store_reply);
            SDViewBinder.setTextView(tv_reply_content, model.getReply_content());
        } else {
            SDViewUtil.hide(ll_store_reply);
        }
        List<String> imgs = model.getImages();
        // A null image list counts as size 0, so null and empty lists both take the hide branch.
        int size = imgs != null ? imgs.size() : 0;
        if (imgs != null && size != 0) {

            SDViewUtil.show(grid_ll_imgs_list);
            // A new image adapter is built on every bind, and the grid is set to four columns
            // before the adapter is attached.
            DealCommentImgAdapter imgAdapter = new DealCommentImgAdapter(imgs, getActivity());
            grid_ll_imgs_list.setColNumber(4);
            grid_ll_imgs_list.setAdapter(imgAdapter);
        } else {
            SDViewUtil.hide(grid_ll_imgs_list);
        }
        // The point string is parsed as a float for the rating bar, so "4.5" sets a rating of 4.5.
        mrb_rate.setRating(Float.parseFloat(model.getPoint()));
    }
}
