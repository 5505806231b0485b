/*
 * Lets the user bind a mobile number: init routes the bind button's clicks to onClick, which
 * starts requestBindMobile. That method checks the trimmed number, shows the progress dialog and
 * sends the request. The answer is toasted, and an ok answer is saved through LocalUserModelDao
 * before the page closes.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.LocalUserModel;

import org.xutils.view.annotation.ViewInject;

/**
 * 绑定手机: sends the number; the server answers the user with it, who is kept as the local user,
 * and the page closes. A refusal shows the server's message.
 */
public class BindMobileActivity extends BaseTitleActivity {

    @ViewInject(R.id.et_mobile)
    private EditText et_mobile;
    @ViewInject(R.id.btn_bind)
    private Button btn_bind;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_bind_mobile;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("绑定手机");
        // btn_bind is already injected when init runs, so it can be wired here.
        btn_bind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_bind) {
            requestBindMobile();
        }
    }

    private void requestBindMobile() {
        String mobile = et_mobile.getText().toString().trim();
        // Because the text is trimmed first, a number of only spaces counts as empty and no
        // request is sent.
        if (isEmpty(mobile)) {
            SDToast.showToast("请输入手机号");
            return;
        }
        showProgressDialog("");
        CommonInterface.requestBindMobile(mobile, new AppRequestCallback<LocalUserModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // The server's info is toasted for both ok and refused answers.
                SDToast.showToast(actModel.getInfo());
                if (actModel.isOk()) {
                    LocalUserModelDao.saveModel(actModel);
                    // Saving comes before finish, so the page below sees the stored user when its
                    // onResume queries it.
                    finish();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // The dialog opened before the request is closed here in onFinish, not in
                // onSuccess.
                dismissProgressDialog();
            }
        });
    }
}
