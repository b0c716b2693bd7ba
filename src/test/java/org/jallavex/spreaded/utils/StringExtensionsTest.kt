package org.jallavex.spreaded.utils

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringExtensionsTest {
    @Test
    fun pricesCountsAndCountdownReadAsTheScreensShowThem() {
        Locale.setDefault(Locale.US)
        // Order list and detail: a formatted price followed by the currency word.
        assertEquals("1,250,000 تومان", "1,250,000".toomans)
        // View counts arrive as text; only their digits count, and empty text or text without
        // digits is zero.
        assertEquals(1024.0, "1024 views".numbers, 0.0)
        assertEquals(0.0, "".numbers, 0.0)
        assertEquals(0.0, "views".numbers, 0.0)
        // Verify screen: 60 s countdown at 25% progress.
        assertEquals("00:45", (60000L - (0.25f * 60000).toLong()).formatDuration())
    }
}
