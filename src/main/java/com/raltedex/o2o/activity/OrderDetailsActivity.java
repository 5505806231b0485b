/*
 * Shows one order from its id: start puts the id in the intent, init reads it, and every onResume
 * calls requestData, so the first show and each return to the screen load the order again.
 * requestData covers the request with a progress dialog and, on an ok answer, hands the model to
 * bindData, which fills each block from the order item and hides blocks with nothing to show. An
 * ERefreshRequest event runs the same load.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.HorizontalScrollViewPageIndicator;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.OrderDetailsFeeinfoNewAdapter;
import com.raltedex.o2o.adapter.OrderDetailsStoreAdapter;
import com.raltedex.o2o.adapter.OrderListBtnAdapter;
import com.raltedex.o2o.appview.PreSellInvoiceView;
import com.raltedex.o2o.appview.PreSellOrderProgressView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PayResultActModel;
import com.raltedex.o2o.model.UcOrderWapViewActModel;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;
import com.raltedex.o2o.view.PaymentTypeView;

import org.xutils.view.annotation.ViewInject;

/**
 * 订单详情: one order of the user, "extra_id". Its state and progress, number and time, consignee,
 * store blocks with their goods (and the store's contacts), fees, the way it was paid, the invoice
 * and its action buttons. It is loaded each time the screen shows, so it is current after a payment,
 * and again when the progress countdown ends.
 */
public class OrderDetailsActivity extends BaseTitleActivity
{
    /**
     * Key of the order id in the intent; start writes it and init reads it.
     */
    public static final String EXTRA_ID = "extra_id";

    @ViewInject(R.id.view_progress)
    PreSellOrderProgressView view_progress;
    @ViewInject(R.id.tv_order_sn)
    TextView tv_order_sn;
    @ViewInject(R.id.tv_create_time)
    TextView tv_create_time;
    @ViewInject(R.id.ll_consignee)
    LinearLayout ll_consignee;
    @ViewInject(R.id.tv_consignee)
    TextView tv_consignee;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    @ViewInject(R.id.gv_store)
    SDGridLinearLayout gv_store;
    @ViewInject(R.id.gv_feeinfo)
    SDGridLinearLayout gv_feeinfo;
    @ViewInject(R.id.ptv_payment)
    PaymentTypeView ptv_payment;
    @ViewInject(R.id.view_invoice)
    PreSellInvoiceView view_invoice;
    @ViewInject(R.id.sv_btn)
    HorizontalScrollViewPageIndicator sv_btn;

    private String id;

    public static void start(Activity activity, String orderId)
    {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra(EXTRA_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        // The layout is set here in init rather than returned by onCreateContentView.
        setContentView(R.layout.act_order_details);
        title.setMiddleTextTop("订单详情");
        id = getIntent().getStringExtra(EXTRA_ID);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Loading here rather than in init makes the order current each time the screen comes back
        // to the front, not only on its first show.
        requestData();
    }

    private void requestData()
    {
        showProgressDialog("");
        CommonInterface.requestUcOrderWapView(id, new AppRequestCallback<UcOrderWapViewActModel>()
        {
            @Override
            protected void onSuccess(SDResponse sdResponse)
            {
                if (actModel.isOk())
                {
                    // Only an ok answer touches the views; a refusal shows the server's message
                    // and leaves the last shown order as it was.
                    bindData(actModel);
                } else
                {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private void bindData(UcOrderWapViewActModel model)
    {
        UcOrderWapViewItemActModel item = model.getItem();
        // The progress view takes the status list together with the raw type, pay, order, delivery
        // and group-buy fields.
        view_progress.setData(item.getOrder_status_arr(), item.getOrder_type(), item.getPay_status(), item.getOrder_status_id(),
                item.getDelivery_status(), item.getIs_pt_order());
        SDViewBinder.setTextView(tv_order_sn, "订单号：" + item.getOrder_sn());
        SDViewBinder.setTextView(tv_create_time, "下单时间：" + item.getCreate_time());

        PayResultActModel.ConsigneeInfoBean consignee = item.getConsignee();
        // A null consignee hides the whole block; otherwise name and mobile share one line, two
        // spaces apart, with the address below.
        if (consignee != null)
        {
            SDViewUtil.show(ll_consignee);
            SDViewBinder.setTextView(tv_consignee, consignee.getConsignee() + "  " + consignee.getMobile());
            SDViewBinder.setTextView(tv_address, consignee.getAddress());
        } else
        {
            SDViewUtil.hide(ll_consignee);
        }

        // The store adapter is built anew on every load, with the order type and the order's
        // contact info, so each store block can show its goods and its contacts.
        OrderDetailsStoreAdapter storeAdapter = new OrderDetailsStoreAdapter(item.getDeal_order_item(), this);
        storeAdapter.setType(item.getOrder_type());
        storeAdapter.setChatInfo(model.getContact());
        // One column makes the grid a plain vertical list of store blocks; the fee lines below are
        // laid out the same way.
        gv_store.setColNumber(1);
        gv_store.setAdapter(storeAdapter);

        gv_feeinfo.setColNumber(1);
        gv_feeinfo.setAdapter(new OrderDetailsFeeinfoNewAdapter(item.getFeeinfo(), this));

        // With no payment name the payment row is hidden rather than shown blank.
        if (isEmpty(item.getPayment_name()))
        {
            SDViewUtil.hide(ptv_payment);
        } else
        {
            SDViewUtil.show(ptv_payment);
            ptv_payment.setPayType(item.getPayment_name());
        }

        // The invoice view is shown only when the order carries invoice info.
        if (item.getInvoice_info() != null)
        {
            SDViewUtil.show(view_invoice);
            view_invoice.setData(item.getInvoice_info());
        } else
        {
            SDViewUtil.hide(view_invoice);
        }

        // The buttons act on this order, so they get its id and error tip and its share settings.
        OrderListBtnAdapter btnAdapter = new OrderListBtnAdapter(item.getOperation(), this);
        btnAdapter.setId(item.getId(), item.getError_tip());
        btnAdapter.setShareSettingBean(item.getShare_setting());
        sv_btn.setAdapter(btnAdapter);
    }

    /**
     * Posted when the progress countdown ends: the order has moved on.
     */
    public void onEventMainThread(ERefreshRequest event)
    {
        // Reloads with the progress dialog, the same way onResume does.
        requestData();
    }
}
