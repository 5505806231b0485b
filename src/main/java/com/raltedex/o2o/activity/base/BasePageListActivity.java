package com.raltedex.o2o.activity.base;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BaseTitleActivity;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded a page at a time: it loads the first page when it opens, pull down reloads it and
 * pull up loads the next one. Subclasses give the adapter and send the request, whose callback
 * hands its answer to onPageAnswer and ends the refresh in onFinish.
 */
public abstract class BasePageListActivity<T> extends BaseTitleActivity {

    @ViewInject(R.id.lv_content)
    protected SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.ll_no_content)
    private LinearLayout ll_no_content;

    protected List<T> listModel = new ArrayList<>();
    protected SDAdapter<T> adapter;
    protected PageModel page = new PageModel();

    @Override
    protected int onCreateContentView() {
        return R.layout.act_page_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        adapter = createAdapter();
        lv_content.setMode(PullToRefreshBase.Mode.BOTH);
        lv_content.setAdapter(adapter);
        lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page.resetPage();
                requestData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (page.increment()) {
                    requestData(true);
                } else {
                    SDToast.showToast("没有更多数据了");
                    lv_content.onRefreshComplete();
                }
            }
        });
        requestData(false);
    }

    protected abstract SDAdapter<T> createAdapter();

    protected abstract void requestData(boolean isLoadMore);

    /**
     * Shows the rows of an answer (added to the list on a load-more), the empty view when there
     * are none, or the server's refusal.
     */
    protected void onPageAnswer(BaseActModel model, PageModel answerPage, List<T> list, boolean isLoadMore) {
        if (model.isOk()) {
            page.update(answerPage);
            SDViewUtil.updateAdapterByList(listModel, list, adapter, isLoadMore);
            if (listModel.isEmpty()) {
                SDViewUtil.show(ll_no_content);
            } else {
                SDViewUtil.hide(ll_no_content);
            }
        } else {
            SDToast.showToast(model.getInfo());
        }
    }
}
