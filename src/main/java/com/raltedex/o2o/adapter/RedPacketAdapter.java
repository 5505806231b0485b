/*
 * Lists the red packets (vouchers) available for an order, one row per voucher with its name and a
 * selected or default icon. The constructor marks index 0 as selected in the select manager. Each
 * row's icon is chosen from the model's own isSelected flag. A row click selects that voucher in
 * the select manager and notifies the external item listener.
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
import com.raltedex.o2o.model.ConfirmOrderModel;

import java.util.List;

/**
 * 红包列表adapter
 */

public class RedPacketAdapter extends SDSimpleAdapter<ConfirmOrderModel.VoucherModel> {


    public RedPacketAdapter(List<ConfirmOrderModel.VoucherModel> listModel,
                            Activity activity) {
        super(listModel, activity);
        // Index 0 is selected at construction, so the first voucher is the starting choice.
        getSelectManager().setSelected(0, true);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_red_packet;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final ConfirmOrderModel.VoucherModel model) {
        TextView tv_name = get(R.id.tv_name, convertView);
        ImageView iv_select = get(R.id.iv_select, convertView);

        SDViewBinder.setTextView(tv_name,model.getName());

        // The icon is read from the model's own flag, not from the select manager, so it follows
        // whatever sets isSelected on the model.
        if(model.isSelected()){
            iv_select.setImageResource(R.drawable.ic_address_selected);
        }else{
            iv_select.setImageResource(R.drawable.ic_address_default);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is set; without one, the selection does not
                // change either.
                if (itemClickListener != null) {
                    // The voucher is selected by its model object, not by position, and the
                    // listener is called afterwards. The adapter does not redraw the rows here.
                    getSelectManager().setSelected(model, true);
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
