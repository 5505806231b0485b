/*
 * Reuses the goods list of StoreGoodsListActivity but fetches by keyword: a tap on the search
 * button stores the trimmed keyword and starts the list's refresh, and the inherited list loads
 * through requestDeals, which this class overrides to send that keyword with the page.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.DealListStoreModel;

import org.xutils.view.annotation.ViewInject;

/**
 * 搜索: the deals whose name holds the keyword, in the goods list of StoreGoodsListActivity. An
 * empty keyword is refused.
 */
public class SearchActivity extends StoreGoodsListActivity {

    @ViewInject(R.id.et_keyword)
    private EditText et_keyword;
    @ViewInject(R.id.tv_search)
    private TextView tv_search;

    private String keyword;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setMiddleTextTop("搜索");
        initList();
        tv_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tv_search) {
            // Kept in a field so every later page request made through requestDeals uses the same
            // keyword until the next search.
            keyword = et_keyword.getText().toString().trim();
            if (isEmpty(keyword)) {
                SDToast.showToast("请输入关键字");
                // An empty keyword starts no refresh, so the list keeps what it showed before.
                return;
            }
            // Starts the list's refresh, which fetches through requestDeals below with the new
            // keyword.
            lv_content.setRefreshing();
        }
    }

    @Override
    protected void requestDeals(int page, AppRequestCallback<DealListStoreModel> callback) {
        CommonInterface.requestSearchDeals(keyword, page, callback);
    }
}
