/*
 * Lets a plain Context start an activity for a result. It walks the context's wrappers to the
 * hosting ComponentActivity and registers a fresh entry in that activity's result registry for
 * each launch.
 */
package org.jallavex.onactivityresult

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicInteger

typealias ResultListener = (requestCode: Int, resultCode: Int, data: Intent?) -> Unit

/**
 * Launches intents through the hosting activity's result registry; each launch registers a
 * one-shot entry that passes the result (with the given request code) to the listener and is then
 * dropped.
 */
class Launcher internal constructor(
    private val context: Context,
    private val listener: ResultListener
) {
    @JvmOverloads
    fun launch(intent: Intent, requestCode: Int = DEFAULT_REQUEST_CODE) {
        val registry = findActivity(context).activityResultRegistry
        // The shared counter gives every launch a distinct registry key, e.g. #0 then #1, so
        // overlapping launches do not replace each other's callbacks.
        val key = "org.jallavex.onactivityresult#" + nextKey.getAndIncrement()
        // This is declared before register so that the callback can unregister its own entry once
        // the result arrives.
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = registry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            listener(requestCode, result.resultCode, result.data)
        }
        launcher.launch(intent)
    }

    private fun findActivity(context: Context): ComponentActivity = when (context) {
        is ComponentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> throw IllegalArgumentException("No activity to launch from in $context")
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        private val nextKey = AtomicInteger()
    }
}
