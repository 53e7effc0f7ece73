/*
 * Keeps the push token stored and registered with the push back end, and turns each incoming
 * message's data into a PushPayload for the notification handler.
 */
package com.pritefen.push

import app.push.PushNotificationHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.deeplink.PushPayload
import kotlinx.coroutines.runBlocking
import storage.TokenStorage
import app.push.support.PushChannelRepository

/** Receives the app's pushes and hands them to the notification handler. */
class AppMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        val storage = TokenStorage()
        val oldToken = storage.getToken()
        storage.saveToken(token)
        // Blocks this thread until both back-end calls return; the token swap is sent only if a
        // token was stored before.
        runBlocking {
            val repository = PushChannelRepository(applicationContext)
            if (oldToken != null) repository.updateUserPushToken(token, oldToken)
            repository.reSendUserSubscription(token)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        PushNotificationHandler().onPush(applicationContext, PushPayload.fromData(message.data))
    }
}
