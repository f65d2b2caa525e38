/*
 * Stand-in for ExoPlayer 2 (not served here): the IMA ads loader for an ad tag. No ads are requested; it
 * keeps the ad tag and whether it was released.
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.ads.AdsLoader;

public final class ImaAdsLoader implements AdsLoader {

    private final Uri adTagUri;
    private boolean released;

    public ImaAdsLoader(Context context, Uri adTagUri) {
        this.adTagUri = adTagUri;
    }

    public Uri getAdTagUri() {
        return adTagUri;
    }

    @Override
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
