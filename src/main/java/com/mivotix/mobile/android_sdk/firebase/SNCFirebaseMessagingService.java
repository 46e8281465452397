/*
 * Turns each incoming Firebase Cloud Messaging message into an SNCPushNotificationReceivedEvent
 * posted on the default EventBus. Navigation keys from the data payload are resolved through
 * SNCDeepLinkingHelper into an optional action event, and the notification title and body default
 * to empty strings when absent, so subscribers never receive null text.
 */
package com.mivotix.mobile.android_sdk.firebase;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCPushNotificationReceivedEvent;
import com.mivotix.mobile.android_sdk.helper.SNCDeepLinkingHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Firebase cloud messaging service
 */
public class SNCFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        SNCGoToActionEvent actionEvent = null;

        // Check if message contains a data payload.
        if (!remoteMessage.getData().isEmpty()) {
            Map<String, String> data = remoteMessage.getData();
            Bundle b = new Bundle();
            // Only the three navigation keys are copied, and only when present, so the helper gets
            // an empty Bundle for a data payload without them.
            if (data.get("nav_type") != null) {
                b.putString("nav_type", data.get("nav_type"));
            }
            if (data.get("nav_url_key") != null) {
                b.putString("nav_url_key", data.get("nav_url_key"));
            }
            if (data.get("nav_url") != null) {
                b.putString("nav_url", data.get("nav_url"));
            }
            actionEvent = SNCDeepLinkingHelper.getActionEvent(b);
        }

        // Empty defaults cover data-only messages, which carry no notification part.
        String title = "";
        String body = "";

        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getTitle() != null) {
            title = remoteMessage.getNotification().getTitle();
        }

        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            body = remoteMessage.getNotification().getBody();
        }

        SNCPushNotificationReceivedEvent event = new SNCPushNotificationReceivedEvent(title, body);

        if (actionEvent != null) {
            event.setActionEvent(actionEvent);
        }
        // The whole data map is attached too, including keys beyond the navigation ones.
        event.setData(remoteMessage.getData());

        EventBus.getDefault().post(event);

        if (remoteMessage.getNotification() != null) {
            Log.d("MessageReceived", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


}
