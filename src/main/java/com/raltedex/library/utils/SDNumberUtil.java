package com.raltedex.library.utils;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic and price formatting.
 */
public class SDNumberUtil {

    /**
     * Screen width, in pixels, that the text sizes given to compatAbsoluteSizeSpan are meant for.
     */
    private static final int DESIGN_SCREEN_WIDTH = 1080;

    /**
     * Rounds half up, e.g. 19.995 with scale 2 gives 20.0.
     */
    public static double roundHalfUp(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double add(double a, double b, int scale) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double subtract(double a, double b, int scale) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * @return true when the text is a number above zero; null, empty and non-numbers are not
     */
    public static boolean isPositive(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        try {
            return Double.parseDouble(number.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A text size in pixels for an AbsoluteSizeSpan. From SDK level minSdk on, the size, given
     * for a screen 1080 pixels wide, is scaled to this screen's width; below it it is used as
     * given.
     */
    public static int compatAbsoluteSizeSpan(int size, int minSdk) {
        if (Build.VERSION.SDK_INT < minSdk) {
            return size;
        }
        return Math.max(1, size * SDViewUtil.getScreenWidth() / DESIGN_SCREEN_WIDTH);
    }

    /**
     * @return the index of the last character of the integer part of the price as written, e.g. 1
     * for "12.50" or "12", or -1 when there is nothing to style
     */
    public static int getIntegerIndex(String price) {
        if (TextUtils.isEmpty(price)) {
            return -1;
        }
        int dot = price.indexOf('.');
        return dot >= 0 ? dot - 1 : price.length() - 1;
    }

    public static int getIntegerIndex(double price) {
        return getIntegerIndex(String.valueOf(price));
    }

    /**
     * @return "¥" and the price, with ".00" added when it has no decimal point, e.g. "¥25.00" for
     * "25" and "¥25.5" for "25.5"; an empty string for a null or empty price
     */
    public static String getFormatedPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return "\u00A5" + (price.contains(".") ? price : price + ".00");
    }

    /**
     * The formatted price, its integer digits at the given size in pixels.
     */
    public static SpannableString getFormatedPrice(int textSizePx, String price) {
        return getFormatedPrice(textSizePx, price, null);
    }

    public static SpannableString getFormatedPrice(int size, int minSdk, String price) {
        return getFormatedPrice(compatAbsoluteSizeSpan(size, minSdk), price, null);
    }

    /**
     * The label, then the formatted price with its integer digits enlarged; empty for a null or
     * empty price.
     */
    public static SpannableString getFormatedPrice(int size, int minSdk, String price, String label) {
        return getFormatedPrice(compatAbsoluteSizeSpan(size, minSdk), price, label);
    }

    private static SpannableString getFormatedPrice(int textSizePx, String price, String label) {
        String formated = getFormatedPrice(price);
        if (formated.length() == 0) {
            return new SpannableString("");
        }
        String prefix = label != null ? label : "";
        SpannableString s = new SpannableString(prefix + formated);
        // The digits start after the label and the currency sign.
        int start = prefix.length() + 1;
        int end = start + getIntegerIndex(formated.substring(1)) + 1;
        if (end > start) {
            s.setSpan(new AbsoluteSizeSpan(textSizePx), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
