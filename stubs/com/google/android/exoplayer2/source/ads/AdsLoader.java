/*
 * Stand-in for ExoPlayer 2 (not served here): loads the ads that an ads media source plays.
 */
package com.google.android.exoplayer2.source.ads;

public interface AdsLoader {

    void release();
}
