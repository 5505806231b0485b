package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.ActivityCouponAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.ActivityCouponActModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's group-buy coupons, titled with the coupon name of "extra_coupon_name", a page at a
 * time. A usable coupon's code block opens its QR code.
 */
public class ConsumeCouponActivity extends BaseTitleActivity {

    public static final String EXTRA_COUPON_NAME = "extra_coupon_name";

    @ViewInject(R.id.lv_content)
    private SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.ll_no_content)
    private LinearLayout ll_no_content;

    private List<ActivityCouponActModel.ActivityCouponModel> listModel = new ArrayList<>();
    private ActivityCouponAdapter adapter;
    private PageModel page = new PageModel();

    @Override
    protected int onCreateContentView() {
        return R.layout.act_consume_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        CharSequence couponName = getIntent().getCharSequenceExtra(EXTRA_COUPON_NAME);
        title.setMiddleTextTop(TextUtils.isEmpty(couponName) ? "团购券" : couponName.toString());
        adapter = new ActivityCouponAdapter(listModel, this);
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setAdapter(adapter);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (page.increment()) {
                    requestData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
        requestData(false);
    }

    private void requestData(final boolean isLoadMore) {
        CommonInterface.requestUcCouponList(page.getPage(), new AppRequestCallback<ActivityCouponActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    page.update(actModel.getPage());
                    SDViewUtil.updateAdapterByList(listModel, actModel.getList(), adapter, isLoadMore);
                    if (listModel.isEmpty()) {
                        SDViewUtil.show(ll_no_content);
                    } else {
                        SDViewUtil.hide(ll_no_content);
                    }
                } else {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                lv_content.onRefreshComplete();
            }
        });
    }
}
