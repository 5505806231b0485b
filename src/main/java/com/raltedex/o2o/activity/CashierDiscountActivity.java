/*
 * Runs a checkout screen for a discount order, with views bound by ButterKnife. A single price
 * request loads the order. After that, picking a method or ticking the balance box only changes
 * local state and recomputes the shown amount as the total plus that choice's fee, without any new
 * request. The pay button sends paymentType_id and all_account_money as the listeners last set
 * them. It then follows the same result path as the plain checkout: the result screen on
 * pay_status 1, otherwise a third-party SDK chosen by type.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.raltedex.o2o.model.CashierDiscountModel;
import com.raltedex.o2o.model.PayConfirmModel;
import com.raltedex.o2o.model.PaySdkModel;
import com.raltedex.o2o.model.PaymentTypeModel;

import java.util.ArrayList;
import java.util.List;

public class CashierDiscountActivity extends BaseMoreTitleActivity implements PayResultListner {
	@BindView(R.id.btn_pay)
	Button                    btn_pay;
	@BindView(R.id.tv_discount)
	TextView                  tv_discount;
	@BindView(R.id.tv_pay_money)
	TextView                  tv_pay_money;
	@BindView(R.id.tv_total_money)
	TextView                  tv_total_money;
	@BindView(R.id.tv_fee)
	TextView                  tv_fee;
	@BindView(R.id.tv_money)
	TextView                  tv_money;
	@BindView(R.id.ll_fee)
	LinearLayout              ll_fee;
	@BindView(R.id.cb_money)
	CheckBox                  mCheckBox;
	@BindView(R.id.ll_discount)
	LinearLayout              ll_discount;
	@BindView(R.id.ll_money)
	LinearLayout              ll_money;
	@BindView(R.id.ll_account_money)
	LinearLayout              ll_account_money;
	@BindView(R.id.gv_payment_type)
	SDGridLinearLayout        gv_payment_type;
	/**
	 * Id of the picked method, or "" when the balance is used; pay() sends it as is.
	 */
	private String                       paymentType_id;
	public static final String           EXTRA_ID = "extra_id";
	private String                       id;
	private CashierPaymentTypeAdapter    mAdapter;
	private List<PaymentTypeModel>       mPaymentTypeModelList = new ArrayList<>();
	/**
	 * Last loaded order; the listeners read its fee and total from here.
	 */
	private CashierDiscountModel         mCashierDiscountModel;
	/**
	 * Balance flag as text: "1" when the box is ticked and "0" otherwise, kept in step by the
	 * checkbox listener.
	 */
	private String                       all_account_money;
	private Unbinder                     mUnbinder;

	@Override
	protected int onCreateContentView() {
		return R.layout.activity_cashier_discount;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Binding must come before initView, which reads the bound views and sets listeners on
		// them.
		mUnbinder = ButterKnife.bind(this);

		getIntentData();
		initView();
		requestOrderPrice();

	}

	private void getIntentData() {
		id = getIntent().getStringExtra(EXTRA_ID);
	}

	private void initView() {
		title.setMiddleTextTop("收银台");
		// The starting flags come from the box's state in the layout.
		if (mCheckBox.isChecked()) {
			mCheckBox.setEnabled(false);
			all_account_money = "1";
			paymentType_id = "";
		} else {
			all_account_money = "0";
			mCheckBox.setEnabled(true);
		}

		mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				mCheckBox.setEnabled(!isChecked);
				if (isChecked) {
					// Before the order loads there is nothing to price, so only the flags below
					// change. Once loaded, payment_fee must be a numeric string, because
					// Double.valueOf throws on anything else.
					if (mCashierDiscountModel != null) {
						// 储值卡支付手续费
						if (Math.abs(Double.valueOf(mCashierDiscountModel.getOrder_info().getPayment_fee())) != 0) {
							// The sum is done in float; for example, a fee of "2.5" on a total of
							// 100 shows ￥102.5.
							float total_price = Float.parseFloat(mCashierDiscountModel.getOrder_info().getPayment_fee())
									+ mCashierDiscountModel.getOrder_info().getTotal_price();
							SDViewBinder.setTextView(tv_fee, "￥" + mCashierDiscountModel.getOrder_info().getPayment_fee());
							SDViewBinder.setTextView(tv_pay_money, "￥" + total_price);
							SDViewUtil.show(ll_fee);
						} else {
							SDViewUtil.hide(ll_fee);
							SDViewBinder.setTextView(tv_pay_money, "￥" + mCashierDiscountModel.getOrder_info().getTotal_price());
						}
					}

					// Balance and a method exclude each other, so the list selection is cleared.
					mAdapter.getSelectManager().clearSelected();
					all_account_money = "1";
					paymentType_id = ""; // 全额使用余额

				} else {
					// Unticking only changes the flag; the method click that caused it has already
					// updated the amounts.
					all_account_money = "0";
				}
			}
		});

		mAdapter = new CashierPaymentTypeAdapter(mPaymentTypeModelList, this);
		gv_payment_type.setColNumber(1);
		gv_payment_type.setAdapter(mAdapter);
		mAdapter.setItemClickListener(new SDAdapter.ItemClickListener<PaymentTypeModel>() {

			@Override
			public void onClick(int position, PaymentTypeModel item, View view) {
				// 所选支付方式的手续费
				if (Math.abs(Double.valueOf(item.getFee_amount())) != 0) {
					SDViewBinder.setTextView(tv_fee, "￥" + item.getFee_amount());
					SDViewUtil.show(ll_fee);
					// setOrderData stores mCashierDiscountModel before it fills the list, so the
					// model is loaded by the time any item can be clicked.
					float total_price = Float.parseFloat(item.getFee_amount())
							+ mCashierDiscountModel.getOrder_info().getTotal_price(); // 手续费+总计
					SDViewBinder.setTextView(tv_pay_money, "￥" + total_price);
				} else {
					SDViewBinder.setTextView(tv_pay_money, "￥" + mCashierDiscountModel.getOrder_info().getTotal_price());
					SDViewUtil.hide(ll_fee);
				}
				// Unticking runs the listener, which sets all_account_money to "0" and re-enables
				// the box; the amounts set above stay as they are.
				mCheckBox.setChecked(false);
				mAdapter.getSelectManager().setSelected(position, true);
				paymentType_id = item.getId();
			}
		});
	}

	public static void start(Activity oldActivity, String id) {
		Intent i = new Intent(oldActivity, CashierDiscountActivity.class);
		i.putExtra(EXTRA_ID, id);
		oldActivity.startActivity(i);
	}

	private void requestOrderPrice() {
		showProgressDialog("");
		CommonInterface.requestDiscountOrderPrice(id, new AppRequestCallback<CashierDiscountModel>() {
			@Override
			protected void onSuccess(SDResponse sdResponse) {
				// Only an OK reply is applied; on error the screen keeps what it already showed.
				if (actModel.isOk()) {
					setOrderData(actModel);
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

	private void setOrderData(CashierDiscountModel cashierDiscountModel) {
		mCashierDiscountModel = cashierDiscountModel;
		CashierDiscountModel.OrderInfoModel orderInfoModel = cashierDiscountModel.getOrder_info();
		// This shows the order total without any fee. The listeners add the fee once the user
		// picks a method; the balance fee of a box already ticked is added further down.
		SDViewBinder.setTextView(tv_pay_money, "￥" + orderInfoModel.getTotal_price());
		SDViewUtil.show(btn_pay);
		SDViewBinder.setTextView(tv_money, "￥" + cashierDiscountModel.getAccount_money());
		// When the box was unticked, ticking it here fires its listener, which reads
		// mCashierDiscountModel set above and adds the balance fee at once.
		if (cashierDiscountModel.getHas_account() == 0) {
			SDViewUtil.hide(ll_account_money);
		} else {
			mCheckBox.setChecked(true);
			SDViewUtil.show(ll_account_money);
		}
		// Methods are listed only when show_payment is 1; otherwise the list keeps what it had,
		// which is empty on the first load.
		if (cashierDiscountModel.getShow_payment() == 1) {
			SDViewUtil.updateAdapterByList(mPaymentTypeModelList, cashierDiscountModel.getPayment_list(), mAdapter, false);
		}
		if (Math.abs(Double.valueOf(orderInfoModel.getPayment_fee())) != 0) {
			SDViewBinder.setTextView(tv_fee, "￥" + orderInfoModel.getPayment_fee());
			SDViewUtil.show(ll_fee);
			// A box ticked before this load does not fire its listener, so the balance fee is
			// added here.
			if (mCheckBox.isChecked()) {
				SDViewBinder.setTextView(tv_pay_money, "￥" + (Float.parseFloat(orderInfoModel.getPayment_fee()) + orderInfoModel.getTotal_price()));
			}
		} else {
			SDViewUtil.hide(ll_fee);
		}
	}

	@OnClick({R.id.ll_money, R.id.btn_pay})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_money: // 账户余额
				mCheckBox.setChecked(true);
				break;
			case R.id.btn_pay: // 点击确认支付
				// Sends whatever the listeners last set; nothing is repriced first.
				pay(paymentType_id, all_account_money);
				break;

		}
	}

	/**
	 * 确认付款
	 */
	public void pay(String paymentType_id, String all_account_money) {
		showProgressDialog("");
		CommonInterface.requestDiscountOrderPay(id, paymentType_id, all_account_money, new AppRequestCallback<PayConfirmModel>() {

			@Override
			protected void onSuccess(SDResponse sdResponse) {
				if (actModel.isOk()) {
					// pay_status 1 opens the result screen directly. Any other status needs an
					// sdk_code to start a third-party payment, and a reply without one does
					// nothing more.
					if (actModel.getPay_status() == 1) {
						// 余额全额支付的时候1
						PayResultActivity.start(CashierDiscountActivity.this, actModel.getOrder_id());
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
			// Matching ignores case, and an unknown non-empty type opens nothing.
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
		// paymentType_id is cleared right after the request is sent, and so is the adapter's
		// visible selection, so no payment type looks chosen that pay() would not send.
		requestOrderPrice();
		paymentType_id = "";
		mAdapter.getSelectManager().clearSelected();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the ButterKnife binding made in init.
		mUnbinder.unbind();
	}


	@Override
	public void finish() {
		super.finish();
		// After closing, the order details open for this id unless SDActivityManager reports that
		// screen as the last activity.
		if (SDActivityManager.getInstance().getLastActivity() instanceof OrderDetailsActivity) {

		} else {
			OrderDetailsActivity.start(this, id);
		}
	}
}
