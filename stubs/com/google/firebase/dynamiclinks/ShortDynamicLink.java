/*
 * Stand-in for Firebase's ShortDynamicLink (firebase-dynamic-links is not served here).
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
