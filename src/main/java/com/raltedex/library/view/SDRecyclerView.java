package com.raltedex.library.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView with shortcuts for its layout.
 */
public class SDRecyclerView extends RecyclerView {

    public SDRecyclerView(Context context) {
        super(context);
    }

    public SDRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * One row of items, scrolling sideways.
     */
    public void setLinearHorizontal() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Items in spanCount columns, scrolling down: 1 for a list.
     */
    public void setGridVertical(int spanCount) {
        setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
    }
}
