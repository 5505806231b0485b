package com.raltedex.library.utils;

import com.raltedex.library.common.SDHandlerManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Repeating timer. Each tick runs onWork on the timer's thread, then onWorkMain on the main
 * thread.
 */
public class SDTimer {

    public interface SDTimerListener {
        void onWork();

        void onWorkMain();
    }

    private Timer mTimer;

    public synchronized void startWork(long delay, long period, final SDTimerListener listener) {
        stopWork();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWork();
                    SDHandlerManager.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onWorkMain();
                        }
                    });
                }
            }
        }, delay, period);
    }

    /**
     * Stops the ticks; nothing happens when the timer is not running.
     */
    public synchronized void stopWork() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
