package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.dao.LocalUserModelDao;

import org.xutils.view.annotation.ViewInject;

/**
 * 设置: logging out drops the local user; the user center then loads as logged out when it
 * shows again. The button is only there while a user is logged in.
 */
public class SettingActivity extends BaseTitleActivity {

    @ViewInject(R.id.btn_logout)
    private Button btn_logout;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("设置");
        if (LocalUserModelDao.queryModel() == null) {
            SDViewUtil.hide(btn_logout);
        }
        btn_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_logout) {
            LocalUserModelDao.deleteModel();
            finish();
        }
    }
}
