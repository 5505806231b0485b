package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Replacement for the pull-to-refresh library: a frame holding the refreshable view T that calls its
 * listener when T is pulled down past its start (onPullDownToRefresh) or up past its end
 * (onPullUpToRefresh), at the ends the mode allows, and shows a loading line at that end until
 * onRefreshComplete().
 * <p>
 * A pull comes from a drag on the view (down while T cannot scroll further up, or up while it cannot
 * scroll further down, released after PULL_DISTANCE_DP) or from code: setRefreshing() pulls from the
 * start (from the end when the mode allows only the end), setRefreshing(Mode.PULL_FROM_START) and
 * setRefreshing(Mode.PULL_FROM_END) pull from the given end. A refresh already running, or an end the
 * mode does not allow, ignores the pull. Subclasses create T in createRefreshableView and may
 * override isReadyForPullStart/isReadyForPullEnd.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** How far, in dp, a drag must go before its release refreshes. */
    private static final int PULL_DISTANCE_DP = 60;

    /** The ends a pull may start from. */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permits(Mode end) {
            return this == BOTH || this == end;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mLoadingView;
    private final int mTouchSlop;
    private final float mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private float mDownY;
    /** The end a drag in progress pulls from, or null. */
    private Mode mPullingFrom;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLoadingView = new TextView(context);
        mLoadingView.setText("加载中...");
        mLoadingView.setGravity(Gravity.CENTER);
        mLoadingView.setTextColor(Color.DKGRAY);
        mLoadingView.setBackgroundColor(Color.WHITE);
        int padding = Math.round(mPullDistance / 6);
        mLoadingView.setPadding(padding, padding, padding, padding);
        mLoadingView.setVisibility(View.GONE);
        addView(mLoadingView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Creates the view that is refreshed; called once, from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether a pull down may start now: by default when T cannot scroll further up. */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** Whether a pull up may start now: by default when T cannot scroll further down. */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Refreshes from the start, or from the end when the mode allows only the end. */
    public void setRefreshing() {
        setRefreshing(mMode.permits(Mode.PULL_FROM_START) ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
    }

    /** Refreshes as a pull from the given end (PULL_FROM_START or PULL_FROM_END) would. */
    public void setRefreshing(Mode end) {
        if (mRefreshing || end == Mode.BOTH || !mMode.permits(end)) {
            return;
        }
        mRefreshing = true;
        LayoutParams params = (LayoutParams) mLoadingView.getLayoutParams();
        params.gravity = end == Mode.PULL_FROM_START ? Gravity.TOP : Gravity.BOTTOM;
        mLoadingView.setLayoutParams(params);
        mLoadingView.setVisibility(View.VISIBLE);
        if (mOnRefreshListener2 != null) {
            if (end == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** Ends the refresh: hides the loading line and lets the next pull through. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        trackPull(event);
        return mPullingFrom != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Mode end = mPullingFrom;
            mPullingFrom = null;
            if (end != null && action == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) >= mPullDistance) {
                setRefreshing(end);
            }
            return true;
        }
        // The down is kept when T does not take it, so that the moves after it come here.
        return action == MotionEvent.ACTION_DOWN || mPullingFrom != null;
    }

    private void trackPull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mPullingFrom = null;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mPullingFrom == null && !mRefreshing) {
            float dy = event.getY() - mDownY;
            if (dy > mTouchSlop && mMode.permits(Mode.PULL_FROM_START) && isReadyForPullStart()) {
                mPullingFrom = Mode.PULL_FROM_START;
            } else if (dy < -mTouchSlop && mMode.permits(Mode.PULL_FROM_END) && isReadyForPullEnd()) {
                mPullingFrom = Mode.PULL_FROM_END;
            }
        }
    }
}
