/*
 * Pages the user's coupons through BasePageListActivity. requestData asks CommonInterface for the
 * base's current page and hands each answer to onPageAnswer, along with the isLoadMore flag it was
 * called with. The title is chosen before the base init runs.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.o2o.activity.base.BasePageListActivity;
import com.raltedex.o2o.adapter.ActivityCouponAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.ActivityCouponActModel;

/**
 * The user's group-buy coupons, titled with the coupon name of "extra_coupon_name", a page at a
 * time. A usable coupon's code block opens its QR code.
 */
public class ConsumeCouponActivity extends BasePageListActivity<ActivityCouponActModel.ActivityCouponModel> {

    public static final String EXTRA_COUPON_NAME = "extra_coupon_name";

    @Override
    protected void init(Bundle savedInstanceState) {
        CharSequence couponName = getIntent().getCharSequenceExtra(EXTRA_COUPON_NAME);
        // A missing or empty extra falls back to 团购券.
        title.setMiddleTextTop(TextUtils.isEmpty(couponName) ? "团购券" : couponName.toString());
        super.init(savedInstanceState);
    }

    @Override
    protected SDAdapter<ActivityCouponActModel.ActivityCouponModel> createAdapter() {
        // The adapter shares the base's listModel and gets this activity.
        return new ActivityCouponAdapter(listModel, this);
    }

    @Override
    protected void requestData(final boolean isLoadMore) {
        CommonInterface.requestUcCouponList(page.getPage(), new AppRequestCallback<ActivityCouponActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // isLoadMore is captured as final, so each answer is tagged with the kind of load
                // that asked for it.
                onPageAnswer(actModel, actModel.getPage(), actModel.getList(), isLoadMore);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // The pull-to-refresh indicator is stopped in onFinish rather than in onSuccess.
                lv_content.onRefreshComplete();
            }
        });
    }
}
