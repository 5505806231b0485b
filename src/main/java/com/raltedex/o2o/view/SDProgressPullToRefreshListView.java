package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltedex.library.utils.SDViewUtil;

/**
 * The app's pull-to-refresh list, with an optional back-to-top button.
 */
public class SDProgressPullToRefreshListView extends PullToRefreshListView {

    public SDProgressPullToRefreshListView(Context context) {
        super(context);
    }

    public SDProgressPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The button is hidden while the first row is visible and shown once the list is scrolled past
     * it; clicking it jumps back to the first row.
     */
    public void setDefalutScrollListener(final ImageView iv_back_to_top) {
        SDViewUtil.hide(iv_back_to_top);
        iv_back_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRefreshableView().setSelection(0);
            }
        });
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > 0) {
                    SDViewUtil.show(iv_back_to_top);
                } else {
                    SDViewUtil.hide(iv_back_to_top);
                }
            }
        });
    }
}
