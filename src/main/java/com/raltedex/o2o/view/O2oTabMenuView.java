/*
 * Tab view whose init inflates its layout and finds the icon and name views. The attribute
 * constructor then reads the icon and name from XML and applies them, so it depends on init having
 * run first. The one-argument constructor leaves both empty. Callers can reach the icon through
 * its getter.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;

/**
 * A bottom-bar tab: an icon above a name, given in the layout as android:src and android:text.
 */
public class O2oTabMenuView extends SDAppView {

    private ImageView iv_tab_image;
    private TextView tv_tab_name;

    public O2oTabMenuView(Context context) {
        super(context);
        init();
    }

    public O2oTabMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Framework attributes, in ascending id order as obtainStyledAttributes needs.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        iv_tab_image.setImageDrawable(a.getDrawable(0));
        // Index 1 is text because it is the second id in the array passed above.
        SDViewBinder.setTextView(tv_tab_name, a.getText(1));
        // Returns the TypedArray for reuse; it must not be read after this.
        a.recycle();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_o2o_tab_menu);
        iv_tab_image = (ImageView) find(R.id.iv_tab_image);
        tv_tab_name = (TextView) find(R.id.tv_tab_name);
    }

    public ImageView getIv_tab_image() {
        return iv_tab_image;
    }
}
