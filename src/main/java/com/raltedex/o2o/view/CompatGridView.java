package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView for use inside a ScrollView: it measures all of its rows, so the scroll view scrolls
 * the whole grid and the grid itself never scrolls.
 */
public class CompatGridView extends GridView {

    public CompatGridView(Context context) {
        super(context);
    }

    public CompatGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST height a MeasureSpec can carry makes the grid take the height of
        // all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
