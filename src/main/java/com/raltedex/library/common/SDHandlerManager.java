/*
 * Lazily creates one Handler on the main Looper and shares it; synchronization keeps concurrent
 * first calls from building two.
 */
package com.raltedex.library.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared Handler of the main thread.
 */
public class SDHandlerManager {

    private static Handler sMainHandler;

    public static synchronized Handler getMainHandler() {
        if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper()) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
