/*
 * Countdown button. startTimer shows the remaining seconds once a second through a self-reposting
 * Runnable. At zero it restores the text captured at construction, re-enables itself, and resets
 * the shared AppUtil counters. Each tick writes the remaining seconds to AppUtil.lastSyncTime.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.valrino.live.utils.common.AppUtil;

/**
 * 获取验证码的倒计时按钮：计时中显示剩余秒数，结束后恢复文字并可点击。
 * 剩余秒数记在AppUtil.lastSyncTime，结束时清掉AppUtil.retryCount，离开页面后可以接着倒计时
 */
public class ButtonTimer extends Button {
    private long times;
    private boolean counting;
    private CharSequence originalText;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // e.g. setTimes(3) shows 3, 2 and 1 at one-second steps, and the fourth run restores
            // the button.
            if (times > 0) {
                setText(times + "秒");
                AppUtil.lastSyncTime = times;
                times--;
                postDelayed(this, 1000);
            } else {
                counting = false;
                AppUtil.lastSyncTime = 0;
                AppUtil.retryCount = 0;
                setText(originalText);
                setEnabled(true);
            }
        }
    };

    public ButtonTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalText = getText();
    }

    /**
     * 倒计时秒数
     */
    public void setTimes(long seconds) {
        this.times = seconds;
    }

    public void startTimer() {
        counting = true;
        // Pending ticks are removed first so that a restart never runs two countdowns at once.
        removeCallbacks(tick);
        tick.run();
    }

    public boolean isCounting() {
        return counting;
    }
}
