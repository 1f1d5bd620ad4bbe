/*
 * Throttles repeated actions with one static timestamp shared by every caller: a call is accepted
 * only when more than the given milliseconds have passed since the last accepted call.
 */
package com.miberex.edu.util;

/**
 * 重复点击工具
 */
public class RAUtils {

    public static final long DURATION_DEFAULT = 500;
    private static long lastClickTime;

    private RAUtils() {
    }

    public static boolean isLegal(long duration) {
        boolean result = false;
        long currentClickTime = System.currentTimeMillis();
        if (0 == lastClickTime) {
            result = true;
            lastClickTime = currentClickTime;
        } else if (duration >= currentClickTime - lastClickTime) {
            result = false;
        } else {
            result = true;
            lastClickTime = currentClickTime;
        }
        return result;
    }

    public static boolean isLegal() {
        return isLegal(DURATION_DEFAULT);
    }

    public static boolean isNotLegal() {
        return !isLegal();
    }

}
