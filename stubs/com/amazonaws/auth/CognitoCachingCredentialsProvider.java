/*
 * Stand-in for the AWS SDK's CognitoCachingCredentialsProvider (aws-android-sdk-core is not usable
 * here): the uploads go to the backend replacement, which asks for no credentials, so it holds
 * none.
 */
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    }
}
