/*
 * Checks TopicTranslator both ways: pairs become key%value FCM topic strings, with a
 * FormatException when a key or value breaks the pattern, and topic strings turn back into a map.
 */
package org.jallavex.peaky.fcm.topic

import android.nfc.FormatException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TopicTranslatorTest {

    private val translator = TopicTranslator()

    @Test
    fun pairBecomesKeyPercentValue() {
        assertEquals(listOf("lang%fa", "fleet_type%semi-trailer"), translator.toFcmTopics(mapOf("lang" to "fa", "fleet_type" to "semi-trailer")))
    }

    @Test(expected = FormatException::class)
    fun keyOutsideThePatternIsRefused() {
        translator.toFcmTopic("city name" to "12")
    }

    @Test(expected = FormatException::class)
    fun emptyValueIsRefused() {
        translator.toFcmTopic("city" to "")
    }

    @Test
    fun topicsWithoutValueOrOutsideThePatternAreSkippedAndLaterKeysWin() {
        // news has no %, bad%va lue has a space and is skipped, and lang%en comes after lang%fa so
        // it wins.
        assertEquals(
            mapOf("lang" to "en", "city" to "12"),
            translator.fromFcmTopics(listOf("lang%fa", "news", "city%12", "bad%va lue", "lang%en"))
        )
        assertNull(translator.fromFcmTopic("lang%"))
    }
}
