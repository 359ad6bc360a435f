/*
 * Wraps one lazily opened SQLite database and one preferences file for local shelf data. Every
 * call goes through db, which creates the shared helper once from the application context and
 * returns its writable database. The helper creates no tables; callers test checkTableExists and
 * then create them with execSQL. Preferences live in the private file "localData".
 */
package com.talvonix.product.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The shelf's local SQLite database (books, chapters, media, comments, read records, progress)
 * and the red-dot / unread-count preferences. SQL values are always passed as bound arguments.
 */
public class DataUtils {

    private static final String DB_NAME = "shelf.db";
    private static final String PREFS = "localData";
    private static SQLiteOpenHelper helper;

    private static synchronized SQLiteDatabase db(Context context) {
        if (helper == null) {
            // The application context is used, so the static helper never holds on to an activity.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are created on first use by the data managers (checkTableExists + execSQL)
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // After the first open, getWritableDatabase returns the helper's cached connection.
        return helper.getWritableDatabase();
    }

    /** Runs a statement with its ? placeholders bound to args. */
    public static void execSQL(Context context, String sql, Object... args) {
        // The overload without arguments is used when nothing needs binding.
        if (args == null || args.length == 0) {
            db(context).execSQL(sql);
        } else {
            db(context).execSQL(sql, args);
        }
    }

    /** Runs a query with its ? placeholders bound to args (as text). */
    public static Cursor rawQuery(Context context, String sql, Object... args) {
        String[] selectionArgs = null;
        if (args != null && args.length > 0) {
            selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                // Every argument is bound as text: 5 becomes "5", and null stays null.
                selectionArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
            }
        }
        // The caller must close the returned cursor.
        return db(context).rawQuery(sql, selectionArgs);
    }

    public static boolean checkTableExists(Context context, String tableName) {
        Cursor cursor = db(context).rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{tableName});
        try {
            // The count query returns one row, and the table exists when its count is above 0.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public static void savePreference(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getPreference(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void savePreference(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getPreference(Context context, String key, int defValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
