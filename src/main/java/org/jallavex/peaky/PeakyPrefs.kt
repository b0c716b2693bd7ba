/*
 * Wraps a private SharedPreferences file and exposes the stored FCM token as a property backed by
 * the string delegate.
 */
package org.jallavex.peaky

import android.content.Context
import android.content.SharedPreferences

import org.jallavex.peaky.helper.string

class PeakyPrefs(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    var fcmToken by prefs.string()

    companion object {
        private const val PREF_NAME = "peakyprefs"
    }
}
