/*
 * Lists the promotions attached to a discount order, one row per PromoteModel built from the
 * item_discount layout. Binding writes the model's description into the description view, and rows
 * carry no click handling, so the list is for display only.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.DiscountOrderModel;

import java.util.List;

public class DiscountAdapter extends SDSimpleAdapter<DiscountOrderModel.PromoteModel> {

    public DiscountAdapter(List<DiscountOrderModel.PromoteModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_discount;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, DiscountOrderModel.PromoteModel model) {
        TextView tv_description = get(R.id.tv_description, convertView);
        TextView tv_discount_amount = get(R.id.tv_discount_amount, convertView);

        SDViewBinder.setTextView(tv_description, model.getDescription());

    }
}
