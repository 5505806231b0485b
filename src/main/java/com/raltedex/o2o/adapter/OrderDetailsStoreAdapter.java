/*
 * Lists the stores of an order's details, one row per store. Each row shows the supplier name, a
 * single-column list of that store's goods and an optional contact button. The contact list and
 * the type are adapter-wide state set through setChatInfo and setType. Both are read while rows
 * bind, so they should be set before the list is drawn; type stays -1 if setType is never called.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.dialog.ContactDialog;
import com.raltedex.o2o.model.UcOrderItemDealOrderItemListModel;
import com.raltedex.o2o.model.UcOrderItemDealOrderItemModel;
import com.raltedex.o2o.model.UcOrderWapViewActModel;

import java.util.List;

public class OrderDetailsStoreAdapter extends SDSimpleAdapter<UcOrderItemDealOrderItemModel>
{

    private List<UcOrderWapViewActModel.Contact> contact;
    private int type = -1;

    public OrderDetailsStoreAdapter(List<UcOrderItemDealOrderItemModel> listModel,
            Activity activity)
    {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_order_details_store;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
            final UcOrderItemDealOrderItemModel model)
    {
        TextView tv_supplier_name = get(R.id.tv_supplier_name, convertView);
        TextView tv_contact = get(R.id.tv_contact, convertView);
        SDGridLinearLayout gv_goods = get(R.id.gv_goods, convertView);

        SDViewBinder.setTextView(tv_supplier_name, model.getSupplier_name());
        setGoodsAdapter(gv_goods, model);
        // The contact button appears on every row or on none, since it depends only on the shared
        // list; a non-null but empty list still shows it.
        if (contact != null) {
            SDViewUtil.show(tv_contact);
            tv_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactDialog dialog = new ContactDialog(getActivity());
                    // The listener reads the field at click time, so a later setChatInfo changes
                    // what the dialog of an already bound row shows.
                    dialog.setContact(contact);
                    dialog.showBottom();
                }
            });
        }else {
            SDViewUtil.hide(tv_contact);
        }
    }

    private void setGoodsAdapter(SDGridLinearLayout gv_content, UcOrderItemDealOrderItemModel model)
    {
        List<UcOrderItemDealOrderItemListModel> itemList = model.getList();
        // A new goods adapter is built on each bind and given the current type and this store's
        // name prefix before it is attached.
        final OrderDetailsStoreGoodsAdapter itemAdapter = new OrderDetailsStoreGoodsAdapter(
                itemList, getActivity());
        itemAdapter.setType(type);
        itemAdapter.setNamePrefix(model.getName_prefix());
        gv_content.setColNumber(1);
        gv_content.setAdapter(itemAdapter);
        // 延迟强制重绘
        gv_content.postInvalidateDelayed(200);
    }

    public void setChatInfo(List<UcOrderWapViewActModel.Contact> contact) {
        this.contact = contact;
    }

    public void setType(int type) {
        this.type = type;
    }
}
