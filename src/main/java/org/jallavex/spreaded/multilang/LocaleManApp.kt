package org.jallavex.spreaded.multilang

import android.content.Context
import android.content.res.Configuration
import kotlin.reflect.KClass
import org.jallavex.spreaded.app.JallavexApplication
import org.jallavex.spreaded.module.Module

/**
 * The application base: a JallavexApplication whose context carries LocaleMan's language.
 */
abstract class LocaleManApp(
    modules: Array<KClass<out Module>>? = null
) : JallavexApplication(modules) {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleMan.setLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A system configuration change resets the application's locale, so it is applied again.
        LocaleMan.setLocaleImplicitly(this)
    }
}
