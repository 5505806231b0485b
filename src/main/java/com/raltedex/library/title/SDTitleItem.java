/*
 * A horizontal LinearLayout holding a left image, a column of two texts, and a right image. Every
 * part starts GONE. The setters show a part when it gets content and hide it when the content is
 * empty or the image id is 0, so the cell only takes the width of what it shows.
 */
package com.raltedex.library.title;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;

/**
 * One cell of the title bar: an image on the left, a text on top of a smaller text below it,
 * and an image on the right. Parts without content are hidden.
 */
public class SDTitleItem extends LinearLayout {

    private ImageView mIvLeft;
    private TextView mTvTop;
    private TextView mTvBot;
    private ImageView mIvRight;

    public SDTitleItem(Context context) {
        this(context, null);
    }

    public SDTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Centring keeps the visible parts in the middle of the cell when the title bar makes it
        // taller.
        setGravity(Gravity.CENTER);
        int padding = SDViewUtil.dp2px(10);
        setPadding(padding, 0, padding, 0);

        mIvLeft = new ImageView(getContext());
        mIvLeft.setVisibility(GONE);
        addView(mIvLeft);

        LinearLayout ll_text = new LinearLayout(getContext());
        ll_text.setOrientation(VERTICAL);
        ll_text.setGravity(Gravity.CENTER);
        mTvTop = new TextView(getContext());
        mTvTop.setTextColor(Color.BLACK);
        mTvTop.setTextSize(16);
        // The top text is kept to a single line, so a long title does not grow the bar's height.
        mTvTop.setSingleLine(true);
        mTvTop.setVisibility(GONE);
        ll_text.addView(mTvTop);
        mTvBot = new TextView(getContext());
        mTvBot.setTextColor(Color.DKGRAY);
        mTvBot.setTextSize(12);
        mTvBot.setVisibility(GONE);
        ll_text.addView(mTvBot);
        addView(ll_text);

        mIvRight = new ImageView(getContext());
        mIvRight.setVisibility(GONE);
        addView(mIvRight);
    }

    /**
     * This exposes the top text for direct styling, for example a larger size, without adding a
     * setter for each property.
     */
    public TextView getmTvTop() {
        return mTvTop;
    }

    public SDTitleItem setTextTop(String text) {
        SDViewBinder.setTextOrHide(mTvTop, text);
        return this;
    }

    public SDTitleItem setTextTopSize(int sp) {
        SDViewUtil.setTextSizeSp(mTvTop, sp);
        return this;
    }

    /**
     * This takes a color resource id, not a color value.
     */
    public SDTitleItem setTextTopColor(int colorResId) {
        SDViewUtil.setTextViewColorResId(mTvTop, colorResId);
        return this;
    }

    public SDTitleItem setTextBot(String text) {
        SDViewBinder.setTextOrHide(mTvBot, text);
        return this;
    }

    /**
     * @param resId 0 hides the image
     */
    public void setImageLeft(int resId) {
        setImage(mIvLeft, resId);
    }

    /**
     * @param resId 0 hides the image
     */
    public void setImageRight(int resId) {
        setImage(mIvRight, resId);
    }

    /**
     * Hiding does not clear the image. A later non-zero id replaces it and shows the view again.
     */
    private void setImage(ImageView view, int resId) {
        if (resId == 0) {
            SDViewUtil.hide(view);
        } else {
            view.setImageResource(resId);
            SDViewUtil.show(view);
        }
    }
}
