/*
 * Lists the user's messages with the paging machinery of BasePageListActivity: the base class
 * holds listModel, page and lv_content, asks createAdapter for the row adapter and calls
 * requestData for each load. requestData fetches page.getPage() and hands the answer to
 * onPageAnswer together with isLoadMore, so a reload can be told from a further page.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BasePageListActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.UcMsgActModel;

import java.util.List;

/**
 * 消息中心: the user's messages, newest first, a page at a time (pull down reloads, pull up loads
 * the next page).
 */
public class MessageCenterActivity extends BasePageListActivity<UcMsgActModel.MessageModel> {

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setMiddleTextTop("消息中心");
        super.init(savedInstanceState);
    }

    @Override
    protected SDAdapter<UcMsgActModel.MessageModel> createAdapter() {
        // The adapter is built on listModel, the list the base class fills, so rows it adds or
        // replaces are what the adapter shows.
        return new MessageAdapter(listModel, this);
    }

    @Override
    protected void requestData(final boolean isLoadMore) {
        CommonInterface.requestUcMsgList(page.getPage(), new AppRequestCallback<UcMsgActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // The whole model goes along with its page info and rows; isLoadMore is the flag
                // captured when this request was made.
                onPageAnswer(actModel, actModel.getPage(), actModel.getList(), isLoadMore);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Ends the pull animation after any answer, ok or not, since the list stays in its
                // refreshing state until told.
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
            // Every row uses the same layout, whatever its position.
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
