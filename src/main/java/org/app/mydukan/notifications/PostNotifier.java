/*
 * Posts a notification that opens PostDetailActivity for one post. A Bundle carries the post id,
 * the auto-comment and auto-like choices, and isFromSplash set to false. The random id is shared
 * by the PendingIntent and the notification. The builder gets the standard style and the
 * high-importance post channel.
 */
package org.app.mydukan.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.app.mydukan.R;
import org.app.mydukan.activites.home.PostDetailActivity;

public class PostNotifier {
    public static void showPostNotification(Context context, String notificationTitle, String notificationText, String postId, Boolean autoCommentPost, Boolean autoLikePost) {
        try {
            int notificationTag = NotificationIdGenerator.generateId();

            Intent postIntent = new Intent(context, PostDetailActivity.class);
            // The extras are gathered in a Bundle and copied into the intent with putExtras, so
            // the activity reads them under these same keys.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromSplash", false);
            bundle.putString("postId", postId);
            // putBoolean unboxes these values. NotificationRouter passes primitives parsed from
            // the payload, so they are never null on that path.
            bundle.putBoolean("autoCommentPost", autoCommentPost);
            bundle.putBoolean("autoLikePost", autoLikePost);
            postIntent.putExtras(bundle);
            // A distinct request code per notification stops a later post notification from
            // reusing an earlier PendingIntent and its postId.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, notificationTag, postIntent, PendingIntent.FLAG_ONE_SHOT);

            Notification.Builder notificationBuilder;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                notificationBuilder = new Notification.Builder(context, context.getString(R.string.post_channel_id));
            } else {
                notificationBuilder = new Notification.Builder(context);
            }

            NotificationStyler.applyStandardStyle(context,notificationBuilder,notificationTitle,notificationText,pendingIntent);

            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The post channel is created before notify because the builder already names it on
            // Android O and later.
            NotificationChannelHelper.createHighPriorityChannel(context.getString(R.string.post_channel_name), context.getString(R.string.post_channel_id), notificationManager);

            if (notificationManager != null) {
                notificationManager.notify(notificationTag, notificationBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
