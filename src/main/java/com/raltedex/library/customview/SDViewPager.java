package com.raltedex.library.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that can be locked against swiping and can take its height from its pages or from
 * its width.
 */
public class SDViewPager extends ViewPager {

    public enum MeasureMode {
        /**
         * The height is the one the parent gives.
         */
        NORMAL,
        /**
         * The height is the one of the tallest page.
         */
        WRAP_CONTENT
    }

    private boolean mLocked;
    private MeasureMode mMeasureMode = MeasureMode.NORMAL;
    private float mHeightFactor;

    public SDViewPager(Context context) {
        super(context);
    }

    public SDViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param locked when true, swipes do nothing and pages change only through setCurrentItem
     */
    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public void setMeasureMode(MeasureMode measureMode) {
        mMeasureMode = measureMode;
        requestLayout();
    }

    /**
     * @param heightFactor above 0, the height is the width divided by it
     */
    public void setmHeightFactor(float heightFactor) {
        mHeightFactor = heightFactor;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mLocked && super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightFactor > 0) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / mHeightFactor);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (mMeasureMode == MeasureMode.WRAP_CONTENT) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
