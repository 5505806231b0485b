package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.UcOrderItemDealOrderItemListModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * The goods lines of one store block in an order: image, name, spec, unit price and quantity.
 */
public class OrderDetailsStoreGoodsAdapter extends SDSimpleAdapter<UcOrderItemDealOrderItemListModel> {

    /**
     * The order type handed down by OrderDetailsStoreAdapter; -1 until set.
     */
    private int type = -1;
    /**
     * Shown in 【】 before every goods name of the block; null shows the names alone.
     */
    private NamePrefixModel namePrefix;

    public OrderDetailsStoreGoodsAdapter(List<UcOrderItemDealOrderItemListModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNamePrefix(NamePrefixModel namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_order_details_store_goods;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, UcOrderItemDealOrderItemListModel model) {
        ImageView iv_deal_icon = get(R.id.iv_deal_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_attr = get(R.id.tv_attr, convertView);
        TextView tv_unit_price = get(R.id.tv_unit_price, convertView);
        TextView tv_number = get(R.id.tv_number, convertView);

        GlideUtil.load(model.getF_icon()).into(iv_deal_icon);
        // For example the prefix "新" and the name "毛巾" show "【新】毛巾".
        if (namePrefix != null && !TextUtils.isEmpty(namePrefix.getName())) {
            SDViewBinder.setTextView(tv_name, "【" + namePrefix.getName() + "】" + model.getName());
        } else {
            SDViewBinder.setTextView(tv_name, model.getName());
        }
        SDViewBinder.setTextOrHide(tv_attr, model.getAttr_str());
        SDViewBinder.setTextView(tv_unit_price, "￥" + model.getUnit_price());
        SDViewBinder.setTextView(tv_number, "x" + model.getNumber());
    }
}
