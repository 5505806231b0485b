/*
 * Shows a paged group-buy grid inside a pull-to-refresh scroll view, with a category pager above
 * it and a back-to-top button. onResume and pull-down reset pageModel and call requestData(false),
 * while pull-up advances pageModel and calls requestData(true) as long as another page is
 * available. requestData fetches the current page and updates the title, pageModel, the category
 * pager and the shared listGroup that adapterItem renders. onFinish then closes the progress
 * dialog and the refresh indicator. A scroll listener shows or hides the back-to-top button
 * depending on the vertical offset.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.FightGroupItemAdapter;
import com.raltedex.o2o.appview.FightGroupIndexPageView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.FightGroupModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.view.CompatGridView;
import com.raltedex.o2o.view.ObservableScrollView;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 拼团首页
 */
public class FightGroupActivity extends BaseTitleActivity
{
    @ViewInject(R.id.ptr_fg)
    private PullToRefreshObservableScrollView lv_content;
    @ViewInject(R.id.gv_fg_content)
    private CompatGridView gvContent;
    @ViewInject(R.id.iv_back_to_top)
    private ImageView iv_back_to_top;
    @ViewInject(R.id.view_pager_menu)
    private FightGroupIndexPageView vpMenu;
    
    private FightGroupItemAdapter adapterItem;
    /**
     * Handed to adapterItem in initAdapter, and later filled by requestData through
     * SDViewUtil.updateAdapterByList together with adapterItem.
     */
    private List<FightGroupModel.ListBean> listGroup = new ArrayList<>();
    
    /**
     * Tracks the page to request. resetPage starts over, increment moves on and returns whether a
     * next page exists, and update takes the paging data from each response.
     */
    private PageModel pageModel = new PageModel();

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        setContentView(R.layout.act_fight_group);
        initTitle();
        initPullToRefresh();
        setScrollChange();
        // Runs last because it attaches adapterItem to gvContent, which comes from the layout set
        // above.
        initAdapter();
    }

    private void initAdapter()
    {
        adapterItem = new FightGroupItemAdapter(listGroup, FightGroupActivity.this);
        gvContent.setAdapter(adapterItem);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Resetting here means each return to the screen reloads from the first page and replaces
        // the list rather than appending to it.
        pageModel.resetPage();
        requestData(false);
    }

    /**
     * Runs on every onResume as well as on pulls. isLoadMore true appends the response to
     * listGroup; false replaces its contents.
     */
    private void requestData(final boolean isLoadMore)
    {
        // Shown before every request, pulls included; onFinish dismisses it.
        showProgressDialog("");
        CommonInterface.requestFightGroup(pageModel.getPage(), new AppRequestCallback<FightGroupModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    String page_title = actModel.getPage_title();
                    if (!TextUtils.isEmpty(page_title))
                    {
                        title.setMiddleTextTop(page_title);
                    }

                    // Stores the server's paging info so that a later increment can tell whether
                    // another page follows.
                    pageModel.update(actModel.getPage());
                    List<FightGroupModel.CateInfoBean> listCate = actModel.getCate_info();
                    List<FightGroupModel.ListBean> listItem = actModel.getList();

                    // An empty or missing category list leaves the pager showing whatever it had
                    // before.
                    if (listCate != null && listCate.size() > 0)
                    {
                        vpMenu.setmIndexModel(listCate);// 分类
                    }

                    // If the response holds no items, listGroup and the grid are left untouched,
                    // so a refresh that returns nothing keeps the old rows.
                    if (listItem != null && listItem.size() > 0)
                    {
                        SDViewUtil.updateAdapterByList(listGroup, listItem, adapterItem, isLoadMore); // 列表
                    }

                } else
                {
                    // The server reported failure, so its info message is shown and nothing else
                    // on screen changes.
                    SDToast.showToast(actModel.getInfo());
                }

            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                // Both the dialog and the pull indicator are closed here. Every path that calls
                // requestData relies on this step to end the refresh animation.
                super.onFinish(resp);
                dismissProgressDialog();
                lv_content.onRefreshComplete();
            }

        });
    }

    private void initTitle()
    {
        title.setMiddleTextTop(getString(R.string.str_fg));
        // Creates a single right-hand item, so index 0 below is the only one to style.
        title.initRightItem(1);
        title.getItemRight(0).setImageLeft(R.drawable.ic_gray_serach);
    }

    @Override
    public void onCLickRight_SDTitleSimple(SDTitleItem v, int index)
    {
        // Any right-item click opens search, since only one item exists.
        super.onCLickRight_SDTitleSimple(v, index);
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    protected void initPullToRefresh()
    {
        // BOTH turns on pull-down refresh and pull-up load-more on the same view.
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>()
        {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> pullToRefreshBase)
            {
                pageModel.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> pullToRefreshBase)
            {
                // When there is no next page, no request runs and onFinish never fires, so the
                // indicator is ended directly in the else branch.
                if (pageModel.increment())
                {
                    requestData(true);
                } else
                {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 监听滚动，滚动超过400时显示返回顶部按钮
     */
    private void setScrollChange()
    {
        lv_content.getRefreshableView().setScrollViewListener(new ObservableScrollView.ScrollViewListener()
        {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x,
                                           int y, int oldx, int oldy)
            {
                // The threshold is the view's vertical scroll offset: a y of 399 hides the button,
                // and 400 or more shows it.
                if (y >= 400)
                {
                    SDViewUtil.show(iv_back_to_top);
                } else
                {
                    SDViewUtil.hide(iv_back_to_top);
                }
            }
        });

    }

}
