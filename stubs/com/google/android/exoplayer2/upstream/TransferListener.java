/*
 * Stand-in for ExoPlayer 2 (not served here): hears data transfers.
 */
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
