package org.jallavex.spreaded.module

import android.app.Application
import android.content.SharedPreferences

/**
 * Both properties stay unset until onPlug runs, and reading either one earlier throws
 * UninitializedPropertyAccessException.
 */
class PreferenceModule : Module {
    /**
     * Application preferences
     */
    lateinit var preferences: SharedPreferences
        private set

    /**
     * Bookmarks preferences
     */
    lateinit var bookmarksPreferences: SharedPreferences
        private set

    /**
     * Called when this module is plugged
     * @param application the parent application
     */
    override fun onPlug(application: Application) {
        // Changing either store name switches to a different store, and values saved under the old
        // name are left behind.
        preferences = application.getSharedPreferences("app-config.xml", Application.MODE_PRIVATE)
        bookmarksPreferences = application.getSharedPreferences("bookmarks.xml", Application.MODE_PRIVATE)
    }
}
