/*
 * Keeps one AppOpenAdManager for the whole process, created in onCreate. loadAd asks the ads SDK
 * for an app open ad with unit MS_Splash.appopen and the consent-aware request from ConsentSDK. On
 * success it stores the ad, and on failure it sets a flag. showAdIfAvailable takes the stored ad
 * out and shows it. Its listener fires after dismissal, after a failure to show, or at once when
 * nothing is loaded.
 */
package com.valmetia.invitationcardmaker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds the app open ad that MS_Splash waits for. needToShow is true while another full screen ad
 * is on screen.
 */
public class MyApplication extends Application {
    public static boolean needToShow = false;
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager();
    }

    /**
     * Shows the loaded app open ad on the activity; the listener runs once the ad is done, or at
     * once when there is no ad.
     */
    public void showAdIfAvailable(Activity activity, final OnShowAdCompleteListener listener) {
        if (!appOpenAdManager.isAdAvailable()) {
            listener.onShowAdComplete();
            return;
        }
        AppOpenAd ad = appOpenAdManager.appOpenAd;
        // Cleared before showing, so each loaded ad is shown at most once and the next show needs
        // another loadAd.
        appOpenAdManager.appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onShowAdComplete();
            }
        });
        // The listener does not run on return from here but later, from one of the two callbacks
        // above.
        ad.show(activity);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public class AppOpenAdManager {
        /**
         * Only the failure callback writes this, setting it true.
         */
        public boolean isFaildLoadingAd = false;
        private AppOpenAd appOpenAd;

        /**
         * Loading is asynchronous: isAdAvailable stays false until onAdLoaded runs.
         */
        public void loadAd(Context context) {
            AppOpenAd.load(context, MS_Splash.appopen, ConsentSDK.getAdRequest(context),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            isFaildLoadingAd = true;
                        }
                    });
        }

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public boolean isFaildLoadingAd() {
            return isFaildLoadingAd;
        }
    }
}
