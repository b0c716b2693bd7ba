/*
 * Broadcast receiver that cancels a single notification by its id. getPendingIntent packs the id
 * into an explicit intent aimed at this receiver and wraps it as a broadcast PendingIntent. When
 * that intent fires, onReceive reads the id back and cancels that notification through the
 * notification manager.
 */
package org.jallavex.peaky.notification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import kotlin.jvm.JvmStatic

import org.jallavex.peaky.helper.notificationManager

class NotificationCancelReceiver : BroadcastReceiver() {

    companion object {

        private const val KEY_NOTIFICATION_ID = "notification_id"

        @JvmStatic
        fun getPendingIntent(context: Context, notificationId: Int): PendingIntent {
            val intent = Intent(context, NotificationCancelReceiver::class.java).apply {
                putExtra(KEY_NOTIFICATION_ID, notificationId)
            }
            // The intents differ only in extras, so the notification ID is the request code that
            // gives each notification its own PendingIntent.
            return PendingIntent.getBroadcast(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing extra and a null intent both become 0, which the check below treats as nothing
        // to cancel, so ids must be positive.
        val notificationId = intent?.getIntExtra(KEY_NOTIFICATION_ID, 0) ?: 0
        if (notificationId > 0 && context != null) {
            context.notificationManager?.also { notificationManager ->
                notificationManager.cancel(notificationId)
            }
        }
    }
}
