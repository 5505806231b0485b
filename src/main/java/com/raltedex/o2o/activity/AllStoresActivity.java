/*
 * Lists the stores tied to a data_id, optionally narrowed by a type string, in a pull-to-refresh
 * list. Launchers pass both values through start(). init binds the views, sets a constant title,
 * reads the extras, builds the adapter over a shared list and wires the refresh listener. Each
 * request carries its isLoadMore flag inside its own AllStoreCallback. On an OK response, that
 * callback either feeds the returned store locations into the shared list through the adapter or
 * shows a no-stores placeholder, and it ends the refresh indicator in onFinish.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.StoreDetail_OtherStoreAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllStoreListModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有门店
 */
public class AllStoresActivity extends BaseMoreTitleActivity {

    public static final String EXTRA_DATA_ID = "extra_data_id";
    /**
     * Optional filter sent along with data_id; it is read into type.
     */
    public static final String EXTRA_DATA_TYPE = "event";
    public String data_id;
    /**
     * Stays null when the two-argument start() was used, and that null is then passed to
     * requestAllStoreLocation.
     */
    public String type = null;
    @BindView(R.id.plv_all_store)
    SDProgressPullToRefreshListView lv_content;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout mLlNoContent;

    /**
     * 所有门店列表
     */
    private List<StoreDetailActModel.OtherSupplierLocationBean> mSupplierLocationListModelList;

    /**
     * 列表适配器
     */
    private SDSimpleAdapter adapter;
    Unbinder mUnbinder;


    @Override
    protected int onCreateContentView() {
        return R.layout.act_all_stores;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this);
        // Constant title; unlike the group-purchase screen, the response never changes it.
        title.setMiddleTextTop("门店列表");
        getIntentData();
        initAdapter();
        initPullToRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the list through the refresh listener's pull-down path.
        lv_content.setRefreshing();
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        // Read together with data_id so both are ready before the first request from onResume.
        type = getIntent().getStringExtra(EXTRA_DATA_TYPE);
    }

    /**
     * This form omits the type extra, leaving type null.
     */
    public static void start(Activity oldActivity, String data_id) {
        Intent i = new Intent(oldActivity, AllStoresActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        oldActivity.startActivity(i);
    }

    public static void start(Activity oldActivity, String data_id, String type) {
        Intent i = new Intent(oldActivity, AllStoresActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        i.putExtra(EXTRA_DATA_TYPE, type);
        oldActivity.startActivity(i);
    }

    protected void initPullToRefresh() {
        // Only pull-down is enabled in this mode, so the pull-up branch is not reached unless the
        // mode changes.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_content.setAdapter(adapter);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉
                requestData(true);
            }
        });
    }

    private void initAdapter() {
        // An existing list is reused so the adapter and later updates share one list.
        if (mSupplierLocationListModelList == null) {
            mSupplierLocationListModelList = new ArrayList<>();
        }
        adapter = new StoreDetail_OtherStoreAdapter(mSupplierLocationListModelList, this);
    }

    public void requestData(boolean isLoadMore) {
        LogUtil.i("查看当地指定类型（优惠、商品、活动）的所有商店");
        // A new callback per request keeps each request's isLoadMore flag paired with its own
        // response.
        CommonInterface.requestAllStoreLocation(data_id, type, new AllStoreCallback(isLoadMore));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    public void onEventMainThread(ERefreshRequest event) {
        requestData(false);
    }

    /**
     * Named callback that stores the flag in a field, where the group-purchase screen captures it
     * from a final parameter instead.
     */
    private class AllStoreCallback extends AppRequestCallback<AllStoreListModel> {
        private boolean isLoadMore;

        AllStoreCallback(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        protected void onSuccess(SDResponse sdResponse) {
            // Non-OK responses leave both the list and the placeholder as they are.
            if (actModel.isOk()) {
                List<StoreDetailActModel.OtherSupplierLocationBean> list = actModel.getSupplier_location_list();
                if (list != null && list.size() > 0) {
                    SDViewUtil.hide(mLlNoContent);
                    // Merges the results into the adapter's own backing list, passing this
                    // request's isLoadMore.
                    SDViewUtil.updateAdapterByList(mSupplierLocationListModelList, list, adapter, isLoadMore);
                } else {
                    // A null or empty result shows the placeholder while earlier items stay in the
                    // list.
                    SDViewUtil.show(mLlNoContent);
                    SDViewBinder.setTextView(mTvEmptyContent, "暂无商店");
                }
            }
        }

        @Override
        protected void onFinish(SDResponse resp) {
            super.onFinish(resp);
            // Sits outside the isOk check, so the indicator stops even when the response is not
            // OK.
            lv_content.onRefreshComplete();
        }
    }

    @Override
    public void refresh() {
        // Goes through setRefreshing, so the indicator shows and the listener issues the request;
        // onEventMainThread, by contrast, calls requestData directly.
        lv_content.setRefreshing();
    }
}
