/*
 * Stacks a pager and a row of dots in one FrameLayout, and keeps the dots in step with the pager.
 * The dot row is rebuilt from scratch by updateDots whenever the adapter is set or reports a data
 * change, a page is selected, or the mode or a dot image changes. Auto-play works through a
 * self-reposting runnable on the handler from SDHandlerManager. That runnable reads mAdapter and
 * mPlayPeriod each time it runs, so it follows later changes to either. It stops by itself once
 * fewer than two pages remain, after which only startPlay restarts it.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltedex.library.common.SDHandlerManager;
import com.raltedex.library.utils.SDViewUtil;

/**
 * Banner: a pager (vpg_content) with a row of page dots over its bottom, that can turn its pages
 * by itself. It takes its height from its layout, or from vpg_content.setmHeightFactor.
 */
public class SDSlidingPlayView extends FrameLayout {

    public enum EnumMode {
        /**
         * One dot a page, drawn with the normal and selected images.
         */
        IMAGE
    }

    public SDViewPager vpg_content;
    private LinearLayout ll_dots;

    private EnumMode mMode = EnumMode.IMAGE;
    private int mNormalImageResId;
    private int mSelectedImageResId;
    private PagerAdapter mAdapter;
    private long mPlayPeriod;

    /**
     * This observer is registered only on the current adapter, so a change in that adapter's data
     * rebuilds the dots.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateDots();
        }
    };

    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the runnable does not post itself again, so auto-play ends and
            // only another startPlay restarts it. Example: with 3 pages and page 2 showing, (2 +
            // 1) % 3 = 0, so play wraps to the first page.
            int count = mAdapter != null ? mAdapter.getCount() : 0;
            if (count > 1) {
                vpg_content.setCurrentItem((vpg_content.getCurrentItem() + 1) % count);
                // This reposts with the period read now, so the next startPlay call sets the pace
                // of every later turn.
                SDHandlerManager.getMainHandler().postDelayed(this, mPlayPeriod);
            }
        }
    };

    public SDSlidingPlayView(Context context) {
        this(context, null);
    }

    public SDSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vpg_content = new SDViewPager(context);
        addView(vpg_content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll_dots = new LinearLayout(context);
        // The dot row is added after the pager, so the FrameLayout draws it over the bottom centre
        // of the pages.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = SDViewUtil.dp2px(8);
        addView(ll_dots, params);
        // This listener is added in the constructor, before any listener passed through
        // addOnPageChangeListener, and moves the selected dot with the page.
        vpg_content.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public void setMode(EnumMode mode) {
        mMode = mode;
        updateDots();
    }

    public void setAdapter(PagerAdapter adapter) {
        // Unregistering first keeps the observer on a single adapter, so changes in an adapter
        // that was replaced no longer rebuild the dots.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        vpg_content.setAdapter(adapter);
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        updateDots();
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        vpg_content.addOnPageChangeListener(listener);
    }

    public void setNormalImageResId(int resId) {
        mNormalImageResId = resId;
        updateDots();
    }

    public void setSelectedImageResId(int resId) {
        mSelectedImageResId = resId;
        updateDots();
    }

    /**
     * Turns to the next page every period milliseconds, back to the first after the last.
     */
    public void startPlay(long period) {
        // Clearing any queued run first keeps repeated startPlay calls from stacking runnables
        // that would turn pages faster than one per period.
        stopPlay();
        mPlayPeriod = period;
        SDHandlerManager.getMainHandler().postDelayed(mPlayRunnable, period);
    }

    public void stopPlay() {
        SDHandlerManager.getMainHandler().removeCallbacks(mPlayRunnable);
    }

    private void updateDots() {
        ll_dots.removeAllViews();
        int count = mAdapter != null ? mAdapter.getCount() : 0;
        // A single page, or no adapter at all, leaves the row empty. That is because count stays
        // below 2.
        if (mMode != EnumMode.IMAGE || count < 2) {
            return;
        }
        int size = SDViewUtil.dp2px(6);
        for (int i = 0; i < count; i++) {
            boolean selected = i == vpg_content.getCurrentItem();
            ImageView dot = new ImageView(getContext());
            int resId = selected ? mSelectedImageResId : mNormalImageResId;
            // A resource id of 0 counts as unset; the dot then becomes a 6 dp circle, white when
            // selected and gray otherwise.
            if (resId != 0) {
                dot.setImageResource(resId);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selected ? Color.WHITE : Color.GRAY);
                circle.setSize(size, size);
                dot.setImageDrawable(circle);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Half a dot on each side puts one full dot width between neighbours: a 6 dp dot gives
            // 3 + 3 = 6 dp.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            ll_dots.addView(dot, params);
        }
    }
}
