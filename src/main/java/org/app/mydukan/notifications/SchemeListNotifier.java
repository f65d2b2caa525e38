/*
 * Posts a notification that opens SchemesActivity for one brand, category, year and month. The
 * Bundle carries the same four keys as PriceListNotifier, plus isFromSplash set to false. The
 * random id is shared by the PendingIntent and the notification. The builder gets the standard
 * style and the high-importance scheme-list channel, and exceptions are printed and the
 * notification dropped.
 */
package org.app.mydukan.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.app.mydukan.R;
import org.app.mydukan.activites.schemes.SchemesActivity;

public class SchemeListNotifier {
    public static void showSchemeListNotification(Context context, String notificationTitle, String notificationText, String brandId, String categoryId, String year, String month) {
        try {
            int notificationTag = NotificationIdGenerator.generateId();

            Intent schemeListIntent = new Intent(context, SchemesActivity.class);
            Bundle bundle = new Bundle();
            // isFromSplash false marks a launch from a notification rather than from the splash
            // screen.
            bundle.putBoolean("isFromSplash", false);
            // NotificationRouter calls this only after checking that brand, category, year and
            // month are all non-empty.
            bundle.putString("brandId", brandId);
            bundle.putString("categoryId", categoryId);
            bundle.putString("year", year);
            bundle.putString("month", month);
            schemeListIntent.putExtras(bundle);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, notificationTag, schemeListIntent, PendingIntent.FLAG_ONE_SHOT);

            Notification.Builder notificationBuilder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder = new Notification.Builder(context, context.getString(R.string.scheme_list_channel_id));
            } else {
                notificationBuilder = new Notification.Builder(context);
            }

            NotificationStyler.applyStandardStyle(context,notificationBuilder,notificationTitle,notificationText,pendingIntent);

            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel is created before notify because the builder already names it on Android
            // O and later.
            NotificationChannelHelper.createHighPriorityChannel(context.getString(R.string.scheme_list_channel_name), context.getString(R.string.scheme_list_channel_id), notificationManager);

            if (notificationManager != null) {
                notificationManager.notify(notificationTag, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
