/*
 * Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served here): there is
 * no ad service, so loading does nothing and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }
}
