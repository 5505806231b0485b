/*
 * Lets a user fill in or change their sign-up for one event, identified by the id passed in the
 * launching Intent. init binds the views, reads that id, sets the title and then loads the event
 * with requestData, whose result sets the button label and builds one row per form field. Tapping
 * a row opens a picker over that field's allowed values and records the choice in the adapter's
 * resultMap. The button runs modifyEventInfo, which checks the adapter's isInput entries and then
 * posts the field ids plus resultMap; on success it broadcasts "Refresh" and closes the screen.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.StoreEventModifyAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.EventSignupResultModel;
import com.raltedex.o2o.model.StoreEventRegistrationModel;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.Map;

public class ModifyEventRegistrationActivity extends BaseMoreTitleActivity {

    @BindView(R.id.grid_ll_info)
    SDGridLinearLayout mGridLinearLayout;
    @BindView(R.id.btn_modify)
    Button       mBtnModify;
    /**
     * Intent key used by start and read back by getIntentData.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";
    private String data_id;
    private StoreEventModifyAdapter mAdapter;
    private Unbinder mUnbinder;
    /**
     * Last successfully loaded event; createFieldIdList reads its field list when submitting.
     */
    private StoreEventRegistrationModel eventInfo;


    @Override
    protected int onCreateContentView() {
        return R.layout.act_modify_event_registration;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come before requestData, because the callbacks write to mBtnModify and
        // mGridLinearLayout.
        mUnbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
        requestData();
    }

    private void requestData() {
        // The dialog is dismissed in onFinish rather than onSuccess, so it also closes when the
        // request fails.
        showProgressDialog("");
        CommonInterface.requestEventInfo(data_id, new AppRequestCallback<StoreEventRegistrationModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                // Failed responses leave eventInfo and the button label as they were.
                if (actModel.isOk()) {

                    eventInfo = actModel;
                    // A submit_status of 0 labels the button as a first sign-up ("报名"); any other
                    // value labels it as changing an existing one ("修改报名").
                    if (actModel.getSubmit_status() == 0) {
                        mBtnModify.setText("报名");
                    } else {
                        mBtnModify.setText("修改报名");
                    }
                    // The button is shown only after a successful load, so submission cannot begin
                    // before eventInfo is set; mAdapter stays null when the event has no fields.
                    SDViewUtil.show(mBtnModify);
                    setSDGridLinearLayoutAdapter(actModel);
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private void setSDGridLinearLayoutAdapter(StoreEventRegistrationModel actModel) {
        // With a null or empty field list no adapter is built, so mAdapter keeps its previous
        // value, or null on the first load.
        if ((actModel.getField() != null) && (actModel.getField().size() > 0)) {
            mAdapter = new StoreEventModifyAdapter(actModel.getField(), this);
            mGridLinearLayout.setColNumber(1);
            mGridLinearLayout.setAdapter(mAdapter);
            // Asks for a redraw after 200 ms, after the rows have been added.
            mGridLinearLayout.postInvalidateDelayed(200L);
            mAdapter.setItemClickListener(new SDAdapter.ItemClickListener<StoreEventRegistrationModel.FieldModel>() {
                @Override
                public void onClick(int position, final StoreEventRegistrationModel.FieldModel item, View view) {
                    final TextView tv_count = mAdapter.get(R.id.tv_count, view);
                    // The values are copied into a new list that both the picker and its select
                    // listener read, so a chosen position maps back to the same string.
                    final ArrayList<String> app_value_scope = new ArrayList<>();
                    for (String s : item.getApp_value_scope()) {
                        app_value_scope.add(s);
                    }
                    setPvOptions(mAdapter.resultMap, item.getId(), app_value_scope, tv_count);
                }
            });
        }
    }

    /**
     * resultMap is the adapter's own map, so a pick is kept until the next submit. Picking again
     * for the same id overwrites the earlier value.
     */
    private void setPvOptions(final Map<String, String> resultMap, final String id, final ArrayList<String> app_value_scope, final TextView tv_count) {
        OptionsPickerView pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(app_value_scope);
        pvOptions.setCyclic(false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int option3) {
                // The row text and the stored value come from the same index, so what is shown
                // always matches what is sent.
                SDViewBinder.setTextView(tv_count, app_value_scope.get(position));
                resultMap.put(id, app_value_scope.get(position));
            }
        });
        pvOptions.show();
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
    }

    /**
     * Entry point for other screens; the id given here is what requestData and the submit request
     * send.
     */
    public static void start(Activity oldActivity, String data_id) {
        Intent i = new Intent(oldActivity, ModifyEventRegistrationActivity.class);
        i.putExtra(EXTRA_DATA_ID, data_id);
        oldActivity.startActivity(i);
    }

    private void initView() {
        title.setMiddleTextTop("活动提交");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view references made in init.
        mUnbinder.unbind();
    }

    @OnClick(R.id.btn_modify)
    public void onClick() {
        modifyEventInfo();
    }

    private void modifyEventInfo() {
        // The mAdapter != null test stops the loop when no fields were loaded. Any entry whose
        // value is false shows "请输入信息!" and cancels the submit before a request is made.
        for (int i = 0; mAdapter != null && i < mAdapter.isInput.size(); i++) {
            int key = mAdapter.isInput.keyAt(i);
            if (mAdapter.isInput.get(key) == false) {
                SDToast.showToast("请输入信息!");
                return;
            }
        }

        showProgressDialog("");
        // Without an adapter, null is sent in place of the value map.
        CommonInterface.requestEventSignupResult(data_id, createFieldIdList(), mAdapter == null ? null : mAdapter.resultMap, new AppRequestCallback<EventSignupResultModel>() {
            @Override
            protected void onSuccess(SDResponse sdResponse) {
                if (actModel.isOk()) {
                    SDToast.showToast(actModel.getInfo());
                    // Other screens listening on the event bus for "Refresh" can reload. The
                    // screen closes only when the server accepts the submit.
                    SDEventManager.post("Refresh");
                    ModifyEventRegistrationActivity.this.finish();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Joins the loaded field ids with commas and no trailing comma; for example, ids 3, 7 and 9
     * give "3,7,9". A null or empty field list gives "". eventInfo must already be set by
     * requestData.
     */
    private String createFieldIdList() {
        StringBuilder builder = new StringBuilder();
        if ((eventInfo.getField() != null) && (eventInfo.getField().size() > 0)) {
            for (int i = 0; i < eventInfo.getField().size(); i++) {
                if (i < (eventInfo.getField().size() - 1)) {
                    builder.append(eventInfo.getField().get(i).getId()).append(",");
                } else {
                    builder.append(eventInfo.getField().get(i).getId());
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reloads the event, which builds a new adapter when the event has fields. Later submits
        // then use that adapter's resultMap and isInput.
        requestData();
    }
}
