package com.raltedex.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.o2o.R;

/**
 * A horizontal progress line: the filled part shows current / total of the width.
 */
public class ProgressLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled fraction, from 0 to 1.
     */
    private float progress;

    public ProgressLineView(Context context) {
        super(context);
    }

    public ProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A total of 0 or less draws an empty line; a current above the total draws a full one.
     */
    public void setFinalX(float current, float total) {
        if (total > 0) {
            progress = Math.max(0, Math.min(1, current / total));
        } else {
            progress = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(SDResourcesUtil.getColor(R.color.bg_act_fra));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(SDResourcesUtil.getColor(R.color.main_color));
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
