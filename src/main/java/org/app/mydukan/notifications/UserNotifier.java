/*
 * Posts a notification that opens NetworkProfileActivity for the sender's profile. The sender id,
 * name and picture go on the intent as extras, together with isFromSplash set to false and the
 * auto-follow choice. The random id is shared by the PendingIntent and the notification. The
 * builder gets the standard style and the high-importance user-profile channel, and exceptions are
 * printed and the notification dropped.
 */
package org.app.mydukan.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.app.mydukan.R;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;

public class UserNotifier {
    public static void showUserNotification(Context context, String notificationTitle, String notificationText, String senderUserId,String senderName, String senderProfilePic, Boolean autoFollowUser) {
        try {
            int notificationTag = NotificationIdGenerator.generateId();

            Intent profileIntent = new Intent(context, NetworkProfileActivity.class);
            // This uses the same activity as HashtagNotifier but with profile extras and no
            // isHashTagFollow flag.
            profileIntent.putExtra("userProfileId", senderUserId);
            profileIntent.putExtra("userName", senderName);
            // The profile picture may be null, because NotificationRouter requires only the
            // sender's id and name.
            profileIntent.putExtra("ProfileImage", senderProfilePic);
            profileIntent.putExtra("isFromSplash", false);
            // The Boolean is stored as a primitive extra. NotificationRouter passes a parsed
            // primitive, so it is never null on that path.
            profileIntent.putExtra("autoFollowUser",autoFollowUser);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, notificationTag, profileIntent, PendingIntent.FLAG_ONE_SHOT);

            Notification.Builder notificationBuilder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder = new Notification.Builder(context, context.getString(R.string.user_profile_channel_id));
            } else {
                notificationBuilder = new Notification.Builder(context);
            }

            NotificationStyler.applyStandardStyle(context,notificationBuilder,notificationTitle,notificationText,pendingIntent);

            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel is created before notify because the builder already names it on Android
            // O and later.
            NotificationChannelHelper.createHighPriorityChannel(context.getString(R.string.user_profile_channel_name), context.getString(R.string.user_profile_channel_id), notificationManager);

            if (notificationManager != null) {
                notificationManager.notify(notificationTag, notificationBuilder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
