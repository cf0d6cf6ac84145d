/*
 * Stores profiles in one SQLite table, "profile", in file "invitation.db" at schema version 1.
 * Every read returns a cursor that the caller owns and closes. Insert and update both build their
 * row through values(), so they always set the same five columns.
 */
package com.valmetia.invitationcardmaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved profiles: one row per card's details, oldest first.
 */
public class MS_DatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "profile";

    public MS_DatabaseHelper(Context context) {
        super(context, "invitation.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing the ID of a deleted row, so IDs only grow and
        // mirror insertion order.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT,"
                + " DATE TEXT, TIME TEXT, VD_MESSAGE TEXT, LOCATION TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getAllData() {
        // Null columns select every column; ordering by ID ascending returns the oldest profile
        // first.
        return getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, "ID");
    }

    public Cursor getData(int id) {
        // The ID is bound to the "?" placeholder; an unknown ID gives an empty cursor rather than
        // an error.
        return getReadableDatabase().query(TABLE_NAME, null, "ID = ?",
                new String[]{String.valueOf(id)}, null, null, null);
    }

    /** Deletes every profile with this name. */
    public void deleteQuote(String name) {
        // Matching is by NAME, not ID; a name with no match deletes nothing.
        getWritableDatabase().delete(TABLE_NAME, "NAME = ?", new String[]{name});
    }

    public long insertData(String name, String date, String time, String message, String location) {
        // Returns the new row's ID, or -1 if the insert fails; the tests keep this ID to read rows
        // back.
        return getWritableDatabase().insert(TABLE_NAME, null, values(name, date, time, message, location));
    }

    public void updateData(int id, String name, String date, String time, String message, String location) {
        // An ID with no row changes nothing and raises no error.
        getWritableDatabase().update(TABLE_NAME, values(name, date, time, message, location), "ID = ?",
                new String[]{String.valueOf(id)});
    }

    private static ContentValues values(String name, String date, String time, String message, String location) {
        ContentValues values = new ContentValues();
        values.put("NAME", name);
        values.put("DATE", date);
        values.put("TIME", time);
        values.put("VD_MESSAGE", message);
        values.put("LOCATION", location);
        return values;
    }
}
