package com.raltedex.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.raltedex.library.common.SDHandlerManager;

/**
 * Count-down button: startTickWork calls tickWork once a second on the main thread until
 * stopTickWork. By default it counts mDisableTime seconds down while disabled, then enables
 * itself again; subclasses change tickWork and updateViewState. When the ticking stops from
 * within tickWork, updateViewState(true) shows the final state.
 */
public class SDSendValidateButton extends TextView {

    public interface SDSendValidateButtonListener {
        void onTick();
    }

    private static final long TICK_PERIOD = 1000;

    protected String mTextNormal = "发送验证码";
    /**
     * Shown after the seconds left while the button is disabled.
     */
    protected String mTextDisable = "秒后重新发送";
    protected int mDisableTime = 60;
    protected SDSendValidateButtonListener mListener;

    private int mCurrentTime;
    private boolean mTicking;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            tickWork();
            if (mTicking) {
                SDHandlerManager.getMainHandler().postDelayed(this, TICK_PERIOD);
            } else {
                updateViewState(true);
            }
        }
    };

    public SDSendValidateButton(Context context) {
        this(context, null);
    }

    public SDSendValidateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        setGravity(Gravity.CENTER);
        updateViewState(true);
    }

    public void startTickWork() {
        stopTickWork();
        mCurrentTime = mDisableTime;
        mTicking = true;
        updateViewState(false);
        SDHandlerManager.getMainHandler().postDelayed(mTickRunnable, TICK_PERIOD);
    }

    public void stopTickWork() {
        mTicking = false;
        SDHandlerManager.getMainHandler().removeCallbacks(mTickRunnable);
    }

    protected void tickWork() {
        mCurrentTime--;
        if (mListener != null) {
            mListener.onTick();
        }
        if (mCurrentTime <= 0) {
            stopTickWork();
        } else {
            updateViewState(false);
        }
    }

    public void updateViewState(boolean enable) {
        setEnabled(enable);
        setText(enable ? mTextNormal : mCurrentTime + mTextDisable);
    }
}
