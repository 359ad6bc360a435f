/*
 * Reads and writes the "config" SharedPreferences of the app, private to it: the token stored
 * under "token" and any boolean flags. The overload without a Context reaches the file through the
 * application instance.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvonix.product.ReaderApplication;

/**
 * The "config" preferences: the session token (a new one each launch) and flags.
 */
public class SPUtils {

    private static final String FILE_NAME = "config";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setToken(String token, Context context) {
        // apply writes to disk in the background; a getToken called right after already sees the
        // new value.
        sp(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        // A token that was never stored reads as an empty string, not null.
        return sp(context).getString(KEY_TOKEN, "");
    }

    /** The token, read through the application. */
    public static String getToken() {
        // Needs ReaderApplication.getInstace to return a Context; this overload is meant for code
        // that holds no Context of its own.
        return getToken(ReaderApplication.getInstace());
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
