/*
 * Sends the login password and a new pay password through CommonInterface.requestModifyPayPwd when
 * the confirm button is tapped. Both fields go out as typed, with no check on this side; the
 * server's info text is shown for acceptance and refusal alike, and only an ok answer closes the
 * screen. A progress dialog covers the request and is closed in onFinish.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;

import org.xutils.view.annotation.ViewInject;

/**
 * Sets or changes the second pay password that PayDialog checks: the title comes in "extra_title",
 * the user's mobile in "extra_mobile". The server checks the login password and the new one; an
 * accepted password closes the page.
 */
public class ModifyPayPwdActivity extends BaseTitleActivity
{
    @ViewInject(R.id.tv_mobile)
    private TextView tv_mobile;
    @ViewInject(R.id.et_user_pwd)
    private EditText et_user_pwd;
    @ViewInject(R.id.et_pay_pwd)
    private EditText et_pay_pwd;
    @ViewInject(R.id.btn_confirm)
    private Button btn_confirm;

    @Override
    protected int onCreateContentView()
    {
        return R.layout.act_modify_pay_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        String titleText = getIntent().getStringExtra("extra_title");
        // Without an "extra_title", or with an empty one, the title falls back to 支付密码.
        title.setMiddleTextTop(TextUtils.isEmpty(titleText) ? "支付密码" : titleText);
        String mobile = getIntent().getStringExtra("extra_mobile");
        // An empty or absent mobile passes null, so the line is hidden instead of showing the bare
        // label.
        SDViewBinder.setTextOrHide(tv_mobile, TextUtils.isEmpty(mobile) ? null : "手机号：" + mobile);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (v.getId() == R.id.btn_confirm)
        {
            requestModifyPayPwd();
        }
    }

    private void requestModifyPayPwd()
    {
        // Closed in onFinish below, so it goes away after a refusal as well as after success.
        showProgressDialog("");
        CommonInterface.requestModifyPayPwd(et_user_pwd.getText().toString(), et_pay_pwd.getText().toString(), new AppRequestCallback<BaseActModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                // The toast comes before the check, so the user reads the server's message whether
                // or not the password was taken.
                SDToast.showToast(actModel.getInfo());
                if (actModel.isOk())
                {
                    finish();
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }
}
