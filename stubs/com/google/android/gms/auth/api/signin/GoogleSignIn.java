/*
 * Stand-in for Google Play services' GoogleSignIn (play-services-auth is not usable here). The
 * account on this device is given by the system property mydukan.google.account (an email) and
 * optionally mydukan.google.name (its display name; without it, the part of the email before
 * the @). Without an account the sign-in result is a failure with status 12501
 * (SIGN_IN_CANCELLED), so the caller sees no account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = System.getProperty("mydukan.google.account", "");
        if (email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        int at = email.indexOf('@');
        String name = System.getProperty("mydukan.google.name", at > 0 ? email.substring(0, at) : email);
        return Tasks.forResult(new GoogleSignInAccount(email, name));
    }
}
