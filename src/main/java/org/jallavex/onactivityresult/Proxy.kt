package org.jallavex.onactivityresult

import android.content.Context

/**
 * Starts intents for a result from any context that belongs to an activity and hands the result
 * to a listener, with no onActivityResult override in the activity:
 * `Proxy.with(context).listener { requestCode, resultCode, data -> }.launch(intent)`.
 */
class Proxy private constructor(private val context: Context) {

    fun listener(listener: ResultListener): Launcher = Launcher(context, listener)

    companion object {
        @JvmStatic
        fun with(context: Context): Proxy = Proxy(context)
    }
}
