/*
 * Shows a store's services as a paged, pull-to-refresh list that can switch between a one-column
 * and a two-column layout. init binds the views, reads the location id from the intent, builds the
 * adapter and starts the first request. Pull-down and the layout toggle reset the shared PageModel
 * and replace the data, while pull-up advances the page and appends. Each response either fills
 * the adapter or hides the list, and onFinish always closes the dialog and the refresh indicator.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SD2LvCategoryView;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.ServiceRecyclerAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.StoreServiceListModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * Description 商家服务列表
 */

public class StoreServiceListActivity extends BaseMoreTitleActivity{
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    /**
     * These values are handed to ServiceRecyclerAdapter as isShow to select its item layout.
     */
    private static final String SHOW_VER ="vertical";
    private static final String SHOW_HOR = "horizontal";

    @BindView(R.id.lcv_left)
    SD2LvCategoryView             lcv_left;
    @BindView(R.id.lv_content)
    SDProgressPullToRefreshRecyclerView lv_content;
    @BindView(R.id.tv_no_more)
    TextView                      tvNoMore;

    private ServiceRecyclerAdapter adapter;
    /**
     * Current page state, shared by pull-down, pull-up and the layout toggle; resetPage and
     * increment move it, and update syncs it with the server's reply.
     */
    private PageModel page = new PageModel();
    /**
     * isHor and isShow change together: false pairs with SHOW_VER (one column) and true pairs with
     * SHOW_HOR (two columns).
     */
    private boolean isHor;
    private String isShow = SHOW_VER;
    /**
     * Overwritten in initData and sent with every request, and also with the detail screen launch.
     */
    private String location_id ="-1";
    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: setContentView runs ButterKnife.bind, so the views exist before initData
        // touches ll_all and ll_show, and the adapter exists before initPullToRefresh makes its
        // first request.
        super.init(savedInstanceState);
        setContentView(R.layout.act_store_goods_list);
        initData();
        setAdapterVer(1);
        initPullToRefresh();
    }

    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the "-1" default.
        location_id = intent.getStringExtra("extra_data_id");
        SDViewUtil.hide(ll_all);
        ll_show.setOnClickListener(this);
    }

    private void setAdapterVer(int num){
        // A fresh adapter is made on each call, so earlier rows are dropped until the next
        // requestData(false) refills it.
        adapter = new ServiceRecyclerAdapter(isShow,this);
        lv_content.getRefreshableView().setGridVertical(num);
        lv_content.getRefreshableView().setAdapter(adapter);
        adapter.setItemClickListener(new SDItemClickListener<StoreDetailActModel.ServiceInfoBean>() {
            @Override
            public boolean onClick(int position, StoreDetailActModel.ServiceInfoBean item, View view) {
                String id = String.valueOf(item.getId());
                // Only a non-empty id opens the detail screen, passing the location id along.
                if (!TextUtils.isEmpty(id)){
                    D2DServiceDetailActivity.start(id,location_id,StoreServiceListActivity.this);
                }
                return false;
            }
        });
    }

    protected void initPullToRefresh()
    {
        // BOTH enables pull-down (reload from page one) and pull-up (next page) on the same list.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SDRecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
                page.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
                // When increment reports no further page, no request is made, so the indicator is
                // stopped here directly; otherwise onFinish would do it.
                if (page.increment()) {
                    requestData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
        // Initial load: page is at its start and the data replaces the adapter's contents.
        requestData(false);
    }

    protected void requestData(final boolean isLoadMore)
    {
        showProgressDialog("");
        CommonInterface.requestStoreServiceList(page.getPage(), location_id,  new AppRequestCallback<StoreServiceListModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // actModel is the parsed StoreServiceListModel that AppRequestCallback provides to
                // this callback.
                if (actModel.isOk())
                {
                    List<StoreDetailActModel.ServiceInfoBean> service_list = actModel.getService_info();
                    // An empty or null list hides the whole list, even on a load-more request,
                    // where rows already shown are hidden too.
                    if (service_list != null && service_list.size() > 0)
                    {
                        SDViewUtil.show(lv_content);
                        title.setMiddleTextTop(actModel.getPage_title());
                        // Page info from the reply lets the next increment know whether more pages
                        // remain.
                        page.update(actModel.getPage());

                        if (isLoadMore)
                        {
                            adapter.appendData(service_list);
                        } else
                        {
                            adapter.updateData(service_list);
                        }
                        // Called after both append and replace so the view redraws.
                        adapter.notifyDataSetChanged();
                    }else {
                        SDViewUtil.hide(lv_content);
                    }
                } else
                {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);

            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                // Runs for every request, so the dialog shown at the start of requestData and the
                // pull indicator are always closed.
                dismissProgressDialog();
                lv_content.onRefreshComplete();
            }
        });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class handles its own views first; only ll_show triggers the layout toggle
        // here.
        if (v == ll_show){
            adapterOrientation();
        }
    }

    private void adapterOrientation(){
        // Each branch swaps the icon, rebuilds the adapter with the other column count and
        // reloads from the first page.
        page.resetPage();
        if (isHor){ //竖向
            isHor = false;
            isShow = SHOW_VER;
            iv_show.setImageResource(R.drawable.ic_o2o_class);
            setAdapterVer(1);
            requestData(false);
        }else {
            // Example: the initial state has isHor false, so the first tap lands here and switches
            // to two columns with the list icon, and a second tap goes back to one column.
            isHor = true;
            isShow = SHOW_HOR;
            iv_show.setImageResource(R.drawable.ic_o2o_list);
            setAdapterVer(2);
            requestData(false);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        //在此注册views
        super.setContentView(layoutResID);
        // Binding right after inflation is what makes the @BindView fields usable by the code that
        // init runs next.
        ButterKnife.bind(this);
    }

    @Override
    public void refresh() {
        // Reloads by finishing this screen and starting a fresh one with the same location id,
        // which the new instance reads back in initData.
        finish();
        Intent intent = new Intent(this,StoreServiceListActivity.class);
        intent.putExtra("extra_data_id",location_id);
        startActivity(intent);
    }
}
