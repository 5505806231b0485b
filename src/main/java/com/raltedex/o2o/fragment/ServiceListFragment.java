/*
 * Shows a paged list of service orders filtered by a payment status, loaded through
 * CommonInterface.requestUcServiceOrderWapIndex. init builds the adapter, wires the
 * pull-to-refresh list and fetches the first page. Pulling from the end advances the shared
 * PageModel and appends the next page, while an EOrderListRefresh event resets the page and
 * replaces the list. Each good response updates the PageModel, toggles the empty-state view and,
 * when orders came back, posts an EServiceOrderList event.
 */
package com.raltedex.o2o.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.OrderDetailsActivity;
import com.raltedex.o2o.adapter.ServiceOrderListAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.EOrderListRefresh;
import com.raltedex.o2o.event.EServiceOrderList;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.ServiceOrderListModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ServiceListFragment extends BaseFragment
{

    @ViewInject(R.id.lv_content)
    public SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.tv_empty_content)
    private TextView tv_empty_content;
    @ViewInject(R.id.ll_no_content)
    private LinearLayout ll_no_content;
    @ViewInject(R.id.iv_back_to_top)
    private ImageView iv_back_to_top;

    private ServiceOrderListAdapter adapter;
    /**
     * The same list instance is given to the adapter and to updateAdapterByList, so it must stay
     * the one list the adapter shows.
     */
    private List<ServiceOrderListModel.OrderListBean> listModel = new ArrayList<>();
    public PageModel page = new PageModel();
    /**
     * Sent with every request; setPayStatus must run before init for the first load to use it,
     * otherwise 0 is sent.
     */
    private int pay_status;

    public void setPayStatus(int pay_status)
    {
        this.pay_status = pay_status;
    }

    @Override
    protected int onCreateContentView()
    {
        return R.layout.frag_service_order_list;
    }

    @Override
    protected void init()
    {
        super.init();
        setAdapter();
        initPullToRefresh();
        requestData(false);
    }

    private void setAdapter()
    {
        // Tapping a row opens OrderDetailsActivity with that order's id under "extra_id".
        adapter = new ServiceOrderListAdapter(listModel, getActivity());
        lv_content.setAdapter(adapter);
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<ServiceOrderListModel.OrderListBean>()
        {
            @Override
            public void onClick(int position, ServiceOrderListModel.OrderListBean item, View view)
            {
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                intent.putExtra("extra_id", item.getId());
                intent.putExtra("extra_id", item.getId());
                startActivity(intent);
            }
        });
    }

    private void initPullToRefresh()
    {
        lv_content.setDefalutScrollListener(iv_back_to_top);
        // Only pulling from the end is enabled, so loading from the first page again comes through
        // onEventMainThread rather than a pull gesture.
        lv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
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

                // When increment reports no further page, no request is sent, so the pull
                // indicator has to be ended here by hand.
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
    }

    public void requestData(final boolean isLoadMore)
    {

        // Closed again in onFinish.
        showProgressDialog("");
        CommonInterface.requestUcServiceOrderWapIndex(page.getPage(), pay_status, new AppRequestCallback<ServiceOrderListModel>()
        {

            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    // The page info is updated before the list so the next increment sees the
                    // server's latest paging state, even for an empty result.
                    ServiceListFragment.this.page.update(actModel.getPage());
                    if (actModel.getOrder_list() != null && actModel.getOrder_list().size() > 0)
                    {
                        // Carries the page title, the not-paid count and "0" to listeners.
                        SDEventManager.post(new EServiceOrderList(actModel.getPage_title(), actModel.getNotPayCount(), "0"));
                        ll_no_content.setEnabled(false);
                        SDViewUtil.hide(ll_no_content);
                    } else
                    {
                        tv_empty_content.setText("列表这么空，不如去买买买~");
                        ll_no_content.setEnabled(true);
                        SDViewUtil.show(ll_no_content);
                    }
                    // Runs for empty results too; isLoadMore chooses whether the rows are appended
                    // or replace the list.
                    SDViewUtil.updateAdapterByList(listModel, actModel.getOrder_list(), adapter, isLoadMore);
                    if (!isLoadMore)
                    {
                        // After a full reload the list jumps back to its first row.
                        lv_content.getRefreshableView().smoothScrollToPosition(0);
                    }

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
                // Closes the dialog opened in requestData and ends the pull indicator started by a
                // load-more.
                super.onFinish(resp);
                dismissProgressDialog();
                lv_content.onRefreshComplete();
            }
        });
    }

    /**
     * Handles an EOrderListRefresh event by reloading from the first page.
     */
    public void onEventMainThread(EOrderListRefresh event)
    {
        page.resetPage();
        requestData(false);

    }
}
