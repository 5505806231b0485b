/*
 * Every lookup goes through getResources, which reads the application held by the SDLibrary
 * instance, so these calls depend on that application being set when they run.
 */
package com.raltedex.library.utils;

import android.content.res.Resources;

import com.raltedex.library.SDLibrary;

/**
 * The application's resources, without a Context at hand.
 */
public class SDResourcesUtil {

    public static Resources getResources() {
        return SDLibrary.getInstance().getApplication().getResources();
    }

    /**
     * Resources.getColor(int) is deprecated on newer platform levels and ignores the theme, hence
     * the suppressed warning.
     */
    @SuppressWarnings("deprecation")
    public static int getColor(int colorResId) {
        return getResources().getColor(colorResId);
    }

    public static int getDimensionPixelSize(int dimenResId) {
        return getResources().getDimensionPixelSize(dimenResId);
    }
}
