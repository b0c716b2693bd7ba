package org.jallavex.spreaded.multilang

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.Locale

/**
 * This is a process-wide singleton, so its state is shared by every Activity and context that
 * calls it.
 */
object LocaleMan {
    /**
     * The shared preference which holds the selected language
     */
    private val preference: SharedPreferences by lazy { createPreference() }
    /**
     * The application instance
     */
    lateinit var application: Context
    /**
     * The default language. Defaults to "en"
     */
    var defaultLocale: String = "en"
    /**
     * The selected language
     */
    var language: String
        get() = preference.getString("__language", defaultLocale)!!
        set(value) {
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // an immediate read already returns the new language.
            preference.edit().putString("__language", value).apply()
        }

    /**
     * The preferences that keep the selected language, read from the application context
     */
    fun createPreference(): SharedPreferences =
        application.getSharedPreferences("locale-man.xml", Context.MODE_PRIVATE)

    /**
     * Set the locale for the provided context
     */
    fun setLocale(c: Context): Context {
        // Only the first context passed here is kept; later calls never replace it.
        if (!::application.isInitialized) application = c
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(c, language)
        }

        // The returned context is always c itself, updated in place. The context built by
        // updateResources on API 24+ is not returned.
        return updateResourcesLegacy(c, language)
    }

    /**
     * The application's default locale won't be updated, so react to [Intent.ACTION_LOCALE_CHANGED]
     * and [onConfigurationChanged][android.app.Activity.onConfigurationChanged] events
     * to implicitly update application locale
     */
    fun setLocaleImplicitly(c: Context) { setLocaleImplicitly(c, false) }

    /**
     * The application's default locale won't be updated, so react to [Intent.ACTION_LOCALE_CHANGED]
     * and [onConfigurationChanged][android.app.Activity.onConfigurationChanged] events
     * to implicitly update application locale
     * @param recursive whether to also update the locale of parent contexts
     */
    fun setLocaleImplicitly(c: Context, recursive: Boolean) {
        // language is used as a bare language code, e.g. "fa" gives Locale("fa") with no country.
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res = c.resources
        val config: Configuration = res.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The deprecated field is set inside try, so a failure here still lets setLocale and
            // updateConfiguration run.
            try { config.locale = locale } catch(_:Throwable) {}
            config.setLocale(locale)
            try { res.updateConfiguration(config, res.displayMetrics) } catch (_:Throwable) {}
        } else {
            config.locale = locale
            res.updateConfiguration(config, res.displayMetrics)
        }
        // Recursion ends at an Application. A wrapper chain is walked down through baseContext,
        // and any other context jumps to applicationContext, whose base is then updated without
        // recursing further.
        if (recursive) when (c) {
            is Application -> setLocaleImplicitly(c.baseContext)
            is ContextWrapper -> setLocaleImplicitly(c.baseContext, true)
            else -> setLocaleImplicitly(c.applicationContext, true)
        }
    }

    /**
     * Set the locale (SDK >= 24)
     * @param context the context
     * @param language the language
     * @return the updated context
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res = context.resources
        val conf: Configuration = res.configuration
        conf.setLocale(locale)
        // Sets RTL or LTR from the locale, so "fa" lays out right-to-left.
        conf.setLayoutDirection(locale)
        return context.createConfigurationContext(conf)
    }

    /**
     * Set the locale by updating the context's resources
     * @param context the context
     * @param language the language
     * @return the updated context
     */
    @Suppress("deprecation")
    private fun updateResourcesLegacy(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val res: Resources = context.resources
        val conf: Configuration = res.configuration
        conf.locale = locale
        // setLayoutDirection exists only from API 17, so older devices keep their current
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) conf.setLayoutDirection(
            locale
        )
        // This mutates the context's own Resources, which is why the same context can be returned.
        res.updateConfiguration(conf, res.displayMetrics)
        return context
    }
}
