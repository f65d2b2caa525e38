/*
 * Stand-in for Google Play services' SmsRetriever (play-services-auth-api-phone is not usable
 * here): the client's start succeeds; no SMS is ever retrieved for the app.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {

    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
