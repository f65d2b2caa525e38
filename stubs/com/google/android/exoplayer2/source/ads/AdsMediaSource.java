/*
 * Stand-in for ExoPlayer 2 (not served here): a content source with ads from an ads loader; it keeps the
 * content source, the loader and the view for the ads' UI.
 */
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.exoplayer2.source.MediaSource;

public final class AdsMediaSource implements MediaSource {

    /** Makes the sources for the ads' media. */
    public interface MediaSourceFactory {

        MediaSource createMediaSource(Uri uri);

        int[] getSupportedTypes();
    }

    /** Hears ad load errors and clicks. */
    public interface EventListener {
    }

    private final MediaSource contentMediaSource;
    private final MediaSourceFactory adMediaSourceFactory;
    private final AdsLoader adsLoader;
    private final ViewGroup adUiViewGroup;

    public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory,
                          AdsLoader adsLoader, ViewGroup adUiViewGroup, Handler eventHandler,
                          EventListener eventListener) {
        this.contentMediaSource = contentMediaSource;
        this.adMediaSourceFactory = adMediaSourceFactory;
        this.adsLoader = adsLoader;
        this.adUiViewGroup = adUiViewGroup;
    }

    public MediaSource getContentMediaSource() {
        return contentMediaSource;
    }
}
