package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.OrderListAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.UcOrderWapIndexActModel;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 退款/售后: the user's orders with a refund, a page at a time; a row opens the order's detail.
 */
public class OrderRefundListActivity extends BaseTitleActivity
{
    @ViewInject(R.id.lv_content)
    SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.ll_no_content)
    LinearLayout ll_no_content;

    private OrderListAdapter adapter;
    private List<UcOrderWapViewItemActModel> listModel = new ArrayList<>();
    private PageModel page = new PageModel();

    @Override
    protected int onCreateContentView()
    {
        return R.layout.frag_buy_order_list;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        title.setMiddleTextTop("退款/售后");
        adapter = new OrderListAdapter(listModel, this);
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<UcOrderWapViewItemActModel>()
        {
            @Override
            public void onClick(int position, UcOrderWapViewItemActModel item, View view)
            {
                OrderDetailsActivity.start(OrderRefundListActivity.this, item.getId());
            }
        });
        lv_content.setAdapter(adapter);
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                page.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                if (!page.increment())
                {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                } else
                {
                    requestData(true);
                }
            }
        });
        lv_content.setRefreshing();
    }

    private void requestData(final boolean isLoadMore)
    {
        CommonInterface.requestUcRefundList(page.getPage(), new AppRequestCallback<UcOrderWapIndexActModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    page.update(actModel.getPage());
                    SDViewUtil.updateAdapterByList(listModel, actModel.getList(), adapter, isLoadMore);
                    if (listModel.isEmpty())
                    {
                        SDViewUtil.show(ll_no_content);
                    } else
                    {
                        SDViewUtil.hide(ll_no_content);
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                lv_content.onRefreshComplete();
            }
        });
    }
}
