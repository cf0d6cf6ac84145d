/*
 * Reuses the add form for an existing profile. After the parent builds the views and listeners, it
 * loads the row whose ID came in the intent into the fields. Its save() override turns the
 * parent's Save click into an update of that same row.
 */
package com.valmetia.invitationcardmaker;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The profile form over an existing row, whose ID comes in extra "intVariableName". Save updates
 * that row.
 */
public class MS_Edit_Profile extends MS_Add_Profile {
    /**
     * Set in onCreate, before any Save click can call save().
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText("Edit Profile");
        // A missing extra gives 0, which no AUTOINCREMENT row has, so the fields stay empty.
        id = getIntent().getIntExtra("intVariableName", 0);
        Cursor cursor = databaseHelper.getData(id);
        // When no row matches, the form stays blank and a later Save updates nothing.
        if (cursor.moveToFirst()) {
            BoyName.setText(cursor.getString(cursor.getColumnIndex("NAME")));
            tvDate.setText(cursor.getString(cursor.getColumnIndex("DATE")));
            tvTime.setText(cursor.getString(cursor.getColumnIndex("TIME")));
            WedingTitle.setText(cursor.getString(cursor.getColumnIndex("VD_MESSAGE")));
            Location.setText(cursor.getString(cursor.getColumnIndex("LOCATION")));
        }
        cursor.close();
    }

    @Override
    void save(String name, String date, String time, String message, String location) {
        databaseHelper.updateData(id, name, date, time, message, location);
    }
}
