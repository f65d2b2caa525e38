package org.app.mydukan;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part that Robolectric lacks: a phone gives every app a native library folder, which
 * Fresco's SoLoader reads at start-up; Robolectric's ApplicationInfo has none and SoLoader would
 * fail on it. With no native code on the JVM, SoLoader starts in its test mode instead, so
 * AppController starts as it does on a phone and only Fresco's native image decoding is missing.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
