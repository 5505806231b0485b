/*
 * Builds one cell per contact entry from a single layout and labels it by the entry's type. Taps
 * are forwarded with the cell's position and model to the listener set on the adapter.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.UcOrderWapViewActModel;

import java.util.List;

/**
 * One cell per way to contact the merchant: type 1 is a phone call, type 0 the online chat. A tap
 * goes to the item click listener, which makes the contact.
 */
public class ContactDialogAdapter extends SDSimpleAdapter<UcOrderWapViewActModel.Contact> {

    public ContactDialogAdapter(List<UcOrderWapViewActModel.Contact> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_contact_dialog;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final UcOrderWapViewActModel.Contact model) {
        // Looks up the label inside this cell.
        TextView tv_contact = get(R.id.tv_contact, convertView);

        if (model.getType() == 1) {
            SDViewBinder.setTextView(tv_contact, "电话联系");
        } else if (model.getType() == 0) {
            SDViewBinder.setTextView(tv_contact, "在线客服");
        } else {
            // Any other type gets an empty label, so a reused cell does not keep the previous
            // entry's text.
            SDViewBinder.setTextView(tv_contact, "");
        }

        // Set again on every bind so the click refers to this position and model, not to those of
        // an earlier row that used the same view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
