/*
 * Shows each payment method with its name, logo and a check mark taken from the model's selected
 * flag, and forwards row taps to the inherited itemClickListener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.PaymentTypeModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class CashierPaymentTypeAdapter extends SDSimpleAdapter<PaymentTypeModel> {

	public CashierPaymentTypeAdapter(List<PaymentTypeModel> listModel, Activity activity) {
		super(listModel, activity);
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent) {
		return R.layout.view_cashier_payment_type;
	}

	@Override
	public void bindData(final int position, final View convertView, ViewGroup parent, final PaymentTypeModel model) {
		TextView tv_payment_type = get(R.id.tv_payment_type, convertView);
		ImageView iv_icon = get(R.id.iv_icon, convertView);
		ImageView iv_check = get(R.id.iv_check, convertView);
		SDViewBinder.setTextView(tv_payment_type, model.getName());
		GlideUtil.load(model.getLogo()).into(iv_icon);

		// The check image follows only isSelected, so whoever handles the click must change the
		// models' flags and refresh the list for the mark to move.
		if (model.isSelected()) {
			iv_check.setImageResource(R.drawable.ic_address_selected);
		} else {
			iv_check.setImageResource(R.drawable.ic_address_default);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					// Nothing is selected here; the listener gets the tapped position, model and
					// row view, and with no listener set a tap does nothing.
					itemClickListener.onClick(position, model, convertView);
				}
			}
		});
	}

}
