/*
 * Turns one data message into one typed notification. It reads the title and message and parses
 * eight showOnly flags. It then checks them in a fixed order: post, hashtag, user, price drop,
 * price list, scheme list, service center, scheme. Only the first true flag is tried. If that
 * branch's required keys are missing or empty, it falls through to the default notification
 * instead of trying later flags. Each typed branch returns after calling its notifier, so one
 * notification is requested per call.
 */
package org.app.mydukan.notifications;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

class NotificationRouter {

    static void route(Context context, RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("message");

        // Boolean.parseBoolean is true only for "true" in any letter case. A missing key yields
        // null, which parses as false, so absent flags count as off.
        boolean showOnlyPost = Boolean.parseBoolean(remoteMessage.getData().get("showOnlyPost"));
        boolean showOnlyHashtag = Boolean.parseBoolean(remoteMessage.getData().get("showOnlyHashtag"));
        boolean showOnlyUser = Boolean.parseBoolean(remoteMessage.getData().get("showOnlyUser"));
        boolean showOnlyPriceDrop = Boolean.parseBoolean(remoteMessage.getData().get("showOnlyPriceDrop"));
        boolean showOnlyPricelist = Boolean.parseBoolean(remoteMessage.getData().get("showOnlyPricelist"));
        boolean showOnlySchemelist = Boolean.parseBoolean(remoteMessage.getData().get("showOnlySchemelist"));
        boolean showOnlyScheme = Boolean.parseBoolean(remoteMessage.getData().get("showOnlyScheme"));
        boolean showOnlyServiceCenter = Boolean.parseBoolean(remoteMessage.getData().get("showOnlyServiceCenter"));


        // Example: showOnlyPost and showOnlyHashtag are both "true" but postId is missing. The
        // post branch is taken, its check fails, the hashtag branch is never tried, and the
        // default notification is shown.
        if (showOnlyPost) {
            String postId = remoteMessage.getData().get("postId");
            if(!StringChecks.isNullOrEmpty(postId)){
                // Missing auto flags parse as false, so the post opens without auto-commenting or
                // auto-liking.
                boolean autoCommentPost = Boolean.parseBoolean(remoteMessage.getData().get("autoCommentPost"));
                boolean autoLikePost = Boolean.parseBoolean(remoteMessage.getData().get("autoLikePost"));
                PostNotifier.showPostNotification(context, title, message, postId, autoCommentPost, autoLikePost);
                return;
            }
        }
        else if (showOnlyHashtag) {
            String hashtagName = remoteMessage.getData().get("hashtagName");
            if(!StringChecks.isNullOrEmpty(hashtagName)){
                boolean autoFollowHashtag = Boolean.parseBoolean(remoteMessage.getData().get("autoFollowHashtag"));
                HashtagNotifier.showHashtagNotification(context, title, message, hashtagName, autoFollowHashtag);
                return;
            }
        }
        else if (showOnlyUser) {
            String senderUserId = remoteMessage.getData().get("senderUserId");
            String senderName = remoteMessage.getData().get("senderName");
            // Both sender id and sender name are required. The profile picture may be null and is
            // passed on as it is.
            if(!StringChecks.isNullOrEmpty(senderUserId) && !StringChecks.isNullOrEmpty(senderName)){
                String senderProfilePic = remoteMessage.getData().get("senderProfilePic");
                boolean autoFollowUser = Boolean.parseBoolean(remoteMessage.getData().get("autoFollowUser"));
                UserNotifier.showUserNotification(context, title, message, senderUserId, senderName, senderProfilePic, autoFollowUser);
                return;
            }
        }
        else if (showOnlyPriceDrop) {
            String categoryId = remoteMessage.getData().get("categoryId");
            String year = remoteMessage.getData().get("year");
            String month = remoteMessage.getData().get("month");
            // A price drop needs category, year and month but no brand. Year and month are passed
            // as received strings without being parsed.
            if(!StringChecks.isNullOrEmpty(categoryId) && !StringChecks.isNullOrEmpty(year) && !StringChecks.isNullOrEmpty(month)){
                PriceDropNotifier.showPriceDropNotification(context, title, message, categoryId, year, month);
                return;
            }
        }
        else if (showOnlyPricelist) {
            String brandId = remoteMessage.getData().get("brandId");
            String categoryId = remoteMessage.getData().get("categoryId");
            String year = remoteMessage.getData().get("year");
            String month = remoteMessage.getData().get("month");
            // Price list and scheme list require the same four keys and differ only in the
            // notifier they call.
            if(!StringChecks.isNullOrEmpty(brandId) && !StringChecks.isNullOrEmpty(categoryId) && !StringChecks.isNullOrEmpty(year) && !StringChecks.isNullOrEmpty(month)){
                PriceListNotifier.showPriceListNotification(context, title, message, brandId, categoryId, year, month);
                return;
            }
        }
        else if (showOnlySchemelist) {
            String brandId = remoteMessage.getData().get("brandId");
            String categoryId = remoteMessage.getData().get("categoryId");
            String year = remoteMessage.getData().get("year");
            String month = remoteMessage.getData().get("month");
            if(!StringChecks.isNullOrEmpty(brandId) && !StringChecks.isNullOrEmpty(categoryId) && !StringChecks.isNullOrEmpty(year) && !StringChecks.isNullOrEmpty(month)){
                SchemeListNotifier.showSchemeListNotification(context, title, message, brandId, categoryId, year, month);
                return;
            }
        }
        else if (showOnlyServiceCenter) {
            String brandId = remoteMessage.getData().get("brandId");
            String categoryId = remoteMessage.getData().get("categoryId");
            // A service center needs only brand and category, with no year or month.
            if(!StringChecks.isNullOrEmpty(brandId) && !StringChecks.isNullOrEmpty(categoryId)){
                ServiceCenterNotifier.showServiceCenterNotification(context, title, message, brandId, categoryId);
                return;
            }
        }
        else if(showOnlyScheme) {
            String schemeId = remoteMessage.getData().get("schemeId");
            if(!StringChecks.isNullOrEmpty(schemeId)){
                SchemeNotifier.showSchemeNotification(context, title, message, schemeId);
                return;
            }
        }

        // Reached when no flag is true or when the chosen branch lacked a required key. The title
        // and message may be null here.
        showDefaultNotification(context, title, message);
    }


    private static void showDefaultNotification(Context context, String title, String message) {
        DefaultNotifier.showDefaultNotification(context, title, message);
    }
}
