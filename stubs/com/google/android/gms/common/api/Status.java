/*
 * Stand-in for Google Play services' Status (play-services-base is not usable here). Code 0 is
 * success. A stand-in status carries no resolution, so startResolutionForResult starts nothing.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public final class Status implements Result {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }

    @Override public Status getStatus() {
        return this;
    }

    @Override public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
