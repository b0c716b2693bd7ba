package org.jallavex.spreaded.multilang

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import org.jallavex.spreaded.ui.ARG_FRAGMENT_NAME
import org.jallavex.spreaded.ui.FragmentDisplayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocaleManActivityTest {
    private fun openScreenLanguage(): Pair<String, Int> {
        val intent = Intent(RuntimeEnvironment.getApplication(), FragmentDisplayerActivity::class.java)
            .putExtra(ARG_FRAGMENT_NAME, Fragment::class.java.name)
        val config = Robolectric.buildActivity(FragmentDisplayerActivity::class.java, intent).setup().get()
            .resources.configuration
        return config.locales[0].language to config.layoutDirection
    }

    @Test
    fun screensRunInPersianRightToLeftUntilAnotherLanguageIsChosen() {
        assertEquals("fa" to View.LAYOUT_DIRECTION_RTL, openScreenLanguage())
        LocaleMan.language = "en"
        try {
            assertEquals("en" to View.LAYOUT_DIRECTION_LTR, openScreenLanguage())
        } finally {
            LocaleMan.language = "fa"
        }
    }
}
