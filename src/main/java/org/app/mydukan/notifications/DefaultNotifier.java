/*
 * Posts a generic notification whose tap opens the splash screen, with the title and message
 * passed as extras. It builds a one-shot PendingIntent keyed by a random id and styles the builder
 * through NotificationStyler. It then ensures the default high-importance channel exists and posts
 * under that same id. Any exception is printed and the notification is dropped.
 */
package org.app.mydukan.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.app.mydukan.R;
import org.app.mydukan.activites.splash.SplashScreenActivity;

public class DefaultNotifier {
    public static void showDefaultNotification(Context context, String notificationTitle, String notificationText) {
        try {
            // The same random number serves as both the PendingIntent request code and the
            // notification id. Because PendingIntents that differ only in extras are otherwise
            // matched and reused, a distinct request code keeps each notification's title and
            // message apart.
            int notificationTag = NotificationIdGenerator.generateId();

            Intent defaultIntent = new Intent(context, SplashScreenActivity.class);
            defaultIntent.putExtra("title", notificationTitle);
            defaultIntent.putExtra("message", notificationText);
            // NEW_TASK is required to start an activity from a non-activity context such as the
            // messaging service. CLEAR_TASK replaces the app's existing task, so the splash screen
            // starts on a fresh stack.
            defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, notificationTag, defaultIntent, PendingIntent.FLAG_ONE_SHOT);

            Notification.Builder notificationBuilder;
            // Channel-bound builders exist only from Android O, so older versions use the
            // constructor without a channel id.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder = new Notification.Builder(context, context.getString(R.string.default_notification_channel_id));
            } else {
                notificationBuilder = new Notification.Builder(context);
            }

            NotificationStyler.applyStandardStyle(context,notificationBuilder,notificationTitle,notificationText,pendingIntent);

            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel is created before notify so that the channel id given to the builder
            // exists on Android O and later. Creating a channel that already exists does not reset
            // its importance.
            NotificationChannelHelper.createHighPriorityChannel(context.getString(R.string.default_notification_channel_name), context.getString(R.string.default_notification_channel_id), notificationManager);

            if (notificationManager != null) {
                notificationManager.notify(notificationTag, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
