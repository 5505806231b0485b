/*
 * Shows a full-screen payment sheet for one order, with three pages that slide in one at a time:
 * confirm, pay-password entry and payment-method choice. setData loads the order's price, title,
 * default method and password status, then builds the method list. lastType, currentPaymentId,
 * isjummp2InputPwd and payPwdStatus are shared state: setData and the method list write them, and
 * the pay button reads them to pick a route. The pay button goes to the password page, to the
 * pay-password screen, or straight to requestPay. A finished password is checked on the server
 * first, and requestPay may then hand off to a payment SDK through openSDKPAY.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.dialog.SDDialogProgress;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BuyOrderTabActivity;
import com.raltedex.o2o.activity.ModifyPayPwdActivity;
import com.raltedex.o2o.adapter.PayMethodAdapter;
import com.raltedex.o2o.appview.CommonRowView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.common.CommonOpenSDK;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.listener.PayResultListner;
import com.raltedex.o2o.model.CheckPwdModel;
import com.raltedex.o2o.model.PayMethodModel;
import com.raltedex.o2o.model.PayResultModel;
import com.raltedex.o2o.model.PaySdkModel;
import com.raltedex.o2o.view.Keyboard;
import com.raltedex.o2o.view.PayEditText;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * o2o支付
 */
public class PayDialog extends SDDialogCustom implements PayResultListner
{
    /**
     * A tap on this area closes the dialog, the same as the close button.
     */
    @ViewInject(R.id.fl_empty)
    FrameLayout                  fl_empty;
    @ViewInject(R.id.tv_title)
    TextView                     tv_title;             // 标题
    @ViewInject(R.id.iv_close_dialog)
    ImageView                    iv_close_dialog;      // 关闭按钮
    @ViewInject(R.id.tv_money)
    TextView                     tv_money;             // 支付金额
    @ViewInject(R.id.tv_service_charge)
    TextView                     tv_service_charge;    // 服务费
    @ViewInject(R.id.btn_pay)
    Button                       btn_pay;              // 确定支付按钮
    @ViewInject(R.id.crv_pay_method)
    CommonRowView                crv_pay_method;       // 跳转选择支付方式
    @ViewInject(R.id.ll_input_pwd)
    LinearLayout                 ll_input_pwd;         // 输入密码布局
    @ViewInject(R.id.pet_pay)
    PayEditText                  payEditText;          // 密码输入框
    @ViewInject(R.id.iv_input_pwd_back_to_confirm_pay)
    ImageView                    iv_input_pwd_back_to_confirm_pay;
    @ViewInject(R.id.tv_forget_pwd)
    TextView                     tv_forget_pwd;        // 忘记密码
    @ViewInject(R.id.rl_confirm_pay)
    RelativeLayout               rl_confirm_pay;       // 确认支付布局
    @ViewInject(R.id.kbv_pay)
    Keyboard                     keyboard;
    @ViewInject(R.id.grid_ll_pay_method)
    ListView                     grid_ll_pay_method;
    /**
     * Built once, on the first successful setData, and kept for the dialog's lifetime.
     */
    private PayMethodAdapter     payMethodAdapter;
    /**
     * Null until the pay-info request succeeds; initPayMethod and requestPay do nothing while it
     * is null.
     */
    private PayMethodModel       payMethodModel;
    @ViewInject(R.id.iv_choose_pay_method_back_to_confirm_pay)
    ImageView                    iv_choose_pay_method_back_to_confirm_pay;
    @ViewInject(R.id.ll_choose_pay_method)
    LinearLayout                 ll_choose_pay_method;

    /**
     * Page now showing, using switchType's codes. It starts at 0, so switchType(0) before any
     * other switch does nothing.
     */
    private int                  lastType               = 0;
    /**
     * Id of the selected payment method, sent with the pay request. An empty value blocks
     * requestPay.
     */
    private String               currentPaymentId;
    /**
     * True only when the selected method is the account balance and a pay password is set. The pay
     * button then opens the password page instead of paying.
     */
    private boolean              isjummp2InputPwd;

    /**
     * Server code for the user's pay password state. "1" makes the pay button open the
     * pay-password screen, and "2" allows the password page.
     */
    private String               payPwdStatus;
    /**
     * Created lazily by showProgressDialog and reused on later calls.
     */
    private SDDialogProgress     progressDialog;

    public PayDialog(Activity activity)
    {
        super(activity);
    }

    /**
     * The views are bound by the xUtils injection after setContentView, so listeners can only be
     * attached after that call.
     */
    protected void init()
    {
        super.init();
        setContentView(R.layout.dialog_pay);
        setFullScreen();
        x.view().inject(this, getContentView());
        fl_empty.setOnClickListener(this);
        iv_close_dialog.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        iv_input_pwd_back_to_confirm_pay.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);

        iv_choose_pay_method_back_to_confirm_pay.setOnClickListener(this);
        crv_pay_method.setOnClickListener(this);

        crv_pay_method.setTv_leftTxtColor(R.color.text_content);
        crv_pay_method.setTv_rightTxtColor(R.color.black);

        // Keys feed the password box one at a time. When it holds a full password, its finished
        // listener starts the check below.
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener()
        {

            @Override
            public void onKeyClick(int position, String value)
            {
                // Positions 0–8 and 10 append their value, 11 removes the last character, and 9
                // does nothing.
                if (position < 11 && position != 9)
                {
                    payEditText.add(value);
                }
                else if (position == 11)
                {
                    payEditText.remove();
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener()
        {

            @Override
            public void onInputFinished(String password)
            {
                // The spinner stays up until the check answers; onFinish closes it whatever the
                // result.
                showProgressDialog("");
                CommonInterface.requestCheckPwdValid(password, new AppRequestCallback<CheckPwdModel>()
                {
                    @Override
                    protected void onFinish(SDResponse resp)
                    {
                        dismissProgressDialog();
                        super.onFinish(resp);
                    }

                    @Override
                    protected void onSuccess(SDResponse sdResponse)
                    {
                        // Payment goes ahead only on an ok check. On a failed check the password
                        // page simply stays open.
                        if (actModel.isOk())
                        {
                            requestPay();
                        }
                    }
                });
            }
        });

    }

    /**
     * An empty or null order id sends no request and leaves the dialog as it is.
     */
    public void setData(String order_id)
    {
        if (!TextUtils.isEmpty(order_id))
        {
            CommonInterface.requestPayInfo(order_id, new AppRequestCallback<PayMethodModel>()
            {
                @Override
                protected void onSuccess(SDResponse sdResponse)
                {
                    // A not-ok reply closes the dialog, so no half-filled sheet is left open.
                    if (actModel.isOk())
                    {
                        payMethodModel = actModel;
                        // The price is shown with a "¥" prefix, so "25.00" becomes "¥25.00".
                        SDViewBinder.setTextView(tv_money, "¥" + payMethodModel.getPayPrice());
                        SDViewBinder.setTextView(tv_title, payMethodModel.getPage_title());

                        PayMethodModel.DefaultPaymentBean defaultPaymentBean = payMethodModel.getDefaultPayment();
                        if (defaultPaymentBean != null)
                        {
                            String format_payment_fee = defaultPaymentBean.getFormat_payment_fee();
                            // Without fee text the service-charge line is hidden, so no stale
                            // value from an earlier choice stays on screen.
                            if (!TextUtils.isEmpty(format_payment_fee))
                            {
                                SDViewUtil.show(tv_service_charge);
                                SDViewBinder.setTextView(tv_service_charge, format_payment_fee);
                            }
                            else
                            {
                                SDViewUtil.hide(tv_service_charge);
                            }
                            crv_pay_method.setTv_right(defaultPaymentBean.getName());
                            // The default method becomes the selection, so paying without opening
                            // the method list uses it.
                            currentPaymentId = defaultPaymentBean.getId();
                            String code = defaultPaymentBean.getCode();
                            payPwdStatus = payMethodModel.getPayPwdStatus();
                            updateJump(code, payPwdStatus);

                        }

                        // Runs even without a default method, so the user can still pick one from
                        // the list.
                        initPayMethod();
                    }
                    else
                    {
                        dismiss();
                    }
                }

                @Override
                protected void onFinish(SDResponse resp)
                {
                    super.onFinish(resp);
                }
            });
        }
    }

    /**
     * 判断是否直接跳转到密码输入界面
     * 是账户余额并且设置二级密码，直接跳转到二级密码输入界面
     *
     * @param code
     * @param payPwdStatus
     */
    private void updateJump(String code, String payPwdStatus)
    {
        // Both must match exactly. With code "Account" and status "2" the flag is true; with the
        // same code and status "1" it is false.
        if ("Account".equals(code) && "2".equals(payPwdStatus))
        {
            isjummp2InputPwd = true;
        }
        else
        {
            isjummp2InputPwd = false;
        }
    }

    /**
     * 0：主页{确认支付}
     * 1：密码输入页
     * 2:支付方式选择页
     *
     * @param type
     */
    private void switchType(int type)
    {
        // Asking for the page already showing does nothing, so a page never replays its slide-in.
        if (type != lastType)
        {
            lastType = type;
            // Code 1 shows the password page, 2 the method list, and any other value the confirm
            // page; the other two pages are hidden.
            if (type == 1)
            {
                SDViewUtil.hide(rl_confirm_pay);
                SDViewUtil.hide(ll_choose_pay_method);
                ll_input_pwd.setAnimation(getShowAnimation());
                ll_input_pwd.setVisibility(View.VISIBLE);
            }
            else if (type == 2)
            {
                SDViewUtil.hide(rl_confirm_pay);
                SDViewUtil.hide(ll_input_pwd);
                ll_choose_pay_method.setAnimation(getShowAnimation());
                ll_choose_pay_method.setVisibility(View.VISIBLE);
            }
            else
            {
                SDViewUtil.hide(ll_choose_pay_method);
                SDViewUtil.hide(ll_input_pwd);
                rl_confirm_pay.setAnimation(getShowAnimation());
                rl_confirm_pay.setVisibility(View.VISIBLE);
            }
        }

    }

    private TranslateAnimation getShowAnimation()
    {
        // Slides the view up from one full height of itself below its place to its place, over 500
        // ms.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        return mShowAction;
    }

    private TranslateAnimation getHiddenAnimation()
    {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.f);
        mHiddenAction.setDuration(300);
        return mHiddenAction;
    }

    private void initPayMethod()
    {

        if (payMethodModel != null)
        {
            List<PayMethodModel.PaymentsBean> paymentsBeen = payMethodModel.getPayments();
            // A missing list is treated as empty, so the adapter always gets a list.
            if (paymentsBeen == null)
            {
                paymentsBeen = new ArrayList<>();
            }
            // Once an adapter exists, later calls keep it and its original list.
            if (payMethodAdapter == null)
            {
                payMethodAdapter = new PayMethodAdapter(paymentsBeen, getOwnerActivity());
                grid_ll_pay_method.setAdapter(payMethodAdapter);
                payMethodAdapter.setItemClickListener(new SDAdapter.ItemClickListener<PayMethodModel
                        .PaymentsBean>()
                {

                    @Override
                    public void onClick(int position, PayMethodModel.PaymentsBean item, View view)
                    {
                        if (item != null)
                        {
                            String code = item.getCode();
                            // The password status is read again from the model, so the jump flag
                            // matches the loaded order data.
                            payPwdStatus = payMethodModel.getPayPwdStatus();
                            // Choosing an item replaces the payment name, id, fee text and jump
                            // flag, then returns to the confirm page.
                            crv_pay_method.setTv_right(item.getName());
                            currentPaymentId = item.getId();
                            // The fee text comes from the item's getPayment_fee, while setData
                            // uses the default method's getFormat_payment_fee.
                            String format_payment_fee = item.getPayment_fee();
                            if (!TextUtils.isEmpty(format_payment_fee))
                            {
                                SDViewUtil.show(tv_service_charge);
                                SDViewBinder.setTextView(tv_service_charge, format_payment_fee);
                            }
                            else
                            {
                                SDViewUtil.hide(tv_service_charge);
                            }
                            updateJump(code, payPwdStatus);
                            switchType(0);
                        }

                    }
                });
            }

        }
    }

    private void requestPay()
    {
        // Sends nothing until pay info has loaded and a method is selected.
        if (payMethodModel != null && !TextUtils.isEmpty(currentPaymentId))
        {
            CommonInterface.requestQrcodePay(payMethodModel.getOrder_id(), currentPaymentId, new
                    AppRequestCallback<PayResultModel>()
                    {

                        @Override
                        protected void onSuccess(SDResponse sdResponse)
                        {
                            if (actModel.isOk())
                            {
                                // Status 1 means the order is already paid. The app opens the
                                // order list at tab 1 and closes the activity that owns this
                                // dialog.
                                if (actModel.getPay_status() == 1)
                                {
                                    BuyOrderTabActivity.start(getOwnerActivity(), 1);
                                    getOwnerActivity().finish();
                                }
                                else if (actModel.getSdk_code() != null)
                                {
                                    PaySdkModel paySdkModel =
                                            actModel.getSdk_code();
                                    if (paySdkModel != null)
                                    {
                                        openSDKPAY(paySdkModel);
                                    }
                                }
                                // Any ok reply closes the dialog, whether the order was paid or
                                // handed to an SDK. A not-ok reply leaves it open.
                                dismiss();
                            }
                        }
                    });
        }
    }

    public void openSDKPAY(PaySdkModel model)
    {
        // The SDK type is matched without regard to case, so "alipay" and "ALIPay" both choose the
        // Alipay path. A type that matches none of the three does nothing.
        String payCode = model.getPay_sdk_type();
        if (!TextUtils.isEmpty(payCode))
        {
            if ("uppay".equalsIgnoreCase(payCode))
            {
                // The dialog is passed as the PayResultListner, so the SDK reports its result
                // through the callbacks at the end of this class.
                CommonOpenSDK.payUpApp(model, getOwnerActivity(), PayDialog.this);
            }
            else if ("ALIPay".equalsIgnoreCase(payCode))
            {
                CommonOpenSDK.payAlipay(model, getOwnerActivity(), PayDialog.this);
            }
            else if ("WXPAY".equalsIgnoreCase(payCode))
            {
                CommonOpenSDK.payWxPay(model, getOwnerActivity(), PayDialog.this);
            }
        }
        else
        {
            // An empty SDK type shows a toast and reports through onOther.
            SDToast.showToast("payCode为空");
            onOther();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_pay://点击确认
            {
                // 账户余额并已设置二级支付密码，直接跳到密码界面
                if (isjummp2InputPwd)
                {
                    switchType(1);
                }
                else
                {
                    // Only reached when the password page is not used. Status "1" sends the user
                    // to set a pay password instead of paying.
                    if ("1".equals(payPwdStatus))
                    {
                        modifyPayPwd("设置二级支付密码");
                    }
                    else
                    {
                        requestPay();
                    }
                }
                break;
            }
            case R.id.fl_empty:
            case R.id.iv_close_dialog:
            {
                dismiss();
                break;
            }

            case R.id.crv_pay_method:
            {
                switchType(2);
                break;
            }
            // Both back arrows return to the confirm page.
            case R.id.iv_input_pwd_back_to_confirm_pay:
            case R.id.iv_choose_pay_method_back_to_confirm_pay:
            {
                switchType(0);
                break;
            }
            case R.id.tv_forget_pwd:
            { // 忘记密码
                modifyPayPwd("修改支付密码");
                break;
            }
            default:
            {
                break;
            }

        }
    }

    /**
     * Opens the pay-password screen with the given title and the stored user's mobile number, then
     * finishes the owner activity, which closes this payment flow.
     */
    private void modifyPayPwd(String title)
    {
        Intent intent = new Intent(getContext(), ModifyPayPwdActivity.class);
        intent.putExtra("extra_title", title);
        String mobile = LocalUserModelDao.queryModel().getUser_mobile();
        intent.putExtra("extra_mobile", mobile);
        getOwnerActivity().startActivity(intent);
        getOwnerActivity().finish();
    }

    /**
     * Reuses one progress dialog and only replaces its message on each call.
     */
    public void showProgressDialog(String msg)
    {
        if (progressDialog == null)
        {
            progressDialog = new SDDialogProgress(getOwnerActivity());
        }
        progressDialog.setTextMsg(msg);
        progressDialog.show();
    }

    public void dismissProgressDialog()
    {
        // Skipped if no progress dialog was ever created or it has no owner activity.
        if (progressDialog != null && progressDialog.getOwnerActivity() != null)
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess()
    {

    }

    @Override
    public void onDealing()
    {

    }

    @Override
    public void onFail()
    {

    }

    @Override
    public void onCancel()
    {

    }

    @Override
    public void onNetWork()
    {

    }

    @Override
    public void onOther()
    {

    }
}
