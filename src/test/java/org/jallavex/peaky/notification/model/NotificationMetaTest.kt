/*
 * Builds NotificationMeta from raw FCM data maps and checks each parsed field, first on a map
 * where every field is well formed, then on one where each field is malformed, which must still
 * construct without throwing and leave a fallback or null per field.
 */
package org.jallavex.peaky.notification.model

import android.graphics.Color
import org.jallavex.peaky.notification.enums.BigStyleType
import org.jallavex.peaky.notification.enums.Direction
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationMetaTest {

    @Test
    fun wellFormedFieldsAreParsed() {
        val meta = NotificationMeta(
            mapOf(
                "id" to "7",
                "direction" to "LTR",
                "title" to """{"text":"Hi","color":"#00FF00"}""",
                "vibration" to "[0,200,100]",
                "timeout" to "60000",
                "color" to "#FF0000",
                "big_style" to """{"type":"BIG_PICTURE","picture":"https://x/p.png"}""",
                "action_delete" to """{"title":"x","type":"dismiss","data":"d"}""",
                "actions" to """[{"title":"Call","type":"dial"},{"title":"Open","type":"openapp","data":"5"}]""",
            )
        )
        assertEquals(7, meta.id)
        assertEquals(Direction.LTR, meta.direction)
        assertEquals("Hi", meta.title?.text)
        // The hex strings parse to framework colors: #00FF00 to Color.GREEN here and #FF0000 to
        // Color.RED below.
        assertEquals(Color.GREEN, meta.title?.color)
        assertArrayEquals(longArrayOf(0, 200, 100), meta.vibration)
        assertEquals(60000L, meta.timeout)
        assertEquals(Color.RED, meta.color)
        assertEquals(BigStyleMeta(BigStyleType.BIG_PICTURE, "https://x/p.png"), meta.bigStyle)
        // Action JSON maps to ActionMeta(title, type, data); a missing data becomes null, as for
        // Call.
        assertEquals(ActionMeta("x", "dismiss", "d"), meta.deleteAction)
        assertEquals(listOf(ActionMeta("Call", "dial", null), ActionMeta("Open", "openapp", "5")), meta.actions)
    }

    @Test
    fun malformedFieldsFallBackWithoutFailingThePayload() {
        val data = mapOf(
            "id" to "seven",
            "direction" to "ltr",
            "title" to "Hi",
            "text" to """{"text":"body","color":"greenish"}""",
            "vibration" to "[0,x]",
            "timeout" to "soon",
            "color" to "#GG0000",
            "actions" to """{"title":"not a list"}""",
        )
        val meta = NotificationMeta(data)
        // An unparsable id is not kept: two metas built from the same data get different ids.
        assertNotEquals(meta.id, NotificationMeta(data).id)
        // Lowercase ltr is not accepted, so the direction falls back to RTL.
        assertEquals(Direction.RTL, meta.direction)
        // A title that is not JSON drops the whole title, while text keeps its text and loses only
        // the bad color.
        assertNull(meta.title)
        assertEquals("body", meta.text?.text)
        assertNull(meta.text?.color)
        assertNull(meta.vibration)
        assertNull(meta.timeout)
        assertNull(meta.color)
        // A JSON object where a list is expected gives null actions, not an empty list.
        assertNull(meta.actions)
    }
}
