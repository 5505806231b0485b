/*
 * Sends info and error messages to the Android log under one fixed tag; a null message is logged
 * as the text "null".
 */
package com.raltedex.library.utils;

import android.util.Log;

/**
 * Logging under one tag.
 */
public class LogUtil {

    public static final String TAG = "SDLibrary";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
