/*
 * Shows a pull-to-refresh list of the user's buy orders of one type, paged through a PageModel.
 * init runs once the view exists: it ties the adapter to listModel, turns on both pull directions
 * and starts a refresh through the list. Pulling down resets the page and requests it. Pulling up
 * moves to the next page, or stops with a toast when increment refuses. requestData sends the
 * current page and type, updates the page and rows on an ok answer, toggles the empty view, and
 * ends the refresh in onFinish.
 */
package com.raltedex.o2o.fragment;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.BuyOrderAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BuyOrderActModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * One page of BuyOrderTabActivity: the user's store-pay orders (type 0, 优惠买单) or cashier orders
 * (type 1, 收银订单). Pulling down reloads the first page, pulling up appends the next one.
 */
public class BuyOrderListFragment extends BaseFragment
{
    /**
     * Bound by x.view().inject in BaseFragment.onCreateView, so it is null until the view is made
     * and can be used from init on.
     */
    @ViewInject(R.id.lv_content)
    private SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.ll_no_content)
    private LinearLayout ll_no_content;

    private BuyOrderAdapter adapter;
    /**
     * Owned here and handed to the adapter; requestData changes this same list in place, so the
     * adapter draws the new rows.
     */
    private List<BuyOrderActModel.BuyOrderModel> listModel = new ArrayList<>();
    /**
     * Current page: pull-down resets it, pull-up increments it, and each ok answer passes its page
     * to update.
     */
    private PageModel page = new PageModel();
    /**
     * 0 when setType was never called, so such a fragment asks for type 0.
     */
    private int type;

    /**
     * Called before the fragment is attached; the first request sends it.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    protected int onCreateContentView()
    {
        return R.layout.frag_buy_order_list;
    }

    @Override
    protected void init()
    {
        super.init();
        adapter = new BuyOrderAdapter(listModel, getActivity());
        lv_content.setAdapter(adapter);
        // BOTH lets the list fire both pull-down and pull-up in the listener below.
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
                // When increment refuses, no request runs and onFinish never comes, so the refresh
                // is ended here instead.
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
        // Puts the list into its refreshing state for the first load.
        lv_content.setRefreshing();
    }

    private void requestData(final boolean isLoadMore)
    {
        CommonInterface.requestUcBuyOrderList(page.getPage(), type, new AppRequestCallback<BuyOrderActModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                // Only an ok status touches the rows; on any other status the rows already shown
                // stay.
                if (actModel.isOk())
                {
                    page.update(actModel.getPage());
                    // isLoadMore tells updateAdapterByList whether the page was reached by pulling
                    // up or by pulling down.
                    SDViewUtil.updateAdapterByList(listModel, actModel.getList(), adapter, isLoadMore);
                    // Checked after the update, so the empty view follows the rows now in the
                    // list, also after a load-more.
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
                // onFinish follows both onSuccess and onError in AppRequestCallback, so the
                // refresh ends even when the request or its parsing fails.
                lv_content.onRefreshComplete();
            }
        });
    }
}
