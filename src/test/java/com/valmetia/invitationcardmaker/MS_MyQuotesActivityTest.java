/*
 * Robolectric tests that drive MS_Add_Profile, MS_Edit_Profile and MS_MyQuotesActivity through
 * their real buttons. They check the table through a helper opened on the same application, so the
 * screens and the test share one database. profileWithEmptyFieldIsNotSaved expects zero rows, so
 * it depends on each test starting with an empty table.
 */
package com.valmetia.invitationcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MS_MyQuotesActivityTest {
    /**
     * Opened on the test application, the context the activities use, so rows inserted here are
     * seen by the screens.
     */
    MS_DatabaseHelper db = new MS_DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Date and time are typed straight into the TextViews, skipping the pickers, so isFilled sees
     * every field filled.
     */
    static void fill(Activity form, String name, String message, String location) {
        ((EditText) form.findViewById(R.id.edBoyName)).setText(name);
        ((TextView) form.findViewById(R.id.tvDate)).setText("1/2/2027");
        ((TextView) form.findViewById(R.id.tvtime)).setText("10:00 AM");
        ((EditText) form.findViewById(R.id.edWeddingMsg)).setText(message);
        ((EditText) form.findViewById(R.id.edLocation)).setText(location);
    }

    /**
     * Binds the row fresh with a null convertView, so the text comes from the adapter's current
     * lists.
     */
    static String shownName(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_name)).getText().toString();
    }

    /**
     * Reads the message column of the row with this ID, expecting the row to exist.
     */
    String message(int id) {
        Cursor cursor = db.getData(id);
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex("VD_MESSAGE"));
    }

    @Test
    public void addedProfileIsSavedAndListedFirst() {
        // Anna is inserted first and gets the lower ID.
        db.insertData("Anna", "1/2/2027", "10:00 AM", "Join us", "Rome");
        MS_Add_Profile add = Robolectric.buildActivity(MS_Add_Profile.class).setup().get();
        fill(add, "Ben", "Party", "Oslo");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());

        ListView list = Robolectric.buildActivity(MS_MyQuotesActivity.class).setup().get().findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // The list shows newest first: Ben, saved after Anna, is at position 0.
        assertEquals("Ben", shownName(list, 0));
        assertEquals("Anna", shownName(list, 1));
    }

    @Test
    public void profileWithEmptyFieldIsNotSaved() {
        MS_Add_Profile add = Robolectric.buildActivity(MS_Add_Profile.class).setup().get();
        // Only location is empty, so isFilled stops there and sets "Enter Location".
        fill(add, "Ben", "Party", "");
        add.findViewById(R.id.btn_save).performClick();

        assertEquals("Enter Location", ((EditText) add.findViewById(R.id.edLocation)).getError().toString());
        assertFalse(add.isFinishing());
        assertEquals(0, db.getAllData().getCount());
    }

    @Test
    public void addFormTimePickerWritesTwelveHourTime() {
        MS_Add_Profile add = Robolectric.buildActivity(MS_Add_Profile.class).setup().get();
        // Hour and minute pairs covering midnight, noon and an afternoon hour, shown with the %12
        // mapping.
        int[][] times = {{0, 30}, {12, 15}, {18, 45}};
        String[] shown = {"12:30 AM", "12:15 PM", "06:45 PM"};
        for (int i = 0; i < times.length; i++) {
            add.findViewById(R.id.tvtime).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(times[i][0], times[i][1]);
            // The positive button fires onTimeSet just as a user's OK would.
            picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
            assertEquals(shown[i], ((TextView) add.findViewById(R.id.tvtime)).getText().toString());
        }
    }

    @Test
    public void editButtonOpensThatRowAndSaveUpdatesOnlyIt() {
        // The IDs that insertData returns are kept to read each row back after the edit.
        int anna = (int) db.insertData("Anna", "1/2/2027", "10:00 AM", "Join us", "Rome");
        int ben = (int) db.insertData("Ben", "3/4/2027", "06:30 PM", "Party", "Oslo");
        MS_MyQuotesActivity profiles = Robolectric.buildActivity(MS_MyQuotesActivity.class).setup().get();
        ListView list = profiles.findViewById(R.id.listview);
        // Newest first puts Anna at position 1, so her edit button must start the edit screen with
        // her ID.
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_edit).performClick();
        Intent intent = shadowOf(profiles).getNextStartedActivity();
        assertEquals(MS_Edit_Profile.class.getName(), intent.getComponent().getClassName());

        // Built with the same intent, so the edit screen receives the ID extra and loads Anna's
        // row.
        MS_Edit_Profile edit = Robolectric.buildActivity(MS_Edit_Profile.class, intent).setup().get();
        assertEquals("Anna", ((EditText) edit.findViewById(R.id.edBoyName)).getText().toString());
        assertEquals("Rome", ((EditText) edit.findViewById(R.id.edLocation)).getText().toString());
        ((EditText) edit.findViewById(R.id.edWeddingMsg)).setText("New message");
        edit.findViewById(R.id.btn_save).performClick();

        // Only Anna's row changes; Ben's row and the row count stay the same, showing update
        // rather than insert.
        assertEquals("New message", message(anna));
        assertEquals("Party", message(ben));
        assertEquals(2, db.getAllData().getCount());
    }

    @Test
    public void deleteButtonRemovesTheRowFromTableAndList() {
        db.insertData("Anna", "1/2/2027", "10:00 AM", "Join us", "Rome");
        db.insertData("Ben", "3/4/2027", "06:30 PM", "Party", "Oslo");
        MS_MyQuotesActivity profiles = Robolectric.buildActivity(MS_MyQuotesActivity.class).setup().get();
        ListView list = profiles.findViewById(R.id.listview);
        // Position 0 is Ben, the newest; delete removes him by name and the adapter then calls
        // onResume.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_delete).performClick();

        Cursor left = db.getAllData();
        assertEquals(1, left.getCount());
        left.moveToFirst();
        assertEquals("Anna", left.getString(left.getColumnIndex("NAME")));
        // The same adapter now reports one row, because onResume refilled the lists it holds.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Anna", shownName(list, 0));
    }

    @Test
    public void addButtonOpensFormAndBackOpensMainScreen() {
        MS_MyQuotesActivity profiles = Robolectric.buildActivity(MS_MyQuotesActivity.class).setup().get();
        profiles.findViewById(R.id.add_new_profile).performClick();
        // The add button starts MS_Add_Profile.
        assertEquals(MS_Add_Profile.class.getName(), shadowOf(profiles).getNextStartedActivity().getComponent().getClassName());
        // Back starts the main screen and finishes the list screen.
        profiles.findViewById(R.id.btn_back).performClick();
        assertEquals(MS_MainActivity.class.getName(), shadowOf(profiles).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profiles.isFinishing());
    }
}
