package org.jallavex.peaky

import android.util.Log

private const val TAG = "Peaky"

/**
 * Debug lines are written only in debug builds of the library.
 */
internal fun logD(message: String) {
    if (BuildConfig.DEBUG) Log.d(TAG, message)
}

internal fun logE(message: String, throwable: Throwable? = null) {
    Log.e(TAG, message, throwable)
}
