package org.jallavex.spreaded.multilang

import android.app.Application
import org.jallavex.spreaded.module.Module

class LocaleManModule : Module {
    /**
     * Called when this module is plugged
     * @param application the parent application
     */
    override fun onPlug(application: Application) {
        LocaleMan.application = application
        // With this module plugged in, a user who has not chosen a language gets "fa" instead of
        // LocaleMan's "en".
        LocaleMan.defaultLocale = "fa"
    }
}
