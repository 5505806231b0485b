package com.raltedex.library.utils;

import android.app.Activity;
import android.content.Intent;

public class SDActivityUtil {

    /**
     * Starts the intent from the activity; a null activity or intent starts nothing.
     */
    public static void startActivity(Activity activity, Intent intent) {
        if (activity != null && intent != null) {
            activity.startActivity(intent);
        }
    }
}
