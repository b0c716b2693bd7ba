/*
 * Keeps one process-wide Peaky that routes token and topic calls to FcmRepository and turns
 * received data maps into notifications. init must run before getInstance and builds the instance
 * over the application context, PeakyPrefs and the server key. Each token and topic call has a
 * suspend form and a PeakyCallback form, both backed by the same repository call. A received map
 * becomes a NotificationMeta, which the current notificationHandler builds and then dispatches.
 */
package org.jallavex.peaky

import android.content.Context

import org.jallavex.peaky.fcm.FcmRepository
import org.jallavex.peaky.fcm.FcmTokenInterceptor
import org.jallavex.peaky.helper.PeakyCallback
import org.jallavex.peaky.helper.doApiCall
import org.jallavex.peaky.network.PeakyResource
import org.jallavex.peaky.notification.NotificationHandler
import org.jallavex.peaky.notification.RtlSupportNotificationHandler
import org.jallavex.peaky.notification.model.NotificationMeta

class Peaky(context: Context, serverKey: String) {

    companion object {
        /**
         * Volatile so an instance set by init on one thread is seen by getInstance on others.
         */
        @Volatile
        private var instance: Peaky? = null

        @JvmStatic
        fun getInstance(): Peaky = instance ?: error(
            "Peaky is not initialized, you need to call init() first."
        )

        @JvmStatic
        fun init(context: Context, serverKey: String) {
            // A later call replaces the instance, so an fcmTokenInterceptor or notificationHandler
            // set on the old one falls back to its default.
            instance = Peaky(context.applicationContext, serverKey)
        }
    }

    internal val context: Context = context.applicationContext

    private val prefs = PeakyPrefs(context)
    private val fcmRepo = FcmRepository(prefs, serverKey)

    var fcmTokenInterceptor: FcmTokenInterceptor? = null

    /**
     * Setting this to null turns off display, because onNotificationReceived then returns before
     * building anything.
     */
    var notificationHandler: NotificationHandler? = RtlSupportNotificationHandler()

    // ------------------------------------------------------------------
    // Token
    // ------------------------------------------------------------------

    internal fun onNewToken(token: String) {
        fcmRepo.setToken(token)
        fcmTokenInterceptor?.onNewToken(token)
    }

    suspend fun getToken(): PeakyResource<String> = fcmRepo.getToken()

    /**
     * A null callback skips the call and yields null; otherwise the result is what doApiCall
     * returns for that callback.
     */
    fun getToken(callback: PeakyCallback<String>?): PeakyCallback<String>? =
        callback?.let { it.doApiCall { fcmRepo.getToken() } }

    // ------------------------------------------------------------------
    // Topics
    // ------------------------------------------------------------------

    suspend fun getTopics(): PeakyResource<Map<String, String>> = fcmRepo.getTopics()

    fun getTopics(callback: PeakyCallback<Map<String, String>>): PeakyCallback<Map<String, String>> =
        callback.doApiCall { fcmRepo.getTopics() }

    fun subscribeToTopics(topics: Map<String, String>, callback: PeakyCallback<Map<String, String>>?) =
        fcmRepo.subscribeToTopics(topics, callback)

    fun unsubscribeFromTopics(keys: List<String>, callback: PeakyCallback<Map<String, String>>?) =
        fcmRepo.unsubscribeFromTopics(keys, callback)

    fun unsubscribeFromAllTopics(callback: PeakyCallback<Int>?) =
        fcmRepo.unsubscribeFromAllTopics(callback)

    // ------------------------------------------------------------------
    // Internal dispatch
    // ------------------------------------------------------------------

    internal fun onNotificationReceived(context: Context, data: Map<String, String>) {
        val meta = NotificationMeta(data)
        val builder = notificationHandler?.buildNotification(context, meta)
        // Returns early when there is no handler or buildNotification gives null, so dispatch runs
        // only with a built notification.
        val notification = builder?.build() ?: return
        notificationHandler?.dispatchNotification(context, meta, notification)
    }
}
