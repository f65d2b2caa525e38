/*
 * Stand-in for Google Play services' SmsRetriever (play-services-auth-api-phone is not usable
 * here): the client's start succeeds; the host (the launcher's retrieve action, or a test)
 * delivers a retrieved SMS as Play services would, by the SMS_RETRIEVED_ACTION broadcast with the
 * message under EXTRA_SMS_MESSAGE.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
