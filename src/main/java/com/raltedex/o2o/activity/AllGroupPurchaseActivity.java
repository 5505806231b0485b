/*
 * Shows a pull-to-refresh list of group-purchase items for one data_id taken from the launching
 * Intent. init binds the views, reads the id, builds the adapter over the tuan_list field and
 * wires the list's refresh listener, in that order, because the listener setup needs the adapter
 * and requests need data_id. Each onResume starts a refresh. requestData sends the id to
 * CommonInterface and, on an OK response, sets the page title and then either feeds the returned
 * items into tuan_list through the adapter or shows the empty placeholder.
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
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.StoreDetailTuanAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllGroupPurchase;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有团购
 */
public class AllGroupPurchaseActivity extends BaseMoreTitleActivity {

    public static final String EXTRA_DATA_ID = "extra_data_id";
    /**
     * Null when the activity was launched without EXTRA_DATA_ID; it is passed to the request
     * unchanged.
     */
    public String data_id;
    @BindView(R.id.plv_group)
    SDProgressPullToRefreshListView lv_content;
    @BindView(R.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout mLlNoContent;
    private Unbinder mUnbinder;

    /**
     * 团购列表
     */
    private List<StoreDetailActModel.TuanListBean> tuan_list;

    /**
     * 列表适配器
     */
    private SDSimpleAdapter adapter;

    @Override
    protected int onCreateContentView() {
        return R.layout.activity_all_group_purchase;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first because the later steps use lv_content.
        mUnbinder = ButterKnife.bind(this);
        getIntentData();
        initAdapter();
        initPullToRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the list reloads each time;
        // setRefreshing in the pull-to-refresh library fires the refresh listener through its
        // pull-down path.
        lv_content.setRefreshing();
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
    }

    public static void start(Activity oldActivity, String data_id) {
        Intent i = new Intent(oldActivity, AllGroupPurchaseActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        oldActivity.startActivity(i);
    }

    private void initAdapter() {
        // An existing list is kept so the adapter and later updates share one list instance.
        if (tuan_list == null) {
            tuan_list = new ArrayList<>();
        }
        adapter = new StoreDetailTuanAdapter(tuan_list, this);
    }

    protected void initPullToRefresh() {
        // PULL_FROM_START enables only the pull-down gesture, so onPullUpToRefresh is reached only
        // if the mode is changed.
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

    public void requestData(final boolean isLoadMore) {
        CommonInterface.requestAllGroupPurchaseData(data_id, new AppRequestCallback<AllGroupPurchase>() {

            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // When the response is not OK, neither the title, the list nor the placeholder
                // changes.
                if (actModel.isOk()) {
                    title.setMiddleTextTop(actModel.getPage_title());
                    List<StoreDetailActModel.TuanListBean> list = actModel.getTuan_list();
                    if (list != null && list.size() > 0) {
                        SDViewUtil.hide(mLlNoContent);
                        // The incoming items go into tuan_list, the same list the adapter was
                        // built on; isLoadMore comes from the gesture that started the request.
                        SDViewUtil.updateAdapterByList(tuan_list, list, adapter, isLoadMore);
                    } else {
                        // A null or empty result shows the placeholder but leaves items already in
                        // tuan_list on screen.
                        SDViewUtil.show(mLlNoContent);
                        SDViewBinder.setTextView(mTvEmptyContent, "暂无团购");
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Sits outside the isOk check, so the refresh indicator stops whether or not the
                // response is OK.
                lv_content.onRefreshComplete();
            }

        });
    }

    @Override
    public void refresh() {
        // Requests directly, without the setRefreshing indicator used in onResume.
        requestData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown.
        mUnbinder.unbind();
    }

    /**
     * Handler for ERefreshRequest events; reloads the same way as a pull-down.
     */
    public void onEventMainThread(ERefreshRequest event) {
        requestData(false);
    }

}
