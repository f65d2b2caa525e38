/*
 * Stand-in for ExoPlayer 2 (not served here): estimates the bandwidth.
 */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
