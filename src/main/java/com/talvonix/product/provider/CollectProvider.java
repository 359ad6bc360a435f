/*
 * Exposes the collectlib table through a content URI, mapping each URI either to the whole table
 * or to one row by _id and passing the caller's selection through to SQLite. One writable database
 * is opened in onCreate and shared by every call. For a row URI, rowSelection and rowArgs work as
 * a pair: the first prepends "_id=?" and the second puts the id from the path ahead of the
 * caller's arguments, so the placeholders line up. Every write reports a change on its URI so open
 * cursors hear of it.
 */
package com.talvonix.product.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Serves the favourites table "collectlib": .../collectlib for the whole table and
 * .../collectlib/&lt;_id&gt; for one row. Inserts get COLLECT_TIME (now) when the caller gives none.
 */
public class CollectProvider extends ContentProvider {
    public static final int COLLECTLIB = 1;
    public static final int COLLECT_ID = 2;
    public static final String AUTHORITY = "com.talvonix.zhonghong.provider.collectprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + "collectlib");

    private static final String TABLE = "collectlib";
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, TABLE, COLLECTLIB);
        // "#" matches only a numeric segment, so .../collectlib/abc falls through to NO_MATCH and
        // every method throws for it.
        uriMatcher.addURI(AUTHORITY, TABLE + "/#", COLLECT_ID);
    }

    private SQLiteDatabase collectDB;

    @Override
    public boolean onCreate() {
        // Opened once here and kept for the provider's lifetime; every query, insert, delete and
        // update uses this same handle.
        collectDB = new DBHelper(getContext()).getWritableDatabase();
        return collectDB != null;
    }

    /** The selection narrowed to the row of an id URI; the id is passed as an argument. */
    private static String rowSelection(String selection) {
        // Example: a selection "COLLECT_NEWSID=?" becomes "_id=? AND (COLLECT_NEWSID=?)"; the
        // parentheses keep an OR inside the caller's selection from escaping the id check. An
        // empty or null selection gives just "_id=?".
        return "_id=?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
    }

    /**
     * Fills rowSelection's leading placeholder with the id. Example: .../collectlib/7 with {"42"}
     * gives {"7", "42"}, and with null arguments gives {"7"}.
     */
    private static String[] rowArgs(Uri uri, String[] selectionArgs) {
        // Segment 0 is "collectlib" and segment 1 the numeric id, as the COLLECT_ID pattern
        // guarantees.
        String id = uri.getPathSegments().get(1);
        int extra = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[extra + 1];
        args[0] = id;
        if (extra > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, extra);
        }
        return args;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case COLLECTLIB:
                cursor = collectDB.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case COLLECT_ID:
                cursor = collectDB.query(TABLE, projection, rowSelection(selection), rowArgs(uri, selectionArgs), null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Registers the cursor for the change notifications that insert, delete and update raise
        // on this URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case COLLECTLIB:
                return "vnd.android.cursor.dir/vnd.founder.collectlib";
            case COLLECT_ID:
                return "vnd.android.cursor.item/vnd.founder.collectlib";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != COLLECTLIB) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Copying leaves the caller's ContentValues untouched when COLLECT_TIME is added; null
        // values still insert a row holding only the time.
        ContentValues collectValues = values != null ? new ContentValues(values) : new ContentValues();
        if (!collectValues.containsKey("COLLECT_TIME")) {
            collectValues.put("COLLECT_TIME", System.currentTimeMillis());
        }
        long rowId = collectDB.insert(TABLE, null, collectValues);
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted, so a failure returns
        // null and notifies no one.
        if (rowId > 0) {
            Uri rowUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(rowUri, null);
            return rowUri;
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (uriMatcher.match(uri)) {
            case COLLECTLIB:
                count = collectDB.delete(TABLE, selection, selectionArgs);
                break;
            case COLLECT_ID:
                count = collectDB.delete(TABLE, rowSelection(selection), rowArgs(uri, selectionArgs));
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // The change is reported even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (uriMatcher.match(uri)) {
            case COLLECTLIB:
                count = collectDB.update(TABLE, values, selection, selectionArgs);
                break;
            case COLLECT_ID:
                count = collectDB.update(TABLE, values, rowSelection(selection), rowArgs(uri, selectionArgs));
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
