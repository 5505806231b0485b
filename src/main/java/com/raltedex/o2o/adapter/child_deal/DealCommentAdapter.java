/*
 * Binds user comments on a deal: avatar, name, time, text, star rating, an optional merchant reply
 * and an optional row of attached photos. Whether replies can appear is fixed at construction by
 * showReply, which defaults to true. The photos are shown in a five-column grid, filled by a
 * nested DealCommentImgAdapter that is built anew on every bind.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.CircleImageView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DealCommentAdapter extends SDSimpleAdapter<DealCommentModel.DPBean> {

    /**
     * Set once in the constructor. When it is false, the reply block stays hidden even if the
     * comment has a reply.
     */
    private boolean showReply = true;

    public DealCommentAdapter(List<DealCommentModel.DPBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    public DealCommentAdapter(List<DealCommentModel.DPBean> listModel, Activity activity, boolean showReply) {
        super(listModel, activity);
        this.showReply = showReply;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_comment;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, DealCommentModel.DPBean model) {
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
        SDViewBinder.setTextView(tv_time, model.getCreate_time());
        SDViewBinder.setTextView(tv_content, model.getContent());

        // A null or empty reply also hides the block, so a recycled row never keeps the reply of
        // an earlier comment.
        if (showReply && !TextUtils.isEmpty(model.getReply_content())) {
            SDViewUtil.show(ll_store_reply);

            // A fixed label goes in front of the reply, and only its first four characters are
            // colored with orange_x; the reply text keeps the default color.
            SpannableString spanString = new SpannableString("商家回复：" + model.getReply_content());

            ForegroundColorSpan span = new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x));

            spanString.setSpan(span, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tv_reply_content.setText(spanString);
        } else {
            SDViewUtil.hide(ll_store_reply);
        }

        List<String> imgs = model.getImages();
        // size is 0 for a null list, so both the null and the empty case go to the branch that
        // hides the grid.
        int size = imgs != null ? imgs.size() : 0;

        if (imgs != null && size != 0) {
            SDViewUtil.show(grid_ll_imgs_list);
            if (imgs.size() > 5) {
                imgs = imgs.subList(0, 4);
            }

            // A new adapter is created on each bind, so the grid shows this comment's images and
            // never those of the row being reused.
            DealCommentImgAdapter imgAdapter = new DealCommentImgAdapter(imgs, getActivity());
            grid_ll_imgs_list.setColNumber(5);
            grid_ll_imgs_list.setAdapter(imgAdapter);
        } else {
            SDViewUtil.hide(grid_ll_imgs_list);
        }
        // The point string is parsed as a float for the rating bar, so "4" gives four stars. It
        // must contain a number, otherwise parseFloat throws.
        mrb_rate.setRating(Float.parseFloat(model.getPoint()));
    }
}
