/*
 * Receives Firebase Cloud Messaging callbacks and turns them into token uploads or on-screen
 * notifications. onNewToken saves the refreshed token and a refresh flag in preferences, then
 * passes the token to updateFcmToken. updateFcmToken sends it to the backend with the saved user
 * id and login token. onMessageReceived acts only when both a login token and a user id are saved.
 * Data payloads go to NotificationRouter, which picks a typed notifier, and messages with an empty
 * data map fall back to DefaultNotifier. The network call and the message handling each run inside
 * a try block that prints exceptions instead of letting them leave the service callback.
 */
package org.app.mydukan.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model2.PushRegistration;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class AppFirebaseMessageService extends FirebaseMessagingService {

    private void updateFcmToken(String fcmToken) {
        // Registration is skipped when no user id is saved (the default is an empty string). In
        // that case a token refreshed before login exists only in the preferences written by
        // onNewToken.
        if (!PreferenceUtils.getString2(AppFirebaseMessageService.this, "userId", "").equalsIgnoreCase("")) {
            String userId = PreferenceUtils.getString2(AppFirebaseMessageService.this, "userId", "");
            // The saved login token is sent as the subscription token of the registration call,
            // and it is empty when none is saved.
            String subscriptionToken = PreferenceUtils.getString2(AppFirebaseMessageService.this, "loginToken", "");

            PushRegistration pushRegistration = new PushRegistration();
            pushRegistration.setGcmToken(fcmToken);
            pushRegistration.setUserId(userId);

            try {
                // When offline, the call is neither queued nor retried, so the new token is kept
                // only in preferences.
                if (NetworkUtils.isNetworkAvailable(AppFirebaseMessageService.this)) {
                    RetrofitClient
                            .getCachedApi(AppFirebaseMessageService.this)
                            .registerPushToken(subscriptionToken, pushRegistration)
                            .enqueue(new ApiCallback<ProductListResponse>(this) {
                                        @Override
                                        public void handleResponse(Response<ProductListResponse> response, boolean error, String errorMsg) {
                                        }

                                        @Override
                                        public void handleError(boolean error, String errorMsg) {
                                        }
                                    }
                            );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData() != null) {
            try {
                // Title and message are logged before the login check, so they appear in the log
                // even for users who see no notification.
                LogUtils.logError(remoteMessage.getData().get("title"));
                LogUtils.logError(remoteMessage.getData().get("message"));

                // All three conditions must hold: a non-empty login token and a non-null,
                // non-empty user id. For example, a logged-out user with both values empty
                // receives nothing.
                if (!PreferenceUtils.getString2(AppFirebaseMessageService.this, "loginToken", "").equalsIgnoreCase("") &&
                        PreferenceUtils.getString2(AppFirebaseMessageService.this, "userId", "") != null &&
                        !PreferenceUtils.getString2(AppFirebaseMessageService.this, "userId", "").equalsIgnoreCase("")) {
                    // A non-empty data map is routed by its flags. An empty map means a
                    // notification-only message, so the title and body come from its notification
                    // part instead.
                    if (remoteMessage.getData().size() > 0) {
                        NotificationRouter.route(this, remoteMessage);
                    }
                    else {
                        DefaultNotifier.showDefaultNotification(this,remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token and refresh flag are stored before the upload is attempted, so preferences
        // hold the latest token even if the upload below is skipped.
        PreferenceUtils.putString2(this, "FcmToken", token);
        PreferenceUtils.putBoolean2(this, "ISTOKENREFRESHED", true);
        updateFcmToken(token);
    }
}
