/*
 * Exposes the newsreadlib table to other components as a content provider, using a UriMatcher to
 * tell the whole-table URI from a single-row URI ending in a numeric id. onCreate opens one
 * writable database that query, insert, update and delete share for the provider's lifetime.
 * Single-row operations add an _id condition to any caller selection. insert fills in defaults and
 * returns the new row's URI, and each change notifies observers registered on the affected URI.
 */
package com.talvonix.product.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class NewsReadProvider extends ContentProvider {
    public static final int NEWS_READLIB = 1;
    public static final int NEWS_READ_ID = 2;
    public static final String AUTHORITY = "com.talvonix.product.provider.newsreadprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + AUTHORITY + "/" + "newsreadlib");

    private DBHelper dbHelper;
    private SQLiteDatabase newsDB;

    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "newsreadlib", NEWS_READLIB);
        uriMatcher.addURI(AUTHORITY, "newsreadlib" + "/#", NEWS_READ_ID);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DBHelper(getContext());
        newsDB = dbHelper.getWritableDatabase();
        // Reports failure to the platform when no database handle could be opened.
        return (newsDB == null) ? false : true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A single-item URI is limited to its row id, and the caller's sort order is passed on.
        if (uriMatcher.match(uri) == NEWS_READ_ID) {
            // For .../newsreadlib/7 with caller selection "NEWS_READ_ID=?" and args ["3"], this
            // gives "(NEWS_READ_ID=?) AND (_id=?)" with args ["3", "7"]; path segment 1 is the id
            // because segment 0 is the table name.
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(1)});
        }
        // URIs matching neither pattern are not rejected here and query the whole table with the
        // caller's selection.
        return newsDB.query("newsreadlib", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case NEWS_READLIB:
                count = newsDB.delete("newsreadlib", selection, selectionArgs);
                break;
            case NEWS_READ_ID:
                String id = uri.getPathSegments().get(1);
                // The id text comes from a segment the matcher accepts only as digits, and the
                // caller's selection is wrapped in parentheses so an OR inside it cannot widen the
                // match beyond that row.
                count = newsDB.delete("newsreadlib", "_id"
                        + "=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Observers are notified even when no row was deleted; unsupported URIs throw before
        // reaching this point.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case NEWS_READLIB:
                // The directory type answers the table URI and the item type answers single-row
                // URIs, matching the two matcher codes.
                return "vnd.android.cursor.dir/vnd.founder.newsreadlib";
            case NEWS_READ_ID:
                return "vnd.android.cursor.item/vnd.founder.newsreadlib";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Validate the requested uri
        if (uriMatcher.match(uri) != NEWS_READLIB) {
            // Only the whole-table URI accepts inserts, so a single-row URI throws here too.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues newsReadValues;
        if (values != null) {
            // Copying keeps the defaults added below out of the caller's ContentValues.
            newsReadValues = new ContentValues(values);
        } else {
            newsReadValues = new ContentValues();
        }
        // Make sure that the fields are all set
        if (newsReadValues.containsKey("NEWS_READ_ID") == false) {
            // A missing NEWS_READ_ID defaults to 0 and a missing NEWS_READ_TIME to the current
            // time in milliseconds; values the caller supplied for either are kept.
            newsReadValues.put("NEWS_READ_ID", 0);
        }
        Long now = Long.valueOf(System.currentTimeMillis());
        if (newsReadValues.containsKey("NEWS_READ_TIME") == false) {
            newsReadValues.put("NEWS_READ_TIME", now);
        }
        long rowId = newsDB.insert("newsreadlib", null, newsReadValues);
        // insert returns -1 on failure, so a failed insert returns null and sends no notification;
        // for row 12 the result is CONTENT_URI with "/12" appended.
        if (rowId > 0) {

            Uri readUri = ContentUris.withAppendedId(CONTENT_URI, rowId);

            getContext().getContentResolver().notifyChange(readUri, null);
            return readUri;
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case NEWS_READLIB:
                count = newsDB.update("newsreadlib", values, selection, selectionArgs);
                break;
            case NEWS_READ_ID:
                String id = uri.getPathSegments().get(1);
                count = newsDB.update("newsreadlib", values, "_id"
                        + "=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // As in delete, observers are notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
