package com.raltedex.o2o.common;

import android.app.Activity;

import com.raltedex.o2o.listener.PayResultListner;
import com.raltedex.o2o.model.PaySdkModel;

/**
 * Stand-in for the payment SDKs (Alipay, WeChat Pay and UnionPay), which are billing services
 * and are not rebuilt: no payment is made, and each call answers unpaid through the listener's
 * onFail.
 */
public class CommonOpenSDK {

    public static void payAlipay(PaySdkModel model, Activity activity, PayResultListner listener) {
        answerUnpaid(listener);
    }

    public static void payUpApp(PaySdkModel model, Activity activity, PayResultListner listener) {
        answerUnpaid(listener);
    }

    public static void payWxPay(PaySdkModel model, Activity activity, PayResultListner listener) {
        answerUnpaid(listener);
    }

    private static void answerUnpaid(PayResultListner listener) {
        if (listener != null) {
            listener.onFail();
        }
    }
}
