/*
 * Stand-in for ExoPlayer 2 (not served here): a source of bytes, and the factory that makes it. Nothing is
 * read here.
 */
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
