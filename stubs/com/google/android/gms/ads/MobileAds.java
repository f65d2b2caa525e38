/*
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served here): there is no
 * ad service, so initializing does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
