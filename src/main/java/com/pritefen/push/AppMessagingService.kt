package com.pritefen.push

import app.push.PushNotificationHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.deeplink.PushPayload

/** Receives the app's pushes and hands them to the notification handler. */
class AppMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        PushNotificationHandler().onPush(applicationContext, PushPayload.fromData(message.data))
    }
}
