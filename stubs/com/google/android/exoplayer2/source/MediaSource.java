/*
 * Stand-in for ExoPlayer 2 (not served here): a source of media a player is prepared with. Nothing is
 * loaded; each source keeps the URI it was made for.
 */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
