/*
 * Stand-in for Google Play services' GooglePlayServicesNotAvailableException (play-services-base
 * is not usable here). Declared by the stand-in PlacePicker, never thrown.
 */
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
