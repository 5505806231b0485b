package com.raltedex.o2o.adapter;

import android.app.Activity;

import com.raltedex.o2o.model.AllCommentModel;

import java.util.List;

/**
 * The comments on the coupon details page: the same rows as EventCommentAdapter.
 */
public class CouponCommentAdapter extends EventCommentAdapter {

    public CouponCommentAdapter(List<AllCommentModel> listModel, Activity activity, boolean showReply) {
        super(listModel, activity, showReply);
    }
}
