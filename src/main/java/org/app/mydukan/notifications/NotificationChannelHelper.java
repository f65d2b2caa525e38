/*
 * Creates notification channels on Android O and later, with either high or default importance.
 * Every channel gets green lights, a launcher badge and public lockscreen visibility. Below O,
 * both create methods do nothing, so notifiers can call them unconditionally.
 */
package org.app.mydukan.notifications;

import android.graphics.Color;
import android.os.Build;

public class NotificationChannelHelper {
    /**
     * This method carries its own version check because NotificationChannel methods exist only
     * from Android O, even though both callers already checked.
     */
    private static void configureChannel(android.app.NotificationChannel channel) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            // Public visibility shows the full content on the lockscreen.
            channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
        }
    }

    /**
     * Precondition: notificationManager must be non-null on Android O and later, because it is
     * used directly.
     */
    public static void createHighPriorityChannel(String notificationChannelName, String notificationChannelTag, android.app.NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationChannel channel = new android.app.NotificationChannel(
                    notificationChannelTag, notificationChannelName, android.app.NotificationManager.IMPORTANCE_HIGH);
            configureChannel(channel);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * This matches createHighPriorityChannel except for IMPORTANCE_DEFAULT, which only
     * DownloadNotifier uses.
     */
    public static void createDefaultPriorityChannel(String notificationChannelName, String notificationChannelTag, android.app.NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationChannel channel = new android.app.NotificationChannel(
                    notificationChannelTag, notificationChannelName, android.app.NotificationManager.IMPORTANCE_DEFAULT);
            configureChannel(channel);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
