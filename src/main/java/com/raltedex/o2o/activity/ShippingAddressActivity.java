/*
 * Lets the user pick where an order goes. init always loads the address list and, when
 * "extra_is_pick" is non-zero, also the supplier's pickup stores; the two requests run side by
 * side and each fills its own grid when its answer comes. A click on an address or a store ends
 * the screen through finishWith, with RESULT_ADDRESS or RESULT_PICK and the item's id under
 * EXTRA_ID, so the caller tells the two apart by result code.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.AddressPickAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AppGroupPurListIndexActModel;
import com.raltedex.o2o.model.ConfirmOrderModel;
import com.raltedex.o2o.model.UcAddressActModel;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 选择收货地址: the user's consignee addresses and, when the order may be picked up, the
 * supplier's pickup stores. A chosen address ends the screen with result -2 and its id as an int
 * "extra_id", a chosen store with result -3 and its id as a String "extra_id".
 */
public class ShippingAddressActivity extends BaseTitleActivity {

    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_IS_PICK = "extra_is_pick";
    public static final String EXTRA_SUPPLIER_ID = "extra_supplier_id";
    /**
     * Negative codes, distinct from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so a pick is
     * never mistaken for either.
     */
    public static final int RESULT_ADDRESS = -2;
    public static final int RESULT_PICK = -3;

    @ViewInject(R.id.grid_ll_address)
    private SDGridLinearLayout grid_ll_address;
    @ViewInject(R.id.tv_pick)
    private TextView tv_pick;
    @ViewInject(R.id.grid_ll_pick)
    private SDGridLinearLayout grid_ll_pick;

    /**
     * fromType names the calling screen and addressId its current address; the screen lists all
     * addresses either way.
     */
    public static void startForResult(Activity activity, int isPick, String supplierId, int requestCode, String fromType, String addressId) {
        Intent intent = new Intent(activity, ShippingAddressActivity.class);
        intent.putExtra(EXTRA_IS_PICK, isPick);
        intent.putExtra(EXTRA_SUPPLIER_ID, supplierId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.act_shipping_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("选择收货地址");
        requestAddressList();
        // A missing extra counts as 0, so no pickup stores are requested.
        if (getIntent().getIntExtra(EXTRA_IS_PICK, 0) != 0) {
            requestPickLocations(getIntent().getStringExtra(EXTRA_SUPPLIER_ID));
        }
    }

    private void requestAddressList() {
        CommonInterface.requestUcAddressList(new AppRequestCallback<UcAddressActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A refused answer sets no adapter, and the address grid stays empty.
                if (actModel.isOk()) {
                    AddressAdapter adapter = new AddressAdapter(actModel.getList(), ShippingAddressActivity.this);
                    adapter.setItemClickListener(new SDAdapter.ItemClickListener<ConfirmOrderModel.ConsigneeInfoModel>() {
                        @Override
                        public void onClick(int position, ConfirmOrderModel.ConsigneeInfoModel item, View view) {
                            // The address id arrives as text and goes back as an int; for example
                            // "15" becomes 15, so the caller reads it with getIntExtra.
                            finishWith(RESULT_ADDRESS, new Intent().putExtra(EXTRA_ID, Integer.parseInt(item.getId())));
                        }
                    });
                    grid_ll_address.setAdapter(adapter);
                }
            }
        });
    }

    private void requestPickLocations(String supplierId) {
        CommonInterface.requestPickLocations(supplierId, new AppRequestCallback<AppGroupPurListIndexActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                List<AppGroupPurListIndexActModel.LocationModel> list = actModel.getList();
                // The pickup header is shown only when there is at least one store; an empty or
                // refused answer leaves the section as the layout has it.
                if (actModel.isOk() && !isEmpty(list)) {
                    SDViewUtil.show(tv_pick);
                    AddressPickAdapter adapter = new AddressPickAdapter(list, ShippingAddressActivity.this);
                    adapter.setItemClickListener(new SDAdapter.ItemClickListener<AppGroupPurListIndexActModel.LocationModel>() {
                        @Override
                        public void onClick(int position, AppGroupPurListIndexActModel.LocationModel item, View view) {
                            // Store ids go back as the String they came in, unlike address ids.
                            finishWith(RESULT_PICK, new Intent().putExtra(EXTRA_ID, item.getId()));
                        }
                    });
                    grid_ll_pick.setAdapter(adapter);
                }
            }
        });
    }

    private void finishWith(int resultCode, Intent data) {
        // The result is set before finish, so the caller receives it in onActivityResult.
        setResult(resultCode, data);
        finish();
    }

    /**
     * One consignee address in the pickup row's layout: name, address and mobile.
     */
    private static class AddressAdapter extends SDSimpleAdapter<ConfirmOrderModel.ConsigneeInfoModel> {

        AddressAdapter(List<ConfirmOrderModel.ConsigneeInfoModel> listModel, Activity activity) {
            super(listModel, activity);
        }

        @Override
        public int getLayoutId(int position, View convertView, ViewGroup parent) {
            return R.layout.item_address_pick;
        }

        @Override
        public void bindData(final int position, final View convertView, ViewGroup parent, final ConfirmOrderModel.ConsigneeInfoModel model) {
            SDViewBinder.setTextView(get(R.id.tv_store_name, convertView), model.getConsignee());
            SDViewBinder.setTextView(get(R.id.tv_address_name, convertView), model.getFull_address());
            SDViewBinder.setTextView(get(R.id.tv_phone, convertView), model.getMobile());
            // The row sets its own click listener and passes its position and model on to
            // itemClickListener, which requestAddressList sets before the adapter is attached and
            // any row is bound.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(position, model, convertView);
                }
            });
        }
    }
}
