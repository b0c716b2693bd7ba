/*
 * Turns a notification's tap, dismissal or action button into a PendingIntent for the notification
 * library. The intent type picks the target activity or system action, an analytics event records
 * the notification id, and the intent is wrapped with that id as its request code. Building the
 * notification itself is left to the superclass.
 */
package com.sydelio.jbar_base.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.sydelio.jbar_base.center.JBarCenter
import org.jallavex.peaky.event.PeakyEventManager
import org.jallavex.peaky.notification.RtlSupportNotificationHandler
import org.jallavex.peaky.notification.enums.IntentType
import org.jallavex.peaky.notification.model.ActionMeta
import org.jallavex.peaky.notification.model.NotificationMeta

class NimeHandler : RtlSupportNotificationHandler() {
    override fun getActionPendingIntent(
        context: Context,
        notificationId: Int,
        type: IntentType,
        meta: ActionMeta,
    ): PendingIntent {
        // DELETE gets an empty Intent with no component. CLICK opens the launcher activity named
        // in JBarCenter's config. ACTION defers to the action's own type.
        val intent = when (type) {
            IntentType.DELETE -> {
                Intent()
            }

            IntentType.CLICK -> {
                Intent(context, JBarCenter.config.launcherActivityClass.java)
            }

            IntentType.ACTION -> {
                // meta.type chooses the target, and unknown types open the app's launcher. For
                // "openapp", a null meta.data becomes the text "null" in the extra.
                when (meta.type) {
                    "openapp" -> Intent(context, JBarCenter.config.launcherActivityClass.java)
                        .apply { putExtra("reporttype", "" + meta.data) }

                    "dial" -> Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:+15550100123")
                    )

                    "view" -> Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(meta.data)
                    )

                    else -> Intent(context, JBarCenter.config.launcherActivityClass.java)

                }
            }

        }

        // This is reported for every intent type before wrapping, with the id embedded in the
        // value text, for example "notificationId 7".
        PeakyEventManager.getInstance().newEvent("pbfnq")
            .append("recivednotif", "notificationId $notificationId")
            .report()


        // The request code is the notification's id, so each notification keeps its own extras.
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * This override only delegates, so the built notification is exactly what the superclass
     * produces.
     */
    override fun buildNotification(context: Context, meta: NotificationMeta): NotificationCompat.Builder {
        return super.buildNotification(context, meta)
    }

}
