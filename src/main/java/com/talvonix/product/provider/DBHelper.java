/*
 * Creates the SQLite file reader.db with five tables, each keyed by an autoincrementing _id so row
 * ids are not reused after deletes. The column names here are the ones that the projection arrays
 * and CollectProvider refer to by string.
 */
package com.talvonix.product.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite store: read news (newsreadlib), praised items (priselib), the user's own
 * comments (newscommentlib), favourites (collectlib) and column-list versions (newscolumnattlib).
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "reader.db";
    /**
     * Raising this version makes SQLiteOpenHelper call onUpgrade on existing installs.
     */
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS newsreadlib (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "NEWS_READ_ID INTEGER, NEWS_READ_TIME INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS priselib (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "PRISED_NEWSID INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS newscommentlib (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "NEWS_COMMENT_ID INTEGER, NEWS_COMMENT_CONTENT TEXT, NEWS_COMMENT_USERNAME TEXT, "
                + "NEWS_COMMENT_COMMENTTIME TEXT, NEWS_COMMENT_GREAT INTEGER, NEWS_COMMENT_ARTICLEID TEXT, "
                + "NEWS_COMMENT_ARTICLETITLE TEXT, NEWS_COMMENT_ATTR TEXT)");
        // COLLECT_TIME is an INTEGER because CollectProvider stores epoch milliseconds in it.
        db.execSQL("CREATE TABLE IF NOT EXISTS collectlib (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "COLLECT_TITLE TEXT, COLLECT_ABSTRACT TEXT, COLLECT_ICON TEXT, COLLECT_MIDDLEPIC TEXT, "
                + "COLLECT_URL TEXT, COLLECT_ATTID TEXT, COLLECT_NEWSID INTEGER, COLLECT_SHAREURL TEXT, "
                + "COLLECT_PARENTCOLUMNID INTEGER, COLLECT_COLUMNID TEXT, COLLECT_ACTIVETIME TEXT, "
                + "COLLECT_DATATYPE TEXT, COLLECT_EXTRADATA TEXT, COLLECT_TIME INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS newscolumnattlib (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "NEWS_COLUMN_ATT_TYPE INTEGER, NEWS_COLUMN_ATT_VERSION INTEGER, NEWS_SITE_ID INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running onCreate adds any missing table; because every statement uses IF NOT EXISTS,
        // tables already present keep their rows and their old column layout.
        onCreate(db);
    }
}
