/*
 * Form for a name, date, time, message and location, pre-filled with today's date and the current
 * time. On Add, check_validation sets valid_flag. The five values are then copied into static
 * MS_Utils fields, and if every field is filled, MS_Select_theme opens, after an interstitial ad
 * when one is loaded. Two dialogs built once in onCreate feed the form. One lists quotes from the
 * R.array.quotes resource and fills the message field. The other lists saved profiles, read once
 * in onCreate; picking one fills every field from its database row through itemClickOnGrid. The
 * date picker uses the showDialog/onCreateDialog mechanism.
 */
package com.valmetia.invitationcardmaker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class MS_New_Card extends Activity {
	LinearLayout LocationBackGround;
	RelativeLayout Topbar;
	LinearLayout bottombar;
	TextView bg_boyname;
	TextView bg_date;
	TextView bg_wedtitle;
	TextView bg_location;
	TextView bg_time;

	RelativeLayout rel_title;
	RelativeLayout rel_title_pro;
	Calendar dateSelected = Calendar.getInstance();

	LinearLayout Add;
	LinearLayout Add_Profle;
	ImageView quote, back;
	MS_DatabaseHelper databaseHelper;
	Cursor cursor;
	TextView tvDate, tvTime;
	EditText BoyName, WedingTitle, Location;
	int day, month, year;
	/**
	 * Starting values for the date picker. onCreateDialog reads them only when showDialog first
	 * creates the dialog; later opens reuse that dialog, which keeps its own state.
	 */
	private int mYear, mMonth, mDay;
	DatePickerDialog datePickerDialog;
	TimePickerDialog timepickerdialog;
	String format, AM_PM;
	Dialog dialog_profile;
	Dialog dialog;
	ListView quote_list;
	ListView profile_list;
	Calendar mcalendar;
	Calendar calendar;
	private int CalendarHour, CalendarMinute;
	String[] quote_array;
	/**
	 * Key passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Parallel profile columns: index i in each one is the same row. They stay in cursor order
	 * here.
	 */
	ArrayList<Integer> ID = new ArrayList<Integer>();
	ArrayList<String> NAME = new ArrayList<String>();
	ArrayList<String> DATE = new ArrayList<String>();
	ArrayList<String> TIME = new ArrayList<String>();
	ArrayList<String> TITLE = new ArrayList<String>();
	ArrayList<String> LOCATION = new ArrayList<String>();
	/**
	 * True when check_validation found an empty field, in which case the Add handler does not
	 * navigate.
	 */
	boolean valid_flag = false;
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ms_new_card);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Started early so an ad may be ready by the time Add is tapped.
		loadInterstitial();
		databaseHelper = new MS_DatabaseHelper(MS_New_Card.this);
		BoyName = (EditText) findViewById(R.id.edBoyName);
		tvDate = (TextView) findViewById(R.id.tvDate);
		tvTime = (TextView) findViewById(R.id.tvtime);

		WedingTitle = (EditText) findViewById(R.id.edWeddingMsg);
		Location = (EditText) findViewById(R.id.edLocation);
		Add = (LinearLayout) findViewById(R.id.btn_add);
		Add_Profle = (LinearLayout) findViewById(R.id.btn_profile);
		quote = (ImageView) findViewById(R.id.btn_quote);
		back = (ImageView) findViewById(R.id.back);
		// Both dialogs are built once here and reused. Only the quote adapter is recreated on each
		// open.
		dialog = new Dialog(MS_New_Card.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.ms_quote_list);
		quote_list = (ListView) dialog.findViewById(R.id.listview);
		rel_title = (RelativeLayout) dialog.findViewById(R.id.rel_title);
		quote_array = getResources().getStringArray(R.array.quotes);
		dialog_profile = new Dialog(MS_New_Card.this);
		dialog_profile.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_profile.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_profile.setContentView(R.layout.ms_user_profile_list);
		rel_title_pro = (RelativeLayout) dialog_profile
				.findViewById(R.id.rel_title1);
		profile_list = (ListView) dialog_profile.findViewById(R.id.listview);

		Topbar = (RelativeLayout) findViewById(R.id.topbar);
		LocationBackGround = (LinearLayout) findViewById(R.id.llLocationBackGround);
		bottombar = (LinearLayout) findViewById(R.id.bottombar);
		bg_boyname = (TextView) findViewById(R.id.tvBoyNameTitle);
		bg_date = (TextView) findViewById(R.id.tvDateTitle);
		bg_time = (TextView) findViewById(R.id.tvtimeTitle);
		bg_wedtitle = (TextView) findViewById(R.id.tvWedingTitle);
		bg_location = (TextView) findViewById(R.id.tvLocation);
		// When theme_color is null, the layout's own colours stay.
		if (MS_Utils.theme_color != null) {
			Topbar.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			LocationBackGround.setBackgroundColor(Color
					.parseColor(MS_Utils.theme_color));
			bottombar
					.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			rel_title_pro.setBackgroundColor(Color
					.parseColor(MS_Utils.theme_color));
			rel_title
					.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			bg_boyname
					.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			bg_date.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			bg_time.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			bg_wedtitle
					.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
			bg_location
					.setBackgroundColor(Color.parseColor(MS_Utils.theme_color));
		}

		// Calendar.MONTH is zero-based, so March is 2. onDateSet adds 1 when it writes the text.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
				Calendar cal1 = Calendar.getInstance();
		// The first text is zero-padded dd/MM/yyyy. A date picked later is written unpadded, so
		// day 5 of month 3 shows as 05/03/ at first and 5/3/ after picking.
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
				String strdate = sdf1.format(cal1.getTime());
		tvDate.setText(strdate);

		Calendar now = Calendar.getInstance();
		// The first time text uses the 12-hour hour with a lowercase suffix, e.g. 02:05 pm. The
		// time picker writes 02:05 PM instead, so readers of MS_Utils.Time can see either case.
		int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
		int minute = now.get(Calendar.MINUTE);
		int am = now.get(Calendar.AM_PM);

		if (am == Calendar.AM) {
			AM_PM = "am";
		} else {
			AM_PM = "pm";
		}

		tvTime.setText(String.format("%02d", hour) + ":"
				+ String.format("%02d", minute) + " " + AM_PM);

		// Profiles are read only here, so rows saved while this screen is open are not listed
		// until it is recreated.
		cursor = databaseHelper.getAllData();
		ID.clear();
		NAME.clear();
		DATE.clear();
		TIME.clear();
		TITLE.clear();
		LOCATION.clear();
		if (cursor.moveToFirst()) {
			do {
				ID.add(cursor.getInt(cursor
						.getColumnIndex("ID")));
				NAME.add(cursor.getString(cursor
						.getColumnIndex("NAME")));
				DATE.add(cursor.getString(cursor
						.getColumnIndex("DATE")));
				TIME.add(cursor.getString(cursor
						.getColumnIndex("TIME")));
				TITLE.add(cursor.getString(cursor
						.getColumnIndex("VD_MESSAGE")));
				LOCATION.add(cursor.getString(cursor
						.getColumnIndex("LOCATION")));

			} while (cursor.moveToNext());
		}
		cursor.close();

		profile_list.setAdapter(new MS_User_profile_list_Adapter(
				MS_New_Card.this, ID, NAME, DATE, TIME, TITLE, LOCATION));
		profile_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {

			}
		});
		tvDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showDialog(DATE_DIALOG_ID);

			}
		});

		tvTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The picker opens at the current time, not at the time in the text.
				calendar = Calendar.getInstance();
				CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
				CalendarMinute = calendar.get(Calendar.MINUTE);

				timepickerdialog = new TimePickerDialog(MS_New_Card.this,
						new TimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(TimePicker view, int hourOfDay,
									int minute) {

								// Convert the 24-hour value to a 12-hour clock
								if (hourOfDay == 0) {

									hourOfDay += 12;

									format = "AM";
								} else if (hourOfDay == 12) {

									format = "PM";

								} else if (hourOfDay > 12) {

									hourOfDay -= 12;

									format = "PM";

								} else {

									format = "AM";
								}

								tvTime.setText(String.format("%02d", hourOfDay)
										+ ":" + String.format("%02d", minute) + " "
										+ format);
							}
						}, CalendarHour, CalendarMinute, false);
				timepickerdialog.show();

			}
		});

		Add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Must run before valid_flag is read below. The MS_Utils copies happen whether or
				// not validation passes.
				check_validation();
				MS_Utils.Boyname = BoyName.getText().toString();

				MS_Utils.Date = tvDate.getText().toString();
				MS_Utils.Time = tvTime.getText().toString();
				MS_Utils.Wedding_title = WedingTitle.getText().toString();
				MS_Utils.Location = Location.getText().toString();

				if (valid_flag == false) {
					if (interstitialAd.isLoaded()) {
						MyApplication.needToShow = true;
						// Navigation waits until the ad is closed, and then a fresh interstitial
						// is requested for the next tap. With no loaded ad, the next screen opens
						// at once.
						interstitialAd.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {
								MyApplication.needToShow = false;

								Intent inte = new Intent(getApplicationContext(),
										MS_Select_theme.class);

								startActivity(inte);
								loadInterstitial();
							}
						});
						interstitialAd.show();
					} else {
						Intent inte = new Intent(getApplicationContext(),
								MS_Select_theme.class);

						startActivity(inte);
					}

				}

			}
		});

		Add_Profle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog_profile.show();

			}
		});

		quote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.show();
				MS_QuotoesAdapter adapter = new MS_QuotoesAdapter(
						MS_New_Card.this, quote_array);
				quote_list.setAdapter(adapter);

			}
		});
		quote_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// The position is used as an index into quote_array, the same array the adapter
				// was given.
				WedingTitle.setText(quote_array[position]);
				dialog.dismiss();

			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();

			}
		});

	}

	/**
	 * Looks up the profile's ID, queries that row and copies each column into its field, mirroring
	 * each value into MS_Utils. If the cursor returns several rows, the last one's values remain.
	 * The dialog is dismissed first.
	 */
	public void itemClickOnGrid(int position) {
		dialog_profile.dismiss();
		int profileId = ID.get(position);
		cursor = databaseHelper.getData(profileId);
		if (cursor.moveToFirst()) {
			do {
				MS_Utils.Id = cursor.getInt(cursor
						.getColumnIndex("ID"));
				BoyName.setText(cursor.getString(cursor
						.getColumnIndex("NAME")));
				MS_Utils.Boyname = BoyName.getText().toString();
				tvDate.setText(cursor.getString(cursor
						.getColumnIndex("DATE")));
				MS_Utils.Date = tvDate.getText().toString();
				Collections.reverse(ID);
				tvTime.setText(cursor.getString(cursor
						.getColumnIndex("TIME")));
				MS_Utils.Time = tvTime.getText().toString();
				WedingTitle.setText(cursor.getString(cursor
						.getColumnIndex("VD_MESSAGE")));
				MS_Utils.Wedding_title = WedingTitle.getText().toString();
				Location.setText(cursor.getString(cursor
						.getColumnIndex("LOCATION")));
				MS_Utils.Location = Location.getText().toString();
			} while (cursor.moveToNext());
		}
		cursor.close();
		// With one returned row, this reverse undoes the one inside the loop, so ID ends in its
		// starting order.
		Collections.reverse(ID);
	}

	/**
	 * Called by showDialog the first time each id is used. Any id other than DATE_DIALOG_ID gets
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case DATE_DIALOG_ID:
				return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
						mDay);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
							  int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Adds 1 to the zero-based month and writes day and month without padding.
			tvDate.setText(new StringBuilder().append(mDay).append("/")
					.append(mMonth + 1).append("/").append(mYear));
		}
	};

	/**
	 * Checks the fields in screen order and stops at the first empty one, so only that field gets
	 * the error and focus. For example, with name and location both empty, only the name is
	 * flagged. valid_flag returns to false only when all five are filled.
	 */
	public void check_validation() {
		String boyname = BoyName.getText().toString();
		String date = tvDate.getText().toString();
		String time = tvTime.getText().toString();

		String title = WedingTitle.getText().toString();
		String location = Location.getText().toString();

		if (TextUtils.isEmpty(boyname)) {
			BoyName.setError("Enter Name");

			BoyName.requestFocus();
			valid_flag = true;

		} else if (TextUtils.isEmpty(date)) {

			tvDate.requestFocus();
			tvDate.setError("Enter Date");

			valid_flag = true;
		} else if (TextUtils.isEmpty(time)) {

			tvTime.requestFocus();
			tvTime.setError("Enter Time");

			valid_flag = true;
		} else if (TextUtils.isEmpty(title)) {

			WedingTitle.requestFocus();
			WedingTitle.setError("Enter Data");

			valid_flag = true;
		} else if (TextUtils.isEmpty(location)) {

			Location.requestFocus();
			Location.setError("Enter Location");

			valid_flag = true;
		}

		else {
			valid_flag = false;
		}

	}

	@Override
	public void onBackPressed() {
		// Only finishes, going back to whichever screen started this one.
		finish();

	}
	/**
	 * Creates a new instance on each call. The ad unit ID comes from MS_Splash.
	 */
	private void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(MS_Splash.fullscreen_newcard);
		interstitialAd.loadAd(ConsentSDK.getAdRequest(this));

	}

}
