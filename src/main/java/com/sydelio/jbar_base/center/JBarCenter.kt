/*
 * Process-wide holder for the app configuration, route URI building and the logout signal.
 */
package com.sydelio.jbar_base.center

import android.net.Uri
import androidx.core.net.toUri
import org.jallavex.appagent.core.AppAgent

object JBarCenter {
    /**
     * Must be assigned before any member below or JBarBaseActivity.onResume reads it, or the
     * access throws.
     */
    lateinit var config: JBarAppConfig

    const val appUriScheme = "sydelio"
    /**
     * Computed once from the first config seen; reassigning config later does not change it.
     */
    val uriNavigationHost by lazy { "jbar.${config.app.routeTag}.navigate" }

    fun resolveRouteUri(route: String): Uri {
        return "${appUriScheme}://jbar.${config.app.routeTag}.navigate${route}".toUri()
    }

    fun logout() {
        AppAgent.default.deliver(
            what = "401",
            key = "force_logout"
        )
    }
}
