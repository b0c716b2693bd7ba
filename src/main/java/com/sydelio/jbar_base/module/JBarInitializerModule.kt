/*
 * Ties refreshJBarUtils to activity creation. Once onPlug has registered these callbacks with the
 * Application, every activity created afterwards triggers a refresh, and the other lifecycle
 * events are ignored.
 */
package com.sydelio.jbar_base.module

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.sydelio.jbar_base.utils.refreshJBarUtils
import org.jallavex.spreaded.module.Module

class JBarInitializerModule : Module {
    override fun onPlug(application: Application) {
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            // This runs for each new or recreated activity. Activities created before onPlug
            // registered the callbacks do not trigger it.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = refreshJBarUtils()
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
