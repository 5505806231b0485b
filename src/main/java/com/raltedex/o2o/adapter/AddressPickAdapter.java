/*
 * Shows a list of locations, binding each row's name, address and phone from its model. A tap on a
 * row goes to the adapter's item click listener with its position, model and row view.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.AppGroupPurListIndexActModel;

import java.util.List;

public class AddressPickAdapter extends
        SDSimpleAdapter<AppGroupPurListIndexActModel.LocationModel> {

    public AddressPickAdapter(List<AppGroupPurListIndexActModel.LocationModel> listModel,
                              Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_address_pick;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final AppGroupPurListIndexActModel.LocationModel model) {
        TextView tv_store_name = get(R.id.tv_store_name, convertView);
        TextView tv_address_name = get(R.id.tv_address_name, convertView);
        TextView tv_phone = get(R.id.tv_phone, convertView);

        SDViewBinder.setTextView(tv_store_name, model.getName());
        SDViewBinder.setTextView(tv_address_name, model.getAddress());
        SDViewBinder.setTextView(tv_phone, model.getTel());

        // A new listener is set on every bind so a reused row view reports the position and model
        // it now shows. When no item click listener is set, taps are ignored.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
