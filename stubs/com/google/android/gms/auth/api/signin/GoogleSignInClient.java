/*
 * Stand-in for Google Play services' GoogleSignInClient (play-services-auth is not usable here):
 * the sign-in intent is one the host starts and answers; GoogleSignIn reads the outcome.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
