/*
 * Shows a notification for a downloaded file that opens the file in a viewer app when tapped.
 * downloadType picks the MIME type: 1 for PDF and 2 for JPEG. Any other value leaves the intent
 * null, and nothing is posted. When a notification is shown, it uses the download channel at
 * default importance and NotificationStyler's download style, which has a file icon and no
 * expanded text.
 */
package org.app.mydukan.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.app.mydukan.R;

public class DownloadNotifier {
    public static void showDownloadNotification(Context context, String notificationTitle, String notificationText, String downloadFilePath, int downloadType ) {
        try {
            int notificationTag = NotificationIdGenerator.generateId();
            Intent downloadIntent = null;

            // The URI is a file-scheme URI built directly from the path. The path must be
            // non-null, because new File(null) throws and the catch below would then drop the
            // notification.
            android.net.Uri contentUri = android.net.Uri.fromFile(new File(downloadFilePath));
            if (downloadType == 1) {
                downloadIntent = new Intent(Intent.ACTION_VIEW);
                // The read-permission grant lets the viewer app that handles ACTION_VIEW open the
                // URI.
                downloadIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                downloadIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                downloadIntent.setDataAndType(contentUri, "application/pdf");
            }
            if (downloadType == 2) {
                downloadIntent = new Intent(Intent.ACTION_VIEW);
                downloadIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                downloadIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                downloadIntent.setDataAndType(contentUri, "image/jpeg");
            }

            // Only types 1 and 2 produce an intent. For example, downloadType 3 returns without
            // creating the channel or posting anything.
            if(downloadIntent != null){
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context, notificationTag, downloadIntent, PendingIntent.FLAG_ONE_SHOT);

                Notification.Builder notificationBuilder;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    notificationBuilder = new Notification.Builder(context, context.getString(R.string.download_channel_id));
                } else {
                    notificationBuilder = new Notification.Builder(context);
                }

                NotificationStyler.applyDownloadStyle(context,notificationBuilder,notificationTitle,notificationText,pendingIntent);

                android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // This channel uses default importance, unlike the high importance the other
                // notifiers use. On Android O and later, the notification is therefore posted
                // without heads-up peeking.
                NotificationChannelHelper.createDefaultPriorityChannel(context.getString(R.string.download_channel_name), context.getString(R.string.download_channel_id), notificationManager);

                if (notificationManager != null) {
                    notificationManager.notify(notificationTag, notificationBuilder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
