package org.app.mydukan.activites.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.app.mydukan.utils.DialogUtils;

/**
 * Registered by HomeActivity while it is in front, for "push_notification_received": the message
 * of a push that arrives then is shown on the home screen.
 */
public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if (message != null) {
            DialogUtils.showToast(context, message);
        }
    }
}
