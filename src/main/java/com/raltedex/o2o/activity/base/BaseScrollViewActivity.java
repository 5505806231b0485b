/*
 * Wraps any content view an activity sets inside a scrollable layout that has a back-to-top
 * button, then hands that wrapper to the parent activity class. A scroll listener reads the scroll
 * offset and shows the button only past a fixed threshold. Tapping the button smooth-scrolls back
 * to the top.
 */
package com.raltedex.o2o.activity.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.raltedex.o2o.R;
import com.raltedex.o2o.view.ObservableScrollView;

/**
 * 滚动基类
 *
 */
public class BaseScrollViewActivity extends BaseMoreTitleActivity
{
	private Button mBtnBack2Top;
	private ObservableScrollView mScrollView;
	private FrameLayout flContainer;
	/** 滚动的距离达到它时显示返回顶部 */
	public static final int TRIGGER_SCROLLED_Y = 500;
	/**
	 * Absolute vertical offset from the latest scroll event; it is written and read only inside
	 * the scroll listener.
	 */
	private int mScrolledY = 0;

	@Override
	public void setContentView(View view)
	{
		// Inflated without a parent, so the caller's view is placed into the container here and
		// this whole layout becomes the real content.
		View v = LayoutInflater.from(this).inflate(R.layout.act_scroll_view, null);
		mScrollView = (ObservableScrollView) v.findViewById(R.id.scroll_view);
		flContainer = (FrameLayout) v.findViewById(R.id.fl_container);
		mBtnBack2Top = (Button) v.findViewById(R.id.btn_back_to_top);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		flContainer.addView(view, lp);

		// Wires listeners on the views looked up above, so it must come after the findViewById
		// calls.
		initScroll();
		super.setContentView(v);
	}

	private void initScroll()
	{
		mBtnBack2Top.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mScrollView.smoothScrollTo(0, 0);
			}
		});
		mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener()
		{

			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy)
			{
				int scrollY = mScrollView.getScrollY();
				mScrolledY = Math.abs(scrollY);
				// Example: scrollY 600 passes both checks and shows the button, and 499 hides it.
				// A negative offset such as -600 passes the threshold through abs but is still
				// hidden.
				if (mScrolledY >= TRIGGER_SCROLLED_Y)
				{
					if (scrollY > 0)
					{
						mBtnBack2Top.setVisibility(View.VISIBLE);
					} else
					{
						mBtnBack2Top.setVisibility(View.GONE);
					}
				} else
				{
					mBtnBack2Top.setVisibility(View.GONE);
				}
			}
		});
	}
}
