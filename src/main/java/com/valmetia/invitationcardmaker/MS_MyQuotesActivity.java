/*
 * Shows the saved profile rows from MS_DatabaseHelper as a list, newest first, with a banner ad
 * sized to the screen width. onCreate wires up the views, applies the stored theme colour and
 * loads the ad. onResume reloads every row into six parallel lists and hands them to
 * MS_MyQuoteslist_Adapter. The public methods take a position in those reversed lists, either to
 * delete a row or to open MS_Edit_Profile with that row's ID. Back returns to MS_MainActivity
 * instead of simply popping this screen.
 */
package com.valmetia.invitationcardmaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MS_MyQuotesActivity extends Activity {
	MS_DatabaseHelper databaseHelper;
	ArrayList<String> database_array_list;
	SQLiteDatabase SQLITEDATABASE;
	Cursor cursor;
	ListView list;
	TextView title;
	ImageView back;
	ArrayList<String> listPath;
	String TITLES[];
	MS_MyQuoteslist_Adapter adapter;
	static TextView mTitle;
	public static String[] Quotes_List;
	LinearLayout rel_Add_profile;
	List<Bitmap> drawer_list = new ArrayList<Bitmap>();
	/**
	 * Parallel column lists: index i in each one belongs to the same database row. They are filled
	 * in onResume.
	 */
	ArrayList<Integer> ID = new ArrayList<Integer>();
	ArrayList<String> NAME = new ArrayList<String>();
	ArrayList<String> DATE = new ArrayList<String>();
	ArrayList<String> TIME = new ArrayList<String>();
	ArrayList<String> TITLE = new ArrayList<String>();
	ArrayList<String> LOCATION = new ArrayList<String>();
	RelativeLayout rel_topbar;
	AdView adView;
	int quote_position;
	private FrameLayout adContainerView;

	@Override
	protected void onResume() {
		super.onResume();
		// The reload runs on every resume, so rows added or edited on other screens appear on
		// return. Clearing first stops rows from doubling up across resumes.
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

		adapter = new MS_MyQuoteslist_Adapter(MS_MyQuotesActivity.this, ID,
				NAME, DATE, TIME, TITLE, LOCATION);
		list.setAdapter(adapter);
		// Newest entries first; the adapter shares these lists
		Collections.reverse(ID);
		Collections.reverse(NAME);
		Collections.reverse(DATE);
		Collections.reverse(TIME);
		Collections.reverse(TITLE);
		Collections.reverse(LOCATION);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {

			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		rel_Add_profile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent inte = new Intent(getApplicationContext(),
						MS_Add_Profile.class);
				startActivity(inte);

			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ms_managequotes);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		loadBanner();
		databaseHelper = new MS_DatabaseHelper(MS_MyQuotesActivity.this);
		list = (ListView) findViewById(R.id.listview);
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.btn_back);
		rel_Add_profile = (LinearLayout) findViewById(R.id.add_new_profile);
		rel_topbar = (RelativeLayout) findViewById(R.id.rel_topbar);
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(MS_MyQuotesActivity.this);
		// Falls back to "#e66883" when no colour is saved. The value is stored in the shared
		// MS_Utils.theme_color, which MS_New_Card also reads. Color.parseColor throws
		// IllegalArgumentException on a string it cannot parse.
		MS_Utils.theme_color = sharedPreferences
				.getString("color_name", "#e66883");

		if (MS_Utils.theme_color != null) {
			rel_Add_profile.setBackgroundColor(Color
					.parseColor(MS_Utils.theme_color));
			rel_topbar.setBackgroundColor(Color
					.parseColor(MS_Utils.theme_color));
		}
		title.setText("New Profile");

	}

	/**
	 * The position indexes the reversed lists. The in-memory lists stay as they are until the next
	 * onResume rebuilds them.
	 */
	public void itemClickOnGrid(int position) {

		databaseHelper.deleteQuote(NAME.get(position));
	}

	public void edititemClickOnGrid(int position) {
		Intent inte = new Intent(getApplicationContext(),
				MS_Edit_Profile.class);
		// Sends the row's database ID, unboxed to int, under the key "intVariableName".
		inte.putExtra("intVariableName", ID.get(position));
		startActivity(inte);
	}

	@Override
	public void onBackPressed() {
		// Clears the back stack above the main screen and then finishes this activity, so Back
		// does not return to the previous screen.
		Intent inte = new Intent(getApplicationContext(),
				MS_MainActivity.class);
		inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(inte);
		finish();
	}
	/**
	 * Uses findViewById, so it must run after setContentView, which onCreate does.
	 */
	private void loadBanner() {
		adContainerView = findViewById(R.id.ad_view_container);

		adView = new AdView(this);
		adView.setAdUnitId(MS_Splash.banner_myQuo);
		adContainerView.addView(adView);

     AdSize adSize = getAdSize();
     adView.setAdSize(adSize);

     // Gives the layADs container the ad's height, converted from dp, so the space is reserved
     // before the ad arrives.
     findViewById(R.id.layADs).getLayoutParams().height = (int) ResizeHelper.convertDpToPixel(adSize.getHeight(), this);
adView.loadAd(ConsentSDK.getAdRequest(this));
	}
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts pixels to dp. For example, 1080 px at density 2.75 gives 392 dp.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
}
