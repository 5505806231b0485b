/*
 * Shows the HTML description of an event or a discount offer in a web view fragment, or an
 * empty-content message when no HTML arrives. start packs a data id and an entry type into the
 * Intent, and init binds the views and reads both values back. Every onResume or refresh sends the
 * request that matches the entry type. Both request callbacks pass the returned HTML to
 * initFragment, which creates the fragment on first use and afterwards only swaps its content.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.fragment.WebViewFragment;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.fragment.AppWebViewFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.GraphicDetailModel;

public class GraphicDetailsActivity extends BaseMoreTitleActivity {


    /**
     * Holds the ButterKnife binding made in init and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;

    private AppWebViewFragment mFragment;

    private String data_id; // 数据id
    private int enter_type; // 进入的页面
    /**
     * These entry-type values are only compared in requestData's switch to choose which request to
     * send.
     */
    public static final int TYPE_EVENTDETAILS = 26; //从活动详情进入的
    public static final int TYPE_COUPONDETAILS = 863; //从折扣详情进入的


    public static final String EXTRA_DATA_ID = "extra_data_id"; // id
    public static final String EXTRA_ENTER_TYPE = "extra_enter_type"; // 从哪个页面进入

    @Override
    protected int onCreateContentView() {
        return R.layout.act_graphic_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    	 // Binds the three annotated views; they are used only after a response arrives, in
    	 // initFragment.
    	 unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();

    }

    /**
     * Callers pass one of the TYPE_ constants as enter_type. Any other value makes requestData
     * send nothing.
     */
    public static void start(String data_id, Activity oldActivity, int enter_type) {
        Intent i = new Intent(oldActivity, GraphicDetailsActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        i.putExtra(EXTRA_ENTER_TYPE, enter_type);
        oldActivity.startActivity(i);
    }

    private void initView() {
        title.setMiddleTextTop("图文详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }

    private void requestData() {

        // If the Intent carries no entry type, getIntentData leaves enter_type at 0, which takes
        // the default branch and loads nothing.
        switch (enter_type) {
            case TYPE_EVENTDETAILS: // 活动
                requestEventGraphicDetail();
                break;
            case TYPE_COUPONDETAILS: // 折扣
                requestYouhuiGraphicDetail();
                break;
            default:
                break;
        }

    }

    /**
     * 请求优惠券图文详情
     */

    private void requestYouhuiGraphicDetail() {
        CommonInterface.requestYouhuiGraphicDetail(data_id, new AppRequestCallback<GraphicDetailModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {

                // Failed responses, or ones without youhui info, leave the screen as it was. Only
                // a success that carries the info reaches initFragment.
                if (actModel.isOk() && actModel.getYouhui_info() != null) {
                    String html = actModel.getYouhui_info().getDescription();
                    initFragment(html);
                }

            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    /**
     * 请求活动图文详情
     */

    private void requestEventGraphicDetail() {
        CommonInterface.requestEventGraphicDetail(data_id, new AppRequestCallback<GraphicDetailModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk() && actModel.getEvent_info() != null) {
                    // Events supply their HTML through content, while discounts supply it through
                    // description.
                    initFragment(actModel.getEvent_info().getContent());
                }

            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    private void initFragment(String html) {
        // Null and empty HTML both take the else branch.
        if (!TextUtils.isEmpty(html)) {
            SDViewUtil.hide(llNoContent);
            // The fragment is built and placed into fl_content only once. Later calls, such as the
            // repeated onResume requests, reuse it.
            if (mFragment == null) {
                mFragment = new AppWebViewFragment();
                mFragment.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                mFragment.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                getSDFragmentManager().replace(R.id.fl_content, mFragment);
            }
            // Runs on both the first and later loads, so new HTML replaces what the fragment
            // showed.
            mFragment.setHtmlContent(html);
        } else {
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无详情");
        }


    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        enter_type = getIntent().getIntExtra(EXTRA_ENTER_TYPE, 0);
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings before the base class tears down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void refresh() {
        // Repeats the request for the current entry type, the same as onResume does.
        requestData();
    }
}
