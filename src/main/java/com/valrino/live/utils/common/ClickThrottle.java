/*
 * Two click filters built on static timestamps shared by every caller in the process, so a click
 * on one button affects the checks for another.
 */
package com.valrino.live.utils.common;

/**
 * 防止重复点击
 */
public class ClickThrottle {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    private static long lastPassTime;

    /**
     * 距上次点击不到500毫秒时返回true（这次点击应忽略）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is updated even for rejected clicks. For clicks at 0, 300 and 700 ms, the
        // last two are fast, with gaps of 300 and 400.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * 距上次放行超过interval毫秒时放行并返回true，否则返回false
     */
    public static boolean isClickAllowed(long interval) {
        long now = System.currentTimeMillis();
        // Only passing clicks move lastPassTime. With interval 1000, clicks at 0, 300 and 1000 ms
        // pass, fail and pass.
        if (now - lastPassTime < interval) {
            return false;
        }
        lastPassTime = now;
        return true;
    }
}
