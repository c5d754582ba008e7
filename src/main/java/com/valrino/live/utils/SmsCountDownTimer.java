/*
 * Countdown for the SMS code button whose state can be queried with isRunning. start stores an
 * absolute stop time and runs tick at once. tick then reschedules itself on the main thread,
 * calling onTick with the remaining milliseconds until the stop time passes and onFinish fires.
 * cancel removes the pending tick without calling onFinish.
 */
package com.valrino.live.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 验证码倒计时，可以查询是否正在计时
 */
public abstract class SmsCountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Remaining time comes from the wall clock rather than a counter, so late callbacks
            // don't make it drift.
            long left = stopTime - System.currentTimeMillis();
            if (left <= 0) {
                running = false;
                onFinish();
            } else {
                onTick(left);
                // The last delay is clipped to what remains. With 2500 left and a 1000 interval,
                // ticks report about 2500, 1500 and 500, then it finishes.
                handler.postDelayed(this, Math.min(left, countDownInterval));
            }
        }
    };

    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void start() {
        // Clears any pending tick so that a restart doesn't leave two loops running.
        handler.removeCallbacks(tick);
        stopTime = System.currentTimeMillis() + millisInFuture;
        running = true;
        // The first tick runs on the calling thread; with millisInFuture 0, onFinish is called
        // right here.
        tick.run();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
