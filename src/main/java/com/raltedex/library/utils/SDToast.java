/*
 * Shows short toasts using the SDLibrary application as their context. A call made off the main
 * thread posts itself to the main handler and returns, so the toast is always created on the main
 * thread.
 */
package com.raltedex.library.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.raltedex.library.SDLibrary;
import com.raltedex.library.common.SDHandlerManager;

public class SDToast {

    /**
     * Shows a short toast; null or empty text shows nothing. Callable from any thread.
     */
    public static void showToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Toast.makeText fails on a thread without a Looper, so other threads hand the work over
        // instead of showing the toast here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            SDHandlerManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
            return;
        }
        Toast.makeText(SDLibrary.getInstance().getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
