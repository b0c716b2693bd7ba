package org.jallavex.peaky.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import org.jallavex.peaky.notification.enums.IntentType
import org.jallavex.peaky.notification.model.ActionMeta
import org.jallavex.peaky.notification.model.NotificationMeta

/**
 * Callers use these in order: build the builder, turn it into a Notification, then dispatch it
 * with the same meta. A null from getActionPendingIntent means DefaultNotificationHandler sets no
 * delete or click intent, but it still adds action buttons.
 */
interface NotificationHandler {

    /**
     * Builds the [NotificationCompat.Builder]
     * @param context: [Context] used to build the pending intent
     * @param meta: [NotificationMeta] describing the notification
     */
    fun buildNotification(context: Context, meta: NotificationMeta): NotificationCompat.Builder

    /**
     * Returns PendingIntent for notification click, or notification action, depending on its type
     * @param context: [Context] used to build the pending intent
     * @param notificationId: The id of the notification
     * @param type: type [IntentType] of the intent
     * @param meta: The [ActionMeta] of the action
     */
    fun getActionPendingIntent(context: Context, notificationId: Int, type: IntentType, meta: ActionMeta): PendingIntent?

    /**
     * Dispatches the notification
     * @param context: [Context] used to build the pending intents
     * @param meta: The [NotificationMeta] object containing all notification information
     * @param notification: Notification object build using buildNotification method
     */
    fun dispatchNotification(context: Context, meta: NotificationMeta, notification: Notification)
}
