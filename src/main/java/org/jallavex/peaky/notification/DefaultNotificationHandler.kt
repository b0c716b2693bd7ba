/*
 * Turns a NotificationMeta into a builder on the communication channel, then posts the finished
 * notification with its sound and vibration. Title, text, default priority and auto-cancel are
 * always set. Every other meta field is applied only when present, so absent ones keep the builder
 * defaults. Delete, click and button actions all take their PendingIntent from
 * getActionPendingIntent, which subclasses of this open class can override.
 */
package org.jallavex.peaky.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import org.jallavex.peaky.R
import org.jallavex.peaky.helper.dispatchNotification
import org.jallavex.peaky.helper.getNotificationStyle
import org.jallavex.peaky.helper.getRawResId
import org.jallavex.peaky.helper.loadIcon
import org.jallavex.peaky.notification.enums.IntentType
import org.jallavex.peaky.notification.model.ActionMeta
import org.jallavex.peaky.notification.model.NotificationMeta

open class DefaultNotificationHandler: NotificationHandler {

    /**
     * Generates the builder using [NotificationChannel.COMMUNICATION] channel
     */
    override fun buildNotification(context: Context, meta: NotificationMeta): NotificationCompat.Builder {
        // Reading COMMUNICATION.channelId first initialises that enum constant, which creates the
        // channel and requires Peaky.getInstance() to already hold a context.
        val notificationBuilder = NotificationCompat.Builder(
            context,
            NotificationChannel.COMMUNICATION.channelId
        ).setSmallIcon(R.drawable.ic_notifications_default_24)
            .setContentTitle(meta.title?.text)
            .setContentText(meta.text?.text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        // Set Large Icon
        meta.icon?.let {
            val bitmap = context.loadIcon(it)
            // A null bitmap from loadIcon just leaves the large icon unset.
            bitmap?.let { notificationBuilder.setLargeIcon(it) }
        }

        // Vibration Pattern
        meta.vibration?.let { if (it.isNotEmpty()) notificationBuilder.setVibrate(it) }

        // Timeout
        meta.timeout?.let { if (it > 0L) notificationBuilder.setTimeoutAfter(it) }

        // Color
        meta.color?.let { notificationBuilder.setColor(it) }

        // Style
        meta.getNotificationStyle(context)?.let { notificationBuilder.setStyle(it) }

        // Delete Action
        meta.deleteAction?.let {
            val deletePendingIntent = getActionPendingIntent(
                context = context,
                notificationId = meta.id,
                type = IntentType.DELETE,
                meta = it
            )

            // Without a PendingIntent the notification gets no delete intent, and the click branch
            // below follows the same rule.
            deletePendingIntent?.let { deleteIntent -> notificationBuilder.setDeleteIntent(deleteIntent) }
        }

        // Click Action
        meta.clickAction?.let {
            val clickPendingIntent = getActionPendingIntent(context, meta.id, IntentType.CLICK, it)
            clickPendingIntent?.let { clickIntent -> notificationBuilder.setContentIntent(clickIntent) }
        }

        // Add Actions
        meta.actions?.let {
            it.forEach { action ->
                val actionPendingIntent = getActionPendingIntent(context, meta.id, IntentType.ACTION, action)
                // Action buttons have no icon, and unlike delete and click, each one is added even
                // when its PendingIntent is null.
                notificationBuilder.addAction(
                    NotificationCompat.Action(
                        null,
                        action.title,
                        actionPendingIntent
                    )
                )
            }
        }

        return notificationBuilder
    }

    /**
     * This default ignores notificationId, type and meta, so every call returns the same immutable
     * activity PendingIntent, with request code 123, for an intent that has only this app's
     * package set.
     */
    override fun getActionPendingIntent(
        context: Context,
        notificationId: Int,
        type: IntentType,
        meta: ActionMeta,
    ): PendingIntent? = PendingIntent.getActivity(
        context,
        123,
        Intent().setPackage(context.packageName),
        PendingIntent.FLAG_IMMUTABLE
    )

    override fun dispatchNotification(context: Context, meta: NotificationMeta, notification: Notification) {
        // The sound reference becomes a raw resource id here, and the helper then receives it
        // along with the notification id and the vibration pattern.
        val soundRes = context.getRawResId(meta.sound)

        context.dispatchNotification(
            id = meta.id,
            notification = notification,
            soundRes = soundRes,
            vibration = meta.vibration,
        )
    }

}
