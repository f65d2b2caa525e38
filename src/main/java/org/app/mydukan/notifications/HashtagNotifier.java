/*
 * Posts a notification that opens NetworkProfileActivity in hashtag mode for one hashtag. The
 * extras tell the activity that it was opened to follow a hashtag, that it was not opened from the
 * splash screen, and whether to auto-follow. The random id is shared by the PendingIntent and the
 * notification. The builder gets the standard style and the high-importance hashtag channel.
 */
package org.app.mydukan.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.app.mydukan.R;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;

public class HashtagNotifier {

    public static void showHashtagNotification(Context context, String notificationTitle, String notificationText, String hashTag, Boolean autoFollowHashtag) {
        try {
            int notificationTag = NotificationIdGenerator.generateId();

            Intent hashTagIntent = new Intent(context, NetworkProfileActivity.class);
            // This flag marks a hashtag launch. UserNotifier opens the same activity with
            // user-profile extras instead.
            hashTagIntent.putExtra("isHashTagFollow", true);
            hashTagIntent.putExtra("hashtag", hashTag);
            hashTagIntent.putExtra("isFromSplash", false);
            // The Boolean is stored as a primitive extra. NotificationRouter passes a value parsed
            // from the payload, so on that path it is never null.
            hashTagIntent.putExtra("autoFollowHashtag",autoFollowHashtag);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, notificationTag, hashTagIntent, PendingIntent.FLAG_ONE_SHOT);

            Notification.Builder notificationBuilder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder = new Notification.Builder(context, context.getString(R.string.hash_tag_channel_id));
            } else {
                notificationBuilder = new Notification.Builder(context);
            }

            NotificationStyler.applyStandardStyle(context,notificationBuilder,notificationTitle,notificationText,pendingIntent);

            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel is ensured before notify because the builder already names this channel
            // id on Android O and later.
            NotificationChannelHelper.createHighPriorityChannel(context.getString(R.string.hash_tag_channel_name), context.getString(R.string.hash_tag_channel_id), notificationManager);

            if (notificationManager != null) {
                notificationManager.notify(notificationTag, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
