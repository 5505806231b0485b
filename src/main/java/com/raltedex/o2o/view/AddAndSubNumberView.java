/*
 * A number stepper made of a subtract button, an add button and an editable number inflated from a
 * layout. The range and step come from XML attributes (defaults 0, Integer.MAX_VALUE and 1) or
 * from the setters. The context-only constructor skips the attribute read, so all three stay at 0.
 * A click parses the current text, moves it by one step, clamps it with checkLeagal and reports
 * the clamped value to the listener. Typed text is clamped after every edit while the field is
 * unfocused, and once more when it loses focus.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.raltedex.o2o.R;

/**
 * A stepper with add and subtract buttons around an editable number; the value is kept within
 * minNumber and maxNumber. Typed values are checked when the field has no focus or loses it.
 */
public class AddAndSubNumberView extends RelativeLayout implements View.OnClickListener {
    /**
     * Replaces an empty field in getNumber, onClick and checkLeagal; it is not checked against
     * minNumber or maxNumber.
     */
    private static int DEFAULT_VALUE = 1;

    private int minNumber;
    private int maxNumber;
    /**
     * The step added or subtracted per click.
     */
    private int unit;
    private Button mBtnAdd;
    private Button  mBtnSub;
    private EditText mEditText;

    private OnValueChangeListener changeListener;
    private View                  root;

    public interface OnValueChangeListener {
        /**
         * view is root, which is this stepper itself.
         */
        void onchange(View view, int number);
    }

    public AddAndSubNumberView(Context context) {
        super(context);
        init(context);
    }

    public AddAndSubNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init(context);
    }

    public AddAndSubNumberView(Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // With defStyleAttr and defStyleRes both 0, only the XML attributes and the theme supply
        // values; the TypedArray must be recycled after reading.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AddAndSubNumberView,
                0, 0);

        minNumber = ta.getInt(R.styleable.AddAndSubNumberView_minNumber, 0);
        maxNumber = ta.getInt(R.styleable.AddAndSubNumberView_maxNumber, Integer.MAX_VALUE);
        unit = ta.getInt(R.styleable.AddAndSubNumberView_unit, 1);

        ta.recycle();
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the parent, so root refers to this view.
        root = inflater.inflate(R.layout.view_add_and_sub_number, this, true);

        mBtnAdd = (Button) root.findViewById(R.id.btn_add);
        mBtnSub = (Button) root.findViewById(R.id.btn_sub);
        mEditText = (EditText) root.findViewById(R.id.edit_number);


        mEditText.setCursorVisible(true);
        mEditText.setEnabled(true);
        // The cursor ends up hidden; only the last setCursorVisible call takes effect.
        mEditText.setCursorVisible(false);
        // In the attribute constructors this runs after initAttrs, so the first value shown is the
        // XML minNumber.
        mEditText.setText(String.valueOf(minNumber));

        initListener();
    }

    private void initListener() {
        mBtnSub.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);

        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Skipping focused edits keeps partial input intact: with min 5 and max 20, typing
                // "1" on the way to "12" would otherwise be rewritten to "5". A setText inside
                // checkLeagal re-enters this watcher, but the new text is in range, so the
                // recursion stops after one pass.
                if (!mEditText.isFocused()) {
                    checkLeagal(editable.toString());
                }
            }
        });
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Clamps the final typed value once the user leaves the field.
                    checkLeagal(mEditText.getText().toString());
                }
            }
        });
    }


    /**
     * The range setters do not re-clamp the text already shown.
     */
    public void setMinNumber(int number) {
        minNumber = number;
    }

    public int getMinNumber() {
        return minNumber;
    }

    public void setMaxNumber(int number) {
        maxNumber = number;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public int getNumber() {
        String s = mEditText.getText().toString();
        // An empty field counts as DEFAULT_VALUE, as the watcher would reset it.
        return TextUtils.isEmpty(s) ? DEFAULT_VALUE : Integer.parseInt(s);
    }

    /**
     * Not clamped here; the text watcher clamps it only if the field is unfocused.
     */
    public void setNumber(int number) {
        String s = String.valueOf(number);
        mEditText.setText(s);
    }

    public void setUnit(int number) {
        unit = number;
    }

    public int getUnit() {
        return unit;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Checks run in order: an empty value becomes DEFAULT_VALUE, a value above the range becomes
     * maxNumber, and a value below it becomes minNumber. An in-range value leaves the text
     * untouched, for example "15" with max 10 becomes "10".
     */
    private void checkLeagal(CharSequence c) {
        if (TextUtils.isEmpty(c.toString())) {
            mEditText.setText(String.valueOf(DEFAULT_VALUE));
        } else if (Integer.parseInt(c.toString()) > maxNumber) {
            mEditText.setText(String.valueOf(maxNumber));
        } else if (Integer.parseInt(c.toString()) < minNumber) {
            mEditText.setText(String.valueOf(minNumber));
        }
    }

    @Override
    public void onClick(View view) {
        String number = mEditText.getText().toString();
        int value = TextUtils.isEmpty(number) ? DEFAULT_VALUE : Integer.parseInt(number);
        switch (view.getId()) {
            case R.id.btn_add:
                value += unit;
                mEditText.setText(String.valueOf(value));
                // Clamps explicitly because the watcher skips clamping while the field has focus.
                // With value 10, max 10 and unit 1, add writes "11" and this replaces it with
                // "10".
                checkLeagal(String.valueOf(value));

                if (changeListener != null) {
                    // Reads the text back so the listener gets the clamped value; it fires even
                    // when clamping left the number unchanged.
                    changeListener.onchange(root, Integer.valueOf(mEditText.getText().toString()));
                }
                break;
            case R.id.btn_sub:
                value -= unit;
                mEditText.setText(String.valueOf(value));
                checkLeagal(String.valueOf(value));

                if (changeListener != null) {
                    changeListener.onchange(root, Integer.valueOf(mEditText.getText().toString()));
                }
                break;
        }
    }
}
