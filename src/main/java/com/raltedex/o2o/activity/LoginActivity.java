/*
 * Logs a user in from two fields: a tap on the button runs requestLogin, which checks the fields
 * here, shows a progress dialog and sends them through CommonInterface.requestLogin. An ok
 * answer's model is saved through LocalUserModelDao before the page closes, so screens reading the
 * local user see the new one; the dialog is closed in onFinish whichever way the answer went.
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
 * 登录: sends the user name and password; on success the user is kept as the local user and the
 * page closes, a refusal shows the server's message.
 */
public class LoginActivity extends BaseTitleActivity {

    @ViewInject(R.id.et_user_name)
    private EditText et_user_name;
    @ViewInject(R.id.et_password)
    private EditText et_password;
    @ViewInject(R.id.btn_login)
    private Button btn_login;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("登录");
        // The activity itself is the listener; onClick below picks the button out by its id.
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_login) {
            requestLogin();
        }
    }

    private void requestLogin() {
        // The user name is trimmed, so a name of only spaces counts as empty; the password is not
        // trimmed and goes out exactly as typed.
        String userName = et_user_name.getText().toString().trim();
        String password = et_password.getText().toString();
        if (isEmpty(userName)) {
            SDToast.showToast("请输入用户名");
            return;
        }
        if (isEmpty(password)) {
            SDToast.showToast("请输入密码");
            return;
        }
        // Closed in onFinish rather than onSuccess, so a refused login, which also arrives in
        // onSuccess, clears it too.
        showProgressDialog("");
        CommonInterface.requestLogin(userName, password, new AppRequestCallback<LocalUserModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    // Saved before finish, so the screen shown next already finds the logged-in
                    // user.
                    LocalUserModelDao.saveModel(actModel);
                    finish();
                } else {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }
}
