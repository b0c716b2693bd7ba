package org.jallavex.peaky.notification

import android.app.NotificationManager

import org.jallavex.peaky.Peaky
import org.jallavex.peaky.helper.createNotificationChannel

enum class NotificationChannel(val channelName: String, val channelImportance: Int) {

    COMMUNICATION("Communication", NotificationManager.IMPORTANCE_DEFAULT);

    /**
     * For example, package "com.example.app" gives "com.example.app.Communication".
     */
    val channelId = Peaky.getInstance().context.packageName + "." + channelName

    /**
     * This runs once per constant, when the enum is first used, so Peaky.getInstance() must already
     * hold a context.
     */
    init {
        Peaky.getInstance().context.createNotificationChannel(
            channelId = channelId,
            channelName = channelName,
            importance = channelImportance
        )
    }

}
