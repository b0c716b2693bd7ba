/*
 * Checks that a new AuthActivity comes up in Persian, right to left, by default, and in English,
 * left to right, once LocaleMan stores "en".
 */
package org.jallavex.jbar

import android.view.View
import com.sydelio.jbar_base.ui.activity.AuthActivity
import org.jallavex.spreaded.multilang.LocaleMan
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 17: the app runs in Persian, right to left, unless another language is stored. */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            TestBackend.server
        }
    }

    private fun screen(): Pair<String, Int> {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // The pair holds the first locale of the activity's configuration and the layout direction
        // of its window's root view.
        return activity.resources.configuration.locales[0].language to activity.window.decorView.layoutDirection
    }

    @Test
    fun persianRightToLeftUnlessAnotherLanguageIsStored() {
        assertEquals("fa" to View.LAYOUT_DIRECTION_RTL, screen())
        LocaleMan.language = "en"
        try {
            assertEquals("en" to View.LAYOUT_DIRECTION_LTR, screen())
        } finally {
            // Restoring "fa" in finally keeps the stored language out of later tests even when the
            // check fails.
            LocaleMan.language = "fa"
        }
    }
}
