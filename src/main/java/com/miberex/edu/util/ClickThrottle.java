/*
 * Rejects clicks that come too soon after the last accepted one, using a single static timestamp
 * shared by all callers.
 */
package com.miberex.edu.util;

public class ClickThrottle {

    public static final long DEBOUNCE_INTERVAL = 500;

    private static long lastClickTime;

    private ClickThrottle() {
        // 防止外部实例化
    }

    /**
     * 间隔是否已经过去了
     *
     * @param debounceInterval
     * @return
     */
    public static boolean isIntervalElapsed(long debounceInterval) {

        // 防暴点击
        long nowTime = System.currentTimeMillis();
        if (0 == lastClickTime) {
            lastClickTime = nowTime;
            return true;
        }

        // The gap must be strictly greater than the interval. With an interval of 500 and the last
        // accepted click at 1000, a click at 1500 is refused and one at 1501 is accepted; refused
        // clicks leave the timestamp unchanged.
        boolean canClick = debounceInterval < nowTime - lastClickTime;
        if (canClick) {
            lastClickTime = nowTime;
        }
        return canClick;
    }

    public static boolean isClickAllowed() {
        return isIntervalElapsed(DEBOUNCE_INTERVAL);
    }

    /**
     * 是否是快速点击
     */
    public static boolean isRapidClick() {
        return !isClickAllowed();
    }

}
