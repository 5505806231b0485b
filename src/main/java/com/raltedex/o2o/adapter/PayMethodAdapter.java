/*
 * Lists the payment methods as rows with logo, name and an optional note, and keeps one row marked
 * as chosen. The constructor sets single selection and selects index 0. Each row click updates the
 * library select manager and redraws the list, so the check mark moves to that row.
 * getSelectPayMethodType reads the chosen row's code back from the select manager for the caller.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.PayMethodModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 支付方式adapter
 */

public class PayMethodAdapter extends SDSimpleAdapter<PayMethodModel.PaymentsBean> {


    public PayMethodAdapter(List<PayMethodModel.PaymentsBean> listModel,
                            Activity activity) {
        super(listModel, activity);
        // The mode is set before index 0 is selected, so the first method starts out chosen.
        getSelectManager().setMode(SDSelectManager.Mode.SINGLE_MUST_ONE_SELECTED);
        getSelectManager().setSelected(0, true);
    }

    public String getSelectPayMethodType() {
        PayMethodModel.PaymentsBean payment = getSelectManager().getSelectedItem();
        // Returns null when the select manager reports no selected item, for example when the list
        // is empty.
        return payment != null ? payment.getCode() : null;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pay_method;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final PayMethodModel.PaymentsBean model) {

        TextView tv_info = get(R.id.tv_info, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        ImageView iv_pay_icon = get(R.id.iv_pay_icon, convertView);
        ImageView iv_chosen = get(R.id.iv_chosen, convertView);
        GlideUtil.load(model.getLogo()).into(iv_pay_icon);


        if (TextUtils.isEmpty(model.getPayment_info())) {
            SDViewUtil.hide(tv_info);
        } else {
            // The note is wrapped in parentheses, e.g. "(含手续费)". A note that contains "手续费" gets
            // the text_content colour; every other note gets text_black_xx.
            SDViewBinder.setTextView(tv_info, "(" + model.getPayment_info() + ")");
            if (model.getPayment_info().contains("手续费")) {
                SDViewUtil.setTextViewColorResId(tv_info, R.color.text_content);
            } else {
                SDViewUtil.setTextViewColorResId(tv_info, R.color.text_black_xx);
            }
        }

        SDViewBinder.setTextView(tv_name, model.getName());

        if (getSelectManager().isSelected(position)) {
            iv_chosen.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so unselected rows stay the
            // same width.
            iv_chosen.setVisibility(View.INVISIBLE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The external listener runs before the selection changes, so while it runs
                    // the select manager still reports the previous choice.
                    itemClickListener.onClick(position, model, convertView);
                }

                getSelectManager().setSelected(position, true);
                // Redraws every row, so the old row loses its check mark and the clicked row gains
                // it.
                notifyDataSetChanged();
            }
        });
    }
}
