/*
 * Shows a door-to-door service page: a header filled from the index response and a paged list of
 * hot services inside a pull-to-refresh scroll view. The first page is requested on every onResume
 * and on each pull-down, using the last location delivered to onEventMainThread. Pull-up asks for
 * the next page only when the last response reported has_next as 1. page and has_next are shared
 * between the two requests and the refresh listener, and both requests end by dismissing the
 * progress dialog and completing the refresh. A back-to-top button appears once the scroll offset
 * reaches 400.
 */
package com.raltedex.o2o.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.D2DServiceAdapter;
import com.raltedex.o2o.appview.D2dServiceHeaderView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ELocation;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.D2DServiceLoadMoreModel;
import com.raltedex.o2o.model.D2DServiceModel;
import com.raltedex.o2o.model.ParentModel;
import com.raltedex.o2o.model.ShopIndexIndexsListModel;
import com.raltedex.o2o.view.CompatListView;
import com.raltedex.o2o.view.ObservableScrollView;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class D2DServiceActivity extends BaseTitleActivity {

    @ViewInject(R.id.iv_back_to_top)
    private ImageView iv_back_to_top;
    @ViewInject(R.id.lv_content)
    private PullToRefreshObservableScrollView lv_content;
    @ViewInject(R.id.shv_header)
    private D2dServiceHeaderView shv_header;
    @ViewInject(R.id.lv_hot_service)
    private CompatListView lv_hot_service;
    private List<D2DServiceModel.ServiceListBean> listModel;
    private D2DServiceAdapter adapter;
    private int page_total = -1;
    /**
     * Starts at 0, so a pull-up before any successful index load shows the no-more-data toast
     * instead of sending a request.
     */
    private int has_next;
    private int page;
    /**
     * Stays null until the first location event, so a request made before that passes null to
     * requestD2DServiceIndex.
     */
    private ELocation mELocation = null;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_d2d_service);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the first page and header are reloaded each time,
        // not only on creation.
        requestD2DServiceData();
    }

    private void initData() {
        setAdapter();
        initPullToRefresh();
        setScrollChange();
        iv_back_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner scroll view; its scroll listener then hides this button once
                // the offset drops under 400.
                lv_content.getRefreshableView().smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Called after each successful index load, so the icon, text and listener are set again on
     * every reload.
     */
    private void initTitle(String titleText) {
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_location_black_service);
        // setCompoundDrawables draws with the drawable's own bounds, so these are set to its
        // minimum size first; without this the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView tv = title.getmTitleMiddle().getmTvTop();
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setCompoundDrawablePadding(12);
        title.setMiddleTextTop(titleText);
        title.setmListener(new SDTitleSimple.SDTitleSimpleListener() {
            @Override
            public void onCLickLeft_SDTitleSimple(SDTitleItem v) {
                finish();
            }

            @Override
            public void onCLickMiddle_SDTitleSimple(SDTitleItem v) {
                Map<String, String> param = new ArrayMap<>();
                param.put("is_vs", "1");
                AppRuntimeWorker.jump2Wap(D2DServiceActivity.this, "dcposition", "index", param);
            }

            @Override
            public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {

            }
        });
    }

    private void setAdapter() {
        listModel = new ArrayList<>();
        adapter = new D2DServiceAdapter(listModel, this);
        lv_hot_service.setAdapter(adapter);
    }


    protected void initPullToRefresh() {
        // BOTH enables pull-down for refresh and pull-up for load-more.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // Reset here as well, so the page count is back at 1 even if the index request
                // then fails.
                page = 1;
                requestD2DServiceData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // Example: after an index load returns has_next 1, a pull-up moves page from 1 to
                // 2 and requests it; with has_next 0 the refresh is ended here at once, since no
                // request will reach onFinish.
                if (has_next != 1) {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                    return;
                } else {
                    page++;
                    requestLoadMore();
                }
            }
        });
    }

    private void requestLoadMore() {
        showProgressDialog("");
        CommonInterface.requestD2DServiceLoadMore(page, new AppRequestCallback<D2DServiceLoadMoreModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // A refusal steps the page back as onError does and keeps the paging flags.
                if (!actModel.isOk()) {
                    page--;
                    return;
                }
                // The server's page and has_next replace the local ones, so the next pull-up
                // continues from what the server reports.
                page_total = actModel.getPage_total();
                page = actModel.getPage();
                has_next = actModel.getHas_next();
                List<D2DServiceModel.ServiceListBean> list = actModel.getService_list();
                // An empty page leaves the list unchanged but still keeps the flags just read.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // The flag is true here and false in the first-page load, which is what separates
                // adding a later page from loading page 1.
                SDViewUtil.updateAdapterByList(listModel, list, adapter, true);
            }

            @Override
            protected void onError(SDResponse resp) {
                // Undoes the increment from onPullUpToRefresh, so a retry asks for the same page:
                // page 2 fails, page goes back to 1, and the next pull-up asks for 2 again.
                page--;
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                // Ends the dialog and the pull indicator here rather than in onSuccess, which
                // returns early on a refusal or an empty page.
                super.onFinish(resp);
                dismissProgressDialog();
                lv_content.onRefreshComplete();
            }
        });
    }

    private void requestD2DServiceData() {
        showProgressDialog("");
        CommonInterface.requestD2DServiceIndex(mELocation, new AppRequestCallback<D2DServiceModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // A response that is not ok changes nothing: paging, title, header and list keep
                // their previous state.
                if (actModel.isOk()) {
                    // A successful first-page load restarts paging at 1 and takes has_next from
                    // the response, so load-more continues from here.
                    page = 1;
                    has_next = actModel.getHas_next();
                    initTitle(actModel.getPage_title());
                    List<ParentModel.BaseAdvsBean> advs = actModel.getAdvs();
                    List<ShopIndexIndexsListModel> listModels = null;
                    // getIndexs may be null, in which case the header receives a null index list.
                    if (actModel.getIndexs() != null) {
                        listModels = actModel.getIndexs().getList();
                    }
                    String html3 = actModel.getZt_html3();
                    String html4 = actModel.getZt_html4();
                    String html5 = actModel.getZt_html5();
                    String html6 = actModel.getZt_html6();
                    String htmlXzt = actModel.getXzt_html();
                    List<D2DServiceModel.ServiceListBean> list = actModel.getService_list();
                    // With no services the suggestion heading and the list are hidden, and the
                    // adapter keeps whatever it held before.
                    if (list != null && !list.isEmpty()) {
                        SDViewUtil.show(shv_header.ll_suggest_header);
                        SDViewUtil.show(lv_hot_service);
                        SDViewUtil.updateAdapterByList(listModel, list, adapter, false);
                    } else {
                        SDViewUtil.hide(shv_header.ll_suggest_header);
                        SDViewUtil.hide(lv_hot_service);
                    }
                    // The header is refreshed on every successful load, whether or not services
                    // came back.
                    shv_header.setData(advs, listModels, html3, html4, html5, html6, htmlXzt);
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
                lv_content.onRefreshComplete();
            }
        });
    }

    private void setScrollChange() {
        lv_content.getRefreshableView().setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The threshold is on the scroll view's y offset: at 399 the button is hidden, at
                // 400 and above it is shown.
                if (y >= 400) {
                    SDViewUtil.show(iv_back_to_top);
                } else {
                    SDViewUtil.hide(iv_back_to_top);
                }
            }
        });
    }

    public void onEventMainThread(ELocation event) {
        // Only stores the location; the next onResume or pull-down sends it.
        mELocation = event;
    }
}
