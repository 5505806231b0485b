/*
 * Binds user-center service rows to a common row view showing the name and an optional tip. Taps
 * are routed by login state: a logged-in user gets the intent built from the row's type and URL,
 * and anyone else gets the login screen.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.appview.CommonRowView;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

/**
 * 用户中心普通条目adapter
 *
 * @ClassName: UserCenterCommRowAdapter
 */

public class UserCenterCommRowAdapter extends SDSimpleAdapter<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> {
    /**
     * Compared with 1 when a row is tapped. It stays 0 until setLogin_status is called, so until
     * then every tap opens login.
     */
    private int login_status;

    public UserCenterCommRowAdapter(List<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_user_center_common_row;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX model) {
        CommonRowView crv_service_info = find(R.id.crv_service_info, convertView);
        // The name is shown at text size 13 in the deep content colour.
        crv_service_info.setTv_left(model.getName()).setTv_leftTxtSize(13).setTv_leftTxtColor(R.color.text_content_deep);
        // The right-hand tip is set only when it is non-empty.
        if (!TextUtils.isEmpty(model.getTip())) {
            crv_service_info.setTv_right(model.getTip()).setTv_rightTxtSize(13).setTv_rightTxtColor(R.color.text_content_deep);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read when the tap happens, so calling the setter takes effect
                // without rebinding any row.
                if (login_status == 1) {
                    // The intent is built from the row's type and URL, with an empty string and -1
                    // for the other two arguments.
                    Intent intent = AppRuntimeWorker.createIntentByType(model.getType(), model.getUrl(), "", -1);
                    getActivity().startActivity(intent);
                } else {
                    //未登录,打开登录页面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }
}
