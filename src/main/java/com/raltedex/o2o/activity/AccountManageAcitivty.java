/*
 * Fills the account page in two stages on every onResume: first the name and mobile of the locally
 * saved user, then the name, group, balance and points from the user-center request. BaseActivity
 * sets the layout and injects the @ViewInject fields before init runs, so init and onResume can
 * use them directly. Because the request repeats on each resume, coming back from another page
 * shows fresh server values.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.LocalUserModel;
import com.raltedex.o2o.model.UserCenterActModel;

import org.xutils.view.annotation.ViewInject;

/**
 * 账户管理: the logged-in user's name and mobile, and the group, balance and points the server
 * reports for the user.
 */
public class AccountManageAcitivty extends BaseTitleActivity {

    @ViewInject(R.id.tv_user_name)
    private TextView tv_user_name;
    @ViewInject(R.id.tv_mobile)
    private TextView tv_mobile;
    @ViewInject(R.id.tv_user_group)
    private TextView tv_user_group;
    @ViewInject(R.id.tv_balance)
    private TextView tv_balance;
    @ViewInject(R.id.tv_integral)
    private TextView tv_integral;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_account_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("账户管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mobile may have been bound since the page opened.
        LocalUserModel user = LocalUserModelDao.queryModel();
        // With no saved user, the name and mobile stay as the layout has them, and the request
        // still runs.
        if (user != null) {
            SDViewBinder.setTextView(tv_user_name, user.getUser_name());
            // An empty or missing mobile shows 未绑定 instead of a blank.
            SDViewBinder.setTextView(tv_mobile, TextUtils.isEmpty(user.getUser_mobile()) ? "未绑定" : user.getUser_mobile());
        }
        CommonInterface.requestUserCenterWapIndex(new AppRequestCallback<UserCenterActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // Only an ok answer with login status 1 overwrites the fields. The server's name
                // replaces the local one, while the mobile keeps the local value.
                if (actModel.isOk() && actModel.getUser_login_status() == 1) {
                    SDViewBinder.setTextView(tv_user_name, actModel.getUser_name());
                    SDViewBinder.setTextView(tv_user_group, actModel.getUser_group());
                    SDViewBinder.setTextView(tv_balance, actModel.getUser_money());
                    SDViewBinder.setTextView(tv_integral, String.valueOf(actModel.getUser_score()));
                } else {
                    // Any other answer, including a logged-out status, only toasts the server's
                    // info and leaves the fields as they were.
                    SDToast.showToast(actModel.getInfo());
                }
            }
        });
    }
}
