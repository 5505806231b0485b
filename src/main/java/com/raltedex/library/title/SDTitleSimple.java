package com.raltedex.library.title;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltedex.library.utils.SDViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar: a back item on the left, an item (or a custom view) in the middle and any number
 * of items (or a custom view) on the right. Clicks on the items go to the listener.
 */
public class SDTitleSimple extends LinearLayout implements View.OnClickListener {

    public interface SDTitleSimpleListener {
        void onCLickLeft_SDTitleSimple(SDTitleItem v);

        void onCLickMiddle_SDTitleSimple(SDTitleItem v);

        void onCLickRight_SDTitleSimple(SDTitleItem v, int index);
    }

    private SDTitleItem mTitleLeft;
    private SDTitleItem mTitleMiddle;
    private LinearLayout mLlMiddle;
    private LinearLayout mLlRight;
    private final List<SDTitleItem> mListRightItem = new ArrayList<SDTitleItem>();
    private SDTitleSimpleListener mListener;

    public SDTitleSimple(Context context) {
        this(context, null);
    }

    public SDTitleSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(SDViewUtil.dp2px(48));

        mTitleLeft = new SDTitleItem(getContext());
        mTitleLeft.setTextTop("返回");
        mTitleLeft.setOnClickListener(this);
        addView(mTitleLeft, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLlMiddle = new LinearLayout(getContext());
        mLlMiddle.setGravity(Gravity.CENTER);
        addView(mLlMiddle, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTitleMiddle = new SDTitleItem(getContext());
        mTitleMiddle.getmTvTop().setTextSize(18);
        mTitleMiddle.setOnClickListener(this);
        mLlMiddle.addView(mTitleMiddle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLlRight = new LinearLayout(getContext());
        mLlRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        addView(mLlRight, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setmListener(SDTitleSimpleListener listener) {
        mListener = listener;
    }

    public SDTitleItem getmTitleMiddle() {
        return mTitleMiddle;
    }

    public void setMiddleTextTop(String text) {
        mTitleMiddle.setTextTop(text);
    }

    /**
     * Puts the view in the middle in place of the middle item.
     */
    public void setCustomViewMiddle(View view) {
        SDViewUtil.replaceView(mLlMiddle, view);
    }

    /**
     * Puts the view on the right in place of the right items; null leaves the right side empty.
     */
    public void setCustomViewRight(View view) {
        mListRightItem.clear();
        mLlRight.removeAllViews();
        if (view != null) {
            mLlRight.addView(view);
        }
    }

    /**
     * Replaces the right side with count empty items.
     */
    public SDTitleSimple initRightItem(int count) {
        setCustomViewRight(null);
        for (int i = 0; i < count; i++) {
            SDTitleItem item = new SDTitleItem(getContext());
            item.setOnClickListener(this);
            mLlRight.addView(item, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mListRightItem.add(item);
        }
        return this;
    }

    public List<SDTitleItem> getmListRightItem() {
        return mListRightItem;
    }

    /**
     * @return the right item at this index, or null
     */
    public SDTitleItem getItemRight(int index) {
        return index >= 0 && index < mListRightItem.size() ? mListRightItem.get(index) : null;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mTitleLeft) {
            mListener.onCLickLeft_SDTitleSimple(mTitleLeft);
        } else if (v == mTitleMiddle) {
            mListener.onCLickMiddle_SDTitleSimple(mTitleMiddle);
        } else {
            int index = mListRightItem.indexOf(v);
            if (index >= 0) {
                mListener.onCLickRight_SDTitleSimple(mListRightItem.get(index), index);
            }
        }
    }
}
