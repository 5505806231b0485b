/*
 * Lists the coupons produced by a payment, one row per coupon code. Every row shows the same
 * coupon name given to the constructor. Only the first three rows are visible until
 * setShowAll(true) is called. Tapping a row's QR area opens a dialog with that coupon's QR code,
 * password and name.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.dialog.ShowQrcodeDialog;
import com.raltedex.o2o.model.PayResultActModel;

import java.util.List;

/**
 * 支付结果优惠券adapter
 */

public class PayReslultAdapter extends SDSimpleAdapter<PayResultActModel.CouponListBean> {

    private String couponName;
    /**
     * Starts false, so only positions 0 to 2 are shown. Setting it changes nothing until the rows
     * are bound again.
     */
    private boolean showAll = false;

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public PayReslultAdapter(List<PayResultActModel.CouponListBean> listModel,
                             Activity activity, String couponName) {
        super(listModel, activity);
        this.couponName = couponName;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pay_result_coupon;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final PayResultActModel.CouponListBean model) {

        // Rows at index 3 and above are hidden unless show-all has been set; every other row is
        // shown, also when its view was hidden for another position.
        if (position > 2 && !isShowAll()) {
            SDViewUtil.hide(convertView);
        } else {
            SDViewUtil.show(convertView);
        }

        TextView security_name = get(R.id.security_name, convertView);
        TextView security_Order = get(R.id.security_Order, convertView);
        LinearLayout show_rc = get(R.id.show_rc, convertView);

        // One shared name for every row, because the coupon model supplies only the password and
        // the QR code.
        SDViewBinder.setTextView(security_name, couponName);
        SDViewBinder.setTextView(security_Order, model.getPassword());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap from this row's model, so a recycled view
                // shows the coupon it currently holds.
                ShowQrcodeDialog dialog = new ShowQrcodeDialog(getActivity(), model.getQrcode(), model.getPassword(), couponName);
                dialog.show();
            }
        };

        show_rc.setOnClickListener(listener);

    }


}
