package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.view.SDRecyclerView;

/**
 * Pull-to-refresh around an SDRecyclerView: pull down at the first item, pull up at the last.
 */
public class SDProgressPullToRefreshRecyclerView extends PullToRefreshBase<SDRecyclerView> {

    public SDProgressPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public SDProgressPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SDRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new SDRecyclerView(context);
    }
}
