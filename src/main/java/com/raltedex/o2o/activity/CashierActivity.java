/*
 * Runs a checkout screen for one order, whose id arrives as an Intent extra. Each change of
 * payment method or of the balance box sends a price request to the server. The reply goes through
 * setOrderData, which sets the shown amounts, the payment list and the fields paymentType_id and
 * all_account_money that the pay button later reads. Paying sends those fields with rel to the
 * payment request, then either opens the result screen or passes an SDK payload to a third-party
 * payment library picked by its type string. Closing the screen opens the order details unless
 * that screen is already the last activity.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.CashierPaymentTypeAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.common.CommonOpenSDK;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.listener.PayResultListner;
import com.raltedex.o2o.model.CashierOrderModel;
import com.raltedex.o2o.model.PayConfirmModel;
import com.raltedex.o2o.model.PaySdkModel;
import com.raltedex.o2o.model.PaymentTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台
 */
public class CashierActivity extends BaseMoreTitleActivity implements
        PayResultListner {
    private Button btn_pay;
    private TextView tv_total_money;
    private TextView tv_pay_money;
    private TextView tv_paid;
    private LinearLayout ll_paid;
    private TextView tv_fee;
    private LinearLayout ll_fee;
    private LinearLayout ll_account_money;
    private SDGridLinearLayout gv_payment_type;

    private CashierPaymentTypeAdapter mAdapter;

    private TextView tv_money;
    private CheckBox mCheckBox;
    private LinearLayout ll_money;
    public static final String EXTRA_ID = "extra_id";
    /**
     * Order id from EXTRA_ID; every price, payment and details request uses it.
     */
    private String id;
    private CashierOrderModel cashierOrderModel;
    /**
     * Payment method id from the last price reply; 0 means no method, so the pay button falls back
     * to the balance or does nothing.
     */
    private int paymentType_id;
    /**
     * Also taken from each price reply, not from the checkbox.
     */
    private int all_account_money;// 0 使用部分余额 1 余额全付
    private static final int firstRequest = 0;// 第一次进入，整个界面刷新
    private static final int noFirstRequest = 1;// 第一次进入后，刷新的方法
    private List<PaymentTypeModel> mPaymentTypeModelList = new ArrayList<PaymentTypeModel>();
    /**
     * Set once the server's default method is found in the list; after that, replies no longer
     * rebuild the list or tick the balance box.
     */
    private boolean isSelected = false;
    /**
     * rel of the last clicked method, or empty when it has none; sent with the payment request.
     */
    private String rel;
    private String paymentTypeAccount;// 是否全额使用余额 0：否，1是

    @Override
    protected int onCreateContentView() {
        return R.layout.act_cashier;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getIntentData();
        initView();
        initData();

        // The first load sends no method and no balance flag so the server picks the defaults, and
        // it is marked as a first request (0).
        requestOrderPrice(id, "", "", firstRequest);
    }

    private void initView() {
        btn_pay = (Button) find(R.id.btn_pay);
        tv_total_money = (TextView) find(R.id.tv_total_money);
        tv_pay_money = (TextView) find(R.id.tv_pay_money);
        tv_paid = (TextView) find(R.id.tv_paid);
        ll_paid = (LinearLayout) find(R.id.ll_paid);
        tv_fee = (TextView) find(R.id.tv_fee);
        ll_fee = (LinearLayout) find(R.id.ll_fee);
        ll_account_money = (LinearLayout) find(R.id.ll_account_money);
        gv_payment_type = (SDGridLinearLayout) find(R.id.gv_payment_type);
        tv_money = (TextView) find(R.id.tv_money);
        mCheckBox = (CheckBox) find(R.id.cb_money);
        ll_money = (LinearLayout) find(R.id.ll_money);

        btn_pay.setOnClickListener(this);
        ll_money.setOnClickListener(this);

        // The enabled state follows the checked state: a ticked box can't be unticked by tapping
        // it, only by picking a method below.
        if (mCheckBox.isChecked()) {
            mCheckBox.setEnabled(false);
        } else {
            mCheckBox.setEnabled(true);
        }

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                mCheckBox.setEnabled(!isChecked);
                if (isChecked) {
                    paymentTypeAccount="1";
                    // Balance and a method exclude each other, so ticking clears the list
                    // selection and reprices with no method and the full-balance flag "1".
                    mAdapter.getSelectManager().clearSelected();
                    requestOrderPrice(id, "", paymentTypeAccount, noFirstRequest);
                } else {
                    // Only a method click unticks the box, and that click sends its own price
                    // request, so none is sent here.
                    paymentTypeAccount="0";
                }
            }
        });
        mAdapter = new CashierPaymentTypeAdapter(mPaymentTypeModelList, this);
        gv_payment_type.setColNumber(1);
        gv_payment_type.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new SDAdapter.ItemClickListener<PaymentTypeModel>() {

            @Override
            public void onClick(int position, PaymentTypeModel item, View view) {
                // Unticking runs the listener above first, which re-enables the box and sets the
                // flag to "0"; the flag is set again before repricing with this method's id.
                mCheckBox.setChecked(false);
                paymentTypeAccount="0";
                requestOrderPrice(id, "" + item.getId(),paymentTypeAccount, noFirstRequest);
                // The selection is shown at once, before the price reply arrives.
                mAdapter.getSelectManager().setSelected(position, true);
                rel = isEmpty(item.getRel()) ? "" : item.getRel();
            }
        });
    }

    private void initData() {
        title.setMiddleTextTop("收银台");
        title.initRightItem(1);

        title.getItemRight(0).setImageRight(R.drawable.ic_title_more);
    }

    /**
     * Callers pass the order id, which getIntentData reads back.
     */
    public static void start(Activity oldActivity, String id) {
        Intent i = new Intent(oldActivity, CashierActivity.class);
        i.putExtra(EXTRA_ID, id);
        oldActivity.startActivity(i);
    }

    private void getIntentData() {
        id = getIntent().getStringExtra(EXTRA_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_money: // 账户余额
                mCheckBox.setChecked(true);
                break;
            case R.id.btn_pay: // 确认支付
                payment();

                break;
            default:
                break;
        }
    }

    /**
     * 确认支付
     */
    private void payment() {
        // Reads values from the last price reply. With no method, payment goes through only when
        // the reply set all_account_money to 1; otherwise the tap does nothing.
        if (paymentType_id == 0) {
            if(all_account_money==1){
                payment("", all_account_money + "", "");
            }

        } else {
            // A method was priced, so its id and rel are sent and the balance flag is left empty.
            payment(paymentType_id + "", "", rel);
        }

    }

    /**
     * @param is_ajax            是否异步请求 0 否 1是
     */
    private void requestOrderPrice(String id,final String payment, String all_account_money, final int is_ajax) {
        showProgressDialog("");
        CommonInterface.requestOrderPrice(id, payment, all_account_money, is_ajax,
                new AppRequestCallback<CashierOrderModel>() {

                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        // Only an OK reply is applied, and it is kept in cashierOrderModel.
                        if (actModel.isOk()) {
                            if (actModel != null) {
                                cashierOrderModel = actModel;
                                setOrderData(actModel);
                            }
                        }
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        super.onError(resp);
                        // Blocks paying after a failed request; setOrderData turns the button back
                        // on.
                        btn_pay.setEnabled(false);

                    }

                    @Override
                    protected void onFinish(SDResponse resp) {
                        super.onFinish(resp);
                        // Closes the dialog opened at the start of the request.
                        dismissProgressDialog();
                    }

                });
    }

    private void setOrderData(CashierOrderModel cashierOrderModel) {
        // The server's chosen method and balance flag overwrite local state on every reply;
        // payment() reads these fields, not the list selection.
        paymentType_id =  cashierOrderModel.getPayment();
        all_account_money = cashierOrderModel.getAll_account_money();

        if (!TextUtils.isEmpty(cashierOrderModel.getPage_title())) {
            title.setMiddleTextTop(cashierOrderModel.getPage_title());
        }
        SDViewBinder.setTextView(tv_total_money, "￥" + cashierOrderModel.getTotal_price());
        SDViewBinder.setTextView(tv_pay_money, "￥" + cashierOrderModel.getPay_price());

        btn_pay.setText("确认支付 ￥" + cashierOrderModel.getPay_price());
        SDViewUtil.show(btn_pay);
        // A failed price request disables the button; a priced order takes payment again.
        btn_pay.setEnabled(true);
        if (cashierOrderModel.getPayment_list() != null
                && cashierOrderModel.getPayment_list().size() > 0) {

            // The list is refilled only until a default is found, so later replies don't rebuild
            // the user's current selection.
            if (!isSelected) {
                SDViewUtil.updateAdapterByList(mPaymentTypeModelList,
                        cashierOrderModel.getPayment_list(), mAdapter, false);
            }
            for (PaymentTypeModel paymentTypeModel : cashierOrderModel
                    .getPayment_list()) {
                // List ids are strings and the reply's payment is an int, so the int is turned
                // into text; for example, payment 3 matches the item with id "3".
                if (paymentTypeModel.getId().equals(
                        cashierOrderModel.getPayment() + "") && !isSelected) {
                    mAdapter.getSelectManager().setSelected(paymentTypeModel,
                            true);
                    isSelected = true;

                }
            }

        }
        SDViewBinder.setTextView(tv_money, "￥" + cashierOrderModel.getAccount_money());
        // has_account 0 hides the balance row. Otherwise the box is ticked from the reply, but
        // only before a default method is found. Ticking fires the listener, which sends one more
        // price request with the full-balance flag.
        if (cashierOrderModel.getHas_account() == 0) {
            SDViewUtil.hide(ll_account_money);
        } else {
            if (!isSelected) {
                if (cashierOrderModel.getAll_account_money() == 1) {
                    mCheckBox.setChecked(true);
                }
            }

            SDViewUtil.show(ll_account_money);
        }
        // The fee row appears for any nonzero fee, negative ones included.
        if (Math.abs(cashierOrderModel.getPayment_fee()) != 0) {
            SDViewBinder.setTextView(tv_fee, "￥" + cashierOrderModel.getPayment_fee());
            SDViewUtil.show(ll_fee);
        } else {
            SDViewUtil.hide(ll_fee);
        }
        // The paid row shows only for a non-empty amount other than "0"; nothing here hides it
        // again after a later reply.
        if (!"0".equals(cashierOrderModel.getPay_amount()) && !TextUtils.isEmpty(cashierOrderModel.getPay_amount())) {
            SDViewBinder.setTextView(tv_paid, "￥" + cashierOrderModel.getPay_amount());
            SDViewUtil.show(ll_paid);
        }

    }

    /**
     * @param paymentType_id      储值卡付款，该字段传空
     */
    private void payment(String paymentType_id,
                         String all_account_money, String rel) {
        showProgressDialog("");
        CommonInterface.requestOrderPayment(id, paymentType_id, all_account_money,
                rel, new AppRequestCallback<PayConfirmModel>() {

                    @Override
                    protected void onSuccess(SDResponse sdResponse) {
                        if (actModel.isOk()) {
                            // pay_status 1 means paid in full without an SDK, so the result screen
                            // opens. Any other status needs an sdk_code, and a reply without one
                            // does nothing more.
                            if (actModel.getPay_status() == 1) {
                                // 余额全额支付的时候1
                                PayResultActivity.start(CashierActivity.this, actModel.getOrder_id());

                            } else {
                                if (actModel.getPayment_code() != null) {
                                    PaySdkModel paySdkModel = actModel.getPayment_code().getSdk_code();
                                    if (paySdkModel != null) {
                                        openSDKPAY(paySdkModel);

                                    }

                                }
                            }

                        }
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        super.onError(resp);
                    }

                    @Override
                    protected void onFinish(SDResponse resp) {
                        super.onFinish(resp);
                        dismissProgressDialog();
                    }

                });
    }

    /**
     * 调起第三方支付，无论成功失败
     */
    public void openSDKPAY(PaySdkModel model) {
        String payCode = model.getPay_sdk_type();
        if (!TextUtils.isEmpty(payCode)) {
            // Matching ignores case, so "alipay" and "AliPay" both reach the Alipay call; an
            // unknown non-empty type opens nothing. Each call gets this screen as both context and
            // PayResultListner.
            if ("uppay".equalsIgnoreCase(payCode)) {
                CommonOpenSDK.payUpApp(model, this, this);
            } else if ("ALIPay".equalsIgnoreCase(payCode)) {
                CommonOpenSDK.payAlipay(model, this, this);
            } else if ("WXPAY".equalsIgnoreCase(payCode)) {
                CommonOpenSDK.payWxPay(model, this, this);
            }
        } else {
            SDToast.showToast("payCode为空");
            onOther();
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onDealing() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNetWork() {

    }

    @Override
    public void onOther() {

    }

    @Override
    public void refresh() {
        // Reloads as a first request with no method or balance flag, so the server picks the
        // defaults again; isSelected is not reset, so the list stays as it is.
        requestOrderPrice(id, "", "", firstRequest);

    }

    @Override
    public void finish() {
        super.finish();
        // After closing, the order details open for this id unless SDActivityManager reports that
        // screen as the last activity, so an open details screen does not get a second copy.
        if (SDActivityManager.getInstance().getLastActivity() instanceof OrderDetailsActivity) {

        } else {
            OrderDetailsActivity.start(this, id);
        }
    }
}
