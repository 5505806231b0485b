/*
 * Fills a LinearLayout, the scroll view's single child, with one view from the adapter per item,
 * and rebuilds that row when the adapter reports a change or an invalidation. setAdapter moves the
 * observer from the old adapter to the new one, so only the current adapter triggers rebuilds.
 */
package com.raltedex.library.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontally scrolling row with one view per adapter item. The row is built again when the
 * adapter's data changes.
 */
public class HorizontalScrollViewPageIndicator extends HorizontalScrollView {

    private final LinearLayout mLlContent;
    private BaseAdapter mAdapter;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindItems();
        }

        @Override
        public void onInvalidated() {
            bindItems();
        }
    };

    public HorizontalScrollViewPageIndicator(Context context) {
        this(context, null);
    }

    public HorizontalScrollViewPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mLlContent = new LinearLayout(context);
        // A HorizontalScrollView takes one direct child, so every item view goes into this layout.
        addView(mLlContent);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Without this step, a replaced adapter would keep rebuilding this row with its own items.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        bindItems();
    }

    private void bindItems() {
        // Each rebuild removes all old views and passes null as the convertView, so item views are
        // never reused. With a null adapter the row stays empty.
        mLlContent.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mLlContent.addView(mAdapter.getView(i, null, mLlContent));
        }
    }
}
