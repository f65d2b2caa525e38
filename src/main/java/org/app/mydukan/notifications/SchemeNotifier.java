/*
 * Posts a notification that opens SchemesDetailActivity for a single scheme id, with isFromSplash
 * set to false. The extras go directly on the intent rather than through a Bundle. The random id
 * is shared by the PendingIntent and the notification. The builder gets the standard style and the
 * high-importance scheme channel, and exceptions are printed and the notification dropped.
 */
package org.app.mydukan.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.app.mydukan.R;
import org.app.mydukan.activites.schemes.SchemesDetailActivity;

public class SchemeNotifier {
    public static void showSchemeNotification(Context context, String notificationTitle, String notificationText, String schemeId) {
        try {
            int notificationTag = NotificationIdGenerator.generateId();

            Intent schemeIntent = new Intent(context, SchemesDetailActivity.class);
            // The scheme id is non-empty because NotificationRouter checks it before calling.
            schemeIntent.putExtra("schemeId", schemeId);
            schemeIntent.putExtra("isFromSplash", false);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, notificationTag, schemeIntent, PendingIntent.FLAG_ONE_SHOT);

            Notification.Builder notificationBuilder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder = new Notification.Builder(context, context.getString(R.string.scheme_channel_id));
            } else {
                notificationBuilder = new Notification.Builder(context);
            }

            NotificationStyler.applyStandardStyle(context,notificationBuilder,notificationTitle,notificationText,pendingIntent);

            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel is ensured before notify because the builder names it on Android O and
            // later.
            NotificationChannelHelper.createHighPriorityChannel(context.getString(R.string.scheme_channel_name), context.getString(R.string.scheme_channel_id), notificationManager);

            if (notificationManager != null) {
                notificationManager.notify(notificationTag, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
