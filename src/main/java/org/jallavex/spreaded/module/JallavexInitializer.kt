package org.jallavex.spreaded.module

import android.app.Application
import org.jallavex.spreaded.utils.JallavexCore

/**
 * Sets up JallavexCore, which the spreaded helpers (resolveString, dp, attrColor, ...) read.
 */
class JallavexInitializer : Module {
    override fun onPlug(application: Application) {
        JallavexCore.init(application)
    }
}
