/*
 * Binds user-center distribution menu entries to rows with an icon, a name and a count badge. A
 * tap goes to the page built from the entry's type and URL, or to the login screen when the user
 * is not logged in.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

/**
 * 用户中心分销adapter
 *
 * @ClassName: UserCenterFxAdapter
 */

public class UserCenterFxAdapter extends SDSimpleAdapter<UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX> {
    /**
     * Only the value 1 counts as logged in. It is 0 until setLogin_status is called, so taps
     * before that open login.
     */
    private int login_status;
    public UserCenterFxAdapter(List<UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_user_center_fx;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX model) {
        ImageView iv_icon = find(R.id.iv_icon, convertView);
        TextView tv_name = find(R.id.tv_name, convertView);
        TextView tv_count = find(R.id.tv_count, convertView);
        GlideUtil.load(model.getImg()).into(iv_icon);
        SDViewBinder.setTextView(tv_name, model.getName());
        // The badge is hidden when the number is empty or exactly "0"; a value such as "3" is
        // shown as 3.
        if (TextUtils.isEmpty(model.getNum()) || model.getNum().equals("0")) {
            SDViewUtil.hide(tv_count);
        } else {
            SDViewUtil.show(tv_count);
            SDViewBinder.setTextView(tv_count, model.getNum());
        }
        // A new listener per bind ties the tap to this row's entry, and the login status is read
        // at tap time rather than at bind time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (login_status == 1) {
                    // The intent is built the same way as for the common rows: type and URL, with
                    // "" and -1 for the remaining two arguments.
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
