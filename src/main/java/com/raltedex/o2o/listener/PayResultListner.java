package com.raltedex.o2o.listener;

/**
 * The result of a payment made through a payment SDK.
 */
public interface PayResultListner {
    void onSuccess();

    void onDealing();

    void onFail();

    void onCancel();

    void onNetWork();

    void onOther();
}
