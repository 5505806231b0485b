package com.raltedex.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of a two-level category list; the screens that hold one give it no content yet.
 */
public class SD2LvCategoryView extends LinearLayout {

    public SD2LvCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
