/*
 * Stand-in for Google Play services' GooglePlayServicesRepairableException (play-services-base is
 * not usable here). Declared by the stand-in PlacePicker, never thrown.
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
