/*
 * A horizontally scrolling strip of six order-category tiles, each a quarter of the screen wide,
 * so four fit and the rest scroll. Every tap first checks for a stored user name and opens the
 * login screen when there is none. Otherwise the tile id picks the target: the order list with a
 * type argument, the pay-order tabs, the refund list, or a web page keyed by a string.
 */
package com.raltedex.o2o.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BuyOrderTabActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.OrderListActivity;
import com.raltedex.o2o.activity.OrderRefundListActivity;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.work.AppRuntimeWorker;

public class MyOrdersHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Used to start activities and cast to Activity in onClick, so the view must be created with
     * an Activity context.
     */
    private Context context;
    /*基础交易*/
    private LinearLayout llGoodsOrders;
    /*团购交易*/
    private LinearLayout llTuanOrders;
    /*买单交易*/
    private LinearLayout llBuyOrder;
    /*退款*/
    private LinearLayout llRefund;
    /*外卖订单*/
    private LinearLayout llTakeOutOrder;
    /*预约坐位*/
    private LinearLayout llOrderSeat;

    public MyOrdersHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyOrdersHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyOrdersHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // HorizontalScrollView accepts only one direct child, so the inflated layout must have a
        // single root.
        LayoutInflater.from(context).inflate(R.layout.view_me_frag_my_orders, this);

        this.context = context;
        initialize();

        // Must follow initialize, which looks up the tiles it resizes.
        ratio();
    }


    private void initialize() {
        llBuyOrder = (LinearLayout) findViewById(R.id.ll_buy_order);
        llGoodsOrders = (LinearLayout) findViewById(R.id.ll_goods_orders);
        llOrderSeat = (LinearLayout) findViewById(R.id.ll_order_seat);
        llRefund = (LinearLayout) findViewById(R.id.ll_refund);
        llTakeOutOrder = (LinearLayout) findViewById(R.id.ll_take_out_order);
        llTuanOrders = (LinearLayout) findViewById(R.id.ll_tuan_orders);

        llBuyOrder.setOnClickListener(this);
        llGoodsOrders.setOnClickListener(this);
        llOrderSeat.setOnClickListener(this);
        llRefund.setOnClickListener(this);
        llTuanOrders.setOnClickListener(this);
        llTakeOutOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String userName = AppConfig.getUserName();
        // The login check applies to all six tiles, before the id is examined.
        if (TextUtils.isEmpty(userName)) {

            // 跳转到登录页面
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            switch (v.getId()) {

                // 基础交易
                case R.id.ll_goods_orders:

                    OrderListActivity.start((Activity) context, 0, 0);
                    break;

                // 团购交易
                case R.id.ll_tuan_orders:

                    // Differs from the goods-orders call only in its last argument.
                    OrderListActivity.start((Activity) context, 0, 1);
                    break;

                // 买单交易
                case R.id.ll_buy_order:

                    Intent intent = new Intent(context, BuyOrderTabActivity.class);
                    context.startActivity(intent);
                    break;

                // 退款
                case R.id.ll_refund:


                    Intent intent1 = new Intent(context, OrderRefundListActivity.class);
                    context.startActivity(intent1);
                    break;


                // 外卖订单
                case R.id.ll_take_out_order:

                    // The two web-order tiles differ only in the key string passed to jump2Wap.
                    AppRuntimeWorker.jump2Wap((Activity) context, "dc_dcorder", null, null);
                    break;


                // 预约坐位
                case R.id.ll_order_seat:
                    AppRuntimeWorker.jump2Wap((Activity) context, "dc_rsorder", null, null);
                    break;
            }
        }
    }

    private void ratio() {
        // Width is a quarter of the screen width in pixels, for example 1080 / 4 = 270 px, and the
        // height fills the parent. The same params object is set on all six tiles, so changing it
        // later changes all of them.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 4, LayoutParams.FILL_PARENT);

        llBuyOrder.setLayoutParams(mParams);
        llGoodsOrders.setLayoutParams(mParams);
        llOrderSeat.setLayoutParams(mParams);
        llRefund.setLayoutParams(mParams);
        llTakeOutOrder.setLayoutParams(mParams);
        llTuanOrders.setLayoutParams(mParams);
    }
}
