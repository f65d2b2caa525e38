/*
 * Stand-in for the YouTube Android Player API (not served here): the outcome of starting a
 * player.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
