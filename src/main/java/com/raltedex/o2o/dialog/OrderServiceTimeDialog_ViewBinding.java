/*
 * Binds OrderServiceTimeDialog's two list views and done button by id and routes button clicks to
 * onViewClicked; unbind reverses this. The one-argument constructor looks the views up in the
 * dialog window's decor view.
 */
package com.raltedex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;

public class OrderServiceTimeDialog_ViewBinding implements Unbinder {
    private OrderServiceTimeDialog target;

    private View btnDoneView;

    @UiThread
    public OrderServiceTimeDialog_ViewBinding(OrderServiceTimeDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderServiceTimeDialog_ViewBinding(final OrderServiceTimeDialog target, View source) {
        this.target = target;

        View view;
        target.left_list = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'left_list'", ListView.class);
        target.right_list = Utils.findRequiredViewAsType(source, R.id.right_list, "field 'right_list'", ListView.class);
        // The button view is kept in btnDoneView so that unbind can remove its click listener
        // later.
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'onViewClicked'");
        target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", Button.class);
        btnDoneView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderServiceTimeDialog target = this.target;

        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left_list = null;
        target.right_list = null;
        target.btn_done = null;

        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
    }
}
