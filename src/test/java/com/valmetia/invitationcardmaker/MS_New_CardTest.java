/*
 * Robolectric tests of MS_New_Card, driven through clicks and the latest dialog shown. They cover
 * how Next checks the form and copies its values into MS_Utils before starting MS_Select_theme.
 * They also cover how taps in the quote and profile dialogs fill the form, and the formats the
 * pickers write.
 */
package com.valmetia.invitationcardmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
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
public class MS_New_CardTest {

    static MS_New_Card open() {
        // setup runs create, start and resume, so views and listeners are ready.
        return Robolectric.buildActivity(MS_New_Card.class).setup().get();
    }

    static String text(MS_New_Card card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void nextWithFilledFormOpensThemeSelection() {
        MS_New_Card card = open();
        ((EditText) card.findViewById(R.id.edBoyName)).setText("Anna");
        ((EditText) card.findViewById(R.id.edWeddingMsg)).setText("Join us");
        ((EditText) card.findViewById(R.id.edLocation)).setText("Rome");
        // Date and time are never typed here, yet Next succeeds, so the screen fills both itself;
        // the asserts compare MS_Utils with what is shown.
        card.findViewById(R.id.btn_add).performClick();

        assertEquals(MS_Select_theme.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Anna", MS_Utils.Boyname);
        assertEquals("Join us", MS_Utils.Wedding_title);
        assertEquals("Rome", MS_Utils.Location);
        assertEquals(text(card, R.id.tvDate), MS_Utils.Date);
        assertEquals(text(card, R.id.tvtime), MS_Utils.Time);
    }

    @Test
    public void nextWithEmptyFieldSetsItsErrorAndOpensNothing() {
        MS_New_Card card = open();
        ((EditText) card.findViewById(R.id.edBoyName)).setText("Anna");
        ((EditText) card.findViewById(R.id.edLocation)).setText("Rome");
        // The message is left empty with name and location filled, so only the message gets "Enter
        // Data" and nothing is started.
        card.findViewById(R.id.btn_add).performClick();

        assertEquals("Enter Data", ((EditText) card.findViewById(R.id.edWeddingMsg)).getError().toString());
        assertNull(((EditText) card.findViewById(R.id.edLocation)).getError());
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void quoteTapPutsThatQuoteInTheMessage() {
        MS_New_Card card = open();
        card.findViewById(R.id.btn_quote).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView quotes = dialog.findViewById(R.id.listview);
        // Taps position 2 with ID 2; no row view is needed for the click listener.
        quotes.performItemClick(null, 2, 2);

        // The quote at index 2 of R.array.quotes lands in the message, and the dialog is
        // dismissed.
        assertEquals(card.getResources().getStringArray(R.array.quotes)[2], text(card, R.id.edWeddingMsg));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void profileTapFillsTheFormFromThatRow() {
        // Opened on the application the screen uses, so both read the same rows.
        MS_DatabaseHelper db = new MS_DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertData("Anna", "1/2/2027", "10:00 AM", "Join us", "Rome");
        db.insertData("Ben", "3/4/2027", "06:30 PM", "Party", "Oslo");
        MS_New_Card card = open();
        card.findViewById(R.id.btn_profile).performClick();
        ListView profiles = ShadowDialog.getLatestDialog().findViewById(R.id.listview);

        // Tapping the second row twice, then the first, shows that the rows keep their order.
        for (int position : new int[]{1, 1, 0}) {
            // A click on the bound row fires the listener from MS_User_profile_list_Adapter.
            // Position 1 is Ben here, so this dialog lists oldest first.
            profiles.getAdapter().getView(position, null, profiles).performClick();
            String[] row = position == 1 ? new String[]{"Ben", "3/4/2027", "06:30 PM", "Party", "Oslo"}
                    : new String[]{"Anna", "1/2/2027", "10:00 AM", "Join us", "Rome"};
            assertEquals(row[0], text(card, R.id.edBoyName));
            assertEquals(row[1], text(card, R.id.tvDate));
            assertEquals(row[2], text(card, R.id.tvtime));
            assertEquals(row[3], text(card, R.id.edWeddingMsg));
            assertEquals(row[4], text(card, R.id.edLocation));
        }
    }

    @Test
    public void pickersWriteTwelveHourTimeAndDayMonthYear() {
        MS_New_Card card = open();
        // {9, 5} also checks zero padding of hour and minute: 09:05 AM.
        int[][] times = {{0, 30}, {12, 15}, {18, 45}, {9, 5}};
        String[] shown = {"12:30 AM", "12:15 PM", "06:45 PM", "09:05 AM"};
        for (int i = 0; i < times.length; i++) {
            card.findViewById(R.id.tvtime).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(times[i][0], times[i][1]);
            picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
            assertEquals(shown[i], text(card, R.id.tvtime));
        }

        card.findViewById(R.id.tvDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: 2 means March, so the screen shows 5/3/2027.
        date.updateDate(2027, 2, 5);
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        assertEquals("5/3/2027", text(card, R.id.tvDate));
    }
}
