/*
 * Lists orders by tab and type. init reads pay_status and type from the intent; for service orders
 * it hides the list and leaves the frame to a ServiceListFragment, otherwise initList sets up the
 * pull-to-refresh list. initTab then selects the starting tab, and its onSelected either replaces
 * the fragment or starts a refresh, whose pull-down handler resets the page and calls requestData.
 * Each ok answer updates the page, posts EOrderListCount, which this screen also receives to set
 * its title and unpaid count, and fills or extends listModel; subclasses change the source by
 * overriding requestOrders.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.OrderListAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.EOrderListCount;
import com.raltedex.o2o.event.EServiceOrderList;
import com.raltedex.o2o.fragment.ServiceListFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.UcOrderWapIndexActModel;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的订单: the user's goods (type 0), group-buy (type 1) or service (type 2) orders in three tabs by
 * pay status (0 all, 1 unpaid, 2 paid). Goods and group-buy orders are listed here, service orders by
 * a ServiceListFragment for the tab. The title and the unpaid count come with EOrderListCount or
 * EServiceOrderList. A row opens the order's detail.
 */
public class OrderListActivity extends BaseTitleActivity
{
    public static final String EXTRA_PAY_STATUS = "extra_pay_status";
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * The one type shown through ServiceListFragment instead of the list on this screen.
     */
    public static final int TYPE_SERVICE = 2;

    @ViewInject(R.id.tab_all)
    SDTabUnderline tab_all;
    @ViewInject(R.id.tab_not_pay)
    SDTabUnderline tab_not_pay;
    @ViewInject(R.id.tab_paid)
    SDTabUnderline tab_paid;
    @ViewInject(R.id.fl_service)
    FrameLayout fl_service;
    @ViewInject(R.id.ll_orders)
    LinearLayout ll_orders;
    @ViewInject(R.id.lv_content)
    SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.ll_no_content)
    LinearLayout ll_no_content;

    /**
     * Keeps one of the three tabs selected; its listener is what drives loading.
     */
    private SDSelectViewManager<SDTabUnderline> selectViewManager = new SDSelectViewManager<SDTabUnderline>();
    private OrderListAdapter adapter;
    private List<UcOrderWapViewItemActModel> listModel = new ArrayList<>();
    /**
     * Paging state shared by the pull handlers and requestData: reset on pull down, advanced on
     * pull up and updated from each ok answer.
     */
    private PageModel page = new PageModel();
    /**
     * The selected tab's index, sent as the pay status; it starts from the intent and changes with
     * each tab.
     */
    private int pay_status;
    private int type;

    /**
     * @param pay_status the tab to open: 0 all, 1 unpaid, 2 paid
     * @param type       0 goods, 1 group buy, 2 service orders
     */
    public static void start(Activity activity, int pay_status, int type)
    {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra(EXTRA_PAY_STATUS, pay_status);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        setContentView(R.layout.act_order_list);
        title.setMiddleTextTop("我的订单");
        pay_status = getIntent().getIntExtra(EXTRA_PAY_STATUS, 0);
        // A missing type falls back to 0, goods orders.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (type == TYPE_SERVICE)
        {
            SDViewUtil.hide(ll_orders);
        } else
        {
            SDViewUtil.hide(fl_service);
            initList();
        }
        // initTab comes last because selecting a tab loads data at once, so the list, its adapter
        // and its listener must already exist.
        initTab();
    }

    private void initList()
    {
        adapter = new OrderListAdapter(listModel, this);
        adapter.setItemClickListener(new SDAdapter.ItemClickListener<UcOrderWapViewItemActModel>()
        {
            @Override
            public void onClick(int position, UcOrderWapViewItemActModel item, View view)
            {
                OrderDetailsActivity.start(OrderListActivity.this, item.getId());
            }
        });
        lv_content.setAdapter(adapter);
        // Both directions are on: pull down reloads from the first page, pull up asks for the next
        // one.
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
                // When increment reports no further page, nothing is requested, so the pull has to
                // be ended here or its spinner would stay.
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

    private void initTab()
    {
        String[] names = {"全部", "待付款", "已付款"};
        SDTabUnderline[] items = {tab_all, tab_not_pay, tab_paid};
        for (int i = 0; i < items.length; i++)
        {
            items[i].setTextTitle(names[i]);
            // Each tab's underline and title take the main colour when selected; unselected, the
            // underline is transparent and the title uses the title colour.
            items[i].getViewConfig(items[i].mIvUnderline).setBackgroundColorNormal(Color.TRANSPARENT).setBackgroundColorSelectedResId(R.color.main_color);
            items[i].getViewConfig(items[i].mTvTitle).setTextColorNormal(SDResourcesUtil.getColor(R.color.text_title))
                    .setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color));
        }
        selectViewManager.setItems(items);
        selectViewManager.setListener(new SDSelectManager.SDSelectManagerListener<SDTabUnderline>()
        {
            @Override
            public void onNormal(int index, SDTabUnderline item)
            {
            }

            @Override
            public void onSelected(int index, SDTabUnderline item)
            {
                // The tab's index doubles as the pay status: 0 all, 1 unpaid, 2 paid, following
                // the order of items.
                pay_status = index;
                if (type == TYPE_SERVICE)
                {
                    // Service tabs get a fresh fragment with that pay status, replacing the one of
                    // the previous tab.
                    ServiceListFragment fragment = new ServiceListFragment();
                    fragment.setPayStatus(index);
                    getSDFragmentManager().replace(R.id.fl_service, fragment);
                } else
                {
                    // setRefreshing goes through the pull-down handler, so a tab change resets the
                    // page and reloads from the first page.
                    lv_content.setRefreshing();
                }
            }
        });
        // The starting tab comes from the intent's pay_status; for example 1 opens on 待付款.
        selectViewManager.setSelected(pay_status, true);
    }

    /**
     * The orders of the page for the tab and type.
     */
    protected void requestOrders(int page, AppRequestCallback<UcOrderWapIndexActModel> callback)
    {
        // Subclasses override this to keep the list and paging and swap only the request.
        CommonInterface.requestUcOrderWapIndex(page, pay_status, type, callback);
    }

    private void requestData(final boolean isLoadMore)
    {
        requestOrders(page.getPage(), new AppRequestCallback<UcOrderWapIndexActModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    // The page info is taken first, so the next pull up knows whether another page
                    // exists.
                    page.update(actModel.getPage());
                    // Posted on the event bus; onEventMainThread below receives it as well and
                    // updates the title and the unpaid tab.
                    SDEventManager.post(new EOrderListCount(actModel.getPage_title(), actModel.getNot_pay(), actModel.getNot_use_coupon()));
                    // isLoadMore decides whether the rows are appended or replace the list; the
                    // empty view is then judged on the whole list, not on this page alone.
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
                // Ends the pull whether or not the answer was ok; a refused answer leaves rows and
                // page as they were.
                lv_content.onRefreshComplete();
            }
        });
    }

    public void onEventMainThread(EOrderListCount event)
    {
        showCount(event.getTitle(), event.getNot_pay());
    }

    public void onEventMainThread(EServiceOrderList event)
    {
        showCount(event.getTitle(), event.getNot_pay());
    }

    private void showCount(String titleText, String not_pay)
    {
        if (!TextUtils.isEmpty(titleText))
        {
            title.setMiddleTextTop(titleText);
        }
        // An empty count or "0" keeps the plain label; for example "3" gives 待付款(3).
        tab_not_pay.setTextTitle(TextUtils.isEmpty(not_pay) || "0".equals(not_pay) ? "待付款" : "待付款(" + not_pay + ")");
    }
}
