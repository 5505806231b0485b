package com.raltedex.library.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Puts values into views.
 */
public class SDViewBinder {

    /**
     * Sets the text as given; null clears it.
     */
    public static void setTextView(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text != null ? text : "");
        }
    }

    /**
     * Shows the view with the text, or hides it (GONE) when the text is null or empty.
     */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setTextOrHide.
     */
    public static void setTextViewsVisibility(TextView view, String text) {
        setTextOrHide(view, text);
    }

    /**
     * @param asBackground true to set the resource (a drawable or a colour) as the view's
     *                     background, false to set it as its image
     */
    public static void setImageViewResource(ImageView view, int resId, boolean asBackground) {
        if (view == null) {
            return;
        }
        if (asBackground) {
            view.setBackgroundResource(resId);
        } else {
            view.setImageResource(resId);
        }
    }

    public static void setRatingBar(RatingBar bar, float rating) {
        if (bar != null) {
            bar.setRating(rating);
        }
    }
}
