/*
 * Gives other components query and insert access to the priselib table over one writable database
 * opened in onCreate. The URI is never examined, so every URI reaches the same table. delete and
 * update change nothing and return 0, and getType returns null.
 */
package com.talvonix.product.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PriseProvider extends ContentProvider {
    public static final String AUTHORITY = "com.talvonix.product.provider.priseprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + "priselib");

    private DBHelper dbHelper;
    private SQLiteDatabase newsDB;

    @Override
    public boolean onCreate() {
        dbHelper = new DBHelper(getContext());
        newsDB = dbHelper.getWritableDatabase();
        return (newsDB == null) ? false : true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The sort order argument is not passed on, so rows come back in the database's default
        // order.
        return newsDB.query("priselib", projection, selection, selectionArgs, null, null, null);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        newsDB.insert("priselib", null, values);
        // The caller's URI is returned whether or not the insert succeeded.
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
