/*
 * Forwards events to Metrix by collecting key/value attributes under the name given to newEvent
 * and sending them together on report.
 */
package org.jallavex.peaky.event

import android.app.Application
import ir.metrix.sdk.Metrix
import ir.metrix.sdk.MetrixConfig

class MetrixReporter constructor(
    private val appId: String
) : EventReporter() {
    override val id: Int = EventReporter.METRIX_ID

    private var eventName: String? = null
    private val attributes = mutableMapOf<String, String>()

    override fun onCreate(application: Application) {
        Metrix.onCreate(MetrixConfig(application, appId))
    }

    override fun reset() {
        eventName = null
        attributes.clear()
    }

    override fun newEvent(eventName: String?) {
        this.eventName = eventName
    }

    override fun append(key: String?, value: String) {
        // Null keys are dropped, and a repeated key keeps its last value.
        if (key == null) return
        attributes[key] = value
    }

    override fun report() {
        // Without a name set by newEvent, nothing is sent.
        val name = eventName ?: return
        Metrix.getInstance().newEvent(name, attributes)
    }
}
