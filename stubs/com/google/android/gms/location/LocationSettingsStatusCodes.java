/*
 * Stand-in for Google Play services' LocationSettingsStatusCodes (play-services-location is not
 * usable here): the codes the callers and the stand-in settings check use.
 */
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {

    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
