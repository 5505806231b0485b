/*
 * Binds each order-menu entry of the user center to a cell showing its icon, its name and an
 * optional count badge, and routes taps either to the entry's own target or to the login screen.
 * Which of the two a tap reaches depends on login_status, which the owner sets through
 * setLogin_status. Until it does, the value stays 0 and every tap opens login.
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

public class UserCenterMyOrderAdapter extends SDSimpleAdapter<UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean> {

    /**
     * Only the value 1 counts as logged in. Any other value, including the default 0, sends taps
     * to LoginActivity.
     */
    private int login_status;

    public UserCenterMyOrderAdapter(List<UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean> listModel,
                                    Activity activity) {
        super(listModel, activity);
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_user_center_my_order;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean model) {
        ImageView iv_icon = find(R.id.iv_icon, convertView);
        TextView tv_count = find(R.id.tv_count, convertView);
        TextView tv_name = find(R.id.tv_name, convertView);

        GlideUtil.load(model.getImg()).into(iv_icon);

        // The badge is hidden for a null or empty count, for "0" and for the literal "false". Any
        // other string, for example "3", is shown as it is, and a reused cell is reset either way.
        if (TextUtils.isEmpty(model.getNum()) || model.getNum().equals("0") || "false".equals(model.getNum())) {
            SDViewUtil.hide(tv_count);
        } else {
            SDViewUtil.show(tv_count);
            SDViewBinder.setTextView(tv_count, model.getNum());
        }

        SDViewBinder.setTextView(tv_name, model.getName());

        // The listener is set again on every bind, so a recycled cell replaces the previous
        // entry's handler. login_status is read when the tap happens, not when the cell is bound.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**
                 * 直接跳转到目的地
                 */

                if (login_status == 1) {
                    // The entry's type and url decide where the tap goes; the empty string and -1
                    // are fixed values passed to that helper.
                    Intent intent = AppRuntimeWorker.createIntentByType(model.getType(), model.getUrl(), "", -1);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

}
