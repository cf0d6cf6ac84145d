// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** Height in dp of a banner as wide as the given dp width: the common 50dp strip. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }

    public int getHeight() {
        return height;
    }
}
