/*
 * Binds one paid-order row, always showing the state, store name, total, amount paid and time.
 * Discount, points deduction, order number, member discount and refunded points each sit in a row
 * that is shown only when its value qualifies. Callers receive clicks through
 * ListItemClickListener, which setListItemClickListener bridges onto the base adapter's item click
 * listener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.BuyOrderActModel;

import java.util.List;

public class BuyOrderAdapter extends SDSimpleAdapter<BuyOrderActModel.BuyOrderModel> {
    /**
     * Also captured by the wrapper listener; set only through setListItemClickListener.
     */
    protected ListItemClickListener listItemClickListener;

    public void setListItemClickListener(final ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
        // Registers a wrapper on the base adapter that forwards to the given listener. Passing
        // null still installs the wrapper, which then does nothing.
        this.setItemClickListener(new SDAdapter.ItemClickListener<BuyOrderActModel.BuyOrderModel>() {
            @Override
            public void onClick(int position, BuyOrderActModel.BuyOrderModel item, View view) {
                if (listItemClickListener != null) {
                    listItemClickListener.onClick(position, item, view);
                }
            }
        });
    }

    /**
     * Same shape as the base item click callback, typed to BuyOrderModel.
     */
    public interface ListItemClickListener {
        void onClick(int position, BuyOrderActModel.BuyOrderModel item, View view);
    }

    public BuyOrderAdapter(List<BuyOrderActModel.BuyOrderModel> listModel,
                           Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pay_order;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, BuyOrderActModel.BuyOrderModel model) {
        TextView tv_state = get(R.id.tv_state, convertView);
        TextView tv_supplier_name = get(R.id.tv_supplier_name, convertView);
        TextView tv_consume_money = get(R.id.tv_consume_money, convertView);
        LinearLayout ll_youhui_money = get(R.id.ll_youhui_money, convertView);
        TextView tv_discount_money = get(R.id.tv_discount_money, convertView);
        LinearLayout ll_order_sn = get(R.id.ll_order_sn, convertView);
        TextView tv_order_sn = get(R.id.tv_order_sn, convertView);
        LinearLayout ll_vip = get(R.id.ll_vip, convertView);
        TextView tv_vip = get(R.id.tv_vip, convertView);
        LinearLayout ll_score = get(R.id.ll_score, convertView);
        TextView tv_integral_deduction = get(R.id.tv_integral_deduction, convertView);
        TextView tv_actual_pay = get(R.id.tv_actual_pay, convertView);
        TextView tv_pay_time = get(R.id.tv_pay_time, convertView);
        LinearLayout ll_refund_score = get(R.id.ll_refund_score, convertView);
        TextView tv_refund_score = get(R.id.tv_refund_score, convertView);

        final String status = model.getStatus();
        final String location_name = model.getLocation_name();
        final String total_price = model.getTotal_price();
        final String discount_price = model.getDiscount_price();
        final String pay_amount = model.getPay_amount();
        final String create_time = model.getCreate_time();
        final String exchange_money = model.getExchange_money();
        final String is_consumer_send_score = model.getIs_consumer_send_score();
        final String consumer_send_score = model.getConsumer_send_score();
        final String order_sn = model.getOrder_sn();
        final String user_discount = model.getUser_discount();
        SDViewBinder.setTextView(tv_state, status);
        SDViewBinder.setTextView(tv_supplier_name, location_name);
        // Amounts get a "¥ " prefix with a space, so "30.00" shows as "¥ 30.00".
        SDViewBinder.setTextView(tv_consume_money, "¥ " + total_price);
        SDViewBinder.setTextView(tv_actual_pay, "¥ " + pay_amount);
        SDViewBinder.setTextView(tv_pay_time, create_time);
        // Each optional row is shown or hidden on every bind, so a reused view never keeps the
        // visibility left by a previous order. An amount gets its row only when
        // SDNumberUtil.isPositive accepts it.
        if (SDNumberUtil.isPositive(discount_price)) {
            SDViewUtil.show(ll_youhui_money);
            SDViewBinder.setTextView(tv_discount_money, "¥ " + discount_price);
        } else {
            SDViewUtil.hide(ll_youhui_money);
        }

        if (SDNumberUtil.isPositive(exchange_money)) {
            SDViewUtil.show(ll_score);
            SDViewBinder.setTextView(tv_integral_deduction, "¥ " + exchange_money);
        } else {
            SDViewUtil.hide(ll_score);
        }

        // A null or empty order number hides its row.
        if (!TextUtils.isEmpty(order_sn)) {
            SDViewUtil.show(ll_order_sn);
            SDViewBinder.setTextView(tv_order_sn, order_sn);
        } else {
            SDViewUtil.hide(ll_order_sn);
        }

        if (SDNumberUtil.isPositive(user_discount)) {
            SDViewUtil.show(ll_vip);
            SDViewBinder.setTextView(tv_vip, "¥ " + user_discount);
        } else {
            SDViewUtil.hide(ll_vip);
        }

        // Needs flag "1" and a positive score; "1".equals also handles a null flag without a
        // NullPointerException. The score is shown without the currency prefix.
        if ("1".equals(is_consumer_send_score) && SDNumberUtil.isPositive(consumer_send_score)) {
            SDViewUtil.show(ll_refund_score);
            SDViewBinder.setTextView(tv_refund_score, consumer_send_score);
        } else {
            SDViewUtil.hide(ll_refund_score);
        }
    }

}
