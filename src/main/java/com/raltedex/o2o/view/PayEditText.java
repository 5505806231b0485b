package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;

/**
 * Six masked cells for the pay password, filled one character at a time by add and emptied from
 * the end by remove.
 */
public class PayEditText extends LinearLayout {

    private static final int PWD_LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final TextView[] cells = new TextView[PWD_LENGTH];
    private OnInputFinishedListener onInputFinishedListener;

    public PayEditText(Context context) {
        super(context);
        init();
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // The background shows through the margins as the cell borders.
        setBackgroundColor(SDResourcesUtil.getColor(R.color.text_content));
        int gap = SDViewUtil.dp2px(1);
        setPadding(gap, gap, gap, gap);
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView tv_cell = new TextView(getContext());
            tv_cell.setGravity(Gravity.CENTER);
            tv_cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv_cell.setTextColor(SDResourcesUtil.getColor(R.color.text_title));
            tv_cell.setBackgroundColor(SDResourcesUtil.getColor(R.color.white));
            LayoutParams lp = new LayoutParams(0, SDViewUtil.dp2px(45), 1);
            lp.setMargins(i == 0 ? 0 : gap, 0, 0, 0);
            addView(tv_cell, lp);
            cells[i] = tv_cell;
        }
    }

    /**
     * Appends one character and masks its cell; ignored once all six cells are filled. Filling
     * the sixth cell hands the password to the listener.
     */
    public void add(String value) {
        if (password.length() < PWD_LENGTH) {
            password.append(value);
            cells[password.length() - 1].setText("●");
            if (password.length() == PWD_LENGTH && onInputFinishedListener != null) {
                onInputFinishedListener.onInputFinished(password.toString());
            }
        }
    }

    /**
     * Deletes the last character; does nothing when the password is empty.
     */
    public void remove() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            cells[password.length()].setText("");
        }
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
