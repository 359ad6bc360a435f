/*
 * Working replacement for the Jarvis downloader (not served by any registry): holds the download
 * history helper given at start-up.
 */
package com.ares.downloader.jarvis;

import android.database.sqlite.SQLiteOpenHelper;

public final class Jarvis {

    private static SQLiteOpenHelper historyHelper;

    private Jarvis() {
    }

    public static void init(SQLiteOpenHelper downloadHistoryHelper) {
        historyHelper = downloadHistoryHelper;
    }

    public static SQLiteOpenHelper getHistoryHelper() {
        return historyHelper;
    }
}
