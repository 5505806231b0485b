/*
 * Shows the user's service orders, one row per order. Each row has the store name, the status
 * text, a pay-now summary for unpaid orders and a strip of action buttons built from the order's
 * operators. Goods are shown in one of two layouts, chosen by item_count: a detailed block for a
 * single item, or a scrolling strip of thumbnails for several. Clicks on the row or on the
 * thumbnail strip both go to the external item listener with the same position and model.
 * setHorizontalScrollViewAdapter builds a new button adapter for each bind.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.HorizontalScrollViewPageIndicator;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ServiceOrderListModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 服务订单列表
 */
public class ServiceOrderListAdapter extends SDSimpleAdapter<ServiceOrderListModel.OrderListBean> {

    public ServiceOrderListAdapter(List<ServiceOrderListModel.OrderListBean> listModel,
                                   Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_service_order_list;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final ServiceOrderListModel.OrderListBean model) {
        TextView tv_count = get(R.id.tv_count, convertView);
        TextView tv_app_format_total_price = get(R.id.tv_app_format_total_price, convertView);
        LinearLayout ll_wait_pay = get(R.id.ll_wait_pay, convertView);
        // Marked final but used only in this method, when it is passed to
        // setHorizontalScrollViewAdapter.
        final HorizontalScrollViewPageIndicator sv_btn = get(R.id.sv_btn, convertView);
        TextView tv_supplier_name = get(R.id.tv_supplier_name, convertView);
        LinearLayout ll_content_for_one = get(R.id.ll_content_for_one, convertView);
        TextView tv_status_name = get(R.id.tv_status_name, convertView);

        ImageView iv_deal_icon_for_one = get(R.id.iv_deal_icon_for_one, convertView);
        TextView tv_name_for_one = get(R.id.tv_name_for_one, convertView);
        TextView tv_unit_price_for_one = get(R.id.tv_unit_price_for_one, convertView);
        TextView tv_number_for_one = get(R.id.tv_number_for_one, convertView);
        TextView tv_spec = get(R.id.tv_spec, convertView);

        FrameLayout fl_content_for_more = get(R.id.fl_content_for_more, convertView);

        // A view over the goods strip that takes its clicks and forwards them as a click on the
        // whole order.
        View v_hsv = get(R.id.v_hsv, convertView);
        final HorizontalScrollViewPageIndicator hsv_goods = get(R.id.hsv_goods, convertView);

        SDViewBinder.setTextView(tv_status_name, model.getOrder_status_txt());
        SDViewBinder.setTextView(tv_supplier_name, model.getLocation_name());
        // A pay_status of "0" marks the order unpaid. For example, 3 items and a subscription of
        // 50 show "共3件商品需付款:" and "￥50". Any other status hides the block.
        if ("0".equals(model.getPay_status())) {
            SDViewUtil.show(ll_wait_pay);
            SDViewBinder.setTextView(tv_count, "共" + model.getItem_count() + "件商品需付款:");
            SDViewBinder.setTextView(tv_app_format_total_price, "￥" + model.getSubscription());
        } else {
            SDViewUtil.hide(ll_wait_pay);
        }
        // A new button adapter is made for each bind, so a recycled row never keeps the buttons of
        // the order it showed before.
        setHorizontalScrollViewAdapter(sv_btn, model);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });

        List<ServiceOrderListModel.OrderListBean.ItemBean> list = model.getItem();
        // With a null item list neither goods layout is touched, so both keep whatever visibility
        // the recycled view had.
        if (list != null) {
            // The declared item_count decides the layout, not the list size. A count of 1 reads
            // list.get(0), so the list must then hold at least one item.
            if (model.getItem_count() == 1) {
                SDViewUtil.show(ll_content_for_one);


                ServiceOrderListModel.OrderListBean.ItemBean item = list.get(0);
                GlideUtil.load(item.getService_img()).into(iv_deal_icon_for_one);
                String name = item.getService_name();
                SDViewBinder.setTextView(tv_name_for_one, name);

                // Price and quantity are built as strings, e.g. a price of 20 and a number of 2
                // show "￥20" and "x2".
                SDViewBinder.setTextView(tv_unit_price_for_one, "￥" + item.getDisu_price());
                SDViewBinder.setTextView(tv_number_for_one, "x" + item.getNumber());
                String attr = item.getAttr();
                // The spec line appears only when the item has attributes. Otherwise it is hidden,
                // so a recycled row does not keep an old spec.
                if (TextUtils.isEmpty(attr)) {
                    SDViewUtil.hide(tv_spec);
                } else {
                    SDViewUtil.show(tv_spec);

                    SDViewBinder.setTextView(tv_spec, "规格: " + attr);

                }
            } else {
                SDViewUtil.hide(ll_content_for_one);
            }

            // A count of 0 fails both tests and hides both goods layouts.
            if (model.getItem_count() > 1) {
                SDViewUtil.show(fl_content_for_more);


                // A new thumbnail adapter is made for each bind, backed by this order's own item
                // list.
                ServiceOrderListItemGoodsAdapter adapter = new ServiceOrderListItemGoodsAdapter(list, getActivity());
                hsv_goods.setAdapter(adapter);
                // The strip takes its own clicks, so this listener repeats the row's click to make
                // both lead the same way.
                v_hsv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(position, model, convertView);
                        }
                    }
                });


            } else {
                SDViewUtil.hide(fl_content_for_more);


            }


        }

    }

    private void setHorizontalScrollViewAdapter(HorizontalScrollViewPageIndicator sv_btn, ServiceOrderListModel.OrderListBean model) {
        // The button adapter receives the order id as well as the operators, so each button can
        // act on this order.
        ServiceOrderListBtnAdapter adapter = new ServiceOrderListBtnAdapter(model.getOperators(), getActivity());
        adapter.setId(model.getId());
        sv_btn.setAdapter(adapter);
    }

}
