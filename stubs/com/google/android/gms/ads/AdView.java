// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it never fills.
// The banner is an empty view, so it can be added to its container.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
