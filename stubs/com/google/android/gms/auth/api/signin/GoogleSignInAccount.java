/*
 * Stand-in for Google Play services' GoogleSignInAccount (play-services-auth is not usable here):
 * the account that the stand-in GoogleSignIn reads from the system properties. No ID token is
 * requested by the callers, and there is no photo, so both are null as in the real library.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String email;
    private final String displayName;

    GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getIdToken() {
        return null;
    }
}
