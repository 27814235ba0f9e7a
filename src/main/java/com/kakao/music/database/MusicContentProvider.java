/*
 * Maps each content URI to one SQLite table and runs the query, insert, update or delete on the
 * helper's database. The static matcher gives each table its index in TABLES as its match code, so
 * table(uri) turns a URI back into a table name and rejects any other path. Writes notify
 * observers of the URI, and query cursors watch that URI, so open cursors learn of changes.
 * applyBatch wraps the per-operation calls in one database transaction.
 */
package com.kakao.music.database;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Serves the tables of DatabaseHelper under MusicContract's URIs; MusicContentStore reaches the
 * database only through it. A batch runs in one transaction.
 */
public class MusicContentProvider extends ContentProvider {

    /**
     * The array order fixes the match codes: entry i is registered as code i.
     */
    private static final String[] TABLES = {
            MusicContract.Track.TABLE, MusicContract.OldTrack.TABLE, MusicContract.NewBadge.TABLE,
            MusicContract.SearchHistory.TABLE, MusicContract.KeyValueStore.TABLE, MusicContract.ListStore.TABLE};

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(MusicContract.AUTHORITY, TABLES[i], i);
        }
    }

    private DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    private static String table(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) {
            // Only bare table paths are registered, so URIs with an appended row id or any other
            // path end up here.
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        return TABLES[match];
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // The cursor watches this URI, so notifyChange from later writes reaches its observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + MusicContract.AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        notifyChange(uri);
        // SQLite's insert returns -1 when the row could not be added; that case returns null
        // instead of a row URI.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        // Observers are notified only when at least one row was removed.
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // super.applyBatch runs each operation through this provider's insert, update or
            // delete on the same writable database, so all of them fall inside the transaction. An
            // exception skips setTransactionSuccessful, and endTransaction then rolls everything
            // back.
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
