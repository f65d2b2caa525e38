/*
 * Replacement for the AWS SDK's TransferObserver (aws-android-sdk-s3 is not usable here): hands
 * the events of one transfer to its listener on the main thread. An event is read by the listener
 * set when it is delivered, so a listener set right after upload() hears them all.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {

    private final int id;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    void stateChanged(final TransferState state) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.onStateChanged(id, state);
                }
            }
        });
    }

    void progressChanged(final long bytesCurrent, final long bytesTotal) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.onProgressChanged(id, bytesCurrent, bytesTotal);
                }
            }
        });
    }

    void error(final Exception ex) {
        mainHandler.post(new Runnable() {
            @Override public void run() {
                if (listener != null) {
                    listener.onError(id, ex);
                }
            }
        });
    }
}
