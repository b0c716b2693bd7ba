/*
 * Receives Firebase Cloud Messaging callbacks and hands each new registration token and each
 * incoming message's data map to the Peaky singleton, logging both first.
 */
package org.jallavex.peaky.fcm.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.jallavex.peaky.Peaky
import org.jallavex.peaky.logD

internal class PeakyFcmService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logD("token -> $token")
        Peaky.getInstance().onNewToken(token)
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        logD("message received: ${msg.data}")
        // Passes the application context rather than the service itself.
        Peaky.getInstance().onNotificationReceived(applicationContext, msg.data)
    }
}
