package com.raltedex.o2o.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.UcMsgActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the user's messages, newest first, a page at a time (pull down reloads, pull up loads
 * the next page).
 */
public class MessageCenterActivity extends BaseTitleActivity {

    @ViewInject(R.id.lv_content)
    private SDProgressPullToRefreshListView lv_content;
    @ViewInject(R.id.ll_no_content)
    private LinearLayout ll_no_content;

    private List<UcMsgActModel.MessageModel> listModel = new ArrayList<>();
    private MessageAdapter adapter;
    private PageModel page = new PageModel();

    @Override
    protected int onCreateContentView() {
        return R.layout.act_message_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("消息中心");
        adapter = new MessageAdapter(listModel, this);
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

    private void requestData(final boolean isLoadMore) {
        CommonInterface.requestUcMsgList(page.getPage(), new AppRequestCallback<UcMsgActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    page.update(actModel.getPage());
                    SDViewUtil.updateAdapterByList(listModel, actModel.getList(), adapter, isLoadMore);
                    if (listModel.isEmpty()) {
                        SDViewUtil.show(ll_no_content);
                    } else {
                        SDViewUtil.hide(ll_no_content);
                    }
                } else {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                lv_content.onRefreshComplete();
            }
        });
    }

    private static class MessageAdapter extends SDSimpleAdapter<UcMsgActModel.MessageModel> {

        MessageAdapter(List<UcMsgActModel.MessageModel> listModel, Activity activity) {
            super(listModel, activity);
        }

        @Override
        public int getLayoutId(int position, View convertView, ViewGroup parent) {
            return R.layout.item_message;
        }

        @Override
        public void bindData(int position, View convertView, ViewGroup parent, UcMsgActModel.MessageModel model) {
            TextView tv_title = get(R.id.tv_title, convertView);
            TextView tv_time = get(R.id.tv_time, convertView);
            TextView tv_content = get(R.id.tv_content, convertView);
            SDViewBinder.setTextView(tv_title, model.getTitle());
            SDViewBinder.setTextView(tv_time, model.getCreate_time());
            SDViewBinder.setTextView(tv_content, model.getContent());
            // Messages unread until this page showed them have their title in the main colour.
            tv_title.setTextColor(convertView.getResources().getColor(model.getIs_read() == 0 ? R.color.main_color : R.color.text_title));
        }
    }
}
