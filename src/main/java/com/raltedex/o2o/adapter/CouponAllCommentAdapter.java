package com.raltedex.o2o.adapter;

import android.app.Activity;

import com.raltedex.o2o.model.AllCommentModel;

import java.util.List;

/**
 * The full comment list of a coupon, event or store: the same rows as EventCommentAdapter, with
 * store replies shown.
 */
public class CouponAllCommentAdapter extends EventCommentAdapter {

    public CouponAllCommentAdapter(List<AllCommentModel> listModel, Activity activity) {
        super(listModel, activity);
    }
}
