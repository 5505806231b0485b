package com.raltedex.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

/**
 * A checkable button without a check box whose left drawable and text are drawn together in its
 * centre. The checked state is left to the drawables, e.g. an arrow that turns when checked.
 */
public class DrawableCenterButton extends CheckBox {

    public DrawableCenterButton(Context context) {
        super(context);
        init();
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setButtonDrawable((Drawable) null);
        // Content starts at the left and onDraw shifts it to the centre.
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bodyWidth = getPaint().measureText(getText().toString());
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            bodyWidth += drawableLeft.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2, 0);
        super.onDraw(canvas);
    }
}
