/*
 * Shows a group-buy countdown on a button: setTime splits a millisecond duration into day, hour,
 * minute and second fields and starts ticking. Each tick decrements the second, borrows from
 * higher units when it drops below zero, and either renders the remaining time or stops and
 * switches to the ended text.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.library.customview.SDSendValidateButton;

/**
 * 团购倒计时按钮
 */
public class TuanCountdownButton extends SDSendValidateButton
{
	// 天时分秒
	private int mLeftSecond = 0;
	private int mLeftMinute = 0;
	private int mLeftHour = 0;
	private int mLeftDay = 0;

	protected static final int DISABLE_DAY = 999;
	protected static final int DISABLE_HOUR = 23;
	/**
	 * Refill value for seconds and minutes when a borrow occurs.
	 */
	protected static final int DISABLE_SMH = 59;
	
	private boolean isTimeUp = false;

	public TuanCountdownButton(Context context)
	{
		this(context, null);
	}

	public TuanCountdownButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	@Override
	protected void initView()
	{
		
	}

	@Override
	protected void tickWork()
	{
		mLeftSecond--;
		if (mListener != null)
		{
			mListener.onTick();
		}
		if (mLeftSecond < 0)
		{
			// 向更高位借位
			if (mLeftMinute > 0 || mLeftHour > 0 || mLeftDay > 0)
			{
				// Borrow example: 0d0h1m0s becomes second -1, then 59 with minute 0.
				mLeftSecond = DISABLE_SMH;
				mLeftMinute--;
				if (mLeftMinute < 0)
				{
					if (mLeftHour > 0 || mLeftDay > 0)
					{
						mLeftMinute = DISABLE_SMH;
						mLeftHour--;
						if (mLeftHour < 0)
						{
							if (mLeftDay > 0)
							{
								mLeftHour = DISABLE_HOUR;
								mLeftDay--;
							}
						}
					}
				}
			}
		}
		// Only the second can be negative here, and only once every higher unit is zero, so a sum
		// of zero or less means the countdown has finished; 0d0h0m1s ticks to 0.
		if (mLeftDay + mLeftHour + mLeftMinute + mLeftSecond <= 0)
		{
			// 如果倒数结束了
			stopTickWork();
			// updateViewState shows this text once isTimeUp is set.
			mTextDisable = "团购已结束";
			isTimeUp = true;
		} else
		{
			updateViewState(true);
		}
	}

	@Override
	public void updateViewState(boolean enable)
	{
		StringBuilder sb = new StringBuilder();
		if (!isTimeUp)
		{
			sb.append("还剩 ").append(formatNum(mLeftDay)).append("天").append(formatNum(mLeftHour)).append(":").append(formatNum(mLeftMinute)).append(":").append(formatNum(mLeftSecond));
			setText(sb);
		} else
		{
			setText(mTextDisable);
		}
	}

	private String formatNum(int num)
	{
		return num < 10 ? "0" + num : "" + num;
	}

	public void setTime(long secondMills)
	{
		// A non-positive duration leaves the fields and the timer unchanged.
		if (secondMills > 0)
		{
			// Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
			mLeftDay = (int) (secondMills / (1000 * 60 * 60 * 24));
			mLeftHour = (int) (secondMills % (1000 * 60 * 60 * 24) / (1000 * 60 * 60));
			mLeftMinute = (int) (secondMills % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));
			mLeftSecond = (int) (secondMills % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000);

			isTimeUp = false;
			startTickWork();
		}
	}

}
