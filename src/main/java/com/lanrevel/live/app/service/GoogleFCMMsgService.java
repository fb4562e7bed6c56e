/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed registration token is logged and handed
 * to FirebaseSdk for upload. An incoming message that carries a data map is shown as a push
 * notification, while a notification payload is only logged.
 */
package com.lanrevel.live.app.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanrevel.live.app.sdks.FirebaseSdk;
import com.lanrevel.live.data.preferences.PopupNotice;
import com.lanrevel.live.util.NotificationUtils;
import com.lanrevel.live.util.log.Logger;

public class GoogleFCMMsgService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.info("GoogleFCMMsgService", "google fcm onNewToken : " + token);
        FirebaseSdk.uploadPushToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.debug("GoogleFCMMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.debug("GoogleFCMMsgService", "Message data payload: " + remoteMessage.getData());
            // Only the data map is turned into a PopupNotice, so a message with an empty data map
            // shows nothing here.
            NotificationUtils.showPushNotification(this, new PopupNotice(remoteMessage.getData()));
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Logger.debug("GoogleFCMMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
