/*
 * Supplies a DriverService built from the shared JBarWebservice's default Retrofit instance.
 * onPlug does nothing, so the service is only created when first read, and JBarWebservice must be
 * stored by then.
 */
package org.jallavex.jbar.module

import android.app.Application
import com.sydelio.jbar_base.data.api.JBarWebservice
import org.jallavex.appagent.core.AppAgent
import org.jallavex.jbar.data.api.DriverService
import org.jallavex.spreaded.module.Module

class DriverWebserviceModule : Module {
    override fun onPlug(application: Application) {
    }

    val service: DriverService by lazy {
        (AppAgent.default
            .store
            .getCasted(JBarWebservice::class.java.name) as JBarWebservice)
            .defaultRetrofit
            .create(DriverService::class.java)
    }
}
