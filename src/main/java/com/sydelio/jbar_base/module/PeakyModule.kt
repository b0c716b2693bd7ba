package com.sydelio.jbar_base.module

import android.app.Application
import com.sydelio.jbar_base.data.repo.DataRepository
import com.sydelio.jbar_base.service.NimeHandler
import org.jallavex.peaky.Peaky
import org.jallavex.peaky.event.AppMetricaReporter
import org.jallavex.peaky.event.MetrixReporter
import org.jallavex.peaky.event.PeakyEventManager
import org.jallavex.peaky.fcm.FcmTokenInterceptor
import org.jallavex.spreaded.module.Module

/**
 * Plugs the push library in: notifications are built by [NimeHandler], every new FCM token goes
 * to [DataRepository.setFcmToken], and analytics events go to Metrix and AppMetrica.
 */
class PeakyModule : Module {
    override fun onPlug(application: Application) {
        Peaky.init(application, FCM_SERVER_KEY)
        Peaky.getInstance().apply {
            notificationHandler = NimeHandler()
            fcmTokenInterceptor = FcmTokenInterceptor { token -> DataRepository.setFcmToken(token) }
        }
        PeakyEventManager.init(
            application,
            setOf(MetrixReporter(METRIX_APP_ID), AppMetricaReporter(APPMETRICA_API_KEY))
        )
    }

    companion object {
        const val FCM_SERVER_KEY = "YOUR_FCM_SERVER_KEY"
        const val METRIX_APP_ID = "YOUR_METRIX_APP_ID"
        const val APPMETRICA_API_KEY = "YOUR_APPMETRICA_API_KEY"
    }
}
