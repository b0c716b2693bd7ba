package org.jallavex.spreaded.module

import android.app.Application

/**
 * A unit JallavexApplication builds, plugs and registers in AppAgent's store on start.
 */
interface Module {
    /**
     * Called when this module is plugged
     * @param application the parent application
     */
    fun onPlug(application: Application)
}
