/*
 * Sends events to AppMetrica by treating appended values as a positional chain. The first value is
 * the event name, and the remaining values become nested JSON parameters. Keys and the newEvent
 * name are ignored, so reset must come before each chain.
 */
package org.jallavex.peaky.event

import android.app.Application
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class AppMetricaReporter(
    private val apiKey: String
) : EventReporter() {
    override val id: Int = EventReporter.APPMETRICA_ID

    private val eventChain = mutableListOf<String>()

    override fun onCreate(application: Application) {
        YandexMetrica.activate(
            application.applicationContext,
            YandexMetricaConfig.newConfigBuilder(apiKey).build()
        )
        YandexMetrica.enableActivityAutoTracking(application)
    }

    override fun reset() {
        eventChain.clear()
    }

    override fun newEvent(eventName: String?) {
        // do nothing
    }

    override fun append(key: String?, value: String) {
        eventChain.add(value)
    }

    override fun report() {
        if (eventChain.isEmpty()) return
        // Example: the values [click, a, b, c] report click with {"a":{"b":"c"}}, while [click, a]
        // reports click with the bare string a.
        eventChain.subList(1, eventChain.size).toAppMetricaJson()?.let {
            YandexMetrica.reportEvent(eventChain[0], it)
        } ?: YandexMetrica.reportEvent(eventChain[0])
    }

    fun List<String>.toAppMetricaJson(): String? {
        return when (size) {
            0 -> null
            // A single remaining value is passed through as it is, without being wrapped in
            // braces.
            1 -> this[0]
            2 -> """{"${this[0]}":"${this[1]}"}"""
            else -> """{"${this[0]}":${subList(1, size).toAppMetricaJson()}}"""
        }
    }
}
