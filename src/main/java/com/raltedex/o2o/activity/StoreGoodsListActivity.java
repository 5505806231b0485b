/*
 * Loads the store's goods into a two-column grid, one page per request. Both pull directions share
 * the PageModel. Pull down resets it and replaces the adapter's rows. Pull up advances it and
 * appends rows. Each successful answer writes its page info back into the model, so the next
 * increment can tell whether another page exists. Every request ends the pull indicator in
 * onFinish, whether or not it succeeded.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreDetailTabGoodsAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.DealListStoreModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;

import org.xutils.view.annotation.ViewInject;

/**
 * 全部商品: the goods of the store whose id comes as the int "extra_data_id", two a row, a page
 * at a time. Pull down reloads, pull up loads the next page.
 */
public class StoreGoodsListActivity extends BaseTitleActivity {

    /**
     * The id is read as an int and sent to the server as a string; when the extra is absent it is
     * 0 and "0" is sent.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";

    @ViewInject(R.id.lv_content)
    protected SDProgressPullToRefreshRecyclerView lv_content;

    private StoreDetailTabGoodsAdapter adapter;
    /**
     * Shared by both pull directions: reset on pull down, advanced on pull up, and overwritten
     * from each answer's page info.
     */
    private PageModel page = new PageModel();

    @Override
    protected int onCreateContentView() {
        return R.layout.act_store_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("全部商品");
        initList();
        // Showing the refresh state starts the first load through the pull-down listener, so
        // initList must have set that listener first.
        lv_content.setRefreshing();
    }

    protected void initList() {
        adapter = new StoreDetailTabGoodsAdapter(this);
        // Two columns per row.
        lv_content.getRefreshableView().setGridVertical(2);
        lv_content.getRefreshableView().setAdapter(adapter);
        // Enables both pull down (reload) and pull up (next page).
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SDRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
                // Resetting before the request makes requestDeals send the first page number.
                page.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
                // When increment reports no further page, no request is sent and onFinish never
                // runs, so the indicator has to be closed here.
                if (page.increment()) {
                    requestData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Sends the list's request for one page.
     */
    protected void requestDeals(int page, AppRequestCallback<DealListStoreModel> callback) {
        CommonInterface.requestStoreTabGoods(String.valueOf(getIntent().getIntExtra(EXTRA_DATA_ID, 0)), page, callback);
    }

    private void requestData(final boolean isLoadMore) {
        requestDeals(page.getPage(), new AppRequestCallback<DealListStoreModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // actModel is the answer parsed by the callback; a refused answer leaves the rows
                // as they were.
                if (actModel.isOk()) {
                    // Stored before the rows are shown, so the next pull up checks against the
                    // server's own page count.
                    page.update(actModel.getPage());
                    if (isLoadMore) {
                        // appendData is followed by an explicit notify here; the reload path
                        // relies on updateData alone.
                        adapter.appendData(actModel.getDeal_list());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.updateData(actModel.getDeal_list());
                    }
                } else {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // onFinish runs after success and failure alike, so the pull indicator always
                // stops.
                lv_content.onRefreshComplete();
            }
        });
    }
}
