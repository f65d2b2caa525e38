/*
 * Stand-in for ExoPlayer 2 (not served here): the default bandwidth meter. Nothing is transferred, so it
 * measures nothing.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {

    public DefaultBandwidthMeter() {
    }
}
