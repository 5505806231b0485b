package com.raltedex.library.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Grid that does not scroll: every item of the adapter is laid out, colNumber cells of equal
 * width a row, so it can stand in for a list inside a scrolling view. The rows are built again
 * when the adapter's data changes or notifyDataSetChanged is called, each cell a new view, so no
 * cell keeps what the adapter showed in it before.
 */
public class SDGridLinearLayout extends LinearLayout {

    private BaseAdapter mAdapter;
    private int mColNumber = 1;
    private int mVerticalStrokeColor;
    private int mVerticalStrokeWidth;
    private int mHorizontalStrokeColor;
    private int mHorizontalStrokeWidth;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetChanged();
        }
    };

    public SDGridLinearLayout(Context context) {
        this(context, null);
    }

    public SDGridLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setColNumber(int colNumber) {
        mColNumber = Math.max(1, colNumber);
        notifyDataSetChanged();
    }

    /**
     * Colour of the lines between the cells of a row.
     */
    public void setVerticalStrokeColor(int color) {
        mVerticalStrokeColor = color;
        notifyDataSetChanged();
    }

    /**
     * @param width in pixels; 0 draws no line between the cells of a row
     */
    public void setVerticalStrokeWidth(int width) {
        mVerticalStrokeWidth = width;
        notifyDataSetChanged();
    }

    /**
     * Colour of the lines between the rows.
     */
    public void setHorizontalStrokeColor(int color) {
        mHorizontalStrokeColor = color;
        notifyDataSetChanged();
    }

    /**
     * @param width in pixels; 0 draws no line between the rows
     */
    public void setHorizontalStrokeWidth(int width) {
        mHorizontalStrokeWidth = width;
        notifyDataSetChanged();
    }

    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds the rows again from the adapter.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            int col = i % mColNumber;
            if (col == 0) {
                if (i > 0) {
                    addLine(this, mHorizontalStrokeColor, LayoutParams.MATCH_PARENT, mHorizontalStrokeWidth);
                }
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else {
                addLine(row, mVerticalStrokeColor, mVerticalStrokeWidth, LayoutParams.MATCH_PARENT);
            }
            View cell = mAdapter.getView(i, null, row);
            ViewGroup.LayoutParams params = cell.getLayoutParams();
            int height = params != null ? params.height : LayoutParams.WRAP_CONTENT;
            row.addView(cell, new LayoutParams(0, height, 1));
        }
        // The last row keeps its cells at the width of one column.
        int rest = count % mColNumber;
        if (rest > 0) {
            for (int i = rest; i < mColNumber; i++) {
                addLine(row, mVerticalStrokeColor, mVerticalStrokeWidth, LayoutParams.MATCH_PARENT);
                row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
            }
        }
    }

    private void addLine(LinearLayout parent, int color, int width, int height) {
        if ((width > 0 || width == LayoutParams.MATCH_PARENT) && (height > 0 || height == LayoutParams.MATCH_PARENT)) {
            View line = new View(getContext());
            line.setBackgroundColor(color);
            parent.addView(line, new LayoutParams(width, height));
        }
    }
}
