/*
 * Stand-in for Google Play services' Result (play-services-base is not usable here).
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
