/*
 * Collects a profile's name, date, time, message and location, and saves it as a row. The date and
 * time come from pickers that open on the moment the screen was created. Save first runs isFilled,
 * then save(), then finish. MS_Edit_Profile overrides save() to update instead of insert. The
 * fields and the helper are package-visible so that subclass can fill them in after
 * super.onCreate.
 */
package com.valmetia.invitationcardmaker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Form for a new saved profile: name, date, time, message and location. Save writes the row and
 * returns to the list; an empty field gets its error and nothing is written.
 */
public class MS_Add_Profile extends Activity {
    /**
     * Created in onCreate before any click can reach save(); MS_Edit_Profile reads it right after
     * super.onCreate returns.
     */
    MS_DatabaseHelper databaseHelper;
    EditText BoyName, WedingTitle, Location;
    TextView tvDate, tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_add_profile);
        MS_Help.FS(this);
        databaseHelper = new MS_DatabaseHelper(this);
        BoyName = (EditText) findViewById(R.id.edBoyName);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvTime = (TextView) findViewById(R.id.tvtime);
        WedingTitle = (EditText) findViewById(R.id.edWeddingMsg);
        Location = (EditText) findViewById(R.id.edLocation);
        // Read once, so every later tap opens the pickers on the creation moment, not on the time
        // of the tap.
        final Calendar now = Calendar.getInstance();

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(MS_Add_Profile.this, new DatePickerDialog.OnDateSetListener() {
                    // monthOfYear is zero-based, hence the +1: 5 March 2027 arrives as (2027, 2,
                    // 5) and is shown as 5/3/2027.
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Written as MS_New_Card's picker writes it: d/M/yyyy.
                        tvDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false argument opens the picker in 12-hour mode.
                new TimePickerDialog(MS_Add_Profile.this, new TimePickerDialog.OnTimeSetListener() {
                    // hourOfDay runs 0 to 23, and both 0 and 12 take the %12 == 0 branch to 12. So
                    // 0:30 gives 12:30 AM, 12:15 gives 12:15 PM and 18:45 gives 06:45 PM.
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Written as MS_New_Card's picker writes it: hh:mm AM/PM.
                        tvTime.setText(String.format("%02d:%02d %s", hourOfDay % 12 == 0 ? 12 : hourOfDay % 12,
                                minute, hourOfDay < 12 ? "AM" : "PM"));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a field is empty, isFilled has already marked it, so nothing is written and
                // the screen stays open.
                if (isFilled()) {
                    // save() is the hook that differs by screen: here it inserts a new row, and in
                    // MS_Edit_Profile it updates the loaded one.
                    save(BoyName.getText().toString(), tvDate.getText().toString(), tvTime.getText().toString(),
                            WedingTitle.getText().toString(), Location.getText().toString());
                    finish();
                }
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Only the first empty field, in form order, gets focus and an error. */
    boolean isFilled() {
        // The two arrays pair by index, and their order decides which field is reported when
        // several are empty. EditText is a TextView, so one array holds both kinds.
        TextView[] fields = {BoyName, tvDate, tvTime, WedingTitle, Location};
        String[] errors = {"Enter Name", "Enter Date", "Enter Time", "Enter Data", "Enter Location"};
        for (int i = 0; i < fields.length; i++) {
            // Null or zero-length text counts as empty; text of only spaces passes.
            if (TextUtils.isEmpty(fields[i].getText())) {
                fields[i].requestFocus();
                fields[i].setError(errors[i]);
                return false;
            }
        }
        return true;
    }

    /**
     * The row ID that insertData returns is not used here.
     */
    void save(String name, String date, String time, String message, String location) {
        databaseHelper.insertData(name, date, time, message, location);
    }
}
