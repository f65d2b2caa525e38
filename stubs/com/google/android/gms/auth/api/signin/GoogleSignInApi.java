/*
 * Stand-in for Google Play services' GoogleSignInApi (play-services-auth is not usable here).
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {
    PendingResult<Status> signOut(GoogleApiClient client);
}
