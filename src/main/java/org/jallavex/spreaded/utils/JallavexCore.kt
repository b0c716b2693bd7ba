package org.jallavex.spreaded.utils

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Process-wide state the helpers read: the application, the current activity and the display
 * densities. init (through JallavexInitializer) keeps them up to date as activities come and go
 * and the configuration changes.
 */
object JallavexCore {
    lateinit var application: Application
        private set

    private var activityRef: WeakReference<Activity>? = null

    /**
     * The activity created or resumed last, null once it is destroyed.
     */
    val activity: Activity?
        get() = activityRef?.get()

    var density: Float = 1f
        private set
    var scaledDensity: Float = 1f
        private set

    fun init(application: Application) {
        this.application = application
        updateDensity()
        application.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) = updateDensity()
            override fun onLowMemory() {}
        })
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = setActivity(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = setActivity(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (this@JallavexCore.activity === activity) activityRef = null
            }
        })
    }

    private fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
        updateDensity()
    }

    @Suppress("DEPRECATION")
    private fun updateDensity() {
        val metrics = application.resources.displayMetrics
        density = metrics.density
        scaledDensity = metrics.scaledDensity
    }
}
