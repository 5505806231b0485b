/*
 * Shows one tab of a store detail page as a RecyclerView whose content kind comes from the
 * banner's type: 0 goods, 1 group, 2 service, 3 event. The owner calls setData with the banner,
 * the store id and its outer pull-to-refresh scroll view before init runs; init then sets up the
 * layout, picks the matching adapter and requests the first page. The list does not scroll on its
 * own, and loadMore is the owner's paging entry point: it advances the shared PageModel and sends
 * the matching request with isLoadMore true. Each request callback updates the page, appends or
 * replaces adapter rows, and ends the outer view's refresh indicator.
 */
package com.raltedex.o2o.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreDetailTabEventAdapter;
import com.raltedex.o2o.adapter.StoreDetailTabGoodsAdapter;
import com.raltedex.o2o.adapter.StoreDetailTabGroupAdapter;
import com.raltedex.o2o.adapter.StoreDetailTabServiceAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.DealListModel;
import com.raltedex.o2o.model.DealListStoreModel;
import com.raltedex.o2o.model.EventListStoreModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.ServiceListStoreModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.StoreDetailActTabModel;
import com.raltedex.o2o.model.TuanListStoreModel;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class StoreDetailTabFragment extends BaseFragment
{
    @ViewInject(R.id.lv_content)
    private SDRecyclerView lv_content;
    @ViewInject(R.id.ll_fl)
    private LinearLayout ll_fl;
    /**
     * Set only through setData; while it is null init creates no adapter and sends no request.
     */
    StoreDetailActTabModel.BannerListBean banner;
    private String data_id;
    private StoreDetailTabGoodsAdapter adapterGoods;
    private StoreDetailTabEventAdapter adapterEvent;
    private StoreDetailTabGroupAdapter adapterGroup;
    private StoreDetailTabServiceAdapter adapterService;
    /**
     * One page counter shared by all four request methods, since a tab only ever uses the one that
     * matches its type.
     */
    private PageModel page = new PageModel();
    /**
     * Kept in a field because initRecyclerView reads it to choose the column count and spacing.
     */
    private int type;
    private PullToRefreshObservableScrollView ptr_scroll;


    @Override
    protected int onCreateContentView()
    {
        return R.layout.frag_store_detail_tab;
    }

    @Override
    protected void init()
    {
        super.init();
        // A page built again (the owner's refresh) loads from the first page.
        page.resetPage();
        if (banner != null)
        {
            type = banner.getType();
            // A type outside 0 to 3 leaves the list without an adapter and sends no request.
            switch (type)
            {
                case 0:
                    // Called after type is assigned above, because initRecyclerView depends on it.
                    initRecyclerView();
                    adapterGoods = new StoreDetailTabGoodsAdapter(getActivity());
                    lv_content.setAdapter(adapterGoods);
                    requestGoods(false);
                    break;
                case 1:
                    initRecyclerView();
                    adapterGroup = new StoreDetailTabGroupAdapter(getActivity());
                    lv_content.setAdapter(adapterGroup);
                    requestGroup(false);
                    break;
                case 2:
                    initRecyclerView();
                    adapterService = new StoreDetailTabServiceAdapter(getActivity());
                    lv_content.setAdapter(adapterService);
                    requestService(false);
                    break;
                case 3:
                    initRecyclerView();
                    adapterEvent = new StoreDetailTabEventAdapter(getActivity());
                    lv_content.setAdapter(adapterEvent);
                    requestEvent(false);
                    break;
            }
        }

    }

    /**
     * Sends data_id and the current page number; on an ok response the page is updated, then rows
     * are appended for a load-more or replace the adapter's data for a first load.
     */
    private void requestGoods(final boolean isLoadMore)
    {
        CommonInterface.requestStoreTabGoods(data_id, page.getPage(), new AppRequestCallback<DealListStoreModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    List<DealListModel> deal_list = actModel.getDeal_list();

                    // Updated before the emptiness check, so paging info from the server is kept
                    // even when the page has no rows.
                    page.update(actModel.getPage());
                    // An empty or missing list leaves the adapter unchanged, so rows already shown
                    // stay on screen.
                    if (deal_list != null && deal_list.size() > 0)
                    {
                        if (isLoadMore)
                        {
                            adapterGoods.appendData(deal_list);
                        } else
                        {
                            adapterGoods.updateData(deal_list);
                        }
                        adapterGoods.notifyDataSetChanged();

                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                // ptr_scroll is whatever setData received, so it may be null; the indicator is
                // only ended when a view was given.
                if (ptr_scroll != null)
                {
                    ptr_scroll.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Same flow as requestGoods, for the group list read from getTuan_list.
     */
    public void requestGroup(final boolean isLoadMore)
    {
        CommonInterface.requestStoreTabGroup(data_id, page.getPage(), new AppRequestCallback<TuanListStoreModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    List<StoreDetailActModel.TuanListBean> deal_list = actModel.getTuan_list();

                    page.update(actModel.getPage());
                    if (deal_list != null && deal_list.size() > 0)
                    {
                        if (isLoadMore)
                        {
                            adapterGroup.appendData(deal_list);
                        } else
                        {
                            adapterGroup.updateData(deal_list);
                        }
                        adapterGroup.notifyDataSetChanged();

                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                if (ptr_scroll != null)
                {
                    ptr_scroll.onRefreshComplete();
                }

            }
        });
    }

    /**
     * Same flow as requestGoods, for the event list read from getEvent_list.
     */
    public void requestEvent(final boolean isLoadMore)
    {
        CommonInterface.requestStoreTabEvent(data_id, page.getPage(), new AppRequestCallback<EventListStoreModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    List<StoreDetailActModel.EventListBean> deal_list = actModel.getEvent_list();

                    page.update(actModel.getPage());
                    if (deal_list != null && deal_list.size() > 0)
                    {
                        if (isLoadMore)
                        {
                            adapterEvent.appendData(deal_list);
                        } else
                        {
                            adapterEvent.updateData(deal_list);
                        }
                        adapterEvent.notifyDataSetChanged();

                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                if (ptr_scroll != null)
                {
                    ptr_scroll.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Same flow as requestGoods, for the service list read from getService_info.
     */
    public void requestService(final boolean isLoadMore)
    {
        CommonInterface.requestStoreTabService(data_id, page.getPage(), new AppRequestCallback<ServiceListStoreModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    List<ServiceListStoreModel.ServiceInfoBean> deal_list = actModel.getService_info();

                    page.update(actModel.getPage());
                    if (deal_list != null && deal_list.size() > 0)
                    {
                        if (isLoadMore)
                        {
                            adapterService.appendData(deal_list);
                        } else
                        {
                            adapterService.updateData(deal_list);
                        }
                        adapterService.notifyDataSetChanged();

                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                if (ptr_scroll != null)
                {
                    ptr_scroll.onRefreshComplete();
                }
            }
        });
    }


    /**
     * Must be called before init, which reads banner and data_id; ptr_scroll is used to end the
     * owner's refresh indicator.
     */
    public void setData(StoreDetailActTabModel.BannerListBean banner, String data_id, PullToRefreshObservableScrollView ptr_scroll)
    {
        this.banner = banner;
        this.data_id = data_id;
        this.ptr_scroll = ptr_scroll;
    }

    /**
     * One decoration instance is kept so removeItemDecoration can be given the same object that
     * addItemDecoration received; the 5 dp gap is converted to pixels once.
     */
    private SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(SDViewUtil.dp2px(5.0F));

    private void initRecyclerView()
    {
        // goods and group tabs use a two-column grid
        int num = 1;
        if (type == 0 || type == 1)
        {
            num = 2;
            lv_content.addItemDecoration(spacesItemDecoration);
        } else
        {
            // Clears spacing that an earlier init with a grid type may have added to this list.
            lv_content.removeItemDecoration(spacesItemDecoration);
        }


        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getContext());
        // Vertical scrolling in the manager and nested scrolling on the list are both turned off,
        // leaving all scrolling to the outer scroll view.
        manager.setScrollEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_content.setNestedScrollingEnabled(false);
        lv_content.setLayoutManager(manager);
        lv_content.setGridVertical(num);
    }

    /**
     * Gives every item a bottom gap of space and a left gap of space, except that items at even
     * layout positions get no left gap. In two columns with 5 dp, position 0 (left column) gets
     * left 0 and bottom 5 dp, while position 1 gets left 5 dp, so the gap only appears between the
     * columns.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration
    {
        private int space;

        public SpacesItemDecoration(int space)
        {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.left = space;
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) % 2 == 0)
            {
                outRect.left = 0;
            }
        }
    }

    /**
     * Called by the owner to fetch the next page; when increment reports no further page it shows
     * a toast and ends the outer refresh indicator without sending a request.
     */
    public void loadMore()
    {
        if (!page.increment())
        {
            SDToast.showToast("没有更多数据了");
            ptr_scroll.onRefreshComplete();
        } else
        {
            // The type is read again from banner to route to the request method that matches the
            // tab set up in init.
            int type = banner.getType();
            switch (type)
            {
                case 0:
                    requestGoods(true);
                    break;
                case 1:
                    requestGroup(true);
                    break;
                case 2:
                    requestService(true);
                    break;
                case 3:
                    requestEvent(true);
                    break;
            }
        }

    }

    /**
     * A LinearLayoutManager whose vertical scrolling can be switched off; canScrollVertically
     * returns false while disabled, so the RecyclerView does not scroll its own content.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }
}
