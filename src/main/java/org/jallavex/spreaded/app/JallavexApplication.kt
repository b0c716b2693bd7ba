/*
 * Plugs modules in at application start. Each listed class is instantiated, handed the application
 * through onPlug, then put into the default AppAgent write store under its runtime class name.
 */
package org.jallavex.spreaded.app

import android.app.Application
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import org.jallavex.appagent.core.AppAgent
import org.jallavex.spreaded.module.Module

abstract class JallavexApplication(
    private val modules: Array<KClass<out Module>>? = null,
) : Application() {
    override fun onCreate() {
        super.onCreate()

        modules?.forEach {
            // createInstance needs a constructor with no required parameters; otherwise it throws
            // and onCreate fails.
            it.createInstance().let { module ->
                module.onPlug(this)
                AppAgent.default.writeStore.put(module.javaClass.name, module)
            }
        }
    }
}
