/*
 * Shows a store's payment instructions as HTML for the location id passed in through start. init
 * binds the views and reads the id. Instructions are fetched again through CommonInterface on each
 * onResume, each refresh and each ERefreshRequest, with a progress dialog shown while the request
 * runs. A non-empty result is loaded into one web-view fragment, which is created on the first
 * success and then reused. An empty result shows the no-content layout with placeholder text.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.fragment.AppWebViewFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.CheckInstructionsModel;

public class CheckInstructionsActivity extends BaseMoreTitleActivity {

    /**
     * The same intent key is written by start and read by getIntentData.
     */
    public static final String EXTRA_LOCATION_ID = "extra_location_id";

    /**
     * Stays null until the first non-empty HTML arrives, then is reused for every later result.
     */
    private AppWebViewFragment mFragment;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    private Unbinder unbinder;


    /**
     * Passed to the request as read from the intent, and is null if start was bypassed and no
     * extra was set.
     */
    private String location_id;


    @Override
    protected int onCreateContentView() {
        return R.layout.act_check_instructions;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are bound before anything else so that the bound fields exist before initView and
        // the first request use them.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume means the instructions reload every time the screen comes back to
        // the front.
        requestData();
    }

    public static void start(String location_id, Activity oldActivity) {
        Intent intent = new Intent(oldActivity, CheckInstructionsActivity.class);
        intent.putExtra(EXTRA_LOCATION_ID, location_id);
        oldActivity.startActivity(intent);
    }

    private void initView() {
        title.setMiddleTextTop("买单说明");
    }

    private void getIntentData() {
        location_id = getIntent().getStringExtra(EXTRA_LOCATION_ID);
    }
    private void requestData() {
        // Closed again in onFinish below.
        showProgressDialog("");
        CommonInterface.reuqestCheckInstructions(location_id, new AppRequestCallback<CheckInstructionsModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // When the response is not ok, nothing on screen changes and the previous content
                // stays in place.
                if (actModel.isOk()) {
                    initFragment(actModel.getExplain().getStore_pay_explain());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private void initFragment(String html) {
        // An empty string switches to the placeholder instead of loading an empty page.
        if (!html.isEmpty()) {
            SDViewUtil.hide(llNoContent);
            // The fragment is attached to fl_content only once; later results only replace its
            // HTML, so repeated resumes do not stack fragments.
            if (mFragment == null) {
                mFragment = new AppWebViewFragment();
                mFragment.setmProgressMode(WebViewFragment.EnumProgressMode.NONE);
                mFragment.setmWebviewHeightMode(WebViewFragment.EnumWebviewHeightMode.WRAP_CONTENT);
                getSDFragmentManager().replace(R.id.fl_content, mFragment);
            }
            // The raw HTML is wrapped by getFullScreenHtml before it is handed to the fragment.
            String formatHtml = CustomWebView.getFullScreenHtml(html);
            mFragment.setHtmlContent(formatHtml);
        } else {
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无说明");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the view fields bound in init.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void refresh() {
        requestData();
    }

    /**
     * Does the same reload as refresh when an ERefreshRequest is delivered here.
     */
    public void onEventMainThread(ERefreshRequest event) {
        requestData();
    }
}
