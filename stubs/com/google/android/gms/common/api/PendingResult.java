/*
 * Stand-in for Google Play services' PendingResult (play-services-base is not usable here): a
 * result that is already there; the callback runs on the main thread, after the caller's current
 * work, as the real one does.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                callback.onResult(result);
            }
        });
    }
}
