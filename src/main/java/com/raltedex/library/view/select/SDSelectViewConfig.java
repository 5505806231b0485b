/*
 * Holds optional values for one view in each state: background colour, text colour and text size,
 * each null until its setter runs. Setters return the config so calls can be chained. apply picks
 * the normal or the selected values and sets only the non-null ones on the given view, and text
 * values take effect only when that view is a TextView.
 */
package com.raltedex.library.view.select;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.raltedex.library.utils.SDResourcesUtil;

/**
 * How one view looks when its owner is in the normal or in the selected state. Only the values
 * that were set are applied.
 */
public class SDSelectViewConfig {

    /**
     * Boxed so that null can mean "not set", apart from every real value, including 0.
     */
    private Integer mBackgroundColorNormal;
    private Integer mBackgroundColorSelected;
    private Integer mTextColorNormal;
    private Integer mTextColorSelected;
    private Integer mTextSizeNormal;
    private Integer mTextSizeSelected;

    public SDSelectViewConfig setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        return this;
    }

    public SDSelectViewConfig setBackgroundColorSelectedResId(int colorResId) {
        // Unlike the other setters, this one takes a resource id and turns it into a colour value
        // at once.
        mBackgroundColorSelected = SDResourcesUtil.getColor(colorResId);
        return this;
    }

    public SDSelectViewConfig setTextColorNormal(int color) {
        mTextColorNormal = color;
        return this;
    }

    public SDSelectViewConfig setTextColorSelected(int color) {
        mTextColorSelected = color;
        return this;
    }

    /**
     * @param size in pixels
     */
    public SDSelectViewConfig setTextSizeNormal(int size) {
        mTextSizeNormal = size;
        return this;
    }

    /**
     * @param size in pixels
     */
    public SDSelectViewConfig setTextSizeSelected(int size) {
        mTextSizeSelected = size;
        return this;
    }

    public void apply(View view, boolean selected) {
        Integer background = selected ? mBackgroundColorSelected : mBackgroundColorNormal;
        // A state without a value leaves the view as it is. For example, if only the selected
        // background is set, going back to normal keeps the selected colour.
        if (background != null) {
            view.setBackgroundColor(background);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Integer textColor = selected ? mTextColorSelected : mTextColorNormal;
            if (textColor != null) {
                textView.setTextColor(textColor);
            }
            Integer textSize = selected ? mTextSizeSelected : mTextSizeNormal;
            if (textSize != null) {
                // Pixels rather than sp, so the user's font scale does not change these sizes.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }
}
