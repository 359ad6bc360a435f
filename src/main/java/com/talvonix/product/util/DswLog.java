/*
 * Writes an info-level log line and prints the text null in place of a null message.
 */
package com.talvonix.product.util;

import android.util.Log;

/**
 * Debug log of the player code.
 */
public class DswLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }
}
