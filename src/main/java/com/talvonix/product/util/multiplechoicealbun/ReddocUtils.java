/*
 * Keeps per-column red-dot state in the reddocMsg preferences. clickColumn stores the column's
 * current version under a key made from column id and site id, and hasRedDoc compares that stored
 * value with the column's version now. A column that was never clicked has no stored value and
 * shows no dot; only a version bump after a click turns the dot on.
 */
package com.talvonix.product.util.multiplechoicealbun;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.memberCenter.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Red dots on columns: a column shows one when its version is newer than the version it had when
 * the user last opened it.
 */
public class ReddocUtils {

    private static final String PREFS = "reddocMsg";

    /**
     * Including siteid keeps the seen versions of the same column id apart across sites.
     */
    private static String key(Column column) {
        return "column_version_" + column.getColumnId() + "_siteID_" + ReaderApplication.siteid;
    }

    public static boolean hasRedDoc(Column column, ReaderApplication readApp) {
        if (column == null || readApp == null) {
            return false;
        }
        SharedPreferences sp = readApp.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long seen = sp.getLong(key(column), -1L);
        // Example: stored 3 with column version 5 gives true, and stored 5 gives false; when
        // nothing is stored the read gives -1, so the result is false.
        return seen >= 0 && column.getColumnVersion() > seen;
    }

    /** Records the column's current version as seen and tells the screens to refresh their red dots. */
    public static void clickColumn(ReaderApplication readApp, Column column) {
        if (column == null || readApp == null) {
            return;
        }
        readApp.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(key(column), column.getColumnVersion()).apply();
        // Screens that subscribe to RedDocRefreashMessageEvent re-run hasRedDoc, which now sees
        // the stored version equal to the current one.
        EventBus.getDefault().post(new MessageEvent.RedDocRefreashMessageEvent());
    }
}
