package org.jallavex.peaky

import com.yandex.metrica.YandexMetrica
import ir.metrix.sdk.Metrix
import org.jallavex.peaky.event.AppMetricaReporter
import org.jallavex.peaky.event.EventReporter
import org.jallavex.peaky.event.MetrixReporter
import org.jallavex.peaky.event.PeakyEventManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 16: an event built through PeakyEventManager reaches both reporters PeakyModule plugs in. */
@RunWith(RobolectricTestRunner::class)
class PeakyEventTest {

    @Test
    fun eventReachesMetrixAndAppMetrica() {
        val metrixBefore = Metrix.getReportedEvents().size
        val appMetricaBefore = YandexMetrica.getReportedEvents().size

        PeakyEventManager.getInstance().newEvent("load_search")
            .append("origin", "tehran")
            .append(null, "tabriz")
            .append("fleet", "truck")
            .report()

        // Metrix: the event name with the keyed values; a value without a key is dropped.
        val metrix = Metrix.getReportedEvents().drop(metrixBefore).single()
        assertEquals("load_search", metrix.slug)
        assertEquals(mapOf("origin" to "tehran", "fleet" to "truck"), metrix.attributes)
        // AppMetrica: the values in order, the first one naming the event and the rest nested.
        val appMetrica = YandexMetrica.getReportedEvents().drop(appMetricaBefore).single()
        assertEquals("tehran", appMetrica.name)
        assertEquals("""{"tabriz":"truck"}""", appMetrica.json)
        // Each reporter is found by its own id.
        assertTrue(PeakyEventManager.getInstance()[EventReporter.METRIX_ID] is MetrixReporter)
        assertTrue(PeakyEventManager.getInstance()[EventReporter.APPMETRICA_ID] is AppMetricaReporter)
    }
}
