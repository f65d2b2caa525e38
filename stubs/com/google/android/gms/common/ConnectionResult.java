/*
 * Stand-in for Google Play services' ConnectionResult (play-services-base is not usable here).
 * The stand-in GoogleApiClient never fails to connect, so none is made in this build.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return null;
    }
}
