package org.jallavex.spreaded.multilang

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * The activity base: its context carries LocaleMan's language (and its layout direction).
 */
abstract class LocaleManActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleMan.setLocale(newBase))
    }
}
