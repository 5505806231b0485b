/*
 * Wires the views of CashierDiscountActivity's layout into the activity's fields and sends clicks
 * on the pay button and the money row to the activity's onClick. The constructor looks up each
 * view by id under source. Each lookup fails if the view is missing or has the wrong type, so the
 * layout must contain every id used here. The two clickable views are also kept in fields so that
 * unbind can detach their listeners. unbind then clears every field, and calling it a second time
 * throws.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;

public class CashierDiscountActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind runs; a null value means the bindings were already cleared.
	 */
	private CashierDiscountActivity target;

	/**
	 * Kept only so that unbind can remove the click listener from this view.
	 */
	private View viewBtnPay;
	private View viewLlMoney;

	@UiThread
	public CashierDiscountActivity_ViewBinding(CashierDiscountActivity target) {
		// The window's decor view is used as the root, so any id in the activity's content can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CashierDiscountActivity_ViewBinding(final CashierDiscountActivity target, View source) {
		this.target = target;

		target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'",
				TextView.class);
		target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'",
				TextView.class);
		target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'",
				LinearLayout.class);
		target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
		target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
		target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'",
				TextView.class);
		target.gv_payment_type = Utils.findRequiredViewAsType(source, R.id.gv_payment_type, "field 'gv_payment_type'",
				SDGridLinearLayout.class);
		// Looked up as a plain View first because the same view is both a field and a click
		// source; castView then checks that it is a Button.
		View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
		target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
		viewBtnPay = view;
		// The debouncing listener filters rapid repeated taps, so a double tap on pay does not
		// call onClick twice in a row.
		viewBtnPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
		target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
		target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_money, "field 'mCheckBox'", CheckBox.class);
		// Reuses the local variable view, following the same lookup, cast and listener steps as
		// btn_pay.
		view = Utils.findRequiredView(source, R.id.ll_money, "field 'll_money' and method 'onClick'");
		target.ll_money = Utils.castView(view, R.id.ll_money, "field 'll_money'", LinearLayout.class);
		viewLlMoney = view;
		viewLlMoney.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
		target.ll_account_money = Utils.findRequiredViewAsType(source, R.id.ll_account_money, "field 'll_account_money'",
				LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The field is copied to a local and nulled before the views are cleared, so a second call
		// sees null and throws.
		CashierDiscountActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_total_money = null;
		target.tv_discount = null;
		target.ll_discount = null;
		target.tv_fee = null;
		target.ll_fee = null;
		target.tv_pay_money = null;
		target.gv_payment_type = null;
		target.btn_pay = null;
		target.tv_money = null;
		target.mCheckBox = null;
		target.ll_money = null;
		target.ll_account_money = null;

		// Removing the listeners stops these views from keeping a reference to the activity after
		// unbind.
		viewBtnPay.setOnClickListener(null);
		viewBtnPay = null;
		viewLlMoney.setOnClickListener(null);
		viewLlMoney = null;
	}
}
