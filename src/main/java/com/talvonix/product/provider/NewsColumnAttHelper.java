/*
 * Keeps one version number per column type and site in newscolumnattlib. open() lazily creates the
 * helper and a writable database, and close() releases both and clears the fields so that a later
 * open() starts afresh. updataOrCreate calls open() itself, so the caller only has to call
 * close().
 */
package com.talvonix.product.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvonix.product.bean.NewsColumnAttBean;

/**
 * The versions of the cached column lists (newscolumnattlib), one row per column type and site.
 * Call open() before and close() after.
 */
public class NewsColumnAttHelper {

    private final Context mContext;
    private DBHelper dbHelper;
    private SQLiteDatabase database;

    public NewsColumnAttHelper(Context context) {
        mContext = context;
    }

    /**
     * Calling it again while open does nothing, because both fields are checked first.
     */
    public void open() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(mContext);
        }
        if (database == null) {
            database = dbHelper.getWritableDatabase();
        }
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    /** Sets the version of the bean's column type and site, adding the row when there is none. */
    public void updataOrCreate(NewsColumnAttBean bean, long version) {
        open();
        ContentValues values = new ContentValues();
        values.put("NEWS_COLUMN_ATT_TYPE", bean.getNewsColumnAttType());
        values.put("NEWS_COLUMN_ATT_VERSION", version);
        values.put("NEWS_SITE_ID", bean.getNewsSiteId());
        String[] args = {String.valueOf(bean.getNewsColumnAttType()), String.valueOf(bean.getNewsSiteId())};
        // Updates first and inserts only when no row matched, so repeated calls never add a second
        // row for a pair. Example: type 1, site 3, version 20 inserts the first time and rewrites
        // the version on later calls.
        int updated = database.update("newscolumnattlib", values, "NEWS_COLUMN_ATT_TYPE=? AND NEWS_SITE_ID=?", args);
        if (updated == 0) {
            database.insert("newscolumnattlib", null, values);
        }
    }
}
