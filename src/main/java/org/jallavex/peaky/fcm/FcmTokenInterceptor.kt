package org.jallavex.peaky.fcm

/**
 * Told of each new FCM token, after peaky has stored it.
 */
fun interface FcmTokenInterceptor {
    fun onNewToken(token: String)
}
