/*
 * A countdown split into day, hour, minute and second fields. setTime converts milliseconds into
 * these fields and starts an SDTimer whose tickWork lowers the seconds, borrowing from larger
 * units. At zero it stops the timer and calls the listener. In the default mode each unit is
 * zero-padded with a suffix. The three-argument setTime switches to a progress mode that hides the
 * colons and backgrounds, hides zero units, uses word suffixes and shows a header. setText
 * replaces the unit fields with a plain message.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDTimer;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;

public class PreSellCountDownView extends FrameLayout {
    protected  static final int DISABLE_DAY = 999;
    /**
     * Value a unit takes when it borrows: 23 for hours, 59 for minutes and seconds.
     */
    protected  static final int DISABLE_HOUR = 23;
    protected  static final int DISABLE_TIME = 59;

    /**
     * Remaining time, kept normalized by setTime and tickWork; mLeftDay has no upper bound.
     */
    private int mLeftSecond = 0;
    private int mLeftMinute = 0;
    private int mLeftHour = 0;
    private int mLeftDay = 0;

    // 计时器间隔为1000毫秒
    protected SDTimer mTimer = new SDTimer();
    /** 时间到了 */
    private boolean isTimeUp = false;

    public TextView tvDay;
    public TextView tvHour;
    public TextView tvMin;
    public TextView tvSecond;
    private TextView tvColonH;
    private TextView tvColonM;

    private CountDownListener listener;
    public String hourSuffix = "";
    public String minuteSuffix = "";
    public String secondSuffix = "";


    public TextView tvHeadMsg;


    public PreSellCountDownView(Context context) {
        this(context, null);
    }

    public PreSellCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.view_pre_sell_countdown_button, this);
        tvDay = (TextView) view.findViewById(R.id.tv_day);
        tvHour = (TextView) view.findViewById(R.id.tv_hour);
        tvMin = (TextView) view.findViewById(R.id.tv_min);
        tvSecond = (TextView) view.findViewById(R.id.tv_second);
        tvColonH = (TextView) view.findViewById(R.id.tv_colon_h);
        tvColonM = (TextView) view.findViewById(R.id.tv_colon_m);
        tvHeadMsg = (TextView) view.findViewById(R.id.tv_head_msg);
    }


    /**
     * 设置时间，初始显示的时间和毫秒级时间一致。
     *
     * @param milliseconds 毫秒
     */
    public void setTime(long milliseconds) {
        // A value of zero or less changes nothing: the fields and the timer stay as they were and
        // the listener is not called.
        if (milliseconds > 0) {
            // An exact multiple of a day loses 1 ms, so 86400000 shows as 0 days 23:59:59 instead
            // of 1 day 0:00:00.
            if (milliseconds % 86400000L == 0) {
                milliseconds -= 1;
            }
            // The divisors are ms per day, hour and minute. For 90061000 ms: day 1, remainder
            // 3661000, hour 1, minute 1, second 1; any leftover below a second is dropped.
            mLeftDay = (int) (milliseconds / 86400000L);
            mLeftHour = (int) ((milliseconds % 86400000L) / 3600000L);
            mLeftMinute = (int) ((milliseconds % 86400000L) % 3600000L / 60000L);
            // 秒取余,毫秒转分钟,得到的分钟数取余
            mLeftSecond = (int) ((milliseconds % 86400000L) % 3600000L % 60000L / 1000L);


            startTickWork();
        }
    }

    public void setTime(long milliseconds, CountDownListener listener) {
        // The listener is stored even when the time is not positive and no countdown starts.
        this.listener = listener;

        if (milliseconds > 0) {
            if (milliseconds % 86400000L == 0) {
                milliseconds -= 1;
            }
            mLeftDay = (int) (milliseconds / 86400000L);
            mLeftHour = (int) ((milliseconds % 86400000L) / 3600000L);
            mLeftMinute = (int) ((milliseconds % 86400000L) % 3600000L / 60000L);
            // 秒取余,毫秒转分钟,得到的分钟数取余
            mLeftSecond = (int) ((milliseconds % 86400000L) % 3600000L % 60000L / 1000L);


            startTickWork();
        }
    }


    /**
     * Set by the three-argument setTime and never cleared here, so later setTime calls keep the
     * progress style.
     */
    public boolean mIsProgress = false;
    public void setTime(long secondMills,String headMsg, CountDownListener listener) {
        this.listener = listener;

        this.mIsProgress = true;
        this.isTimeUp = false;

        SDViewUtil.hide(tvColonH);
        SDViewUtil.hide(tvColonM);
        // Resource 0 removes the background.
        tvHour.setBackgroundResource(0);
        tvMin.setBackgroundResource(0);
        tvSecond.setBackgroundResource(0);

        tvDay.setPadding(0,0,0,0);
        setTextWrap(tvHour);
        setTextWrap(tvMin);
        setTextWrap(tvSecond);


        hourSuffix = "小时";
        minuteSuffix = "分钟";
        secondSuffix = "秒";
        
        SDViewUtil.setTextViewColorResId(tvDay, R.color.white);
        SDViewBinder.setTextView(tvHeadMsg, headMsg);
        SDViewUtil.show(tvHeadMsg);

        // Delegates to the one-argument form, which keeps the listener stored above.
        setTime(secondMills);
    }

    /**
     * Needs layout params to exist already, which inflation supplies.
     */
    private void setTextWrap(TextView tv) {
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(lp);
    }

    /**
     * Only hides the units and colons; a running timer keeps updating the hidden fields.
     */
    public void setText(String headMsg) {
        SDViewBinder.setTextView(tvHeadMsg, headMsg);
        SDViewUtil.show(tvHeadMsg);

        SDViewUtil.hide(tvHour);
        SDViewUtil.hide(tvMin);
        SDViewUtil.hide(tvSecond);
        SDViewUtil.hide(tvDay);
        SDViewUtil.hide(tvColonH);
        SDViewUtil.hide(tvColonM);
    }

    /**
     * 开始倒计时
     */
    public void startTickWork() {
        // Stops any previous run first, so a repeated setTime restarts the countdown instead of
        // adding a second one. isTimeUp is cleared before drawing the new values.
        stopTickWork();
        isTimeUp = false;
        updateViewState();
        mTimer.startWork(0, 1000, new SDTimer.SDTimerListener() {
            @Override
            public void onWorkMain() {
                tickWork();
            }

            @Override
            public void onWork() {
            }
        });
    }

    /**
     * 停止倒计时
     */
    public void stopTickWork() {
        mTimer.stopWork();
        // Also redraws the current fields.
        updateViewState();
    }

    /**
     * 倒计时逻辑
     */
    protected void tickWork() {
        // Borrowing runs only while a larger unit is left. From 1 hour 0:00, one tick gives
        // seconds -1 then 59, minutes -1 then 59, and hours 0, so the result is 0:59:59.
        mLeftSecond--;
        if (mLeftSecond < 0 && (mLeftMinute + mLeftHour + mLeftDay) > 0) {
            mLeftSecond = DISABLE_TIME;
            mLeftMinute--;
            if (mLeftMinute < 0 && (mLeftHour + mLeftDay) > 0) {
                mLeftMinute = DISABLE_TIME;
                mLeftHour--;
                if (mLeftHour < 0 && mLeftDay > 0) {
                    mLeftHour = DISABLE_HOUR;
                    mLeftDay--;
                }
            }
        }

        // Finishing when the sum is zero or less covers the last tick. stopTickWork redraws the
        // zeros before isTimeUp is set, and after that updateViewState draws nothing.
        if ((mLeftDay + mLeftHour + mLeftMinute + mLeftSecond) <= 0) {
            stopTickWork();
            isTimeUp = true;
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            updateViewState();
        }

    }

    /**
     * 更新界面时间显示
     */
    public void updateViewState() {
        if (!isTimeUp) {
            if (mIsProgress) {
                // The day suffix is fixed in both modes; the other suffixes are empty until
                // progress mode sets them.
                setProgressTime(mLeftDay, "天", tvDay);
                setProgressTime(mLeftHour, hourSuffix, tvHour);
                setProgressTime(mLeftMinute, minuteSuffix, tvMin);
                setProgressTime(mLeftSecond, secondSuffix, tvSecond);

            } else {
                tvDay.setText(formatNum(mLeftDay) + "天");
                tvHour.setText(formatNum(mLeftHour) + hourSuffix);
                tvMin.setText(formatNum(mLeftMinute) + minuteSuffix);
                tvSecond.setText(formatNum(mLeftSecond) + secondSuffix);
            }
        }
    }

    /**
     * A zero unit is hidden and any other unit is shown, so 0 days 5 hours shows no day field;
     * values are not padded.
     */
    private void setProgressTime(int time, String timeStr, TextView textView) {
        if (time == 0) {
            SDViewUtil.hide(textView);
        } else {
            SDViewUtil.show(textView);
            textView.setText(time + timeStr);
        }
    }

    /**
     * Pads to two digits: 7 becomes "07", 12 stays "12", and a day count of 123 stays "123".
     */
    private String formatNum(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

    public interface CountDownListener {
        void onFinish();
    }
}
