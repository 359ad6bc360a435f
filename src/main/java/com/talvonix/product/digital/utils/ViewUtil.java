/*
 * Treats a click as a fast double click when it comes within 500 ms after the last accepted click,
 * using one static timestamp. Rejected clicks do not move that timestamp.
 */
package com.talvonix.product.digital.utils;

public class ViewUtil {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
