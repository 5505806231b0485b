/*
 * Coupon-offer popup with two image buttons. Tapping the receive image opens LoginActivity and
 * then closes the popup. Tapping the close image only closes it. Both listeners are set in init
 * after xUtils fills the image fields.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.LoginActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CouponReceiveDialog extends SDDialogCustom {


    @ViewInject(R.id.iv_receive)
    ImageView iv_receive;
    @ViewInject(R.id.iv_close)
    ImageView iv_close;

    public CouponReceiveDialog(Activity activity) {
        super(activity);

    }

    @Override
    protected void init() {
        super.init();
        // Each listener closes the dialog explicitly, so closing does not rely on the base
        // dialog's click handling.
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_coupon_receive);
        // The image fields stay null until this injection runs, so the listeners below must come
        // after it.
        x.view().inject(this, this.getContentView());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                // LoginActivity starts from the dialog's context before dismiss() runs.
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }


}
