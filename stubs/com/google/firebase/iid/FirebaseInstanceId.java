/*
 * Stand-in for Firebase's FirebaseInstanceId (firebase-iid is not served here): the token is made
 * on the device, a random UUID kept in the SharedPreferences "com.google.firebase.iid" of the
 * running application, and handed to the app's messaging service as Firebase does. Null when no
 * application is running, as the real one is before it has a token.
 */
package com.google.firebase.iid;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        Application application = currentApplication();
        if (application == null) {
            return null;
        }
        SharedPreferences preferences = application.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
            Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(application.getPackageName());
            for (ResolveInfo service : application.getPackageManager().queryIntentServices(event, 0)) {
                application.startService(new Intent("com.google.firebase.messaging.NEW_TOKEN")
                        .setClassName(application, service.serviceInfo.name).putExtra("token", token));
            }
        }
        return token;
    }

    /** The real library is handed the application by a content provider that this build lacks. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
