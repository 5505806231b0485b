/*
 * Runs the pre-sale home screen: a header of banners and HTML blocks above a grid of goods inside
 * a pull-to-refresh scroll view. requestPreSellData loads the first page on every onResume and on
 * pull-down, resets page and has_next, and fills the grid. Pull-up calls
 * requestPreSellIndexLoadMore, which uses those shared fields to fetch the next page until the
 * server reports no more. A back-to-top button appears once the view is scrolled down 400 or more.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.PreSellGoodsAdapter;
import com.raltedex.o2o.appview.PreSellHeaderView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.ParentModel;
import com.raltedex.o2o.model.PreSellLoadMoreModel;
import com.raltedex.o2o.model.PreSellModel;
import com.raltedex.o2o.view.CompatGridView;
import com.raltedex.o2o.view.ObservableScrollView;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 预售
 */
public class PreSellActivity extends BaseTitleActivity{
    private PreSellGoodsAdapter adapter;
    /**
     * Last page loaded; set to 1 by the index request and taken from the server's page after each
     * load-more.
     */
    private int page;
    /**
     * 1 means another page can be fetched; any other value makes pull-up stop with a toast.
     */
    private int has_next;
    /**
     * The list the adapter is built on; the requests fill it through updateAdapterByList instead
     * of replacing it.
     */
    private List<PreSellModel.DealListBean> listModel;

    @ViewInject(R.id.iv_back_to_top)
    private ImageView iv_back_to_top;
    @ViewInject(R.id.mhv_pre_sell_header)
    private PreSellHeaderView pre_sell_header;
    @ViewInject(R.id.lv_pre_sell_goods)
    private CompatGridView lv_pre_sell_goods;
    @ViewInject(R.id.frag_pre_sell_ptrsv_all)
    private PullToRefreshObservableScrollView lv_content;
    @ViewInject(R.id.ll_pre_sell_goods)
    private LinearLayout ll_title_goods;
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_pre_sell_home);

        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume reloads the first page each time the screen comes back to the
        // front, which also resets paging.
        requestPreSellData();
    }
    private void initData(){
        initTitle();
        setAdapter();
        initPullToRefresh();
        setScrollChange();
        iv_back_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the inner ObservableScrollView that getRefreshableView returns, not the
                // pull-to-refresh wrapper.
                lv_content.getRefreshableView().smoothScrollTo(0, 0);
            }
        });
    }
    private void initTitle(){
        title.setMiddleTextTop(getString(R.string.str_act_title_pre_sell));
        title.initRightItem(1);
        title.getItemRight(0).setImageLeft(R.drawable.ic_gray_serach);
    }
    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index) {
        super.onCLickRight_SDTitleSimple(v, index);
        Intent intent = new Intent(PreSellActivity.this,SearchActivity.class);
        startActivity(intent);
    }

    private void setAdapter() {
        // The list must exist before the adapter is built around it, because both requests below
        // fill this same list.
        listModel=new ArrayList<>();
        adapter = new PreSellGoodsAdapter(listModel, this);
        lv_pre_sell_goods.setAdapter(adapter);
    }

    protected void initPullToRefresh() {
        // Mode.BOTH enables both gestures: pull-down reloads the first page and pull-up loads the
        // next one.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ObservableScrollView> pullToRefreshBase) {
            	requestPreSellData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> pullToRefreshBase) {
                // Always passes true, so the page=1 branch of the load-more method is not reached
                // from this caller.
                requestPreSellIndexLoadMore(true);
            }

        });
    }
    /**预售首页请求*/
    private void requestPreSellData() {
            CommonInterface.requestPreSellIndex(new AppRequestCallback<PreSellModel>() {
                @Override
                protected void onSuccess(SDResponse sdResponse) {
                    if (actModel.isOk()) {
                        // page and has_next are reset only on an ok reply, so a failed reload
                        // keeps the previous paging state.
                        page=1;
                        has_next=1;
                        PreSellModel preSellModel =actModel;
                        //轮播图
                        List<ParentModel.BaseAdvsBean> advs = preSellModel.getAdvs();
                        List<ParentModel.BaseAdvsBean> advs2 = preSellModel.getAdvs2();
                        String html3=preSellModel.getZt_html3();
                        String html4=preSellModel. getZt_html4();
                        String html5=preSellModel. getZt_html5();
                        String html6=preSellModel. getZt_html6();
                        String html_xzt = preSellModel.getXzt_html();
                        //商品列表
                        List<PreSellModel.DealListBean> deal_list = preSellModel.getDeal_list();
                        //数据加载到adapter
                        if(deal_list!=null&&!deal_list.isEmpty()){
                            SDViewUtil.show(lv_pre_sell_goods);
                            SDViewUtil.show(ll_title_goods);
                            SDViewUtil.updateAdapterByList(listModel, deal_list, adapter,false);
                        }else {
                            SDViewUtil.hide(lv_pre_sell_goods);
                            SDViewUtil.hide(ll_title_goods);
                        }

                        pre_sell_header.setData(advs, advs2, html3, html4, html5, html6,html_xzt);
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
                // Completing the refresh here releases the pull indicator after both pull-down and
                // onResume requests.
                lv_content.onRefreshComplete();
            }
        });
    }

    /**得到下一页数据*/
    private void requestPreSellIndexLoadMore(final boolean isLoadMore) {
        if (isLoadMore){
            // Example: after the index, has_next is 1 and page 1, so the first pull-up asks for
            // page 2; if that reply sets has_next to 0, the next pull-up stops here with no
            // request.
            if(has_next!=1) {
                // The pull-up gesture still has to be completed before returning, since no request
                // will reach onFinish.
                lv_content.onRefreshComplete();
                SDToast.showToast("没有更多数据了");
                return;
            }else {
                // The page number is raised before the request. On success it is overwritten by
                // the page the server returns; on a failure it goes back.
                page++;
            }
        }else {
            page=1;
        }
        CommonInterface.requestPreSellIndexLoadMore(page, new AppRequestCallback<PreSellLoadMoreModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    // The server's page replaces the local count, keeping later requests in step
                    // with it.
                    page=actModel.getPage();
                    has_next=actModel.getHas_next();
                    List<PreSellModel.DealListBean> deal_list = actModel.getDeal_list();
                    if (deal_list != null) {
                        // A null deal list leaves the grid as it was, but page and has_next have
                        // still been updated above.
                        SDViewUtil.updateAdapterByList(listModel, deal_list, adapter,isLoadMore);
                    }
                } else {
                    // On a failed load-more the next pull-up asks for the same page again.
                    if (isLoadMore) page--;
                	SDToast.showToast(actModel.getInfo());
				}
            }
            @Override
            protected void onError(SDResponse resp) {
            	super.onError(resp);
                if (isLoadMore) page--;
            	}
            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
                lv_content.onRefreshComplete();
            }
        });
    }
    private void setScrollChange(){
        lv_content.getRefreshableView().setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // 400 is the vertical scroll offset in pixels from which the back-to-top button
                // shows; above that point it is hidden.
                if(y>=400){
                    SDViewUtil.show(iv_back_to_top);
                }else {
                    SDViewUtil.hide(iv_back_to_top);
                }
            }
        });
    }
}
