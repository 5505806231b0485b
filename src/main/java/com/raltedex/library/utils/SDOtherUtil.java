package com.raltedex.library.utils;

import android.text.TextUtils;

public class SDOtherUtil {

    /**
     * @return true when the html shows something: text outside the tags, or an image
     */
    public static boolean isValidHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return false;
        }
        if (html.toLowerCase().contains("<img")) {
            return true;
        }
        String text = html.replaceAll("<[^>]*>", "").replace("&nbsp;", "");
        return text.trim().length() > 0;
    }
}
