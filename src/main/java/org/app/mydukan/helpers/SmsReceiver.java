package org.app.mydukan.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;

/**
 * Hears the SMS Retriever broadcast (SmsRetriever.SMS_RETRIEVED_ACTION) and hands the message to
 * the listener, which reads the OTP out of it. A broadcast without a message counts as a failure.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * The extra of SmsRetriever's broadcast that holds the full text of the SMS.
     */
    private static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsListener listener;

    public interface SmsListener {
        void onOtpReceived(String otp);

        void onSmsFailure(String message);
    }

    public void setListener(SmsListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, so a late broadcast reaches no screen that has gone.
     */
    public void release() {
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        String message = extras != null ? extras.getString(EXTRA_SMS_MESSAGE) : null;
        if (message != null) {
            listener.onOtpReceived(message);
        } else {
            listener.onSmsFailure("No SMS received");
        }
    }
}
