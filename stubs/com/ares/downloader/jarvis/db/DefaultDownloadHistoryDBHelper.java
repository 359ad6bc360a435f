/*
 * Working replacement for the Jarvis downloader (not served by any registry): the SQLite helper for
 * its download history table (url, file path, sizes, time).
 */
package com.ares.downloader.jarvis.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DefaultDownloadHistoryDBHelper extends SQLiteOpenHelper {

    public DefaultDownloadHistoryDBHelper(Context context) {
        super(context, "jarvis_download_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS download_history (url TEXT PRIMARY KEY, file_path TEXT,"
                + " total_size INTEGER, downloaded_size INTEGER, update_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
