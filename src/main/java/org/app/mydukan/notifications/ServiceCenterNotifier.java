/*
 * Posts a notification that opens ServiceCenterActivity for one brand and category. A Bundle
 * carries both ids and isFromSplash set to false. The random id is shared by the PendingIntent and
 * the notification. The builder gets the standard style and the high-importance service-center
 * channel, and any exception is printed and the notification dropped.
 */
package org.app.mydukan.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.app.mydukan.R;
import org.app.mydukan.activites.ServiceCenterActivity;

public class ServiceCenterNotifier {
    public static void showServiceCenterNotification(Context context, String notificationTitle, String notificationText, String brandId, String categoryId) {
        try {
            int notificationTag = NotificationIdGenerator.generateId();

            Intent serviceCenterIntent = new Intent(context, ServiceCenterActivity.class);
            Bundle bundle = new Bundle();
            // isFromSplash false marks a launch from a notification rather than from the splash
            // screen.
            bundle.putBoolean("isFromSplash", false);
            // Unlike the list notifiers, no year or month is passed. NotificationRouter requires
            // only brand and category for this case.
            bundle.putString("brandId", brandId);
            bundle.putString("categoryId", categoryId);
            serviceCenterIntent.putExtras(bundle);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, notificationTag, serviceCenterIntent, PendingIntent.FLAG_ONE_SHOT);

            Notification.Builder notificationBuilder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder = new Notification.Builder(context, context.getString(R.string.service_center_list_channel_id));
            } else {
                notificationBuilder = new Notification.Builder(context);
            }

            NotificationStyler.applyStandardStyle(context,notificationBuilder,notificationTitle,notificationText,pendingIntent);

            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel must exist before notify on Android O and later, where the builder
            // already names it.
            NotificationChannelHelper.createHighPriorityChannel(context.getString(R.string.service_center_list_channel_name), context.getString(R.string.service_center_list_channel_id), notificationManager);

            if (notificationManager != null) {
                notificationManager.notify(notificationTag, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
