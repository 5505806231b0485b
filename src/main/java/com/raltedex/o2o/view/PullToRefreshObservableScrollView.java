package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh around an ObservableScrollView, so the page can both refresh and report its
 * scroll offset: pull down at the top of the page, pull up at its end. The child given in XML is
 * the page inside the scroll view.
 */
public class PullToRefreshObservableScrollView extends PullToRefreshBase<ObservableScrollView> {

    /**
     * False while the base class adds its own views, true from then on.
     */
    private boolean contentAdded;

    public PullToRefreshObservableScrollView(Context context) {
        super(context);
        contentAdded = true;
    }

    public PullToRefreshObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentAdded = true;
    }

    @Override
    protected ObservableScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ObservableScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentAdded) {
            getRefreshableView().addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }
}
