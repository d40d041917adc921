/*
 * SQLite store with one table, keyed by offer_id and holding an event_uri column, plus generic
 * query and update helpers. a() must run before those helpers, because they use mDb, which is null
 * until then. b() closes the helper. The schema version is 1, so onCreate runs only when the
 * database file is first created.
 */
package com.app.pokktsdk.i;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The offers stored on the device; tbl_offer keeps the calendar event added for each offer.
 */
public class OfferDatabase extends SQLiteOpenHelper {
    /**
     * Set by a() and shared by the query and update helpers.
     */
    private SQLiteDatabase mDb;

    public OfferDatabase(Context context) {
        super(context, "pokkt_offers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_offer (offer_id TEXT PRIMARY KEY, event_uri TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * opens the database
     */
    public void a() {
        mDb = getWritableDatabase();
    }

    /**
     * @return at most limit rows of the table that match the selection
     */
    public Cursor a(String table, int limit, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        // The projection is null, so all columns are returned. limit becomes the LIMIT text, so 1
        // gives "1".
        return mDb.query(table, null, selection, selectionArgs, groupBy, having, orderBy, Integer.toString(limit));
    }

    /**
     * sets the columns to the values in the rows that match where
     */
    public int a(String table, String[] columns, String[] values, String where, String[] whereArgs) {
        ContentValues row = new ContentValues();
        // columns and values are paired by index, so values must be at least as long as columns.
        // Every value is stored as text.
        for (int n = 0; n < columns.length; n++) {
            row.put(columns[n], values[n]);
        }
        return mDb.update(table, row, where, whereArgs);
    }

    /**
     * closes the database
     */
    public void b() {
        close();
    }
}
