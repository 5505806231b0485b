/*
 * Builds a 4×3 keypad in code: init, run by every constructor, adds four horizontal rows of three
 * TextView keys to this vertical layout and labels each key from KEYS by its index. A click sends
 * that index and label to the listener. The listener is read at click time, so it can be set after
 * construction. While it is null, clicks do nothing. The blank key is still clickable and reports
 * index 9 with an empty value.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;

/**
 * Numeric keypad for the pay password: four rows of three keys. Each key reports its position and
 * value to the listener, which decides what the key does.
 */
public class Keyboard extends LinearLayout {

    /**
     * Positions 0 to 8 are "1" to "9", 9 is a blank key, 10 is "0" and 11 is delete.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    /**
     * Replacing this field changes the target for all keys at once, because each click handler
     * reads it rather than holding its own copy.
     */
    private OnClickKeyboardListener onClickKeyboardListener;

    public Keyboard(Context context) {
        super(context);
        init();
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener onClickKeyboardListener) {
        this.onClickKeyboardListener = onClickKeyboardListener;
    }

    private void init() {
        setOrientation(VERTICAL);
        // The background shows through the margins as lines between the keys.
        setBackgroundColor(SDResourcesUtil.getColor(R.color.bg_act_fra));
        // Each key gets this margin on all four sides. Between two neighbouring keys the visible
        // line is therefore 2dp, and at the outer edges it is 1dp.
        int gap = SDViewUtil.dp2px(1);
        for (int row = 0; row < 4; row++) {
            LinearLayout ll_row = new LinearLayout(getContext());
            // Every row has a fixed 50dp height, so the keypad is four rows tall and the keys fill
            // each row's height.
            addView(ll_row, new LayoutParams(LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(50)));
            for (int col = 0; col < 3; col++) {
                // For example, row 3, col 2 gives 3*3+2 = 11, the delete key. The index runs from
                // 0 to 11, matching KEYS' twelve entries, so changing the row or column counts
                // needs KEYS resized.
                final int position = row * 3 + col;
                TextView tv_key = new TextView(getContext());
                tv_key.setGravity(Gravity.CENTER);
                tv_key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv_key.setTextColor(SDResourcesUtil.getColor(R.color.text_title));
                tv_key.setBackgroundColor(SDResourcesUtil.getColor(R.color.white));
                tv_key.setText(KEYS[position]);
                tv_key.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickKeyboardListener != null) {
                            onClickKeyboardListener.onKeyClick(position, KEYS[position]);
                        }
                    }
                });
                // A width of 0 with weight 1 splits the row width equally among the three keys.
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(gap, gap, gap, gap);
                ll_row.addView(tv_key, lp);
            }
        }
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
