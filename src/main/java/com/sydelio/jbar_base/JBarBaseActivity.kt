/*
 * Base activity that sends the user back to the launcher screen when a forced logout is signalled.
 * While resumed, each non-launcher activity holds an injector that listens on the "force_logout"
 * key. onPause releases it, so only the visible activity reacts.
 */
package com.sydelio.jbar_base

import android.content.Intent
import com.sydelio.jbar_base.center.JBarCenter
import org.jallavex.appagent.core.AppAgent
import org.jallavex.appagent.core.Injector
import org.jallavex.spreaded.multilang.LocaleManActivity

abstract class JBarBaseActivity :
    LocaleManActivity() {

    private var injector: Injector? = null

    /**
     * Subclasses override this to return true, which skips the subscription and keeps the screen
     * open on logout.
     */
    open fun ignoreLogoutEvent(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // The launcher is the logout destination, so it never subscribes.
        if (!ignoreLogoutEvent() && this::class != JBarCenter.config.launcherActivityClass) {
            injector = AppAgent.default.newInjector()
            injector?.onUpdate<String?>("force_logout") { oldValue, newValue ->
                if (newValue == "401") {
                    runOnUiThread {
                        startActivity(
                            Intent(
                                this,
                                JBarCenter.config.launcherActivityClass.java
                            )
                        )
                        finish()
                    }
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()
        injector?.release()
        injector = null
    }
}
