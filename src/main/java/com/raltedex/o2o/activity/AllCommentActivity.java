/*
 * Shows every comment for one item. start() packs the item id and an enter type into the Intent,
 * and init() reads them back. It then either embeds a DealCommentFragment in fl_content or shows
 * the empty-content layout, and finally sets the title. getIntentData must run before
 * initFragment, because initFragment reads data_id and type.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.fragment.DealCommentFragment;

/**
 * 所有评论
 *
 */
public class AllCommentActivity extends BaseMoreTitleActivity {
    public static final String EXTRA_DATA_ID = "extra_data_id";

    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;

    private String data_id;
    private int type;

    private DealCommentFragment mFragment;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_all_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getIntentData();
        initFragment();
        initView();
    }

    public static void start(String data_id, Activity oldActivity, int enterType) {
        Intent intent = new Intent(oldActivity, AllCommentActivity.class);
        intent.putExtra(AllCommentActivity.EXTRA_DATA_ID, data_id);
        // This key is the literal that getIntentData reads back, so the two strings must stay
        // identical.
        intent.putExtra("extra_enter_type", enterType);
        oldActivity.startActivity(intent);
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
        // If the extra is missing, type falls back to 0.
        type = getIntent().getIntExtra("extra_enter_type", 0);
    }

    private void initView() {
        initTitle("全部评价");
    }

    public void initTitle(String titleText) {
        title.setMiddleTextTop(titleText);
    }

    private void initFragment() {
        // With no id there is nothing to load, so mFragment stays null and refresh() does nothing.
        if (data_id != null) {
            SDViewUtil.hide(llNoContent);
            mFragment = DealCommentFragment.newInstance(data_id, type);
            getSDFragmentManager().replace(R.id.fl_content, mFragment);
        } else {
            SDViewUtil.show(llNoContent);
        }
    }

    @Override
    public void refresh() {
        if (mFragment != null) {
            mFragment.requestData(false);
            // Scrolling to position 0 brings the list back to the top while the first page
            // reloads.
            mFragment.lv_content.getRefreshableView().smoothScrollToPosition(0);
        }
    }

}
