/*
 * Stand-in for Crashlytics (com.crashlytics.android is not served here): the kit that
 * Fabric.with is given. The app reports nothing through it.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
