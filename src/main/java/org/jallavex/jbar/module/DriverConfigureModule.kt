/*
 * When plugged in, publishes a JBarAppConfig naming the Driver app with LauncherActivity and
 * HomeActivity as its activity classes. This replaces whatever JBarCenter.config held before.
 */
package org.jallavex.jbar.module

import android.app.Application
import com.sydelio.jbar_base.center.App
import com.sydelio.jbar_base.center.JBarAppConfig
import com.sydelio.jbar_base.center.JBarCenter
import org.jallavex.jbar.ui.activity.HomeActivity
import org.jallavex.jbar.ui.activity.LauncherActivity
import org.jallavex.spreaded.module.Module

class DriverConfigureModule : Module {
    override fun onPlug(application: Application) {
        JBarCenter.config =
            JBarAppConfig(
                App.Driver,
                LauncherActivity::class,
                HomeActivity::class
            )
    }
}
