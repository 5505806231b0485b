package com.raltedex.o2o.appview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;

/**
 * A settings-style row: a label on the left and a value on the right. The label can be given in
 * the layout as android:text. The setters return the row so calls can be chained.
 */
public class CommonRowView extends SDAppView {

    private TextView tv_left;
    private TextView tv_right;

    public CommonRowView(Context context) {
        super(context);
        init();
    }

    public CommonRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        SDViewBinder.setTextView(tv_left, a.getText(0));
        a.recycle();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_common_row);
        tv_left = (TextView) find(R.id.tv_left);
        tv_right = (TextView) find(R.id.tv_right);
    }

    public CommonRowView setTv_left(String text) {
        SDViewBinder.setTextView(tv_left, text);
        return this;
    }

    /**
     * @param size text size in sp
     */
    public CommonRowView setTv_leftTxtSize(float size) {
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * @param colorResId a colour resource id, not a colour value
     */
    public CommonRowView setTv_leftTxtColor(int colorResId) {
        SDViewUtil.setTextViewColorResId(tv_left, colorResId);
        return this;
    }

    public CommonRowView setTv_right(String text) {
        SDViewBinder.setTextView(tv_right, text);
        return this;
    }

    public CommonRowView setTv_rightTxtSize(float size) {
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public CommonRowView setTv_rightTxtColor(int colorResId) {
        SDViewUtil.setTextViewColorResId(tv_right, colorResId);
        return this;
    }
}
