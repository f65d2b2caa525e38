/*
 * Fills a Notification.Builder with the shared look and tap behaviour. The standard style sets the
 * app logo, brand color, title, expandable big text, auto-cancel, the default notification sound
 * and the tap intent. The download style sets the same things except the big text, and it uses a
 * downloaded-file icon. Callers must create the builder with the right channel first and post it
 * afterwards.
 */
package org.app.mydukan.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import org.app.mydukan.R;

public class NotificationStyler {
    public static void applyStandardStyle(Context context, Notification.Builder notificationBuilder, String title, String message, PendingIntent pendingIntent) {
        // This is the system default notification sound. On Android O and later, the channel's
        // sound settings govern instead of this builder value.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSmallIcon(R.drawable.ic_mydukan_logo);
        // setColor exists only from Lollipop, so older versions skip the accent color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            notificationBuilder.setColor(android.support.v4.app.ActivityCompat.getColor(context, R.color.purplish_blue));
        notificationBuilder.setContentTitle(title);
        // BigTextStyle shows the full message when the notification is expanded. The collapsed
        // line still comes from setContentText below.
        notificationBuilder.setStyle(new Notification.BigTextStyle().bigText(message));
        notificationBuilder.setContentText(message);
        // Auto-cancel removes the notification once tapped, which matches the one-shot
        // PendingIntents the notifiers pass in.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
    }

    public static void applyDownloadStyle(Context context, Notification.Builder notificationBuilder, String title, String message, PendingIntent pendingIntent) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSmallIcon(R.drawable.ic_file_downloaded);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            notificationBuilder.setColor(android.support.v4.app.ActivityCompat.getColor(context, R.color.purplish_blue));
        notificationBuilder.setContentTitle(title);
        // Without BigTextStyle, a long download message stays collapsed to a single line.
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
    }
}
