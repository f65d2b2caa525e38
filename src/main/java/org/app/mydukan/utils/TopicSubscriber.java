/*
 * Subscribes the device to a Firebase Cloud Messaging topic, using the name as given when it fits
 * the allowed characters, otherwise what StringUtils.beforeParenthesis returns for it.
 */
package org.app.mydukan.utils;

public class TopicSubscriber {
    public static void subscribe(String topic) {
        try {
            // Topics with characters outside the allowed set are reduced before subscribing
            if (topic.matches("[a-zA-Z0-9-_.~%]+")) {
                com.google.firebase.messaging.FirebaseMessaging fcm = com.google.firebase.messaging.FirebaseMessaging.getInstance();
                fcm.subscribeToTopic(topic) ;
            }
            else if(StringUtils.beforeParenthesis(topic) !=null){
                com.google.firebase.messaging.FirebaseMessaging fcm1 = com.google.firebase.messaging.FirebaseMessaging.getInstance();
                fcm1.subscribeToTopic(StringUtils.beforeParenthesis(topic)) ;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null topic, is only logged.
            LogUtils.logError("SubscribeTopicError=>" + e.getMessage());
        }
    }
}
