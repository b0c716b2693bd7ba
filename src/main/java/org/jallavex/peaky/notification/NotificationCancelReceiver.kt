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
            // The request code is fixed and the intent differs only in extras, so every call
            // returns one shared PendingIntent. FLAG_UPDATE_CURRENT makes it carry the latest
            // notification ID.
            return PendingIntent.getBroadcast(
                context,
                123,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationId = intent?.getIntExtra(KEY_NOTIFICATION_ID, 0) ?: 0
        // An ID of 0 also means the extra was missing, so only positive IDs are cancelled.
        if (notificationId > 0 && context != null) {
            context.notificationManager?.also { notificationManager ->
                notificationManager.cancel(notificationId)
            }
        }
    }
}
