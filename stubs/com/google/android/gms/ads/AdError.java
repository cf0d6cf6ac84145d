// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: it never fills.
package com.google.android.gms.ads;

public class AdError {
}
