/*
 * Stand-in for the YouTube Android Player API (not served here): intents for the YouTube app,
 * checked against what the device can resolve.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class YouTubeIntents {

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private YouTubeIntents() {
    }

    public static boolean isYouTubeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(YOUTUBE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean canResolvePlayVideoIntent(Context context) {
        return !context.getPackageManager()
                .queryIntentActivities(createPlayVideoIntent(context, ""), PackageManager.MATCH_DEFAULT_ONLY)
                .isEmpty();
    }

    /** An intent that opens the video in the YouTube app. */
    public static Intent createPlayVideoIntent(Context context, String videoId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId))
                .setPackage(YOUTUBE_PACKAGE);
    }
}
