/*
 * Builds and posts Android notifications whose collapsed and expanded bodies are custom
 * RemoteViews, with right-to-left or left-to-right layouts picked from the meta's direction.
 * buildNotification is the entry point: it applies color, vibration and timeout, sets the
 * collapsed view, picks an expanded view from the big style type, then attaches delete, click and
 * button intents through getActionPendingIntent. The three view builders fill the same icon, title
 * and text slots; only the big picture builder also loads a second image, blocking up to a
 * timeout. dispatchNotification takes an already built Notification and hands it, with the
 * resolved sound and vibration, to a helper.
 */
package org.jallavex.peaky.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import org.jallavex.peaky.R
import org.jallavex.peaky.helper.PICTURE_TIMEOUT_MILLIS
import org.jallavex.peaky.helper.dispatchNotification
import org.jallavex.peaky.helper.getRawResId
import org.jallavex.peaky.helper.loadBitmapBlocking
import org.jallavex.peaky.helper.loadIcon
import org.jallavex.peaky.notification.enums.BigStyleType
import org.jallavex.peaky.notification.enums.Direction
import org.jallavex.peaky.notification.enums.IntentType
import org.jallavex.peaky.notification.model.ActionMeta
import org.jallavex.peaky.notification.model.NotificationMeta

/**
 * Open so a subclass can override any of the NotificationHandler methods.
 */
open class RtlSupportNotificationHandler : NotificationHandler {

    override fun buildNotification(
        context: Context,
        meta: NotificationMeta
    ): NotificationCompat.Builder {

        // Every notification goes to the communication channel with maximum priority, whatever the
        // meta says.
        val builder = NotificationCompat.Builder(
            context,
            NotificationChannel.COMMUNICATION.channelId
        )
            .setSmallIcon(R.drawable.ic_notifications_default_24)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        meta.color?.let { builder.setColor(it) }

        meta.vibration?.let {
            // An empty vibration pattern is skipped, so the builder's vibration is left unset
            // rather than set to nothing.
            if (it.isNotEmpty()) builder.setVibrate(meta.vibration)
        }

        meta.timeout?.let {
            // Only a positive timeout is applied; null, zero or negative values leave the
            // notification without auto-timeout.
            if (it > 0) builder.setTimeoutAfter(it)
        }

        // DecoratedCustomViewStyle keeps the system header around the custom views set below.
        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        builder.setCustomContentView(createCustomView(context, meta))

        // A null big style, or any type other than these two, leaves no expanded view.
        val bigView = when (meta.bigStyle?.type) {
            BigStyleType.BIG_TEXT -> createBigTextView(context, meta)
            BigStyleType.BIG_PICTURE -> createBigPictureView(context, meta)
            else -> null
        }
        // createBigPictureView returns null when the picture is missing, so a big picture style
        // without a picture also leaves no expanded view.
        bigView?.let { builder.setCustomBigContentView(it) }

        meta.deleteAction?.let {
            getActionPendingIntent(context, meta.id, IntentType.DELETE, it)
                ?.let { pendingIntent -> builder.setDeleteIntent(pendingIntent) }
        }

        meta.clickAction?.let {
            getActionPendingIntent(context, meta.id, IntentType.CLICK, it)
                ?.let { pendingIntent -> builder.setContentIntent(pendingIntent) }
        }

        // One button is added per action, in list order, each with an empty-action icon and the
        // action's title.
        meta.actions?.forEach { action ->
            val pendingIntent =
                getActionPendingIntent(context, meta.id, IntentType.ACTION, action)
            builder.addAction(
                NotificationCompat.Action(
                    R.drawable.ic_empty_action,
                    action.title,
                    pendingIntent
                )
            )
        }

        // Auto-cancel removes the notification when the user taps its body.
        builder.setAutoCancel(true)

        return builder
    }

    override fun getActionPendingIntent(
        context: Context,
        notificationId: Int,
        type: IntentType,
        meta: ActionMeta
    ): PendingIntent? {
        val intent = Intent()
        val requestCode = 123456
        return PendingIntent.getActivity(
            context,
            requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun dispatchNotification(
        context: Context,
        meta: NotificationMeta,
        notification: Notification
    ) {
        // The sound name is turned into a raw resource id before dispatch, so the sound plays from
        // app resources.
        val rawId = context.getRawResId(meta.sound)
        context.dispatchNotification(meta.id, notification, rawId, meta.vibration)
    }

    private fun createCustomView(context: Context, meta: NotificationMeta): RemoteViews {
        // Only Direction.RTL picks the rtl layout; any other direction, or null, falls back to
        // ltr.
        val isRtl = meta.direction == Direction.RTL
        val customView = RemoteViews(
            context.packageName,
            if (isRtl) R.layout.notification_default_rtl
            else R.layout.notification_default_ltr
        )

        val bitmap = context.loadIcon(meta.icon)

        bitmap?.let {
            customView.setImageViewBitmap(R.id.img_icon, it)
        }
        // GONE rather than INVISIBLE, so a missing or unloadable icon takes no space in the
        // layout.
        customView.setViewVisibility(R.id.img_icon, if (bitmap != null) View.VISIBLE else View.GONE)

        // Title and content are set even when null; a color is applied only when the meta gives
        // one, otherwise the layout's own color stays.
        customView.setTextViewText(R.id.text_title, meta.title?.text)
        meta.title?.color?.let {
            customView.setTextColor(R.id.text_title, it)
        }

        customView.setTextViewText(R.id.text_content, meta.text?.text)
        meta.text?.color?.let {
            customView.setTextColor(R.id.text_content, it)
        }

        return customView
    }

    private fun createBigTextView(context: Context, meta: NotificationMeta): RemoteViews {
        // Same direction rule and slot filling as createCustomView, but with the big text layouts.
        val isRtl = meta.direction == Direction.RTL
        val bigTextView = RemoteViews(
            context.packageName,
            if (isRtl) R.layout.notification_big_text_rtl
            else R.layout.notification_big_text_ltr
        )

        val bitmap = context.loadIcon(meta.icon)

        bitmap?.let {
            bigTextView.setImageViewBitmap(R.id.img_icon, it)
        }
        bigTextView.setViewVisibility(R.id.img_icon, if (bitmap != null) View.VISIBLE else View.GONE)

        bigTextView.setTextViewText(R.id.text_title, meta.title?.text)
        meta.title?.color?.let {
            bigTextView.setTextColor(R.id.text_title, it)
        }

        bigTextView.setTextViewText(R.id.text_content, meta.text?.text)
        meta.text?.color?.let {
            bigTextView.setTextColor(R.id.text_content, it)
        }

        return bigTextView
    }

    private fun createBigPictureView(context: Context, meta: NotificationMeta): RemoteViews? {
        // Rechecks the type so the method returns null on its own if called for another style.
        val bigStyle = meta.bigStyle?.takeIf { it.type == BigStyleType.BIG_PICTURE } ?: return null
        val picture = bigStyle.picture ?: return null
        val isRtl = meta.direction == Direction.RTL
        val bigPictureView = RemoteViews(
            context.packageName,
            if (isRtl) R.layout.notification_big_picture_rtl
            else R.layout.notification_big_picture_ltr
        )

        val bitmap = context.loadIcon(meta.icon)

        bitmap?.let {
            bigPictureView.setImageViewBitmap(R.id.img_icon, it)
        }
        bigPictureView.setViewVisibility(R.id.img_icon, if (bitmap != null) View.VISIBLE else View.GONE)

        bigPictureView.setTextViewText(R.id.text_title, meta.title?.text)
        meta.title?.color?.let {
            bigPictureView.setTextColor(R.id.text_title, it)
        }

        bigPictureView.setTextViewText(R.id.text_content, meta.text?.text)
        meta.text?.color?.let {
            bigPictureView.setTextColor(R.id.text_content, it)
        }

        // Blocks the calling thread for up to PICTURE_TIMEOUT_MILLIS while the picture loads, so
        // buildNotification must not run where blocking is not allowed.
        val bigPicture = context.loadBitmapBlocking(picture, timeout = PICTURE_TIMEOUT_MILLIS)
        bigPictureView.setImageViewBitmap(R.id.img_big, bigPicture)
        return bigPictureView
    }

}
