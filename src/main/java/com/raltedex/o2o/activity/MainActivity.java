package com.raltedex.o2o.activity;

import android.os.Bundle;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.InitActModelDao;
import com.raltedex.o2o.fragment.UserCenterFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.Init_indexActModel;

/**
 * The launcher: it loads the app's settings (init) and then shows the user center. The user
 * center is added once the init answer is in, so that it reads the site's settings from
 * InitActModelDao already on its first load. It is the task's root (singleTask), so the screens
 * that post EIntentAppMain and open it come back to this one, with the screens above it closed.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int onCreateContentView() {
        return R.layout.act_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        CommonInterface.requestInit(new AppRequestCallback<Init_indexActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    InitActModelDao.save(actModel);
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                getSDFragmentManager().replace(R.id.fl_content, new UserCenterFragment());
            }
        });
    }
}
