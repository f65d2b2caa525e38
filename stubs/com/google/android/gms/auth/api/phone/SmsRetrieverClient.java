/*
 * Stand-in for Google Play services' SmsRetrieverClient (play-services-auth-api-phone is not
 * usable here): starting the retriever succeeds and nothing more.
 */
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    SmsRetrieverClient() {
    }

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
