/*
 * Splash screen that loads the app's ad unit ids, settles user consent, and then waits on an
 * app-open ad before moving to MS_MainActivity. The ids live in public static fields that other
 * screens read directly. getOnlineIds first fills them from the "bdcPref" preferences, then, when
 * online, overwrites them from a remote text file and saves them back. Every path out of
 * getOnlineIds ends in next() on the UI thread, which may show the consent form. goToMain then
 * starts the ad load and a nine-second timer whose callbacks decide when to leave.
 */
package com.valmetia.invitationcardmaker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MS_Splash extends AppCompatActivity {


    public static ArrayList<String> packArr2;
    public static boolean packageisLoad2 = false;
    /**
     * Ad unit ids read by other screens; for example, MS_Select_theme reads banner_selectTheme.
     * Each starts as "11" and keeps that value when neither the preferences nor the remote file
     * supply one.
     */
    public static String banner_DisplayImg = "11", banner_myQuo = "11", banner_saveImg = "11", banner_saveDisplay = "11", banner_selectTheme = "11", banner_theme = "11";
    public static String fullscreen_Addprofile = "11", fullscreen_main = "11", fullscreen_exit = "11", fullscreen_newcard = "11", fullscreen_redymade = "11";
    /**
     * pubid is the publisher id passed to the consent builder in initConsentSDK, so it has to be
     * loaded before next() runs.
     */
    public static String nativeid_main = "11", appopen = "11", pubid = "11";
    SharedPreferences.Editor myEdit;
    Context context;
    ImageView gif, text, logo;
    SharedPreferences sharedPreferences;
    private ConsentSDK consentSDK;
    /**
     * Seconds left on the splash timer. goToMain sets it to 0 before the timer starts, and
     * onFinish sets it to 0 again.
     */
    private long secondsRemaining;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ms_activity_splash);
        MS_Help.FS(this);

        MS_Help.width = getResources().getDisplayMetrics().widthPixels;
        MS_Help.height = getResources().getDisplayMetrics().heightPixels;

       gif = (ImageView) findViewById(R.id.gif);
        text = (ImageView) findViewById(R.id.text);
        logo = (ImageView) findViewById(R.id.logo);
        Glide.with(this).load(R.drawable.loading).into(gif);
        MS_Help.setSize(gif, 200, 200, true);
        MS_Help.setSize(logo, 1080, 1164, true);
        MS_Help.setSize(text, 858, 131, true);

        // Control goes straight on to loading the ids; onSuccess only forwards to getOnlineIds.
        onSuccess();

    }


    private void onSuccess() {

        getOnlineIds();

    }


    private void getOnlineIds() {
        // Cached values are read first, so the no-network and failed-request paths still work with
        // the last saved ids instead of only the defaults.
        sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();

        banner_DisplayImg = sharedPreferences.getString("banner_DisplayImg", "11");
        banner_myQuo = sharedPreferences.getString("banner_myQuo", "11");
        banner_saveImg = sharedPreferences.getString("banner_saveImg", "11");
        banner_saveDisplay = sharedPreferences.getString("banner_saveDisplay", "11");
        banner_selectTheme = sharedPreferences.getString("banner_selectTheme", "11");
        banner_theme = sharedPreferences.getString("banner_theme", "11");

        fullscreen_Addprofile = sharedPreferences.getString("fullscreen_Addprofile", "11");
        fullscreen_main = sharedPreferences.getString("fullscreen_main", "11");
        fullscreen_exit = sharedPreferences.getString("fullscreen_exit", "11");
        fullscreen_newcard = sharedPreferences.getString("fullscreen_newcard", "11");
        fullscreen_redymade = sharedPreferences.getString("fullscreen_redymade", "11");

        nativeid_main = sharedPreferences.getString("nativeid_main", "11");
        appopen = sharedPreferences.getString("appopen", "11");
        pubid = sharedPreferences.getString("pubid", "11");


        // Without an active connection no request is made, and the cached ids are used as they
        // are.
        if (isNetworkAvailable()) {
            try {

                OkHttpClient client = new OkHttpClient();


                // The file name is built from the package name, so the file requested depends on
                // the application id.
                String url = "https://config.example/" + getPackageName() + ".txt";


                // enqueue runs the request off the UI thread and returns at once; the splash waits
                // for one of the two callbacks to call next().
                client.newCall(new Request.Builder()
                        .url(url)
                        .build()).enqueue(new Callback() {


                    @Override
                    public void onFailure(Call call, IOException e) {

                        // OkHttp callbacks run on a background thread, so next() is posted to the
                        // UI thread because it builds the consent form and starts a
                        // CountDownTimer.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx status goes on as a failed request does, before any value is
                        // parsed or saved.
                        if (!response.isSuccessful()) { onFailure(call, new IOException("Unexpected code " + response)); return; }

                        Headers responseHeaders = response.headers();
                        for (int i = 0; i < responseHeaders.size(); i++) {
                            // Each response header is printed to standard output; nothing else
                            // here uses the headers.
                            System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                        }
                        // body().string() reads the whole body into memory and can be called only
                        // once per response.
                        String responseData = response.body().string();

                        responseData = responseData.trim();
                        // Entries are separated by '#', each as key$value
                        String[] data = responseData.split("#");
                        // For example, "banner_theme$abc # pubid$xyz" gives two entries. Trimming
                        // yields the key "banner_theme" with value "abc" and the key "pubid" with
                        // value "xyz".
                        for (int i = 0; i < data.length; i++) {
                            // The key is trimmed, so spaces or newlines around the '#' separators
                            // don't stop a match.
                            String s = data[i].split("\\$")[0].trim();
                            // An entry with no value after the '$' is skipped, so its id stays as it was.
                            if (data[i].split("\\$").length < 2) continue;
                            // Only the fourteen known keys change a field; any other key falls to
                            // default and is ignored.
                            switch (s) {

                                case "banner_DisplayImg":
                                    banner_DisplayImg = data[i].split("\\$")[1].trim();
                                    break;
                                case "banner_myQuo":
                                    banner_myQuo = data[i].split("\\$")[1].trim();
                                    break;
                                case "banner_saveImg":
                                    banner_saveImg = data[i].split("\\$")[1].trim();
                                    break;
                                case "banner_saveDisplay":
                                    banner_saveDisplay = data[i].split("\\$")[1].trim();
                                    break;
                                case "banner_selectTheme":
                                    banner_selectTheme = data[i].split("\\$")[1].trim();
                                    break;
                                case "banner_theme":
                                    banner_theme = data[i].split("\\$")[1].trim();
                                    break;
                                case "fullscreen_Addprofile":
                                    fullscreen_Addprofile = data[i].split("\\$")[1].trim();
                                    break;
                                case "fullscreen_main":
                                    fullscreen_main = data[i].split("\\$")[1].trim();
                                    break;
                                case "fullscreen_exit":
                                    fullscreen_exit = data[i].split("\\$")[1].trim();
                                    break;
                                case "fullscreen_newcard":
                                    fullscreen_newcard = data[i].split("\\$")[1].trim();
                                    break;
                                case "fullscreen_redymade":
                                    fullscreen_redymade = data[i].split("\\$")[1].trim();
                                    break;
                                case "nativeid_main":
                                    nativeid_main = data[i].split("\\$")[1].trim();
                                    break;
                                case "appopen":
                                    appopen = data[i].split("\\$")[1].trim();
                                    break;
                                case "pubid":
                                    pubid = data[i].split("\\$")[1].trim();
                                    break;

                                default:

                                    break;
                            }

                        }



                        // Every id is written back, including ones the response did not mention,
                        // so after a successful fetch the preferences hold the full set now in
                        // memory.
                        myEdit.putString("banner_DisplayImg", banner_DisplayImg);
                        myEdit.putString("banner_myQuo", banner_myQuo);
                        myEdit.putString("banner_saveImg", banner_saveImg);
                        myEdit.putString("banner_saveDisplay", banner_saveDisplay);
                        myEdit.putString("banner_selectTheme", banner_selectTheme);
                        myEdit.putString("banner_theme", banner_theme);

                        myEdit.putString("fullscreen_Addprofile", fullscreen_Addprofile);
                        myEdit.putString("fullscreen_main", fullscreen_main);
                        myEdit.putString("fullscreen_exit", fullscreen_exit);
                        myEdit.putString("fullscreen_newcard", fullscreen_newcard);
                        myEdit.putString("fullscreen_redymade", fullscreen_redymade);

                        myEdit.putString("nativeid_main", nativeid_main);
                        myEdit.putString("appopen", appopen);
                        myEdit.putString("pubid", pubid);


                        // commit writes synchronously on the callback thread, so the values are
                        // saved before next() is posted.
                        myEdit.commit();


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                next();

                            }
                        });


                    }
                });
            } catch (Exception e) {
                // An exception while building or enqueuing the request falls back to next()
                // directly, still on the UI thread because onCreate called this method.
                next();

            }
        } else {
            next();
        }


    }


    void next() {

        initConsentSDK(getApplicationContext());

        // The consent form is requested only when it hasn't been completed before, the device is
        // online, and the user is in the EEA. Every other case goes straight to goToMain.
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(getApplicationContext())) {

            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // Marking consent done means isConsentDone returns true on later launches, so
                    // the form is skipped. The builder's static dialog is dismissed before
                    // leaving.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });
        } else {
            goToMain();
        }

    }









    /**
     * Starts loading an app-open ad unless one is already available, then leaves the decision of
     * when to move on to a nine-second timer.
     */
    public void goToMain() {
        secondsRemaining = 0;
        if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
        }

        createTimer(9);
    }

    private boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            // A null active network counts as offline.
            return activeNetwork.isConnected();
        }
        return false;
    }

    private void initConsentSDK(Context context) {

        // The builder takes the current pubid, and next() builds it only after getOnlineIds has
        // settled, so it uses the fetched or cached value.
        consentSDK = new ConsentSDK.Builder(this).addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(getString(R.string.privacy_link))
                .addPublisherId(pubid)
                .build();
    }

    /**
     * Stores the consent-done flag in the separate "consentpreff" file that isConsentDone reads.
     */
    void setPref() {
        SharedPreferences sharedPreferences = getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        SharedPreferences.Editor pref_editor = sharedPreferences.edit();
        pref_editor.putBoolean("isDone", true);
        pref_editor.apply();
    }

    boolean isConsentDone() {
        SharedPreferences sharedpreferences = getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        // The flag defaults to false, so a fresh install counts as not consented.
        return sharedpreferences.getBoolean("isDone", false);
    }

    /**
     * The timer ticks every second for seconds × 1000 milliseconds. Any tick may leave early, and
     * onFinish is the fallback when none did.
     */
    private void createTimer(long seconds) {
        final CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // secondsRemaining rounds up. At 5999 ms left it is 5 + 1 = 6, the first
                        // value below 7, so the checks begin only after about three seconds; that
                        // gives the ad load started in goToMain that long.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                        if (secondsRemaining < 7) {
                            // Without a network the main screen opens at once. cancel() stops the
                            // timer, so no later tick or onFinish runs.
                            if (!isNetworkAvailable()) {
                                // MyApplication.needToShow is set to false on every exit from the
                                // splash, whether or not an ad was shown.
                                MyApplication.needToShow = false;
                                startActivity(new Intent(MS_Splash.this, MS_MainActivity.class));
                                finish();
                                cancel();
                            } else if (((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                                MyApplication.needToShow = false;
                                ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd = false;
                                startActivity(new Intent(MS_Splash.this, MS_MainActivity.class));
                                finish();
                                cancel();
                            } else if (((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                                Application application = getApplication();
                                // If the application is not an instance of MyApplication,
                                // start the MainActivity without showing the app open ad.
                                if (!(application instanceof MyApplication)) {

                                    MyApplication.needToShow = false;
                                    startActivity(new Intent(MS_Splash.this, MS_MainActivity.class));
                                    finish();
                                    cancel();
                                    return;
                                }
                                // Show the app open ad.
                                ((MyApplication) application)
                                        .showAdIfAvailable(
                                                MS_Splash.this,
                                                new MyApplication.OnShowAdCompleteListener() {
                                                    @Override
                                                    public void onShowAdComplete() {

                                                        MyApplication.needToShow = false;
                                                        startActivity(new Intent(MS_Splash.this, MS_MainActivity.class));
                                                        finish();
                                                    }
                                                });
                                // Cancelling here keeps onFinish from showing a second ad or
                                // starting the main screen twice.
                                cancel();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;
                        Application application = getApplication();


                        if (!(application instanceof MyApplication)) {


                            MyApplication.needToShow = false;
                            startActivity(new Intent(MS_Splash.this, MS_MainActivity.class));
                            finish();
                            return;

                        }


                        // Show the app open ad.
                        ((MyApplication) application)
                                .showAdIfAvailable(
                                        MS_Splash.this,
                                        new MyApplication.OnShowAdCompleteListener() {
                                            @Override
                                            public void onShowAdComplete() {

                                                MyApplication.needToShow = false;
                                                startActivity(new Intent(MS_Splash.this, MS_MainActivity.class));
                                                finish();
                                            }
                                        });
                    }
                };
        countDownTimer.start();
    }

}
