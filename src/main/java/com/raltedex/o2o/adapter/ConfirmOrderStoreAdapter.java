/*
 * Binds each store of the confirm-order page: supplier name, a freight line, a nested goods list
 * through ConfirmOrderGoodsAdapter and a collapsible remark box. Typed remarks, capped at 100
 * characters, go into remarksMap under the store's id, so they survive row recycling and can be
 * read from the adapter. Each box keeps its current TextWatcher in its tag so the next bind can
 * detach it before reusing the view.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ConfirmOrderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderStoreAdapter extends SDSimpleAdapter<ConfirmOrderModel.CartInfoModel> {

    /**
     * Starts null; saveRemarks creates it on the first typed change and keeps one entry per store
     * id.
     */
    public Map<String, String> remarksMap; // 订单备注

    public ConfirmOrderStoreAdapter(List<ConfirmOrderModel.CartInfoModel> listModel,
                                    Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_confirm_order_store;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final ConfirmOrderModel.CartInfoModel model) {

        TextView tv_supplier_name = get(R.id.tv_supplier_name, convertView);
        TextView tv_freight = get(R.id.tv_freight, convertView);
        LinearLayout ll_order_remarks = get(R.id.ll_order_remarks, convertView);
        final EditText et_order_remarks = get(R.id.et_order_remarks, convertView);
        SDGridLinearLayout gv_goods = get(R.id.gv_goods, convertView);
        LinearLayout ll_freight = get(R.id.ll_freight, convertView);  //店铺运费布局
        SDViewBinder.setTextView(tv_supplier_name, model.getSupplier_name());
        // The freight row shows only for a positive delivery fee, e.g. 5.0 shows ￥5.0 and 0 hides
        // it.
        if (model.getDelivery_fee() > 0) {
            SDViewBinder.setTextView(tv_freight, "￥" + model.getDelivery_fee());
            SDViewUtil.show(ll_freight);
        } else {
            SDViewUtil.hide(ll_freight);
        }
        ll_order_remarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDViewUtil.toggleGone(et_order_remarks);
            }
        });
        setGoodsAdapter(gv_goods, model);

        // A row view bound before for another store drops that store's watcher and shows this
        // store's remark.
        if (et_order_remarks.getTag() != null) {
            et_order_remarks.removeTextChangedListener((TextWatcher) et_order_remarks.getTag());
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // restoring a remark neither saves it under the previous store's id nor saves it again.
        SDViewBinder.setTextView(et_order_remarks, remarksMap == null ? "" : remarksMap.get(model.getId()));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String remark = s.toString();
                // Longer input is cut to its first 100 characters and written back into the box,
                // e.g. a pasted 120-character text keeps characters 0 to 99, and the cut text is
                // what gets saved.
                if (remark.length() > 100) {
                    remark = remark.substring(0, 100);
                    SDViewBinder.setTextView(et_order_remarks, remark);
                }
                saveRemarks(remark, model.getId());
            }
        };
        et_order_remarks.addTextChangedListener(watcher);
        et_order_remarks.setTag(watcher);

    }

    /**
     * Overwrites any earlier remark for the id, so the map holds the latest text, including an
     * empty string after the box is cleared.
     */
    private void saveRemarks(String remarks, String id) {

        if (remarksMap == null) {
            remarksMap = new HashMap<>();
        }
        remarksMap.put(id, remarks);

    }

    /**
     * 设置订单中的商品信息
     */
    private void setGoodsAdapter(SDGridLinearLayout gv_content, ConfirmOrderModel.CartInfoModel model) {

        // A new goods adapter is built on every bind and laid out in one column, so the nested
        // list always shows the current store's goods.
        List<ConfirmOrderModel.CartInfoModel.OrderInfoModel> itemList = model.getList();
        ConfirmOrderGoodsAdapter itemAdapter = new ConfirmOrderGoodsAdapter(itemList, getActivity());
        gv_content.setColNumber(1);
        gv_content.setAdapter(itemAdapter);
        gv_content.postInvalidateDelayed(200);
    }
}
